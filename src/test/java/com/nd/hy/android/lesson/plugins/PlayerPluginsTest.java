/*
 * Drives the course reader and video study plugins through their lifecycle with two in-memory
 * players, then checks what the lesson server recorded for each resource. Reader and Player each
 * hold an argument Bundle that putLesson fills with the resource and course, and a finished flag
 * that the plugin sets by closing them. Player also has a time and length in milliseconds that
 * tests set by hand. The helpers read, nextRes and play each wrap one player in a PluginContext,
 * call onAppStart and then create, and then send events in the order a real player would. Tests
 * then check spans(), toasts and the main looper's schedule.
 */
package com.nd.hy.android.lesson.plugins;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nd.app.factory.wuxintong1.R;
import com.nd.hy.android.commons.bridge.MethodBridge;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.core.model.resource.DocumentResource;
import com.nd.hy.android.lesson.core.model.resource.VideoResource;
import com.nd.hy.android.lesson.plugins.reader.CourseReaderNextResPlugin;
import com.nd.hy.android.lesson.plugins.reader.CourseReaderStudyPlugin;
import com.nd.hy.android.lesson.plugins.video.VideoStudyPlugin;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.reader.ReaderPlayer;
import com.nd.sdp.ele.android.reader.core.model.Document;
import com.nd.sdp.ele.android.video.VideoPlayer;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.engine.model.VideoState;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The reader and video player plugins. Neither player is in this program: {@link Reader} and
 * {@link Player} do their part (arguments, page turns, play/pause/seek/finish).
 */
public class PlayerPluginsTest extends LessonTestBase {
    /**
     * Course data for every lesson whose study is recorded. Tests that need more course fields
     * append them after a comma, as the next-resource test does with a catalog.
     */
    static final String JOINED = "statusCode:23,isAccessed:true";

    /** The document reader, opened with the lesson's arguments. */
    static class Reader implements ReaderPlayer {
        /**
         * The plugin reads the lesson from here through getArguments, and a test may add more
         * entries before reading, as with repoExtraDataDocument.
         */
        final Bundle arguments = new Bundle();
        /**
         * Set only by finish(), so a test can await it to see that the plugin closed the reader on
         * its own.
         */
        boolean finished;

        /**
         * The lesson is stored at construction, so a plugin created later with this reader already
         * finds it.
         */
        Reader(PlatformResource resource, PlatformCourseInfo course) {
            putLesson(arguments, resource, course);
        }

        @Override
        public Bundle getArguments() {
            return arguments;
        }

        @Override
        public void finish() {
            finished = true;
        }
    }

    /** The video player at the position (ms) it is told. */
    static class Player implements VideoPlayer {
        final Bundle arguments = new Bundle();
        /**
         * The same Video object is handed to onBeforeVideoPlay and onAfterVideoPlay and returned
         * as the active video, so setLastPosition on it is seen by the plugin.
         */
        final Video video = new Video("v1", "Video 1", "http://127.0.0.1/v1.mp4");
        /**
         * Playback position in ms, set by tests before a pause or seek. For example, 40000 ms is
         * recorded as the span [0, 40] in seconds.
         */
        long time;
        /**
         * Stays 0 until a test sets it, which is done only before onVideoFinish.
         */
        long length;
        boolean finished;

        @Override
        public Bundle getArguments() {
            return arguments;
        }

        @Override
        public String getAppId() {
            // This id appears in the logged "video error in video-player" line that the finish
            // test checks.
            return "video-player";
        }

        @Override
        public long getTime() {
            return time;
        }

        @Override
        public long getLength() {
            return length;
        }

        @Override
        public Video getActiveVideo() {
            return video;
        }

        @Override
        public void finish() {
            finished = true;
        }
    }

    /**
     * The keys are the classes' simple names, so Reader and Player share one Bundle layout. play
     * skips this call to open a player without a lesson.
     */
    static void putLesson(Bundle arguments, PlatformResource resource, PlatformCourseInfo course) {
        arguments.putSerializable(PlatformResource.class.getSimpleName(), resource);
        arguments.putSerializable(PlatformCourseInfo.class.getSimpleName(), course);
    }

    /**
     * Page p is sent as a turn from p - 1 to p, so pages 1, 2 give the turns 0→1 and 1→2.
     * onAfterPageChanged follows only when onBeforePageChanged returns false, because true means
     * the plugin blocked the turn.
     */
    CourseReaderStudyPlugin read(Reader reader, int... pages) {
        CourseReaderStudyPlugin plugin = new CourseReaderStudyPlugin(new PluginContext(activity, reader), null);
        plugin.onAppStart();
        plugin.create(null);
        plugin.onDocLoadingComplete(new Document());
        for (int page : pages) {
            if (!plugin.onBeforePageChanged(page - 1, page)) {
                plugin.onAfterPageChanged(page);
            }
        }
        return plugin;
    }

