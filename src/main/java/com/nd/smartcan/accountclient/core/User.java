/*
 * Holds a user-centre uid and nickname as an immutable pair; CurrentUser builds one at sign-in.
 */
package com.nd.smartcan.accountclient.core;

/**
 * A user-centre user.
 */
public class User {
    private final long mUid;
    private final String mNickName;

    public User(long uid, String nickName) {
        mUid = uid;
        mNickName = nickName;
    }

    public long getUid() {
        return mUid;
    }

    public String getNickName() {
        return mNickName;
    }
}
