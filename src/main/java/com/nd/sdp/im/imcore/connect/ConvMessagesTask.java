package com.nd.sdp.im.imcore.connect;

import java.util.List;

/**
 * Carries the action type in the field named convId into notifyQueryMessages on the binder's
 * single thread.
 */
class ConvMessagesTask implements Runnable {
    final NotifyServiceBinder binder;
    final String convId;
    final List messages;

    ConvMessagesTask(NotifyServiceBinder binder, String convId, List messages) {
        this.binder = binder;
        this.convId = convId;
        this.messages = messages;
    }

    @Override
    public void run() {
        binder.notifyQueryMessages(convId, messages);
    }
}
