package com.nd.smartcan.accountclient;

/**
 * STAND-IN for the user-centre SDK's signed-in user (see {@link UCManager}): the user and the
 * access token the sign-in issued.
 */
public class CurrentUser {
    private final User user;
    private volatile String accessToken;

    CurrentUser(User user, String accessToken) {
        this.user = user;
        this.accessToken = accessToken;
    }

    public User getUser() {
        return user;
    }

    public String getAccessToken() {
        return accessToken;
    }

    void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
