package com.nd.sdp.im.imcore.processor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The processors feature modules registered, by notification id.
 */
public class NotifyProcessorFactory {
    private static final NotifyProcessorFactory INSTANCE = new NotifyProcessorFactory();

    private final Map<Integer, INotificationProcessor> processors = new ConcurrentHashMap<>();

    public static NotifyProcessorFactory getInstance() {
        return INSTANCE;
    }

    public void registerProcessor(int processorId, INotificationProcessor processor) {
        processors.put(processorId, processor);
    }

    /** Null when nothing is registered for the id. */
    public INotificationProcessor getProcessor(int processorId) {
        return processors.get(processorId);
    }
}
