package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.model.UserLiveVo;

import rx.Observable;

/**
 * The user's live study session of a resource in a context, opened when there is none yet.
 */
public class CreateLiveSessionStore extends ElearningStore<UserLiveVo> {

    private CreateLiveSessionStore(Observable<UserLiveVo> call) {
        super(call);
    }

    public static CreateLiveSessionStore get(String resourceId, String contextId, String userId) {
        // The same /v1/sessions call as the other kinds. Only the kind "live" and the answer type
        // differ.
        return new CreateLiveSessionStore(ElearningApi.session("live", resourceId, contextId, userId, UserLiveVo.class));
    }
}
