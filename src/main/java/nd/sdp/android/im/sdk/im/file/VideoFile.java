/*
 * Holds what a message needs to know about its video: local path, name, byte size, content-service
 * url, md5, MIME type, duration and pixel size. All values are set in the constructor, and only
 * url and md5 can change later through their setters.
 */
package nd.sdp.android.im.sdk.im.file;

/**
 * The video of a message. The url is its dentry id on the content service; the local path does
 * not travel.
 */
public class VideoFile {
    /**
     * Marked transient, so serializers that honor the modifier, such as Java serialization, leave
     * the local path out.
     */
    private transient String path;
    private String name;
    private long filesize;
    private String url;
    private String md5;
    private String mimeType;
    private int duration;
    private int width;
    private int height;

    public VideoFile(String path, String name, long filesize, String url, String md5, String mimeType,
                     int duration, int width, int height) {
        this.path = path;
        this.name = name;
        this.filesize = filesize;
        this.url = url;
        this.md5 = md5;
        this.mimeType = mimeType;
        this.duration = duration;
        this.width = width;
        this.height = height;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public long getFilesize() {
        return filesize;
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

    public String getMimeType() {
        return mimeType;
    }

    public int getDuration() {
        return duration;
    }
}
