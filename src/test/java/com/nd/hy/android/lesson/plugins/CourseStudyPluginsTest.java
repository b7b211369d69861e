/*
 * Exercises the course-study page's plugins against the e-learning server started by
 * LessonTestBase, with Ann signed in. open and close replay the page's two steps for a resource
 * action: onBeforeResourceAction acts as a gate, and onResourceAction runs only as the page would
 * let it. JSON fragments choose the course state (statusCode, isAccessed) and the resource state
 * (status:LOCK, catalogId). Results are read from the server's recorded progress, toasts,
 * fragments found by tag, logged goPage and triggerEvent lines, bus events collected in busEvents,
 * and counts of live upload threads. Asynchronous effects are waited for with await, which idles
 * the main looper between polls.
 */
package com.nd.hy.android.lesson.plugins;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nd.app.factory.wuxintong1.R;
import com.nd.hy.android.commons.bridge.MethodBridge;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.lesson.core.expand.listener.OnResourceListener.Action;
import com.nd.hy.android.lesson.core.expand.plugins.base.AbsCsPlugin;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.core.utils.CourseLoginValidateUtil;
import com.nd.hy.android.lesson.core.utils.MethodBridgeUtil;
import com.nd.hy.android.lesson.plugins.expand.CourseContinuePlugin;
import com.nd.hy.android.lesson.plugins.expand.CourseEnrollPlugin;
import com.nd.hy.android.lesson.plugins.live.LiveStudyPlugin;
import com.nd.hy.android.lesson.utils.CourseLaunchUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The course-study page's plugins. The page is not in this program: {@link #open} and
 * {@link #close} do its part, and the pages and events for the enroll and certificate components
 * (not in this app either) are seen in App Factory's log.
 */
public class CourseStudyPluginsTest extends LessonTestBase {
    /**
     * Bus event name for playback progress; each RECORD post below moves the live plugin's record
     * of what was watched.
     */
    static final String RECORD = "com.nd.hy.android.platform.course.RecordProgress";
    /**
     * Suffix that loops matches against stack-frame class names to count the threads running the
     * live upload task.
     */
    static final String LIVE_TASK = "LiveStudyPlugin$RecordUploadTask";
    /**
     * Filled by the two receivers below in the order the bus delivers their events.
     */
    final List<String> busEvents = new ArrayList<>();

    /**
     * Runs only while this test object is registered with EventBus, which
     * aForbiddenHangUpStopsTheUrlPlay does around its own steps.
     */
    @ReceiveEvents(name = "com.nd.ele.lesson.stopUrlPlay")
    void onStopUrlPlay() {
        busEvents.add("stopUrlPlay");
    }

    @ReceiveEvents(name = "com.nd.hy.android.platform.course.CoursePlayerLauncherConfigClear")
    void onLauncherConfigClear() {
        busEvents.add("launcherConfigClear");
    }

    <T extends AbsCsPlugin> T plugin(T plugin, String course) {
        // The plugin is created without a host view; these tests drive it only through its
        // callbacks.
        plugin.create(null);
        // A null course string hands the plugin a null course, the no-course-loaded case.
        plugin.onCourseUpdate(course == null ? null : course(course));
        return plugin;
    }

    /**
     * Returns the gate's answer and runs the OPEN action only when the gate allows it.
     */
    static boolean open(AbsCsPlugin plugin, PlatformResource resource) {
        boolean allowed = plugin.onBeforeResourceAction(Action.OPEN, resource);
        if (allowed) {
            plugin.onResourceAction(Action.OPEN, resource);
        }
        return allowed;
    }

    /**
     * Close ignores the gate's answer and always runs the CLOSE action.
     */
    static void close(AbsCsPlugin plugin, PlatformResource resource) {
        plugin.onBeforeResourceAction(Action.CLOSE, resource);
        plugin.onResourceAction(Action.CLOSE, resource);
    }

    @Test
    public void aJoinedCourseOpensAUrlResourceAndReportsIt() throws Exception {
        // statusCode 23 with isAccessed true is the joined state in which resources open.
        CourseContinuePlugin plugin = plugin(new CourseContinuePlugin(new PluginContext(activity), null), "statusCode:23,isAccessed:true");
        assertTrue(open(plugin, resource("web", "LESSON_URL", "")));
        // The progress upload is asynchronous; await polls up to 500 times, 10 ms apart, for the
        // single record.
        await(() -> server.progressOf(ANN, "web").size() == 1);
        assertEquals(1, server.progressOf(ANN, "web").get(0).get("watched").getAsInt());
    }

    @Test
    public void theGateRefusesWhoMayNotStudyYet() throws Exception {
        PluginContext context = new PluginContext(activity);
        PlatformResource video = resource("r2", "LESSON_VIDEO", "");
        assertFalse("no course loaded", open(plugin(new CourseContinuePlugin(context, null), null), video));
        // An unenrolled course (statusCode 10) still opens a resource marked experience, and doing
        // so enrolls Ann in course 7 and logs an analytics event.
        CourseContinuePlugin open = plugin(new CourseContinuePlugin(context, null), "statusCode:10");
        assertTrue(open(open, resource("r1", "LESSON_VIDEO", ",experience:true")));
        await(() -> server.isEnrolled("7", ANN));
        assertTrue(logged("triggerEvent ele_analytics_event"));

        // Each row pairs a course state with the toast shown when the gate refuses an ordinary
        // video; statusCode 23 without isAccessed answers like 10, with enroll-first.
        Object[][] cases = {{"statusCode:10", R.string.e_lesson_unlearn_enroll_first},
                {"statusCode:11,isAccessed:true", R.string.e_lesson_unlearn_not_begin},
                {"statusCode:12,isAccessed:true", R.string.e_lesson_unlearn_over},
                {"statusCode:23", R.string.e_lesson_unlearn_enroll_first}};
        for (Object[] c : cases) {
            assertFalse((String) c[0], open(plugin(new CourseContinuePlugin(context, null), (String) c[0]), video));
            assertTrue((String) c[0], toast((Integer) c[1]));
        }

        CourseContinuePlugin joined = plugin(new CourseContinuePlugin(context, null), "statusCode:23,isAccessed:true");
        // A pending survey before-action makes the gate refuse even in a joined course; it is
        // cleared right after so that the later open is refused for the sign-out alone.
        CourseLaunchUtil.setBeforeAction("survey", "s1");
        assertFalse(open(joined, video));
        CourseLaunchUtil.setBeforeAction(null, null);
        assertTrue(logged("triggerEvent before_action_event"));
        servers.signOut();
        assertFalse(open(joined, video));
        // Commits the pending fragment transaction so the login dialog can be found by its tag.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(CourseLoginValidateUtil.LOGIN_DIALOG));
    }

    @Test
    public void aLockedResourceOffersTheCoinCertificate() throws Exception {
        CourseContinuePlugin plugin = plugin(new CourseContinuePlugin(new PluginContext(activity), null), "statusCode:23,isAccessed:true");
        // The catalog id and parent title feed the certificate page's address: course 7 and
        // catalog ch1 give object_id 7_ch1, and the title Chapter 1 is encoded as Chapter%201.
        PlatformResource locked = resource("r3", "LESSON_VIDEO", ",status:LOCK,catalogId:ch1,parentTitle:'Chapter 1'");
        assertFalse(open(plugin, locked));
        // With no coin certificates, a locked resource is refused and only the unlock tip is
        // shown.
        await(() -> toast(R.string.e_lesson_catalog_unlock_tip));

        // With one certificate the refusal offers the stock dialog instead, and its left button
        // opens the certificate page.
        server.addCoinCertificates(ANN, 1);
        assertFalse(open(plugin, locked));
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("showStockDlg") != null);
        activity.getSupportFragmentManager().executePendingTransactions();
        activity.getSupportFragmentManager().findFragmentByTag("showStockDlg").getView()
                .findViewById(R.id.ele_dlg_btn_left).performClick();
        assertTrue(logged("goPage cmp://com.nd.sdp.component.ele-certificate/coin_certificate"
                + "?object_id=7_ch1&object_type=chapter&title=Chapter%201"));
    }

    @Test
    public void aForbiddenHangUpStopsTheUrlPlay() throws Exception {
        EventBus.registerAnnotatedReceiver(this);
        CourseContinuePlugin plugin = plugin(new CourseContinuePlugin(new PluginContext(activity), null), "statusCode:23,isAccessed:true");
        // With hang-up forbidden for course 7, a URL resource still opens, but the plugin then
        // stops the URL play and shows the hang-up tip.
        server.setHangUpForbidden("7", true);
        PlatformResource url = resource("web", "LESSON_URL", "");
        assertTrue(open(plugin, url));
        await(() -> busEvents.contains("stopUrlPlay"));
        assertTrue(toast(R.string.e_lesson_main_hang_up_tip));
        close(plugin, url);
        // Unregistered before the assertions so that no later event can add to busEvents; closing
        // added launcherConfigClear, and no progress was recorded.
        EventBus.unregisterAnnotatedReceiver(this);
        assertEquals(asList("stopUrlPlay", "launcherConfigClear"), busEvents);
        assertTrue(server.progressOf(ANN, "web").isEmpty());
    }

    @Test
    public void theEnrollBarShowsEachStatusAndOpensTheEnrollPage() throws Exception {
        // One-element array so the bridge lambda can count REFRESH_CATALOG calls.
        final int[] catalogRefreshed = {0};
        MethodBridge.register(MethodBridgeUtil.REFRESH_CATALOG, args -> catalogRefreshed[0]++);
        FrameLayout page = new FrameLayout(activity);
        // Unlike the other plugins here, this one gets a layout entry and a page to inflate its
        // bar into.
        CourseEnrollPlugin plugin = new CourseEnrollPlugin(new PluginContext(activity),
                new PluginEntry(R.layout.ele_lesson_plugin_course_enroll));
        plugin.create(page);
        View bar = page.findViewById(R.id.ele_rl_course_enroll);
        TextView label = (TextView) page.findViewById(R.id.ele_tv_course_enroll);
        TextView time = (TextView) page.findViewById(R.id.ele_tv_course_last_num);

        // At status 0 the bar is enabled; a click while signed in logs the enroll page for course
        // 7 and shows the hint.
        plugin.onCourseUpdate(course("statusCode:0"));
        bar.performClick();
        assertTrue(logged("goPage cmp://com.nd.sdp.component.elearn-enroll/enroll?course_id=7"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_hint).getVisibility());

        // Each row is a statusCode suffix and the label it must show, with 0 meaning the plugin is
        // hidden; status 11 also carries the start time in exData.
        Object[][] states = {{"3", R.string.e_lesson_offline_enroll}, {"10", 0},
                {"11,exData:{courseinfo_course_start_time:'2026-12-20T09:00:00.000+0000'}", R.string.e_lesson_will_begin},
                {"10", 0}, {"12", R.string.e_lesson_course_over}, {"0", R.string.e_lesson_unlogin}};
        for (Object[] state : states) {
            plugin.onCourseUpdate(course("statusCode:" + state[0]));
            boolean shown = !state[1].equals(0);
            assertEquals((String) state[0], shown, plugin.isVisible());
            // For a shown state the label must match, and the bar is enabled only at status 0.
            assertTrue(!shown || activity.getString((Integer) state[1]).equals(label.getText().toString())
                    && bar.isEnabled() == state[0].equals("0"));
        }
        assertTrue(time.getText().toString().startsWith("Starts at 2026-12-2"));
        // Runs the refresh calls posted to the main looper; the four expected match the moves into
        // or out of status 10 in the list: 3 to 10, 10 to 11, 11 to 10 and 10 to 12.
        ShadowLooper.idleMainLooper();
        assertEquals("into and out of enrolment", 4, catalogRefreshed[0]);

        plugin.onCourseUpdate(course("statusCode:1"));
        assertEquals(View.GONE, bar.getVisibility());
        plugin.onCourseUpdate(course("statusCode:0"));
        // Once signed out, a click on the status 0 bar opens the login dialog instead of the
        // enroll page.
        servers.signOut();
        bar.performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(CourseLoginValidateUtil.LOGIN_DIALOG));
    }

    /**
     * Builds a live progress payload for resource live1 in course 7; positions go in as
     * milliseconds, and the server records spans in seconds, so 60000 becomes 60.
     */
    static MapScriptable<String, Object> live(String action, int positionMs) {
        MapScriptable<String, Object> event = new MapScriptable<>();
        event.put("resource_id", "live1");
        event.put("type_id", "7");
        event.put("play_action", action);
        event.put("current_position", positionMs);
        return event;
    }

    /**
     * Opens live1 through the gate in the joined state; every live test starts here.
     */
    LiveStudyPlugin livePlugin() {
        LiveStudyPlugin plugin = plugin(new LiveStudyPlugin(new PluginContext(activity), null), "statusCode:23,isAccessed:true");
        assertTrue(open(plugin, resource("live1", "LESSON_LIVE", "")));
        return plugin;
    }

    @Test
    public void liveSegmentsUploadAndTheLiveEndSendsTheClosingOne() throws Exception {
        LiveStudyPlugin plugin = livePlugin();
        // Play at 0 and pause at 60 s upload the span 0 to 60; LiveFinish at 120 s then sends a
        // closing span starting at 120, recorded with type 1 where the first has type 2.
        EventBus.postEvent(RECORD, live("action_play", 0));
        EventBus.postEvent(RECORD, live("action_pause", 60000));
        await(() -> spans("live1").size() == 1);
        EventBus.postEvent("com.nd.hy.android.platform.course.LiveFinish", live(null, 120000));
        await(() -> spans("live1").size() == 2);
        assertEquals(asList(asList(0, 60), asList(120, 150)), spans("live1"));
        assertEquals(asList(2, 1), asList(server.progressOf(ANN, "live1").get(0).get("type").getAsInt(),
                server.progressOf(ANN, "live1").get(1).get("type").getAsInt()));
        // The upload thread must end before the plugin is destroyed.
        await(() -> loops(LIVE_TASK) == 0);
        plugin.onDestroy();
    }

    @Test
    public void aLiveLeftRightAfterPauseSendsItsLastStretchAndReopensWithOneLoop() throws Exception {
        LiveStudyPlugin plugin = livePlugin();
        EventBus.postEvent(RECORD, live("action_play", 0));
        // A report at 40 s cuts the span 0 to 40, and closing right after the pause at 70 s still
        // sends the last stretch, 40 to 70, with no toast.
        EventBus.postEvent(RECORD, live("action_report", 40000));
        EventBus.postEvent(RECORD, live("action_pause", 70000));
        close(plugin, null);
        await(() -> spans("live1").size() == 2 && loops(LIVE_TASK) == 0);
        assertEquals(asList(asList(0, 40), asList(40, 70)), spans("live1"));
        assertEquals(0, ShadowToast.shownToastCount());

        // Play, close, reopen and play again; exactly one upload loop may run afterwards.
        EventBus.postEvent(RECORD, live("action_play", 0));
        close(plugin, null);
        assertTrue(open(plugin, resource("live1", "LESSON_LIVE", "")));
        EventBus.postEvent(RECORD, live("action_play", 0));
        await(() -> loops(LIVE_TASK) > 0);
        // Gives a second loop time to appear before they are counted.
        Thread.sleep(300);
        assertEquals(1, loops(LIVE_TASK));
        EventBus.postEvent(RECORD, live("action_pause", 10000));
        await(() -> loops(LIVE_TASK) == 0);
        plugin.onDestroy();
    }

    @Test
    public void aForbiddenHangUpQuitsTheLive() throws Exception {
        LiveStudyPlugin plugin = livePlugin();
        // With hang-up forbidden during a live, the report triggers the quit event and the tip, no
        // span is recorded, and the upload loop ends.
        server.setHangUpForbidden("7", true);
        EventBus.postEvent(RECORD, live("action_play", 0));
        EventBus.postEvent(RECORD, live("action_report", 30000));
        await(() -> logged("triggerEvent event_ele_live_quit_play"));
        assertTrue(toast(R.string.e_lesson_main_hang_up_tip));
        assertTrue(spans("live1").isEmpty());
        await(() -> loops(LIVE_TASK) == 0);
        plugin.onDestroy();
    }
}
