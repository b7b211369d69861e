package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.model.UserVideoVo;

import rx.Observable;

/**
 * The user's video study session of a resource in a context, opened when there is none yet.
 */
public class UserVideoVoStore extends ElearningStore<UserVideoVo> {

    private UserVideoVoStore(Observable<UserVideoVo> call) {
        super(call);
    }

    public static UserVideoVoStore get(String resourceId, String contextId, String userId) {
        // Kind "video". A null context or user id is left out of the request body.
        return new UserVideoVoStore(ElearningApi.session("video", resourceId, contextId, userId, UserVideoVo.class));
    }
}
