/*
 * Runs one IM session over a TCP socket. start() posts connect() to the im-transport handler
 * thread, which opens the socket, starts a reader thread and writes a login request. send() also
 * runs on that handler thread: it registers each packet by seq in waiting and schedules a timeout.
 * The reader thread parses framed responses. It either forwards server pushes to the core through
 * the NotificationDispatcher or hands an answer to the packet waiting under its seq. stop() quits
 * the handler thread, so an instance serves a single session.
 */
package com.nd.sdp.im.transportlayer;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.nd.sdp.im.protobuf.rpc.Dispatch;
import com.nd.sdp.im.protobuf.rpc.Package.Body;
import com.nd.sdp.im.protobuf.rpc.Package.RequestMsg;
import com.nd.sdp.im.protobuf.rpc.Package.ResponseMsg;
import com.nd.sdp.im.transportlayer.Utils.PacketHelper;
import com.nd.sdp.im.transportlayer.Utils.TransportCommonSharedPrefUtils;
import com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage;
import com.nd.sdp.im.transportlayer.aidl.outstream.ICoreLayerNotificationOperator;
import com.nd.sdp.im.transportlayer.aidl.outstream.SDPArriveMessage;
import com.nd.sdp.im.transportlayer.aidl.outstream.SDPConvMessage;
import com.nd.sdp.im.transportlayer.aidl.outstream.SDPSubscribedConv;
import com.nd.sdp.im.transportlayer.codec.MsgData;
import com.nd.sdp.im.transportlayer.crossprocess.notification.NotificationDispatcher;
import com.nd.sdp.im.transportlayer.crossprocess.notification.action.ConvMsgBatchArrived;
import com.nd.sdp.im.transportlayer.crossprocess.notification.action.ConvofflineArrived;
import com.nd.sdp.im.transportlayer.crossprocess.notification.action.OnDetectBekilled;
import com.nd.sdp.im.transportlayer.detectBekilled.DetectBekilledManager;
import com.nd.sdp.im.transportlayer.enumConst.IMConnectionLayerStatus;
import com.nd.sdp.im.transportlayer.packet.send.SDPBaseSendPacket;
import com.nd.sdp.im.transportlayer.packet.send.SendConvMsgPacket;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The transport layer of IM: one connection to the IM server for one user. It logs in, sends
 * packets and waits for their answers (sending a copy when an answer is late), and passes what
 * the server pushes to the core layer's notification binder.
 */
public class TransportLayerService {
    private static final String TAG = "TransportLayerService";

    /** Setting holding the IM server's address, {@code host:port}. */
    public static final String SERVER_ADDRESS_KEY = "imServerAddress";

    /**
     * Method ids of server pushes. onResponse handles these four itself and treats any other id as
     * the answer to a sent packet.
     */
    public static final int METHOD_LOGIN = 1;
    public static final int METHOD_CONV_MSG_ARRIVED = 2;
    public static final int METHOD_BIG_CONV_MSG_BATCH = 3;
    public static final int METHOD_OFFLINE_MSGS = 4;
    public static final int METHOD_SEND_CONV_MSG = 28720;

    /**
     * onLoginResponse treats 200 as success and 403 as an expired token. It treats every other
     * code, 401 included, as an invalid token.
     */
    public static final int STATUS_OK = 200;
    public static final int STATUS_TOKEN_INVALID = 401;
    public static final int STATUS_TOKEN_EXPIRED = 403;
    public static final int STATUS_FORBIDDEN = -32604;

    private final Context context;
    private final NotificationDispatcher notifier;
    /**
     * Connects, writes and timeouts all run on this one thread, so they happen in the order they
     * were posted.
     */
    private final HandlerThread thread = new HandlerThread("im-transport");
    private final Handler handler;
    /**
     * Packets awaiting an answer, keyed by seq. The map is concurrent because the handler thread
     * adds and times out entries while the reader thread removes answered ones.
     */
    private final Map<Integer, SDPBaseSendPacket> waiting = new ConcurrentHashMap<>();
    private Socket socket;
    private OutputStream out;
    /**
     * Volatile because stop() sets it on the caller's thread while the reader thread checks it.
     */
    private volatile boolean stopped;

