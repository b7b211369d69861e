package com.nd.app.factory.wuxintong1;

import static org.junit.Assert.assertNotNull;

import com.nd.smartcan.appfactory.AppFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The app's start as Android runs it: the manifest's Application, then the launcher Activity.
 * The log shows the components created and the page asked for.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.tag + ": " + item.msg);
        }
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(LauncherActivity.class).setup();
        assertNotNull(AppFactory.instance().getProtocol("plugin"));
    }
}
