package com.nd.android.syncdoc.sdk.msgbean;

/**
 * A conference member (src) calls another (dst); type "1" is voice, others video.
 */
public class CnfMemberCallNotify extends SimpleCmd {
    public String sid;
    public String src_uri;
    public String dst_uri;
    public String type;
    public String gid;

    public CnfMemberCallNotify() {
        // Preset so Gson writes the member-call command without the sender setting it.
        cmd = CNF_MEMBER_CALL_NTF;
    }

    public String getGid() {
        return gid;
    }
}
