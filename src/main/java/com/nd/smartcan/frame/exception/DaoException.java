package com.nd.smartcan.frame.exception;

/**
 * A server call failed: the network, or an HTTP error status (kept in {@link #getStatus()}).
 */
public class DaoException extends Exception {
    private final int mStatus;

    public DaoException(int status, String message) {
        super(message);
        mStatus = status;
    }

    public DaoException(Throwable cause) {
        super(cause);
        // Status 0 marks a failure without an HTTP status: a network error or an unusable answer.
        mStatus = 0;
    }

    public int getStatus() {
        return mStatus;
    }
}
