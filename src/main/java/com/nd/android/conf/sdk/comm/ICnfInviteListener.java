package com.nd.android.conf.sdk.comm;

/**
 * Told of an invitation to a conference.
 */
public interface ICnfInviteListener {

    /**
     * cnfid is the conference id; sessionid is the conference's IM group.
     */
    void onRcvCnfInvite(String fromUid, String fromName, int cnfid, String cnfname, String sessionid);
}
