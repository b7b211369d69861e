package com.nd.android.video.agora.manager.impl;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.nd.android.video.agora.device.impl.AgoraSpeakerDevice;
import com.nd.android.video.agora.device.impl.AgoraVideoDevice;
import com.nd.android.video.agora.event.impl.AgoraObservable;
import com.nd.android.video.agora.util.AgroaUtil;
import com.nd.android.video.agora.util.LogUtils;
import com.nd.android.video.sdk.device.ISpeakerDevice;
import com.nd.android.video.sdk.device.IVideoDevice;
import com.nd.android.video.sdk.event.IDeviceEvent;
import com.nd.android.video.sdk.event.ITelCallEvent;
import com.nd.android.video.sdk.manager.IInitListener;
import com.nd.android.video.sdk.manager.ITelCallManager;
import com.nd.android.video.util.DebugUtils;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 电话呼叫管理（Agora 实现），持有本地与远端预览的 SurfaceView
 */
public class AgoraTelCallManager extends ITelCallManager{

    private IInitListener mInitListener;

    /**
     * rtcEngine
     */
    private RtcEngine mRtcEngine;
    /**
     * 上下文
     */
    private Context context;
    /**
     * 扬声器
     */
    private ISpeakerDevice mSpeakerDev;
    /**
     * 摄像头 设备
     */
    private IVideoDevice mVideoDevice;
    /**
     * 本地预览
     */
    public SurfaceView mLocalSurfaceView;
    /**
     * 远端预览
     */
    public SurfaceView mRemoteSurfaceView;

    /**
     * 当前 channelid
     */
    private String mChannelId = null;

    /**
     * 视频/语音状态
     * @see TelCallState
     */
    private int mSessState = 0;

    /**
     * 当前人 是否 mute
     */
    private boolean mIsMute = false;

    /**
     * 扬声器 是否 打开
     */
    private boolean mIsSpkOn = true;
    /**
     * 对端 id
     */
    private int mPeerUid = -1;

    /**
     * 镜头是否可用 (打开还是 关闭)
     */
    private boolean mIsCameraAvailable = true;

    /**
     * 是否 前置 摄像头
     */
    private boolean mIsFrontCamera = true;

    /**
     * 是否 视频通话
     */
    private boolean mIsVideo = false;
    /**
     * 是否主动结束
     */
    private boolean mIsDidTerm = false;

    /**
     * Device 设备 事件监听，可以有 多个
     */
    private List<IDeviceEvent>  mDeviceEvents = Collections.synchronizedList(new ArrayList<IDeviceEvent>());

    /**
     * 对端 是否 关闭了 视频
     */
    private boolean mPeerMuteVideo = false;
    /**
     * 远端预览 是否 设置过
     */
    private boolean mRemotePreview = false;

    /**
     * 呼叫状态
     */
    public  interface TelCallState {
        /**
         * 无状态
         */
        public static int CALL_STATE_NONE = 0;
        /**
         * 呼入
         */
        public static int CALL_STATE_INCOMING = 1;

        /**
         * 呼入 接听
         */
        public static int CALL_STATE_ANSWERING = 2;
        /**
         * 呼叫
         */
        public static int CALL_STATE_CALLING = 3;
        /**
         * 呼出
         */
        public static int CALL_STATE_OUTGOING = 4;
        /**
         *  连接状态
         */
        public static int CALL_STATE_CONNECTING = 6;
        /**
         * 谈话状态
         */
        public static int CALL_STATE_TALKING = 7;
        /**
         * 暂停
         */
        public static int CALL_STATE_PAUSED = 8;
    }

