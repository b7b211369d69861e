package com.nd.im.module_tm.sdk.common;

import com.nd.sdp.im.imcore.message.ReceivedMessage;

import nd.sdp.android.im.core.im.messageImpl.SDPMessageImpl;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * Finds the IM messages timer tasks refer to.
 */
public class MessageHelper {

    /**
     * A new message with the content of the one with that server id in the conversation (the
     * session), or null when IM has not seen it. Sending it leaves IM's stored one as it is.
     */
    public static ISDPMessage createMessage(String sessionId, String messageId) {
        // messageId must be decimal digits, or Long.parseLong throws NumberFormatException.
        ISDPMessage stored = _IMManager.instance.getMessage(sessionId, Long.parseLong(messageId));
        // Only the send content is carried over. The other received fields are zero or null.
        return stored == null ? null
                : SDPMessageImpl.fromReceived(new ReceivedMessage(null, 0, 0, 0, 0, stored.getSendContent()));
    }
}
