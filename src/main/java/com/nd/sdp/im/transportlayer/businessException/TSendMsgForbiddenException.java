package com.nd.sdp.im.transportlayer.businessException;

/**
 * The sender may not post in the conversation.
 */
public class TSendMsgForbiddenException extends Exception {
    public TSendMsgForbiddenException(String message) {
        // Carries only the message text given by the thrower.
        super(message);
    }
}
