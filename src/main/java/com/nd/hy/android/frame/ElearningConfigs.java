package com.nd.hy.android.frame;

/**
 * E-learning settings shared by the e-learning REST clients.
 */
public final class ElearningConfigs {
    private static volatile String sBizType;
    private static volatile String sApiHost;

    private ElearningConfigs() {
    }

    /** The {@code sdp-biz-type} of this app, or null when none is configured. */
    public static String getBizType() {
        return sBizType;
    }

    public static void setBizType(String bizType) {
        sBizType = bizType;
    }

    /** The e-learning API's address (scheme, host and port), e.g. {@code http://127.0.0.1:8080}. */
    public static String getApiHost() {
        return sApiHost;
    }

    public static void setApiHost(String apiHost) {
        sApiHost = apiHost;
    }
}