    @Test
    public void pagesReadReachTheServerAlsoWhenTheNextDocumentOpensAtOnce() throws Exception {
        // Both readers are destroyed before anything is awaited, so doc2 opens while doc1's pages
        // may still be unsent. The wait needs doc1's two turns and doc2's one.
        read(new Reader(resource("doc1", "LESSON_DOCUMENT", ""), course(JOINED)), 1, 2).onAppDestroy();
        read(new Reader(resource("doc2", "LESSON_DOCUMENT", ""), course(JOINED)), 1).onAppDestroy();
        await(() -> spans("doc1").size() == 2 && spans("doc2").size() == 1);
        // Each span is a pair of pages: the turns 0→1 and 1→2 give [0,1] and [1,2]. containsAll
        // leaves their order free.
        assertTrue(spans("doc1").containsAll(asList(asList(0, 1), asList(1, 2))));
    }

    @Test
    public void pageSkipsStopAtTheFurthestPageAndThePreview() {
        Reader reader = new Reader(resource("doc1", "LESSON_DOCUMENT", ",experience:true,expLength:5"), course("statusCode:10"));
        // This DocumentResource comes on top of the lesson arguments. The assertions below show
        // that the furthest page reached is 2 after reading pages 1 and 2.
        reader.arguments.putSerializable("repoExtraDataDocument", new DocumentResource(false, 2));
        CourseReaderStudyPlugin plugin = read(reader, 1, 2);
        // true means the turn is blocked. Jumping from 2 to 4 passes the furthest page, while the
        // turn to 3 next is allowed.
        assertTrue("past the furthest page", plugin.onBeforePageChanged(2, 4));
        assertFalse(plugin.onBeforePageChanged(2, 3));
        // With || the check stops at the first blocked turn. Both 3→4 and 4→5 must be allowed,
        // because they stay within expLength:5.
        assertFalse(plugin.onBeforePageChanged(3, 4) || plugin.onBeforePageChanged(4, 5));
        // Page 6 lies past the five-page preview, so this turn is blocked even though it is a
        // single step.
        assertTrue("past the preview", plugin.onBeforePageChanged(5, 6));
        plugin.onAppDestroy();
    }

    @Test
    public void aForbiddenHangUpClosesTheReader() throws Exception {
        // The server refuses the pages, so the plugin must close the reader itself after
        // onAppDestroy. The wait below covers that close, which comes later, and afterwards no
        // span for doc1 may exist.
        server.setHangUpForbidden("7", true);
        Reader reader = new Reader(resource("doc1", "LESSON_DOCUMENT", ""), course(JOINED));
        read(reader, 1, 2).onAppDestroy();
        await(() -> reader.finished);
        assertTrue(toast(R.string.e_lesson_main_hang_up_tip));
        assertTrue(spans("doc1").isEmpty());
    }

