package nd.sdp.android.im.sdk.exception;

/**
 * A message could not be made or sent as asked.
 */
public class IMException extends Exception {
    /**
     * Thrown while a message is being made, before anything is sent.
     */
    public IMException(String message) {
        super(message);
    }
}
