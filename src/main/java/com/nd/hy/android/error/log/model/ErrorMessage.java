package com.nd.hy.android.error.log.model;

/**
 * The error text of an error-log record.
 */
public class ErrorMessage {
    /**
     * A public field set directly; MessageBuilder has no method for it.
     */
    public String message;
}
