/*
 * Holds a video's fixed id, title and url, plus a last position in milliseconds that can be
 * changed.
 */
package com.nd.sdp.ele.android.video.core.model;

/**
 * A video the player plays; the last position is in milliseconds.
 */
public class Video {
    private final String videoId;
    private final String title;
    private final String videoUrl;
    /**
     * Not final and not set by the constructor, so it is 0 until setLastPosition is called.
     */
    private long lastPosition;

    public Video(String videoId, String title, String videoUrl) {
        this.videoId = videoId;
        this.title = title;
        this.videoUrl = videoUrl;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public long getLastPosition() {
        return lastPosition;
    }

    public void setLastPosition(long lastPosition) {
        this.lastPosition = lastPosition;
    }
}
