package com.nd.im.module_tm.sdk.dao.entity;

/**
 * The content-service session of the timer service: its id (a UUID) and the remote folder files
 * go to.
 */
public class TmSessionEntity {
    /**
     * Immutable. DbManager keeps it as the single row with id 1.
     */
    private final String sessionId;
    private final String path;

    public TmSessionEntity(String sessionId, String path) {
        this.sessionId = sessionId;
        this.path = path;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getPath() {
        return path;
    }
}
