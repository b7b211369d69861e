package com.nd.hy.android.lesson.data.model;

/**
 * A report session: its authorization goes with every progress upload.
 */
public class StudyReportSession {
    private String authorization;

    public String getAuthorization() {
        // Null when the answer carries no authorization.
        return authorization;
    }
}
