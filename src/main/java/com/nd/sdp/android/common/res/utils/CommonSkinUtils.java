package com.nd.sdp.android.common.res.utils;

import android.content.Context;

/**
 * Keeps the application context whose resources the component's skin comes from.
 */
public class CommonSkinUtils {
    private static Context sContext;

    public static void init(Context context) {
        // Keeps the application context, not the one passed, so an Activity passed here is not
        // held.
        sContext = context.getApplicationContext();
    }
}
