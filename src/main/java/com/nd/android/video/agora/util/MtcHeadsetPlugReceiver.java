/*
 * Registers itself for wired-headset plug broadcasts between start and stop and reports each
 * broadcast's plugged flag to whatever callback is set when it arrives.
 */
package com.nd.android.video.agora.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/**
 * Listens for wired-headset plug broadcasts while started and tells its callback.
 */
public class MtcHeadsetPlugReceiver extends BroadcastReceiver {

    public interface Callback {
        void mtcHeadsetStateChanged(boolean plugged);
    }

    private Callback mCallback;

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public void start(Context context) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(this, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(this, filter);
        }
    }

    public void stop(Context context) {
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException;
            // swallowing it lets stop run before start or twice.
            context.unregisterReceiver(this);
        } catch (IllegalArgumentException e) {
            // not registered
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Callback callback = mCallback;
        if (callback != null && Intent.ACTION_HEADSET_PLUG.equals(intent.getAction())) {
            // The state extra is 1 when plugged and 0 when unplugged; a missing extra reads as
            // unplugged.
            callback.mtcHeadsetStateChanged(intent.getIntExtra("state", 0) == 1);
        }
    }
}
