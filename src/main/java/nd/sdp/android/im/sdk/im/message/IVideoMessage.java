package nd.sdp.android.im.sdk.im.message;

import nd.sdp.android.im.sdk.im.file.PictureFile;
import nd.sdp.android.im.sdk.im.file.VideoFile;

/**
 * A video message: the video and its thumbnail, each stored on the content service under its
 * url (dentry id).
 */
public interface IVideoMessage extends ISDPMessage {
    /**
     * Its md5 names the kept copy, <md5>_jpg, in IM's video folder.
     */
    PictureFile getThumb();

    VideoFile getVideoFile();
}
