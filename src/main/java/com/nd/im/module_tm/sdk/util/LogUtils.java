package com.nd.im.module_tm.sdk.util;

import android.util.Log;

/**
 * Logging of the timer-message module.
 */
public class LogUtils {
    public static void debug(String tag, String msg) {
        // Always at debug level, under the caller's tag.
        Log.d(tag, msg);
    }
}
