package nd.sdp.android.im.core.im.imUtils;

import android.content.Context;

import java.io.File;

/**
 * Where IM keeps its files on the device.
 */
public class FilePathManager {

    /**
     * A file in IM's video folder; {@code create} makes the folder when missing.
     */
    public static File getVideoFile(Context context, String fileName, boolean create) {
        // A folder under the app's private files dir; mkdirs makes both levels. Without create,
        // the returned file's folder may not exist yet.
        File dir = new File(context.getFilesDir(), "im/video");
        if (create) {
            dir.mkdirs();
        }
        return new File(dir, fileName);
    }
}
