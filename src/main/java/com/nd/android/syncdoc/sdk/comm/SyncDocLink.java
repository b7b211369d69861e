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

import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Synchronised document viewing in a conference, signalled through IM group messages: the
 * current user, the joined session, and the observers of its messages and of the file list.
 */
public class SyncDocLink {
    private static final String TAG = "SyncDocLink";

    private final Context mContext;
    private final IInitSyncDocObserver mInitObserver;
    private final List<ISyncDocObserver> mObservers = new CopyOnWriteArrayList<>();
    private final Observable mFiles = new Observable() {
        @Override
        public void notifyObservers(Object data) {
            setChanged();
            super.notifyObservers(data);
        }
    };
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

    /** A group message: a member call, a file-list change, or a message of the session. */
    public void onReceiveMsg(String cmd, String msg) {
        if (SimpleCmd.CNF_MEMBER_CALL_NTF.equals(cmd)) {
            CnfMemberCallNotify notify = new Gson().fromJson(msg, CnfMemberCallNotify.class);
            _SyncDocManager.instance.cnfMemberCallNotify(notify.src_uri, notify.dst_uri, notify.type);
        } else if (SimpleCmd.ADD_OR_DEL_FILES_NTF.equals(cmd)) {
            mFiles.notifyObservers(msg);
        } else {
            for (ISyncDocObserver observer : mObservers) {
                observer.onSyncDocMsg(cmd, msg);
            }
        }
    }

    public void joinSyncDoc(StartSyncDocReq req) {
        mLinkParameter = new LinkParameter(req.sid, req.dentryId);
        mInitObserver.onJoin(mLinkParameter);
    }

    // The sending side goes out as IM group messages, which come with the IM transport.

    public void sendStartSyncDocQeq(StartSyncDocReq req) {
        send(req, null);
    }

    public void sendAcceptSyncDocNtf(String filename, String dentryId, String md5, String sid) {
        DebugUtils.logd(TAG, "accept " + filename + " " + dentryId + " " + md5 + " " + sid);
    }

    public void sendMsg(SimpleCmd msg, String gid) {
        send(msg, gid);
    }

    public void sendCnfSyncChange(String filename, String dentryId, String md5) {
        DebugUtils.logd(TAG, "sync change " + filename + " " + dentryId + " " + md5);
    }

    public void sendCloseSyncDocQeq() {
        DebugUtils.logd(TAG, "close");
    }

    public void sendExitSyncDocNtf() {
        DebugUtils.logd(TAG, "exit");
    }

    public void sendPageSyncQeq(int page, String fileDentryId) {
        DebugUtils.logd(TAG, "page " + page + " " + fileDentryId);
    }

    private void send(SimpleCmd msg, String gid) {
        DebugUtils.logd(TAG, "to group " + gid + ": " + new Gson().toJson(msg));
    }
}
