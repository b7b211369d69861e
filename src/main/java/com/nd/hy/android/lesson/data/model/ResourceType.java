package com.nd.hy.android.lesson.data.model;

/**
 * The kinds of course resources the lesson plugins handle.
 */
public enum ResourceType {
    /**
     * Adding or reordering constants changes their ordinal() values.
     */
    LESSON_VIDEO, LESSON_NDR_VIDEO, LESSON_DOCUMENT, LESSON_NDR_DOCUMENT, LESSON_URL, LESSON_LIVE, LESSON_LIVE_RECORD_READY
}
