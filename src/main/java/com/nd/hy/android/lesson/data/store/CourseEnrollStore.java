/*
 * Wraps one POST that enrols a user in a course; the user is identified only by the headers that
 * ElearningApi adds.
 */
package com.nd.hy.android.lesson.data.store;

import com.google.gson.JsonObject;

import rx.Observable;

/**
 * Joins the signed-in user to a course.
 */
public class CourseEnrollStore extends ElearningStore<JsonObject> {

    private CourseEnrollStore(Observable<JsonObject> call) {
        super(call);
    }

    public static CourseEnrollStore get(String courseId) {
        // The body is an empty JSON object, sent as {}, and any answer is kept as a raw
        // JsonObject.
        return new CourseEnrollStore(ElearningApi.post("/v1/courses/" + ElearningApi.enc(courseId) + "/enrollments", new JsonObject(), JsonObject.class));
    }
}
