package com.nd.sdp.ele.android.video;

import android.os.Bundle;

import com.nd.sdp.ele.android.video.core.model.Video;

/**
 * The video player as its plugins see it. Times are in milliseconds.
 */
public interface VideoPlayer {
    Bundle getArguments();

    /** The player app's id (whose services get its notifications). */
    String getAppId();

    /**
     * The current position. getLength gives the total length.
     */
    long getTime();

    long getLength();

    Video getActiveVideo();

    void finish();
}
