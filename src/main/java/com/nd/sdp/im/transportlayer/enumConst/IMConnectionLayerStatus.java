package com.nd.sdp.im.transportlayer.enumConst;

/**
 * State of the connection to the IM server, by the code the transport layer reports.
 */
public enum IMConnectionLayerStatus {
    /**
     * These codes are what getType maps back, so keep each value fixed if the order changes.
     */
    DISCONNECTED(0),
    CONNECTING(1),
    CONNECTED(2);

    private final int value;

    IMConnectionLayerStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** Null for an unknown code. */
    public static IMConnectionLayerStatus getType(int value) {
        for (IMConnectionLayerStatus status : values()) {
            if (status.value == value) {
                return status;
            }
        }
        // Any code outside 0 to 2 gives null, which callers must handle.
        return null;
    }
}
