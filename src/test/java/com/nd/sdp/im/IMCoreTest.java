package com.nd.sdp.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import com.nd.sdp.im.imcore.IMCore;
import com.nd.sdp.im.imcore.callback.callBackManager.ListenerSet;
import com.nd.sdp.im.imcore.callback.callBackManager.LoginStatusChangedListenerSet;
import com.nd.sdp.im.imcore.callback.callBackManager.OnMessageReceivedListenerSet;
import com.nd.sdp.im.imcore.callback.callBackManager.StatusChangedListenerSet;
import com.nd.sdp.im.imcore.callback.callBackManager.SendResultListenerSet;
import com.nd.sdp.im.imcore.connect.NotifyServiceBinder;
import com.nd.sdp.im.imcore.message.IReceivedMessage;
import com.nd.sdp.im.imcore.message.ISendMessage;
import com.nd.sdp.im.imcore.processor.NotifyProcessorFactory;
import com.nd.sdp.im.imcore.services.CoreCallbackServiceImpl;
import com.nd.sdp.im.protobuf.rpc.Dispatch;
import com.nd.sdp.im.protobuf.rpc.Package;
import com.nd.sdp.im.server.IMServer;
import com.nd.sdp.im.transportlayer.TransportLayerService;
import com.nd.sdp.im.transportlayer.Utils.PacketHelper;
import com.nd.sdp.im.transportlayer.Utils.TransportCommonSharedPrefUtils;
import com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage;
import com.nd.sdp.im.transportlayer.aidl.outstream.ConvReadCursor;
import com.nd.sdp.im.transportlayer.aidl.outstream.ICoreLayerNotificationOperator;
import com.nd.sdp.im.transportlayer.detectBekilled.DetectBekilledManager;
import com.nd.sdp.im.transportlayer.enumConst.IMConnectionLayerStatus;
import com.nd.sdp.im.transportlayer.packet.send.SendConvMsgPacket;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.standin.UcServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.DataInputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import nd.sdp.android.im.core.im.messageImpl.SDPMessageImpl;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.MessageFactory;
import nd.sdp.android.im.sdk.im.message.MessageStatus;

/**
 * IM as the app runs it: IMCore starts the transport layer for the signed-in user against the IM
 * server stand-in; a second member's client is a second transport with its own notification binder.
 */
