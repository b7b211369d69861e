package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.model.CourseVideoProgress;

import rx.Observable;

/**
 * Reports progress to the older per-course endpoint; emits the server's answer.
 */
public class UploadNdrVideoProgressStore extends ElearningStore<String> {

    private UploadNdrVideoProgressStore(Observable<String> call) {
        super(call);
    }

    public static UploadNdrVideoProgressStore get(CourseVideoProgress progress) {
        // The answer is parsed into a String. A null progress sends no body.
        return new UploadNdrVideoProgressStore(ElearningApi.post("/v1/course_ndr_video_progress", progress, String.class));
    }
}
