package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.model.UsableCoinCertificateStatus;

import rx.Observable;

/**
 * Whether the signed-in user holds a coin certificate that unlocks a chapter of a course.
 */
public class CourseUsableCoinQueryStore extends ElearningStore<UsableCoinCertificateStatus> {

    private CourseUsableCoinQueryStore(Observable<UsableCoinCertificateStatus> call) {
        super(call);
    }

    public static CourseUsableCoinQueryStore get(String courseId, String chapterId) {
        // Both ids are URL-encoded. A null chapter id is sent as the text "null" rather than left
        // out.
        return new CourseUsableCoinQueryStore(ElearningApi.get("/v1/courses/" + ElearningApi.enc(courseId) + "/usable_coin_certificates?chapter_id="
                + ElearningApi.enc(chapterId), UsableCoinCertificateStatus.class));
    }
}
