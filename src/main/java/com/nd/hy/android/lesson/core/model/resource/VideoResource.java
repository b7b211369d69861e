package com.nd.hy.android.lesson.core.model.resource;

import com.nd.hy.android.lesson.core.model.ExtendData;

import java.io.Serializable;

/**
 * A video resource: its length in seconds as the server knows it, and its rules
 * ({@code video_report_status}, {@code video_report_interval}, {@code videoresource_drawable},
 * {@code videoresource_drawable_pos}) in its extra data.
 */
public class VideoResource implements Serializable {
    /**
     * Fixed at construction. The rules go in exData, which starts empty and is changed in place.
     */
    private final long duration;
    private final ExtendData exData = new ExtendData();

    public VideoResource(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    public ExtendData getExData() {
        return exData;
    }
}
