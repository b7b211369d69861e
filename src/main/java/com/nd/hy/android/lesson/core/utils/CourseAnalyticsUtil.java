package com.nd.hy.android.lesson.core.utils;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * Course analytics points, sent as the app event the analytics component records.
 */
public final class CourseAnalyticsUtil {
    /**
     * One app event carries every point, and event_id tells the points apart.
     */
    public static final String EVENT_ANALYTICS = "ele_analytics_event";

    private CourseAnalyticsUtil() {
    }

    /** A resource of the course was previewed. */
    public static void ele2CoursePreview(String resourceId, String courseId) {
        MapScriptable<String, Object> param = point("ele2_course_preview");
        param.put("resource_id", resourceId);
        param.put("course_id", courseId);
        send(param);
    }

    /** The user asked to enroll. */
    public static void ele2CourseApply() {
        send(point("ele2_course_apply"));
    }

    private static MapScriptable<String, Object> point(String id) {
        MapScriptable<String, Object> param = new MapScriptable<>();
        // event_id names the analytics point; the other keys carry its values.
        param.put("event_id", id);
        return param;
    }

    private static void send(MapScriptable<String, Object> param) {
        // Uses the application context, so points can be sent without an activity.
        AppFactory.instance().triggerEvent(AppContextUtil.getContext(), EVENT_ANALYTICS, param);
    }
}
