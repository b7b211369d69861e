package com.nd.sdp.im.imcore.connect;

import com.nd.sdp.im.imcore.message.IReceivedMessage;
import com.nd.sdp.im.imcore.message.ReceivedMessage;
import com.nd.sdp.im.transportlayer.aidl.outstream.SDPArriveMessage;
import com.nd.sdp.im.transportlayer.aidl.outstream.SDPConvMessage;

/**
 * Turns the messages the transport layer delivers into the core's received messages.
 */
class MessageCaster {

    static IReceivedMessage Cast(SDPArriveMessage message) {
        // An arrived message carries its own conversation; the arrival time is left at zero.
        return Cast(message, message.getConvId(), message.getConvType(), 0);
    }

    /** A query result: its conversation is the one the query named. */
    static IReceivedMessage Cast(SDPConvMessage message) {
        // convId is null and convType is 0 here; listeners take the conversation from the query
        // they made.
        return Cast(message, null, 0, 0);
    }

    /** The arrival time is not kept: nothing reads it. */
    static IReceivedMessage Cast(SDPConvMessage message, String convId, int convType, long arrivedTime) {
        return new ReceivedMessage(convId, convType, message.getMsgId(), message.getMsgTime(), message.getSender(),
                message.getContent());
    }
}
