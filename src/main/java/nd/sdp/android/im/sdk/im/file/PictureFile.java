package nd.sdp.android.im.sdk.im.file;

/**
 * A picture of a message. The url is its dentry id on the content service; the local path does
 * not travel.
 */
public class PictureFile {
    /**
     * transient keeps the local path out of serialised forms, so a deserialised picture has no
     * path.
     */
    private transient String path;
    private String url;
    private String md5;
    private int width;
    private int height;
    private long size;

    public PictureFile(String path, String url, String md5, int width, int height, long size) {
        this.path = path;
        this.url = url;
        this.md5 = md5;
        this.width = width;
        this.height = height;
        this.size = size;
    }

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}
