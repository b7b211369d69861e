/*
 * Holds one conversation's online message batch with its id, type and arrival time. When run, it
 * hands all of them unchanged to the binder's notifyBigConvOnlineMessages.
 */
package com.nd.sdp.im.imcore.connect;

import java.util.List;

class BigConvOnlineTask implements Runnable {
    final NotifyServiceBinder binder;
    final String convId;
    final int convType;
    final long timestamp;
    final List messages;

    BigConvOnlineTask(NotifyServiceBinder binder, String convId, int convType, long timestamp , List messages) {
        this.binder = binder;
        this.convId = convId;
        this.convType = convType;
        this.timestamp = timestamp;
        this.messages = messages;
    }

    @Override
    public void run() {
        binder.notifyBigConvOnlineMessages(convId, convType, timestamp , messages);
    }
}
