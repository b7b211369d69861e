package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.model.UserUrlVo;
import com.nd.hy.android.lesson.utils.UCManagerUtil;

import rx.Observable;

/**
 * The signed-in user's study session of a web-page (URL) resource in a context.
 */
public class UserUrlVoStore {
    private final String resourceId;
    private final String contextId;

    private UserUrlVoStore(String resourceId, String contextId) {
        this.resourceId = resourceId;
        this.contextId = contextId;
    }

    public static UserUrlVoStore get(String resourceId, String contextId) {
        return new UserUrlVoStore(resourceId, contextId);
    }

    public Observable<UserUrlVo> network() {
        return ElearningApi.session("url", resourceId, contextId, UCManagerUtil.getUserId(), UserUrlVo.class);
    }
}
