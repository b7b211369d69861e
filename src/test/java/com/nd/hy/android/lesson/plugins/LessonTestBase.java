package com.nd.hy.android.lesson.plugins;

import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.nd.app.factory.wuxintong1.StandIns;
import com.nd.hy.android.elearning.server.ElearningApiServer;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResource;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * What the lesson plugin tests share: the app's start (stand-in servers, Ann signed in) and a
 * host screen; courses and resources come as the JSON the course-study page hands its plugins.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class LessonTestBase {
    static final String ANN = String.valueOf(StandIns.ANN);
    StandIns servers;
    ElearningApiServer server;
    FragmentActivity activity;

    @Before
    public void start() throws Exception {
        servers = StandIns.start();
        server = servers.elearning;
        servers.signIn(StandIns.ANN);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void stop() throws Exception {
        servers.stop();
    }

    /**
     * Polls up to 500 times, idling the main looper and sleeping 10 ms each time, so it waits
     * about 5 s. The last check runs once more, so a condition that comes true during the final
     * sleep still passes.
     */
    static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(condition.call());
    }

    static PlatformCourseInfo course(String json) {
        // The given fields are spliced after courseId '7', so json must be bare fields without
        // braces. Every course has id "7", the id the hang-up tests forbid.
        return new Gson().fromJson("{courseId:'7'," + json + "}", PlatformCourseInfo.class);
    }

    static PlatformResource resource(String id, String type, String json) {
        // json follows type with no comma of its own, so it must start with one
        // (",experience:true") or be empty.
        return new Gson().fromJson("{resourceId:" + id + ",lessonId:l1,type:" + type + json + "}", PlatformResource.class);
    }

    /** The spans (start, end) the server recorded for the resource. */
    List<List<Integer>> spans(String resourceId) {
        List<List<Integer>> spans = new ArrayList<>();
        for (JsonObject record : server.progressOf(ANN, resourceId)) {
            // Each record becomes one [ps, pe] pair, in the order the server lists them.
            spans.add(Arrays.asList(record.get("ps").getAsInt(), record.get("pe").getAsInt()));
        }
        return spans;
    }

    /** Whether App Factory logged the text (pages and events for components this app lacks). */
    static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** How many upload loops of the kind (a task class's name) run now. */
    static long loops(String task) {
        // Counts live threads that have any frame whose class name ends with task. A thread counts
        // once however many of its frames match.
        return Thread.getAllStackTraces().values().stream().filter(trace -> Arrays.stream(trace)
                .anyMatch(frame -> frame.getClassName().endsWith(task))).count();
    }

    boolean toast(int resId) {
        // Idles first so that a toast posted to the main looper has been shown.
        ShadowLooper.idleMainLooper();
        return activity.getString(resId).equals(ShadowToast.getTextOfLatestToast());
    }
}
