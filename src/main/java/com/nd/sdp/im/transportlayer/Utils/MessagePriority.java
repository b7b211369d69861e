package com.nd.sdp.im.transportlayer.Utils;

/**
 * Priority of a packet the transport layer sends.
 */
public enum MessagePriority {
    /**
     * The only value, so a packet's priority is HIGH or null.
     */
    HIGH
}
