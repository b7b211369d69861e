package com.nd.sdp.im.imcore.message;

/**
 * A conversation message the app sends through the core.
 */
public interface ISendMessage {
    /** Identifies the message locally until the server gives it an id. */
    String getLocalMsgId();

    String getConversationId();

    int getConversationType();

    String getSendContent();

    /**
     * Flag changes are reported through FlagUpdatedListenerSet.
     */
    int getFlag();
}
