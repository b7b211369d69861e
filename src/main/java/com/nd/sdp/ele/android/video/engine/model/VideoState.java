package com.nd.sdp.ele.android.video.engine.model;

/**
 * The playback engine's state.
 */
public enum VideoState {
    /**
     * Error is a state of its own, separate from Finish.
     */
    Playing, Pause, Finish, Error
}
