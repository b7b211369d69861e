package com.nd.sdp.android.rncommon.module.cmpview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.nd.app.factory.wuxintong1.R;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.businessInterface.IJsonMapCreator;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An RN study screen (not in this program): the activity's "_main" fragment holds the
 * "studymain,default" fragment, whose view is the React Native root with a cmp view in it.
 * The component {@code test.pages} gives a view page, fragment pages and no page otherwise.
 */
@RunWith(RobolectricTestRunner.class)
public class ReactCmpViewTest {

    /** A fragment showing the view it is given; used for the host screen and for cmp pages. */
    public static class PageFragment extends Fragment {
        /**
         * Set by fragment() before the fragment is added, and returned as its view by
         * onCreateView.
         */
        View content;
        /**
         * Becomes true only in onAttach, so the test can tell whether a page fragment was ever
         * attached.
         */
        boolean attached;

        @Override
        public void onAttach(android.app.Activity activity) {
            super.onAttach(activity);
            attached = true;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            return content;
        }
    }

    public static class PagesComponent extends ComponentBase {
        /**
         * Static because the component is named by class in the config, so the test reaches the
         * fragments it created here. The list order is the order of getPage calls for "fragment".
         */
        static final List<PageFragment> fragments = new ArrayList<>();

        @Override
        public void onInit() {
        }

        @Override
        public void goPage(Context context, PageUri pageUri) {
        }

        @Override
        public PageWrapper getPage(Context context, PageUri pageUri) {
            if (pageUri.getPageName().equals("view")) {
                return new PageWrapper(new TextView(context));
            }
            if (pageUri.getPageName().equals("fragment")) {
                PageFragment page = fragment(new TextView(context));
                fragments.add(page);
                return new PageWrapper(page);
            }
            return null;
        }
    }

    private FragmentActivity activity;
    private ReactCmpView cmpView;

    static PageFragment fragment(View content) {
        PageFragment fragment = new PageFragment();
        fragment.content = content;
        return fragment;
    }

    @Before
    public void openStudyScreen() {
        Map<String, Object> component = new HashMap<>();
        component.put("namespace", "test");
        component.put("name", "pages");
        Map<String, Object> entry = new HashMap<>();
        entry.put("android", PagesComponent.class.getName());
        entry.put("component", component);
        Map<String, IJsonMapCreator> configs = new HashMap<>();
        configs.put(AppFactory.ANNOUNCE, () -> Collections.<String, Object>singletonMap(
                "native", Collections.singletonList(entry)));
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AppFactory.instance().init(activity, configs);
        // Cleared for each test so that index 0 and 1 are the fragments of that test.
        PagesComponent.fragments.clear();

        ReactContext reactContext = new ReactContext(activity.getApplicationContext());
        reactContext.onHostResume(activity);
        cmpView = new ReactCmpView(new ThemedReactContext(reactContext, activity));
        cmpView.setId(View.generateViewId());
        FrameLayout mainView = new FrameLayout(activity);
        // mainView needs an id because the child fragment transaction below targets its container
        // by id.
        mainView.setId(View.generateViewId());
        FrameLayout rnRoot = new FrameLayout(activity);
        rnRoot.addView(cmpView);
        PageFragment main = fragment(mainView);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, main, "_main").commit();
        // Runs the commit now, so main is attached and its child fragment manager is usable for
        // the next transaction.
        activity.getSupportFragmentManager().executePendingTransactions();
        main.getChildFragmentManager().beginTransaction()
                .add(mainView.getId(), fragment(rnRoot), "studymain,default").commit();
        main.getChildFragmentManager().executePendingTransactions();
    }

    @Test
    public void cmpPagesShowInTheRnViewAndANewCmpCancelsThePendingFragment() throws InterruptedException {
        cmpView.setCmp("cmp://test.pages/view");
        assertTrue(cmpView.getChildAt(0) instanceof TextView);
        // getPage returns null for an unknown page name, and the cmp view then shows the rcn_empty
        // text.
        cmpView.setCmp("cmp://test.pages/nothing");
        assertEquals(activity.getString(R.string.rcn_empty), ((TextView) cmpView.getChildAt(0)).getText().toString());

        // Two fragment cmps follow at once, and a ProgressBar fills the view while they wait. Only
        // the second fragment may be shown, and the first must never be attached.
        cmpView.setCmp("cmp://test.pages/fragment?n=1");
        cmpView.setCmp("cmp://test.pages/fragment?n=2");
        assertTrue(((ViewGroup) cmpView.getChildAt(0)).getChildAt(0) instanceof ProgressBar);
        // the fragment is committed about 888 ms later
        PageFragment second = PagesComponent.fragments.get(1);
        // Polls up to 100 times at 50 ms, about 5 s. It idles the main looper each time so the
        // delayed commit can run.
        for (int i = 0; i < 100 && cmpView.indexOfChild(second.getView()) < 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Just one child remains, and it is the second fragment's view.
        assertEquals(1, cmpView.getChildCount());
        assertSame(second.getView(), cmpView.getChildAt(0));
        assertFalse(PagesComponent.fragments.get(0).attached);
    }
}
