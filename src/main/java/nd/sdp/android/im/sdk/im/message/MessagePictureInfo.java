package nd.sdp.android.im.sdk.im.message;

/**
 * What is known of a picture, to make a message part from.
 */
public class MessagePictureInfo {
    /**
     * The fields are copied as they stand into a PictureFile, and dentryId becomes its url.
     */
    public String md5;
    public String path;
    public String dentryId;
    public int width;
    public int height;
    public int size;
}
