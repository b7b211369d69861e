package com.nd.common.utils;

import android.util.Log;

/**
 * The component's log: debug and error lines; a null message logs as "null".
 */
public class DebugUtils {

    public static void logd(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void loges(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void loges(String tag, Throwable e) {
        // The throwable's text becomes the message, and its stack trace follows it.
        Log.e(tag, String.valueOf(e), e);
    }
}
