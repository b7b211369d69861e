/*
 * Speaker device for conference calls that passes mute and speakerphone requests to the Agora
 * engine and moves audio off the speakerphone when a headset is plugged in. initDevice registers
 * the headset receiver, and uninitDevice must run later to stop it; volume, start, stop and switch
 * only return fixed values.
 */
package com.nd.android.video.agora.device.impl;

import android.content.Context;

import com.nd.android.video.agora.util.MtcHeadsetPlugReceiver;
import com.nd.android.video.sdk.device.ISpeakerDevice;
import com.nd.android.video.util.DebugUtils;

import io.agora.rtc.RtcEngine;

public class AgoraConfSpeakerDevice implements ISpeakerDevice {
	private RtcEngine mRtcEngine;
	private MtcHeadsetPlugReceiver mHeadsetPlugReceiver;
	private Context context;
	public AgoraConfSpeakerDevice(Context context,RtcEngine rtcEngine) {
		mRtcEngine = rtcEngine;
		this.context = context;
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
		// The engine reports failure as a negative code, which is logged and turned into false.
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
		// The receiver is started with the context given to the constructor, not the ctx argument.
		mHeadsetPlugReceiver = new MtcHeadsetPlugReceiver();
		mHeadsetPlugReceiver.setCallback(mtcPlugRec);
		mHeadsetPlugReceiver.start(context);

	}

	@Override
	public void uninitDevice() {
		// The receiver is stopped before its callback is cleared, so no event arrives after the
		// callback is gone.
		if (mHeadsetPlugReceiver != null) {
			mHeadsetPlugReceiver.stop(context);
		}
		if (mHeadsetPlugReceiver != null) {
			mHeadsetPlugReceiver.setCallback(null);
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
			// Only plug-in events act; unplugging leaves the speakerphone setting as it is.
			if (bPlugged) {
				DebugUtils.logw(DebugUtils.AGOR_SDK_ADAPTER, "MtcHeadsetPlugReceiver");
				setSpeaker(false);
			}
		}
	};
}
