package com.nd.im.module_tm.sdk.util;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

import nd.sdp.android.im.core.im.imUtils.Md5Utils;
import nd.sdp.android.im.transmit_sdk.TransmitManager;

/**
 * Files of timer messages.
 */
public class FileUtils {

    /** False for an empty path or a path that is not a file. */
    public static boolean isFileExist(String path) {
        // Directories count as not existing.
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }

    /** The file's md5, 32 lower-case hex digits. */
    public static String getFileMd5(File file) throws IOException {
        return Md5Utils.getFileMd5(file);
    }

    /** The content service's download url of a thumbnail stored under that dentry id. */
    public static String buildThumbUrl(String dentryId, String suffix) {
        // Joins with '&', so the download url must already carry a query.
        return TransmitManager.getDownloadUrl(dentryId) + "&ext=" + suffix;
    }

    /** The name under which timer videos are kept in IM's video folder. */
    public static String getVideoCacheDir() {
        // A folder name, not a full path. It is joined to IM's video folder.
        return "timer";
    }
}
