/*
 * Carries one batch of big-conversation messages with the conversation id, conversation type and
 * arrival time, and hands all four values to mNotificationOperator.onBigConvMsgBatchArrived when
 * doAction runs. A RemoteException from that call is printed and swallowed, so doAction never
 * reports a failure to its caller.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification.action;

import android.os.RemoteException;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.nd.sdp.im.transportlayer.aidl.outstream.SDPConvMessage;
import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseNotificationAction;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

/**
 * 大群消息批量到达，通知主进程。
 */
public class ConvMsgBatchArrived extends BaseNotificationAction {

    private final List<SDPConvMessage> messages;
    private final String conversationId;
    private int convType;
    private long arrivedTime;

    public ConvMsgBatchArrived(String conversationId, int convType, long arrivedTime, List<SDPConvMessage> messages) {
        this.conversationId = conversationId;
        this.convType = convType;
        this.arrivedTime = arrivedTime;
        this.messages = messages;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
    @Override
    protected void doAction() {
        try {
            // The list passed here is the same reference that the constructor received.
            mNotificationOperator.onBigConvMsgBatchArrived(conversationId,convType,arrivedTime,messages);
        } catch (RemoteException e) {
            ThrowableExtension.printStackTrace(e);
        }

    }
}
