/*
 * Drives IM sending end to end. Each test starts the servers and registers a listener that queues
 * every message the IM manager delivers. It then signs a user in and checks which status a sent
 * message settles on. Two tests point the IM server address at a raw socket server of their own,
 * which counts frames and may answer every request with a bare OK; this reaches the timeout and
 * missing-id failures. One test builds packets directly and parses their copies back to check the
 * receipt fields.
 */
package com.nd.sdp.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.nd.app.factory.wuxintong1.StandIns;
import com.nd.sdp.im.imcore.IMCore;
import com.nd.sdp.im.imcore.connect.NotifyServiceBinder;
import com.nd.sdp.im.protobuf.rpc.Dispatch;
import com.nd.sdp.im.protobuf.rpc.Package;
import com.nd.sdp.im.transportlayer.TransportLayerService;
import com.nd.sdp.im.transportlayer.Utils.PacketHelper;
import com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage;
import com.nd.sdp.im.transportlayer.aidl.instream.ReceiptInfo;
import com.nd.sdp.im.transportlayer.aidl.outstream.ICoreLayerNotificationOperator;
import com.nd.sdp.im.transportlayer.enumConst.IMConnectionLayerStatus;
import com.nd.sdp.im.transportlayer.packet.send.SendConvMsgPacket;
import com.nd.standin.UcServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.Conversation;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.MessageFactory;
import nd.sdp.android.im.sdk.im.message.MessageStatus;

/**
 * IM from the app's start: the signed-in user's IM core against the IM server stand-in; where a
 * second member must be online at once, that member's device is a second transport layer.
 */
@RunWith(RobolectricTestRunner.class)
public class IMCoreTest {
    /**
     * Filled by the listener added in setUp. Tests poll it with a timeout, so a missing delivery
     * yields null instead of blocking forever.
     */
    private final BlockingQueue<ISDPMessage> received = new LinkedBlockingQueue<>();
    private StandIns servers;

    @Before
    public void setUp() throws Exception {
        servers = StandIns.start();
        _IMManager.instance.addMessageListener(received::add);
    }

    @After
    public void tearDown() throws Exception {
        // Signs out while the servers are still running, then stops them.
        servers.signOut();
        servers.stop();
    }

    /**
     * Polls every 10 ms and fails through assertTrue once 30 s have passed without the condition
     * holding.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        long until = System.nanoTime() + TimeUnit.SECONDS.toNanos(30);
        while (!condition.getAsBoolean()) {
            assertTrue(System.nanoTime() < until);
            Thread.sleep(10);
        }
    }

    /**
     * Hands a new text message to the conversation and returns it at once. Callers wait for its
     * final status through result.
     */
    private static ISDPMessage send(String convId, String text) throws Exception {
        ISDPMessage message = MessageFactory.createTextMessage(text).create();
        _IMManager.instance.getConversation(convId).sendMessage(message);
        return message;
    }

    /**
     * Waits until the status leaves SENDING and returns the one it settled on: SEND_SUCCESS,
     * SEND_FAIL or SEND_FORBIDDEN in these tests.
     */
    private static MessageStatus result(ISDPMessage message) throws InterruptedException {
        await(() -> message.getStatus() != MessageStatus.SENDING);
        return message.getStatus();
    }

    /** The server address setting points at a server of this test's own. */
    private static void imServerAt(ServerSocket server) {
        // The port is the one the OS assigned to the test's ServerSocket. commit() writes before
        // returning, so the transport reads this host:port when it next connects.
        RuntimeEnvironment.getApplication().getSharedPreferences("im_transport_common", Context.MODE_PRIVATE).edit()
                .putString(TransportLayerService.SERVER_ADDRESS_KEY, "127.0.0.1:" + server.getLocalPort()).commit();
    }

