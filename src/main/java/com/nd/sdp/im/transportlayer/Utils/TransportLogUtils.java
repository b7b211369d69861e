package com.nd.sdp.im.transportlayer.Utils;

import android.util.Log;

/**
 * Logging of the transport layer.
 */
public class TransportLogUtils {
    /**
     * An error worth reporting: it goes to the error log.
     */
    public static void UploadLogE(String tag, String msg) {
        // Writes only to logcat, at error level.
        Log.e(tag, msg);
    }
}
