package com.nd.android.video.sdk.manager;

import android.content.Context;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.nd.android.video.sdk.event.IDeviceEvent;
import com.nd.android.video.sdk.event.ITelCallEvent;

public abstract class ITelCallManager {

    private String currentUserId;

    public String getCurrentUserId() {
        return currentUserId;
    }

    public void setCurrentUserId(String currentUserId) {
        this.currentUserId = currentUserId;
    }

    /**
     * The video flag is fixed at init; switchMode changes it later while a call is active.
     */
    public abstract void init(boolean video, IInitListener callback);

    /**
     * The video flag tells the implementation whether the video device is released too.
     */
    public abstract void uninit(boolean video);

    // 添加事件监听
    public abstract void addTelCallListener(ITelCallEvent event);

    // 移除事件监听
    public abstract void removeTelCallListener(ITelCallEvent event);

    public abstract void addDeviceEventListener(IDeviceEvent listener);

    public abstract void removeDeviceEventListener(IDeviceEvent listener);

    // 一对一呼叫
    public abstract boolean call(String number, String displayName, String peerDisplayName, boolean isVideo, String channelId);

    // 是否处于通话中
    public abstract boolean isTalking();

    // 是否处于 正在通话 或者 呼叫中
    public abstract boolean isCalling();

    // 是否处于摄像头可用
    public abstract boolean isCameraAvailable();

    // 接听电话
    public abstract boolean answer(boolean isVideo, String peerId, String channelId);

    public abstract boolean isPeerCameraAvailable();

    // 挂断电话
    public abstract boolean term();

    /**
     * Separate from term so a call the remote side ended can be finalized without sending another
     * hang-up.
     */
    public abstract boolean didTerm();

    // 切换为会议
    public abstract boolean switchToConference();

    // 是否为前置摄像头
    public abstract boolean isFrontCamera();

    // 摄像头状态
    public abstract boolean cameraOff();

    public abstract boolean cameraOpen();

    // 摄像头切换
    public abstract boolean cameraSwitch();

    // 是否开启静音
    public abstract boolean isMute();

    public abstract boolean setMute(boolean enable);

    // 音量是否开启
    public abstract boolean isSpeakerOn();

    /**
     * Switches between video and voice within the current call, and returns whether the switch
     * succeeded.
     */
    public abstract boolean switchMode(boolean enable);

    public abstract boolean setSpeaker(boolean on);

    /**
     * Returns the resulting preview dimensions as an int array, whose exact layout is set by each
     * implementation.
     */
    public abstract int[] shrinkPreview(boolean full, int width, int height);

    public abstract void setVolume(int volume);

    public abstract int getVolume();

    public abstract void localPreview(SurfaceView surfaceView, int renderMode);

    public abstract void remotePreview(SurfaceView surfaceView, int renderMode);


    /**
     * The ViewGroup overloads let the implementation create and attach the render view itself;
     * isOnTop orders it over sibling surfaces.
     */
    public abstract void localPreview(ViewGroup superView, ViewGroup.LayoutParams layoutParams, int renderMode, boolean isOnTop);

    public abstract void remotePreview(ViewGroup superView, ViewGroup.LayoutParams layoutParams, int renderMode, boolean isOnTop);


    public abstract void setAutoAnswer(boolean enable);

    // 会话模式
    public abstract void setCallModel(int mode);

    /**
     * The url names where the stream is pushed, and a Context is passed for platform access.
     */
    public abstract void startPush(Context context, String url);

}
