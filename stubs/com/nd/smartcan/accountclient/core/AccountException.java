package com.nd.smartcan.accountclient.core;

/**
 * STAND-IN for the user-centre SDK's account error (see {@link com.nd.smartcan.accountclient.UCManager}).
 */
public class AccountException extends Exception {
    public AccountException(String message) {
        super(message);
    }
}
