package com.nd.smartcan.accountclient;

/**
 * STAND-IN for the user-centre SDK's user (see {@link UCManager}): uid and nick name.
 */
public class User {
    private final long uid;
    private final String nickName;

    public User(long uid, String nickName) {
        this.uid = uid;
        this.nickName = nickName;
    }

    public long getUid() {
        return uid;
    }

    public String getNickName() {
        return nickName;
    }
}
