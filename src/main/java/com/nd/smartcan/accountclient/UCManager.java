package com.nd.smartcan.accountclient;

import com.nd.smartcan.accountclient.core.CurrentUser;
import com.nd.standin.UcServer;

/**
 * The account client: the user signed in with the user centre.
 */
public class UCManager {
    private static final UCManager sInstance = new UCManager();

    public static UCManager getInstance() {
        return sInstance;
    }

    /** The signed-in user, or null when nobody is signed in. */
    public CurrentUser getCurrentUser() {
        UcServer.Account account = UcServer.signedIn();
        return account == null ? null : new CurrentUser(account.uid, account.nickName);
    }
}
