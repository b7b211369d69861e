/*
 * Video device for conference calls that maps camera start, stop and switch onto the Agora engine
 * and creates the surfaces video is drawn on. Each control call returns false when the engine
 * gives a negative code. Surfaces made with overlay set are drawn above other windows.
 */
package com.nd.android.video.agora.device.impl;

import android.content.Context;
import android.view.SurfaceView;

import com.nd.android.video.sdk.device.IVideoDevice;
import com.nd.android.video.util.DebugUtils;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

public class AgoraConfVideoDevice implements IVideoDevice {
	private RtcEngine mRtcEngine;
	private Context context;
	public AgoraConfVideoDevice(Context context,RtcEngine rtcEngine) {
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
		// Stopping mutes the local video stream rather than releasing the camera, so startDevice
		// can resume it.
		int code = mRtcEngine.muteLocalVideoStream(true);
		if (code < 0) {
			ret = false;
			DebugUtils.loge(DebugUtils.AGOR_SDK_ADAPTER, "stopDevice fail");
		}
		return ret;
	}

	@Override
	public boolean startDevice() {
		boolean ret = false;
		int code = mRtcEngine.muteLocalVideoStream(false);
		if (code < 0) {
			ret = false;
			DebugUtils.loge(DebugUtils.AGOR_SDK_ADAPTER, "startDevice fail");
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
			DebugUtils.loge(DebugUtils.AGOR_SDK_ADAPTER, "cameraSwitch fail");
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
		SurfaceView localView = io.agora.rtc.RtcEngine.CreateRendererView(context);
		localView.setLayoutParams(param);
		if (overlay) {
			// Both flags put the surface above the window and other media surfaces, so small
			// previews stay visible over a full-screen video.
			localView.setZOrderOnTop(true);
			localView.setZOrderMediaOverlay(true);
		}
		return localView;
	}

	@Override
	public void setVideoPlayModel() {

	}
}
