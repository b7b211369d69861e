/*
 * Drives CourseEnrollPlugin and CourseContinuePlugin the way a course-study page would. Both are
 * created against one FrameLayout, and load pushes every course state to both. Every resource open
 * goes through open, which asks each plugin in turn and stops at the first refusal. The course
 * moves through status codes 10, 11, 23 and 0; the enroll bar is printed after each load, and the
 * toasts, log lines and server records are printed after each open. Background work is waited for
 * with LessonHosts.await and by idling the main looper, so each printed result follows the
 * asynchronous call it depends on.
 */
package com.nd.hy.android.lesson.plugins;

import static com.nd.hy.android.lesson.plugins.LessonHosts.json;
import static com.nd.hy.android.lesson.plugins.LessonHosts.printProgress;
import static com.nd.hy.android.lesson.plugins.LessonHosts.printShown;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nd.app.factory.wuxintong1.R;
import com.nd.app.factory.wuxintong1.StandIns;
import com.nd.hy.android.lesson.core.expand.listener.OnResourceListener.Action;
import com.nd.hy.android.lesson.core.expand.plugins.base.AbsCsPlugin;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.plugins.expand.CourseContinuePlugin;
import com.nd.hy.android.lesson.plugins.expand.CourseEnrollPlugin;
import com.nd.hy.android.lesson.utils.CourseLaunchUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The course-study page (not in this app) with its continue and enroll plugins: it creates them
 * with its screen and their entries, hands them the course it loaded, and asks them before it
 * opens a resource. Made-up course "7", "Botany for beginners".
 */
@RunWith(RobolectricTestRunner.class)
public class CourseStudyPageExample {
    /**
     * The catalog tail appended to every course JSON: it starts with a comma and closes the outer
     * object, so callers supply only the opening fields in Gson's lenient syntax. open picks
     * entries by index: 0 is an experience (preview) video, 1 a URL resource, and 2 a locked video
     * in another chapter.
     */
    static final String CATALOG = ",catalog:["
            + "{name:'Leaves (preview)',resource:{resourceId:leaves,lessonId:l1,type:LESSON_VIDEO,experience:true}},"
            + "{name:'Plant atlas',resource:{resourceId:atlas,lessonId:l1,type:LESSON_URL}},"
            + "{name:'Roots',resource:{resourceId:roots,lessonId:l2,type:LESSON_VIDEO,status:LOCK,"
            + "catalogId:ch2,parentTitle:'Chapter 2'}}]}";

    /**
     * These are fields so that load and open, called between the test's steps, reach the same
     * screen, plugins and page.
     */
    FragmentActivity screen;
    CourseEnrollPlugin enroll;
    CourseContinuePlugin gate;
    FrameLayout page;

