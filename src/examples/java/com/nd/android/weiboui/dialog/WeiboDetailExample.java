/*
 * Drives DetailMoreDialog against a MicroblogInfoExt read from JSON. One button's click listener
 * calls dialog.show with whatever post is in the one-element array shown, so replacing shown[0]
 * switches the post without building a new dialog. The popup that Robolectric last recorded for
 * the application is looked up once after the first click. Its items are then clicked by child
 * index, and the test prints toasts, filtered log lines and the window alpha. The private-post
 * pass runs first; the public pass reopens the popup with the button before each item click and
 * keeps using the popup and items looked up earlier.
 */
package com.nd.android.weiboui.dialog;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.widget.weibo.ViewConfig;
import com.nd.android.weiboui.widget.weibo.footerView.listener.FooterClickListener;
import com.nd.app.factory.wuxintong1.R;
import com.nd.app.factory.wuxintong1.StandIns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Plays the weibo detail screen (not in this app): it reads a post from the weibo server's JSON
 * into MicroblogInfo and opens the "more" popup (DetailMoreDialog) from its "more" button, first
 * on a private post, then on a public one.
 */
@RunWith(RobolectricTestRunner.class)
public class WeiboDetailExample {
    /**
     * A format template: read() fills %d with publish_type, 1 for the private pass and 0 for the
     * public pass. forbid_uids is a one-element list, printed back through getForbidtUids.
     */
    private static final String POST = "{\"uid\":7001,\"id\":\"mb-42\",\"category\":\"text\",\"publish_type\":%d,"
            + "\"created_at\":1700000000000,\"content\":\"Spring outing on Saturday\",\"display_name\":\"Ann\","
            + "\"scope_type\":\"0\",\"scope_id\":\"0\",\"forbid_uids\":[7003]}";

    @Test
    public void run() throws Exception {
        // The servers start, then the user signs in, before anything else is built; at the end
        // signOut and then stop close them in reverse order.
        StandIns servers = StandIns.start();
        servers.signIn(StandIns.ANN);
        // setup() takes the activity through create, start and resume, so views can be attached
        // and a popup shown.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // The single button is the whole content view and reaches show as the anchor v.
        Button more = new Button(screen);
        screen.setContentView(more);

        MicroblogInfoExt privatePost = read(1);
        // Besides the parsed fields, this prints the length of the post written back to JSON with
        // Jackson, so the bean is both read and written by ObjectMapper.
        System.out.println("post " + privatePost.getId() + " by " + privatePost.getmDisplayName() + ": \""
                + privatePost.getContent() + "\", created " + privatePost.getCreatedAt().getTime()
                + ", public scope " + privatePost.isPublicScope() + ", hidden from " + privatePost.getForbidtUids()
                + "; back to JSON: " + new ObjectMapper().writeValueAsString(privatePost).length() + " chars");

        // An array, not a plain variable, because the anonymous listener and the lambda can only
        // capture effectively final locals but must see the post swapped in for the public pass.
        MicroblogInfoExt[] shown = {privatePost};
        // The dialog is built once, with the private post; the footer callbacks print shown[0], so
        // they name whichever post is current when they fire.
        DetailMoreDialog dialog = new DetailMoreDialog(screen, privatePost, new FooterClickListener() {
            public void handleCollectClickEvent() {
                System.out.println("  footer: collect " + shown[0].getId());
            }

            public void handleAtSomebodyClickEvent() {
                System.out.println("  footer: @somebody in " + shown[0].getId());
            }

            public void handleShareClickEvent() {
                System.out.println("  footer: share " + shown[0].getId());
            }
        }, new ViewConfig());
        // Each click passes the current shown[0] and the button as anchor, so the public pass only
        // has to replace the array element.
        more.setOnClickListener(v -> dialog.show(shown[0], v));

        more.performClick();
        // Robolectric records popups through the application's shadow; getLatestPopupWindow
        // returns the one this click opened.
        PopupWindow popup = shadowOf(screen.getApplication()).getLatestPopupWindow();
        // llBottom holds the item rows; each child is cast to TextView below, so a child of
        // another view type would throw ClassCastException.
        LinearLayout items = popup.getContentView().findViewById(R.id.llBottom);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < items.getChildCount(); i++) {
            names.append(' ').append(((TextView) items.getChildAt(i)).getText());
        }
        // The alpha is printed while the popup is open and again after cancel, so the two values
        // can be compared.
        System.out.println("\"more\" popup items:" + names + " | " + ((TextView) popup.getContentView()
                .findViewById(R.id.btCancel)).getText() + "; window dimmed to " + screen.getWindow().getAttributes().alpha);

        System.out.println("private post (publish_type 1):");
        // Only items 0 and 1 are clicked on the private post, with no reopening between them;
        // after each click the latest toast and whether the popup is still open are printed.
        for (int i = 0; i < 2; i++) {
            items.getChildAt(i).performClick();
            System.out.println("  " + ((TextView) items.getChildAt(i)).getText() + " -> toast \""
                    + ShadowToast.getTextOfLatestToast() + "\", popup open " + popup.isShowing());
        }
        // Index 3 prints nothing itself; its effect is read from the AppFactory-tagged log lines
        // containing "weibo".
        items.getChildAt(3).performClick();
        ShadowLog.getLogsForTag("AppFactory").stream().filter(log -> log.msg.contains("weibo"))
                .forEach(log -> System.out.println("  report -> App Factory: " + log.msg));

        System.out.println("public post (publish_type 0):");
        // Replacing the element changes the post for every later show and footer callback; the
        // dialog object stays the same.
        shown[0] = read(0);
        // Indices 0, 1 and 4 each get a fresh open with the more button first, and their output
        // comes from whatever the items print, including the footer callbacks.
        for (int i : new int[]{0, 1, 4}) {
            more.performClick();
            items.getChildAt(i).performClick();
        }
        more.performClick();
        // Index 2 leads to a dialog rather than a toast; ShadowDialog.getLatestDialog gives its
        // class name and whether it is showing.
        items.getChildAt(2).performClick();
        System.out.println("  operations -> " + ShadowDialog.getLatestDialog().getClass().getSimpleName()
                + " showing " + ShadowDialog.getLatestDialog().isShowing());
        more.performClick();
        // btCancel is outside llBottom, so it is looked up on the popup's content view directly.
        popup.getContentView().findViewById(R.id.btCancel).performClick();
        System.out.println("  cancel -> popup open " + popup.isShowing() + ", window alpha "
                + screen.getWindow().getAttributes().alpha);
        servers.signOut();
        servers.stop();
    }

    /**
     * Parses a new post on each call; Jackson throws if the JSON does not fit MicroblogInfoExt.
     */
    private static MicroblogInfoExt read(int publishType) throws Exception {
        return new ObjectMapper().readValue(String.format(POST, publishType), MicroblogInfoExt.class);
    }
}
