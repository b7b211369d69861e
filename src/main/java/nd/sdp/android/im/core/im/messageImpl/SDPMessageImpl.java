/*
 * Builds messages to send by writing a Content-Type line, the extra headers and a blank line
 * before the raw content, and rebuilds received ones by parsing that same layout back. Parsing
 * chooses the class by content type, so video content becomes a VideoMessageImpl. It then copies
 * the headers, conversation, sender and the server's id, time and RECEIVED status onto the
 * message. For outgoing messages, Conversation.sendMessage fills in the conversation, sender and
 * status, and onSent later stores the server's id and time.
 */
package nd.sdp.android.im.core.im.messageImpl;

import com.nd.sdp.im.imcore.message.IReceivedMessage;
import com.nd.sdp.im.imcore.message.ISendMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.MessageStatus;
import nd.sdp.android.im.sdk.im.message.messageHeader.MessageHeader;
import nd.sdp.android.im.sdk.im.message.messageHeader.MessageHeader_Timer;

/**
 * A conversation message. It travels as header lines ({@code Content-Type} first), an empty line,
 * then the content.
 */
public class SDPMessageImpl implements ISDPMessage, ISendMessage {
    public static final String CONTENT_TYPE_TEXT = "text/plain";
    private static final String CONTENT_TYPE = "Content-Type";
    private static final String CRLF = "\r\n";

    /**
     * Set at construction, so every instance, sent or received, has its own local id apart from
     * the server's msgId.
     */
    private final String localMsgId = UUID.randomUUID().toString();
    private final String contentType;
    private final List<MessageHeader> headers = new ArrayList<>();
    private String rawMessage;
    private String conversationId;
    private int conversationType;
    private String sender;
    private long msgId;
    private long time;
    private MessageStatus status;

    public SDPMessageImpl(String contentType, String rawMessage) {
        this.contentType = contentType;
        this.rawMessage = rawMessage;
    }

    /**
     * The message a received content makes, with what the server says of it.
     */
    public static SDPMessageImpl fromReceived(IReceivedMessage received) {
        String content = received.getContent();
        // The first blank line (two CRLFs) ends the header block; the result is -1 when there is
        // none.
        int end = content.indexOf(CRLF + CRLF);
        String type = CONTENT_TYPE_TEXT;
        List<MessageHeader> headers = new ArrayList<>();
        // With no blank line the header block is empty and the whole content becomes the raw
        // message; for example "hi" gives type text/plain and raw "hi".
        for (String line : content.substring(0, Math.max(end, 0)).split(CRLF)) {
            // Lines without ": " are skipped; only the first ": " splits a line, so a value may
            // itself contain one.
            int colon = line.indexOf(": ");
            if (colon < 0) {
                continue;
            }
            String name = line.substring(0, colon);
            String value = line.substring(colon + 2);
            if (CONTENT_TYPE.equals(name)) {
                type = value;
            } else if (MessageHeader_Timer.NAME.equals(name)) {
                headers.add(new MessageHeader_Timer(value));
            } else {
                headers.add(new MessageHeader(name, value));
            }
        }
        // The raw content starts after the four separator characters. For example, "Content-Type:
        // text/plain\r\n\r\nhi" has end 24, so raw is "hi" from index 28.
        String raw = end < 0 ? content : content.substring(end + 2 * CRLF.length());
        SDPMessageImpl message = VideoMessageImpl.CONTENT_TYPE_VIDEO.equals(type)
                ? VideoMessageImpl.fromRawMessage(raw) : new SDPMessageImpl(type, raw);
        // Content-Type is never stored among these headers; it lives in contentType and is written
        // first again by getSendContent.
        message.headers.addAll(headers);
        message.setConversation(received.getConversationId(), received.getConversationType());
        message.sender = String.valueOf(received.getSender());
        message.onSent(received.getMsgId(), received.getMsgTime(), MessageStatus.RECEIVED);
        return message;
    }

    public void addHeader(MessageHeader header) {
        headers.add(header);
    }

    @Override
    public <T> T getHeader(Class<T> headerClass) {
        // Returns the first header, in the order added, that is of the class or a subclass; null
        // when none matches.
        for (MessageHeader header : headers) {
            if (headerClass.isInstance(header)) {
                return headerClass.cast(header);
            }
        }
        return null;
    }

    public void setConversation(String conversationId, int conversationType) {
        this.conversationId = conversationId;
        this.conversationType = conversationType;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setStatus(MessageStatus status) {
        this.status = status;
    }

    /** The server's id and time, and the status they come with. */
    public void onSent(long msgId, long time, MessageStatus status) {
        this.msgId = msgId;
        this.time = time;
        this.status = status;
    }

    @Override
    public String getSendContent() {
        // getRawMessage() is called rather than the field, so a subclass supplies its own content.
        StringBuilder content = new StringBuilder(CONTENT_TYPE).append(": ").append(contentType).append(CRLF);
        for (MessageHeader header : headers) {
            content.append(header.getName()).append(": ").append(header.getValue()).append(CRLF);
        }
        return content.append(CRLF).append(getRawMessage()).toString();
    }

    @Override
    public String getRawMessage() {
        return rawMessage;
    }

    @Override
    public String getLocalMsgId() {
        return localMsgId;
    }

    @Override
    public String getConversationId() {
        return conversationId;
    }

    @Override
    public int getConversationType() {
        return conversationType;
    }

    @Override
    public int getFlag() {
        return 0;
    }

    @Override
    public String getSender() {
        return sender;
    }

    @Override
    public long getMsgId() {
        return msgId;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public MessageStatus getStatus() {
        return status;
    }
}
