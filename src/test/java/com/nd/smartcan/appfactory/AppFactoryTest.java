package com.nd.smartcan.appfactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.nd.app.factory.wuxintong1.LauncherActivity;
import com.nd.app.factory.wuxintong1.StandIns;
import com.nd.sdp.im.imcore.IMCore;
import com.nd.sdp.im.transportlayer.enumConst.IMConnectionLayerStatus;
import com.nd.smartcan.appfactory.Config.ConfigManager;
import com.nd.support.permission23.PermissionCheckActivity;
import com.nd.video.VideoComponent;
import com.nd.video.gopage.imp.AudioCalleeEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * App Factory as the app's Application builds it from its five config maps, with the video
 * component it holds.
 */
@RunWith(RobolectricTestRunner.class)
public class AppFactoryTest {
    /**
     * Id of the video conference component, the held component these tests look up.
     */
    private static final String VIDEO = "com.nd.social.videoconference";
    private final AppFactory factory = AppFactory.instance();
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * True when any line under the tag starts with the text, so messages that end in a variable
     * part, such as a skipped component's id, still match.
     */
    private static boolean logged(String tag, String message) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.startsWith(message));
    }

    /** The held component is created and skipped ones logged; the launcher asks for the main page; the signed-in user reaches the component, which connects IM. */
    @Test
    public void theStartCreatesTheHeldComponentAndTheSignedInUserReachesIt() throws Exception {
        StandIns servers = StandIns.start();
        AtomicBoolean connected = new AtomicBoolean();
        // compareAndSet(false, …) only ever turns false into true, so the flag stays set once
        // CONNECTED was seen, whatever statuses follow.
        IMCore.instance.getCallbackService().getStatusChangedListenerSet()
                .addListener(status -> connected.compareAndSet(false, status == IMConnectionLayerStatus.CONNECTED));
        servers.signIn(StandIns.ANN);
        // setup() drives the launcher through its lifecycle to the resumed state.
        Robolectric.buildActivity(LauncherActivity.class).setup();
        assertTrue(factory.getComponent(VIDEO) instanceof VideoComponent);
        assertSame(app, factory.getComponent(VIDEO).getContext());
        assertTrue(logged("AppFactory", "component skipped, not in this app: "));
        assertTrue(logged("AppFactory", "no component in this app for page cmp://com.nd.smartcan.appfactory.main_component/main?pageid=tab"));
        // Idles the main looper between short sleeps so posted callbacks run, for up to 500
        // rounds.
        for (int i = 0; i < 500 && !connected.get(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(connected.get());
        servers.signOut();
        servers.stop();
    }

    /** The maps load; a component's properties and service are read by its id. */
    @Test
    public void configMapsLoadAndComponentConfigIsReadById() {
        ConfigManager config = factory.getConfigManager();
        // The null default would be returned only if the property were absent.
        assertEquals("cmp://com.nd.smartcan.appfactory.main_component/main?pageid=tab", config.getAppProperty("main_page", null));
        assertTrue(factory.getConfigMap(AppFactory.PAGES).containsKey("tab"));
        // The widgets map holds exactly ten entries in this app's config.
        assertEquals(10, factory.getConfigMap(AppFactory.WIDGETS).size());
        assertTrue(factory.getConfigMap(AppFactory.ND_SDK).containsKey("rn-common"));
        assertFalse(config.getComponentConfigBean(VIDEO, false).getPropertyBool("video_conference_is_develop", false));
        // Read with true, the same id gives no bean at all; read with false above, it gives one.
        assertNull(config.getComponentConfigBean(VIDEO, true));
    }

    /** A plugin page of a held component opens there (its permission check first); any other goes to react. */
    @Test
    public void aPluginPageGoesToItsComponentElseToReact() {
        factory.goPage(app, AudioCalleeEvent.getCmp(String.valueOf(StandIns.BOB)).replace("cmp://", "plugin://"));
        assertEquals(PermissionCheckActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // No held component has this id, so the page is handed to the react container, which only
        // logs it here.
        factory.goPage(app, "plugin://com.online.thing/main");
        assertTrue(logged("ReactPageContainer", "react page asked for (no React Native runtime here): plugin://com.online.thing/main"));
    }
}
