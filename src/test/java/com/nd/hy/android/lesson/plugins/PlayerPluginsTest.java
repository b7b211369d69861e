package com.nd.hy.android.lesson.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.nd.app.factory.wuxintong1.R;
import com.nd.hy.android.commons.bridge.MethodBridge;
import com.nd.hy.android.error.log.model.UploadErrorMessage;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.core.model.PlatformResourceVo;
import com.nd.hy.android.lesson.core.model.resource.DocumentResource;
import com.nd.hy.android.lesson.core.model.resource.VideoResource;
import com.nd.hy.android.lesson.data.model.ResourceType;
import com.nd.hy.android.lesson.plugins.reader.CourseReaderNextResPlugin;
import com.nd.hy.android.lesson.plugins.reader.CourseReaderStudyPlugin;
import com.nd.hy.android.lesson.plugins.video.VideoStudyPlugin;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.reader.ReaderPlayer;
import com.nd.sdp.ele.android.reader.core.model.Document;
import com.nd.sdp.ele.android.video.VideoPlayer;
import com.nd.sdp.ele.android.video.core.NotificationService;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.engine.model.VideoState;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * The reader and video player plugins. Neither player is in this program: {@link Reader} and
 * {@link Player} do their part (arguments, page turns, play/pause/seek/finish).
 */
public class PlayerPluginsTest extends LessonTestBase {

    /** The document reader: opened with the lesson's arguments, turns pages its plugins allow. */
    static class Reader implements ReaderPlayer {
        final Bundle arguments = new Bundle();
        boolean finished;

        @Override
        public Bundle getArguments() {
            return arguments;
        }

        @Override
        public void finish() {
            finished = true;
        }

        boolean turn(CourseReaderStudyPlugin plugin, int from, int to) {
            if (plugin.onBeforePageChanged(from, to)) {
                return false;
            }
            plugin.onAfterPageChanged(to);
            return true;
        }
    }

    /** The video player at a position (ms) it is told. */
    static class Player implements VideoPlayer {
        final Bundle arguments = new Bundle();
        final Video video = new Video("v1", "Video 1", "http://127.0.0.1/v1.mp4");
        long time;
        long length;
        boolean finished;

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

    static void putLesson(Bundle arguments, PlatformResource resource, PlatformCourseInfo course) {
        arguments.putSerializable(PlatformResource.class.getSimpleName(), resource);
        arguments.putSerializable(PlatformCourseInfo.class.getSimpleName(), course);
    }

    static List<Integer> span(JsonObject record) {
        return java.util.Arrays.asList(record.get("ps").getAsInt(), record.get("pe").getAsInt());
    }

    @Test
    public void pagesReadAreUploadedAndSkipsAreLimited() throws Exception {
        Reader reader = new Reader();
        PlatformResource doc = resource("doc1", ResourceType.LESSON_DOCUMENT);
        doc.setExperience(true);
        doc.setExpLength(5);
        putLesson(reader.arguments, doc, course(10, false));
        reader.arguments.putSerializable("repoExtraDataDocument", new DocumentResource(false, 2));
        CourseReaderStudyPlugin plugin = new CourseReaderStudyPlugin(new PluginContext(activity, reader), new PluginEntry(0));
        plugin.onAppStart();
        plugin.create(null);
        plugin.onDocLoadingComplete(new Document(10));

        assertTrue(reader.turn(plugin, 0, 1));
        assertTrue(reader.turn(plugin, 1, 2));
        assertFalse("past the furthest page", reader.turn(plugin, 2, 4));
        assertTrue(reader.turn(plugin, 2, 3));
        assertTrue(reader.turn(plugin, 3, 4));
        assertTrue(reader.turn(plugin, 4, 5));
        assertFalse("past the preview", reader.turn(plugin, 5, 6));
        await(() -> server.progressOf("1", "doc1").size() == 4);
        List<List<Integer>> spans = new ArrayList<>();
        for (JsonObject record : server.progressOf("1", "doc1")) {
            spans.add(span(record));
        }
        assertTrue(spans.containsAll(java.util.Arrays.asList(span(0, 1), span(1, 2), span(2, 3), span(3, 4))));

        server.setHangUpForbidden("7", true);
        assertTrue(reader.turn(plugin, 5, 4));
        await(() -> reader.finished);
        assertTrue(toast(R.string.e_lesson_main_hang_up_tip));
        plugin.onAppDestroy();
    }

    static List<Integer> span(int from, int to) {
        return java.util.Arrays.asList(from, to);
    }

