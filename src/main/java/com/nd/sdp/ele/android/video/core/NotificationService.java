package com.nd.sdp.ele.android.video.core;

import com.nd.hy.android.error.log.model.UploadErrorMessage;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The video SDK's notifications of one player app: its plugins report video errors here and the
 * error-log uploader that listens gets them.
 */
public class NotificationService {
    private static final Map<String, NotificationService> sServices = new ConcurrentHashMap<>();
    private final List<OnVideoErrorListener> mListeners = new CopyOnWriteArrayList<>();

    public interface OnVideoErrorListener {
        void onVideoError(UploadErrorMessage message);
    }

    public static NotificationService get(String appId) {
        NotificationService service = sServices.get(appId);
        if (service == null) {
            sServices.put(appId, service = new NotificationService());
        }
        return service;
    }

    public void addOnVideoErrorListener(OnVideoErrorListener listener) {
        mListeners.add(listener);
    }

    public void removeOnVideoErrorListener(OnVideoErrorListener listener) {
        mListeners.remove(listener);
    }

    public void onVideoError(UploadErrorMessage message) {
        for (OnVideoErrorListener listener : mListeners) {
            listener.onVideoError(message);
        }
    }
}
