package nd.sdp.android.im.sdk.im.message.messageHeader;

/**
 * Marks a timer message: "true" while it waits for its send time, "false" once sent.
 */
public class MessageHeader_Timer extends MessageHeader {
    /**
     * The name as written in the content line, e.g. "Timer: true".
     */
    public static final String NAME = "Timer";

    public MessageHeader_Timer(String value) {
        super(NAME, value);
    }
}
