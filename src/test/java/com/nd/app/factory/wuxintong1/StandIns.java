package com.nd.app.factory.wuxintong1;

import android.content.Context;

import com.nd.hy.android.elearning.server.ElearningApiServer;
import com.nd.sdp.im.imcore.IMCore;
import com.nd.sdp.im.server.IMServer;
import com.nd.sdp.im.transportlayer.TransportLayerService;
import com.nd.sdp.im.transportlayer.enumConst.IMConnectionLayerStatus;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.content.server.ContentServer;
import com.nd.standin.ConferenceServer;
import com.nd.standin.RbacServer;
import com.nd.standin.UcServer;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import nd.sdp.android.im.transmit_sdk.TransmitManager;

/**
 * What the app meets at its start here: each stand-in server of stubs/ on loopback with its
 * address written into the setting the app reads, and made-up accounts with their RBAC codes.
 * The start, the tests and the examples begin with it; {@link #signIn} does what the sign-in
 * component (not in this app) does.
 */
public final class StandIns {
    public static final long ANN = 7001;
    public static final long BOB = 7002;
    public static final long CAT = 7003;
    /** The IM group chat of the three. */
    public static final String GROUP = "g1";
    /** The RBAC codes of the video component's functions; every made-up account holds them. */
    private static final String[] CODES = {"conference", "video_call", "voice_call"};

    public final IMServer im = new IMServer();
    public final ContentServer content = new ContentServer();
    public final ElearningApiServer elearning = new ElearningApiServer();
    public final RbacServer rbac = new RbacServer();
    public final ConferenceServer conference = new ConferenceServer();

    private StandIns() throws IOException {
    }

    /** Starts the servers, writes their addresses into the app's settings, makes the accounts. */
    public static StandIns start() throws IOException {
        StandIns servers = new StandIns();
        Context app = RuntimeEnvironment.getApplication();
        // commit writes before returning, so the addresses are in place before any component reads
        // them.
        app.getSharedPreferences("servers", Context.MODE_PRIVATE).edit()
                .putString("rbac", servers.rbac.start())
                .putString("conference", servers.conference.start())
                .putString("elearning", servers.elearning.getUrl()).commit();
        app.getSharedPreferences("im_transport_common", Context.MODE_PRIVATE).edit()
                .putString(TransportLayerService.SERVER_ADDRESS_KEY, servers.im.getAddress()).commit();
        app.getSharedPreferences(TransmitManager.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(TransmitManager.SERVER_URL_KEY, servers.content.getUrl()).commit();
        account(servers, ANN, "Ann", "13800000001");
        account(servers, BOB, "Bob", "13800000002");
        account(servers, CAT, "Cat", "13800000003");
        // All three accounts are members of the group conversation.
        servers.im.createConversation(GROUP, 2, false, ANN, BOB, CAT);
        return servers;
    }

    /**
     * Registers the account with UcServer and grants it every code in CODES.
     */
    private static void account(StandIns servers, long uid, String name, String phone) {
        UcServer.register(uid, name, phone);
        for (String code : CODES) {
            servers.rbac.grant(uid, code);
        }
    }

    /** Signs the account in as the sign-in component would: the sign-in server, then App Factory. */
    public void signIn(long uid) {
        // Signed in to UcServer first, so token() returns this account's token for the e-learning
        // server.
        UcServer.signIn(uid);
        elearning.addUser(String.valueOf(uid), UcServer.token());
        MapScriptable<String, Object> param = new MapScriptable<>();
        param.put("uid", String.valueOf(uid));
        // App Factory's login event takes the uid as a string.
        AppFactory.instance().loginEvent(param);
    }

    /** {@link #signIn}, then waits (at most 30 s) until IM has connected the account. */
    public void signInToIM(long uid) throws InterruptedException {
        CountDownLatch connected = new CountDownLatch(1);
        // The listener is added before signing in so a connection that comes quickly is not
        // missed. It is never removed.
        IMCore.instance.getCallbackService().getStatusChangedListenerSet().addListener(status -> {
            if (status == IMConnectionLayerStatus.CONNECTED) {
                connected.countDown();
            }
        });
        signIn(uid);
        // On timeout this throws instead of returning, so the caller never goes on unconnected.
        if (!connected.await(30, TimeUnit.SECONDS)) {
            throw new IllegalStateException("IM did not connect " + uid);
        }
    }

    /** Signs out through App Factory and the sign-in server. */
    public void signOut() {
        // App Factory first, then UcServer: the reverse of signIn.
        AppFactory.instance().logOutEvent(new MapScriptable<String, Object>());
        UcServer.signOut();
    }

    public void stop() throws IOException {
        im.close();
        content.close();
        elearning.stop();
        rbac.stop();
        conference.stop();
    }
}
