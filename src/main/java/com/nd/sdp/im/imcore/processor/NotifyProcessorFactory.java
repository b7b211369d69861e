package com.nd.sdp.im.imcore.processor;

/**
 * The processors feature modules register for receipt, chat-room and member notifications, by
 * notification id. No module of this app handles those, so none is registered.
 */
public class NotifyProcessorFactory {
    private static final NotifyProcessorFactory INSTANCE = new NotifyProcessorFactory();

    public static NotifyProcessorFactory getInstance() {
        return INSTANCE;
    }

    /** Null when nothing is registered for the id. */
    public INotificationProcessor getProcessor(int processorId) {
        // Always null, so every caller has to handle a missing processor for any id.
        return null;
    }
}
