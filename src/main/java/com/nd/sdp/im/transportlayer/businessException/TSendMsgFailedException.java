package com.nd.sdp.im.transportlayer.businessException;

/**
 * The server refused a sent conversation message.
 */
public class TSendMsgFailedException extends Exception {
    public TSendMsgFailedException(String message) {
        // The message text is the only detail this exception carries.
        super(message);
    }
}
