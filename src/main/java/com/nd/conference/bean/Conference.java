package com.nd.conference.bean;

/**
 * A conference: its id in the media adapter, its subject, and the IM group its members talk in
 * (null for a conference without a chat).
 */
public class Conference {
    /**
     * Null when the conference has no chat, so check it before opening a group.
     */
    private final String mGid;
    /**
     * The id in the media adapter, not the group id.
     */
    private final String mId;
    private final String mSubject;

    public Conference(String gid, String id, String subject) {
        mGid = gid;
        mId = id;
        mSubject = subject;
    }

    public String getGid() {
        return mGid;
    }

    public String getId() {
        return mId;
    }

    public String getSubject() {
        return mSubject;
    }
}
