package com.nd.video;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;

/**
 * The conference server of the current environment: the setting "conference" in the "servers"
 * preferences, without a trailing "/".
 */
public class ConferenceEnvironment {

    public static String getConfServer() {
        String server = AppFactory.instance().getApplicationContext()
                .getSharedPreferences("servers", Context.MODE_PRIVATE).getString("conference", "");
        return server.endsWith("/") ? server.substring(0, server.length() - 1) : server;
    }
}
