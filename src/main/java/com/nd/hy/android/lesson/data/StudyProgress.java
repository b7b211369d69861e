/*
 * Plain mutable holder of one progress segment, with a getter and setter per field and no
 * validation, so nothing here stops an end from being below its start.
 */
package com.nd.hy.android.lesson.data;

/**
 * A watched segment: from/to position and the wall time it was watched, all in seconds.
 */
public class StudyProgress {
    /**
     * The position pair and the time pair are set separately, and nothing links their lengths.
     */
    private int startPosition;
    private int endPosition;
    private int startTime;
    private int endTime;

    public int getStartPosition() {
        return startPosition;
    }

    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }

    public int getEndPosition() {
        return endPosition;
    }

    public void setEndPosition(int endPosition) {
        this.endPosition = endPosition;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }
}
