/*
 * Crosses the process boundary with no content: writeToParcel writes nothing and the CREATOR
 * returns a fresh instance without reading.
 */
package com.nd.sdp.im.transportlayer.aidl.outstream;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Crosses from the transport layer to the core layer; the core forwards it unread.
 */
public class LoginDetailItem implements Parcelable {
    public LoginDetailItem() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LoginDetailItem> CREATOR = new Creator<LoginDetailItem>() {
        @Override
        public LoginDetailItem createFromParcel(Parcel in) {
            // Reading nothing here is required because nothing was written; any read would consume
            // the bytes of whatever follows in the parcel.
            return new LoginDetailItem();
        }

        @Override
        public LoginDetailItem[] newArray(int size) {
            return new LoginDetailItem[size];
        }
    };
}
