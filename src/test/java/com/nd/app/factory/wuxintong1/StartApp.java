package com.nd.app.factory.wuxintong1;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.nd.sdp.im.imcore.IMCore;
import com.nd.sdp.im.transportlayer.enumConst.IMConnectionLayerStatus;
import com.nd.smartcan.appfactory.AppFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The app's start as a user meets it: the stand-in servers on loopback with their addresses in
 * the app's settings, one account signed in, then the manifest's Application and launcher
 * Activity. The log shows the servers, the components created, the user, IM and the page asked for.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Prints what was logged before this point; setting the stream on the next line only
        // covers what comes after.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.tag + ": " + item.msg);
        }
        ShadowLog.stream = System.out;
        StandIns servers = StandIns.start();
        System.out.println("servers: IM " + servers.im.getAddress() + ", content " + servers.content.getUrl()
                + ", e-learning " + servers.elearning.getUrl() + ", settings "
                + RuntimeEnvironment.getApplication().getSharedPreferences("servers", Context.MODE_PRIVATE).getAll());
        AtomicBoolean connected = new AtomicBoolean();
        IMCore.instance.getCallbackService().getStatusChangedListenerSet()
                .addListener(status -> connected.compareAndSet(false, status == IMConnectionLayerStatus.CONNECTED));
        // Signed in before the launcher activity is built, so the app starts with a user.
        servers.signIn(StandIns.ANN);
        System.out.println("signed in: " + com.nd.standin.UcServer.signedIn().nickName + " (" + StandIns.ANN + ")");
        Robolectric.buildActivity(LauncherActivity.class).setup();
        // Waits at most 500 × 10 ms, about 5 s. Each round runs the main-thread tasks that were
        // posted, so callbacks bound to the main looper can proceed.
        for (int i = 0; i < 500 && !connected.get(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        System.out.println(connected.get() ? "IM connected" : "IM not connected");
        assertTrue(connected.get());
        // A non-null plugin protocol shows App Factory loaded its components.
        assertNotNull(AppFactory.instance().getProtocol("plugin"));
        servers.signOut();
        servers.stop();
    }
}