    @Test
    public void theNextResourcePanelShowsTheNextNameAndOpensIt() {
        PlatformCourseInfo course = course(JOINED + ",catalog:[{name:Reading,resource:{resourceId:doc1}},"
                + "{name:'Next video',resource:{resourceId:v2,type:LESSON_VIDEO}}]");
        final List<String> opened = new ArrayList<>();
        // Each call through the bridge is recorded as resourceId@second argument, so "v2@0" means
        // v2 opened at location 0.
        MethodBridge.register("com.nd.hy.android.lesson.fragment.openResourceWithLocation",
                args -> opened.add(((PlatformResource) args[0]).getResourceId() + "@" + args[1]));
        FrameLayout page = new FrameLayout(activity);
        // The panel is built for doc1, the first catalog entry, so its next resource is the video
        // v2.
        CourseReaderNextResPlugin plugin = nextRes(page, course.getCatalog().get(0).getResource(), course);
        assertEquals("Next video", ((TextView) page.findViewById(R.id.tv_next_title)).getText().toString());
        page.findViewById(R.id.iv_right).performClick();
        assertEquals(asList("v2@0"), opened);
        assertFalse(plugin.isVisible());

        // The panel is shown again so that the swipe below has something to close.
        plugin.show(false);
        View root = page.findViewById(R.id.rl_root);
        // A down at x=100 and an up at x=300 on the same row make a 200 px move to the right, 10
        // ms apart in event time.
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 10, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 300, 10, 0));
        assertFalse("a right swipe closes the panel", plugin.isVisible());
        // The swipe only hides the panel: opened still holds just the entry from the click.
        assertEquals(1, opened.size());

        // For the last catalog entry there is no next resource. The title falls back to
        // e_lesson_finish_all_res and tv_next is hidden.
        nextRes(page = new FrameLayout(activity), course.getCatalog().get(1).getResource(), course);
        assertEquals(activity.getString(R.string.e_lesson_finish_all_res),
                ((TextView) page.findViewById(R.id.tv_next_title)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.tv_next).getVisibility());
    }

    /**
     * Unlike read, this passes a PluginEntry with the panel layout and a real page to create, so
     * the panel's views end up in page, where tests find them by id.
     */
    CourseReaderNextResPlugin nextRes(FrameLayout page, PlatformResource resource, PlatformCourseInfo course) {
        CourseReaderNextResPlugin plugin = new CourseReaderNextResPlugin(new PluginContext(activity,
                new Reader(resource, course)), new PluginEntry(R.layout.ele_lesson_plugin_reader_next_res));
        plugin.onAppStart();
        plugin.create(page);
        return plugin;
    }

    /**
     * A null id leaves the arguments empty, which opens a player with no lesson. The events follow
     * a real start: before-play and after-play at the current time, then playback start. After
     * that, ticking() reports a scheduled task.
     */
    VideoStudyPlugin play(Player player, String id) {
        if (id != null) {
            putLesson(player.arguments, resource(id, "LESSON_VIDEO", ""), course(JOINED));
        }
        VideoStudyPlugin plugin = new VideoStudyPlugin(new PluginContext(activity, player), null);
        plugin.onAppStart();
        plugin.create(null);
        plugin.onBeforeVideoPlay(player.video, player.time);
        plugin.onAfterVideoPlay(player.video, player.time);
        plugin.onVideoPlayStart();
        return plugin;
    }

    /**
     * Runs the main looper 31 seconds forward, then reports whether any task is still scheduled. A
     * task that reschedules itself stays pending, and Duration.ZERO means the queue is empty.
     */
    static boolean ticking() {
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
        return !shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().equals(Duration.ZERO);
    }

    @Test
    public void watchedStretchesOfTwoVideosReachTheServerUnderTheirOwn() throws Exception {
        Player player = new Player();
        VideoStudyPlugin plugin = play(player, "vid1");
        Player next = new Player();
        VideoStudyPlugin nextPlugin = play(next, "vid2");
        // Both plugins are live at once, and each pause must report only its own player: 40000 ms
        // gives [0,40] for vid1 and 10000 ms gives [0,10] for vid2.
        player.time = 40000;
        plugin.onVideoPause();
        next.time = 10000;
        nextPlugin.onVideoPause();
        await(() -> spans("vid1").size() == 1 && spans("vid2").size() == 1);
        assertEquals(asList(asList(0, 40)), spans("vid1"));
        assertEquals(asList(asList(0, 10)), spans("vid2"));
    }

    @Test
    public void seeksStopAtTheFurthestPositionAndTheEndAtTheDuration() throws Exception {
        Player player = new Player();
        VideoResource videoResource = new VideoResource(100);
        // With these ex-data entries, the seeks below are limited by the position played so far.
        // At 40000 ms, a seek to 50000 is refused and one to 20000 is allowed.
        videoResource.getExData().put("videoresource_drawable", false);
        videoResource.getExData().put("videoresource_drawable_pos", 30L);
        player.arguments.putSerializable("VideoResource", videoResource);
        VideoStudyPlugin plugin = play(player, "vid1");
        player.time = 40000;
        assertTrue("past the furthest position", plugin.onBeforeVideoSeek(50000));
        assertFalse(plugin.onBeforeVideoSeek(20000));

        // The player reports 120 s, but the span must end at 100, the duration given to
        // VideoResource.
        player.length = 120000;
        plugin.onVideoFinish(VideoState.Finish);
        assertFalse("finishing stops the tick", ticking());
        await(() -> spans("vid1").size() == 1);
        assertEquals(asList(asList(0, 100)), spans("vid1"));
        assertTrue(logged("video error in video-player"));
    }

    @Test
    public void aPlayerClosedWhilePlayingSendsTheStretchAndStops() throws Exception {
        Player player = new Player();
        VideoStudyPlugin plugin = play(player, "vid1");
        // After play the tick is pending. onAppDestroy must stop it and still send the stretch up
        // to the video's last position: 25000 ms gives [0,25].
        assertTrue(ticking());
        player.video.setLastPosition(25000);
        plugin.onAppDestroy();
        assertFalse(ticking());
        // The wait also needs loops to count no VideoUploadTask, so the span arrives and nothing
        // keeps running.
        await(() -> spans("vid1").size() == 1 && loops("VideoStudyPlugin$VideoUploadTask") == 0);
        assertEquals(asList(asList(0, 25)), spans("vid1"));
    }

    @Test
    public void aPlayerOpenedWithoutTheLessonRecordsNothingAndStops() throws Exception {
        Player player = new Player();
        VideoStudyPlugin plugin = play(player, null);
        player.time = 20000;
        // The pause has no lesson to record against. The test waits until the upload task is gone,
        // then checks that no toast appeared.
        plugin.onVideoPause();
        await(() -> loops("VideoStudyPlugin$VideoUploadTask") == 0);
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void aForbiddenHangUpClosesThePlayer() throws Exception {
        // This is the same refusal as in the reader test: the plugin must finish the player and
        // record no span for vid1.
        server.setHangUpForbidden("7", true);
        Player player = new Player();
        VideoStudyPlugin plugin = play(player, "vid1");
        player.time = 20000;
        plugin.onVideoPause();
        await(() -> player.finished);
        assertTrue(toast(R.string.e_lesson_main_hang_up_tip));
        assertTrue(spans("vid1").isEmpty());
    }
}
