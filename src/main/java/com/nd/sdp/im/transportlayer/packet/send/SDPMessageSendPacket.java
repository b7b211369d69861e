/*
 * Adds the message to send and an ack flag to the sequence, timeout and retry handling of
 * SDPBaseSendPacket; subclasses build the body and handle the answer.
 */
package com.nd.sdp.im.transportlayer.packet.send;

import com.nd.sdp.im.transportlayer.Utils.MessagePriority;
import com.nd.sdp.im.transportlayer.aidl.instream.IMessage;

/**
 * A packet that sends one message.
 */
public abstract class SDPMessageSendPacket extends SDPBaseSendPacket {
    protected final IMessage mMessage;
    /**
     * Neither final nor set here, so it stays false unless a subclass sets it.
     */
    protected boolean mNeedAck;

    protected SDPMessageSendPacket(IMessage message, MessagePriority priority, int timeoutSeconds, int maxRetryTime) {
        super(priority, timeoutSeconds, maxRetryTime);
        mMessage = message;
    }
}
