// STAND-IN for the content service (CS): files by md5 on loopback, for the transmit SDK and timer messages.
package com.nd.smartcan.content.server;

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
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * STAND-IN for the content service (CS), on loopback (127.0.0.1, a free port; {@link #getUrl()}
 * is what the transmit SDK's server-url setting takes). {@code POST /upload} (service, session it
 * issued, path, name, optional md5) stores the body by its md5 and answers its dentry id; an empty
 * body with a known md5 is a quick transmit, with an unknown one a 404. {@code GET /download}
 * (dentryId, session) serves a stored file. A session is issued to a service's backend
 * ({@link #issueSession()}), which hands it to its clients.
 */
public class ContentServer {
    private final HttpServer server;
    private final Map<String, byte[]> filesByMd5 = new ConcurrentHashMap<>();
    private final Map<String, String> dentryIdsByMd5 = new ConcurrentHashMap<>();
    private final Map<String, String> md5sByDentryId = new ConcurrentHashMap<>();
    private final Set<String> sessions = ConcurrentHashMap.newKeySet();

    public ContentServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/upload", this::upload);
        server.createContext("/download", this::download);
        server.start();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** A new upload and download session (a UUID). */
    public String issueSession() {
        String session = UUID.randomUUID().toString();
        sessions.add(session);
        return session;
    }

    public void close() {
        server.stop(0);
    }

    private void upload(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange);
        byte[] body = read(exchange.getRequestBody());
        String service = query.get("service");
        if (!"POST".equals(exchange.getRequestMethod()) || service == null || service.isEmpty() || !isSession(query)) {
            answer(exchange, 400, "{\"message\":\"bad request\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String md5 = query.get("md5");
        if (body.length > 0) {
            String bodyMd5 = md5(body);
            if (md5 != null && !md5.equals(bodyMd5)) {
                answer(exchange, 400, "{\"message\":\"md5 mismatch\"}".getBytes(StandardCharsets.UTF_8));
                return;
            }
            md5 = bodyMd5;
            filesByMd5.put(md5, body);
        }
        if (md5 == null || !filesByMd5.containsKey(md5)) {
            answer(exchange, 404, "{\"message\":\"no file with that md5\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String dentryId = dentryIdsByMd5.computeIfAbsent(md5, key -> UUID.randomUUID().toString());
        md5sByDentryId.put(dentryId, md5);
        answer(exchange, 200, ("{\"dentry_id\":\"" + dentryId + "\",\"md5\":\"" + md5 + "\"}")
                .getBytes(StandardCharsets.UTF_8));
    }

    private void download(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange);
        String md5 = md5sByDentryId.get(String.valueOf(query.get("dentryId")));
        if (!isSession(query)) {
            answer(exchange, 403, new byte[0]);
        } else if (md5 == null) {
            answer(exchange, 404, new byte[0]);
        } else {
            answer(exchange, 200, filesByMd5.get(md5));
        }
    }

    private boolean isSession(Map<String, String> query) {
        return sessions.contains(String.valueOf(query.get("session")));
    }

    private static Map<String, String> query(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return query;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int read; (read = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    private static String md5(byte[] content) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(content)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void answer(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