    /**
     * @param ctx
     * @param rtcEngine
     */
    public AgoraTelCallManager(Context ctx,RtcEngine rtcEngine) {
        // Registers this instance with the shared observable, which hands it the engine callbacks.
        this.context        = ctx;
        this.mRtcEngine     = rtcEngine;

        this.mSpeakerDev  = new AgoraSpeakerDevice(context,mRtcEngine,this);
        this.mVideoDevice   = new AgoraVideoDevice(context,mRtcEngine);
        AgoraObservable.instance.addTelCallManager(this);
    }
    /**
     * 初始化 adapter
     * @param video
     * @param listener
     */
    @Override
    public void init(boolean video, IInitListener listener){
        DebugUtils.loge(DebugUtils.AGOR_SDK_ADAPTER,"video type:"+video);
        mInitListener = listener;

        // 默认 分辨率 Fps
        mRtcEngine.setVideoProfile(31, false);

        // 判断 是否 为视屏聊天， 给出 对应参数 设置
        mIsVideo = video;
        // A voice call starts with the speaker flag off and a video call with it on;
        // onJoinChannelSuccess later sets the actual route.
        mIsSpkOn = mIsVideo; // 视频通话 默认 打开 扬声器
        mIsDidTerm = false;

        mRtcEngine.setPreferHeadset(true);

        if (mIsVideo) {

            // On a negative result the listener gets FAIL, but init keeps going and still unmutes
            // the streams and sets up the devices.
            int i = mRtcEngine.enableVideo();
            if (i < 0) {
                DebugUtils.loge(DebugUtils.AGOR_SDK_ADAPTER,"enableVideo Fail");
                // The listener passed to init is called without a null check.
                mInitListener.result(IInitListener.Result.FAIL, "enableVideo Fail");
            }

            mRtcEngine.muteLocalVideoStream(false);
            mRtcEngine.muteLocalAudioStream(false);
            mRtcEngine.muteAllRemoteVideoStreams(false);

            // 设定 前后置摄像头 模式
            // The engine opens the front camera; where the back one can't be had, the preference
            // falls back to front, so engine and flags agree.
            if(!AgoraMultimediaManager.sFrontCamera){
                mIsFrontCamera = !mVideoDevice.switchDevice();
                AgoraMultimediaManager.sFrontCamera = mIsFrontCamera;
            }

        } else {
            mRtcEngine.disableVideo();
            mRtcEngine.muteLocalVideoStream(true);
            mRtcEngine.muteLocalAudioStream(false);
            mRtcEngine.muteAllRemoteVideoStreams(true);
        }

        // 初始化 扬声器 和 摄像头 设备
        // The previous call's receivers are released first.
        this.mSpeakerDev.uninitDevice();
        this.mSpeakerDev.initDevice(context);
        if (video){
            this.mVideoDevice.initDevice(context);
        }
    }

    /**
     * 反初始化引擎
     */
    @Override
    public void uninit(boolean video){
        // term clears the surfaces and the init listener first; the flags below then go back to
        // the values a new call expects.
        term();      // 先 离开 会议

        this.mIsVideo = false;
        this.mIsMute = false;
        this.mIsSpkOn = true;
        this.mIsFrontCamera = true;
        this.mIsCameraAvailable = true;
        this.mPeerMuteVideo = false;

        this.mSpeakerDev.uninitDevice();
        if (video){
            this.mVideoDevice.uninitDevice();
        }
    }

    /**
     * 监听 event
     * @param listener
     */
    @Override
    public void addDeviceEventListener(IDeviceEvent listener){

        // The list is already synchronised, but contains and add must be one step to prevent
        // duplicate listeners.
        synchronized (mDeviceEvents) {
            if (!mDeviceEvents.contains(listener)) {
                mDeviceEvents.add(listener);
            }
        }
    }

    /**
     *删除event
     * @param listener
     */
    @Override
    public void removeDeviceEventListener(IDeviceEvent listener){
        synchronized (mDeviceEvents) {
            if(mDeviceEvents.contains(listener)){
                mDeviceEvents.remove(listener);
            }
        }
    }
    /**
     *开始推流，未实现
     * @param context
     * @param url
     */
    @Override
    public void startPush(Context context, String url){
    }

    /**
     * 添加呼叫监听
     * @param listener
     */
    @Override
    public void addTelCallListener(ITelCallEvent listener){
        AgoraObservable.instance.addTelCallListener(listener);
    }

    /**
     * 删除呼叫 监听
     * @param listener
     */
    @Override
    public void removeTelCallListener(ITelCallEvent listener){
        AgoraObservable.instance.removeTelCallListener(listener);
    }

