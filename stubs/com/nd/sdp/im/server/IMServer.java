// STAND-IN for the IM server: conversations, login by sign-in token and message delivery on loopback.
package com.nd.sdp.im.server;

import com.google.protobuf.ByteString;
import com.nd.sdp.im.protobuf.rpc.Dispatch;
import com.nd.sdp.im.protobuf.rpc.Package.Body;
import com.nd.sdp.im.protobuf.rpc.Package.RequestMsg;
import com.nd.sdp.im.protobuf.rpc.Package.ResponseMsg;
import com.nd.sdp.im.transportlayer.TransportLayerService;
import com.nd.sdp.im.transportlayer.Utils.PacketHelper;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * STAND-IN for the IM server, on loopback (127.0.0.1, a free port; {@link #getAddress()} is what
 * the transport's server-address setting takes). It reads the transport layer's frames: a login
 * checks the sign-in token ({@code <uid>:<expiry millis>}); a sent conversation message from a
 * member is stored with a new id and time and answered, a non-member's is answered forbidden;
 * the message goes to the members' connections (the sender's own too, but in a big conversation,
 * as a sent message is synced to its sender's sessions), or is kept for them until they log in.
 * Group conversations are the server's own data ({@link #createConversation}); a P2P
 * conversation's id holds its two users, the smaller uid in the high 32 bits.
 */
public class IMServer {
    private static final int P2P_TYPE = 1;

    private static class Conversation {
        final int type;
        final boolean big;
        final Set<Long> members = new LinkedHashSet<>();

        Conversation(int type, boolean big) {
            this.type = type;
            this.big = big;
        }
    }

    private final ServerSocket serverSocket;
    private final Map<String, Conversation> conversations = new ConcurrentHashMap<>();
    private final Map<Long, Client> online = new ConcurrentHashMap<>();
    private final Map<Long, List<Dispatch.ConvMsg>> offline = new ConcurrentHashMap<>();
    private final AtomicLong msgIds = new AtomicLong(1000);
    private final Set<Socket> sockets = ConcurrentHashMap.newKeySet();

    public IMServer() throws IOException {
        serverSocket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread acceptor = new Thread(new Runnable() {
            @Override
            public void run() {
                accept();
            }
        }, "im-server");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public String getAddress() {
        return "127.0.0.1:" + serverSocket.getLocalPort();
    }

    /** A group conversation; a big one delivers its messages in batches. */
    public void createConversation(String convId, int convType, boolean big, long... members) {
        Conversation conversation = new Conversation(convType, big);
        for (long member : members) {
            conversation.members.add(member);
        }
        conversations.put(convId, conversation);
    }

    public void close() throws IOException {
        serverSocket.close();
        for (Socket socket : sockets) {
            socket.close();
        }
    }

    private void accept() {
        try {
            while (true) {
                final Socket socket = serverSocket.accept();
                sockets.add(socket);
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        new Client(socket).serve();
                    }
                }, "im-server-client");
                thread.setDaemon(true);
                thread.start();
            }
        } catch (IOException e) {
            // closed
        }
    }

    private Conversation conversation(String convId) {
        Conversation conversation = conversations.get(convId);
        long p2p = convId.matches("\\d{1,19}") ? Long.parseUnsignedLong(convId) : 0;
        if (conversation == null && p2p >>> 32 != 0) {
            conversation = new Conversation(P2P_TYPE, false);
            conversation.members.add(p2p >>> 32);
            conversation.members.add(p2p & 0xFFFFFFFFL);
            conversations.put(convId, conversation);
        }
        return conversation;
    }

    private class Client {
        final Socket socket;
        OutputStream out;
        long uid;

        Client(Socket socket) {
            this.socket = socket;
        }

        void serve() {
            try {
                out = socket.getOutputStream();
                DataInputStream in = new DataInputStream(socket.getInputStream());
                while (true) {
                    Body body = Body.parseFrom(PacketHelper.readTransportBody(in));
                    for (ByteString msg : body.getMsgsList()) {
                        handle(RequestMsg.parseFrom(msg), body.getTargetsList());
                    }
                }
            } catch (IOException e) {
                if (uid != 0) {
                    online.remove(uid, this);
                }
            }
        }

        synchronized void write(ResponseMsg response) throws IOException {
            out.write(PacketHelper.genTransportByteStream(Body.newBuilder().addMsgs(response.toByteString()).build()
                    .toByteArray()));
            out.flush();
        }

        void handle(RequestMsg request, List<String> targets) throws IOException {
            ResponseMsg.Builder response = ResponseMsg.newBuilder().setMethodId(request.getMethodId())
                    .setSeq(request.getSeq());
            if (request.getMethodId() == TransportLayerService.METHOD_LOGIN) {
                login(Dispatch.LoginRequest.parseFrom(request.getData()), response);
            } else if (request.getMethodId() == TransportLayerService.METHOD_SEND_CONV_MSG) {
                String target = targets.get(0);
                sendConvMsg(target.substring(target.lastIndexOf('/') + 1),
                        Dispatch.SendConvMsgRequest.parseFrom(request.getData()), response);
            } else {
                write(response.setStatusCode(404).setErrMsg("unknown method").build());
            }
        }

        void login(Dispatch.LoginRequest login, ResponseMsg.Builder response) throws IOException {
            String[] token = login.getToken().split(":");
            if (token.length != 2 || !token[0].equals(String.valueOf(login.getUid()))) {
                write(response.setStatusCode(TransportLayerService.STATUS_TOKEN_INVALID).setErrMsg("token invalid").build());
                socket.close();
                return;
            }
            long now = System.currentTimeMillis();
            if (Long.parseLong(token[1]) < now) {
                write(response.setStatusCode(TransportLayerService.STATUS_TOKEN_EXPIRED).setErrMsg("token expired").build());
                socket.close();
                return;
            }
            uid = login.getUid();
            online.put(uid, this);
            write(response.setStatusCode(TransportLayerService.STATUS_OK).setData(Dispatch.LoginResponse.newBuilder()
                    .setLoginTime(now).setCurrentTime(now).build().toByteString()).build());
            pushOffline();
        }

        /** Kept messages: big conversations' grouped by conversation, the rest as they came. */
        void pushOffline() throws IOException {
            List<Dispatch.ConvMsg> kept;
            synchronized (IMServer.this) {
                kept = offline.remove(uid);
            }
            Dispatch.OfflineMsgs.Builder push = Dispatch.OfflineMsgs.newBuilder();
            Map<String, Dispatch.SubscribedConv.Builder> big = new LinkedHashMap<>();
            long maxTime = 0;
            for (Dispatch.ConvMsg msg : kept == null ? new ArrayList<Dispatch.ConvMsg>() : kept) {
                maxTime = Math.max(maxTime, msg.getMsgTime());
                if (conversations.get(msg.getConvId()).big) {
                    Dispatch.SubscribedConv.Builder conv = big.get(msg.getConvId());
                    if (conv == null) {
                        conv = Dispatch.SubscribedConv.newBuilder().setConvId(msg.getConvId()).setConvType(msg.getConvType());
                        big.put(msg.getConvId(), conv);
                    }
                    conv.addMsgs(msg);
                } else {
                    push.addMsgs(msg);
                }
            }
            for (Dispatch.SubscribedConv.Builder conv : big.values()) {
                push.addBigConvs(conv);
            }
            write(ResponseMsg.newBuilder().setMethodId(TransportLayerService.METHOD_OFFLINE_MSGS)
                    .setStatusCode(TransportLayerService.STATUS_OK)
                    .setData(push.setMaxTime(maxTime).build().toByteString()).build());
        }

        void sendConvMsg(String convId, Dispatch.SendConvMsgRequest request, ResponseMsg.Builder response)
                throws IOException {
            Conversation conversation = conversation(convId);
            if (uid == 0 || conversation == null || !conversation.members.contains(uid)) {
                write(response.setStatusCode(TransportLayerService.STATUS_FORBIDDEN)
                        .setErrMsg("not a member of " + convId).build());
                return;
            }
            Dispatch.ConvMsg msg = Dispatch.ConvMsg.newBuilder().setConvId(convId).setConvType(conversation.type)
                    .setMsgId(msgIds.incrementAndGet()).setMsgTime(System.currentTimeMillis()).setSender(uid)
                    .setContent(request.getContent()).build();
            for (long member : conversation.members) {
                if (member != uid) {
                    deliver(member, conversation, msg);
                }
            }
            write(response.setStatusCode(TransportLayerService.STATUS_OK).setData(Dispatch.SendConvMsgResponse
                    .newBuilder().setMsgId(msg.getMsgId()).setMsgTime(msg.getMsgTime()).build().toByteString()).build());
            // then the sender's own session gets it too (not in a big conversation), as a real IM
            // server syncs a sent message to its sender's sessions
            if (!conversation.big) {
                deliver(uid, conversation, msg);
            }
        }
    }

    private synchronized void deliver(long member, Conversation conversation, Dispatch.ConvMsg msg) throws IOException {
        Client client = online.get(member);
        if (client == null) {
            List<Dispatch.ConvMsg> kept = offline.get(member);
            if (kept == null) {
                kept = new ArrayList<>();
                offline.put(member, kept);
            }
            kept.add(msg);
        } else if (conversation.big) {
            client.write(ResponseMsg.newBuilder().setMethodId(TransportLayerService.METHOD_BIG_CONV_MSG_BATCH)
                    .setData(Dispatch.ConvMsgBatch.newBuilder().setConvId(msg.getConvId()).setConvType(msg.getConvType())
                            .setArrivedTime(System.currentTimeMillis()).addMsgs(msg).build().toByteString()).build());
        } else {
            client.write(ResponseMsg.newBuilder().setMethodId(TransportLayerService.METHOD_CONV_MSG_ARRIVED)
                    .setData(msg.toByteString()).build());
        }
    }
}
