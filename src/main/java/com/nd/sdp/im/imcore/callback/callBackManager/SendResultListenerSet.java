package com.nd.sdp.im.imcore.callback.callBackManager;

import com.nd.sdp.im.imcore.message.ISendMessage;

/**
 * Results of sent conversation messages, with the message as it was sent. Fans each call out to the registered listeners.
 */
public class SendResultListenerSet extends ListenerSet<SendResultListenerSet.Listener> {

    public interface Listener {
        /**
         * msgId and msgTime come only with success.
         */
        void onSuccess(ISendMessage message, long msgId, long msgTime);

        /**
         * Also called at once when IM is stopped at send time.
         */
        void onFail(ISendMessage message);

        /**
         * Separate from onFail, so a refused message can be told apart from a failed one.
         */
        void onForbidden(ISendMessage message);
    }

    public void onSuccess(ISendMessage message, long msgId, long msgTime) {
        for (Listener listener : listeners) {
            listener.onSuccess(message, msgId, msgTime);
        }
    }

    public void onFail(ISendMessage message) {
        for (Listener listener : listeners) {
            listener.onFail(message);
        }
    }

    public void onForbidden(ISendMessage message) {
        for (Listener listener : listeners) {
            listener.onForbidden(message);
        }
    }
}
