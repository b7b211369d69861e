package com.nd.im.module_tm.sdk.common;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * Finds the IM messages timer tasks refer to.
 */
public class MessageHelper {

    /**
     * The message with that server id in the conversation (the session), or null when IM has not
     * seen it.
     */
    public static ISDPMessage createMessage(String sessionId, String messageId) {
        return _IMManager.instance.getMessage(sessionId, Long.parseLong(messageId));
    }
}
