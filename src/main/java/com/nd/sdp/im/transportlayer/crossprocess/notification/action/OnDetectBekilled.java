/*
 * Passes a single killed-or-not flag to mNotificationOperator.onDetectBeKilled when doAction runs;
 * a RemoteException from that call is printed and swallowed, so the flag is then simply not
 * delivered.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification.action;

import android.os.RemoteException;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseNotificationAction;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 通知是否检测到进程被杀
 */
public class OnDetectBekilled extends BaseNotificationAction {

    private boolean beKilled ;

    public OnDetectBekilled(boolean beKilled){
        this.beKilled = beKilled;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void doAction() {
        try {
            // The flag is forwarded as given; no detection happens in this class.
            mNotificationOperator.onDetectBeKilled(beKilled);
        } catch (RemoteException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }
}
