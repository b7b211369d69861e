package com.nd.sdp.im.imcore.callback.callBackManager;

/**
 * Login results and forced logouts. Fans each call out to the registered listeners.
 */
public class LoginStatusChangedListenerSet extends ListenerSet<LoginStatusChangedListenerSet.Listener> {

    public interface Listener {
        /**
         * Both times come straight from the server's login response.
         */
        void onLoginSuccess(long loginTime, long currentTime);

        void onForceOffline();
    }

    /**
     * Called once per login answer with status 200.
     */
    public void onLoginSuccess(long loginTime, long currentTime) {
        for (Listener listener : listeners) {
            listener.onLoginSuccess(loginTime, currentTime);
        }
    }

    public void onForceOffline() {
        for (Listener listener : listeners) {
            listener.onForceOffline();
        }
    }
}
