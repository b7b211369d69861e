package com.nd.hy.android.lesson.data.store;

import com.google.gson.JsonObject;
import com.nd.hy.android.lesson.data.model.StudyReportSession;

/**
 * Opens a report session for the signed-in user; progress uploads carry its authorization.
 */
public class StudyReportSessionStore extends ElearningStore<StudyReportSession> {

    public StudyReportSessionStore() {
        // Built here but sent only on subscription. The empty object is the whole body.
        super(ElearningApi.post("/v1/report_sessions", new JsonObject(), StudyReportSession.class));
    }
}
