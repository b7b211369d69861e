package com.nd.sdp.im.transportlayer.codec;

/**
 * The resources a request addresses on the IM server.
 */
public class CreateCommonRes {
    /** A chat-room (CR) conversation. */
    public static String createCrUriResourceConversation(String convId) {
        return "cr://conversation/" + convId;
    }

    /** A conversation served by the dispatch service. */
    public static String createDispUriResourceConversation(String convId) {
        return "disp://conversation/" + convId;
    }
}
