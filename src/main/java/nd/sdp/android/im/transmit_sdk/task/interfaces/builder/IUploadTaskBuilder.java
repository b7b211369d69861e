package nd.sdp.android.im.transmit_sdk.task.interfaces.builder;

import com.nd.smartcan.content.base.authorize.IGetSession;

import nd.sdp.android.im.transmit_sdk.task.interfaces.task.IUploadTask;

/**
 * Describes an upload to the content service.
 */
public interface IUploadTaskBuilder {
    /** The file is readable by anyone with its dentry id. */
    IUploadTaskBuilder setPublic();

    /**
     * Without a path, only a quick transmit by md5 can succeed.
     */
    IUploadTaskBuilder fromPath(String localPath);

    /** The remote folder. */
    IUploadTaskBuilder toPath(String remotePath);

    /** A file the service already holds with this md5 is not sent again. */
    IUploadTaskBuilder quickTransmitBy(String md5);

    /**
     * The session is asked for when the upload runs, not when the task is built.
     */
    IUploadTaskBuilder getSessionBy(IGetSession getSession);

    IUploadTask build();
}
