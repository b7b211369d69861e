package com.nd.smartcan.commons.util.logger;

import android.util.Log;

/**
 * Log wrapper; a null message is logged as "null".
 */
public final class Logger {
    private Logger() {
    }

    public static void i(String tag, String msg) {
        // Each call writes one line to the Android log at the method's level.
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }
}
