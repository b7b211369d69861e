/*
 * At creation, looks up the "main_page" property in App Factory's config and opens that page from
 * this activity.
 */
package com.nd.app.factory.wuxintong1;

import android.app.Activity;
import android.os.Bundle;

import com.nd.smartcan.appfactory.AppFactory;

/**
 * The launcher: opens the config's main page.
 */
public class LauncherActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String mainPage = AppFactory.instance().getConfigManager().getAppProperty("main_page", null);
        // With no main page set, nothing is opened and the activity is not finished.
        if (mainPage != null) {
            AppFactory.instance().goPage(this, mainPage);
        }
    }
}
