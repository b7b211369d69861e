package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.model.CourseDocProgress;

import rx.Observable;

/**
 * Reports progress to the older per-course endpoint; emits the server's answer.
 */
public class UploadDocProgressStore extends ElearningStore<String> {

    private UploadDocProgressStore(Observable<String> call) {
        super(call);
    }

    public static UploadDocProgressStore get(CourseDocProgress progress) {
        // The answer is parsed into a String. A null progress sends no body.
        return new UploadDocProgressStore(ElearningApi.post("/v1/course_doc_progress", progress, String.class));
    }
}