    @Test
    public void nextResourcePanelShowsTheNextNameAndOpensIt() {
        PlatformCourseInfo course = course(23, true);
        PlatformResource doc = resource("doc1", ResourceType.LESSON_DOCUMENT);
        course.getCatalog().add(new PlatformResourceVo("Reading", doc));
        course.getCatalog().add(new PlatformResourceVo("Next video", resource("v2", ResourceType.LESSON_VIDEO)));
        final List<String> opened = new ArrayList<>();
        MethodBridge.register("com.nd.hy.android.lesson.fragment.openResourceWithLocation",
                args -> opened.add(((PlatformResource) args[0]).getResourceId() + "@" + args[1]));
        Reader reader = new Reader();
        putLesson(reader.arguments, doc, course);
        FrameLayout page = new FrameLayout(activity);
        CourseReaderNextResPlugin plugin = new CourseReaderNextResPlugin(new PluginContext(activity, reader),
                new PluginEntry(R.layout.ele_lesson_plugin_reader_next_res));
        plugin.onAppStart();
        plugin.create(page);

        assertEquals("Next video", ((TextView) page.findViewById(R.id.tv_next_title)).getText().toString());
        page.findViewById(R.id.iv_right).performClick();
        assertEquals(java.util.Collections.singletonList("v2@0"), opened);
        assertFalse(plugin.isVisible());

        plugin.show(false);
        View root = page.findViewById(R.id.rl_root);
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 10, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 300, 10, 0));
        assertFalse("a right swipe closes the panel", plugin.isVisible());
        assertEquals(1, opened.size());

        putLesson(reader.arguments, course.getCatalog().get(1).getResource(), course);
        FrameLayout lastPage = new FrameLayout(activity);
        CourseReaderNextResPlugin last = new CourseReaderNextResPlugin(new PluginContext(activity, reader),
                new PluginEntry(R.layout.ele_lesson_plugin_reader_next_res));
        last.onAppStart();
        last.create(lastPage);
        assertEquals(activity.getString(R.string.e_lesson_finish_all_res),
                ((TextView) lastPage.findViewById(R.id.tv_next_title)).getText().toString());
        assertEquals(View.GONE, lastPage.findViewById(R.id.tv_next).getVisibility());
    }

    @Test
    public void watchedSegmentsUploadWithoutSkippingAheadOrPastTheEnd() throws Exception {
        Player player = new Player();
        putLesson(player.arguments, resource("vid1", ResourceType.LESSON_VIDEO), course(23, true));
        VideoResource videoResource = new VideoResource(100);
        videoResource.getExData().put("videoresource_drawable", false);
        videoResource.getExData().put("videoresource_drawable_pos", 30L);
        player.arguments.putSerializable("VideoResource", videoResource);
        final List<UploadErrorMessage> errors = new ArrayList<>();
        NotificationService.get("video-player").addOnVideoErrorListener(errors::add);
        VideoStudyPlugin plugin = new VideoStudyPlugin(new PluginContext(activity, player), new PluginEntry(0));
        plugin.onAppStart();
        plugin.create(null);

        assertFalse(plugin.onBeforeVideoPlay(player.video, 0));
        plugin.onAfterVideoPlay(player.video, 0);
        plugin.onVideoPlayStart();
        player.time = 40000;
        plugin.onVideoPause();
        Player next = new Player();
        putLesson(next.arguments, resource("vid2", ResourceType.LESSON_VIDEO), course(23, true));
        VideoStudyPlugin nextPlugin = new VideoStudyPlugin(new PluginContext(activity, next), new PluginEntry(0));
        nextPlugin.onAppStart();
        nextPlugin.onBeforeVideoPlay(next.video, 0);
        nextPlugin.onAfterVideoPlay(next.video, 0);
        nextPlugin.onVideoPlayStart();
        next.time = 10000;
        nextPlugin.onVideoPause();
        await(() -> server.progressOf("1", "vid1").size() == 1 && server.progressOf("1", "vid2").size() == 1);
        assertEquals(span(0, 40), span(server.progressOf("1", "vid1").get(0)));

        assertTrue("past the furthest position", plugin.onBeforeVideoSeek(50000));
        assertFalse(plugin.onBeforeVideoSeek(20000));

        plugin.onVideoPlayStart();
        player.length = 120000;
        plugin.onVideoFinish(VideoState.Finish);
        await(() -> server.progressOf("1", "vid1").size() == 2);
        assertEquals(span(40, 100), span(server.progressOf("1", "vid1").get(1)));
        assertEquals(1, errors.size());
        assertTrue(errors.get(0).errorMessage.message.contains("120"));

        server.setHangUpForbidden("7", true);
        player.time = 10000;
        plugin.onVideoPlayStart();
        player.time = 20000;
        plugin.onVideoPause();
        await(() -> player.finished);
        assertTrue(toast(R.string.e_lesson_main_hang_up_tip));
        assertEquals(2, server.progressOf("1", "vid1").size());
    }
}
