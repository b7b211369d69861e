package com.nd.hy.android.lesson.data.store;

import com.google.gson.JsonObject;
import com.nd.hy.android.lesson.data.model.LiveUploadDataParam;

import java.util.List;

import rx.Observable;

/**
 * Reports live progress records to a study session, under a report session and the records' MAC.
 */
public class UploadLiveProgressStore extends ElearningStore<JsonObject> {

    private UploadLiveProgressStore(Observable<JsonObject> call) {
        super(call);
    }

    public static UploadLiveProgressStore get(String sessionId, String vSessionId, String macBody, List<LiveUploadDataParam> records) {
        // Each record also carries its live type. The headers and the JSON object answer match the
        // other uploads.
        return new UploadLiveProgressStore(ElearningApi.upload(sessionId, vSessionId, macBody, records, JsonObject.class));
    }
}
