package com.nd.android.video.sdk.event;

/**
 * The states of a one-to-one call, as the call manager accepts them.
 */
public interface ITelCallEvent {

    /** We call: the channel is being joined. */
    void onCallOutgoing(String channelId);

    /** We answer an incoming call on the channel. */
    void onCallIncoming(String channelId, boolean isVideo, Object extra);

    /** The peer is in the channel: the call is talking. */
    void onCallTalking(int peerUid);

    /** The call ended; didTerm is true when this side hung up. */
    void onCallTermed(boolean didTerm);

    /** The peer turned its camera off (muted) or on. */
    void onPeerMuteVideo(String peerUid, boolean muted);
}
