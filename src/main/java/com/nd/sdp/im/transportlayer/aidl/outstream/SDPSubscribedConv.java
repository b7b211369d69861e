/*
 * Bundles a conversation's id and type, its list of messages and its read cursor into one
 * Parcelable. writeToParcel writes the four values in field order, and the CREATOR reads them in
 * that same order before calling the public constructor.
 */
package com.nd.sdp.im.transportlayer.aidl.outstream;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A subscribed big conversation with the messages kept for this user while offline.
 */
public class SDPSubscribedConv implements Parcelable {
    private final String convId;
    private final int convType;
    private final List<SDPConvMessage> msgList;
    private final ConvReadCursor readCursor;

    public SDPSubscribedConv(String convId, int convType, List<SDPConvMessage> msgList, ConvReadCursor readCursor) {
        this.convId = convId;
        this.convType = convType;
        // The list is kept as the caller passed it, and getMsgList returns that same reference.
        this.msgList = msgList;
        this.readCursor = readCursor;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(convId);
        dest.writeInt(convType);
        // writeTypedList writes a count and then calls each element's writeToParcel; a null list
        // is written as -1 and comes back as null from createTypedArrayList.
        dest.writeTypedList(msgList);
        // writeTypedObject writes a presence flag before the object, so a null cursor round-trips
        // as null through readTypedObject.
        dest.writeTypedObject(readCursor, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SDPSubscribedConv> CREATOR = new Creator<SDPSubscribedConv>() {
        @Override
        public SDPSubscribedConv createFromParcel(Parcel in) {
            String convId = in.readString();
            int convType = in.readInt();
            ArrayList<SDPConvMessage> msgs = in.createTypedArrayList(SDPConvMessage.CREATOR);
            // readTypedObject is the last argument, so it runs after convId, convType and the list
            // are read, keeping the write order.
            return new SDPSubscribedConv(convId, convType, msgs, in.readTypedObject(ConvReadCursor.CREATOR));
        }

        @Override
        public SDPSubscribedConv[] newArray(int size) {
            return new SDPSubscribedConv[size];
        }
    };

    public String getConvId() {
        return convId;
    }

    public int getConvType() {
        return convType;
    }

    public List<SDPConvMessage> getMsgList() {
        return msgList;
    }

    public ConvReadCursor getReadCursor() {
        return readCursor;
    }
}
