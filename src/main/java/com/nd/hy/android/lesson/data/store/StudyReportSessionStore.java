package com.nd.hy.android.lesson.data.store;

import com.google.gson.JsonObject;
import com.nd.hy.android.lesson.data.model.StudyReportSession;

import rx.Observable;

/**
 * Opens a report session for the signed-in user; progress uploads carry its authorization.
 */
public class StudyReportSessionStore {

    public Observable<StudyReportSession> network() {
        return ElearningApi.post("/v1/report_sessions", new JsonObject(), StudyReportSession.class);
    }
}
