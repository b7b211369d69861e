/*
 * Keeps the addresses of connected Bluetooth headsets from two sources: the headset profile proxy,
 * which reports devices already connected when it binds, and connection-state broadcasts, which
 * add or drop addresses afterwards. The proxy binding and each settled connected or disconnected
 * broadcast fire the callback. start registers both and does nothing on a second call; stop
 * unregisters them, clears the list and turns SCO off. link routes audio only for an address
 * already in the list, so it depends on start having run and a connection having been reported.
 */
package com.nd.android.video.agora.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;

import com.nd.android.video.util.DebugUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tracks the connected Bluetooth headsets (headset profile proxy and connection-state
 * broadcasts), keeps their addresses, and routes call audio to one of them.
 */
public class MtcBluetoothHelper {

    public interface Callback {
        void mtcBluetoothChanged();
    }

    /** Addresses of the connected headsets. */
    public final List<String> mAddressList = new CopyOnWriteArrayList<>();

    private final Context mContext;
    private Callback mCallback;
    /**
     * Set only while the profile proxy is bound; stop needs it to close the proxy, and it is null
     * again after onServiceDisconnected or stop.
     */
    private BluetoothHeadset mHeadset;
    /**
     * Pairs start with stop so the receiver is registered and unregistered once each;
     * unregistering a receiver that is not registered would throw IllegalArgumentException.
     */
    private boolean mStarted;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that carry no device are ignored.
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (device == null) {
                return;
            }
            // A missing state extra counts as disconnected; connecting and disconnecting states
            // return before the callback, so only settled states are reported.
            int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED);
            if (state == BluetoothProfile.STATE_CONNECTED) {
                // The contains check keeps each address once, since the proxy listener may already
                // have added it.
                if (!mAddressList.contains(device.getAddress())) {
                    mAddressList.add(device.getAddress());
                }
            } else if (state == BluetoothProfile.STATE_DISCONNECTED) {
                mAddressList.remove(device.getAddress());
            } else {
                return;
            }
            changed();
        }
    };

    private final BluetoothProfile.ServiceListener mProfileListener = new BluetoothProfile.ServiceListener() {
        @Override
        public void onServiceConnected(int profile, BluetoothProfile proxy) {
            // The listener is only registered for the HEADSET profile, so the proxy is a
            // BluetoothHeadset.
            mHeadset = (BluetoothHeadset) proxy;
            try {
                // Seeds devices that were connected before start, which no broadcast will report;
                // without Bluetooth permission this throws SecurityException and the list keeps
                // only what broadcasts added.
                for (BluetoothDevice device : proxy.getConnectedDevices()) {
                    if (!mAddressList.contains(device.getAddress())) {
                        mAddressList.add(device.getAddress());
                    }
                }
            } catch (SecurityException e) {
                DebugUtils.logw(DebugUtils.AGOR_SDK_ADAPTER, "no bluetooth permission");
            }
            changed();
        }

        @Override
        public void onServiceDisconnected(int profile) {
            // Once the proxy is gone, stop skips closeProfileProxy.
            mHeadset = null;
        }
    };

    public MtcBluetoothHelper(Context context) {
        mContext = context;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public void start() {
        if (mStarted) {
            return;
        }
        mStarted = true;
        IntentFilter filter = new IntentFilter(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        // From Android 13 the receiver's export flag is passed explicitly; older versions lack
        // this overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(mReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            mContext.registerReceiver(mReceiver, filter);
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        try {
            if (adapter != null) {
                // The proxy arrives asynchronously in mProfileListener, after start has returned.
                adapter.getProfileProxy(mContext, mProfileListener, BluetoothProfile.HEADSET);
            }
        } catch (SecurityException e) {
            DebugUtils.logw(DebugUtils.AGOR_SDK_ADAPTER, "no bluetooth permission");
        }
    }

    public void stop() {
        if (!mStarted) {
            return;
        }
        mStarted = false;
        mContext.unregisterReceiver(mReceiver);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null && mHeadset != null) {
            adapter.closeProfileProxy(BluetoothProfile.HEADSET, mHeadset);
        }
        mHeadset = null;
        mAddressList.clear();
        // Takes call audio off the headset in case link routed it there.
        audioManager().setBluetoothScoOn(false);
        audioManager().stopBluetoothSco();
    }

    public int getCount() {
        return mAddressList.size();
    }

    /** Routes call audio to the connected headset with this address (SCO on). */
    public boolean link(String address) {
        // Unknown addresses return false without touching audio; the address only gates the call
        // and is never passed to AudioManager.
        if (!mAddressList.contains(address)) {
            return false;
        }
        AudioManager audioManager = audioManager();
        // SCO audio is used in communication mode, so the mode is set before startBluetoothSco.
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audioManager.startBluetoothSco();
        audioManager.setBluetoothScoOn(true);
        return true;
    }

    private AudioManager audioManager() {
        return (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
    }

    private void changed() {
        // Read once into a local so a concurrent setCallback(null) cannot clear it between the
        // check and the call.
        Callback callback = mCallback;
        if (callback != null) {
            callback.mtcBluetoothChanged();
        }
    }
}
