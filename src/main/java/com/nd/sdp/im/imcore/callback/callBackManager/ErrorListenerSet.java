package com.nd.sdp.im.imcore.callback.callBackManager;

/**
 * Errors reported by the transport layer. Fans each call out to the registered listeners.
 */
public class ErrorListenerSet extends ListenerSet<ErrorListenerSet.Listener> {

    public interface Listener {
        void reportError(Exception e);
    }

    /**
     * Calls each listener in registration order, on the caller's thread.
     */
    public void reportError(Exception e) {
        for (Listener listener : listeners) {
            listener.reportError(e);
        }
    }
}
