/*
 * Drives CourseReaderStudyPlugin and CourseReaderNextResPlugin with a minimal ReaderPlayer whose
 * Bundle carries the resource, the course and a DocumentResource. The study plugin is started,
 * created and told the document loaded before any page turn. Each turn goes first to
 * onBeforePageChanged; only a turn that is not refused reaches onAfterPageChanged and moves the
 * current page. Recorded progress is awaited after onAppDestroy. The next-resource panel's click
 * is then answered by a MethodBridge handler registered beforehand.
 */
package com.nd.hy.android.lesson.plugins;

import static com.nd.hy.android.lesson.plugins.LessonHosts.json;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nd.app.factory.wuxintong1.R;
import com.nd.hy.android.commons.bridge.MethodBridge;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.core.model.resource.DocumentResource;
import com.nd.hy.android.lesson.plugins.reader.CourseReaderNextResPlugin;
import com.nd.hy.android.lesson.plugins.reader.CourseReaderStudyPlugin;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.reader.ReaderPlayer;
import com.nd.sdp.ele.android.reader.core.model.Document;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The document reader (not in this app) with its reading-progress and next-resource plugins: it
 * is opened with the lesson's arguments, creates the plugins with its screen and itself, tells
 * them when the document has loaded, asks before each page turn, and shows the next-resource
 * panel at the end. Made-up course "7" with a 6-page reading and a video after it.
 */
@RunWith(RobolectricTestRunner.class)
public class DocumentReaderExample {

    /** The reader as its plugins see it: its arguments, and closing. */
    static class Reader implements ReaderPlayer {
        /**
         * One Bundle for the reader's lifetime; the test fills it before either plugin is
         * constructed.
         */
        final Bundle arguments = new Bundle();

        @Override
        public Bundle getArguments() {
            return arguments;
        }

        @Override
        public void finish() {
            // Prints instead of closing anything, so a close request from a plugin shows in the
            // output.
            System.out.println("  reader closed");
        }
    }

    @Test
    public void run() throws Exception {
        FragmentActivity screen = LessonHosts.start();
        PlatformCourseInfo course = json("{courseId:'7',statusCode:23,isAccessed:true,catalog:["
                + "{name:'How seeds travel',resource:{resourceId:seeds,lessonId:l1,type:LESSON_DOCUMENT}},"
                + "{name:'Seeds on the wind (video)',resource:{resourceId:wind,lessonId:l1,type:LESSON_VIDEO}}]}",
                PlatformCourseInfo.class);
        PlatformResource document = course.getCatalog().get(0).getResource();
        Reader reader = new Reader();
        // Keys are the classes' simple names.
        reader.arguments.putSerializable(PlatformResource.class.getSimpleName(), document);
        reader.arguments.putSerializable(PlatformCourseInfo.class.getSimpleName(), course);
        // Pages may not be skipped; Ann has read up to page 2 before.
        reader.arguments.putSerializable("repoExtraDataDocument", new DocumentResource(false, 2));

        CourseReaderStudyPlugin study = new CourseReaderStudyPlugin(new PluginContext(screen, reader), new PluginEntry(0));
        // onAppStart, create and onDocLoadingComplete come in the reader's order, and page turns
        // start only after the load is reported.
        study.onAppStart();
        study.create(null);
        study.onDocLoadingComplete(new Document());
        System.out.println("Ann reads 'How seeds travel':");
        int page = 0;
        // Targets in order: 1 and 2 step forward, 5 jumps from page 2 past what was read, then 3,
        // 4, 5 and 6 step one at a time. A refused jump leaves page at 2, so the next request is 2
        // to 3.
        for (int to : new int[]{1, 2, 5, 3, 4, 5, 6}) {
            // true here means refused, the opposite sense of onBeforeResourceAction on the course
            // plugins, where true allows the action.
            boolean refused = study.onBeforePageChanged(page, to);
            System.out.println("  page " + page + " -> " + to + (refused ? ": refused (no skipping ahead)" : ""));
            if (!refused) {
                study.onAfterPageChanged(to);
                page = to;
            }
        }
        // Progress is printed only after onAppDestroy; printProgress waits until 6 records exist
        // for seeds.
        study.onAppDestroy();
        LessonHosts.printProgress("seeds", 6);

        System.out.println("At the end the reader shows the next-resource panel:");
        // Registered before the panel exists so the click below has a handler; it prints the
        // resource id and the location in args[1] and returns null.
        MethodBridge.register("com.nd.hy.android.lesson.fragment.openResourceWithLocation", args -> {
            System.out.println("  course page opens " + ((PlatformResource) args[0]).getResourceId() + " at " + args[1]);
            return null;
        });
        FrameLayout panel = new FrameLayout(screen);
        // Uses the same reader and arguments as the study plugin, so it sees the same course,
        // whose second catalog item follows the document.
        CourseReaderNextResPlugin next = new CourseReaderNextResPlugin(new PluginContext(screen, reader),
                new PluginEntry(R.layout.ele_lesson_plugin_reader_next_res));
        next.onAppStart();
        next.create(panel);
        System.out.println("  panel: " + ((TextView) panel.findViewById(R.id.tv_next)).getText() + " '"
                + ((TextView) panel.findViewById(R.id.tv_next_title)).getText() + "'");
        // The click goes through the handler registered above; isVisible then shows whether the
        // panel stayed up.
        panel.findViewById(R.id.iv_right).performClick();
        System.out.println("  panel shown after the click: " + next.isVisible());
        LessonHosts.servers.stop();
    }
}
