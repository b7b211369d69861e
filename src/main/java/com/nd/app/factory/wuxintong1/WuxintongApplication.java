/*
 * At process start, builds one generated JSON-map creator per App Factory config section and hands
 * them all to App Factory's init together with this application.
 */
package com.nd.app.factory.wuxintong1;

import android.app.Application;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.businessInterface.IJsonMapCreator;
import com.nd.smartcan.appfactory.generate.G_app_announce;
import com.nd.smartcan.appfactory.generate.G_app_config;
import com.nd.smartcan.appfactory.generate.G_app_nd_sdk;
import com.nd.smartcan.appfactory.generate.G_zhCN_pages_pages;
import com.nd.smartcan.appfactory.generate.G_zhCN_pages_widgets;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app: builds AppFactory from the five generated config maps.
 */
public class WuxintongApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // A LinkedHashMap keeps the insertion order, so iteration yields config, announce, SDK,
        // pages, then widgets.
        Map<String, IJsonMapCreator> configs = new LinkedHashMap<>();
        configs.put(AppFactory.CONFIG, new G_app_config());
        configs.put(AppFactory.ANNOUNCE, new G_app_announce());
        configs.put(AppFactory.ND_SDK, new G_app_nd_sdk());
        configs.put(AppFactory.PAGES, new G_zhCN_pages_pages());
        configs.put(AppFactory.WIDGETS, new G_zhCN_pages_widgets());
        // Application.onCreate runs before any activity is created, so this init comes before the
        // launcher's config lookup.
        AppFactory.instance().init(this, configs);
    }
}
