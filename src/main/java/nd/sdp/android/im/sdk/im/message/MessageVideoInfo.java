package nd.sdp.android.im.sdk.im.message;

/**
 * What is known of a video, to make a video message from.
 */
public class MessageVideoInfo {
    /**
     * When path is empty, md5 serves as the video's name in the message.
     */
    public String md5;
    public String path;
    public String mime;
    public String dentryId;
    public int width;
    public int height;
    public int duration;
    public long size;
}
