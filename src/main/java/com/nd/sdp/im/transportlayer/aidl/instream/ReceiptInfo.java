package com.nd.sdp.im.transportlayer.aidl.instream;

/**
 * A user who is asked for a receipt of a sent message.
 */
public class ReceiptInfo {
    /**
     * Only the user id, set once in the constructor.
     */
    private final long uid;

    public ReceiptInfo(long uid) {
        this.uid = uid;
    }

    public long getUid() {
        return uid;
    }
}
