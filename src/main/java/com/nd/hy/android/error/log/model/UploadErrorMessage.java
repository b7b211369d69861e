package com.nd.hy.android.error.log.model;

/**
 * An error-log record: the error, the resource and the request it happened with.
 */
public class UploadErrorMessage {
    /**
     * The three parts start null until each is assigned.
     */
    public ErrorMessage errorMessage;
    public ResourceMessage resourceMessage;
    public RequestMessage requestMessage;
}
