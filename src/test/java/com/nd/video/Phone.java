package com.nd.video;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.nd.android.video.agora.manager.impl.AgoraMultimediaManager;
import com.nd.android.video.sdk.manager.ITelCallManager;
import com.nd.sdp.im.transportlayer.TransportLayerService;
import com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage;
import com.nd.sdp.im.transportlayer.aidl.outstream.ICoreLayerNotificationOperator;
import com.nd.sdp.im.transportlayer.aidl.outstream.SDPArriveMessage;
import com.nd.standin.UcServer;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import nd.sdp.android.im.sdk.im.message.MessageFactory;

/**
 * Another user's phone in this process: its own media adapter and IM client (signed in with the
 * token the sign-in stand-in issues it), and the messages its IM receives from others. The test
 * plays that phone's app. Make phones before the app's user signs in.
 */
public class Phone {
    public final String uid;
    /**
     * Each phone has its own media adapter, separate from the app's.
     */
    public final AgoraMultimediaManager media = new AgoraMultimediaManager();
    public final List<JSONObject> received = new CopyOnWriteArrayList<>();
    private final TransportLayerService im;

    /**
     * The order matters. Sign in as this uid to get a token, start IM with it, then sign out so
     * the app's user can sign in afterwards. The constructor returns only after IM has logged in.
     */
    public Phone(long uid) throws Throwable {
        this.uid = String.valueOf(uid);
        media.initSDK(RuntimeEnvironment.getApplication());
        media.login(this.uid, "");
        UcServer.signIn(uid);
        AtomicBoolean loggedIn = new AtomicBoolean();
        im = new TransportLayerService(RuntimeEnvironment.getApplication(), (ICoreLayerNotificationOperator) Proxy
                .newProxyInstance(getClass().getClassLoader(), new Class<?>[]{ICoreLayerNotificationOperator.class}, (p, m, a) -> {
                    // Messages this phone sent itself are not recorded.
                    if (m.getName().equals("onOneMessageArrived") && ((SDPArriveMessage) a[0]).getSender() != uid) {
                        String content = ((SDPArriveMessage) a[0]).getContent();
                        // The JSON body follows the first blank line ("\r\n\r\n") of the content;
                        // the +4 skips that separator.
                        received.add(new JSONObject(content.substring(content.indexOf("\r\n\r\n") + 4)));
                    }
                    // Stays true once onLoginSuccess has been called.
                    loggedIn.compareAndSet(false, m.getName().equals("onLoginSuccess"));
                    return null;
                }));
        im.start(uid, UcServer.token());
        UcServer.signOut();
        await(loggedIn::get);
    }

    public ITelCallManager call() {
        return media.getmTelCallManager();
    }

    /** Sends the JSON into a group (its id starts with "g"), or into the P2P chat with that uid. */
    public void send(String to, String json) throws Exception {
        boolean group = to.startsWith("g");
        long self = Long.parseLong(uid);
        long peer = group ? 0 : Long.parseLong(to);
        // The P2P conversation id puts the smaller uid in the high 32 bits and the larger in the
        // low 32. For 7001 and 7002: 7001 << 32 | 7002 = 30069066046298.
        String conv = group ? to : String.valueOf(Math.min(self, peer) << 32 | Math.max(self, peer));
        // Conversation type 2 is a group and 1 is P2P. nanoTime serves as the local message id.
        im.sendMessage(new BaseSdpMessage(String.valueOf(System.nanoTime()), conv, group ? 2 : 1,
                MessageFactory.createTextMessage(json).create().getSendContent(), 0, 0, 0, false));
    }

    /** Waits for a received message of that command, and returns it. */
    public JSONObject await(String cmd) throws Exception {
        JSONObject[] found = new JSONObject[1];
        // The array carries the match out of the lambda.
        Phone.await(() -> (found[0] = received.stream().filter(m -> cmd.equals(m.optString("cmd"))).findFirst().orElse(null)) != null);
        // Removing the match makes the next wait for the same cmd need a new message.
        received.remove(found[0]);
        return found[0];
    }

    public void stop() {
        im.stop();
    }

    public static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** Waits for the engine's and the servers' answers, running what they post to the main thread. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // A 20 s wall-clock limit. Each round moves the main looper on by 100 ms, so delayed posts
        // run too.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }
}
