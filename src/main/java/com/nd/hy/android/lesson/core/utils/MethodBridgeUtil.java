/*
 * Each refresh posts a MethodBridge call by name to a main-looper Handler, so it runs later on the
 * main thread, whichever thread asks. When nothing is registered under the name, the bridge only
 * logs a warning.
 */
package com.nd.hy.android.lesson.core.utils;

import android.os.Handler;
import android.os.Looper;

import com.nd.hy.android.commons.bridge.MethodBridge;

/**
 * Asks the lesson fragment, on the main thread, to reload after progress or enrolment changed.
 */
public final class MethodBridgeUtil {
    public static final String REFRESH_AFTER_PROGRESS = "com.nd.hy.android.lesson.fragment.refreshAfterProgress";
    public static final String REFRESH_CATALOG = "com.nd.hy.android.lesson.fragment.refreshCatalog";

    private MethodBridgeUtil() {
    }

    public static void refreshAfterProgress() {
        callOnMain(REFRESH_AFTER_PROGRESS);
    }

    public static void refreshCatalog() {
        callOnMain(REFRESH_CATALOG);
    }

    private static void callOnMain(final String method) {
        // Posting defers the call even when the request is already on the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                MethodBridge.call(method);
            }
        });
    }
}
