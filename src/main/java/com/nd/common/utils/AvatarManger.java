package com.nd.common.utils;

import android.content.Context;

/**
 * Keeps the application context the avatar loading uses.
 */
public enum AvatarManger {
    instance;

    private Context mContext;

    public void init(Context context) {
        // Keeps the application context, so an activity passed in is not held.
        mContext = context.getApplicationContext();
    }
}
