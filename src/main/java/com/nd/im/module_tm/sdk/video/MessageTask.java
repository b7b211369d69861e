package com.nd.im.module_tm.sdk.video;

import android.content.Context;

import com.nd.im.module_tm.sdk.common.TaskProgress;
import com.nd.im.module_tm.sdk.common.TaskType;
import com.nd.im.module_tm.sdk.upload.Uploader;

import rx.Observable;

/**
 * A timer task whose message carries one file. The uploader's md5 and dentry id are the
 * message's own (md5 and url of its file).
 */
public abstract class MessageTask implements FileMessage, Task {
    protected String localPath;
    protected String thumbPath;
    protected String thumbName;
    protected String thumbUri;
    /**
     * Thumbnail suffix, jpg unless a subclass sets another.
     */
    protected String suffix = "jpg";
    protected TaskType messageType;

    public abstract long getFileSize();

    public abstract String getFileUrl();

    public abstract String getFileMd5();

    public abstract String getFileMimeType();

    public abstract void setFileMd5(String md5);

    public abstract void setFileUrl(String url);

    protected abstract String getVideoDir(Context context);

    public abstract String getSendContent();

    protected abstract void setTimerFlag(boolean flag);

    @Override
    public Observable<FileMessage> upload() {
        // A new Uploader on each call.
        return new Uploader().uploadFile(this);
    }

    @Override
    public String getMd5() {
        // The uploader's md5 is the file's md5, so both getter and setter go through the subclass.
        return getFileMd5();
    }

    @Override
    public void setMd5(String md5) {
        setFileMd5(md5);
    }

    @Override
    public String getLocalPath() {
        return localPath;
    }

    @Override
    public void setDentryId(String dentryId) {
        // The content service's dentry id is kept as the file url.
        setFileUrl(dentryId);
    }

    /** The uploader's end-of-upload mark; nothing here reads it. */
    @Override
    public void setUploading(boolean uploading) {
    }

    /**
     * What a task is made from: local files, a message IM has seen (session and message id), or
     * what is known of a stored file.
     */
    public abstract static class Builder {
        /**
         * What a build needs depends on the source. Local files need path. A message IM has seen
         * needs sessionId and messageId. A stored file needs md5, dentryId and size.
         */
        protected String path;
        protected String thumbPath;
        protected String sessionId;
        protected String messageId;
        protected String md5;
        protected String dentryId;
        protected String thumbDentryId;
        protected long size;

        public Builder setPath(String path) {
            this.path = path;
            return this;
        }

        /**
         * Set both ids together. MessageHelper.createMessage parses messageId as a long.
         */
        public Builder setMessage(String sessionId, String messageId) {
            this.sessionId = sessionId;
            this.messageId = messageId;
            return this;
        }

        public Builder setMd5(String md5) {
            this.md5 = md5;
            return this;
        }

        public Builder setDentryId(String dentryId) {
            this.dentryId = dentryId;
            return this;
        }

        public Builder setSize(long size) {
            this.size = size;
            return this;
        }

        /**
         * buildFileMessage gives the uploader's view, and buildTask the sendable task.
         */
        public abstract FileMessage buildFileMessage();

        public abstract Task buildTask();
    }
}
