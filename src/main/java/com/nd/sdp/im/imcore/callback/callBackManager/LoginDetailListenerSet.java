package com.nd.sdp.im.imcore.callback.callBackManager;

import com.nd.sdp.im.transportlayer.aidl.outstream.LoginDetailItem;
import java.util.List;

/**
 * Answers to the query of this user's logged-in devices. Fans each call out to the registered listeners.
 */
public class LoginDetailListenerSet extends ListenerSet<LoginDetailListenerSet.Listener> {

    public interface Listener {
        void onResponse(List<LoginDetailItem> loginDetailItems);
    }

    /**
     * Every listener gets the same list object, so a change made by one is seen by the later ones.
     */
    public void onResponse(List<LoginDetailItem> loginDetailItems) {
        for (Listener listener : listeners) {
            listener.onResponse(loginDetailItems);
        }
    }
}
