package com.nd.support;

import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.CurrentUser;

/**
 * The platform's view of the signed-in user.
 */
public class SdpManager {

    /** The signed-in user's uid, or 0 when nobody is signed in. */
    public static long getUid() {
        CurrentUser user = UCManager.getInstance().getCurrentUser();
        // Nobody signed in yields 0 rather than an exception, so callers always get a number.
        return user == null ? 0 : user.getUser().getUid();
    }
}
