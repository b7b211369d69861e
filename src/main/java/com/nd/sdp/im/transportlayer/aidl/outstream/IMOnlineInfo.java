/*
 * Passes a user's id across a process boundary as one string; the CREATOR builds an empty instance
 * and then sets uid from the parcel.
 */
package com.nd.sdp.im.transportlayer.aidl.outstream;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user's online info as the server answers it.
 */
public class IMOnlineInfo implements Parcelable {
    /**
     * Public and mutable, and may be null, since writeString and readString carry null through
     * unchanged.
     */
    public String uid;

    public IMOnlineInfo() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<IMOnlineInfo> CREATOR = new Creator<IMOnlineInfo>() {
        @Override
        public IMOnlineInfo createFromParcel(Parcel in) {
            IMOnlineInfo info = new IMOnlineInfo();
            info.uid = in.readString();
            return info;
        }

        @Override
        public IMOnlineInfo[] newArray(int size) {
            return new IMOnlineInfo[size];
        }
    };
}
