package com.nd.smartcan.accountclient.core;

/**
 * The signed-in user's session.
 */
public class CurrentUser {
    private final User mUser;

    public CurrentUser(long uid, String nickName) {
        mUser = new User(uid, nickName);
    }

    public User getUser() {
        return mUser;
    }
}
