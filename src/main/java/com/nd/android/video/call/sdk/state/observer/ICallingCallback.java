package com.nd.android.video.call.sdk.state.observer;

/**
 * Told of an incoming one-to-one call; type 2 is video, others voice.
 */
public interface ICallingCallback {

    /**
     * selfUid is this user's uid, and peerUid is the caller's.
     */
    void rcvCalling(String selfUid, String peerUid, int type);
}
