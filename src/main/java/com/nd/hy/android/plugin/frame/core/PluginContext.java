package com.nd.hy.android.plugin.frame.core;

import android.content.Context;

/**
 * What a host gives the plugins it loads: the screen (Activity) they live in.
 */
public class PluginContext {
    private final Context mContext;

    public PluginContext(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }
}
