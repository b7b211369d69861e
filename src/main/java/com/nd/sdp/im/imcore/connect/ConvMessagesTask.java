package com.nd.sdp.im.imcore.connect;

import java.util.List;

/**
 * Carries the action type into notifyQueryMessages on the binder's single thread.
 */
class ConvMessagesTask implements Runnable {
    final NotifyServiceBinder binder;
    final String actType;
    final List messages;

    ConvMessagesTask(NotifyServiceBinder binder, String actType, List messages) {
        this.binder = binder;
        this.actType = actType;
        this.messages = messages;
    }

    @Override
    public void run() {
        binder.notifyQueryMessages(actType, messages);
    }
}