    /**
     * 呼叫
     * @param number
     * @param displayname
     * @param peerdisplayName
     * @param isVideo
     * @param channelId
     * @return
     */
    @Override
    public boolean call(String number, String displayname, String peerdisplayName, boolean isVideo, String channelId) {
        boolean ret = false;

        // With an empty channel id the state stays as it was, no event is sent and false is
        // returned.
        if (TextUtils.isEmpty(channelId)) {
            DebugUtils.loge(DebugUtils.AGOR_SDK_ADAPTER,"call when channelId is isEmpty");
        } else {
            mChannelId = channelId;   // 设置 当前 频道id
            // The state is set before joinConf, since engine callbacks such as callDelegateTalking
            // act only while isCalling is true.
            mSessState = TelCallState.CALL_STATE_CALLING;

            // 发送 一个 Outgoing 事件
            AgoraObservable.instance.callDelegateOutgoing(mChannelId);

            ret = joinConf();   //  加入 频道
        }
        return ret;
    }

    /**
     * 结束呼叫并回收资源
     */
    @Override
    public boolean term() {
        // leaveChannel is asked for, then the end is reported at once (didTerm tells whether this
        // side hung up), so the engine's later leave callback finds no call to end.
        innerLeaveConf();   // 离开会议
        this.mSpeakerDev.uninitDevice();   // headset and Bluetooth are watched only during a call
        AgoraObservable.instance.callTermed(this);
        this.mSessState = TelCallState.CALL_STATE_NONE;

        // 回收资源
        mInitListener = null;
        mLocalSurfaceView = null;
        mRemoteSurfaceView = null;
        mPeerMuteVideo = false;
        mRemotePreview = false;
        return true;
    }


    public void innerLeaveConf(){
        LogUtils.setIsDidTerm(true);
        if(null != mRtcEngine){
            int i = mRtcEngine.leaveChannel();
            if (i < 0) {
                DebugUtils.loge(DebugUtils.AGOR_SDK_ADAPTER,"leaveConf Fail");
            }
        }
    }

    @Override
    public boolean didTerm() {
        // Marks the end as user-started; term() reports the end with this flag.
        mIsDidTerm = true;   // 标记 为 主动 结束
        return term();
    }

    /**
     * 接听
     * @param isVideo
     * @param peerId
     * @param channelId
     * @return
     */
    @Override
    public boolean answer(boolean isVideo, String peerId, String channelId) {
        boolean ret = false;

        if (TextUtils.isEmpty(channelId)) {
            DebugUtils.loge(DebugUtils.AGOR_SDK_ADAPTER,"answer when channelId is isEmpty");
        } else {
        	mChannelId = channelId;
            AgoraObservable.instance.callDelegateIncoming(mChannelId, isVideo, null);   // 发送 呼入 event
            mSessState = TelCallState.CALL_STATE_ANSWERING; // 接听状态
            ret = joinConf();
        }
        return ret;
    }

    /**
     * 切换 视频 还是 语音
     * @param isVideo true 时开启视频
     * @return
     */
    @Override
    public boolean switchMode(boolean isVideo) {
        // Audio is left unmuted in both branches; only video is switched on or off.
        if (isVideo) {
            mRtcEngine.enableVideo();
            mRtcEngine.muteLocalVideoStream(false);
            mRtcEngine.muteLocalAudioStream(false);
            mRtcEngine.muteAllRemoteVideoStreams(false);
        } else {
            mRtcEngine.disableVideo();
            mRtcEngine.muteLocalVideoStream(true);

            mRtcEngine.muteAllRemoteVideoStreams(true);
        }
        return true;
    }

    /**
     * 设置自动 应答标志
     * @param enable
     */
    @Override
    public void setAutoAnswer(boolean enable) {

    }

    /**
     * 设置 呼叫 模式
     * @param type
     */
    @Override
    public void setCallModel(int type) {

    }

