package com.nd.smartcan.accountclient.core;

/**
 * An account call the user centre refused.
 */
public class AccountException extends Exception {
    public AccountException(String message) {
        // Only the message text; no cause is kept.
        super(message);
    }
}
