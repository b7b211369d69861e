package com.nd.android.syncdoc.sdk;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The joined sync-doc session: its id, the document shown and each member's status.
 */
public class LinkParameter {
    /** A member's status: in the session (joined or accepted), or gone (exited). */
    public static final int STATUS_IN = 1;
    public static final int STATUS_EXITED = 0;

    private final String mSid;
    private final String mFileDentryId;
    /**
     * Each uid holds one status, and a later status replaces the earlier one. ConcurrentHashMap
     * rejects null keys and values, so a null uid throws.
     */
    private final Map<String, Integer> mUserStatus = new ConcurrentHashMap<>();

    public LinkParameter(String sid, String fileDentryId) {
        mSid = sid;
        mFileDentryId = fileDentryId;
    }

    public String getSid() {
        return mSid;
    }

    public String getFileDentryId() {
        return mFileDentryId;
    }

    public void setUserStatus(String uid, int status) {
        mUserStatus.put(uid, status);
    }

    /** Entries of member uid to status. */
    public Iterator<Map.Entry<String, Integer>> getAllUserStatus() {
        // The iterator is weakly consistent. It may or may not show statuses set while iterating,
        // and it never throws ConcurrentModificationException.
        return mUserStatus.entrySet().iterator();
    }
}
