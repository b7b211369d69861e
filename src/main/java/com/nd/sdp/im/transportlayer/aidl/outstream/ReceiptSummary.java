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
public class ReceiptSummary implements Parcelable {
    public ReceiptSummary() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ReceiptSummary> CREATOR = new Creator<ReceiptSummary>() {
        @Override
        public ReceiptSummary createFromParcel(Parcel in) {
            // Reading nothing here is required because nothing was written; any read would consume
            // the bytes of whatever follows in the parcel.
            return new ReceiptSummary();
        }

        @Override
        public ReceiptSummary[] newArray(int size) {
            return new ReceiptSummary[size];
        }
    };
}
