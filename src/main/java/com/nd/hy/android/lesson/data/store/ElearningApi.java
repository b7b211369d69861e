/*
 * Turns each store's request into a deferred Observable. get, post, session and upload only fix
 * the method, path, body and headers, and call wraps execute in Observable.defer, so the HTTP
 * exchange runs on every subscription, on the subscribing thread. execute adds the user id and
 * extra headers, writes any JSON body and parses the answer with one shared Gson. Status 400 and
 * above becomes a BizException, and a network failure becomes a RuntimeException that wraps the
 * IOException.
 */
package com.nd.hy.android.lesson.data.store;

import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.nd.android.smartcan.network.NetworkRequest;
import com.nd.hy.android.frame.ElearningConfigs;
import com.nd.hy.android.lesson.data.exception.BizException;
import com.nd.hy.android.lesson.utils.UCManagerUtil;
import com.nd.sdp.android.uc.client.rest.elearning.ElearningConfigsHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.functions.Func0;

/**
 * The e-learning API client of the stores: JSON over HTTP at {@link ElearningConfigs#getApiHost()},
 * as the signed-in user. Each call is an Observable that sends the request when subscribed and
 * emits the parsed answer once; an error answer ({@code {"code", "message"}}) is a BizException.
 */
final class ElearningApi {
    private static final Gson GSON = new Gson();

    private ElearningApi() {
    }

    /**
     * String.valueOf lets numbers through and turns null into the text null before encoding.
     */
    static String enc(Object value) {
        return Uri.encode(String.valueOf(value));
    }

    static <T> Observable<T> get(String path, Class<T> type) {
        return call("GET", path, null, new HashMap<String, String>(), type);
    }

    static <T> Observable<T> post(String path, Object body, Class<T> type) {
        return call("POST", path, body, new HashMap<String, String>(), type);
    }

    /** The user's study session of a resource, opened when there is none yet. */
    static <T> Observable<T> session(String kind, String resourceId, String contextId, String userId, Class<T> type) {
        Map<String, String> body = new HashMap<>();
        body.put("kind", kind);
        body.put("resource_id", resourceId);
        body.put("context_id", contextId);
        body.put("user_id", userId);
        return post("/v1/sessions", body, type);
    }

    /** Progress records for a study session, under the report session and the body's MAC. */
    static <T> Observable<T> upload(String sessionId, String vSessionId, String macBody, Object records, Class<T> type) {
        // Either header may be null; execute skips null values, so a missing report session is
        // left out rather than sent empty.
        Map<String, String> headers = new HashMap<>();
        headers.put("X-Report-Session", vSessionId);
        headers.put("X-Mac-Body", macBody);
        return call("POST", "/v1/sessions/" + enc(sessionId) + "/progress", records, headers, type);
    }

    private static <T> Observable<T> call(final String method, final String path, final Object body,
                                          final Map<String, String> headers, final Class<T> type) {
        return Observable.defer(new Func0<Observable<T>>() {
            @Override
            public Observable<T> call() {
                try {
                    // Exceptions thrown here, BizException included, reach the subscriber as
                    // onError through defer.
                    return Observable.just(execute(method, path, body, headers, type));
                } catch (IOException e) {
                    throw new RuntimeException("e-learning API unreachable: " + path, e);
                }
            }
        });
    }

    private static <T> T execute(String method, String path, Object body, Map<String, String> headers, Class<T> type)
            throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(ElearningConfigs.getApiHost() + path).openConnection();
        try {
            connection.setRequestMethod(method);
            // A guest has no user id, so the request goes without X-User-Id.
            if (UCManagerUtil.getUserId() != null) {
                connection.setRequestProperty("X-User-Id", UCManagerUtil.getUserId());
            }
            // The map is handed to the configs helper before it is copied to the connection, so
            // whatever it holds after this call is what gets sent.
            ElearningConfigsHelper.onRebuildHeaders(new NetworkRequest(), headers);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                if (header.getValue() != null) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            // GET passes a null body, so nothing is written and doOutput stays off.
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = connection.getResponseCode();
            // Below 400 the answer comes from the input stream; from 400 the error stream holds
            // the server's error JSON.
            String answer = read(status < 400 ? connection.getInputStream() : connection.getErrorStream());
            if (status >= 400) {
                JsonObject error = GSON.fromJson(answer, JsonObject.class);
                // code must be present in the error JSON; a missing message gives a null exception
                // message.
                throw new BizException(error.get("code").getAsString(),
                        error.has("message") ? error.get("message").getAsString() : null);
            }
            return GSON.fromJson(answer, type);
        } finally {
            // Runs on success and on every exception, so each call releases its connection.
            connection.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Copies in 4 KB chunks until end of stream, then decodes all the bytes at once as UTF-8,
        // so a multibyte character split across chunks stays whole.
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
