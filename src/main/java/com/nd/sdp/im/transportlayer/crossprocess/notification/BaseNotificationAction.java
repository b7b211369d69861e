package com.nd.sdp.im.transportlayer.crossprocess.notification;

import com.nd.sdp.im.transportlayer.aidl.outstream.ICoreLayerNotificationOperator;

/**
 * One notification from the transport layer to the core layer. {@link NotificationDispatcher}
 * sets the core's binder and runs it.
 */
public abstract class BaseNotificationAction {
    /**
     * Null until NotificationDispatcher sets it on its worker thread, just before doAction.
     */
    protected ICoreLayerNotificationOperator mNotificationOperator;

    protected abstract void doAction();
}
