/*
 * Downloads each file on a new thread, appends the options' url parameters and streams the body
 * into a ".part" file beside the target. The part file is renamed to the target name when the
 * stream ends. Progress, completion and errors go to the shared observer, keyed by the url as
 * passed to start, not the expanded one.
 */
package com.nd.android.sdp.dm;

import android.content.Context;
import android.util.Log;

import com.nd.android.sdp.dm.observer.DownloadObserver;
import com.nd.android.sdp.dm.options.DownloadOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Downloads files over HTTP into a folder, telling the registered listeners of progress,
 * completion and errors by the url asked for.
 */
public enum DownloadManager {
    INSTANCE;

    private static final String TAG = "DownloadManager";

    private final DownloadObserver observer = new DownloadObserver();

    /**
     * Every registered listener hears every download; filtering by url is left to the listener.
     */
    public void registerDownloadListener(Context context, DownloadObserver.OnDownloadLisener listener) {
        observer.add(listener);
    }

    public void unregisterDownloadListener(DownloadObserver.OnDownloadLisener listener) {
        observer.remove(listener);
    }

    /** Downloads on its own thread into the options' folder and file name. */
    public void start(Context context, final String url, final DownloadOptions options) {
        // Each call starts its own thread, so several downloads can run at once, and nothing here
        // limits how many.
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(url, options);
            }
        }, "download").start();
    }

    private void download(String url, DownloadOptions options) {
        HttpURLConnection connection = null;
        try {
            StringBuilder full = new StringBuilder(url);
            for (Map.Entry<String, String> param : options.getUrlParams().entrySet()) {
                full.append(full.indexOf("?") < 0 ? '?' : '&').append(URLEncoder.encode(param.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
            }
            connection = (HttpURLConnection) new URL(full.toString()).openConnection();
            int state = connection.getResponseCode();
            // Any status other than 200 is reported with that status, and no file is created.
            if (state != HttpURLConnection.HTTP_OK) {
                observer.onError(url, state);
                return;
            }
            // The length is -1 when the server sends none; below it is clamped to 0, so listeners
            // see 0 as an unknown size.
            long total = connection.getContentLengthLong();
            File dir = new File(options.getParentDirPath());
            dir.mkdirs();
            // Writing to ".part" means a file under the final name only appears once the whole
            // body has been read.
            File part = new File(dir, options.getFileName() + ".part");
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                for (int read; (read = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, read);
                    done += read;
                    observer.onProgress(url, done, Math.max(total, 0));
                }
            }
            // A failed rename goes through the same path as an I/O error.
            if (!part.renameTo(new File(dir, options.getFileName()))) {
                throw new IOException("can't save " + options.getFileName());
            }
            observer.onComplete(url);
        } catch (IOException e) {
            Log.e(TAG, "download failed: " + url, e);
            // Status 0 tells listeners that the failure was an I/O error and not an HTTP status.
            observer.onError(url, 0);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
