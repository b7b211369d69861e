package com.nd.smartcan.accountclient.core;

/**
 * The signed-in user's session: the user and the access token the sign-in issued.
 */
public class CurrentUser {
    private final User mUser;
    private final String mAccessToken;

    public CurrentUser(long uid, String nickName, String accessToken) {
        // The User is built once here, so getUser returns the same object on every call.
        mUser = new User(uid, nickName);
        mAccessToken = accessToken;
    }

    public User getUser() {
        return mUser;
    }

    public String getAccessToken() {
        return mAccessToken;
    }
}
