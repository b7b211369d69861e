package com.nd.android.syncdoc.sdk.msgbean;

/**
 * The command of a signalling message (its "cmd" field) and its sender, read before the message
 * is handed to the link that handles it.
 */
public class SimpleCmd {
    /**
     * These values travel in messages, so changing one breaks exchange with peers that still send
     * the old text.
     */
    public static final String CNF_INVITE = "cnf_invite";
    public static final String P2P_CALL = "p2p_call";
    public static final String CNF_MEMBER_CALL_NTF = "cnf_member_call_ntf";
    public static final String ADD_OR_DEL_FILES_NTF = "add_or_del_files_ntf";
    public static final String P2P_CALL_ANSWER = "p2p_call_answer";
    public static final String P2P_CALL_HANGUP = "p2p_call_hangup";
    public static final String START_SYNC_DOC_REQ = "start_sync_doc_req";
    public static final String ACCEPT_SYNC_DOC_NTF = "accept_sync_doc_ntf";
    public static final String CNF_SYNC_CHANGE = "cnf_sync_change";
    public static final String CLOSE_SYNC_DOC_REQ = "close_sync_doc_req";
    public static final String EXIT_SYNC_DOC_NTF = "exit_sync_doc_ntf";
    public static final String PAGE_SYNC_REQ = "page_sync_req";

    /**
     * Serialised as the message's "cmd" field. Subclass constructors set it, and receivers
     * dispatch on it.
     */
    protected String cmd;
    /** The sender's uid. */
    public String from;

    public String getCmd() {
        return cmd;
    }
}
