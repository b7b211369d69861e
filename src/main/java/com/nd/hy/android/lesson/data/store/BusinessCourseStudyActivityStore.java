/*
 * Wraps one GET of a user's study activity on a lesson resource of a course; each get call builds
 * the request, and it is sent only when network() is subscribed.
 */
package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.model.BusinessCourseStudyActivityVo;

import rx.Observable;

/**
 * The user's study activity on a course resource (its current study session, if any).
 */
public class BusinessCourseStudyActivityStore extends ElearningStore<BusinessCourseStudyActivityVo> {

    private BusinessCourseStudyActivityStore(Observable<BusinessCourseStudyActivityVo> call) {
        super(call);
    }

    /** {@code updateTime} 0 asks for the current activity. */
    public static BusinessCourseStudyActivityStore get(String courseId, String resourceId, int resourceType,
                                                       String lessonId, long updateTime, String userId) {
        // String ids go through enc, so reserved characters are percent-encoded and a null id
        // becomes the text null; resourceType and updateTime are appended as plain numbers.
        return new BusinessCourseStudyActivityStore(ElearningApi.get("/v1/courses/" + ElearningApi.enc(courseId)
                + "/study_activities?resource_id=" + ElearningApi.enc(resourceId) + "&resource_type=" + resourceType
                + "&lesson_id=" + ElearningApi.enc(lessonId) + "&update_time=" + updateTime
                + "&user_id=" + ElearningApi.enc(userId), BusinessCourseStudyActivityVo.class));
    }
}
