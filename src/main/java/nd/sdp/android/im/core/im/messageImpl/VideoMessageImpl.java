/*
 * Keeps the video and its thumbnail in a small holder. Gson writes the holder out as the raw
 * content on each getRawMessage call, and fromRawMessage parses it back. The parent's rawMessage
 * field stays null.
 */
package nd.sdp.android.im.core.im.messageImpl;

import com.google.gson.Gson;

import nd.sdp.android.im.sdk.im.file.PictureFile;
import nd.sdp.android.im.sdk.im.file.VideoFile;
import nd.sdp.android.im.sdk.im.message.IVideoMessage;

/**
 * A video message; its content is the video and the thumbnail as JSON.
 */
public class VideoMessageImpl extends SDPMessageImpl implements IVideoMessage {
    public static final String CONTENT_TYPE_VIDEO = "video/x-sdp";
    private static final Gson GSON = new Gson();

    private static class Content {
        VideoFile video;
        PictureFile thumb;
    }

    private final Content content = new Content();

    public VideoMessageImpl(VideoFile video, PictureFile thumb) {
        super(CONTENT_TYPE_VIDEO, null);
        content.video = video;
        content.thumb = thumb;
    }

    static VideoMessageImpl fromRawMessage(String raw) {
        // The JSON's keys are the holder's field names, video and thumb; a missing key leaves that
        // part null.
        Content content = GSON.fromJson(raw, Content.class);
        return new VideoMessageImpl(content.video, content.thumb);
    }

    @Override
    public String getRawMessage() {
        return GSON.toJson(content);
    }

    @Override
    public PictureFile getThumb() {
        return content.thumb;
    }

    @Override
    public VideoFile getVideoFile() {
        return content.video;
    }
}
