package com.nd.hy.android.lesson.data.model;

/**
 * Progress of a web-page (URL) resource: 1 when it was watched.
 */
public class UrlReportBody {
    private int watched;

    /**
     * Gson sends the key watched. It is 0 until set.
     */
    public void setWatched(int watched) {
        this.watched = watched;
    }
}
