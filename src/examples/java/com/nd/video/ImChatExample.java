package com.nd.video;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.nd.app.factory.wuxintong1.R;
import com.nd.app.factory.wuxintong1.StandIns;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.IKvDataProvider;
import com.nd.smartcan.appfactory.component.KvDataProviderRegistry;
import com.nd.video.gopage.imp.CalleeActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The IM chat (not in this app) as the host of the video component's menu items: Ann's one-to-one
 * chat with Bob and her group chat ask the menu providers for their "+" items and her recent
 * contacts for their title items, then she taps the video call item, and later the group's
 * conference item; the page each opens prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class ImChatExample {
    /**
     * The menu providers are registered under this id plus a suffix.
     */
    private static final String CMP = "com.nd.social.videoconference";
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void run() throws Exception {
        StandIns servers = StandIns.start();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        servers.signIn(StandIns.ANN);
        // Gives the servers 3 s to answer the sign-in before the menus are asked.
        idle(3000);

        // the IM component asks the providers by name, with the chat type as the key
        IKvDataProvider input = KvDataProviderRegistry.instance.get(CMP + ".provider_inject_im_input_menu");
        IKvDataProvider title = KvDataProviderRegistry.instance.get(CMP + ".provider_inject_im_title_menu");
        // Key "1" is a one-to-one chat and "2" a group; the title menu is asked with no key.
        JSONArray p2p = new JSONArray(input.getString("1"));
        print("one-to-one chat menu", p2p);
        print("group chat menu", new JSONArray(input.getString("2")));
        print("recent contacts title menu", new JSONArray(title.getString(null)));

        // Ann taps "Video call" in her chat with Bob: the chat passes the peer's uid
        String videoCall = p2p.getJSONObject(1).getString("page") + "?peerUid=" + StandIns.BOB;
        // Index 1 is the video call only when Ann may use both conference and video call, since
        // items she may not use are left out.
        Activity call = open(videoCall);
        System.out.println("call page: " + text(call, R.id.video_callee_title));
        call.findViewById(R.id.video_callee_decline).performClick();
        idle(500);
        System.out.println("hung up, call page closed: " + call.isFinishing());

        // Ann taps "Conference" in the group chat: the chat passes the group's id
        String conference = new JSONArray(input.getString("2")).getJSONObject(0).getString("page") + "?gid=" + StandIns.GROUP;
        Activity page = open(conference);
        System.out.println("conference page: " + text(page, R.id.video_callee_title) + "; "
                + text(page, R.id.video_callee_members) + "; the group's members are invited");
        page.findViewById(R.id.video_callee_decline).performClick();
        System.out.println("left, conference page closed: " + page.isFinishing());
        servers.signOut();
        servers.stop();
    }

    private static void print(String menu, JSONArray items) throws Exception {
        System.out.println(menu + ":");
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            System.out.println("  " + item.getString("title") + " (" + item.getString("icon") + ") -> " + item.getString("page"));
        }
    }

    /** The page App Factory opened for the url, as Android starts it. */
    private Activity open(String url) throws InterruptedException {
        System.out.println("open " + url);
        AppFactory.instance().goPage(app, url);
        Intent started = null;
        // Polls about 5 s for the activity that goPage starts.
        for (int i = 0; i < 100 && started == null; i++) {
            idle(50);
            started = shadowOf(app).getNextStartedActivity();
        }
        Activity page = Robolectric.buildActivity(CalleeActivity.class, started).setup().get();
        // Lets the page load its data before its views are read.
        idle(1500);
        return page;
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** Lets the servers answer and the main thread run what they post. */
    private static void idle(long millis) throws InterruptedException {
        // Each round moves the looper's clock 50 ms but sleeps only 20 ms, so idle(500) advances
        // the looper about 1.25 s.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }
}