    public TransportLayerService(Context context, ICoreLayerNotificationOperator operator) {
        this.context = context.getApplicationContext();
        this.notifier = new NotificationDispatcher(operator);
        // The thread must be started before getLooper(), which returns null for a thread that is
        // not running.
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    /**
     * Connects to the server the setting names and logs in as the user.
     */
    public void start(final long uid, final String token) {
        DetectBekilledManager.getInstance(context).startCheckAlive();
        notifyStatus(IMConnectionLayerStatus.CONNECTING);
        // The blocking connect runs on the handler thread. Any send() made after start() queues
        // behind it, so when the connect succeeds, out is set before the first packet is written.
        handler.post(new Runnable() {
            @Override
            public void run() {
                connect(uid, token);
            }
        });
    }

    private void connect(long uid, String token) {
        // Null when the setting was never saved. The next line then throws, and the catch reports
        // DISCONNECTED.
        String address = TransportCommonSharedPrefUtils.getString(context, SERVER_ADDRESS_KEY, null);
        try {
            // Splits at the last colon: "host:9000" gives host "host" and port 9000. With no
            // colon, substring(0, -1) throws and the connect is reported as failed.
            int colon = address.lastIndexOf(':');
            socket = new Socket(address.substring(0, colon), Integer.parseInt(address.substring(colon + 1)));
            out = socket.getOutputStream();
            final DataInputStream in = new DataInputStream(socket.getInputStream());
            // Reads block, so the reader gets its own thread. It is started before the login is
            // written so the login answer is read as soon as it arrives.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    read(in);
                }
            }, "im-transport-reader").start();
            // A null token is sent as an empty string, because protobuf builders reject null.
            Dispatch.LoginRequest login = Dispatch.LoginRequest.newBuilder().setUid(uid)
                    .setToken(token == null ? "" : token).build();
            RequestMsg request = RequestMsg.newBuilder().setMethodId(METHOD_LOGIN).setData(login.toByteString()).build();
            // The login goes out as one RequestMsg inside a Body, framed with a 4-byte length, so
            // a 30-byte body becomes a 34-byte frame.
            write(PacketHelper.genTransportByteStream(Body.newBuilder().addMsgs(request.toByteString()).build().toByteArray()));
        } catch (Exception e) {
            Log.e(TAG, "can't connect to the IM server at " + address, e);
            notifyStatus(IMConnectionLayerStatus.DISCONNECTED);
        }
    }

    public void stop() {
        // Set first, so the reader, woken by the socket close below, exits without reporting a
        // second DISCONNECTED.
        stopped = true;
        // Drops queued sends and pending timeouts, so no packet is retried or failed after stop.
        handler.removeCallbacksAndMessages(null);
        thread.quitSafely();
        waiting.clear();
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
            Log.w(TAG, "close", e);
        }
        notifyStatus(IMConnectionLayerStatus.DISCONNECTED);
        notifier.shutdown();
    }

    public void sendMessage(BaseSdpMessage message) {
        send(new SendConvMsgPacket(message));
    }

    /**
     * Writes the packet and waits its timeout for the answer.
     */
    public void send(final SDPBaseSendPacket packet) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                packet.setNotification(notifier);
                byte[] body = packet.getBody();
                // A packet with no body fails at once and is never registered or timed out.
                if (body == null) {
                    packet.onSendFailed();
                    return;
                }
                // Registered before the write, so an answer the reader thread receives right away
                // still finds its packet.
                waiting.put(packet.getSeq(), packet);
                write(body);
                // 1000L makes the product a long, so a 10-second timeout schedules onTimeout after
                // 10000 ms.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onTimeout(packet);
                    }
                }, packet.getTimeoutSeconds() * 1000L);
            }
        });
    }

    /**
     * A packet still unanswered is sent again as a copy while it may retry, else it failed.
     */
    private void onTimeout(SDPBaseSendPacket packet) {
        // Whichever of the answer, the timeout or stop() removes the entry first wins, so each
        // packet is handled once.
        if (waiting.remove(packet.getSeq()) == null) {
            return;
        }
        if (packet.canRetry()) {
            // The copy goes through send() again, so it is registered under its own seq and gets a
            // fresh timeout.
            send(packet.genNewPacketCopy());
        } else {
            packet.onSendFailed();
        }
    }

    private void write(byte[] frame) {
        try {
            // Needs out from connect(). Before that, or on a broken socket, the exception is only
            // logged, and the packet's timeout decides between retry and failure.
            out.write(frame);
            out.flush();
        } catch (Exception e) {
            Log.e(TAG, "write failed", e);
        }
    }

    private void read(DataInputStream in) {
        try {
            while (!stopped) {
                // Each frame holds one Body, which can carry several responses. They are handled
                // in order on this thread.
                Body body = Body.parseFrom(PacketHelper.readTransportBody(in));
                for (ByteString msg : body.getMsgsList()) {
                    onResponse(ResponseMsg.parseFrom(msg));
                }
            }
        } catch (IOException e) {
            // A protobuf parse error is also an IOException, so a bad frame ends the loop as well.
            // After stop(), the exception caused by the close is ignored.
            if (!stopped) {
                Log.w(TAG, "connection closed", e);
                notifyStatus(IMConnectionLayerStatus.DISCONNECTED);
            }
        }
    }

    private void onResponse(ResponseMsg response) throws InvalidProtocolBufferException {
        switch (response.getMethodId()) {
            case METHOD_LOGIN:
                onLoginResponse(response);
                break;
            case METHOD_CONV_MSG_ARRIVED:
                final SDPArriveMessage arrived = toArriveMessage(Dispatch.ConvMsg.parseFrom(response.getData()));
                notifier.post(op -> op.onOneMessageArrived(arrived));
                break;
            case METHOD_BIG_CONV_MSG_BATCH:
                Dispatch.ConvMsgBatch batch = Dispatch.ConvMsgBatch.parseFrom(response.getData());
                notifier.dispatch(new ConvMsgBatchArrived(batch.getConvId(), batch.getConvType(),
                        batch.getArrivedTime(), toConvMessages(batch.getMsgsList())));
                break;
            case METHOD_OFFLINE_MSGS:
                onOfflineMessages(Dispatch.OfflineMsgs.parseFrom(response.getData()));
                break;
            default:
                // Any other id is an answer. If its seq is no longer waiting because it already
                // timed out or stop() cleared the map, it is dropped.
                SDPBaseSendPacket packet = waiting.remove(response.getSeq());
                if (packet != null) {
                    packet.onServerResponse(new MsgData(response));
                }
        }
    }

    private void onLoginResponse(ResponseMsg response) throws InvalidProtocolBufferException {
        switch (response.getStatusCode()) {
            case STATUS_OK:
                final Dispatch.LoginResponse login = Dispatch.LoginResponse.parseFrom(response.getData());
                notifier.post(op -> op.onLoginSuccess(login.getLoginTime(), login.getCurrentTime()));
                // On success the login times are reported first, then CONNECTED. Then the
                // killed-process check starts, and its result is dispatched when it calls back.
                notifyStatus(IMConnectionLayerStatus.CONNECTED);
                DetectBekilledManager.getInstance(context).checkAlive(new DetectBekilledManager.IDetectBekilledCallback() {
                    @Override
                    public void onDetectBeKilled(boolean wasBekilled) {
                        notifier.dispatch(new OnDetectBekilled(wasBekilled));
                    }
                });
                break;
            case STATUS_TOKEN_EXPIRED:
                notifier.post(op -> op.onTokenExpired());
                break;
            default:
                notifier.post(op -> op.onTokenInvalid());
        }
    }

    /**
     * Everything kept while offline comes at once, so the batch is the last one (mu 0).
     */
    private void onOfflineMessages(Dispatch.OfflineMsgs offline) {
        final long maxTime = offline.getMaxTime();
        final List<SDPArriveMessage> messages = new ArrayList<>();
        for (Dispatch.ConvMsg msg : offline.getMsgsList()) {
            messages.add(toArriveMessage(msg));
        }
        // Posted even when the batch is empty, with the same maxTime that the big conversations
        // below use.
        notifier.post(op -> op.onBatchMessageArrived(messages, maxTime, 0));
        // Big conversations are dispatched only when the batch contains some, and their read
        // cursor is left null.
        if (offline.getBigConvsCount() > 0) {
            List<SDPSubscribedConv> convs = new ArrayList<>();
            for (Dispatch.SubscribedConv conv : offline.getBigConvsList()) {
                convs.add(new SDPSubscribedConv(conv.getConvId(), conv.getConvType(),
                        toConvMessages(conv.getMsgsList()), null));
            }
            notifier.dispatch(new ConvofflineArrived(convs, maxTime));
        }
    }

    private void notifyStatus(final IMConnectionLayerStatus status) {
        // The status crosses to the core as its integer value.
        notifier.post(op -> op.onConnectionStatusChanged(status.getValue()));
    }

    private static SDPArriveMessage toArriveMessage(Dispatch.ConvMsg msg) {
        return new SDPArriveMessage(msg.getConvId(), msg.getConvType(), msg.getMsgId(), msg.getMsgTime(),
                msg.getSender(), msg.getContent().toStringUtf8());
    }

    /**
     * Drops the conversation id and type; the batch carries those alongside the list.
     */
    private static List<SDPConvMessage> toConvMessages(List<Dispatch.ConvMsg> msgs) {
        List<SDPConvMessage> messages = new ArrayList<>();
        for (Dispatch.ConvMsg msg : msgs) {
            messages.add(new SDPConvMessage(msg.getMsgId(), msg.getMsgTime(), msg.getSender(),
                    msg.getContent().toStringUtf8()));
        }
        return messages;
    }
}
