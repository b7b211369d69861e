package com.nd.sdp.im.imcore.callback.callBackManager;

import com.nd.sdp.im.imcore.message.ISendMessage;

/**
 * Results of recalling a sent message. Fans each call out to the registered listeners.
 */
public class RecallResultListenerSet extends ListenerSet<RecallResultListenerSet.Listener> {

    public interface Listener {
        void onResponse(ISendMessage message, String dispMsg);
    }

    /**
     * The message and dispMsg go unchanged to every listener.
     */
    public void onResponse(ISendMessage message, String dispMsg) {
        for (Listener listener : listeners) {
            listener.onResponse(message, dispMsg);
        }
    }
}
