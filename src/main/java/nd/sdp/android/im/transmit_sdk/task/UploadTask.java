/*
 * Runs one upload to the content service on a new thread and reports progress through its
 * TransmitTaskBean: TRANSMITTING at the start, then either SUCCESS with the dentry id or FAIL. The
 * Builder gathers the service, remote folder, local file, md5 and session provider. build() passes
 * the Builder itself to the task, which reads its fields only when submit() runs. post() sends one
 * request and returns the dentry id only for a 200 answer.
 */
package nd.sdp.android.im.transmit_sdk.task;

import com.google.gson.JsonParser;
import com.nd.smartcan.content.base.authorize.IGetSession;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;

import nd.sdp.android.im.transmit_sdk.TransmitManager;
import nd.sdp.android.im.transmit_sdk.common.enumConst.TransmitStatus;
import nd.sdp.android.im.transmit_sdk.task.interfaces.builder.IUploadTaskBuilder;
import nd.sdp.android.im.transmit_sdk.task.interfaces.task.IUploadTask;

/**
 * An upload to the content service: {@code POST /upload} with the service, session, remote
 * folder and file name. With an md5 it first asks without the bytes (a quick transmit); when the
 * service does not hold that md5 (404), the file's bytes follow if it has a local path. The
 * answer is the dentry id.
 */
public class UploadTask implements IUploadTask {
    private final Builder builder;
    private final TransmitTaskBean bean = new TransmitTaskBean();

    private UploadTask(Builder builder) {
        this.builder = builder;
    }

    @Override
    public TransmitTaskBean getBean() {
        return bean;
    }

    /** The upload runs on its own thread; its end is SUCCESS or FAIL on the bean. */
    @Override
    public void submit() {
        // Each call starts a separate thread named cs-upload and returns at once; callers learn
        // the result only from the bean.
        new Thread(new Runnable() {
            @Override
            public void run() {
                bean.setStatus(TransmitStatus.TRANSMITTING, null);
                try {
                    String url = TransmitManager.getServerUrl() + "/upload?service=" + encode(builder.serviceName)
                            + "&session=" + builder.getSession.getSession()
                            + "&path=" + encode(builder.remotePath)
                            + "&name=" + encode(builder.localPath == null ? builder.md5 : new File(builder.localPath).getName())
                            + "&public=" + builder.isPublic;
                    String dentryId = null;
                    // The first post carries no bytes. Any non-200 answer leaves dentryId null, so
                    // the bytes are tried next, reusing the same url with the md5 still in it.
                    if (builder.md5 != null) {
                        url += "&md5=" + builder.md5;
                        dentryId = post(url, null);
                    }
                    // With neither an md5 nor a local path, no request is made and the upload ends
                    // in FAIL.
                    if (dentryId == null && builder.localPath != null) {
                        dentryId = post(url, Files.readAllBytes(new File(builder.localPath).toPath()));
                    }
                    bean.setStatus(dentryId == null ? TransmitStatus.FAIL : TransmitStatus.SUCCESS, dentryId);
                } catch (Exception e) {
                    // Any exception ends the upload in FAIL without a dentry id, whether it comes
                    // from reading the file, the connection or the answer's JSON.
                    bean.setStatus(TransmitStatus.FAIL, null);
                }
            }
        }, "cs-upload").start();
    }

    private static String encode(String value) throws IOException {
        return value == null ? "" : URLEncoder.encode(value, "UTF-8");
    }

    /** The dentry id of a 200 answer, else null. */
    private static String post(String url, byte[] content) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // The output stream is opened even without content, so the quick-transmit request goes
            // out as a POST with an empty body.
            try (OutputStream out = connection.getOutputStream()) {
                if (content != null) {
                    out.write(content);
                }
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int read; (read = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, read);
                }
            }
            // The body must be a JSON object with a dentry_id string. If that key is absent, get()
            // returns null, and the resulting NullPointerException reaches run(), which records
            // FAIL.
            return JsonParser.parseString(body.toString("UTF-8")).getAsJsonObject().get("dentry_id").getAsString();
        } finally {
            connection.disconnect();
        }
    }

    public static class Builder implements IUploadTaskBuilder {
        private final String serviceName;
        private boolean isPublic;
        private String localPath;
        private String remotePath;
        private String md5;
        private IGetSession getSession;

        public Builder(String serviceName) {
            this.serviceName = serviceName;
        }

        @Override
        public IUploadTaskBuilder setPublic() {
            isPublic = true;
            return this;
        }

        @Override
        public IUploadTaskBuilder fromPath(String localPath) {
            this.localPath = localPath;
            return this;
        }

        @Override
        public IUploadTaskBuilder toPath(String remotePath) {
            this.remotePath = remotePath;
            return this;
        }

        @Override
        public IUploadTaskBuilder quickTransmitBy(String md5) {
            this.md5 = md5;
            return this;
        }

        @Override
        public IUploadTaskBuilder getSessionBy(IGetSession getSession) {
            this.getSession = getSession;
            return this;
        }

        @Override
        public IUploadTask build() {
            return new UploadTask(this);
        }
    }
}