    @Test
    public void sentMessageIsAnsweredAndReachesThePeerAndANonMembersIsForbidden() throws Exception {
        // Group 200 holds only Bob and Cat, so Ann's send into it later ends in SEND_FORBIDDEN.
        servers.im.createConversation("200", Conversation.TYPE_GROUP, false, StandIns.BOB, StandIns.CAT);
        servers.signInToIM(StandIns.ANN);
        // Ann's P2P conversation id with Bob; the same id must come back on Bob's side.
        String p2p = _IMManager.instance.getP2PConversation(String.valueOf(StandIns.BOB)).getConversationId();
        ISDPMessage sent = send(p2p, "{\"cmd\":1}");
        assertEquals(MessageStatus.SEND_SUCCESS, result(sent));
        // A successful send fills in the server-assigned id and time, both positive.
        assertTrue(sent.getMsgId() > 0 && sent.getTime() > 0);
        assertEquals(MessageStatus.SEND_FORBIDDEN, result(send("200", "no")));
        // Ann leaves before Bob signs in, so Bob can get the message only from what the server
        // kept for him. Clearing the queue drops anything Ann's session received.
        servers.signOut();
        received.clear();

        servers.signInToIM(StandIns.BOB);
        // Waits up to 10 s. A null here fails at the next line with a NullPointerException.
        ISDPMessage arrived = received.poll(10, TimeUnit.SECONDS);
        assertEquals(p2p, arrived.getConversationId());
        assertEquals(Conversation.TYPE_P2P, arrived.getConversationType());
        assertEquals(String.valueOf(StandIns.ANN), arrived.getSender());
        assertEquals("{\"cmd\":1}", arrived.getRawMessage());
        // The same msg id on both sides shows Bob got the very message Ann sent.
        assertEquals(sent.getMsgId(), arrived.getMsgId());
    }

    @Test
    public void bigConversationMessagesAndTheKilledCheckReachTheCore() throws Exception {
        // Collects each boolean the killed-detection listener reports.
        BlockingQueue<Boolean> killed = new LinkedBlockingQueue<>();
        IMCore.instance.getCallbackService().getOnDetectBeKilledListenerSet().addListener(killed::add);
        // Group 300 holds Ann and Bob and is created with the boolean argument true, unlike group
        // 200 above.
        servers.im.createConversation("300", Conversation.TYPE_GROUP, true, StandIns.ANN, StandIns.BOB);
        servers.signInToIM(StandIns.ANN);
        // at login the transport says whether the last run was killed (one check a process: not here)
        assertEquals(false, killed.poll(30, TimeUnit.SECONDS));
        assertEquals(MessageStatus.SEND_SUCCESS, result(send("300", "kept")));
        // Bob's transport needs a token issued to Bob. The sign-in server is switched to Bob just
        // long enough to start it, then back to Ann.
        UcServer.signIn(StandIns.BOB);
        // A second transport in this process acts as Bob's device. The loops below rely on what it
        // receives reaching the received queue through this NotifyServiceBinder.
        TransportLayerService bob = new TransportLayerService(RuntimeEnvironment.getApplication(),
                ICoreLayerNotificationOperator.Stub.asInterface(new NotifyServiceBinder()));
        bob.start(StandIns.BOB, UcServer.token());
        UcServer.signIn(StandIns.ANN);
        Set<String> got = new HashSet<>();
        // Other messages may arrive first, so raw contents are collected until "kept", sent before
        // Bob's device connected, turns up. A poll that times out gives null and ends the test
        // with an exception.
        while (!got.contains("kept")) {
            got.add(received.poll(10, TimeUnit.SECONDS).getRawMessage());
        }
        // Sent while Bob's device is online, so it arrives live rather than at his login.
        send("300", "online");
        while (!got.contains("online")) {
            got.add(received.poll(10, TimeUnit.SECONDS).getRawMessage());
        }
        bob.stop();
    }

    /** A server that reads the frames, counting them, and answers each request 200 with no data when told to. */
    private static ServerSocket rawServer(AtomicInteger frames, boolean answer) throws Exception {
        // Port 0 lets the OS pick a free port. A backlog of 1 and a single accept mean only one
        // connection is ever served.
        ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        new Thread(() -> {
            try (Socket socket = server.accept()) {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                OutputStream out = socket.getOutputStream();
                // Loops until a read or write fails, as when the test closes the server or the
                // client disconnects; the catch below then ends the thread.
                while (true) {
                    // Each frame is one transport body, and only its first message is read as a
                    // request. An answer echoes that request's method id and seq so the client can
                    // match it.
                    Package.Body body = Package.Body.parseFrom(PacketHelper.readTransportBody(in));
                    frames.incrementAndGet();
                    Package.RequestMsg request = Package.RequestMsg.parseFrom(body.getMsgs(0));
                    if (answer) {
                        out.write(PacketHelper.genTransportByteStream(Package.Body.newBuilder().addMsgs(Package.ResponseMsg
                                .newBuilder().setMethodId(request.getMethodId()).setSeq(request.getSeq())
                                .setStatusCode(TransportLayerService.STATUS_OK).build().toByteString()).build().toByteArray()));
                    }
                }
            } catch (Exception e) {
                // closed
            }
        }).start();
        return server;
    }

