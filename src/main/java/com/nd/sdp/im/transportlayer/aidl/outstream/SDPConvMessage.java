/*
 * Holds one delivered message as an immutable Parcelable: its server id, time, sender uid and
 * content. writeToParcel writes three longs and then the string, and the protected Parcel
 * constructor reads them back in that order. That constructor is protected so SDPArriveMessage can
 * read these fields first and append its own. SDPSubscribedConv carries lists of these messages.
 */
package com.nd.sdp.im.transportlayer.aidl.outstream;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A stored conversation message as the server delivers it: its server id, time, sender and
 * content. The conversation it belongs to travels with the batch.
 */
public class SDPConvMessage implements Parcelable {
    private final long msgId;
    private final long msgTime;
    private final long sender;
    private final String content;

    public SDPConvMessage(long msgId, long msgTime, long sender, String content) {
        this.msgId = msgId;
        this.msgTime = msgTime;
        this.sender = sender;
        this.content = content;
    }

    protected SDPConvMessage(Parcel in) {
        // Arguments are evaluated left to right, so the three readLong calls fill msgId, msgTime
        // and sender in write order before the content string.
        this(in.readLong(), in.readLong(), in.readLong(), in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(msgId);
        dest.writeLong(msgTime);
        dest.writeLong(sender);
        dest.writeString(content);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SDPConvMessage> CREATOR = new Creator<SDPConvMessage>() {
        @Override
        public SDPConvMessage createFromParcel(Parcel in) {
            return new SDPConvMessage(in);
        }

        @Override
        public SDPConvMessage[] newArray(int size) {
            return new SDPConvMessage[size];
        }
    };

    public long getMsgId() {
        return msgId;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public long getSender() {
        return sender;
    }

    public String getContent() {
        return content;
    }
}
