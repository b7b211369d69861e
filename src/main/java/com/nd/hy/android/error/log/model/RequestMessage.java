package com.nd.hy.android.error.log.model;

/**
 * The request an error-log record is about.
 */
public class RequestMessage {
    public String url;
    /**
     * The HTTP method name, as passed to buildRequestMessage.
     */
    public String method;
    public String params;
    public String response;
}
