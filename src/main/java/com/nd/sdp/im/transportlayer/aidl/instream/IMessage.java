package com.nd.sdp.im.transportlayer.aidl.instream;

/**
 * A conversation message as the transport layer sends it.
 */
public interface IMessage {
    String getLocalMsgID();

    String getConversationId();

    /** 3 is a chat-room (CR) conversation. */
    int getConversationType();

    String getSendContent();

    int getQosFlag();

    /**
     * getNormalMsgSummary logs this together with the conversation id and local id.
     */
    long getMsgSeq();

    /** 1 when the message is sent again. */
    int getResend();

    boolean isNeedFeedback();
}
