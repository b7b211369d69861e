package com.nd.sdp.ele.android.reader.plugins;

import com.nd.hy.android.plugin.frame.core.AbsPlugin;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.reader.ReaderPlayer;
import com.nd.sdp.ele.android.reader.core.model.Document;

/**
 * A plugin of the document reader: told when the document has loaded and around page changes.
 */
public abstract class ReaderPlugin extends AbsPlugin {

    protected ReaderPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    public ReaderPlayer getReaderPlayer() {
        // Unchecked cast: it throws ClassCastException unless the context's player is a
        // ReaderPlayer, and gives null when there is no player.
        return (ReaderPlayer) getPluginContext().getPlayer();
    }

    public void onDocLoadingComplete(Document document) {
    }

    /** True stops the reader from turning to the new page. */
    public boolean onBeforePageChanged(int oldPage, int newPage) {
        // Defaults to false, so pages turn unless a plugin refuses.
        return false;
    }

    /**
     * Called only once the turn has happened.
     */
    public void onAfterPageChanged(int newPage) {
    }
}
