package com.nd.smartcan.accountclient;

import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.accountclient.core.CurrentUser;
import com.nd.standin.UcServer;

/**
 * The account client: the user signed in with the user centre, and its access token.
 */
public class UCManager {
    private static final UCManager sInstance = new UCManager();

    public static UCManager getInstance() {
        return sInstance;
    }

    /** The signed-in user, or null when nobody is signed in. */
    public CurrentUser getCurrentUser() {
        UcServer.Account account = UcServer.signedIn();
        // Builds a new CurrentUser on every call, with the token UcServer holds at that moment;
        // nothing is cached.
        return account == null ? null : new CurrentUser(account.uid, account.nickName, UcServer.token());
    }

    /** Has the user centre issue a new token to the signed-in user. */
    public boolean refreshToken() throws AccountException {
        UcServer.Account account = UcServer.signedIn();
        if (account == null) {
            // Throws when nobody is signed in, so the returned boolean is only signIn's result.
            throw new AccountException("not signed in");
        }
        return UcServer.signIn(account.uid);
    }

    /** The client and the user centre share this machine's clock. */
    public boolean updateServerTime() throws AccountException {
        // Always true and never throws; nothing is fetched.
        return true;
    }
}
