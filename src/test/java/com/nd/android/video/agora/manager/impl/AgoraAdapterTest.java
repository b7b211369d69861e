package com.nd.android.video.agora.manager.impl;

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
import android.os.Looper;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.nd.android.video.sdk.event.IConfEvent;
import com.nd.android.video.sdk.event.IMultimediaEvent;
import com.nd.android.video.sdk.event.ITelCallEvent;
import com.nd.android.video.sdk.manager.IConfManager;
import com.nd.android.video.sdk.manager.ITelCallManager;
import com.nd.android.video.sdk.model.ParticipantModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * The media SDK adapter on the engine stand-in: two signed-in adapters in one process meet in a
 * conference or a call the way two devices would.
 */
@RunWith(RobolectricTestRunner.class)
public class AgoraAdapterTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final List<String> events = new CopyOnWriteArrayList<>();

    @After
    public void frontCameraPreferenceBack() {
        AgoraMultimediaManager.sFrontCamera = true;
    }

    private AgoraMultimediaManager signIn(String uid) throws Throwable {
        AgoraMultimediaManager manager = new AgoraMultimediaManager();
        manager.setLoginListener(new IMultimediaEvent() {
            @Override
            public void onLoginEvent(int code) {
                events.add("login " + code);
            }

            @Override
            public void onloginoutEvent(int code) {
                events.add("logout " + code);
            }
        });
        manager.initSDK(app);
        manager.login(uid, "token");
        return manager;
    }

    /** Waits for the engine's callback thread, running what it posts to the main thread. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    private ParticipantModel member(IConfManager conf, String uid) {
        for (ParticipantModel model : conf.getPartList()) {
            if (model.getUserUri().equals(uid)) {
                return model;
            }
        }
        return null;
    }

    @Test
    public void initLoginAndLogoutReachTheListenerAndTheManagers() throws Throwable {
        AgoraMultimediaManager manager = signIn("1001");
        assertTrue(manager.isSdkInit());
        assertEquals("1001", manager.getmConfManager().getCurrentUserId());
        assertEquals("1001", manager.getmTelCallManager().getCurrentUserId());

        manager.loginout();
        assertFalse(manager.isSdkInit());
        assertEquals(java.util.Arrays.asList("login 200", "logout 200"), events);
    }

    @Test
    public void conferenceOfTwoShowsBothMembersAndTheirVideoChanges() throws Throwable {
        IConfManager a = signIn("1101").getmConfManager();
        IConfManager b = signIn("1102").getmConfManager();
        a.addConfListener(new Recorder());
        String[] confId = new String[1];
        a.create("1101", "weekly", true, (status, subject, token) -> confId[0] = token);
        a.init(null);
        b.init(null);
        assertEquals(0, a.joinConf("1101", confId[0], status -> events.add("joined " + status)));
        assertEquals(0, b.joinConf("1102", confId[0], status -> events.add("joined " + status)));
        await(() -> a.getPartList().size() == 2 && b.getPartList().size() == 2 && events.contains("frame 1102"));
        assertTrue(a.isInConference());

        FrameLayout container = new FrameLayout(app);
        member(a, "1102").setSuperView(container);
        assertTrue(container.getChildAt(0) instanceof SurfaceView);

        // closing and reopening a member's video brings its video back
        a.closePartpVideo("1102");
        a.openPartpVideo("1102");
        await(() -> events.stream().filter("frame 1102"::equals).count() == 2);

        b.startVideo(false);
        await(() -> events.contains("status 1102 false"));
        assertFalse(member(a, "1102").isVideoState());

        b.leaveConf();
        await(() -> events.contains("left 1102"));
        assertEquals(1, a.getPartList().size());
        a.leaveConf();
    }

    @Test
    public void callReachesTalkingOnBothSidesAndEndsOnHangUp() throws Throwable {
        ITelCallManager a = signIn("1201").getmTelCallManager();
        ITelCallManager b = signIn("1202").getmTelCallManager();
        a.addTelCallListener(new Recorder());
        a.init(true, null);
        b.init(true, null);
        assertTrue(a.call("1202", "Ann", "Bob", true, "call-1201"));
        assertTrue(b.answer(true, "1201", "call-1201"));
        await(() -> a.isTalking() && b.isTalking());
        assertTrue(events.contains("talking 1202") && events.contains("talking 1201"));

        assertTrue(a.cameraSwitch());
        assertFalse(a.isFrontCamera());
        FrameLayout local = new FrameLayout(app);
        FrameLayout remote = new FrameLayout(app);
        b.localPreview(local, new FrameLayout.LayoutParams(-1, -1), 0, false);
        a.remotePreview(remote, new FrameLayout.LayoutParams(-1, -1), 0, false);
        assertTrue(local.getChildAt(0) instanceof SurfaceView && remote.getChildAt(0) instanceof SurfaceView);
        b.cameraOff();
        await(() -> remote.getChildAt(0).getVisibility() == android.view.View.INVISIBLE);
        assertFalse(a.isPeerCameraAvailable());

        a.didTerm();
        await(() -> !b.isCalling());
        assertFalse(a.isCalling());
        assertTrue(events.contains("termed false"));

        // the next call keeps the back camera chosen in this one
        a.init(true, null);
        assertFalse(a.isFrontCamera());
        a.uninit(true);
        b.uninit(true);
    }

    @Test
    public void speakerFollowsCallTypeHeadsetAndBluetooth() throws Throwable {
        ITelCallManager a = signIn("1301").getmTelCallManager();
        a.addDeviceEventListener(on -> events.add("speaker " + on));
        a.init(true, null);
        a.call("1302", "Ann", "Bob", true, "call-1301");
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

        a.uninit(true);
        assertFalse(audio.isBluetoothScoOn());
    }

    /** Writes the conference and call events it hears into {@link #events}. */
    private class Recorder implements IConfEvent, ITelCallEvent {
        @Override
        public void onNetLossMustBeExit() {
            events.add("net lost");
        }

        @Override
        public void onConfModeChangedEvent(int confMode) {
        }

        @Override
        public void onPartpJoinedEvent(ParticipantModel p) {
            events.add("joined " + p.getUserUri());
        }

        @Override
        public void onPartpLeaveEvent(ParticipantModel p) {
            events.add("left " + p.getUserUri());
        }

        @Override
        public void onPartpStatusChangedEvent(ParticipantModel p) {
            events.add("status " + p.getUserUri() + " " + p.isVideoState());
        }

        @Override
        public void onLeaveConfEvent(String cause) {
        }

        @Override
        public void onPartpInviteEvent(int statusCode) {
        }

        @Override
        public void onPartpMuteVideoEvent(ParticipantModel p, boolean enable) {
        }

        @Override
        public void onFirstRemoteVideoDecoded(ParticipantModel p) {
            events.add("frame " + p.getUserUri());
        }

        @Override
        public void onCallOutgoing(String channelId) {
        }

        @Override
        public void onCallIncoming(String channelId, boolean isVideo, Object extra) {
        }

        @Override
        public void onCallTalking(int peerUid) {
            events.add("talking " + peerUid);
        }

        @Override
        public void onCallTermed(boolean didTerm) {
            events.add("termed " + didTerm);
        }

        @Override
        public void onPeerMuteVideo(String peerUid, boolean muted) {
        }
    }
}
