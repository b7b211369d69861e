package com.nd.hy.android.lesson.data.model;

/**
 * The user's study session of a resource (its id is the session id progress is reported to).
 */
public class UserDocumentVo {
    private String id;

    /**
     * Null when the answer has no id.
     */
    public String getId() {
        return id;
    }
}
