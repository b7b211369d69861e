package com.nd.sdp.im.imcore.callback.callBackManager;

import com.nd.sdp.im.transportlayer.enumConst.IMConnectionLayerStatus;

/**
 * Changes of the connection to the IM server. Fans each call out to the registered listeners.
 */
public class StatusChangedListenerSet extends ListenerSet<StatusChangedListenerSet.Listener> {

    public interface Listener {
        void onConnectStatusChanged(IMConnectionLayerStatus status);
    }

    /**
     * The same status can come twice in a row: stop() reports DISCONNECTED even after a failed
     * connect has already reported it.
     */
    public void onConnectStatusChanged(IMConnectionLayerStatus status) {
        for (Listener listener : listeners) {
            listener.onConnectStatusChanged(status);
        }
    }
}
