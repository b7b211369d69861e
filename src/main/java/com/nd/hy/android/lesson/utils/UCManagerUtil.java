package com.nd.hy.android.lesson.utils;

import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.CurrentUser;

/**
 * The signed-in user as the lesson parts see it, read from the user-centre account client; a
 * guest has none.
 */
public final class UCManagerUtil {

    private UCManagerUtil() {
    }

    /** True only for a signed-in user, not for a guest. */
    public static boolean isUserLogin() {
        return UCManager.getInstance().getCurrentUser() != null;
    }

    public static String getUserId() {
        CurrentUser user = UCManager.getInstance().getCurrentUser();
        // Null for a guest, so callers must check it before use.
        return user == null ? null : String.valueOf(user.getUser().getUid());
    }

    /** The key of the user's session that signs request bodies: its access token. */
    public static String getMacKey() {
        CurrentUser user = UCManager.getInstance().getCurrentUser();
        // Null for a guest, in which case ELessonMacUtil cannot sign and throws.
        return user == null ? null : user.getAccessToken();
    }
}
