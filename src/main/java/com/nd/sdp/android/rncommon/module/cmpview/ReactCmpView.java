/*
 * A FrameLayout that shows whatever page CmpUtils.getPage returns for a cmp string. A View page is
 * added at once. A Fragment page first shows a loading view, then a short timer swaps it into this
 * view's container through a child FragmentManager, which getFragmentManager digs out of the React
 * context by reflection. Any other result, or a fragment with no manager found, shows the empty
 * view. pageSubscription holds the pending fragment swap, and setCmp cancels it before loading
 * another page.
 */
package com.nd.sdp.android.rncommon.module.cmpview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.nd.app.factory.wuxintong1.R;
import com.nd.sdp.imapp.fix.Hack;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ReactCmpView extends FrameLayout {

    public static final String RET_PAGE = "page";
    /**
     * Last value passed to setCmp, kept so that a repeated call with the same value can be
     * skipped.
     */
    protected String cmp;
    /**
     * Timer set by addPageView for the delayed fragment swap; setCmp cancels it when the page
     * changes.
     */
    private Subscription pageSubscription;


    public ReactCmpView(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void setCmp(@Nullable String cmp) {

        // The same non-null value as before, or null twice (caught by the identity check below),
        // keeps the current page; going from "a" to null still reloads.
        if (this.cmp != null && this.cmp.equals(cmp)) {
            return;
        }

        if (this.cmp == cmp) {
            return;
        }

        this.cmp = cmp;
        // A fragment still pending for the previous cmp must not replace the new page.
        if (pageSubscription != null) {
            pageSubscription.unsubscribe();
        }

        Object item = CmpUtils.getPage(getContext(), cmp);

        if (item instanceof Fragment) {
            // fragment
            FragmentManager manager = getFragmentManager(getContext());

            // Without a manager the fragment cannot be shown, so control falls through to the
            // empty view below.
            if (manager != null) {
                addLoadingView();
                addPageView(manager, item);
                return;
            }



        } else if (item instanceof View) {
            // view
            removeAllViews();
            // A view page replaces whatever is shown at once, with no loading phase or delay.
            addView((View) item);
            return;
        }


        // no usable page
        addEmptyView();

    }


    void addLoadingView() {
        // Inflated without a parent, so the layout root's own layout attributes are dropped and
        // addView applies this FrameLayout's defaults.
        View loadingView = LayoutInflater.from(getContext()).inflate(R.layout.rcn_include_loading_view, null);
        removeAllViews();
        addView(loadingView);
    }

    void addEmptyView() {
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.rcn_include_empty_view, null);
        removeAllViews();
        addView(emptyView);
    }

    void addPageView(final FragmentManager fragmentManager, final Object page) {
        // The swap runs on the main thread 888 ms later; unsubscribing before then, as setCmp
        // does, drops it and leaves the current content in place.
        pageSubscription = Observable.timer(888, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void call(final Long aLong) {
                        // A replace only swaps fragments, so the loading view is taken out here.
                        removeAllViews();
                        FragmentTransaction ft = fragmentManager.beginTransaction();
                        // The fragment goes into the container with this view's id, so this view
                        // needs an id the fragment manager's host can find;
                        // commitAllowingStateLoss does not throw if the activity state is already
                        // saved.
                        ft.replace(ReactCmpView.this.getId(), (Fragment) page);
                        ft.commitAllowingStateLoss();
                    }
                }, new Action1<Throwable>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void call(final Throwable throwable) {
                        // If the timer fails, the empty view replaces the loading view.
                        throwable.printStackTrace();
                        addEmptyView();
                    }
                });
    }

    FragmentManager getFragmentManager(Context context) {

        // Only a ThemedReactContext is searched; any other context yields null.
        if (context instanceof ThemedReactContext) {

            try {
                // Reads private React Native fields: the application context behind the themed
                // context, and that context's weak reference to the current activity.
                Field reactContext = ThemedReactContext.class.getDeclaredField("mReactApplicationContext");
                Field current = ReactContext.class.getDeclaredField("mCurrentActivity");
                reactContext.setAccessible(true);
                current.setAccessible(true);

                Object reactApplicationContext = reactContext.get(context);
                WeakReference<FragmentActivity> activityRef = (WeakReference<FragmentActivity>) current
                        .get(reactApplicationContext);
                // Walks from the activity's fragment tagged "_main" to its child tagged
                // "studymain,default" and returns that child's manager. A cleared activity
                // reference or a missing fragment throws NullPointerException, which is caught
                // below and ends in null.
                return activityRef.get().getSupportFragmentManager()
                        .findFragmentByTag("_main")
                        .getChildFragmentManager()
                        .findFragmentByTag("studymain,default")
                        .getChildFragmentManager();

            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (ClassCastException e) {
                e.printStackTrace();
            }

        }

        return null;
    }
}
