package com.nd.android.weiboui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.widget.weibo.ViewConfig;
import com.nd.android.weiboui.widget.weibo.footerView.listener.FooterClickListener;
import com.nd.app.factory.wuxintong1.R;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.businessInterface.IJsonMapCreator;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.generate.G_app_announce;
import com.nd.smartcan.appfactory.generate.G_app_config;
import com.nd.smartcan.appfactory.vm.PageUri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The weibo detail page's "more" popup, shown from an activity as the page's "more" button does.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailMoreDialogTest {

    /** The weibo component (its screens are not in this app): records the pages asked of it. */
    public static class WeiboPages extends ComponentBase {
        static final List<String> pages = new ArrayList<>();

        @Override
        public void onInit() {
        }

        @Override
        public void goPage(Context context, PageUri pageUri) {
            pages.add(pageUri.getPageUrl());
        }
    }

    private final List<String> footer = new ArrayList<>();

    @SuppressWarnings("unchecked")
    private static void appWithWeiboComponent() {
        Map<String, IJsonMapCreator> configs = new LinkedHashMap<>();
        configs.put(AppFactory.CONFIG, new G_app_config());
        configs.put(AppFactory.ANNOUNCE, () -> {
            Map<String, Object> announce = new G_app_announce().createMap();
            for (Object entry : (List<Object>) announce.get("native")) {
                if ("com.nd.weibo.WeiboComponent".equals(((Map<String, Object>) entry).get("android"))) {
                    ((Map<String, Object>) entry).put("android", WeiboPages.class.getName());
                }
            }
            return announce;
        });
        AppFactory.instance().init(RuntimeEnvironment.getApplication(), configs);
    }

    private static MicroblogInfoExt post(int publishType) {
        MicroblogInfoExt post = new MicroblogInfoExt();
        post.setId("mb-1");
        post.setPublishType(publishType);
        return post;
    }

    @Test
    public void moreButtonShowsThePostsActions() {
        appWithWeiboComponent();
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
        Activity activity = controller.get();
        Button more = new Button(activity);
        activity.setContentView(more);
        controller.start().resume().visible();

        // Built with the post from the list; the detail then loads it as private (publish type 1).
        MicroblogInfoExt[] shown = {post(1)};
        DetailMoreDialog dialog = new DetailMoreDialog(activity, post(0), new FooterClickListener() {
            public void handleCollectClickEvent() {
                footer.add("collect");
            }

            public void handleAtSomebodyClickEvent() {
                footer.add("at");
            }

            public void handleShareClickEvent() {
                footer.add("share");
            }
        }, new ViewConfig());
        more.setOnClickListener(v -> dialog.show(shown[0], v));

        more.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        LinearLayout bar = popup.getContentView().findViewById(R.id.llBottom);
        assertEquals("收藏", ((TextView) bar.getChildAt(0)).getText().toString());
        assertEquals(5, bar.getChildCount());
        assertEquals(0.5f, activity.getWindow().getAttributes().alpha, 0f);

        bar.getChildAt(0).performClick();
        assertEquals(activity.getString(R.string.weibo_privacy_forbid_collect), ShadowToast.getTextOfLatestToast());
        bar.getChildAt(1).performClick();
        assertEquals(activity.getString(R.string.weibo_privacy_forbid_call_somebody_praise),
                ShadowToast.getTextOfLatestToast());
        assertTrue(popup.isShowing());

        bar.getChildAt(3).performClick();
        assertFalse(popup.isShowing());
        assertEquals(1.0f, activity.getWindow().getAttributes().alpha, 0f);
        assertEquals(Arrays.asList("cmp://com.nd.social.weibo/report?microblog_id=mb-1"), WeiboPages.pages);

        shown[0] = post(0);
        more.performClick();
        bar.getChildAt(0).performClick();
        more.performClick();
        bar.getChildAt(4).performClick();
        more.performClick();
        popup.getContentView().findViewById(R.id.btCancel).performClick();
        assertFalse(popup.isShowing());
        assertEquals(Arrays.asList("collect", "share"), footer);

        more.performClick();
        bar.getChildAt(2).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof MicroblogDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