    @Test
    public void silentServerFailsTheMessageAfterEveryCopyTimedOut() throws Exception {
        AtomicInteger frames = new AtomicInteger();
        ServerSocket silent = rawServer(frames, false);
        imServerAt(silent);
        servers.signIn(StandIns.ANN);
        // Waits for the single frame sent at sign-in, which this server never answers, so the
        // connection is known to be up before the send.
        await(() -> frames.get() == 1);
        ISDPMessage late = send("100", "late");
        // the clock moves past each copy's timeout (one waits at a time) until the message ends
        for (int i = 0; i < 1000 && late.getStatus() == MessageStatus.SENDING; i++) {
            // Each step moves the shadowed clock 61 s, past the waiting copy's timeout. The short
            // real sleep lets the transport's threads react and send the next copy, and the loop
            // is capped at 1000 steps.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(61));
            Thread.sleep(20);
        }
        assertEquals(MessageStatus.SEND_FAIL, late.getStatus());
        // One sign-in frame plus six copies of the message, each sent after the previous one timed
        // out.
        assertEquals(1 + 6, frames.get());
        silent.close();
    }

    /** The request a packet's copy sends, as the server reads it. */
    private static Dispatch.SendConvMsgRequest resentRequest(SendConvMsgPacket packet) throws Exception {
        // genNewPacketCopy builds the frame a resend would write. Reading it back through
        // readTransportBody and the protobuf parsers yields the request as rawServer would see it.
        byte[] frame = packet.genNewPacketCopy().getBody();
        Package.Body body = Package.Body.parseFrom(PacketHelper.readTransportBody(new DataInputStream(new ByteArrayInputStream(frame))));
        return Dispatch.SendConvMsgRequest.parseFrom(Package.RequestMsg.parseFrom(body.getMsgs(0)).getData());
    }

    @Test
    public void aResentMessageStillAsksForItsReceipts() throws Exception {
        BaseSdpMessage message = new BaseSdpMessage("local-1", "100", Conversation.TYPE_P2P, "hi", 0, 1, 0, true);
        Dispatch.SendConvMsgRequest toBob = resentRequest(
                new SendConvMsgPacket(message, Collections.singletonList(new ReceiptInfo(StandIns.BOB)), false));
        assertEquals(1, toBob.getReceiptListCount());
        assertEquals(StandIns.BOB, toBob.getReceiptList(0).getUid());
        // With no list and the flag true, the copy must ask for receipts from everyone.
        assertTrue(resentRequest(new SendConvMsgPacket(message, null, true)).getReceiptAll());
    }

    @Test
    public void answerWithoutIdsFailsTheMessage() throws Exception {
        // This server answers each request with status OK and no data, so the send response
        // carries no msg id or time.
        ServerSocket server = rawServer(new AtomicInteger(), true);
        imServerAt(server);
        servers.signInToIM(StandIns.ANN);
        // An OK status without the ids still ends the message in SEND_FAIL.
        assertEquals(MessageStatus.SEND_FAIL, result(send("100", "no ids")));
        server.close();
    }

    @Test
    public void tokenErrorsRestartOrStopIM() throws Exception {
        servers.signInToIM(StandIns.ANN);
        // the token expired: IM refreshes it, starts again and logs in
        UcServer.signIn(StandIns.ANN, -1000);
        // Registered before startIM so that the CONNECTED status after the token refresh cannot be
        // missed.
        CountDownLatch again = new CountDownLatch(1);
        IMCore.instance.getCallbackService().getStatusChangedListenerSet().addListener(status -> {
            if (status == IMConnectionLayerStatus.CONNECTED) {
                again.countDown();
            }
        });
        IMCore.instance.getConnectService().startIM();
        assertTrue(again.await(10, TimeUnit.SECONDS));
        // not signed in: the server refuses the token and IM stops, so a send fails at once
        UcServer.signOut();
        IMCore.instance.getConnectService().startIM();
        // The status is read right after send with no wait, so the check passes only once a send
        // fails synchronously. Checked exceptions are rethrown as AssertionError because a
        // BooleanSupplier cannot throw them.
        await(() -> {
            try {
                return send("100", "stopped").getStatus() == MessageStatus.SEND_FAIL;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }
}
