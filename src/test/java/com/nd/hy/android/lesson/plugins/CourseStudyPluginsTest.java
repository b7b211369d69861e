package com.nd.hy.android.lesson.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.nd.app.factory.wuxintong1.R;
import com.nd.hy.android.commons.bridge.MethodBridge;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.lesson.core.expand.listener.OnResourceListener.Action;
import com.nd.hy.android.lesson.core.expand.plugins.base.AbsCsPlugin;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.core.model.ResourceStatus;
import com.nd.hy.android.lesson.core.utils.CourseLoginValidateUtil;
import com.nd.hy.android.lesson.core.utils.MethodBridgeUtil;
import com.nd.hy.android.lesson.data.model.ResourceType;
import com.nd.hy.android.lesson.plugins.expand.CourseContinuePlugin;
import com.nd.hy.android.lesson.plugins.expand.CourseEnrollPlugin;
import com.nd.hy.android.lesson.plugins.live.LiveStudyPlugin;
import com.nd.hy.android.lesson.utils.CourseLaunchUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import org.junit.After;
import org.junit.Before;
import com.nd.standin.UcServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The course-study page's plugins, with the e-learning API stand-in on loopback. The page is not in
 * this program: {@link CourseStudyHost} does its part, and {@link OtherComponent} stands for the
 * enroll and certificate components the plugins open.
 */
public class CourseStudyPluginsTest extends LessonTestBase {
    static final String RECORD_PROGRESS = "com.nd.hy.android.platform.course.RecordProgress";

    /** The course-study page: gives its plugins the course and asks them before a resource opens. */
    static class CourseStudyHost {
        final List<AbsCsPlugin> plugins;

        CourseStudyHost(AbsCsPlugin... plugins) {
            this.plugins = Arrays.asList(plugins);
        }

        void update(PlatformCourseInfo course) {
            for (AbsCsPlugin plugin : plugins) {
                plugin.onCourseUpdate(course);
            }
        }

        boolean open(PlatformResource resource) {
            for (AbsCsPlugin plugin : plugins) {
                if (!plugin.onBeforeResourceAction(Action.OPEN, resource)) {
                    return false;
                }
            }
            for (AbsCsPlugin plugin : plugins) {
                plugin.onResourceAction(Action.OPEN, resource);
            }
            return true;
        }

        void close(PlatformResource resource) {
            for (AbsCsPlugin plugin : plugins) {
                plugin.onBeforeResourceAction(Action.CLOSE, resource);
                plugin.onResourceAction(Action.CLOSE, resource);
            }
        }
    }

    final List<String> busEvents = new ArrayList<>();

    @ReceiveEvents(name = "com.nd.ele.lesson.stopUrlPlay")
    void onStopUrlPlay() {
        busEvents.add("stopUrlPlay");
    }

    @ReceiveEvents(name = "com.nd.hy.android.platform.course.CoursePlayerLauncherConfigClear")
    void onLauncherConfigClear() {
        busEvents.add("launcherConfigClear");
    }

    @Before
    public void registerBusReceiver() {
        EventBus.registerAnnotatedReceiver(this);
    }

    @After
    public void unregisterBusReceiver() {
        EventBus.unregisterAnnotatedReceiver(this);
    }

    @Test
    public void openingAResourcePassesTheGate() throws Exception {
        CourseContinuePlugin plugin = new CourseContinuePlugin(new PluginContext(activity), new PluginEntry(0));
        plugin.create(null);
        CourseStudyHost host = new CourseStudyHost(plugin);
        assertFalse("no course loaded yet", host.open(resource("r2", ResourceType.LESSON_VIDEO)));
        host.update(course(10, false));

        PlatformResource preview = resource("r1", ResourceType.LESSON_VIDEO);
        preview.setExperience(true);
        assertTrue(host.open(preview));
        await(() -> server.isEnrolled("7", "1"));
        assertTrue(calls.contains("event ele_analytics_event {course_id=7, event_id=ele2_course_preview, resource_id=r1}"));

        UcServer.signOut();
        assertFalse(host.open(resource("r2", ResourceType.LESSON_VIDEO)));
        activity.getSupportFragmentManager().executePendingTransactions();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(CourseLoginValidateUtil.LOGIN_DIALOG));
        signIn();

