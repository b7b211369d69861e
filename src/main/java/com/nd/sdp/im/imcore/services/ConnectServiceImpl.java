package com.nd.sdp.im.imcore.services;

import com.nd.sdp.im.imcore.IMCore;
import com.nd.sdp.im.imcore.connect.NotifyServiceBinder;
import com.nd.sdp.im.imcore.message.ISendMessage;
import com.nd.sdp.im.imcore.operator.OperatingMessageCache;
import com.nd.sdp.im.transportlayer.TransportLayerService;
import com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage;
import com.nd.sdp.im.transportlayer.aidl.outstream.ICoreLayerNotificationOperator;
import com.nd.smartcan.accountclient.core.CurrentUser;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * Starts and stops IM for the signed-in user: starts the transport layer and hands it the core's
 * notification binder. Sent messages go to the transport layer from here.
 */
public class ConnectServiceImpl {
    /**
     * One binder for the life of this service, handed to every transport that startIM creates.
     */
    private final NotifyServiceBinder notifyServiceBinder = new NotifyServiceBinder();
    private TransportLayerService transport;

    /**
     * A running connection is closed first, so a restart logs in again with the current token.
     */
    public synchronized void startIM() {
        stopIM();
        transport = new TransportLayerService(AppFactory.instance().getApplicationContext(),
                ICoreLayerNotificationOperator.Stub.asInterface(notifyServiceBinder));
        CurrentUser user = UCManager.getInstance().getCurrentUser();
        // With nobody signed in, this starts as uid 0 with a null token; the transport sends that
        // token as an empty string and the server's login answer decides the outcome.
        transport.start(user == null ? 0 : user.getUser().getUid(), user == null ? null : user.getAccessToken());
    }

    public synchronized void stopIM() {
        if (transport != null) {
            transport.stop();
            transport = null;
        }
    }

    /**
     * The message is kept until its result comes back; with IM stopped it fails at once.
     */
    public synchronized void sendMessage(ISendMessage message) {
        // Cached before the check, so the failure callback and any later answer can find the
        // message by its local id.
        OperatingMessageCache.instance.put(message);
        if (transport == null) {
            IMCore.instance.getCallbackService().getSendResultListenerSet().onFail(message);
            return;
        }
        transport.sendMessage(new BaseSdpMessage(message.getLocalMsgId(), message.getConversationId(),
                message.getConversationType(), message.getSendContent(), 0, 0, 0, false));
    }
}
