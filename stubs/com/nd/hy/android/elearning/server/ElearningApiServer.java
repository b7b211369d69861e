/*
 * STAND-IN for the e-learning API server (courses, enrolment, coin certificates, study sessions and
 * learning progress): a small HTTP server on loopback (the app reads its address from the setting
 * "elearning" of the "servers" preferences) that keeps what its callers send and answers from what
 * it holds. Written from the lesson stores' calls only.
 */
package com.nd.hy.android.elearning.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class ElearningApiServer {
    private static final String PROGRESS_API = "ELEARNING-LEARNING-PROGRESS-API/";
    private static final Pattern COURSE_IN_CONTEXT = Pattern.compile("businesscourse_2:([^.]+)");

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final Map<String, String> macKeys = new HashMap<>();
    private final Set<String> hangUpForbidden = new HashSet<>();
    private final Map<String, Set<String>> enrolments = new HashMap<>();
    private final Map<String, Integer> coinCertificates = new HashMap<>();
    private final Map<String, String> reportSessions = new HashMap<>();
    private final Map<String, Session> sessions = new LinkedHashMap<>();
    private final List<String> bizTypes = new ArrayList<>();

    private static class Session {
        String id;
        String key;
        String courseId;
        String resourceId;
        String userId;
        final List<JsonObject> progress = new ArrayList<>();
    }

    public ElearningApiServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/v1/", this::handle);
        server.start();
    }

    /** The address callers are pointed at. */
    public String getUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** A user-centre account: its id and the key its requests are signed with. */
    public synchronized void addUser(String userId, String macKey) {
        macKeys.put(userId, macKey);
    }

    /** Set when the course found the learner away (hang-up): progress is then refused. */
    public synchronized void setHangUpForbidden(String courseId, boolean forbidden) {
        if (forbidden) {
            hangUpForbidden.add(courseId);
        } else {
            hangUpForbidden.remove(courseId);
        }
    }

    public synchronized void addCoinCertificates(String userId, int count) {
        coinCertificates.put(userId, count + coinCertificates.getOrDefault(userId, 0));
    }

    public synchronized boolean isEnrolled(String courseId, String userId) {
        return enrolments.getOrDefault(courseId, new HashSet<String>()).contains(userId);
    }

    /** Every progress record the user reported for the resource, in order. */
    public synchronized List<JsonObject> progressOf(String userId, String resourceId) {
        List<JsonObject> records = new ArrayList<>();
        for (Session session : sessions.values()) {
            if (session.userId.equals(userId) && session.resourceId.equals(resourceId)) {
                records.addAll(session.progress);
            }
        }
        return records;
    }

    /** The sdp-biz-type header of each request, in order (null where it had none). */
    public synchronized List<String> bizTypes() {
        return new ArrayList<>(bizTypes);
    }

    private void handle(HttpExchange exchange) throws IOException {
        synchronized (this) {
            bizTypes.add(exchange.getRequestHeaders().getFirst("sdp-biz-type"));
        }
        int status = 200;
        Object answer;
        try {
            answer = route(exchange.getRequestMethod(), exchange.getRequestURI().getRawPath(),
                    query(exchange.getRequestURI().getRawQuery()), exchange.getRequestHeaders().getFirst("X-User-Id"),
                    exchange, read(exchange.getRequestBody()));
        } catch (ApiError e) {
            status = e.status;
            JsonObject error = new JsonObject();
            error.addProperty("code", e.code);
            error.addProperty("message", e.getMessage());
            answer = error;
        }
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized Object route(String method, String path, Map<String, String> query, String userId,
                                      HttpExchange exchange, String body) throws ApiError {
        String[] parts = path.substring(1).split("/");
        JsonObject answer = new JsonObject();
        if (userId == null || !macKeys.containsKey(userId)) {
            throw new ApiError(401, "ELEARNING-API/UNAUTHORIZED", "not signed in");
        }
        if (parts.length == 4 && parts[1].equals("courses")) {
            String courseId = decode(parts[2]);
            if (method.equals("POST") && parts[3].equals("enrollments")) {
                enrolments.computeIfAbsent(courseId, k -> new HashSet<>()).add(userId);
                return answer;
            }
            if (parts[3].equals("usable_coin_certificates")) {
                answer.addProperty("hasUsableCoinCert", coinCertificates.getOrDefault(userId, 0) > 0);
                return answer;
            }
            if (parts[3].equals("study_activities")) {
                for (Session session : sessions.values()) {
                    if (session.courseId.equals(courseId) && session.resourceId.equals(query.get("resource_id"))
                            && session.userId.equals(query.get("user_id"))) {
                        answer.addProperty("currentSessionId", session.id);
                    }
                }
                return answer;
            }
        }
        if (method.equals("POST") && path.equals("/v1/report_sessions")) {
            String authorization = UUID.randomUUID().toString();
            reportSessions.put(authorization, userId);
            answer.addProperty("authorization", authorization);
            return answer;
        }
        if (method.equals("POST") && path.equals("/v1/sessions")) {
            return openSession(gson.fromJson(body, JsonObject.class), userId);
        }
        if (method.equals("POST") && parts.length == 4 && parts[1].equals("sessions") && parts[3].equals("progress")) {
            return progress(sessions.get(decode(parts[2])), exchange.getRequestHeaders().getFirst("X-Report-Session"),
                    exchange.getRequestHeaders().getFirst("X-Mac-Body"), body);
        }
        throw new ApiError(404, "ELEARNING-API/NOT_FOUND", path);
    }

    private JsonObject openSession(JsonObject request, String caller) throws ApiError {
        String userId = request.has("user_id") ? request.get("user_id").getAsString() : caller;
        String contextId = request.get("context_id").getAsString();
        Matcher course = COURSE_IN_CONTEXT.matcher(contextId);
        if (!course.find()) {
            throw new ApiError(400, PROGRESS_API + "INVALID_CONTEXT", contextId);
        }
        String key = request.get("kind").getAsString() + "|" + contextId + "|" + userId + "|"
                + request.get("resource_id").getAsString();
        Session found = null;
        for (Session session : sessions.values()) {
            if (session.key.equals(key)) {
                found = session;
            }
        }
        if (found == null) {
            found = new Session();
            found.id = UUID.randomUUID().toString();
            found.key = key;
            found.courseId = course.group(1);
            found.resourceId = request.get("resource_id").getAsString();
            found.userId = userId;
            sessions.put(found.id, found);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("id", found.id);
        return answer;
    }

    private JsonObject progress(Session session, String authorization, String macBody, String body) throws ApiError {
        if (session == null) {
            throw new ApiError(404, PROGRESS_API + "SESSION_NOT_FOUND", "no such study session");
        }
        if (authorization == null || !session.userId.equals(reportSessions.get(authorization))) {
            throw new ApiError(401, PROGRESS_API + "HANG_UP_FORBIDDEN_TIME_OUT", "report session timed out");
        }
        if (!mac(macKeys.get(session.userId), body).equals(macBody)) {
            throw new ApiError(401, PROGRESS_API + "INVALID_MAC", "body signature does not match");
        }
        if (hangUpForbidden.contains(session.courseId)) {
            throw new ApiError(403, PROGRESS_API + "HANG_UP_FORBIDDEN_FAILED", "hang-up is forbidden");
        }
        for (JsonElement record : gson.fromJson(body, JsonArray.class)) {
            session.progress.add(record.getAsJsonObject());
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("id", session.id);
        return answer;
    }

    private static String mac(String key, String body) throws ApiError {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return Base64.getEncoder().encodeToString(mac.doFinal(body.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new ApiError(500, "ELEARNING-API/INTERNAL", e.toString());
        }
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                query.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
            }
        }
        return query;
    }

    private static String decode(String value) {
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (IOException e) {
            throw new IllegalArgumentException(value, e);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static class ApiError extends Exception {
        final int status;
        final String code;

        ApiError(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }
}
