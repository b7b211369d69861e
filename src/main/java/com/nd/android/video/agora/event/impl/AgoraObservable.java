package com.nd.android.video.agora.event.impl;

import com.nd.android.video.agora.manager.impl.AgoraTelCallManager;
import com.nd.android.video.sdk.event.ITelCallEvent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the engine's call events to the one-to-one call managers and, when a manager accepts
 * one (it is in a call), fires it to the ITelCallEvent listeners. Runs on the engine's callback
 * thread; events of users that are not in a call (conference traffic) are dropped by the managers.
 */
public enum AgoraObservable {
    /**
     * Enum singleton: one instance per class loader, created once and thread-safely by the JVM.
     */
    instance;

    /**
     * Copy-on-write lets the engine callback thread iterate while managers or listeners are added
     * or removed on other threads.
     */
    private final List<AgoraTelCallManager> mManagers = new CopyOnWriteArrayList<>();
    private final List<ITelCallEvent> mListeners = new CopyOnWriteArrayList<>();

    public void addTelCallManager(AgoraTelCallManager manager) {
        // A manager added twice keeps one entry, so it gets each event once.
        if (!mManagers.contains(manager)) {
            mManagers.add(manager);
        }
    }

    public void addTelCallListener(ITelCallEvent listener) {
        // Null is ignored and a repeated add keeps one entry, so each listener hears each event
        // once.
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeTelCallListener(ITelCallEvent listener) {
        mListeners.remove(listener);
    }

    /** Fired by the calling manager itself, which has set its own state. */
    public void callDelegateOutgoing(String channelId) {
        for (ITelCallEvent listener : mListeners) {
            listener.onCallOutgoing(channelId);
        }
    }

    /** Fired by the answering manager itself, which has set its own state. */
    public void callDelegateIncoming(String channelId, boolean isVideo, Object extra) {
        for (ITelCallEvent listener : mListeners) {
            listener.onCallIncoming(channelId, isVideo, extra);
        }
    }

    public void onJoinChannelSuccess() {
        for (AgoraTelCallManager manager : mManagers) {
            manager.onJoinChannelSuccess();
        }
    }

    /** A user joined a channel: the peer of each calling manager other than that user's own. */
    public void callDelegateTalking(int uid) {
        for (AgoraTelCallManager manager : mManagers) {
            // uid 42 is compared as "42", so the manager whose own user joined is skipped. A
            // listener hears onCallTalking once for each manager that accepts the uid.
            if (!String.valueOf(uid).equals(manager.getCurrentUserId()) && manager.callDelegateTalking(uid)) {
                for (ITelCallEvent listener : mListeners) {
                    listener.onCallTalking(uid);
                }
            }
        }
    }

    /** A user left the channel: the call of each manager talking with that user ends. */
    public void callDelegateTermed(int uid) {
        for (AgoraTelCallManager manager : mManagers) {
            manager.callDelegatePeerOffline(uid);
        }
    }

    /** The manager's call ended: told once, with whether this side hung up. */
    public void callTermed(AgoraTelCallManager manager) {
        // Checking isCalling first means a second report of the same ended call tells no listener.
        if (manager.isCalling()) {
            boolean didTerm = manager.callDelegateTermed();
            for (ITelCallEvent listener : mListeners) {
                listener.onCallTermed(didTerm);
            }
        }
    }

    public void callPeerMuteVideo(String uid, boolean muted) {
        for (AgoraTelCallManager manager : mManagers) {
            if (manager.peerMuteVideo(uid, muted)) {
                for (ITelCallEvent listener : mListeners) {
                    listener.onPeerMuteVideo(uid, muted);
                }
            }
        }
    }
}