@RunWith(RobolectricTestRunner.class)
public class IMCoreTest {
    private final CoreCallbackServiceImpl callbacks = IMCore.instance.getCallbackService();
    private final BlockingQueue<String> events = new LinkedBlockingQueue<>();
    private final List<Object> listeners = new ArrayList<>();
    private IMServer server;
    private Context app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new IMServer();
        TransportCommonSharedPrefUtils.saveString(app, TransportLayerService.SERVER_ADDRESS_KEY, server.getAddress());
        listen(callbacks.getLoginStatusChangedListenerSet(), new LoginStatusChangedListenerSet.Listener() {
            @Override
            public void onLoginSuccess(long loginTime, long currentTime) {
                events.add("login");
            }

            @Override
            public void onForceOffline() {
            }
        });
        listen(callbacks.getStatusChangedListenerSet(), (StatusChangedListenerSet.Listener) status -> {
            if (status == IMConnectionLayerStatus.DISCONNECTED) {
                events.add("disconnected");
            }
        });
    }

    @SuppressWarnings("unchecked")
    private <L> void listen(ListenerSet<L> set, L listener) {
        set.addListener(listener);
        listeners.add(new Object[]{set, listener});
    }

    @After
    @SuppressWarnings("unchecked")
    public void tearDown() throws Exception {
        IMCore.instance.getConnectService().stopIM();
        for (Object o : listeners) {
            Object[] pair = (Object[]) o;
            ((ListenerSet<Object>) pair[0]).removeListener(pair[1]);
        }
        server.close();
    }

    private void await(String event) throws InterruptedException {
        String got;
        do {
            got = events.poll(10, TimeUnit.SECONDS);
            assertNotNull("waiting for " + event, got);
        } while (!got.equals(event));
    }

    /** Signs in user 1 and starts IM; user 2's client runs beside it when given. */
    private TransportLayerService startClients(boolean withOther) throws InterruptedException {
        TransportLayerService other = null;
        if (withOther) {
            UcServer.register(2, "b", "");
            UcServer.signIn(2, UcServer.TOKEN_LIFE_MILLIS);
            other = new TransportLayerService(app, ICoreLayerNotificationOperator.Stub.asInterface(new NotifyServiceBinder()));
            other.start(2, UCManager.getInstance().getCurrentUser().getAccessToken());
            await("login");
        }
        UcServer.register(1, "a", "");
        UcServer.signIn(1, UcServer.TOKEN_LIFE_MILLIS);
        IMCore.instance.getConnectService().startIM();
        await("login");
        return other;
    }

    private ISDPMessage send(String convId, String text) throws Exception {
        ISDPMessage message = MessageFactory.createTextMessage(text).create();
        _IMManager.instance.getConversation(convId).sendMessage(message);
        return message;
    }

    private void listenSendResults() {
        listen(callbacks.getSendResultListenerSet(), new SendResultListenerSet.Listener() {
            @Override
            public void onSuccess(ISendMessage message, long msgId, long msgTime) {
                events.add("success " + ((ISDPMessage) message).getRawMessage());
            }

            @Override
            public void onFail(ISendMessage message) {
                events.add("fail " + ((ISDPMessage) message).getRawMessage());
            }

            @Override
            public void onForbidden(ISendMessage message) {
                events.add("forbidden " + ((ISDPMessage) message).getRawMessage());
            }
        });
    }

    @Test
    public void sentMessageIsAnsweredAndReachesTheOtherMember() throws Exception {
        server.createConversation("g1", 2, false, 1, 2);
        BlockingQueue<ISDPMessage> received = new LinkedBlockingQueue<>();
        _IMManager.instance.addMessageListener(received::add);
        listenSendResults();
        TransportLayerService other = startClients(true);

        ISDPMessage sent = send("g1", "{\"cmd\":1}");
        await("success {\"cmd\":1}");
        assertEquals(MessageStatus.SEND_SUCCESS, sent.getStatus());
        assertTrue(sent.getMsgId() > 0 && sent.getTime() > 0);

        ISDPMessage arrived = received.poll(10, TimeUnit.SECONDS);
        assertEquals("g1", arrived.getConversationId());
        assertEquals("1", arrived.getSender());
        assertEquals("{\"cmd\":1}", arrived.getRawMessage());
        assertEquals(sent.getMsgId(), arrived.getMsgId());

        // not a member: forbidden
        ISDPMessage refused = send("g9", "no");
        await("forbidden no");
        assertEquals(MessageStatus.SEND_FORBIDDEN, refused.getStatus());
        other.stop();
    }

    @Test
    public void silentServerFailsTheMessageAfterEveryCopyTimedOut() throws Exception {
        final ServerSocket silent = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        final AtomicInteger frames = new AtomicInteger();
        new Thread(() -> {
            try (Socket socket = silent.accept()) {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                while (true) {
                    PacketHelper.readTransportBody(in);
                    frames.incrementAndGet();
                }
            } catch (Exception e) {
                // closed
            }
        }).start();
        TransportCommonSharedPrefUtils.saveString(app, TransportLayerService.SERVER_ADDRESS_KEY, "127.0.0.1:" + silent.getLocalPort());
        listenSendResults();
        UcServer.register(1, "a", "");
        UcServer.signIn(1, UcServer.TOKEN_LIFE_MILLIS);
        IMCore.instance.getConnectService().startIM();
        send("g1", "late");

        for (int sends = 1; sends <= 6; sends++) {
            long until = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
            while (frames.get() < 1 + sends && System.nanoTime() < until) {
                Thread.sleep(10);
            }
            assertEquals("login and sends", 1 + sends, frames.get());
            assertNull(events.poll(100, TimeUnit.MILLISECONDS));
            ShadowSystemClock.advanceBy(Duration.ofSeconds(61));
        }
        await("fail late");
        silent.close();
    }

    @Test
    public void tokenErrorsRestartOrStopIM() throws Exception {
        // expired: refreshed, then IM starts again and logs in
        UcServer.register(1, "a", "");
        UcServer.signIn(1, -1000);
        IMCore.instance.getConnectService().startIM();
        await("login");
        // not signed in: the server refuses the token and IM stops, so a send fails at once
        UcServer.signOut();
        IMCore.instance.getConnectService().startIM();
        listenSendResults();
        long until = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        boolean failed = false;
        while (!failed) {
            assertTrue(System.nanoTime() < until);
            send("g1", "stopped");
            for (String event; (event = events.poll(100, TimeUnit.MILLISECONDS)) != null; ) {
                assertFalse(event.equals("login"));
                failed |= event.equals("fail stopped");
            }
        }
    }

    @Test
    public void killedFlagReachesItsListenerAfterLogin() throws Exception {
        BlockingQueue<Boolean> killed = new LinkedBlockingQueue<>();
        listen(callbacks.getOnDetectBeKilledListenerSet(), killed::add);
        // a new process, after four earlier runs were each suspected killed: this is the fifth
        TransportCommonSharedPrefUtils.saveInt(app, "suspectBeKilledCount", 4);
        TransportCommonSharedPrefUtils.saveLong(app, "lastAliveHeartBeatTime", 0);
        Field detector = DetectBekilledManager.class.getDeclaredField("instance");
        detector.setAccessible(true);
        detector.set(null, null);
        startClients(false);
        // the start's check runs beside the login; once it persisted the flag, every login reports it
        long until = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (!TransportCommonSharedPrefUtils.getBoolean(app, "lastDetectBeKilled", false)) {
            assertTrue(System.nanoTime() < until);
            Thread.sleep(10);
        }
        IMCore.instance.getConnectService().startIM();
        await("login");
        Boolean reported;
        do {
            reported = killed.poll(10, TimeUnit.SECONDS);
            assertNotNull(reported);
        } while (!reported);
    }

    @Test
    public void bigConversationBatchesAndOfflineSubscriptionsReachTheReceivedListeners() throws Exception {
        server.createConversation("big1", 2, true, 1, 2);
        server.createConversation("g1", 2, false, 1, 2);
        final BlockingQueue<String> received = new LinkedBlockingQueue<>();
        listen(callbacks.getReceivedListenerSet(), new OnMessageReceivedListenerSet.Listener() {
            @Override
            public void onCompleteMessagesReceived(List<IReceivedMessage> messages) {
            }

            @Override
            public void onOfflineMessagesReceived(List<IReceivedMessage> messages, long maxTime) {
                for (IReceivedMessage m : messages) {
                    received.add("offline " + m.getConversationId() + " " + SDPMessageImpl.fromReceived(m).getRawMessage());
                }
            }

            @Override
            public void onQueryMessagesReceived(List<IReceivedMessage> messages, String actType) {
            }

            @Override
            public void onBigConvOnlineMessageReceived(String convId, int convType, List<IReceivedMessage> messages) {
                received.add("big online " + convId + " type " + convType + " " + messages.size());
            }

            @Override
            public void onBigConvOfflineMessagesReceived(String convId, int convType, List<IReceivedMessage> messages, ConvReadCursor readCursor) {
                received.add("big offline " + convId + " type " + convType + " " + messages.size());
            }
        });
        listenSendResults();
        startClients(false);
        send("big1", "one");
        send("big1", "two");
        send("g1", "three");
        await("success three");
        // user 2 logs in: what was kept arrives
        UcServer.register(2, "b", "");
        UcServer.signIn(2, UcServer.TOKEN_LIFE_MILLIS);
        TransportLayerService other = new TransportLayerService(app, ICoreLayerNotificationOperator.Stub.asInterface(new NotifyServiceBinder()));
        other.start(2, UCManager.getInstance().getCurrentUser().getAccessToken());
        List<String> got = Arrays.asList(received.poll(10, TimeUnit.SECONDS), received.poll(10, TimeUnit.SECONDS));
        assertTrue(got.toString(), got.contains("offline g1 three") && got.contains("big offline big1 type 2 2"));
        UcServer.register(1, "a", "");
        UcServer.signIn(1, UcServer.TOKEN_LIFE_MILLIS);
        send("big1", "four");
        assertEquals("big online big1 type 2 1", received.poll(10, TimeUnit.SECONDS));
        other.stop();
    }

    @Test
    public void retriedCopyKeepsItsReceiptSettings() throws Exception {
        BaseSdpMessage message = new BaseSdpMessage("l1", "g1", 2, "hi", 0, 7, 0, true);
        byte[] frame = new SendConvMsgPacket(message, null, true).genNewPacketCopy().getBody();
        Package.Body body = Package.Body.parseFrom(Arrays.copyOfRange(frame, 4, frame.length));
        Package.RequestMsg request = Package.RequestMsg.parseFrom(body.getMsgs(0));
        assertEquals(28720, request.getMethodId());
        assertEquals("disp://conversation/g1", body.getTargets(0));
        assertTrue(Dispatch.SendConvMsgRequest.parseFrom(request.getData()).getReceiptAll());
    }

    @Test
    public void chatRoomAndReceiptNotificationsReachTheirProcessors() throws Exception {
        final List<Bundle> bundles = new ArrayList<>();
        NotifyProcessorFactory.getInstance().registerProcessor(20005, bundles::add);
        NotifyServiceBinder binder = new NotifyServiceBinder();
        binder.onConvMemberLogin("cr1", new ArrayList<>(Arrays.asList("u1", "u2")));
        binder.onConvMemberLogout("cr1", new ArrayList<>(Arrays.asList("u3")));
        assertEquals(1, bundles.size());
        assertEquals("cr1", bundles.get(0).getString("CONV_ID"));
        assertEquals(Arrays.asList("u1", "u2"), bundles.get(0).getStringArrayList("MEMBERS"));
    }
}
