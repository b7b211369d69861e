package com.nd.android.video.call.sdk.state;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.nd.android.syncdoc.sdk.comm.SyncDocLink;
import com.nd.android.syncdoc.sdk.msgbean.SimpleCmd;
import com.nd.android.video.call.sdk.state.observer.ICallingCallback;
import com.nd.common.utils.DebugUtils;
import com.nd.video.VideoCompHelp;
import com.nd.video.VideoComponent;

import nd.sdp.android.im.sdk._IMManager;

/**
 * One-to-one call signalling over IM P2P messages: the current user, the IM connection (a call
 * needs it), a call to the peer, an incoming call to this user handed to the calling callback,
 * and the answer and hang-up of either side, which drive the call in the media adapter.
 */
public class TelecomLink {
    private static final String TAG = "TelecomLink";
    /** Told (locally) when the peer hangs up a call, answered or still ringing; its peerUid extra names the peer. */
    public static final String ACTION_PEER_HUNG_UP = "com.nd.video.PEER_HUNG_UP";

    /** A P2P call message. */
    static class CallMsg extends SimpleCmd {
        /**
         * Field names are the JSON keys exchanged with the peer.
         */
        String src_uid;
        String dst_uid;
        int type;
        /** The media channel the caller waits on. */
        String channel;

        CallMsg() {
            cmd = P2P_CALL;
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
    /**
     * Volatile, so values set on one thread are seen by the thread receiving messages.
     */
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
        // Only a logout forgets the user and the call. With false, everything is kept.
        if (logout) {
            mCurrentUid = null;
            mCurrentName = null;
            mCall = null;
        }
    }

    public void onReceiveMsg(String cmd, String msg) {
        // Every command is parsed. Fields missing from the JSON stay null, and type stays 0.
        CallMsg in = new Gson().fromJson(msg, CallMsg.class);
        // Read once so the matching below and the actions use the same call.
        CallMsg call = mCall;
        if (SimpleCmd.P2P_CALL.equals(cmd)) {
            ICallingCallback callback = mCallingCallback;
            // Only a call addressed to this user rings, and it replaces any call held. With no
            // callback set, the call is neither recorded nor told.
            if (callback != null && in.dst_uid != null && in.dst_uid.equals(mCurrentUid)) {
                mCall = in;
                callback.rcvCalling(mCurrentUid, in.src_uid, in.type);
            }
        } else if (call == null || !call.src_uid.equals(in.src_uid) || !call.dst_uid.equals(in.dst_uid)
                || !call.channel.equals(in.channel)) {
            // not about this user's call (or this user's own answer or hang-up, handed back by the IM server)
        } else if (SimpleCmd.P2P_CALL_ANSWER.equals(cmd) && call.src_uid.equals(mCurrentUid)) {
            // An answer is only logged, and only on the caller's side. The call state does not
            // change.
            DebugUtils.logd(TAG, "answered by " + call.dst_uid);
        } else if (SimpleCmd.P2P_CALL_HANGUP.equals(cmd)) {
            // Cleared before the media hang-up so a second hang-up for the same call finds
            // nothing.
            mCall = null;
            VideoCompHelp.hangUp(false);
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent(ACTION_PEER_HUNG_UP)
                    .putExtra(VideoComponent.KEY_UID, call.src_uid.equals(mCurrentUid) ? call.dst_uid : call.src_uid));
        }
    }

    /**
     * Calls the peer (type 2 video, else voice): starts the call on a new channel in the media
     * adapter and tells the peer. False with no peer, when IM is not connected or the call could
     * not start.
     */
    public boolean call(String peerUid, int type) {
        if (!mConnected || peerUid == null) {
            DebugUtils.loges(TAG, "IM not connected or no peer, no call");
            return false;
        }
        CallMsg call = new CallMsg();
        call.src_uid = mCurrentUid;
        call.dst_uid = peerUid;
        call.type = type;
        // Uid "7" calling "9" at 1000 ms gives "call-7-9-1000", so each call between the same pair
        // gets its own channel.
        call.channel = "call-" + mCurrentUid + "-" + peerUid + "-" + System.currentTimeMillis();
        // Media starts first. The call is recorded and the peer told only if it started.
        if (!VideoCompHelp.call(peerUid, type == 2, call.channel)) {
            return false;
        }
        mCall = call;
        send(call, peerUid);
        return true;
    }

    /**
     * Answers the call from the peer: tells the caller and joins the caller's channel in the
     * media adapter. False when no call from that peer rang or the channel can't be joined.
     */
    public boolean answer(String peerUid) {
        CallMsg call = mCall;
        if (call == null || !call.src_uid.equals(peerUid)) {
            return false;
        }
        // The caller is told before the channel is joined, so the answer is sent even when joining
        // then fails.
        send(new CallMsg(SimpleCmd.P2P_CALL_ANSWER, call), peerUid);
        return VideoCompHelp.answerCall(peerUid, call.type == 2, call.channel);
    }

    /** Declines or ends this user's call with the peer (either side's) and tells the peer. */
    public void hangUp(String peerUid) {
        CallMsg call = mCall;
        // Either side may hang up. peerUid must be the current call's caller or callee, or nothing
        // is sent.
        if (call != null && (call.src_uid.equals(peerUid) || call.dst_uid.equals(peerUid))) {
            mCall = null;
            send(new CallMsg(SimpleCmd.P2P_CALL_HANGUP, call), peerUid);
            VideoCompHelp.hangUp(true);
        }
    }

    private static void send(CallMsg msg, String peerUid) {
        // Uses the shared JSON send, so IM errors are logged and not thrown.
        SyncDocLink.send(_IMManager.instance.getP2PConversation(peerUid), msg);
    }

    public void CommConnected() {
        // call refuses to start while this is false.
        mConnected = true;
    }

    public void CommDisconnect() {
        mConnected = false;
    }
}
