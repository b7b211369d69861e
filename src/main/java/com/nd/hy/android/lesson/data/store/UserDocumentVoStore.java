package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.model.UserDocumentVo;

import rx.Observable;

/**
 * The user's document study session of a resource in a context, opened when there is none yet.
 */
public class UserDocumentVoStore extends ElearningStore<UserDocumentVo> {

    private UserDocumentVoStore(Observable<UserDocumentVo> call) {
        super(call);
    }

    public static UserDocumentVoStore get(String resourceId, String contextId, String userId) {
        // Kind "document". A null context or user id is left out of the request body.
        return new UserDocumentVoStore(ElearningApi.session("document", resourceId, contextId, userId, UserDocumentVo.class));
    }
}
