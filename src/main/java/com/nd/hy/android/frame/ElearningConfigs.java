package com.nd.hy.android.frame;

/**
 * E-learning settings shared by the e-learning REST clients.
 */
public final class ElearningConfigs {
    private static volatile String sBizType;

    private ElearningConfigs() {
    }

    /** The {@code sdp-biz-type} of this app, or null when none is configured. */
    public static String getBizType() {
        return sBizType;
    }

    public static void setBizType(String bizType) {
        sBizType = bizType;
    }
}