    /**
     * 设置 远端 预览
     * @param suView
     * @param model
     */
    @Override
    public void remotePreview(final SurfaceView suView, int model) {
    	
    	DebugUtils.loge(DebugUtils.AGOR_SDK_ADAPTER,"remotePreview begin");
		
		// While the peer uid is still -1 the view is stored but not bound; a later call is needed
		// once callDelegateTalking sets the uid.
		if (suView == null) {
            throw new IllegalArgumentException();
        }
        mRemoteSurfaceView = suView;  // 设置 布局 显示

        if (mPeerUid < 0) {
            DebugUtils.loge(DebugUtils.AGOR_SDK_ADAPTER,"remotePreview when peerUid<0");
        }else{
            mRtcEngine.enableVideo();
            int i = mRtcEngine.setupRemoteVideo(new VideoCanvas(suView, VideoCanvas.RENDER_MODE_HIDDEN, mPeerUid));

            if (i < 0) {
                DebugUtils.loge(DebugUtils.AGOR_SDK_ADAPTER,"remotePreview fail");

                // 失败时 延迟 500ms 重试一次
                Handler mainThread = new Handler(Looper.getMainLooper());
                mainThread.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int ret = mRtcEngine.setupRemoteVideo(new VideoCanvas(suView, VideoCanvas.RENDER_MODE_HIDDEN,mPeerUid));
                        if(ret >= 0){
                            mRemotePreview = true;

                            DebugUtils.loge(DebugUtils.AGOR_SDK_ADAPTER,"remotePreview success");
                        }

                        suView.invalidate();  // 重新 画视图
                    }
                }, 500);

            }else{
                mRemotePreview = true;

                DebugUtils.loge(DebugUtils.AGOR_SDK_ADAPTER,"remotePreview success");
            }

        }

    }

    /**
     * 将 远端 预览 加入 容器
     * @param suView
     * @param params
     * @param index
     */
    @Override
    public void remotePreview(ViewGroup suView, ViewGroup.LayoutParams params, int index, boolean isTopFrame) {
        if (suView == null) {
            throw new IllegalArgumentException();
        }

        DebugUtils.loge(DebugUtils.AGOR_SDK_ADAPTER,"remotePreview:" + suView.getId());

        // Returns the existing view already detached from its old parent, or a new one, so addView
        // below cannot fail on a view that has a parent.
        SurfaceView remoteSurfaceView = setVideoPlayWnd(null, false);
        if(isTopFrame){
            remoteSurfaceView.setZOrderOnTop(true);
            remoteSurfaceView.setZOrderMediaOverlay(true);
        }
        else{
            remoteSurfaceView.setZOrderOnTop(false);
            remoteSurfaceView.setZOrderMediaOverlay(false);
        }

        remotePreview(remoteSurfaceView,0);

        // An index of 0 or below puts the view first, behind its siblings; a larger index is
        // passed on unchanged and must not exceed the child count.
        if (index > 0) {
            suView.addView(remoteSurfaceView, index,params);
        }else{
            suView.addView(remoteSurfaceView, 0,params);
        }
        remoteSurfaceView.requestLayout();
    }

    /**
     * 切换以会议的方式
     * @return
     */
    @Override
    public boolean switchToConference(){
        return true;
    }
    /**
     * 本地 预览
     * @param surfaceView
     * @param level
     */
    @Override
    public void localPreview(SurfaceView surfaceView, int level){
        // The view is stored before it goes to the device, so cameraOff and cameraOpen can change
        // its visibility later.
        mLocalSurfaceView = surfaceView;
        this.mVideoDevice.localPreview(surfaceView,level);           // 向引擎 提交 预览
    }

    /**
     * 将 本地 预览 加入 容器
     * @param suView
     * @param paras
     * @param index
     */
    @Override
    public void localPreview(ViewGroup suView, ViewGroup.LayoutParams paras, int index, boolean isTopFrame){
        if (suView == null) {
            throw new IllegalArgumentException();
        }
        DebugUtils.loge(DebugUtils.AGOR_SDK_ADAPTER,"localPreview:" + suView.getId());

        SurfaceView localSurfaceView = setVideoPlayWnd(null,true);
        if(isTopFrame){
            localSurfaceView.setZOrderOnTop(true);
            localSurfaceView.setZOrderMediaOverlay(true);
        }
        else{
            localSurfaceView.setZOrderOnTop(false);
            localSurfaceView.setZOrderMediaOverlay(false);
        }

        localPreview(localSurfaceView,0);

        if (index > 0) {
            suView.addView(localSurfaceView, index,paras);
        }else{
            suView.addView(localSurfaceView, 0,paras);
        }

       localSurfaceView.requestLayout();
    }

    /**
     * 看看 两者  的 高度 和宽带 是否相同
     * @param dest
     * @param src
     * @return
     */
    private boolean equalsParms(ViewGroup.LayoutParams dest,ViewGroup.LayoutParams src){
        if(dest == null || src == null) return false;

        if(dest.height == src.height && dest.width == src.width)  return true;

        return false;
    }

    /**
     * 获取 本地 或 远端 预览 SurfaceView，已存在 则先从 父布局 移除，不存在 则创建
     * @param localSmallParams
     * @param isLocalPreview
     * @return
     */
    public SurfaceView setVideoPlayWnd(ViewGroup.LayoutParams localSmallParams ,boolean isLocalPreview){
        // 预览画面 (大小，高宽)
        RelativeLayout.LayoutParams largeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        if(isLocalPreview){
            if(mLocalSurfaceView != null) {
                ViewParent parent = mLocalSurfaceView.getParent();
                if(parent != null) {
                    ((ViewGroup) parent).removeView(mLocalSurfaceView);
                }
                DebugUtils.logw(DebugUtils.AGOR_SDK_ADAPTER,"mLocalSurfaceView already exit");
            }else{
                DebugUtils.logw(DebugUtils.AGOR_SDK_ADAPTER,"mLocalSurfaceView is null");
                this.mLocalSurfaceView = mVideoDevice.setVideoPlayWnd(largeParams,isLocalPreview);  // (创建surfaceview)
            }
            return mLocalSurfaceView;
        }else {
            if(mRemoteSurfaceView != null) {
                ViewParent parent = mRemoteSurfaceView.getParent();
                if(parent != null) {
                    ((ViewGroup) parent).removeView(mRemoteSurfaceView);
                }
                DebugUtils.logw(DebugUtils.AGOR_SDK_ADAPTER,"mRemoteSurfaceView already exit");
            }else{
                DebugUtils.logw(DebugUtils.AGOR_SDK_ADAPTER,"mRemoteSurfaceView is null");
                mRemoteSurfaceView = mVideoDevice.setVideoPlayWnd(largeParams, isLocalPreview);
            }
            return  mRemoteSurfaceView;
        }
    }


    /**
     * 关闭 摄像头 并隐藏 本地 预览
     * @return
     */
    @Override
    public boolean cameraOff() {
        // mLocalSurfaceView is used with no null check, so a local preview must be in place before
        // the camera is turned off or on.
        boolean ret = this.mVideoDevice.stopDevice();
        if (ret) {
            this.mIsCameraAvailable = false;  // 本地 标记 为 镜头不可用
            mLocalSurfaceView.setVisibility(View.GONE);
        }
        return ret;
    }

    /**
     * 打开 摄像头 并显示 本地 预览
     * @return
     */
    @Override
    public boolean cameraOpen() {
        boolean ret = this.mVideoDevice.startDevice();
        if (ret) {
            this.mIsCameraAvailable = true;
            mLocalSurfaceView.setVisibility(View.VISIBLE);

        }
        return ret;
    }

    /**
     * 前后置 切换
     * @return
     */
    @Override
    public boolean cameraSwitch() {
        boolean ret = false;
        if (this.mVideoDevice.switchDevice()){
           // The static flag is shared by all instances and is the one isFrontCamera returns;
           // mIsFrontCamera is kept only for this instance.
           AgoraMultimediaManager.sFrontCamera = !AgoraMultimediaManager.sFrontCamera;  // 切换

            // 标识 切换
            if (mIsFrontCamera) {
                this.mIsFrontCamera = false;
            }else{
                this.mIsFrontCamera = true;
            }

            ret =  true;
        }
        return ret;
    }

    /**
     * 得到 通话 音量大小
     * @return
     */
    @Override
    public int getVolume() {

        AudioManager audioMgr = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        int currentVolume = 0;
        if (audioMgr != null) {
            audioMgr.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
            // The max volume is read but not used; the value returned is the current voice-call
            // stream index.
            currentVolume = audioMgr.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
        }
        return currentVolume;
    }

    /**
     * 设置 声音大小
     * @param iVolume
     */
    @Override
    public void setVolume(int iVolume) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, iVolume, 0);
        }
    }



    /**
     * 代表 当前 是否 被 mute 了
     * @return
     */
    @Override
    public boolean isMute() {
        return mIsMute;
    }

    /**
     * 返回 扬声器 状态
     * @return
     */
    @Override
    public boolean isSpeakerOn() {
        return mIsSpkOn;
    }

    /**
     * 返回 前后置 摄像头状态
     * @return
     */
    @Override
    public boolean isFrontCamera() {
        return AgoraMultimediaManager.sFrontCamera;
    }

    /**
     * 本地 摄像头 是否 可用
     * @return
     */
    @Override
    public boolean isCameraAvailable() {
        return this.mIsCameraAvailable;
    }

    /**
     * 对端 摄像头 是否 可用
     * @return
     */
    @Override
    public boolean isPeerCameraAvailable() {
        return !mPeerMuteVideo;
    }

    /**
     * 不支持，始终返回 null
     * @param localView
     * @param screenWidth
     * @param screenHeight
     * @return
     */
    @Override
    public int[] shrinkPreview(boolean localView, int screenWidth, int screenHeight) {
        return null;
    }

    /**
     *mute
     */
    @Override
    public boolean setMute(boolean isMute) {
        boolean ret = this.mSpeakerDev.setMute(isMute);    // 交给 扬声器 设备 设置
        if (ret) {
            this.mIsMute = isMute;  // 成功 时 标记 mute
        }
        return ret;
    }

    /**
     * 扬声器
     */
    @Override
    public boolean setSpeaker(boolean bOn) {
        boolean ret = false;

        // 通知 扬声器 设备 进行 处理
        boolean spkProc = this.mSpeakerDev.setSpeaker(bOn);
        if (spkProc){
            this.mIsSpkOn = bOn;       // 设置 扬声器 打开标志位

            this.speakChangeNotify();
            ret = true;
        }else{
            // When the device refuses, the flag follows the engine's real speakerphone state, and
            // listeners are not notified.
            this.mIsSpkOn = mRtcEngine.isSpeakerphoneEnabled();  // 失败 时 以 引擎 的 实际 状态 为准
        }

        return ret;
    }

    /**
     * 呼入事件
     * @param channelId
     * @param isVideo
     */
    public void callDelegateIncoming(final String channelId, boolean isVideo) {
        mChannelId = channelId;
        this.mSessState = TelCallState.CALL_STATE_INCOMING;  // 只 记录 状态
    }

    /**
     * 断开呼叫事件上报
     * @return 是否 为 主动 结束
     */
    public boolean callDelegateTermed() {
        this.mChannelId = null;
        this.mPeerUid = -1;
        this.mSessState = TelCallState.CALL_STATE_NONE;

        return this.mIsDidTerm;
    }

    /**
     * The peer left the channel: the call with it ends on this side too, leaving the channel.
     */
    public void callDelegatePeerOffline(int peerUid) {
        if (isCalling() && mPeerUid == peerUid) {
            term();
        }
    }

    /**
     * 呼叫连接中 状态
     */
    public void callDelegateConnecting() {
        this.mSessState = TelCallState.CALL_STATE_CONNECTING;
    }

    /**
     *
     * 加入 频道 成功
     */
    public void onJoinChannelSuccess() {
        // The route is applied after a delay of 1 s on the main thread; a wired headset or a voice
        // call turns the speaker off.
        if (isCalling()) {
            // 判断 耳机插入的状态
            boolean isSpeak = true;
            AudioManager audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);

            if (audioManager.isWiredHeadsetOn()) {
                isSpeak = false;
            }
            final boolean finalIsSpeak = isSpeak;

            Handler mainThread = new Handler(Looper.getMainLooper());  // 获取主线程 管理
            mainThread.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 视频 且 未插 耳机 时 打开 扬声器，否则 关闭
                    if(finalIsSpeak && mIsVideo){
                       AgoraTelCallManager.this.setSpeaker(true);
                    }
                    else{
                        DebugUtils.loge(DebugUtils.AGOR_SDK_ADAPTER,"set speak off");
                        AgoraTelCallManager.this.setSpeaker(false);
                    }

                    // setSpeaker already notifies on success, so listeners may get the same state
                    // twice.
                    AgoraTelCallManager.this.speakChangeNotify();       // 触发事件
                }
            }, 1000);

        }
    }

    /**
     * 通知 扬声器 状态 变化
     */
    public void speakChangeNotify(){
        synchronized (mDeviceEvents) {
            for (Iterator<IDeviceEvent> it = mDeviceEvents.iterator(); it.hasNext(); ) {
                IDeviceEvent event =  it.next();
                event.onSpeakChangeEvent(mIsSpkOn);
                DebugUtils.loge(DebugUtils.AGOR_SDK_ADAPTER,"speakChangeNotify");
            }
        }
    }

    /**
     * 远方 用户id 加入 到 会话
     * @param peerUid
     * @return
     */
    public boolean callDelegateTalking(int peerUid){
        boolean ret = false;
        if (!isCalling()) {
            ret = false;
        } else{
            // A peer that arrives while no call is in progress is ignored, and mPeerUid stays at
            // -1.
            this.mPeerUid = peerUid;
            this.mSessState = TelCallState.CALL_STATE_TALKING;   //  说话 中状态
            ret = true;
        }
        return ret;
    }

    /**
     * 判断 是否 视屏状态 (mRemoteSurfaceView 创建了， 我们 就认为是 视频)
     * @return
     */
    private boolean isVideoMode(){
        return mRemoteSurfaceView!=null;
    }


    public boolean peerMuteVideo(String peerId, final boolean mute) {
        boolean ret = false;
        if (!isCalling()) {
            ret = false;
        } else if(getCurrentUserId().equals(peerId)) {  // 自己 的 id 不处理
            ret = false;
        } else{
            if (String.valueOf(this.mPeerUid).equals(peerId)){
                DebugUtils.logw(DebugUtils.AGOR_SDK_ADAPTER,"mute:" + mute);
                mPeerMuteVideo = mute;

                // 设定 mRemoteSurface 显示 或隐藏
                Handler mainThread = new Handler(Looper.getMainLooper());
                // The visibility change runs on the main thread 50 ms later and reads the latest
                // mPeerMuteVideo, so the last of quick toggles wins.
                mainThread.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(isVideoMode()){
                            if(mPeerMuteVideo){
                                mRemoteSurfaceView.setVisibility(View.INVISIBLE);  // mute 掉了
                            }
                            else{
                                mRemoteSurfaceView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }, 50);
            }
            ret = true;
        }

        return ret;
    }

    public void callDelegateOutgoing() {
        this.mSessState = TelCallState.CALL_STATE_OUTGOING;  // 呼出 状态
    }

    /**
     * 是否 处于 通话 流程 中 (状态 在 1 到 8 之间)
     *
     * @return
     */
    @Override
    public boolean isCalling()
    {
        // The states are in the range 1..8 and no state uses 5; TALKING and PAUSED also fall
        // within isTalking's 6..8.
        return mSessState > TelCallState.CALL_STATE_NONE && mSessState <= TelCallState.CALL_STATE_PAUSED;
    }

    @Override
    public boolean isTalking()
    {
        return mSessState >= TelCallState.CALL_STATE_CONNECTING && mSessState <= TelCallState.CALL_STATE_PAUSED;
    }

    /**
     * 以 当前 用户 加入 频道
     * @return
     */
    private boolean joinConf(){
        boolean ret = false;

        // A negative id from AgroaUtil means the join is never tried and false is returned, with
        // the session state left unchanged.
        int uid = AgroaUtil.getAgoraUserId(getCurrentUserId());    // 得到 当前 登录用户 id
        if(uid<0){
            DebugUtils.loge(DebugUtils.AGOR_SDK_ADAPTER,"p2p join Uid is invalidate:" + uid);
        }else{
            int i = mRtcEngine.joinChannel( AgoraMultimediaManager.vendorKey,  mChannelId,
                    "",  uid);

            DebugUtils.loge(DebugUtils.AGOR_SDK_ADAPTER,"joinConf:" + i);

            // When the join fails, only the local flags are reset; the session state stays CALLING
            // or ANSWERING.
            if (i < 0) {
                this.mIsMute = false;
                this.mIsSpkOn = true;
                this.mIsFrontCamera = true;
                this.mIsCameraAvailable = true;
            }
            else{
                ret = true;
            }
        }

        return ret;
    }

}
