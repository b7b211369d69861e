package nd.sdp.android.im.sdk.im.message;

/**
 * A conversation message, sent or received.
 */
public interface ISDPMessage {
    /**
     * Set by Conversation.sendMessage for an outgoing message.
     */
    String getConversationId();

    /** One of {@link nd.sdp.android.im.sdk.im.conversation.Conversation}'s TYPE_ values. */
    int getConversationType();

    /** The sender's uid. */
    String getSender();

    /** The server's id; 0 until the server accepted it. */
    long getMsgId();

    /** The server's time; 0 until the server accepted it. */
    long getTime();

    /**
     * SENDING from Conversation.sendMessage until the server answers.
     */
    MessageStatus getStatus();

    /** The content without its headers: the text of a text message. */
    String getRawMessage();

    /** Headers and content as the message travels. */
    String getSendContent();

    /** The header of that kind, or null. */
    <T> T getHeader(Class<T> headerClass);
}
