package com.nd.sdp.im.imcore.callback.callBackManager;

import com.nd.sdp.im.transportlayer.aidl.outstream.IMOnlineInfo;

/**
 * Answers to a user's online-info query. Fans each call out to the registered listeners.
 */
public class OnlineInfoListenerSet extends ListenerSet<OnlineInfoListenerSet.Listener> {

    public interface Listener {
        void onResponse(IMOnlineInfo onlineInfo);
    }

    /**
     * Forwards the answer as received. Every listener sees every answer, not only answers to its
     * own query.
     */
    public void onResponse(IMOnlineInfo onlineInfo) {
        for (Listener listener : listeners) {
            listener.onResponse(onlineInfo);
        }
    }
}