    @Test
    public void run() throws Exception {
        screen = LessonHosts.start();
        page = new FrameLayout(screen);
        screen.setContentView(page);
        // The enroll plugin gets a real layout entry and the page as parent, so its bar views are
        // found through page; the continue plugin gets layout 0 and no parent.
        enroll = new CourseEnrollPlugin(new PluginContext(screen), new PluginEntry(R.layout.ele_lesson_plugin_course_enroll));
        enroll.create(page);
        gate = new CourseContinuePlugin(new PluginContext(screen), new PluginEntry(0));
        gate.create(null);

        System.out.println("The course is open for enrolment (status 10), Ann has not joined:");
        PlatformCourseInfo course = load("{courseId:'7',statusCode:10" + CATALOG);
        System.out.println("  preview of 'Leaves' opens: " + open(course, 0));
        // The enrolment that the preview open causes lands on the server asynchronously, so the
        // check is polled until it is true or await gives up after 1000 tries of 10 ms.
        LessonHosts.await(() -> LessonHosts.servers.elearning.isEnrolled("7", String.valueOf(StandIns.ANN)));
        System.out.println("  server: Ann enrolled by the preview: "
                + LessonHosts.servers.elearning.isEnrolled("7", String.valueOf(StandIns.ANN)));
        printShown();
        System.out.println("  'Plant atlas' opens: " + open(course, 1));
        printShown();

        System.out.println("The course has not started yet (status 11, starts 2026-12-20):");
        // Status 11 with a start time in exData; the Plant atlas open below shows how the plugins
        // treat a course that has not begun.
        course = load("{courseId:'7',statusCode:11,isAccessed:true,"
                + "exData:{courseinfo_course_start_time:'2026-12-20T09:00:00.000+0000'}" + CATALOG);
        System.out.println("  'Plant atlas' opens: " + open(course, 1));
        printShown();

        System.out.println("Ann has joined (status 23):");
        course = load("{courseId:'7',statusCode:23,isAccessed:true" + CATALOG);
        System.out.println("  'Plant atlas' opens: " + open(course, 1));
        // Waits until the server holds at least one progress record for atlas before printing
        // them.
        printProgress("atlas", 1);
        System.out.println("  locked 'Roots' opens: " + open(course, 2));
        // The locked resource's refusal shows as a toast that may come after open returns, so it
        // is awaited before printShown prints and resets it.
        LessonHosts.await(() -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null);
        printShown();
        // With one coin certificate the same locked open no longer ends in a toast; a dialog
        // fragment tagged showStockDlg appears instead.
        LessonHosts.servers.elearning.addCoinCertificates(String.valueOf(StandIns.ANN), 1);
        System.out.println("  with a coin certificate, locked 'Roots' opens: " + open(course, 2));
        FragmentManager fm = screen.getSupportFragmentManager();
        LessonHosts.await(() -> fm.findFragmentByTag("showStockDlg") != null);
        // Fragment commits are asynchronous; executePendingTransactions makes sure the dialog's
        // view exists before its text is read.
        fm.executePendingTransactions();
        System.out.println("  dialog: " + ((TextView) fm.findFragmentByTag("showStockDlg").getView()
                .findViewById(R.id.ele_dlg_tv_content)).getText() + " -> Use certificate");
        // The left button is the Use certificate choice printed above.
        fm.findFragmentByTag("showStockDlg").getView().findViewById(R.id.ele_dlg_btn_left).performClick();
        printShown();

        System.out.println("The page was launched with a survey to do first (before action):");
        // setBeforeAction is static state on CourseLaunchUtil, so it is cleared right after this
        // open to keep it out of the later steps.
        CourseLaunchUtil.setBeforeAction("survey", "s1");
        System.out.println("  'Plant atlas' opens: " + open(course, 1));
        printShown();
        CourseLaunchUtil.setBeforeAction(null, null);

        System.out.println("Ann signs out (status 0):");
        // The user signs out before status 0 is loaded, so the enroll bar's click takes the
        // signed-out path checked through the courseLoginDialog fragment.
        LessonHosts.servers.signOut();
        load("{courseId:'7',statusCode:0" + CATALOG);
        page.findViewById(R.id.ele_rl_course_enroll).performClick();
        fm.executePendingTransactions();
        System.out.println("  enroll bar clicked, login dialog shown: " + (fm.findFragmentByTag("courseLoginDialog") != null));
        LessonHosts.servers.stop();
    }

    /** Hands the plugins the course as the page loaded it; prints the enroll bar. */
    PlatformCourseInfo load(String courseJson) {
        // Both plugins get the same course object, enroll first; the bar is read only after both
        // updates.
        PlatformCourseInfo course = json(courseJson, PlatformCourseInfo.class);
        enroll.onCourseUpdate(course);
        gate.onCourseUpdate(course);
        TextView label = (TextView) page.findViewById(R.id.ele_tv_course_enroll);
        TextView time = (TextView) page.findViewById(R.id.ele_tv_course_last_num);
        // Prints hidden when the plugin is not visible. Otherwise it prints the label, a disabled
        // marker when the bar is not enabled, and the time text only when its visibility is
        // VISIBLE (0).
        System.out.println("  enroll bar: " + (enroll.isVisible() ? "'" + label.getText() + "'"
                + (page.findViewById(R.id.ele_rl_course_enroll).isEnabled() ? "" : " (disabled)")
                + (time.getVisibility() == 0 ? " '" + time.getText() + "'" : "") : "hidden"));
        return course;
    }

    /** Asks every plugin before opening the catalog's resource, then tells them it opened. */
    boolean open(PlatformCourseInfo course, int index) {
        // index is a catalog position; one past the end throws IndexOutOfBoundsException.
        PlatformResource resource = course.getCatalog().get(index).getResource();
        // The enroll plugin is asked first; a false from it returns before the continue plugin is
        // asked, and then neither onResourceAction runs.
        for (AbsCsPlugin plugin : new AbsCsPlugin[]{enroll, gate}) {
            if (!plugin.onBeforeResourceAction(Action.OPEN, resource)) {
                return false;
            }
        }
        // Only once both have agreed are both told, in the same order, that the resource opened.
        enroll.onResourceAction(Action.OPEN, resource);
        gate.onResourceAction(Action.OPEN, resource);
        return true;
    }
}
