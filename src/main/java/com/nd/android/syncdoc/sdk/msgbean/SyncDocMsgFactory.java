/*
 * Fills a member-call notice from the current user, the joined session and the current conference;
 * a null session or conference leaves sid or gid null rather than failing, so the notice can be
 * built before a session exists.
 */
package com.nd.android.syncdoc.sdk.msgbean;

import com.nd.android.syncdoc.sdk.LinkParameter;
import com.nd.conference.bean.Conference;

/**
 * Builds the sync-doc messages.
 */
public class SyncDocMsgFactory {

    public static CnfMemberCallNotify cnfMemberCallNotify(String curUid, LinkParameter param, String src, String dst,
                                                          String type, Conference conference) {
        CnfMemberCallNotify msg = new CnfMemberCallNotify();
        msg.from = curUid;
        msg.sid = param == null ? null : param.getSid();
        msg.src_uri = src;
        msg.dst_uri = dst;
        msg.type = type;
        msg.gid = conference == null ? null : conference.getGid();
        return msg;
    }
}
