/*
 * Builds outgoing messages in two steps. A static factory captures its inputs in a Maker lambda
 * held by a Builder, and Builder.create() runs that lambda and then adds the timer header if
 * asked. Because the work is deferred, the file checks, md5 hashing and thumbnail copy for video
 * messages happen at create(), not when the factory method is called.
 */
package nd.sdp.android.im.sdk.im.message;

import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import nd.sdp.android.im.core.im.imUtils.FilePathManager;
import nd.sdp.android.im.core.im.imUtils.Md5Utils;
import nd.sdp.android.im.core.im.messageImpl.SDPMessageImpl;
import nd.sdp.android.im.core.im.messageImpl.VideoMessageImpl;
import nd.sdp.android.im.sdk.exception.IMException;
import nd.sdp.android.im.sdk.im.file.PictureFile;
import nd.sdp.android.im.sdk.im.file.VideoFile;
import nd.sdp.android.im.sdk.im.message.messageHeader.MessageHeader_Timer;

/**
 * Makes the messages the app sends.
 */
public class MessageFactory {

    /** Makes the message when {@link Builder#create()} is called. */
    private interface Maker {
        SDPMessageImpl make() throws IMException;
    }

    public static class Builder {
        private final Maker maker;
        private boolean isTimer;

        private Builder(Maker maker) {
            this.maker = maker;
        }

        /** A timer message carries the timer header. */
        public Builder setIsTimer(boolean isTimer) {
            this.isTimer = isTimer;
            return this;
        }

        /**
         * Each call runs the maker again, so two calls give two separate messages, and for a local
         * video they hash and copy the files again. The timer header is added after make():
         * setIsTimer(true).create() returns a message carrying Timer: true.
         */
        public ISDPMessage create() throws IMException {
            SDPMessageImpl message = maker.make();
            if (isTimer) {
                message.addHeader(new MessageHeader_Timer("true"));
            }
            return message;
        }
    }

    public static Builder createTextMessage(final String text) {
        return new Builder(() -> new SDPMessageImpl(SDPMessageImpl.CONTENT_TYPE_TEXT, text));
    }

    /**
     * A video message from local files, with their md5s; with {@code checkFiles}, both files must
     * exist. IM keeps the thumbnail in its video folder as {@code <md5>_jpg}, where it keeps the
     * thumbnails it loads.
     */
    public static Builder createVideoMessage(final String thumbPath, final String videoPath, final boolean checkFiles) {
        return new Builder(() -> {
            File video = new File(videoPath);
            File thumb = new File(thumbPath);
            // With checkFiles false a missing file is accepted; its md5 stays null and
            // File.length() gives 0 for it.
            if (checkFiles && (!video.isFile() || !thumb.isFile())) {
                throw new IMException("video or thumb file missing: " + videoPath + ", " + thumbPath);
            }
            String name = video.getName();
            // The MIME subtype is the lower-cased extension, so "Clip.MP4" gives "video/mp4". For
            // a name without a dot, lastIndexOf returns -1, so the whole name is used: "clip"
            // gives "video/clip".
            String mime = "video/" + name.substring(name.lastIndexOf('.') + 1).toLowerCase();
            try {
                String videoMd5 = video.isFile() ? Md5Utils.getFileMd5(video) : null;
                String thumbMd5 = thumb.isFile() ? Md5Utils.getFileMd5(thumb) : null;
                if (thumbMd5 != null) {
                    // The thumbnail is copied under its md5 plus "_jpg", replacing any earlier
                    // copy of that name, so identical thumbnails end up in one file.
                    File kept = FilePathManager.getVideoFile(AppFactory.instance().getApplicationContext(),
                            thumbMd5 + "_jpg", true);
                    Files.copy(thumb.toPath(), kept.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
                // The url (dentry id) stays null, and duration, width and height are 0; an
                // IOException from hashing or copying becomes an IMException.
                return new VideoMessageImpl(new VideoFile(videoPath, name, video.length(), null, videoMd5, mime, 0, 0, 0),
                        new PictureFile(thumbPath, null, thumbMd5, 0, 0, thumb.length()));
            } catch (IOException e) {
                throw new IMException("video or thumb file unreadable: " + e.getMessage());
            }
        });
    }

    /**
     * A video message from what is known of it; the video needs a file or a dentry id.
     */
    public static Builder createVideoMessage(final MessageVideoInfo video, final MessagePictureInfo thumb) {
        return new Builder(() -> {
            // Either a path or a dentry id is enough; without a path, the video's md5 is used as
            // its name, and the thumbnail fields are taken as given.
            if (TextUtils.isEmpty(video.path) && TextUtils.isEmpty(video.dentryId)) {
                throw new IMException("video has neither a path nor a dentry id");
            }
            String name = TextUtils.isEmpty(video.path) ? video.md5 : new File(video.path).getName();
            return new VideoMessageImpl(new VideoFile(video.path, name, video.size, video.dentryId, video.md5,
                    video.mime, video.duration, video.width, video.height),
                    new PictureFile(thumb.path, thumb.dentryId, thumb.md5, thumb.width, thumb.height, thumb.size));
        });
    }
}
