package com.nd.hy.android.hermes.frame.base;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;

/**
 * The application context, as App Factory holds it.
 */
public final class AppContextUtil {
    private AppContextUtil() {
    }

    public static Context getContext() {
        // The application's onCreate runs AppFactory.init before any caller here.
        return AppFactory.instance().getApplicationContext();
    }
}
