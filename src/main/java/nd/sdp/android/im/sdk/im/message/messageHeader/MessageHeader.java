package nd.sdp.android.im.sdk.im.message.messageHeader;

/**
 * One header line of a message's content: {@code <name>: <value>}.
 */
public class MessageHeader {
    /**
     * The name is fixed and only the value may change, e.g. a timer header going from true to
     * false.
     */
    private final String name;
    private String value;

    public MessageHeader(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
