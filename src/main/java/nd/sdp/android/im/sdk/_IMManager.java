package nd.sdp.android.im.sdk;

import com.nd.sdp.im.imcore.IMCore;
import com.nd.sdp.im.imcore.callback.callBackManager.OnMessageReceivedListenerSet;
import com.nd.sdp.im.imcore.callback.callBackManager.SendResultListenerSet;
import com.nd.sdp.im.imcore.message.IReceivedMessage;
import com.nd.sdp.im.imcore.message.ISendMessage;
import com.nd.sdp.im.imcore.services.CoreCallbackServiceImpl;
import com.nd.sdp.im.transportlayer.aidl.outstream.ConvReadCursor;
import com.nd.smartcan.accountclient.UCManager;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import nd.sdp.android.im.core.im.messageImpl.SDPMessageImpl;
import nd.sdp.android.im.sdk.im.IMessageListener;
import nd.sdp.android.im.sdk.im.conversation.Conversation;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.MessageStatus;

/**
 * The IM SDK's entry: conversations to send into, and the listeners told of arrived messages. It
 * rides on the IM core: sends go through it to the transport layer and the server, and the
 * core's callbacks update sent messages and bring arrivals.
 */
public enum _IMManager {
    /**
     * The constructor runs once, so the core callbacks are registered a single time.
     */
    instance;

    /**
     * Copy-on-write, so listeners can be added while a delivery iterates; adding one twice is
     * ignored.
     */
    private final Set<IMessageListener> messageListeners = new CopyOnWriteArraySet<>();
    /** The messages sent and received, by conversation and server id. */
    private final Map<String, SDPMessageImpl> messages = new ConcurrentHashMap<>();

    _IMManager() {
        CoreCallbackServiceImpl callbacks = IMCore.instance.getCallbackService();
        // Every message sent through the core must be an SDPMessageImpl, or the casts in these
        // callbacks throw.
        callbacks.getSendResultListenerSet().addListener(new SendResultListenerSet.Listener() {
            @Override
            public void onSuccess(ISendMessage message, long msgId, long msgTime) {
                ((SDPMessageImpl) message).onSent(msgId, msgTime, MessageStatus.SEND_SUCCESS);
                // Only successful sends are stored; failed and forbidden ones just change status.
                messages.put(key(message.getConversationId(), msgId), (SDPMessageImpl) message);
            }

            @Override
            public void onFail(ISendMessage message) {
                ((SDPMessageImpl) message).setStatus(MessageStatus.SEND_FAIL);
            }

            @Override
            public void onForbidden(ISendMessage message) {
                ((SDPMessageImpl) message).setStatus(MessageStatus.SEND_FORBIDDEN);
            }
        });
        callbacks.getReceivedListenerSet().addListener(new OnMessageReceivedListenerSet.Listener() {
            @Override
            public void onCompleteMessagesReceived(List<IReceivedMessage> messages) {
                received(messages);
            }

            @Override
            public void onOfflineMessagesReceived(List<IReceivedMessage> messages, long maxTime) {
                received(messages);
            }

            @Override
            public void onQueryMessagesReceived(List<IReceivedMessage> messages, String actType) {
                // no query is made through the SDK
            }

            @Override
            public void onBigConvOnlineMessageReceived(String convId, int convType, List<IReceivedMessage> messages) {
                received(messages);
            }

            @Override
            public void onBigConvOfflineMessagesReceived(String convId, int convType, List<IReceivedMessage> messages,
                                                         ConvReadCursor readCursor) {
                received(messages);
            }
        });
    }

    private void received(List<IReceivedMessage> messages) {
        for (IReceivedMessage received : messages) {
            SDPMessageImpl message = SDPMessageImpl.fromReceived(received);
            // Stored before listeners hear of it, so a listener can look it up with getMessage; an
            // entry with the same key is replaced.
            this.messages.put(key(message.getConversationId(), message.getMsgId()), message);
            for (IMessageListener listener : messageListeners) {
                listener.onMessageReceived(message);
            }
        }
    }

    private static String key(String convId, long msgId) {
        // E.g. conversation "123" and message 7 give "123/7".
        return convId + "/" + msgId;
    }

    /** A message sent or received in this run, or null. */
    public ISDPMessage getMessage(String convId, long msgId) {
        return messages.get(key(convId, msgId));
    }

    public void addMessageListener(IMessageListener listener) {
        messageListeners.add(listener);
    }

    /** A group conversation by its id. */
    public Conversation getConversation(String convId) {
        // Always a group conversation, built from the id with no lookup.
        return new Conversation(convId, Conversation.TYPE_GROUP);
    }

    /**
     * The signed-in user's P2P conversation with another user. Its id is a number, as every
     * conversation id: the smaller uid in the high 32 bits, the larger one in the low 32 bits.
     */
    public Conversation getP2PConversation(String peerUid) {
        long self = UCManager.getInstance().getCurrentUser().getUser().getUid();
        // A peerUid that isn't a decimal long throws NumberFormatException.
        long peer = Long.parseLong(peerUid);
        // Both sides get the same id: self 5 with peer 3, or self 3 with peer 5, both give 3 << 32
        // | 5 = 12884901893.
        return new Conversation(String.valueOf(Math.min(self, peer) << 32 | Math.max(self, peer)), Conversation.TYPE_P2P);
    }
}
