package com.nd.android.syncdoc.sdk.comm;

import android.content.Context;

import com.google.gson.Gson;
import com.nd.android.syncdoc.sdk.LinkParameter;
import com.nd.android.syncdoc.sdk._SyncDocManager;
import com.nd.android.syncdoc.sdk.msgbean.CnfMemberCallNotify;
import com.nd.android.syncdoc.sdk.msgbean.SimpleCmd;
import com.nd.android.syncdoc.sdk.msgbean.StartSyncDocReq;
import com.nd.android.syncdoc.sdk.observer.IInitSyncDocObserver;
import com.nd.android.syncdoc.sdk.observer.ISyncDocObserver;
import com.nd.common.utils.DebugUtils;
import com.nd.conference.bean.Conference;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.CopyOnWriteArrayList;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.exception.IMException;
import nd.sdp.android.im.sdk.im.conversation.Conversation;
import nd.sdp.android.im.sdk.im.message.MessageFactory;

/**
 * Synchronised document viewing in a conference, signalled through IM group messages: the
 * current user, the joined session, and the observers of its messages and of the file list.
 */
public class SyncDocLink {
    private static final String TAG = "SyncDocLink";

    /** The sender and session of a received message. */
    static class SessionMsg extends SimpleCmd {
        /**
         * The session id. Accept and exit notices count only when it equals the joined session's
         * sid.
         */
        String sid;
    }

    private final Context mContext;
    private final IInitSyncDocObserver mInitObserver;
    /**
     * CopyOnWriteArrayList lets observers be added or removed while a message is being handed out.
     * The loop sees the list as it was when it started.
     */
    private final List<ISyncDocObserver> mObservers = new CopyOnWriteArrayList<>();
    /**
     * java.util.Observable notifies only after setChanged, so this override sets it on every call.
     * Without that, observers would never hear of file-list changes.
     */
    private final Observable mFiles = new Observable() {
        @Override
        public void notifyObservers(Object data) {
            setChanged();
            super.notifyObservers(data);
        }
    };
    /**
     * Volatile, so a value set on one thread is seen by whichever thread reads it next.
     */
    private volatile String mCurrentUid;
    private volatile String mCurrentName;
    private volatile LinkParameter mLinkParameter;

    public SyncDocLink(Context context, IInitSyncDocObserver initObserver) {
        mContext = context;
        mInitObserver = initObserver;
    }

    public void addFilesModifyObserver(Observer observer) {
        mFiles.addObserver(observer);
    }

    /**
     * The uid is kept as decimal text (12345 becomes "12345") because message uids are compared as
     * strings.
     */
    public void setCurrentUid(long uid, String name) {
        mCurrentUid = String.valueOf(uid);
        mCurrentName = name;
    }

    /** The current user's uid as a String (compared with message uids). */
    public String getCurrentUid() {
        return mCurrentUid;
    }

    /** Forgets the user and the session (logout). */
    public void clearLinkInfo() {
        mCurrentUid = null;
        mCurrentName = null;
        mLinkParameter = null;
    }

    /** The joined session, or null. */
    public LinkParameter getLinkParameter() {
        return mLinkParameter;
    }

    public void addSyncDocObserver(ISyncDocObserver observer) {
        mObservers.add(observer);
    }

    public void removeSyncDocObserver(ISyncDocObserver observer) {
        mObservers.remove(observer);
    }

    /**
     * A group message: a member call, a file-list change, or a message of the session, whose
     * accept and exit notices set the sender's status. The IM server hands the user's own
     * messages back too: a member call runs its caller's end from them, and the observers are not
     * told them.
     */
    public void onReceiveMsg(String cmd, String msg) {
        // Gson ignores unknown fields, so every command parses here. Fields missing from the JSON
        // stay null.
        SessionMsg in = new Gson().fromJson(msg, SessionMsg.class);
        // Read once into a local so a concurrent clearLinkInfo cannot null it between the check
        // and its use.
        LinkParameter param = mLinkParameter;
        // Status changes only for a sender in the joined session. Notices of another session, or
        // with no sid or sender, leave statuses alone.
        if (param != null && in.from != null && in.sid != null && in.sid.equals(param.getSid())) {
            if (SimpleCmd.ACCEPT_SYNC_DOC_NTF.equals(cmd)) {
                param.setUserStatus(in.from, LinkParameter.STATUS_IN);
            } else if (SimpleCmd.EXIT_SYNC_DOC_NTF.equals(cmd)) {
                param.setUserStatus(in.from, LinkParameter.STATUS_EXITED);
            }
        }
        // Member calls and file-list changes are handled with or without a joined session,
        // including the user's own echoed messages.
        if (SimpleCmd.CNF_MEMBER_CALL_NTF.equals(cmd)) {
            CnfMemberCallNotify notify = new Gson().fromJson(msg, CnfMemberCallNotify.class);
            _SyncDocManager.instance.cnfMemberCallNotify(notify.src_uri, notify.dst_uri, notify.type);
        } else if (SimpleCmd.ADD_OR_DEL_FILES_NTF.equals(cmd)) {
            mFiles.notifyObservers(msg);
        } else if (!Objects.equals(in.from, mCurrentUid)) {
            for (ISyncDocObserver observer : mObservers) {
                observer.onSyncDocMsg(cmd, msg);
            }
        }
    }

