package nd.sdp.android.im.core.im.imUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The md5 IM gives its files, by which the content service knows them.
 */
public class Md5Utils {

    /** The file's md5, 32 lower-case hex digits. */
    public static String getFileMd5(File file) throws IOException {
        MessageDigest digest;
        try {
            // Every Java platform must provide MD5, so this failure is turned into an unchecked
            // error.
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        try (InputStream in = new FileInputStream(file)) {
            // Reads in 8 KB chunks, so large video files are never held whole in memory.
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) > 0; ) {
                digest.update(buffer, 0, read);
            }
        }
        // Signum 1 keeps the number non-negative and %032x keeps leading zeros: a digest starting
        // 0x0a gives "0a…", not "a…".
        return String.format("%032x", new BigInteger(1, digest.digest()));
    }
}
