package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.model.UrlReportBody;
import com.nd.hy.android.lesson.data.model.UserUrlVo;

import java.util.List;

import rx.Observable;

/**
 * Reports web page progress records to a study session, under a report session and the records' MAC.
 */
public class UploadUrlProgressStore extends ElearningStore<UserUrlVo> {

    private UploadUrlProgressStore(Observable<UserUrlVo> call) {
        super(call);
    }

    public static UploadUrlProgressStore get(String sessionId, String vSessionId, String macBody, List<UrlReportBody> records) {
        // Unlike the other uploads, the answer is read as a UserUrlVo. The headers and array body
        // are the same.
        return new UploadUrlProgressStore(ElearningApi.upload(sessionId, vSessionId, macBody, records, UserUrlVo.class));
    }
}