    public void joinSyncDoc(StartSyncDocReq req) {
        // Replaces any earlier session with a new one that has only this user in it, before the
        // init observer is told.
        mLinkParameter = new LinkParameter(req.sid, req.dentryId);
        mLinkParameter.setUserStatus(mCurrentUid, LinkParameter.STATUS_IN);
        mInitObserver.onJoin(mLinkParameter);
    }

    public void sendStartSyncDocQeq(StartSyncDocReq req) {
        // Sent to the current conference's group. With no conference, it is logged and dropped.
        req.from = mCurrentUid;
        send(req, conferenceGid());
    }

    public void sendAcceptSyncDocNtf(String filename, String dentryId, String md5, String sid) {
        send(SimpleCmd.ACCEPT_SYNC_DOC_NTF, "filename", filename, "dentryId", dentryId, "md5", md5, "sid", sid);
    }

    public void sendMsg(SimpleCmd msg, String gid) {
        // Goes to the given group, which need not be the conference's.
        msg.from = mCurrentUid;
        send(msg, gid);
    }

    public void sendCnfSyncChange(String filename, String dentryId, String md5) {
        // sid() is null when no session is joined.
        send(SimpleCmd.CNF_SYNC_CHANGE, "filename", filename, "dentryId", dentryId, "md5", md5, "sid", sid());
    }

    public void sendCloseSyncDocQeq() {
        send(SimpleCmd.CLOSE_SYNC_DOC_REQ, "sid", sid());
    }

    public void sendExitSyncDocNtf() {
        send(SimpleCmd.EXIT_SYNC_DOC_NTF, "sid", sid());
    }

    public void sendPageSyncQeq(int page, String fileDentryId) {
        send(SimpleCmd.PAGE_SYNC_REQ, "page", page, "dentryId", fileDentryId, "sid", sid());
    }

    private String sid() {
        // Read once for the same reason as in onReceiveMsg.
        LinkParameter param = mLinkParameter;
        return param == null ? null : param.getSid();
    }

    /** The IM group of the current conference, or null when the user is in none. */
    private static String conferenceGid() {
        Conference conference = _SyncDocManager.instance.getConferenceManager().getCurConference();
        return conference == null ? null : conference.getGid();
    }

    /** A message of the named fields (name, value pairs) from the current user to the conference. */
    private void send(String cmd, Object... fields) {
        // LinkedHashMap writes "cmd" and "from" first in the JSON, then the fields in the order
        // given.
        Map<String, Object> msg = new LinkedHashMap<>();
        msg.put("cmd", cmd);
        msg.put("from", mCurrentUid);
        // Fields alternate name and value: ("sid", "s1") adds "sid": "s1". An odd count throws
        // ArrayIndexOutOfBoundsException, and a non-String name throws ClassCastException. A field
        // named "cmd" or "from" replaces the value set above.
        for (int i = 0; i < fields.length; i += 2) {
            msg.put((String) fields[i], fields[i + 1]);
        }
        send(msg, conferenceGid());
    }

    private static void send(Object msg, String gid) {
        // With no conference the message is dropped and nothing is thrown, so callers are not
        // told.
        if (gid == null) {
            DebugUtils.loges(TAG, "no conference to send to");
            return;
        }
        send(_IMManager.instance.getConversation(gid), msg);
    }

    /** Sends the message as JSON text into the IM conversation. */
    public static void send(Conversation conversation, Object msg) {
        try {
            // IM send failures are logged here and never reach the caller.
            conversation.sendMessage(MessageFactory.createTextMessage(new Gson().toJson(msg)).create());
        } catch (IMException e) {
            DebugUtils.loges(TAG, e);
        }
    }
}
