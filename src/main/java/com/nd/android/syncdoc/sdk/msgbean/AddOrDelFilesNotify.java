package com.nd.android.syncdoc.sdk.msgbean;

import java.util.List;

/**
 * Files were added to or removed from the conference's documents.
 */
public class AddOrDelFilesNotify extends SimpleCmd {
    public List<String> added;
    public List<String> removed;

    public AddOrDelFilesNotify() {
        // Preset so every instance carries the file-list command when serialised.
        cmd = ADD_OR_DEL_FILES_NTF;
    }
}
