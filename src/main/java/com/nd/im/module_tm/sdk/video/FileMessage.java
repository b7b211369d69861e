package com.nd.im.module_tm.sdk.video;

/**
 * A file of a timer task, as the uploader sees it.
 */
public interface FileMessage {
    String getMd5();

    void setMd5(String md5);

    String getLocalPath();

    String getFileName();

    /** Where the content service stored the file. */
    void setDentryId(String dentryId);

    /**
     * MessageTask ignores this mark.
     */
    void setUploading(boolean uploading);
}
