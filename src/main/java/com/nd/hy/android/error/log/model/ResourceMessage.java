package com.nd.hy.android.error.log.model;

/**
 * The resource an error-log record is about.
 */
public class ResourceMessage {
    /**
     * VIDEO is the only value; otherwise the field is null.
     */
    public ResourceType type;
    public String title;
    public String id;
    public String url;
}
