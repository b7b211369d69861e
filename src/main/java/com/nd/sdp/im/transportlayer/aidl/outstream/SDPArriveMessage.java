/*
 * Extends SDPConvMessage with a conversation id and type, so a single arriving message names its
 * own conversation. Parceling layers the subclass fields after the parent's. writeToParcel calls
 * super first. The private Parcel constructor reads the parent fields through super(in) before
 * reading convId and convType.
 */
package com.nd.sdp.im.transportlayer.aidl.outstream;

import android.os.Parcel;

/**
 * A conversation message arrived for this user, with the conversation it belongs to.
 */
public class SDPArriveMessage extends SDPConvMessage {
    private final String convId;
    private final int convType;

    public SDPArriveMessage(String convId, int convType, long msgId, long msgTime, long sender, String content) {
        super(msgId, msgTime, sender, content);
        this.convId = convId;
        this.convType = convType;
    }

    /**
     * Reads the four parent fields first, then convId, then convType, mirroring writeToParcel.
     */
    private SDPArriveMessage(Parcel in) {
        super(in);
        convId = in.readString();
        convType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(convId);
        dest.writeInt(convType);
    }

    /**
     * Hides the parent's CREATOR. A parcel read with SDPConvMessage.CREATOR instead yields a plain
     * SDPConvMessage and leaves the two trailing fields unread.
     */
    public static final Creator<SDPArriveMessage> CREATOR = new Creator<SDPArriveMessage>() {
        @Override
        public SDPArriveMessage createFromParcel(Parcel in) {
            return new SDPArriveMessage(in);
        }

        @Override
        public SDPArriveMessage[] newArray(int size) {
            return new SDPArriveMessage[size];
        }
    };

    public String getConvId() {
        return convId;
    }

    public int getConvType() {
        return convType;
    }
}
