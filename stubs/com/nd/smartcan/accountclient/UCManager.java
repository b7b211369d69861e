package com.nd.smartcan.accountclient;

import com.nd.smartcan.accountclient.core.AccountException;

/**
 * STAND-IN for the user-centre (UC) sign-in SDK, which talks to the UC server: a plain local
 * sign-in. It keeps the signed-in user and issues access tokens of the form
 * {@code <uid>:<expiry millis>}, which the IM server stand-in checks.
 */
public class UCManager {
    /** How long an issued token lasts. */
    public static final long TOKEN_LIFE_MILLIS = 2 * 60 * 60 * 1000L;

    private static final UCManager INSTANCE = new UCManager();

    private volatile CurrentUser currentUser;

    public static UCManager getInstance() {
        return INSTANCE;
    }

    /** Signs the user in with a token that lasts {@code tokenLifeMillis}. */
    public void login(long uid, String nickName, long tokenLifeMillis) {
        currentUser = new CurrentUser(new User(uid, nickName), token(uid, tokenLifeMillis));
    }

    public void logout() {
        currentUser = null;
    }

    /** Null when nobody is signed in. */
    public CurrentUser getCurrentUser() {
        return currentUser;
    }

    /** Issues a new token to the signed-in user. */
    public boolean refreshToken() throws AccountException {
        CurrentUser user = currentUser;
        if (user == null) {
            throw new AccountException("not signed in");
        }
        user.setAccessToken(token(user.getUser().getUid(), TOKEN_LIFE_MILLIS));
        return true;
    }

    /** Client and server share this machine's clock. */
    public boolean updateServerTime() throws AccountException {
        return true;
    }

    private static String token(long uid, long lifeMillis) {
        return uid + ":" + (System.currentTimeMillis() + lifeMillis);
    }
}
