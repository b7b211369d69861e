package com.nd.sdp.im.transportlayer.innnerManager;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * State the transport layer shares between its parts.
 */
public class TransportLayerInnerFactory {
    private static final TransportLayerInnerFactory INSTANCE = new TransportLayerInnerFactory();

    /** Local ids of the messages the server has accepted. */
    private final Set<String> sendSuccessPacketPool = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

    public static TransportLayerInnerFactory getInstance() {
        return INSTANCE;
    }

    public Set<String> getSendSuccessPacketPool() {
        return sendSuccessPacketPool;
    }
}
