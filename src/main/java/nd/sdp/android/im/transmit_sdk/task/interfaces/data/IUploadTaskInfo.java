package nd.sdp.android.im.transmit_sdk.task.interfaces.data;

import nd.sdp.android.im.transmit_sdk.common.enumConst.TransmitStatus;

/**
 * An upload's state; the dentry id is set once it succeeded.
 */
public interface IUploadTaskInfo {
    TransmitStatus getTransmitStatus();

    /**
     * Null while waiting, while transmitting, and after failure.
     */
    String getDentryId();
}
