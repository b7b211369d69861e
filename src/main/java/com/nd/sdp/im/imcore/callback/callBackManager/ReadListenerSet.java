package com.nd.sdp.im.imcore.callback.callBackManager;

import com.nd.sdp.im.transportlayer.aidl.outstream.ConvReadCursor;
import java.util.List;

/**
 * Read cursors, of this user and of conversation partners. Fans each call out to the registered listeners.
 */
public class ReadListenerSet extends ListenerSet<ReadListenerSet.Listener> {

    public interface Listener {
        void onMessageReadBySelf(List<ConvReadCursor> readCursors);

        /**
         * Partner reads come through this method and self reads through the one above, so
         * listeners can tell them apart.
         */
        void onMessageReadByPartner(List<ConvReadCursor> readCursors);
    }

    /**
     * One call may carry cursors for several conversations; the list goes unchanged to every
     * listener.
     */
    public void onMessageReadBySelf(List<ConvReadCursor> readCursors) {
        for (Listener listener : listeners) {
            listener.onMessageReadBySelf(readCursors);
        }
    }

    public void onMessageReadByPartner(List<ConvReadCursor> readCursors) {
        for (Listener listener : listeners) {
            listener.onMessageReadByPartner(readCursors);
        }
    }
}
