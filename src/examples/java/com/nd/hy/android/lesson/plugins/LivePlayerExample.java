/*
 * Drives LiveStudyPlugin as a course-study page and a live player would. The page side opens and
 * closes the resource through the paired before and after action calls. Player actions reach the
 * plugin only as maps posted on the EventBus under RECORD, and the live's end arrives under a
 * second event name. Each map carries the resource id, course id, action and position in
 * milliseconds, plus seek_to for seeks. printProgress waits until the server holds 2, 4 and then 5
 * records, the counts the steps before each call are expected to have produced.
 */
package com.nd.hy.android.lesson.plugins;

import static com.nd.hy.android.lesson.plugins.LessonHosts.json;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.lesson.core.expand.listener.OnResourceListener.Action;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.plugins.live.LiveStudyPlugin;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The live player (not in this app) with the live study plugin that the course-study page loads:
 * the page opens and closes the live resource, and the player sends its play actions (play,
 * timed report, pause, seek) and the live's end as events. Made-up course "7" with the live
 * lecture "Pollination".
 */
@RunWith(RobolectricTestRunner.class)
public class LivePlayerExample {
    /**
     * The event name that every player action is posted under.
     */
    static final String RECORD = "com.nd.hy.android.platform.course.RecordProgress";

    LiveStudyPlugin plugin;
    /**
     * Built as a field initialiser, before run starts the servers; it is only parsed JSON, so no
     * server is needed yet.
     */
    PlatformResource live = json("{resourceId:pollination,lessonId:l3,type:LESSON_LIVE}", PlatformResource.class);

    @Test
    public void run() throws Exception {
        plugin = new LiveStudyPlugin(new PluginContext(LessonHosts.start()), new PluginEntry(0));
        plugin.create(null);
        // The course update comes before any open, so the plugin has course 7 at status 23 when
        // the first action arrives.
        plugin.onCourseUpdate(json("{courseId:'7',statusCode:23,isAccessed:true}", PlatformCourseInfo.class));

        System.out.println("Ann opens the recording, plays it, the player reports at 40 s, she pauses at 70 s and leaves:");
        open();
        player("action_play", 0, null);
        player("action_report", 40000, null);
        player("action_pause", 70000, null);
        // Closing follows the same pattern as open, but the answer from onBeforeResourceAction is
        // ignored and the close is reported anyway.
        plugin.onBeforeResourceAction(Action.CLOSE, live);
        plugin.onResourceAction(Action.CLOSE, live);
        LessonHosts.printProgress("pollination", 2);
        LessonHosts.printShown();

        System.out.println("She opens it again, plays from 70 s, seeks back to 50 s, pauses at 60 s; the live ends at 90 s:");
        open();
        player("action_play", 70000, null);
        // A seek sends the position before the jump as current_position and the target as seek_to:
        // from 80 s back to 50 s here.
        player("action_seek", 80000, 50000);
        player("action_pause", 60000, null);
        LessonHosts.printProgress("pollination", 4);
        // The end event has a null play_action and only the position, 90000 ms, and it is posted
        // under its own event name instead of RECORD.
        MapScriptable<String, Object> end = event(null, 90000);
        EventBus.postEvent("com.nd.hy.android.platform.course.LiveFinish", end);
        LessonHosts.printProgress("pollination", 5);
        plugin.onDestroy();
        LessonHosts.servers.stop();
    }

    /**
     * Opens only when the plugin allows it; a refusal skips onResourceAction without any output.
     */
    void open() {
        if (plugin.onBeforeResourceAction(Action.OPEN, live)) {
            plugin.onResourceAction(Action.OPEN, live);
        }
    }

    /** What the player sends: its action at the position (ms), and the seek target. */
    static void player(String action, int positionMs, Integer seekToMs) {
        MapScriptable<String, Object> event = event(action, positionMs);
        if (seekToMs != null) {
            event.put("seek_to", seekToMs);
        }
        // positionMs / 1000 is integer division, so 40000 prints as 40 s and any remainder is
        // dropped.
        System.out.println("  player: " + action + " at " + positionMs / 1000 + " s");
        EventBus.postEvent(RECORD, event);
    }

    static MapScriptable<String, Object> event(String action, int positionMs) {
        MapScriptable<String, Object> event = new MapScriptable<>();
        event.put("resource_id", "pollination");
        // type_id carries the course id "7" as a string, matching the course given to the plugin
        // in run.
        event.put("type_id", "7");
        event.put("play_action", action);
        event.put("current_position", positionMs);
        return event;
    }
}
