package com.nd.hy.android.plugin.frame.core;

import android.content.Context;

/**
 * What a host gives the plugins it loads: the screen (Activity) they live in and, for a player
 * host (reader, video player), the player they extend.
 */
public class PluginContext {
    private final Context mContext;
    /**
     * Null for a host that is not a player. ReaderPlugin and VideoPlugin cast it to their player
     * type.
     */
    private final Object mPlayer;

    public PluginContext(Context context) {
        this(context, null);
    }

    public PluginContext(Context context, Object player) {
        mContext = context;
        mPlayer = player;
    }

    public Object getPlayer() {
        return mPlayer;
    }

    public Context getContext() {
        return mContext;
    }
}
