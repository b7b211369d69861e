package com.nd.android.video.call.sdk.state;

import android.content.Context;

import com.google.gson.Gson;
import com.nd.android.syncdoc.sdk.comm.SyncDocLink;
import com.nd.android.syncdoc.sdk.msgbean.SimpleCmd;
import com.nd.android.video.call.sdk.state.observer.ICallingCallback;
import com.nd.video.VideoCompHelp;

import nd.sdp.android.im.sdk._IMManager;

/**
 * One-to-one call signalling over IM P2P messages: the current user, the IM connection, an
 * incoming call to this user handed to the calling callback, and its answer and hang-up, which
 * drive the call in the media adapter.
 */
public class TelecomLink {

    /** A P2P call message. */
    static class CallMsg extends SimpleCmd {
        String src_uid;
        String dst_uid;
        int type;
        /** The media channel the caller waits on. */
        String channel;

        CallMsg() {
        }

        /** The call's message under another command. */
        CallMsg(String cmd, CallMsg call) {
            this.cmd = cmd;
            src_uid = call.src_uid;
            dst_uid = call.dst_uid;
            type = call.type;
            channel = call.channel;
        }
    }

    private final Context mContext;
    private volatile ICallingCallback mCallingCallback;
    private volatile String mCurrentUid;
    private volatile String mCurrentName;
    private volatile boolean mConnected;
    /** The call that rang (waiting for an answer) or was answered, or null. */
    private volatile CallMsg mCall;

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
            mCall = null;
        }
    }

    public void onReceiveMsg(String cmd, String msg) {
        if (SimpleCmd.P2P_CALL.equals(cmd)) {
            CallMsg call = new Gson().fromJson(msg, CallMsg.class);
            ICallingCallback callback = mCallingCallback;
            if (callback != null && call.dst_uid != null && call.dst_uid.equals(mCurrentUid)) {
                mCall = call;
                callback.rcvCalling(mCurrentUid, call.src_uid, call.type);
            }
        } else if (SimpleCmd.P2P_CALL_HANGUP.equals(cmd)) {
            CallMsg hangUp = new Gson().fromJson(msg, CallMsg.class);
            CallMsg call = mCall;
            if (call != null && call.src_uid.equals(hangUp.src_uid) && call.dst_uid.equals(hangUp.dst_uid)) {
                mCall = null;
                VideoCompHelp.hangUp();
            }
        }
    }

    /**
     * Answers the call from the peer: tells the caller and joins the caller's channel in the
     * media adapter. False when no call from that peer rang.
     */
    public boolean answer(String peerUid) {
        CallMsg call = mCall;
        if (call == null || !call.src_uid.equals(peerUid)) {
            return false;
        }
        send(new CallMsg(SimpleCmd.P2P_CALL_ANSWER, call));
        VideoCompHelp.answerCall(peerUid, call.type == 2, call.channel);
        return true;
    }

    /** Declines or ends the call from the peer and tells the caller. */
    public void hangUp(String peerUid) {
        CallMsg call = mCall;
        if (call != null && call.src_uid.equals(peerUid)) {
            mCall = null;
            send(new CallMsg(SimpleCmd.P2P_CALL_HANGUP, call));
            VideoCompHelp.hangUp();
        }
    }

    /** To the caller. */
    private static void send(CallMsg msg) {
        SyncDocLink.send(_IMManager.instance.getP2PConversation(msg.src_uid), msg);
    }

    public void CommConnected() {
        mConnected = true;
    }

    public void CommDisconnect() {
        mConnected = false;
    }
}
