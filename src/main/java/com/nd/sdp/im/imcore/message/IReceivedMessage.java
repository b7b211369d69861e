package com.nd.sdp.im.imcore.message;

/**
 * A conversation message the core received.
 */
public interface IReceivedMessage {
    /**
     * Null for messages cast from query results.
     */
    String getConversationId();

    int getConversationType();

    long getMsgId();

    long getMsgTime();

    long getSender();

    String getContent();
}
