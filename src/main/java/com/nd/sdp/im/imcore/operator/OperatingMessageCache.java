package com.nd.sdp.im.imcore.operator;

import com.nd.sdp.im.imcore.message.ISendMessage;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The messages sent and not yet answered, by local message id, so an answer from the transport
 * layer finds the app's message object.
 */
public class OperatingMessageCache {
    public static final OperatingMessageCache instance = new OperatingMessageCache();

    private final Map<String, ISendMessage> messages = new ConcurrentHashMap<>();

    public void put(ISendMessage message) {
        // A repeated local id replaces the earlier entry. A null id throws, since
        // ConcurrentHashMap takes no null keys.
        messages.put(message.getLocalMsgId(), message);
    }

    /** Null when no message has that id. */
    public ISendMessage getCacheMessage(String localMsgId) {
        // Checked first because ConcurrentHashMap.get throws on a null key.
        return localMsgId == null ? null : messages.get(localMsgId);
    }
}
