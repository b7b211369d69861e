package com.nd.android.syncdoc.sdk.observer;

import com.nd.android.syncdoc.sdk.LinkParameter;

/**
 * Prepares the document store when a sync-doc session is joined.
 */
public interface IInitSyncDocObserver {

    /**
     * Called after the session is set, with only this user marked as in it.
     */
    void onJoin(LinkParameter param);
}
