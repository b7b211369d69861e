package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.model.UsableCoinCertificateStatus;

import rx.Observable;

/**
 * Whether the signed-in user holds a coin certificate that unlocks a chapter of a course.
 */
public class CourseUsableCoinQueryStore {
    private final String courseId;
    private final String chapterId;

    private CourseUsableCoinQueryStore(String courseId, String chapterId) {
        this.courseId = courseId;
        this.chapterId = chapterId;
    }

    public static CourseUsableCoinQueryStore get(String courseId, String chapterId) {
        return new CourseUsableCoinQueryStore(courseId, chapterId);
    }

    public Observable<UsableCoinCertificateStatus> network() {
        return ElearningApi.get("/v1/courses/" + ElearningApi.enc(courseId) + "/usable_coin_certificates?chapter_id="
                + ElearningApi.enc(chapterId), UsableCoinCertificateStatus.class);
    }
}
