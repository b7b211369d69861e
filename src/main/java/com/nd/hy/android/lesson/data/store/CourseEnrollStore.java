package com.nd.hy.android.lesson.data.store;

import com.google.gson.JsonObject;

import rx.Observable;

/**
 * Joins the signed-in user to a course.
 */
public class CourseEnrollStore {
    private final String courseId;

    private CourseEnrollStore(String courseId) {
        this.courseId = courseId;
    }

    public static CourseEnrollStore get(String courseId) {
        return new CourseEnrollStore(courseId);
    }

    public Observable<JsonObject> network() {
        return ElearningApi.post("/v1/courses/" + ElearningApi.enc(courseId) + "/enrollments", new JsonObject(), JsonObject.class);
    }
}
