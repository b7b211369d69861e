/*
 * Carries one outgoing conversation message across a process boundary as an immutable Parcelable.
 * The public constructor fills the final fields, writeToParcel writes them in a fixed order, and
 * the CREATOR reads them back through the protected Parcel constructor in that same order. The
 * IMessage getters hand the fields, unchanged, to the packets that send the message and to the
 * notifications that report its result.
 */
package com.nd.sdp.im.transportlayer.aidl.instream;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A conversation message handed from the core layer to the transport layer, and back with its
 * send result.
 */
public class BaseSdpMessage implements IMessage, Parcelable {
    private final String localMsgID;
    private final String conversationId;
    private final int conversationType;
    private final String sendContent;
    private final int qosFlag;
    private final long msgSeq;
    private final int resend;
    private final boolean needFeedback;

    public BaseSdpMessage(String localMsgID, String conversationId, int conversationType, String sendContent,
                          int qosFlag, long msgSeq, int resend, boolean needFeedback) {
        this.localMsgID = localMsgID;
        this.conversationId = conversationId;
        this.conversationType = conversationType;
        this.sendContent = sendContent;
        this.qosFlag = qosFlag;
        this.msgSeq = msgSeq;
        this.resend = resend;
        this.needFeedback = needFeedback;
    }

    /**
     * Java evaluates constructor arguments left to right, so the reads run as string, string, int,
     * string, int, long, int, int. This matches writeToParcel exactly; reordering either side
     * shifts every later field. The flag arrives as an int, so any value other than 1 reads as
     * false.
     */
    protected BaseSdpMessage(Parcel in) {
        this(in.readString(), in.readString(), in.readInt(), in.readString(), in.readInt(), in.readLong(),
                in.readInt(), in.readInt() == 1);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(localMsgID);
        dest.writeString(conversationId);
        dest.writeInt(conversationType);
        dest.writeString(sendContent);
        dest.writeInt(qosFlag);
        dest.writeLong(msgSeq);
        dest.writeInt(resend);
        // The boolean is written as 1 or 0 because the read side compares the int with 1.
        dest.writeInt(needFeedback ? 1 : 0);
    }

    /**
     * None of the fields is a file descriptor, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BaseSdpMessage> CREATOR = new Creator<BaseSdpMessage>() {
        @Override
        public BaseSdpMessage createFromParcel(Parcel in) {
            return new BaseSdpMessage(in);
        }

        @Override
        public BaseSdpMessage[] newArray(int size) {
            return new BaseSdpMessage[size];
        }
    };

    @Override
    public String getLocalMsgID() {
        return localMsgID;
    }

    @Override
    public String getConversationId() {
        return conversationId;
    }

    @Override
    public int getConversationType() {
        return conversationType;
    }

    @Override
    public String getSendContent() {
        return sendContent;
    }

    @Override
    public int getQosFlag() {
        return qosFlag;
    }

    @Override
    public long getMsgSeq() {
        return msgSeq;
    }

    @Override
    public int getResend() {
        return resend;
    }

    @Override
    public boolean isNeedFeedback() {
        return needFeedback;
    }
}
