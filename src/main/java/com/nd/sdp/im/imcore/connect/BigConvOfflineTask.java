/*
 * Holds a list of subscribed conversations and their arrival time, and passes both to the binder's
 * notifyBigConvOfflineMessages when it runs.
 */
package com.nd.sdp.im.imcore.connect;

import java.util.List;

class BigConvOfflineTask implements Runnable {
    final NotifyServiceBinder binder;
    final List conversations;
    final long timestamp;

    BigConvOfflineTask(NotifyServiceBinder binder, List conversations, long timestamp) {
        this.binder = binder;
        this.conversations = conversations;
        this.timestamp = timestamp;
    }

    @Override
    public void run() {
        binder.notifyBigConvOfflineMessages(conversations, timestamp);
    }
}
