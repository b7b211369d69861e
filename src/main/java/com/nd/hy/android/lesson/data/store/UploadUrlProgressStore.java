package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.model.UrlReportBody;
import com.nd.hy.android.lesson.data.model.UserUrlVo;

import java.util.List;

import rx.Observable;

/**
 * Reports a web-page (URL) resource's progress to its study session.
 */
public class UploadUrlProgressStore {
    private final String sessionId;
    private final String vSessionId;
    private final String macBody;
    private final List<UrlReportBody> bodies;

    private UploadUrlProgressStore(String sessionId, String vSessionId, String macBody, List<UrlReportBody> bodies) {
        this.sessionId = sessionId;
        this.vSessionId = vSessionId;
        this.macBody = macBody;
        this.bodies = bodies;
    }

    public static UploadUrlProgressStore get(String sessionId, String vSessionId, String macBody, List<UrlReportBody> bodies) {
        return new UploadUrlProgressStore(sessionId, vSessionId, macBody, bodies);
    }

    public Observable<UserUrlVo> network() {
        return ElearningApi.upload(sessionId, vSessionId, macBody, bodies, UserUrlVo.class);
    }
}
