/*
 * Holds one received message as an immutable value. The constructor stores its six arguments as
 * given, with no checks, and each getter returns its field.
 */
package com.nd.sdp.im.imcore.message;

/**
 * A received conversation message with the conversation it belongs to.
 */
public class ReceivedMessage implements IReceivedMessage {
    /**
     * May be null: MessageCaster builds query results with a null conversation id and type 0.
     */
    private final String conversationId;
    private final int conversationType;
    private final long msgId;
    private final long msgTime;
    private final long sender;
    private final String content;

    /**
     * Argument order matters, because msgId, msgTime and sender are all long, so a swap would
     * still compile.
     */
    public ReceivedMessage(String conversationId, int conversationType, long msgId, long msgTime, long sender,
                           String content) {
        this.conversationId = conversationId;
        this.conversationType = conversationType;
        this.msgId = msgId;
        this.msgTime = msgTime;
        this.sender = sender;
        this.content = content;
    }

    @Override
    public String getConversationId() {
        return conversationId;
    }

    @Override
    public int getConversationType() {
        return conversationType;
    }

    @Override
    public long getMsgId() {
        return msgId;
    }

    @Override
    public long getMsgTime() {
        return msgTime;
    }

    @Override
    public long getSender() {
        return sender;
    }

    @Override
    public String getContent() {
        return content;
    }
}
