/*
 * Video device for one-to-one calls that maps camera start, stop and switch onto the Agora engine
 * and creates plain render surfaces. A negative engine code is logged and returned as false.
 */
package com.nd.android.video.agora.device.impl;

import android.content.Context;
import android.view.SurfaceView;

import com.nd.android.video.sdk.device.IVideoDevice;
import com.nd.android.video.util.DebugUtils;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

public class AgoraVideoDevice implements IVideoDevice {
	private RtcEngine mRtcEngine;
	private Context context;
	public AgoraVideoDevice(Context context, RtcEngine rtcEngine) {
		mRtcEngine = rtcEngine;
		this.context = context;
	}

	@Override
	public void initDevice(Context context) {

	}

	@Override
	public void uninitDevice() {

	}

	@Override
	public boolean stopDevice() {
		boolean ret = true;
		// Muting the local stream stops sending video without releasing the camera.
		int code = mRtcEngine.muteLocalVideoStream(true);
		if (code < 0) {
			ret = false;
			DebugUtils.loge(DebugUtils.AGOR_SDK_ADAPTER, "AgoraVideoDevice stopDevice fail");
		}
		return ret;
	}

	@Override
	public boolean startDevice() {
		boolean ret = false;
		int code = mRtcEngine.muteLocalVideoStream(false);
		if (code < 0) {
			ret = false;
			DebugUtils.loge(DebugUtils.AGOR_SDK_ADAPTER, "AgoraVideoDevice startDevice fail");
		} else {
			ret = true;
		}
		return ret;
	}

	@Override
	public boolean switchDevice() {
		boolean ret = true;
		int code = mRtcEngine.switchCamera();
		if (code < 0) {
			ret = false;
			DebugUtils.loge(DebugUtils.AGOR_SDK_ADAPTER, "AgoraVideoDevice switchDevice fail");
		}

		return ret;
	}

	@Override
	public void localPreview(SurfaceView surfaceView, int renderMode) {
		// Video is enabled before the canvas is set up, and renderMode is not used.
		mRtcEngine.enableVideo();
		mRtcEngine.setupLocalVideo(new VideoCanvas(surfaceView));
	}

	@Override
	public SurfaceView setVideoPlayWnd(android.view.ViewGroup.LayoutParams param, boolean overlay) {
		// The overlay flag is not used here, so surfaces keep the default drawing order.
		SurfaceView localView = io.agora.rtc.RtcEngine.CreateRendererView(context);
		localView.setLayoutParams(param);
		return localView;
	}

	@Override
	public void setVideoPlayModel() {

	}
}
