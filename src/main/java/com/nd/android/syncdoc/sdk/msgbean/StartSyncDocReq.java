package com.nd.android.syncdoc.sdk.msgbean;

/**
 * Starts (or joins) the synchronised viewing of a document.
 */
public class StartSyncDocReq extends SimpleCmd {
    public String sid;
    public String filename;
    public String dentryId;
    public String md5;

    public StartSyncDocReq() {
        // Preset so the request carries its command. Its sid becomes the id of the session joined
        // from it.
        cmd = START_SYNC_DOC_REQ;
    }
}
