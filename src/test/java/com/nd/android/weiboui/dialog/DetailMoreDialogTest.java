/*
 * Drives DetailMoreDialog through a real button click under Robolectric and checks each entry of
 * its bottom bar against the publish type of the post being shown. For a private post (type 1),
 * collect and at answer with refusal toasts and leave the popup open, while report closes it,
 * restores the window's alpha and logs a goPage to the report page for the shown post's id. For a
 * public post, collect, at and share reach the FooterClickListener in that order, cancel only
 * closes, and entry 2 opens a MicroblogDialog.
 */
package com.nd.android.weiboui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.widget.weibo.ViewConfig;
import com.nd.android.weiboui.widget.weibo.footerView.listener.FooterClickListener;
import com.nd.app.factory.wuxintong1.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The weibo detail page's "more" popup, shown from an activity as the page's "more" button does.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailMoreDialogTest {
    /**
     * Records each listener call in the order it happens; the final assertion compares the whole
     * sequence.
     */
    private final List<String> footer = new ArrayList<>();

    /**
     * Gives the post only an id and a publish type, the two things the dialog is checked against
     * here.
     */
    private static MicroblogInfoExt post(int publishType) {
        MicroblogInfoExt post = new MicroblogInfoExt();
        post.setId("mb-1");
        post.setPublishType(publishType);
        return post;
    }

    @Test
    public void privatePostsRefuseCollectAndAtPublicOnesReachTheFooter() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Button more = new Button(activity);
        activity.setContentView(more);
        // Built with the listed post mb-0; the detail then shows mb-1, private (publish type 1).
        MicroblogInfoExt listed = post(0);
        listed.setId("mb-0");
        // A one-element array lets the click lambda read whichever post is current at each click,
        // since the test swaps it later and a reassigned local could not be captured.
        MicroblogInfoExt[] shown = {post(1)};
        DetailMoreDialog dialog = new DetailMoreDialog(activity, listed, new FooterClickListener() {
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
        // The clicked view is passed along as the anchor the popup is shown from.
        more.setOnClickListener(v -> dialog.show(shown[0], v));

        more.performClick();
        // Later clicks go on using this popup and bar, so the test relies on the dialog keeping
        // one PopupWindow across shows.
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        LinearLayout bar = popup.getContentView().findViewById(R.id.llBottom);
        // Showing the popup dims the window to alpha 0.5; dismissing it must bring the alpha back
        // to 1.0.
        assertEquals(0.5f, activity.getWindow().getAttributes().alpha, 0f);
        // Bar children by index: 0 collect, 1 at, 2 opens a MicroblogDialog, 3 report, 4 share.
        bar.getChildAt(0).performClick();
        assertEquals(activity.getString(R.string.weibo_privacy_forbid_collect), ShadowToast.getTextOfLatestToast());
        bar.getChildAt(1).performClick();
        assertEquals(activity.getString(R.string.weibo_privacy_forbid_call_somebody_praise), ShadowToast.getTextOfLatestToast());
        assertTrue(popup.isShowing());
        bar.getChildAt(3).performClick();
        assertFalse(popup.isShowing());
        assertEquals(1.0f, activity.getWindow().getAttributes().alpha, 0f);
        // The logged report page carries mb-1, the post passed to show, not mb-0, the post the
        // dialog was built with.
        assertTrue(ShadowLog.getLogsForTag("AppFactory").stream()
                .anyMatch(log -> log.msg.equals("goPage cmp://com.nd.social.weibo/report?microblog_id=mb-1")));

        shown[0] = post(0);
        // The popup is reopened before each entry; entries 0, 1 and 4 must reach the listener as
        // collect, at and share.
        for (int action : new int[]{0, 1, 4}) {
            more.performClick();
            bar.getChildAt(action).performClick();
        }
        more.performClick();
        // Cancel only closes the popup and calls no listener method, so footer stays at three
        // entries.
        popup.getContentView().findViewById(R.id.btCancel).performClick();
        assertFalse(popup.isShowing());
        assertEquals(Arrays.asList("collect", "at", "share"), footer);

        more.performClick();
        bar.getChildAt(2).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof MicroblogDialog);
    }
}
