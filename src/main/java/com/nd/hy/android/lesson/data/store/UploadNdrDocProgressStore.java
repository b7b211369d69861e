package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.model.CourseDocProgress;

import rx.Observable;

/**
 * Reports progress to the older per-course endpoint; emits the server's answer.
 */
public class UploadNdrDocProgressStore extends ElearningStore<String> {

    private UploadNdrDocProgressStore(Observable<String> call) {
        super(call);
    }

    public static UploadNdrDocProgressStore get(CourseDocProgress progress) {
        // The answer is parsed into a String. A null progress sends no body.
        return new UploadNdrDocProgressStore(ElearningApi.post("/v1/course_ndr_doc_progress", progress, String.class));
    }
}
