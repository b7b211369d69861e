package nd.sdp.android.im.sdk.im.message;

/**
 * Where a message stands.
 */
public enum MessageStatus {
    /**
     * Set by Conversation.sendMessage before the message is handed to the IM core.
     */
    SENDING,
    SEND_SUCCESS,
    SEND_FAIL,
    SEND_FORBIDDEN,
    RECEIVED
}
