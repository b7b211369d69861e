/*
 * Drives VideoStudyPlugin with a minimal VideoPlayer whose Bundle carries the resource, the course
 * and the VideoResource rules under their classes' simple names. The player's time field is the
 * position the plugin reads through getTime. The test sets time by hand before each callback, so
 * each call sees the position the scenario describes. Each seek goes to onBeforeVideoSeek first,
 * and only a seek that is not refused reaches onVideoSeek and updates time. printProgress waits
 * for 1, 2 and then 3 server records.
 */
package com.nd.hy.android.lesson.plugins;

import static com.nd.hy.android.lesson.plugins.LessonHosts.json;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.core.model.resource.VideoResource;
import com.nd.hy.android.lesson.plugins.video.VideoStudyPlugin;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.VideoPlayer;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.engine.model.VideoState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The video player (not in this app) with its study plugin: it is opened with the lesson's
 * arguments, creates the plugin with its screen and itself, and tells it around play, pause, seek,
 * finish and its close. Made-up course "7" with a 100-second video "Photosynthesis".
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerExample {

    /** The player as its plugins see it, at the position (ms) it has reached. */
    static class Player implements VideoPlayer {
        final Bundle arguments = new Bundle();
        final Video video = new Video("photo", "Photosynthesis", "http://127.0.0.1/photosynthesis.mp4");
        /**
         * In milliseconds; nothing advances it during play, so getTime returns whatever the test
         * last set.
         */
        long time;

        @Override
        public Bundle getArguments() {
            return arguments;
        }

        @Override
        public String getAppId() {
            return "video-player";
        }

        @Override
        public long getTime() {
            return time;
        }

        @Override
        public long getLength() {
            // The player reports 104 s while the VideoResource below says 100 s; the finish step
            // prints which one the plugin records.
            return 104000;
        }

        @Override
        public Video getActiveVideo() {
            return video;
        }

        @Override
        public void finish() {
            // Prints only, so a close request from the plugin appears in the output.
            System.out.println("  player closed");
        }
    }

    @Test
    public void run() throws Exception {
        FragmentActivity screen = LessonHosts.start();
        Player player = new Player();
        player.arguments.putSerializable(PlatformResource.class.getSimpleName(),
                json("{resourceId:photo,lessonId:l1,type:LESSON_VIDEO}", PlatformResource.class));
        player.arguments.putSerializable(PlatformCourseInfo.class.getSimpleName(),
                json("{courseId:'7',statusCode:23,isAccessed:true}", PlatformCourseInfo.class));
        // The video lasts 100 s; Ann has watched up to 30 s before and may not skip past that.
        VideoResource rules = new VideoResource(100);
        // The position is stored as a Long of seconds (30L), unlike the player's millisecond
        // times.
        rules.getExData().put("videoresource_drawable", false);
        rules.getExData().put("videoresource_drawable_pos", 30L);
        player.arguments.putSerializable(VideoResource.class.getSimpleName(), rules);

        VideoStudyPlugin plugin = new VideoStudyPlugin(new PluginContext(screen, player), new PluginEntry(0));
        // onAppStart and create come before the first play callback, in the player's order.
        plugin.onAppStart();
        plugin.create(null);
        System.out.println("Ann plays 'Photosynthesis' from the start, pauses at 40 s:");
        // The before and after play calls both get position 0.
        plugin.onBeforeVideoPlay(player.video, 0);
        plugin.onAfterVideoPlay(player.video, 0);
        plugin.onVideoPlayStart();
        // time is set before onVideoPause so the pause is reported at 40 s.
        player.time = 40000;
        plugin.onVideoPause();
        LessonHosts.printProgress("photo", 1);

        System.out.println("She resumes and tries to seek:");
        plugin.onVideoPlayStart();
        // 80 s is past both the 30 s limit and the 40 s watched, so a refusal is expected and time
        // stays at 40000; 20 s is behind that, so it goes through and time becomes 20000.
        for (long seekTo : new long[]{80000, 20000}) {
            boolean refused = plugin.onBeforeVideoSeek(seekTo);
            System.out.println("  seek to " + seekTo / 1000 + " s" + (refused ? ": refused (no skipping ahead)" : ""));
            if (!refused) {
                plugin.onVideoSeek(seekTo);
                player.time = seekTo;
            }
        }
        System.out.println("The video plays to its end (the player says 104 s):");
        // Finish is reported while time is still 20000; getLength offers the player's 104000.
        plugin.onVideoFinish(VideoState.Finish);
        LessonHosts.printProgress("photo", 2);
        LessonHosts.printShown();

        System.out.println("She plays again from 10 s and closes the player at 55 s:");
        player.time = 10000;
        plugin.onVideoPlayStart();
        // 55000 goes onto the Video's last position while time stays at 10000, so the third record
        // shows which of the two the plugin uses on close.
        player.video.setLastPosition(55000);
        plugin.onAppDestroy();
        LessonHosts.printProgress("photo", 3);
        LessonHosts.servers.stop();
    }
}
