package nd.sdp.android.im.transmit_sdk;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;

import nd.sdp.android.im.transmit_sdk.task.UploadTask;
import nd.sdp.android.im.transmit_sdk.task.interfaces.builder.IUploadTaskBuilder;

/**
 * Transfers to and from the content service, whose address is the {@link #SERVER_URL_KEY}
 * setting.
 */
public class TransmitManager {
    public static final String PREFS_NAME = "transmit_sdk";
    /** Setting holding the content service's base url, e.g. {@code http://host:port}. */
    public static final String SERVER_URL_KEY = "csServerUrl";

    public static TaskBuilder taskBuilder(String serviceName) {
        return new TaskBuilder(serviceName);
    }

    /**
     * Read on every call, so a changed setting applies to the next transfer.
     */
    public static String getServerUrl() {
        return AppFactory.instance().getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getString(SERVER_URL_KEY, null);
    }

    /** Where a stored file is downloaded from; the download adds its session. */
    public static String getDownloadUrl(String dentryId) {
        return getServerUrl() + "/download?dentryId=" + dentryId;
    }

    /** A transfer for one content-service service. */
    public static class TaskBuilder {
        private final String serviceName;

        TaskBuilder(String serviceName) {
            this.serviceName = serviceName;
        }

        public IUploadTaskBuilder forUpload() {
            // Each call gives a fresh builder bound to this service name.
            return new UploadTask.Builder(serviceName);
        }
    }
}
