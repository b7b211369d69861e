package com.nd.android.conf.sdk.comm;

import android.content.Context;

import com.google.gson.Gson;
import com.nd.android.syncdoc.sdk.comm.SyncDocLink;
import com.nd.android.syncdoc.sdk.msgbean.SimpleCmd;
import com.nd.conference.bean.Conference;

import nd.sdp.android.im.sdk.im.conversation.Conversation;

/**
 * Conference signalling over IM: an invitation to the current user goes to the invite listener.
 * An invitation names its invitee, or none when it goes to every member of a group but its sender.
 */
public class ConferenceLink {

    /** A conference invitation message; the session is the conference's IM group. */
    static class InviteMsg extends SimpleCmd {
        String from_uid;
        String from_name;
        String to_uid;
        int cnf_id;
        String cnf_name;
        String session_id;

        /**
         * Every invitation carries CNF_INVITE, the command onReceiveMsg checks for.
         */
        InviteMsg() {
            cmd = CNF_INVITE;
        }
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

    /**
     * Only a logout forgets the user; other calls keep them.
     */
    public void clearLinkInfo(boolean logout) {
        if (logout) {
            mCurUid = null;
            mCurName = null;
        }
    }

    /** Invites to the conference through the chat's conversation: toUid, or (null) all its other members. */
    public void invite(Conversation conversation, String toUid, Conference conference) {
        InviteMsg invite = new InviteMsg();
        invite.from_uid = mCurUid;
        invite.from_name = mCurName;
        invite.to_uid = toUid;
        // The conference id must be a decimal int, else NumberFormatException.
        invite.cnf_id = Integer.parseInt(conference.getId());
        invite.cnf_name = conference.getSubject();
        invite.session_id = conference.getGid();
        SyncDocLink.send(conversation, invite);
    }

    /** True when the message was a conference message (consumed here). */
    public boolean onReceiveMsg(String cmd, String msg) {
        if (!SimpleCmd.CNF_INVITE.equals(cmd)) {
            return false;
        }
        InviteMsg invite = new Gson().fromJson(msg, InviteMsg.class);
        // Read once, so the whole check below sees one value.
        String curUid = mCurUid;
        // Nothing is passed on while no user is set. An invitation without to_uid reaches everyone
        // but its sender; one with to_uid reaches only that user.
        if (curUid != null && (invite.to_uid == null ? !curUid.equals(invite.from_uid) : invite.to_uid.equals(curUid))) {
            mInviteListener.onRcvCnfInvite(invite.from_uid, invite.from_name, invite.cnf_id, invite.cnf_name, invite.session_id);
        }
        // An invitation is consumed even when it is not for this user.
        return true;
    }
}
