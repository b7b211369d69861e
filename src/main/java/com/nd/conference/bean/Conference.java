package com.nd.conference.bean;

/**
 * A conference; its members talk in an IM group.
 */
public class Conference {
    private final String mGid;

    public Conference(String gid) {
        mGid = gid;
    }

    public String getGid() {
        return mGid;
    }
}
