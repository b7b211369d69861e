package com.nd.hy.android.lesson.utils;

/**
 * The "before action" the course was launched with: an action (e.g. a survey) that must be done
 * before its resources open. Empty when there is none.
 */
public final class CourseLaunchUtil {
    /**
     * Process-wide and kept until the next launch sets it. A launch with nulls clears the previous
     * course's action.
     */
    private static String sBeforeActionSource;
    private static String sBeforeActionId;

    private CourseLaunchUtil() {
    }

    /** Set by the launch of the course-study page (a host): the page's before action, or nulls. */
    public static void setBeforeAction(String source, String id) {
        sBeforeActionSource = source;
        sBeforeActionId = id;
    }

    public static String getBeforeActionSource() {
        return sBeforeActionSource;
    }

    public static String getBeforeActionId() {
        return sBeforeActionId;
    }
}
