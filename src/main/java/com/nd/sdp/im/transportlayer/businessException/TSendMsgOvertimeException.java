package com.nd.sdp.im.transportlayer.businessException;

/**
 * A sent conversation message got no answer in time.
 */
public class TSendMsgOvertimeException extends Exception {
    public TSendMsgOvertimeException(String message) {
        // Holds just the message; no cause is attached.
        super(message);
    }
}
