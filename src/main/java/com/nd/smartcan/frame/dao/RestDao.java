/*
 * Builds a GET address from a url and URL-encoded query parameters, fetches it over
 * HttpURLConnection with 10-second connect and read timeouts, and turns the body into the
 * requested type. Subclasses only supply the base address; network and non-2xx failures surface as
 * DaoException.
 */
package com.nd.smartcan.frame.dao;

import com.google.gson.Gson;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * REST access to one resource: GET a url (absolute, or relative to {@link #getResourceUri()})
 * with query parameters; the body comes back as a String or mapped from JSON.
 */
public abstract class RestDao<T> {
    private static final int TIMEOUT_MS = 10000;

    protected abstract String getResourceUri();

    public <R> R get(String url, Map<String, Object> params, Class<R> type) throws DaoException {
        StringBuilder address = new StringBuilder(url.startsWith("http") ? url : getResourceUri() + url);
        if (params != null) {
            // Starts with '&' when the url already has a query: "/a?x=1" plus {k=v} gives
            // "/a?x=1&k=v"; a null value is sent as the text "null".
            char separator = address.indexOf("?") < 0 ? '?' : '&';
            try {
                for (Map.Entry<String, Object> param : params.entrySet()) {
                    address.append(separator).append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
                    separator = '&';
                }
            } catch (IOException e) {
                // URLEncoder declares UnsupportedEncodingException, which is an IOException.
                throw new DaoException(e);
            }
        }
        String body;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(address.toString()).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            try {
                int status = connection.getResponseCode();
                // Integer division keeps only the status class, so 200 to 299 pass while e.g. 404
                // gives 4 and throws with the status kept.
                if (status / 100 != 2) {
                    throw new DaoException(status, "GET " + url + ": HTTP " + status);
                }
                body = read(connection.getInputStream());
            } finally {
                // Runs after a successful read and after the status error alike.
                connection.disconnect();
            }
        } catch (IOException e) {
            throw new DaoException(e);
        }
        // String targets get the raw body; others go through Gson, which gives null for an empty
        // body, so callers must check for null.
        return type == String.class ? type.cast(body) : new Gson().fromJson(body, type);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // A non-empty buffer makes read return at least one byte or -1, so the loop ends only at
        // end of stream.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
