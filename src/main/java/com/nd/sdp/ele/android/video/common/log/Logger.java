/*
 * Writes exceptions to the Android warning log under one fixed tag.
 */
package com.nd.sdp.ele.android.video.common.log;

import android.util.Log;

/**
 * The video SDK's log.
 */
public final class Logger {
    private static final String TAG = "VideoSdk";

    /**
     * Private, so the class is never instantiated; callers use only its static method.
     */
    private Logger() {
    }

    public static void printStackTrace(Exception e) {
        Log.w(TAG, e);
    }
}
