package com.nd.android.syncdoc.sdk.observer;

/**
 * Told the sync-doc messages of the joined session (page changes, close, exit...).
 */
public interface ISyncDocObserver {

    /**
     * msg is the raw JSON. Member calls, file-list changes and the user's own messages are never
     * passed here.
     */
    void onSyncDocMsg(String cmd, String msg);
}
