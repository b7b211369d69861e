package com.nd.sdp.im.transportlayer.packet.send;

import android.util.Log;

import com.nd.sdp.im.transportlayer.Utils.MessagePriority;
import com.nd.sdp.im.transportlayer.codec.MsgData;
import com.nd.sdp.im.transportlayer.crossprocess.notification.NotificationDispatcher;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A request the transport layer sends: its sequence (which the server's answer carries back),
 * how long to wait for that answer and how often to send a copy when none comes.
 */
public abstract class SDPBaseSendPacket {
    private static final String TAG = "SDPBaseSendPacket";
    /**
     * Shared by every packet type, so seqs are distinct across the process, starting at 1. After
     * 2^31-1 packets it wraps to negative values.
     */
    private static final AtomicInteger SEQ = new AtomicInteger();

    /**
     * Taken at construction, so a copy made by a constructor gets a new seq, not the original's.
     */
    private final int mSeq = SEQ.incrementAndGet();
    protected final MessagePriority mPriority;
    private final int mTimeoutSeconds;
    private final int mMaxRetryTime;
    private int mRetryTime;
    /**
     * Null until setNotification is called.
     */
    protected NotificationDispatcher mNotification;

    protected SDPBaseSendPacket(MessagePriority priority, int timeoutSeconds, int maxRetryTime) {
        mPriority = priority;
        mTimeoutSeconds = timeoutSeconds;
        mMaxRetryTime = maxRetryTime;
    }

    public int getSeq() {
        return mSeq;
    }

    public int getTimeoutSeconds() {
        return mTimeoutSeconds;
    }

    /** True while fewer copies than allowed were sent. */
    public boolean canRetry() {
        // With maxRetryTime 2, the original (0) and the first copy (1) may be copied again, but
        // the copy at 2 may not. A maxRetryTime of 0 never retries.
        return mRetryTime < mMaxRetryTime;
    }

    /** A copy counts one more retry than the packet it copies. */
    public void copyRetryTime(SDPBaseSendPacket origin) {
        // The counter follows the chain: an origin at 1 gives its copy 2.
        mRetryTime = origin.mRetryTime + 1;
    }

    public void setNotification(NotificationDispatcher notification) {
        mNotification = notification;
    }

    public void printPacketInfo() {
        Log.d(TAG, getClass().getSimpleName() + " seq:" + mSeq + " retry:" + mRetryTime);
    }

    public void printResponseInfo(MsgData msg) {
        Log.d(TAG, getClass().getSimpleName() + " seq:" + mSeq + " status:" + msg.getStatusCode());
    }

    public abstract SDPBaseSendPacket genNewPacketCopy();

    /** The framed request, or null when it can't be built. */
    public abstract byte[] getBody();

    public abstract void onServerResponse(MsgData msg);

    /** No answer came, and no copy is sent anymore. */
    public abstract void onSendFailed();
}
