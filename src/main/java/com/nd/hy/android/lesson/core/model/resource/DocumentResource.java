package com.nd.hy.android.lesson.core.model.resource;

import java.io.Serializable;

/**
 * A document resource's reading rules: whether pages may be skipped, and the furthest page the
 * user has reached (to which skipping is limited).
 */
public class DocumentResource implements Serializable {
    private final boolean skippable;
    /**
     * Fixed at construction, so a new object is needed when the furthest page moves on.
     */
    private final int skippablePost;

    public DocumentResource(boolean skippable, int skippablePost) {
        this.skippable = skippable;
        this.skippablePost = skippablePost;
    }

    public boolean isSkippable() {
        return skippable;
    }

    public int getSkippablePost() {
        return skippablePost;
    }
}