        assertFalse(host.open(resource("r2", ResourceType.LESSON_VIDEO)));
        assertTrue(toast(R.string.e_lesson_unlearn_enroll_first));

        host.update(course(23, true));
        CourseLaunchUtil.setBeforeAction("survey", "s1");
        assertFalse(host.open(resource("r2", ResourceType.LESSON_VIDEO)));
        CourseLaunchUtil.setBeforeAction(null, null);
        assertTrue(calls.contains("event before_action_event {before_action_id=s1, before_action_source=survey}"));
        assertTrue(host.open(resource("r2", ResourceType.LESSON_VIDEO)));

        PlatformResource locked = resource("r3", ResourceType.LESSON_VIDEO);
        locked.setStatus(ResourceStatus.LOCK);
        locked.setCatalogId("ch1");
        locked.setParentTitle("Chapter 1");
        assertFalse(host.open(locked));
        await(() -> toast(R.string.e_lesson_catalog_unlock_tip));

        server.addCoinCertificates("1", 1);
        assertFalse(host.open(locked));
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("showStockDlg") != null);
        activity.getSupportFragmentManager().executePendingTransactions();
        activity.getSupportFragmentManager().findFragmentByTag("showStockDlg").getView()
                .findViewById(R.id.ele_dlg_btn_left).performClick();
        assertTrue(calls.contains("page cmp://com.nd.sdp.component.ele-certificate/coin_certificate"
                + "?object_id=7_ch1&object_type=chapter&title=Chapter%201"));
    }

    @Test
    public void urlResourceReportsProgressUntilHangUpIsForbidden() throws Exception {
        final int[] refreshed = {0};
        MethodBridge.register(MethodBridgeUtil.REFRESH_AFTER_PROGRESS, args -> refreshed[0]++);
        CourseContinuePlugin plugin = new CourseContinuePlugin(new PluginContext(activity), new PluginEntry(0));
        plugin.create(null);
        CourseStudyHost host = new CourseStudyHost(plugin);
        host.update(course(23, true));
        PlatformResource url = resource("web", ResourceType.LESSON_URL);

        assertTrue(host.open(url));
        await(() -> refreshed[0] == 1);
        List<JsonObject> progress = server.progressOf("1", "web");
        assertEquals(1, progress.size());
        assertEquals(1, progress.get(0).get("watched").getAsInt());

        server.setHangUpForbidden("7", true);
        assertTrue(host.open(url));
        await(() -> busEvents.contains("stopUrlPlay"));
        assertTrue(toast(R.string.e_lesson_main_hang_up_tip));
        assertEquals(1, server.progressOf("1", "web").size());

        host.close(url);
        assertEquals(Arrays.asList("stopUrlPlay", "launcherConfigClear"), busEvents);
    }

    @Test
    public void enrollBarShowsEachStateAndOpensTheEnrollPage() throws Exception {
        final int[] catalogRefreshed = {0};
        MethodBridge.register(MethodBridgeUtil.REFRESH_CATALOG, args -> catalogRefreshed[0]++);
        FrameLayout page = new FrameLayout(activity);
        activity.setContentView(page);
        CourseEnrollPlugin plugin = new CourseEnrollPlugin(new PluginContext(activity),
                new PluginEntry(R.layout.ele_lesson_plugin_course_enroll));
        plugin.create(page);
        View bar = page.findViewById(R.id.ele_rl_course_enroll);
        TextView label = (TextView) page.findViewById(R.id.ele_tv_course_enroll);
        TextView time = (TextView) page.findViewById(R.id.ele_tv_course_last_num);

        plugin.onCourseUpdate(course(0, false));
        assertEquals(activity.getString(R.string.e_lesson_unlogin), label.getText().toString());
        bar.performClick();
        assertTrue(calls.contains("page cmp://com.nd.sdp.component.elearn-enroll/enroll?course_id=7"));

        plugin.onCourseUpdate(course(3, false));
        assertEquals(activity.getString(R.string.e_lesson_offline_enroll), label.getText().toString());
        assertFalse(bar.isEnabled());

        PlatformCourseInfo notStarted = course(11, false);
        notStarted.getExData().put("courseinfo_course_start_time", "2026-12-20T09:00:00.000+0000");
        plugin.onCourseUpdate(notStarted);
        assertEquals(activity.getString(R.string.e_lesson_will_begin), label.getText().toString());
        assertTrue(time.getText().toString().startsWith("Starts at 2026-12-2"));

        plugin.onCourseUpdate(course(10, false));
        assertFalse(plugin.isVisible());
        plugin.onCourseUpdate(course(12, false));
        assertTrue(plugin.isVisible());
        assertEquals(activity.getString(R.string.e_lesson_course_over), label.getText().toString());
        ShadowLooper.idleMainLooper();
        assertEquals("into and out of enrolment", 2, catalogRefreshed[0]);

        plugin.onCourseUpdate(course(1, false));
        assertEquals(View.GONE, bar.getVisibility());
        assertTrue(calls.contains("event ele_enroll_whole {container_id=" + R.id.course_enroll_container
                + ", course_id=7, owner=" + plugin.hashCode() + "}"));

        plugin.onCourseUpdate(course(0, false));
        UcServer.signOut();
        bar.performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(CourseLoginValidateUtil.LOGIN_DIALOG));
    }

    static MapScriptable<String, Object> liveEvent(String action, int positionMs) {
        MapScriptable<String, Object> event = new MapScriptable<>();
        event.put("resource_id", "live1");
        event.put("type_id", "7");
        event.put("play_action", action);
        event.put("current_position", positionMs);
        return event;
    }

    @Test
    public void liveSegmentsUploadAndTheLiveEndSendsTheClosingSegment() throws Exception {
        LiveStudyPlugin plugin = new LiveStudyPlugin(new PluginContext(activity), new PluginEntry(0));
        plugin.create(null);
        CourseStudyHost host = new CourseStudyHost(plugin);
        host.update(course(23, true));
        assertTrue(host.open(resource("live1", ResourceType.LESSON_LIVE)));

        EventBus.postEvent(RECORD_PROGRESS, liveEvent("action_play", 0));
        EventBus.postEvent(RECORD_PROGRESS, liveEvent("action_pause", 60000));
        await(() -> server.progressOf("1", "live1").size() == 1);
        JsonObject segment = server.progressOf("1", "live1").get(0);
        assertEquals(Arrays.asList(0, 60, 60, 2), Arrays.asList(segment.get("ps").getAsInt(), segment.get("pe").getAsInt(),
                segment.get("te").getAsInt() - segment.get("ts").getAsInt(), segment.get("type").getAsInt()));

        EventBus.postEvent("com.nd.hy.android.platform.course.LiveFinish", liveEvent(null, 120000));
        segment = server.progressOf("1", "live1").get(1);
        assertEquals(Arrays.asList(120, 150, 1), Arrays.asList(segment.get("ps").getAsInt(), segment.get("pe").getAsInt(),
                segment.get("type").getAsInt()));

        server.setHangUpForbidden("7", true);
        EventBus.postEvent(RECORD_PROGRESS, liveEvent("action_play", 150000));
        EventBus.postEvent(RECORD_PROGRESS, liveEvent("action_report", 180000));
        await(() -> calls.contains("event event_ele_live_quit_play null"));
        assertTrue(toast(R.string.e_lesson_main_hang_up_tip));
        assertEquals(2, server.progressOf("1", "live1").size());
        plugin.onDestroy();
    }
}
