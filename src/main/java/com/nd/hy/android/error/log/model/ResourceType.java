package com.nd.hy.android.error.log.model;

/**
 * The kind of resource an error-log record is about.
 */
public enum ResourceType {
    /**
     * The only kind. ResourceMessage.type holds it, or holds null.
     */
    VIDEO
}
