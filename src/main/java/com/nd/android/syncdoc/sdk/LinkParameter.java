package com.nd.android.syncdoc.sdk;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The joined sync-doc session: its id, the document shown and each member's status.
 */
public class LinkParameter {
    private final String mSid;
    private final String mFileDentryId;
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

    /** Entries of member uid to status. */
    public Iterator<Map.Entry<String, Integer>> getAllUserStatus() {
        return mUserStatus.entrySet().iterator();
    }
}
