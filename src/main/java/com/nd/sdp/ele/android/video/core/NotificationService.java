package com.nd.sdp.ele.android.video.core;

import android.util.Log;

import com.google.gson.Gson;
import com.nd.hy.android.error.log.model.UploadErrorMessage;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The video SDK's notifications of one player app: its plugins report video errors here, and the
 * log carries them to the error-log uploader (not in this app).
 */
public class NotificationService {
    private static final String TAG = "NotificationService";
    /**
     * One service per app id, kept for the life of the process and shared across threads.
     */
    private static final Map<String, NotificationService> sServices = new ConcurrentHashMap<>();
    private final String mAppId;

    private NotificationService(String appId) {
        mAppId = appId;
    }

    /**
     * Creates the service on first use for an app id and returns the stored one after that.
     */
    public static NotificationService get(String appId) {
        NotificationService service = sServices.get(appId);
        if (service == null) {
            sServices.put(appId, service = new NotificationService(appId));
        }
        return service;
    }

    public void onVideoError(UploadErrorMessage message) {
        // Gson turns the whole message into JSON, so every field of the report ends up in the
        // warning.
        Log.w(TAG, "video error in " + mAppId + ": " + new Gson().toJson(message));
    }
}
