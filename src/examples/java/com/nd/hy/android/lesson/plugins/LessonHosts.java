package com.nd.hy.android.lesson.plugins;

import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.nd.app.factory.wuxintong1.StandIns;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * What the lesson hosts' examples share: the app's start with Ann signed in, the host's screen,
 * the course JSON a host hands its plugins, and printing what came back.
 */
final class LessonHosts {
    /**
     * Shared by every example here and set only by start(). It is null until start() runs.
     */
    static StandIns servers;
    /**
     * An index into ShadowLog.getLogs(): printShown prints only entries added after it. start()
     * sets it past the startup logs.
     */
    private static int logShown;

    private LessonHosts() {
    }

    /** The app's start (stand-in servers, their settings, Ann signed in) and the host's screen. */
    static FragmentActivity start() throws Exception {
        servers = StandIns.start();
        servers.signIn(StandIns.ANN);
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        logShown = ShadowLog.getLogs().size();
        return screen;
    }

    static <T> T json(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }

    /**
     * At most 1000 rounds of at least 10 ms each, about 10 s. It returns silently on timeout, so
     * callers must not assume the condition holds. Each round idles the main looper so work posted
     * there runs.
     */
    static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000 && !condition.call(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    static List<JsonObject> progress(String resourceId) {
        return servers.elearning.progressOf(String.valueOf(StandIns.ANN), resourceId);
    }

    /** The progress the e-learning server recorded for the resource, once it has the count. */
    static void printProgress(String resourceId, int count) throws Exception {
        // count is cumulative for the resource, not the number of new records. For example, the
        // live example waits for 2, then 4, then 5.
        await(() -> progress(resourceId).size() >= count);
        System.out.println("  server recorded for " + resourceId + ": " + progress(resourceId));
    }

    /** The toast shown, and what App Factory logged since the last call (pages and events). */
    static void printShown() {
        ShadowLooper.idleMainLooper();
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
            // Reset so the same toast is not printed again on the next call.
            ShadowToast.reset();
        }
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (ShadowLog.LogItem item : logs.subList(logShown, logs.size())) {
            if ("AppFactory".equals(item.tag) || "NotificationService".equals(item.tag)) {
                System.out.println("  " + item.tag + ": " + item.msg);
            }
        }
        logShown = logs.size();
    }
}
