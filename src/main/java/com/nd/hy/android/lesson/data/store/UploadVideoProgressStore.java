package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.model.CourseVideoProgress;

import rx.Observable;

/**
 * Reports progress to the older per-course endpoint; emits the server's answer.
 */
public class UploadVideoProgressStore extends ElearningStore<String> {

    private UploadVideoProgressStore(Observable<String> call) {
        super(call);
    }

    public static UploadVideoProgressStore get(CourseVideoProgress progress) {
        // The answer is parsed into a String. A null progress sends no body.
        return new UploadVideoProgressStore(ElearningApi.post("/v1/course_video_progress", progress, String.class));
    }
}
