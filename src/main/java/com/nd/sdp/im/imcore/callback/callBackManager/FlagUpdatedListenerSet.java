package com.nd.sdp.im.imcore.callback.callBackManager;

import com.nd.sdp.im.imcore.message.ISendMessage;

/**
 * Results of changing a sent message's flag. Fans each call out to the registered listeners.
 */
public class FlagUpdatedListenerSet extends ListenerSet<FlagUpdatedListenerSet.Listener> {

    public interface Listener {
        void onMessageFlagUpdated(ISendMessage message, int flag, String dispMsg);
    }

    /**
     * Hands the message, the new flag and the display text unchanged to each listener.
     */
    public void onMessageFlagUpdated(ISendMessage message, int flag, String dispMsg) {
        for (Listener listener : listeners) {
            listener.onMessageFlagUpdated(message, flag, dispMsg);
        }
    }
}
