package nd.sdp.android.im.transmit_sdk.common.enumConst;

/**
 * Where a transfer stands; SUCCESS and FAIL end it.
 */
public enum TransmitStatus {
    /**
     * A new task starts WAITING, turns TRANSMITTING when submitted, and ends SUCCESS or FAIL.
     */
    WAITING,
    TRANSMITTING,
    SUCCESS,
    FAIL
}
