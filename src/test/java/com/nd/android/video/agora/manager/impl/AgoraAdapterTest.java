/*
 * Exercises the media adapter under Robolectric with two managers in one process: the app's own
 * manager after sign-in as 7001, and a separate AgoraMultimediaManager logged in for the peer. The
 * tests cover conference membership and video, calls from dialling to hang-up, and speaker routing
 * for wired and Bluetooth headsets. A dynamic-proxy recorder turns callbacks into strings such as
 * "onPartpLeaveEvent 7002", which the tests await and compare.
 */
package com.nd.android.video.agora.manager.impl;

import static com.nd.video.Phone.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.nd.android.video.sdk.event.IConfEvent;
import com.nd.android.video.sdk.event.ITelCallEvent;
import com.nd.android.video.sdk.manager.IConfManager;
import com.nd.android.video.sdk.manager.IMultimediaManager;
import com.nd.android.video.sdk.manager.ITelCallManager;
import com.nd.android.video.sdk.model.ParticipantModel;
import com.nd.app.factory.wuxintong1.StandIns;
import com.nd.video.VideoCompHelp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

/**
 * The media SDK adapter on the engine stand-in: the signed-in app's adapter (Ann's) and Bob's
 * phone's meet in a conference or a call.
 */
@RunWith(RobolectricTestRunner.class)
public class AgoraAdapterTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final List<String> events = new CopyOnWriteArrayList<>();
    private StandIns servers;
    private IMultimediaManager ann;
    private IMultimediaManager bob;

    @Before
    public void signIn() throws Throwable {
        servers = StandIns.start();
        servers.signIn(StandIns.ANN);
        ann = VideoCompHelp.getMultimediaManager(app);
        // The peer's manager gets the application context through initSDK and then logs in with
        // the peer's uid and an empty second argument.
        bob = new AgoraMultimediaManager();
        bob.initSDK(app);
        bob.login(String.valueOf(StandIns.BOB), "");
    }

    @After
    public void signOut() throws Exception {
        servers.signOut();
        servers.stop();
        // sFrontCamera is static and the tests leave it on the back camera; resetting it makes the
        // next test start on the front camera.
        AgoraMultimediaManager.sFrontCamera = true;
    }

    /** Writes the conference and call events it hears into {@link #events}: "method firstArgument". */
    private Object recorder() {
        // The proxy implements both listener interfaces, so one recorder serves conference and
        // call events. A participant argument is recorded as its user uri, and a call without
        // arguments as the method name plus a space. equals answers by identity, and every other
        // method returns null.
        return Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{IConfEvent.class, ITelCallEvent.class}, (p, m, a) -> {
            Object arg = a == null ? "" : a[0] instanceof ParticipantModel ? ((ParticipantModel) a[0]).getUserUri() : a[0];
            events.add(m.getName() + " " + arg);
            return m.getName().equals("equals") ? p == a[0] : null;
        });
    }

    private ParticipantModel member(IConfManager conf, String uid) {
        // A linear search by user uri; returns null when the uid is not in the list.
        for (ParticipantModel model : conf.getPartList()) {
            if (model.getUserUri().equals(uid)) {
                return model;
            }
        }
        return null;
    }

    /**
     * Counts receivers still registered for headset plugging; the call test expects 0 once both
     * calls have ended.
     */
    private long headsetReceivers() {
        return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(r -> r.intentFilter.hasAction(Intent.ACTION_HEADSET_PLUG)).count();
    }

    @Test
    public void conferenceOfTwoListsBothMembersAndTheirVideo() throws Throwable {
        IConfManager a = ann.getmConfManager();
        IConfManager b = bob.getmConfManager();
        a.addConfListener((IConfEvent) recorder());
        String[] confId = new String[1];
        // The token is read right after create, so the assertion relies on create calling back
        // before it returns.
        a.create("7001", "weekly", true, (status, subject, token) -> confId[0] = token);
        assertEquals(0, a.joinConf("7001", confId[0], status -> { }));
        assertEquals(0, b.joinConf("7002", confId[0], status -> { }));
        // Both member lists must reach two entries, and the app must have decoded the peer's first
        // video frame.
        await(() -> a.getPartList().size() == 2 && b.getPartList().size() == 2 && events.contains("onFirstRemoteVideoDecoded 7002"));
        assertEquals(confId[0], a.getConfID());

        FrameLayout container = new FrameLayout(app);
        member(a, "7002").setSuperView(container);
        assertTrue(container.getChildAt(0) instanceof SurfaceView);
        // closing and reopening a member's video brings its video back
        a.closePartpVideo("7002");
        a.openPartpVideo("7002");
        await(() -> events.stream().filter("onFirstRemoteVideoDecoded 7002"::equals).count() == 2);
        // When the peer stops its video, the app's entry for that member must show its video as
        // off.
        b.startVideo(false);
        await(() -> !member(a, "7002").isVideoState());

        // muted and on the back camera, left and back: unmuted again, the back camera stays
        a.setMute(true);
        assertTrue(a.cameraSwitch());
        a.leaveConf();
        await(() -> events.contains("onLeaveConfEvent " + confId[0]));
        assertEquals(0, a.joinConf("7001", confId[0], status -> { }));
        assertFalse(a.isMute());
        assertFalse(a.isFrontCamera());
        b.leaveConf();
        await(() -> events.contains("onPartpLeaveEvent 7002"));
        // After the peer leaves, only the app's own entry remains.
        assertEquals(1, a.getPartList().size());
        a.leaveConf();
        // After the last leave, the conference id is cleared to null.
        assertEquals(null, a.getConfID());
    }

    @Test
    public void callsTalkAndEndOnEitherSideTellingWhoHungUp() throws Throwable {
        ITelCallManager a = ann.getmTelCallManager();
        ITelCallManager b = bob.getmTelCallManager();
        a.addTelCallListener((ITelCallEvent) recorder());
        // Two calls in a row show that a finished call leaves both managers ready for the next.
        // Each round initialises both managers, calls, answers on the same channel and waits for
        // both sides to talk.
        for (String channel : new String[]{"call-1", "call-2"}) {
            a.init(true, null);
            b.init(true, null);
            assertTrue(a.call("7002", "Ann", "Bob", true, channel));
            assertTrue(b.answer(true, "7001", channel));
            await(() -> a.isTalking() && b.isTalking());
            if (channel.equals("call-1")) {
                assertTrue(a.cameraSwitch());
                FrameLayout local = new FrameLayout(app);
                FrameLayout remote = new FrameLayout(app);
                b.localPreview(local, new FrameLayout.LayoutParams(-1, -1), 0, false);
                a.remotePreview(remote, new FrameLayout.LayoutParams(-1, -1), 0, false);
                assertTrue(local.getChildAt(0) instanceof SurfaceView && remote.getChildAt(0) instanceof SurfaceView);
                // Turning the peer's camera off must hide the app's remote view and make
                // isPeerCameraAvailable false.
                b.cameraOff();
                await(() -> remote.getChildAt(0).getVisibility() == View.INVISIBLE);
                assertFalse(a.isPeerCameraAvailable());
            }
            // Ann hangs up; Bob's end follows when she leaves the channel
            a.didTerm();
            await(() -> !b.isCalling());
            // the back camera chosen in the first call stays
            assertFalse(a.isFrontCamera());
        }
        // Over two calls, the app's listener must hear onCallTalking four times and onCallTermed
        // with true and then false in each call.
        assertEquals(4, events.stream().filter(e -> e.startsWith("onCallTalking")).count());
        assertEquals(Arrays.asList("onCallTermed true", "onCallTermed false", "onCallTermed true", "onCallTermed false"),
                events.stream().filter(e -> e.startsWith("onCallTermed")).collect(Collectors.toList()));
        assertEquals(0, headsetReceivers());
    }

    @Test
    public void speakerFollowsCallTypeHeadsetAndBluetooth() throws Throwable {
        ITelCallManager a = ann.getmTelCallManager();
        a.addDeviceEventListener(on -> events.add("speaker " + on));
        // The call turns the speaker on, plugging a wired headset (state 1) turns it off, and a
        // connecting Bluetooth headset switches audio to Bluetooth SCO, which hanging up turns off
        // again.
        a.init(true, null);
        a.call("7002", "Ann", "Bob", true, "call-4");
        await(() -> events.contains("speaker true"));
        assertTrue(a.isSpeakerOn());

        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        await(() -> events.contains("speaker false"));
        assertFalse(a.isSpeakerOn());

        BluetoothDevice headset = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        app.sendBroadcast(new Intent(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, headset)
                .putExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_CONNECTED));
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        await(audio::isBluetoothScoOn);
        a.didTerm();
        assertFalse(audio.isBluetoothScoOn());
    }
}
