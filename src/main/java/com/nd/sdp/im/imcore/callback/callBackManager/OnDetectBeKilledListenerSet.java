package com.nd.sdp.im.imcore.callback.callBackManager;

/**
 * Whether the IM process was found killed by the system. Fans each call out to the registered listeners.
 */
public class OnDetectBeKilledListenerSet extends ListenerSet<OnDetectBeKilledListenerSet.Listener> {

    public interface Listener {
        void onDetectBeKilled(boolean isKilled);
    }

    /**
     * Fired once per successful login, after the alive check, with its result.
     */
    public void onDetectBeKilled(boolean isKilled) {
        for (Listener listener : listeners) {
            listener.onDetectBeKilled(isKilled);
        }
    }
}
