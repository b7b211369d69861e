package com.nd.hy.android.lesson.model;

import com.nd.hy.android.lesson.data.StudyProgress;

/**
 * A page read: the page span and when (seconds), by whom, in which course resource.
 */
public class ReadStudyProgressRecord extends StudyProgress {
    /**
     * Plain holders with no checks: any of the three ids stays null until set.
     */
    private String userId;
    private String courseId;
    private String resourceId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }
}
