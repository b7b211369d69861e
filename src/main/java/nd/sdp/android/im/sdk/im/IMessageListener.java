package nd.sdp.android.im.sdk.im;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * Told of each conversation message that arrives for the signed-in user.
 */
public interface IMessageListener {
    /**
     * The message carries its conversation id and type, so one listener can serve every
     * conversation.
     */
    void onMessageReceived(ISDPMessage message);
}
