/*
 * Tracks one upload's status and dentry id and publishes each change through a BehaviorSubject, so
 * a subscriber first receives the latest state and then every later one. UploadTask's thread calls
 * setStatus; readers either poll the volatile getters or subscribe through asObservable().
 */
package nd.sdp.android.im.transmit_sdk.task;

import nd.sdp.android.im.transmit_sdk.common.enumConst.TransmitStatus;
import nd.sdp.android.im.transmit_sdk.task.interfaces.data.IUploadTaskInfo;
import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * An upload's state, observable: a new subscriber gets the current state, then each change.
 */
public class TransmitTaskBean implements IUploadTaskInfo {
    private final BehaviorSubject<IUploadTaskInfo> changes = BehaviorSubject.create();
    private volatile TransmitStatus status;
    private volatile String dentryId;

    TransmitTaskBean() {
        // Emitting WAITING here means a subscriber has a first value at once, even before the
        // upload is submitted.
        setStatus(TransmitStatus.WAITING, null);
    }

    void setStatus(TransmitStatus status, String dentryId) {
        this.status = status;
        this.dentryId = dentryId;
        changes.onNext(snapshot(status, dentryId));
    }

    /**
     * Each emission is a frozen copy, so an item a subscriber holds keeps its status and id after
     * later changes.
     */
    private static IUploadTaskInfo snapshot(final TransmitStatus status, final String dentryId) {
        return new IUploadTaskInfo() {
            @Override
            public TransmitStatus getTransmitStatus() {
                return status;
            }

            @Override
            public String getDentryId() {
                return dentryId;
            }
        };
    }

    public Observable<IUploadTaskInfo> asObservable() {
        return changes.asObservable();
    }

    @Override
    public TransmitStatus getTransmitStatus() {
        return status;
    }

    @Override
    public String getDentryId() {
        return dentryId;
    }
}
