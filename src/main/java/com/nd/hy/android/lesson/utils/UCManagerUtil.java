package com.nd.hy.android.lesson.utils;

/**
 * The signed-in user as the lesson parts see it: the user-centre sign-in sets it on login and
 * clears it on logout; a guest has none.
 */
public final class UCManagerUtil {
    private static volatile String sUserId;
    private static volatile String sMacKey;

    private UCManagerUtil() {
    }

    public static void onLogin(String userId, String macKey) {
        sMacKey = macKey;
        sUserId = userId;
    }

    public static void onLogout() {
        sUserId = null;
        sMacKey = null;
    }

    /** True only for a signed-in user, not for a guest. */
    public static boolean isUserLogin() {
        return sUserId != null;
    }

    public static String getUserId() {
        return sUserId;
    }

    /** The key of the user's session that signs request bodies. */
    public static String getMacKey() {
        return sMacKey;
    }
}
