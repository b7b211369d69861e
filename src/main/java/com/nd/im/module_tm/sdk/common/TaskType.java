package com.nd.im.module_tm.sdk.common;

/**
 * What a timer task sends.
 */
public enum TaskType {
    /**
     * The one kind. MessageTask keeps one in messageType.
     */
    VIDEO
}
