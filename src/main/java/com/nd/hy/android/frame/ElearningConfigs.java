package com.nd.hy.android.frame;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;

/**
 * E-learning settings shared by the e-learning REST clients: the settings "elearning" and
 * "sdp-biz-type" in the "servers" preferences.
 */
public final class ElearningConfigs {

    private ElearningConfigs() {
    }

    /** The {@code sdp-biz-type} of this app, or null when none is configured. */
    public static String getBizType() {
        // Returns the stored value as is; no default is supplied.
        return setting("sdp-biz-type");
    }

    /** The e-learning API's address (scheme, host and port), e.g. {@code http://127.0.0.1:8080}. */
    public static String getApiHost() {
        return setting("elearning");
    }

    private static String setting(String key) {
        // Read on each call, so a changed setting shows at once. Returns null when the key is
        // absent.
        return AppFactory.instance().getApplicationContext()
                .getSharedPreferences("servers", Context.MODE_PRIVATE).getString(key, null);
    }
}
