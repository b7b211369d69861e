/*
 * Keeps the listeners in a copy-on-write set and dispatches completion, progress and error calls
 * to each of them on the caller's thread. For DownloadManager, that caller is the download thread.
 */
package com.nd.android.sdp.dm.observer;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The download listeners; each is told of every download, by its url.
 */
public class DownloadObserver {

    public interface OnDownloadLisener {
        void onPause(String url);

        void onComplete(String url);

        void onProgress(String url, long downloadSize, long fileSize);

        void onCancel(String url);

        void onError(String url, int httpState);
    }

    /**
     * Copy-on-write lets listeners be added or removed from any thread, even during a dispatch,
     * which goes on over a snapshot. Adding the same listener twice keeps one entry.
     */
    private final Set<OnDownloadLisener> listeners = new CopyOnWriteArraySet<>();

    public void add(OnDownloadLisener listener) {
        listeners.add(listener);
    }

    public void remove(OnDownloadLisener listener) {
        listeners.remove(listener);
    }

    public void onComplete(String url) {
        for (OnDownloadLisener listener : listeners) {
            listener.onComplete(url);
        }
    }

    public void onProgress(String url, long downloadSize, long fileSize) {
        for (OnDownloadLisener listener : listeners) {
            listener.onProgress(url, downloadSize, fileSize);
        }
    }

    public void onError(String url, int httpState) {
        for (OnDownloadLisener listener : listeners) {
            listener.onError(url, httpState);
        }
    }
}
