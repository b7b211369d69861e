package nd.sdp.android.im.transmit_sdk.task.interfaces.task;

import nd.sdp.android.im.transmit_sdk.task.TransmitTaskBean;

/**
 * An upload; it starts when submitted.
 */
public interface IUploadTask {
    TransmitTaskBean getBean();

    /**
     * Returns at once in UploadTask, so follow the bean for the outcome.
     */
    void submit() throws Exception;
}
