package com.nd.hy.android.lesson.core.model;

/**
 * Whether a catalog resource may be opened or must be unlocked first.
 */
public enum ResourceStatus {
    /**
     * LOCK must be unlocked before opening. NORMAL is a resource's default.
     */
    NORMAL, LOCK
}
