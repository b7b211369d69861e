/*
 * Hands a list of subscribed conversations and a timestamp to
 * mNotificationOperator.onBigConvOfflineArrived when doAction runs. Both values are passed exactly
 * as the constructor received them. A RemoteException from the call is printed and swallowed
 * rather than rethrown.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification.action;

import android.os.RemoteException;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.nd.sdp.im.transportlayer.aidl.outstream.SDPSubscribedConv;
import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseNotificationAction;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

public class ConvofflineArrived extends BaseNotificationAction {

    private final List<SDPSubscribedConv> subscribedConvs;
    private long timestamp ;

    public ConvofflineArrived(List<SDPSubscribedConv> subscribedConvs, long timestamp) {
        this.subscribedConvs = subscribedConvs;
        this.timestamp = timestamp;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void doAction() {
        try {
            //主进程调用onBigConvOfflineArrived
            mNotificationOperator.onBigConvOfflineArrived(subscribedConvs, timestamp);
        } catch (RemoteException e) {
            // After this catch, a failed delivery leaves no trace other than the printed stack
            // trace.
            ThrowableExtension.printStackTrace(e);
        }
    }
}
