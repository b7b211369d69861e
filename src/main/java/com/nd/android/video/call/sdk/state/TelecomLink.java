package com.nd.android.video.call.sdk.state;

import android.content.Context;

import com.google.gson.Gson;
import com.nd.android.syncdoc.sdk.msgbean.SimpleCmd;
import com.nd.android.video.call.sdk.state.observer.ICallingCallback;

/**
 * One-to-one call signalling over IM P2P messages: the current user, the IM connection, and an
 * incoming call to this user handed to the calling callback.
 */
public class TelecomLink {

    /** A P2P call message. */
    static class CallMsg extends SimpleCmd {
        String src_uid;
        String dst_uid;
        int type;
    }

    private final Context mContext;
    private volatile ICallingCallback mCallingCallback;
    private volatile String mCurrentUid;
    private volatile String mCurrentName;
    private volatile boolean mConnected;

    public TelecomLink(Context context) {
        mContext = context;
    }

    public void setCallingCallback(ICallingCallback callback) {
        mCallingCallback = callback;
    }

    public void setCurrentUid(String uid, String name) {
        mCurrentUid = uid;
        mCurrentName = name;
    }

    public void clearLinkInfo(boolean logout) {
        if (logout) {
            mCurrentUid = null;
            mCurrentName = null;
        }
    }

    public void onReceiveMsg(String cmd, String msg) {
        if (SimpleCmd.P2P_CALL.equals(cmd)) {
            CallMsg call = new Gson().fromJson(msg, CallMsg.class);
            ICallingCallback callback = mCallingCallback;
            if (callback != null && call.dst_uid != null && call.dst_uid.equals(mCurrentUid)) {
                callback.rcvCalling(mCurrentUid, call.src_uid, call.type);
            }
        }
    }

    public void CommConnected() {
        mConnected = true;
    }

    public void CommDisconnect() {
        mConnected = false;
    }
}
