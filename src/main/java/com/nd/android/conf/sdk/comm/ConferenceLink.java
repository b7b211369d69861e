package com.nd.android.conf.sdk.comm;

import android.content.Context;

import com.google.gson.Gson;
import com.nd.android.syncdoc.sdk.msgbean.SimpleCmd;

/**
 * Conference signalling over IM: an invitation to the current user goes to the invite listener.
 */
public class ConferenceLink {

    /** A conference invitation message. */
    static class InviteMsg extends SimpleCmd {
        String from_uid;
        String from_name;
        String to_uid;
        int cnf_id;
        String cnf_name;
        String session_id;
    }

    private final Context mContext;
    private final ICnfInviteListener mInviteListener;
    private volatile String mCurUid;
    private volatile String mCurName;

    public ConferenceLink(Context context, ICnfInviteListener listener) {
        mContext = context;
        mInviteListener = listener;
    }

    public void setCurUid(String uid, String name) {
        mCurUid = uid;
        mCurName = name;
    }

    public void clearLinkInfo(boolean logout) {
        if (logout) {
            mCurUid = null;
            mCurName = null;
        }
    }

    /** True when the message was a conference message (consumed here). */
    public boolean onReceiveMsg(String cmd, String msg) {
        if (!SimpleCmd.CNF_INVITE.equals(cmd)) {
            return false;
        }
        InviteMsg invite = new Gson().fromJson(msg, InviteMsg.class);
        if (invite.to_uid != null && invite.to_uid.equals(mCurUid)) {
            mInviteListener.onRcvCnfInvite(invite.from_uid, invite.from_name, invite.cnf_id, invite.cnf_name, invite.session_id);
        }
        return true;
    }
}
