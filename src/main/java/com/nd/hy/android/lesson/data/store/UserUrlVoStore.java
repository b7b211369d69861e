package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.model.UserUrlVo;
import com.nd.hy.android.lesson.utils.UCManagerUtil;

import rx.Observable;

/**
 * The signed-in user's study session of a web-page (URL) resource in a context, opened when there is none yet.
 */
public class UserUrlVoStore extends ElearningStore<UserUrlVo> {

    private UserUrlVoStore(Observable<UserUrlVo> call) {
        super(call);
    }

    public static UserUrlVoStore get(String resourceId, String contextId) {
        // The user id is read when get is called, not at subscription. A guest's null id leaves
        // user_id out of the body.
        return new UserUrlVoStore(ElearningApi.session("url", resourceId, contextId, UCManagerUtil.getUserId(), UserUrlVo.class));
    }
}
