package com.nd.hy.android.lesson.core.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The course as the course-study page loaded it, handed to its plugins and to the players.
 * Status codes: 0 not logged in, 3 offline enrolment, 10 enrolment open (not joined), 11 not
 * started, 12 over, 23 joined.
 */
public class PlatformCourseInfo implements Serializable {
    private String courseId;
    /**
     * One of the codes above. Only 23 together with isAccessed lets the user study.
     */
    private int statusCode;
    private boolean isAccessed;
    /**
     * Starts empty rather than null.
     */
    private ExtendData exData = new ExtendData();
    private String contextId;
    /**
     * Starts empty. The getter returns this list itself, so changing it changes the course.
     */
    private ArrayList<PlatformResourceVo> catalog = new ArrayList<>();

    public String getCourseId() {
        return courseId;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /** Whether the user has joined the course. */
    public boolean getIsAccessed() {
        return isAccessed;
    }

    public ExtendData getExData() {
        return exData;
    }

    public String getContextId() {
        return contextId;
    }

    /** The course's resources in catalog order. */
    public List<PlatformResourceVo> getCatalog() {
        return catalog;
    }
}
