/*
 * Speaker device for one-to-one calls that passes mute and speakerphone requests to the Agora
 * engine and watches headset and Bluetooth changes. Headset plug-in turns the speakerphone off
 * through the call manager, but only while a call is running; a Bluetooth change links the first
 * known device. initDevice sets both callbacks and starts both watchers, and uninitDevice stops
 * and detaches them, so the two must be called as a pair.
 */
package com.nd.android.video.agora.device.impl;

import android.content.Context;

import com.nd.android.video.agora.manager.impl.AgoraTelCallManager;
import com.nd.android.video.agora.util.MtcBluetoothHelper;
import com.nd.android.video.agora.util.MtcHeadsetPlugReceiver;
import com.nd.android.video.sdk.device.ISpeakerDevice;
import com.nd.android.video.util.DebugUtils;

import io.agora.rtc.RtcEngine;

public class AgoraSpeakerDevice implements ISpeakerDevice {
	private RtcEngine mRtcEngine;
	private AgoraTelCallManager mTellCallManager;
	private MtcHeadsetPlugReceiver mHeadsetPlugReceiver;
	private MtcBluetoothHelper mBluetoothHelper;
	private Context context;
	public AgoraSpeakerDevice(Context context,RtcEngine rtcEngine, AgoraTelCallManager tellCallManager) {
		this.context = context;
		mRtcEngine = rtcEngine;
		mTellCallManager = tellCallManager;
	}

	@Override
	public int getVolume() {
		return 0;
	}

	@Override
	public void setVolume(int nVolume) {

	}

	@Override
	public boolean setMute(boolean bMute) {
		int ret = mRtcEngine.muteLocalAudioStream(bMute);
		if (ret < 0) {
			DebugUtils.loge(DebugUtils.AGOR_SDK_ADAPTER, "setMute Fail:"+bMute);
			return false;
		}
		return true;
	}

	@Override
	public boolean setSpeaker(boolean bSpeaker) {
		int ret = mRtcEngine.setEnableSpeakerphone(bSpeaker);
		if (ret < 0) {
			DebugUtils.loge(DebugUtils.AGOR_SDK_ADAPTER, "setSpeaker Fail:"+bSpeaker);
			return false;
		}
		return true;
	}

	@Override
	public void onVolumeChangedEvent() {

	}

	@Override
	public void initDevice(Context ctx) {
		DebugUtils.logw(DebugUtils.AGOR_SDK_ADAPTER, "MtcBluetoothHelper initDevice");
		mHeadsetPlugReceiver = new MtcHeadsetPlugReceiver();
		mHeadsetPlugReceiver.setCallback(mtcPlugRec);
		// The Bluetooth helper gets the ctx argument while the headset receiver is started with
		// the constructor's context.
		mBluetoothHelper = new MtcBluetoothHelper(ctx);
		mBluetoothHelper.setCallback(toothCallback);

		// Callbacks are set before starting, so the first event already has a handler.
		mHeadsetPlugReceiver.start(context);
		mBluetoothHelper.start();
	}

	@Override
	public void uninitDevice() {
		// Both watchers are stopped before either callback is cleared.
		if (mHeadsetPlugReceiver != null) {
			mHeadsetPlugReceiver.stop(context);
		}
		if (mBluetoothHelper != null) {
			mBluetoothHelper.stop();
		}
		if (mHeadsetPlugReceiver != null) {
			mHeadsetPlugReceiver.setCallback(null);
		}
		if (mBluetoothHelper != null) {
			mBluetoothHelper.setCallback(null);
		}
	}

	@Override
	public boolean stopDevice() {
		return true;
	}

	@Override
	public boolean startDevice() {
		return true;
	}

	@Override
	public boolean switchDevice() {
		return true;
	}

	private MtcHeadsetPlugReceiver.Callback mtcPlugRec = new MtcHeadsetPlugReceiver.Callback() {

		@Override
		public void mtcHeadsetStateChanged(boolean bPlugged) {
			if (bPlugged) {
				DebugUtils.logw(DebugUtils.AGOR_SDK_ADAPTER, "MtcHeadsetPlugReceiver");
				// The change goes through the call manager and is followed by a notification, so
				// listeners see the new speaker state.
				if (mTellCallManager.isCalling()) {
					mTellCallManager.setSpeaker(false);
					mTellCallManager.speakChangeNotify();
				}
			}
		}
	};

	private MtcBluetoothHelper.Callback toothCallback = new MtcBluetoothHelper.Callback() {

		@Override
		public void mtcBluetoothChanged() {
			DebugUtils.logw(DebugUtils.AGOR_SDK_ADAPTER, "MtcBluetoothHelper");
			// Both tests reduce to a count above zero; with, say, two devices, the first address
			// in the list is linked.
			if (mBluetoothHelper.getCount() != 0 && mBluetoothHelper.getCount() > 0) {
				mBluetoothHelper.link(mBluetoothHelper.mAddressList.get(0));
			}
		}
	};
}
