package com.nd.hy.android.lesson.data.model;

/**
 * The user's study activity on a course resource: the study session it reports to, if any.
 */
public class BusinessCourseStudyActivityVo {
    private String currentSessionId;

    /**
     * Null when the answer has no current session.
     */
    public String getCurrentSessionId() {
        return currentSessionId;
    }
}
