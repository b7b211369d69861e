/*
 * Defines the received-message callbacks and passes each event on to every registered listener.
 * Each method calls the listeners one after another on the calling thread and hands each one the
 * same list and cursor objects. A listener that changes the list therefore changes what later
 * listeners see. A listener that throws ends the loop, and the remaining listeners are not called.
 */
package com.nd.sdp.im.imcore.callback.callBackManager;

import com.nd.sdp.im.imcore.message.IReceivedMessage;
import com.nd.sdp.im.transportlayer.aidl.outstream.ConvReadCursor;
import java.util.List;

/**
 * Messages that arrived: online, offline (an empty offline batch ends the offline delivery), query results and big conversations. Fans each call out to the registered listeners.
 */
public class OnMessageReceivedListenerSet extends ListenerSet<OnMessageReceivedListenerSet.Listener> {

    /**
     * Implemented by the app. Each method matches one fan-out method below and takes the same
     * arguments.
     */
    public interface Listener {
        void onCompleteMessagesReceived(List<IReceivedMessage> messages);

        /**
         * maxTime comes from the offline batch and is passed on unchanged.
         */
        void onOfflineMessagesReceived(List<IReceivedMessage> messages, long maxTime);

        void onQueryMessagesReceived(List<IReceivedMessage> messages, String actType);

        void onBigConvOnlineMessageReceived(String convId, int convType, List<IReceivedMessage> messages);

        /**
         * The read cursor is passed on as given; this set never checks it for null.
         */
        void onBigConvOfflineMessagesReceived(String convId, int convType, List<IReceivedMessage> messages, ConvReadCursor readCursor);
    }

    public void onCompleteMessagesReceived(List<IReceivedMessage> messages) {
        for (Listener listener : listeners) {
            listener.onCompleteMessagesReceived(messages);
        }
    }

    public void onOfflineMessagesReceived(List<IReceivedMessage> messages, long maxTime) {
        for (Listener listener : listeners) {
            listener.onOfflineMessagesReceived(messages, maxTime);
        }
    }

    public void onQueryMessagesReceived(List<IReceivedMessage> messages, String actType) {
        for (Listener listener : listeners) {
            listener.onQueryMessagesReceived(messages, actType);
        }
    }

    public void onBigConvOnlineMessageReceived(String convId, int convType, List<IReceivedMessage> messages) {
        for (Listener listener : listeners) {
            listener.onBigConvOnlineMessageReceived(convId, convType, messages);
        }
    }

    public void onBigConvOfflineMessagesReceived(String convId, int convType, List<IReceivedMessage> messages, ConvReadCursor readCursor) {
        for (Listener listener : listeners) {
            listener.onBigConvOfflineMessagesReceived(convId, convType, messages, readCursor);
        }
    }
}
