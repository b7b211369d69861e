/*
 * Pairs a conversation id with its type, 1 for one-to-one and 2 for group. Before passing a
 * message to the IM core, it stamps that pair onto it, with the signed-in user's uid as sender and
 * SENDING status.
 */
package nd.sdp.android.im.sdk.im.conversation;

import com.nd.sdp.im.imcore.IMCore;
import com.nd.smartcan.accountclient.core.CurrentUser;
import com.nd.smartcan.accountclient.UCManager;

import nd.sdp.android.im.core.im.messageImpl.SDPMessageImpl;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.MessageStatus;

/**
 * A conversation the signed-in user sends messages into.
 */
public class Conversation {
    public static final int TYPE_P2P = 1;
    public static final int TYPE_GROUP = 2;

    private final String conversationId;
    private final int conversationType;

    public Conversation(String conversationId, int conversationType) {
        this.conversationId = conversationId;
        this.conversationType = conversationType;
    }

    public String getConversationId() {
        return conversationId;
    }

    public int getConversationType() {
        return conversationType;
    }

    /**
     * Sends through the IM core; the message's status, id and time follow the server's answer.
     */
    public boolean sendMessage(ISDPMessage message) {
        // The cast means only SDPMessageImpl and its subclasses can be sent.
        SDPMessageImpl sdpMessage = (SDPMessageImpl) message;
        CurrentUser user = UCManager.getInstance().getCurrentUser();
        sdpMessage.setConversation(conversationId, conversationType);
        sdpMessage.setSender(user == null ? null : String.valueOf(user.getUser().getUid()));
        sdpMessage.setStatus(MessageStatus.SENDING);
        IMCore.instance.getConnectService().sendMessage(sdpMessage);
        // True only means the message was handed to the core; the outcome arrives later as a
        // status change from the core's send result.
        return true;
    }
}
