package com.nd.hy.android.plugin.frame.core.model;

/**
 * A plugin's entry in its host's plugin config: the layout of the plugin's view, 0 for a plugin
 * without a view.
 */
public class PluginEntry {
    /**
     * 0 means no view, and AbsPlugin.create then inflates nothing.
     */
    private final int mLayoutId;

    public PluginEntry(int layoutId) {
        mLayoutId = layoutId;
    }

    public int getLayoutId() {
        return mLayoutId;
    }
}
