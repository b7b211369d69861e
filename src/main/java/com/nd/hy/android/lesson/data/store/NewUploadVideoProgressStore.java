package com.nd.hy.android.lesson.data.store;

import com.google.gson.JsonObject;
import com.nd.hy.android.lesson.data.model.UploadDataParam;

import java.util.List;

import rx.Observable;

/**
 * Reports video watching progress records to a study session, under a report session and the records' MAC.
 */
public class NewUploadVideoProgressStore extends ElearningStore<JsonObject> {

    private NewUploadVideoProgressStore(Observable<JsonObject> call) {
        super(call);
    }

    public static NewUploadVideoProgressStore get(String sessionId, String vSessionId, String macBody, List<UploadDataParam> records) {
        // The report session and MAC go as headers and the records as a JSON array body. The
        // answer is read as a JSON object.
        return new NewUploadVideoProgressStore(ElearningApi.upload(sessionId, vSessionId, macBody, records, JsonObject.class));
    }
}
