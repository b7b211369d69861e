package com.nd.sdp.im.imcore;

import com.nd.sdp.im.imcore.services.ConnectServiceImpl;
import com.nd.sdp.im.imcore.services.CoreCallbackServiceImpl;

/**
 * The IM core: its connection to the transport layer and the callbacks the app listens to.
 */
public class IMCore {
    /**
     * Reached as IMCore.instance. Both services live as long as this object, so registered
     * listeners stay across IM restarts.
     */
    public static IMCore instance = new IMCore();

    private final ConnectServiceImpl connectService = new ConnectServiceImpl();
    private final CoreCallbackServiceImpl callbackService = new CoreCallbackServiceImpl();

    public ConnectServiceImpl getConnectService() {
        return connectService;
    }

    public CoreCallbackServiceImpl getCallbackService() {
        return callbackService;
    }
}
