package com.nd.sdp.ele.android.video.engine.model;

/**
 * What went wrong in the playback engine.
 */
public class ErrorInfo {
    /**
     * Set once at construction and never changed.
     */
    private final String message;

    public ErrorInfo(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
