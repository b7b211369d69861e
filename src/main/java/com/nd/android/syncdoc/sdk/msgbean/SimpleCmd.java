package com.nd.android.syncdoc.sdk.msgbean;

/**
 * The command of a signalling message (its "cmd" field), read before the message is handed to
 * the link that handles it.
 */
public class SimpleCmd {
    public static final String CNF_INVITE = "cnf_invite";
    public static final String P2P_CALL = "p2p_call";
    public static final String CNF_MEMBER_CALL_NTF = "cnf_member_call_ntf";
    public static final String ADD_OR_DEL_FILES_NTF = "add_or_del_files_ntf";

    protected String cmd;

    public String getCmd() {
        return cmd;
    }
}
