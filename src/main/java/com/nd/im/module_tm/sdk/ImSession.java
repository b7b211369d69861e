package com.nd.im.module_tm.sdk;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;

/**
 * The timer-message module's hold on the app.
 */
public enum ImSession {
    INSTANCE;

    public Context getContext() {
        // Fetched on each call. DbManager compares it to decide whether to rebuild its helper.
        return AppFactory.instance().getApplicationContext();
    }
}
