/*
 * Adapts an RtcEngine to the IConfManager interface. It joins and leaves channels, drives the
 * speaker and camera devices built on the same engine, and keeps the conference flags and the
 * synchronized member list confMembers. joinConf marks the session active and adds the local user.
 * Engine callbacks routed through MessageHandler then call onUserJoined, onUserOffline,
 * onUserMuteVideo and the like, which leave the state untouched while mIsInConf is false. Leaving
 * through leaveConf, uninit or the engine's onLeaveChannel clears the list and resets the flags.
 * The front/back camera choice lives in the static AgoraMultimediaManager.sFrontCamera.
 */
package com.nd.android.video.agora.manager.impl;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.nd.android.video.agora.bean.AgoraParticipantModel;
import com.nd.android.video.agora.device.impl.AgoraConfSpeakerDevice;
import com.nd.android.video.agora.device.impl.AgoraConfVideoDevice;
import com.nd.android.video.agora.event.impl.MessageHandler;
import com.nd.android.video.agora.util.AgroaUtil;
import com.nd.android.video.agora.util.LogUtils;
import com.nd.android.video.sdk.device.ISpeakerDevice;
import com.nd.android.video.sdk.device.IVideoDevice;
import com.nd.android.video.sdk.event.IConfEvent;
import com.nd.android.video.sdk.manager.IConfManager;
import com.nd.android.video.sdk.manager.IInitListener;
import com.nd.android.video.sdk.model.ParticipantModel;
import com.nd.android.video.util.DebugUtils;
import com.nd.sdp.imapp.fix.Hack;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

public class AgoraConfManager extends IConfManager {

    private static final String TAG = "AgoraConfManager";


    private ISpeakerDevice mSpeakerDev;
    private IVideoDevice mVideoDevice;

    private MessageHandler mMessageHandler;
    private RtcEngine mRtcEngine;
    private IInitListener mInitListener;
    /**
     * Set true only at the end of JoinConfSuccessInitDevice and set false on leave; it gates the
     * engine-callback handlers below and getConfID.
     */
    private boolean mIsInConf = false;

    private boolean mIsCameraAvailable = true;

    private boolean mIsFrontCamera = true;

    private boolean mIsMute = false;

    private boolean mIsSpkOn = true;

    private boolean isVideo = true;
    private Context context;

    /**
     * -1 means not yet counted; getCameraCount keeps any non-negative result here.
     */
    private int mCameraCount = -1;

    /**
     * Channel id of the last successful join. It is kept after leaving, but getConfID hides it
     * once mIsInConf is false.
     */
    private String mCurTempConfId = null;

    //与会人员列表
    private List<ParticipantModel> confMembers = Collections.synchronizedList(new ArrayList<>());


    /**
     * Links the handler back to this manager so its callbacks can reach it. The context is stored
     * before getCameraCount runs, because that method reads it while the cache still holds -1.
     */
    public AgoraConfManager(Context context, MessageHandler msgHandler, RtcEngine rtcEngine) {
        mRtcEngine = rtcEngine;
        mMessageHandler = msgHandler;
        mMessageHandler.setAgoraConfManager(this);
        mSpeakerDev = new AgoraConfSpeakerDevice(context, mRtcEngine);
        mVideoDevice = new AgoraConfVideoDevice(context, mRtcEngine);
        this.context = context;
        mCameraCount = getCameraCount();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void init(IInitListener listener) {
        // Only stores the listener. JoinConfSuccessInitDevice reports a failed enableVideo through
        // it and innerLeaveConf clears it, so init has to be called before each join for that
        // report to reach a listener.
        mInitListener = listener;
    }

    @Override
    public void uninit() {
        DebugUtils.logw(DebugUtils.AGOR_SDK_ADAPTER, "uninit conf");
        // Leaves the channel first, then resets the flags here as well. This covers the case where
        // leaveChannel failed and innerLeaveConf left mIsInConf true.
        innerLeaveConf();
        mSpeakerDev.uninitDevice();
        mIsInConf = false;
        mIsMute = false;
        mIsSpkOn = true;
        mIsFrontCamera = true;
        mIsCameraAvailable = true;
    }


    /**
     * Runs from joinConf after joinChannel returns a non-negative code. It reopens the speaker
     * device, sets the engine's streams for video or audio-only mode, and marks the conference
     * active last, so createParticipantModel can build the local user's model afterwards.
     */
    private void JoinConfSuccessInitDevice() {
        mSpeakerDev.uninitDevice();   // the previous conference's receiver
        mSpeakerDev.initDevice(null);
        if (isVideo) {
            if (mRtcEngine.enableVideo() < 0) {
                DebugUtils.loge(DebugUtils.AGOR_SDK_ADAPTER, "enableVideo conf Fail");
                // A failed enableVideo is reported but does not stop the join: the streams are
                // still unmuted and mIsInConf still becomes true.
                mInitListener.result(IInitListener.Result.FAIL, "enableVideo conf Fail");
            }
            //打开通话时，就把全部人接收视频以及自己发送视频都打开
            mRtcEngine.muteLocalVideoStream(false);
            mRtcEngine.muteLocalAudioStream(false);
            mRtcEngine.muteAllRemoteVideoStreams(false);
            // Aligns the engine's camera with the shared front-camera preference, because the
            // engine starts on the front camera; where the back one can't be had, the preference
            // falls back to front, so engine and flags agree.
            if (!AgoraMultimediaManager.sFrontCamera) {
                // switchDevice returning true means the engine moved to the back camera, so the
                // flag becomes false. On failure the flag stays true (front), and the shared
                // preference is rewritten to match.
                mIsFrontCamera = !mVideoDevice.switchDevice();
                AgoraMultimediaManager.sFrontCamera = mIsFrontCamera;
            }
        } else {
            // Audio-only: video is disabled and is neither sent nor received, while local audio
            // stays on.
            mRtcEngine.disableVideo();
            mRtcEngine.muteLocalVideoStream(true);
            mRtcEngine.muteLocalAudioStream(false);
            mRtcEngine.muteAllRemoteVideoStreams(true);
        }
        mIsInConf = true;
    }

    @Override
    public synchronized void addConfListener(IConfEvent listener) {
        mMessageHandler.addJusConfObserver(listener);
    }

    @Override
    public synchronized void removeConfListener(IConfEvent listener) {
        mMessageHandler.deleteJusConfObserver(listener);
    }

    @Override
    public int create(String paticipant, String title, boolean videoFirst,
                      IConfEvent.ICreatConf listener) {
        // No channel is created. The listener is answered at once with code 200 and an id taken
        // from the clock's last six digits, e.g. 1700000123456 ms % 1000000 gives "123456". The
        // value lies in 0..999999, so the int cast cannot overflow.
        listener.onCreatConfEvent(200, title, String.valueOf((int) (System.currentTimeMillis() % 1000000L)));
        return 0;
    }

    /**
     * 视频画面
     * @param layout
     * @param isTop
     * @return
     */
    public SurfaceView setVideoPlayWnd(ViewGroup.LayoutParams layout, boolean isTop) {
        // The view is not bound to any stream here; localPreview or remotePreview does that.
        SurfaceView sfView = RtcEngine.CreateRendererView(context);
        sfView.setLayoutParams(layout);
        // Puts the surface above the window and marks it as a media overlay, so it draws over
        // other surface views.
        if (isTop) {
            sfView.setZOrderOnTop(true);
            sfView.setZOrderMediaOverlay(true);
        }
        return sfView;
    }

    public void localPreview(SurfaceView surfaceView, int infoType) {
        // Video is enabled here even when the conference was joined in audio-only mode.
        mRtcEngine.enableVideo();
        mRtcEngine.setupLocalVideo(new VideoCanvas(surfaceView));
    }

    @Override
    public void switchMode(int switchMode) {
        //音视频模式转换 - 无
    }

    @Override
    public int joinConf(String paticipant, String confID, IConfEvent.IJoinConf listener) {
        // video profile 31
        mRtcEngine.setVideoProfile(31, false);
        // A negative uid means the current user id could not be mapped. The join is skipped and -1
        // is returned.
        int uid = AgroaUtil.getAgoraUserId(getCurrentUserId());
        int code = 0;
        if(uid < 0){
            DebugUtils.loge(DebugUtils.AGOR_SDK_ADAPTER, "joinConf Uid is invalidate:" + uid);
            mCurTempConfId = null;
            code = -1;
        }
        else {
            // A negative engine code is returned to the caller unchanged and sets no conference
            // state.
            code = mRtcEngine.joinChannel("YOUR_AGORA_APP_ID", confID, "", uid);
            if (code >= 0) {
                // Must run before createParticipantModel, which returns null until this call sets
                // mIsInConf.
                JoinConfSuccessInitDevice();
                ParticipantModel model = createParticipantModel(uid);
                if(null == model){
                    mCurTempConfId = null;
                    code = -1;
                }else {
                    confMembers.add(model);
                    listener.onJoinConfEvent(200);
                    LogUtils.initConfTime();
                    // The conference id is recorded only after the local user's model has been
                    // added.
                    mCurTempConfId = confID;
                }
            } else {
                DebugUtils.loge(DebugUtils.AGOR_SDK_ADAPTER, "joinConf Fail");
                mCurTempConfId = null;
            }
        }
        return code;
    }


    @Override
    public void leaveConf() {
        // Sets LogUtils' term flag, which the uninit path through innerLeaveConf does not set.
        LogUtils.setIsDidTerm(true);
        innerLeaveConf();
    }

    public void innerLeaveConf() {
        // The listener and the member list are dropped even if leaveChannel then fails.
        mInitListener = null;
        confMembers.clear();
        if (mRtcEngine != null) {
            int retCode = mRtcEngine.leaveChannel();
            if (retCode < 0) {
                DebugUtils.loge(DebugUtils.AGOR_SDK_ADAPTER, "leaveConf Fail");
            } else {
                // The conference state is reset now (mIsInConf stays true if leaveChannel fails,
                // so the callbacks keep treating the session as active); the engine's later
                // onLeaveChannel finds it reset.
                onLeaveChannel();
            }
        }
    }

    @Override
    public List<ParticipantModel> getPartList() {
        // Returns the live synchronized list, not a copy. Callers that iterate it must lock on it,
        // as this class does.
        return confMembers;
    }

    @Override
    public void setPartpMicVolume(int nPwid, String userUri, int volume) {
        //与会人麦克风音量 - 无
    }

    @Override
    public void openPartpVideo(String userUri) {
        // userUri must parse as an integer uid; a non-numeric string throws NumberFormatException
        // before the engine is called.
        mRtcEngine.muteRemoteVideoStream(Integer.parseInt(userUri), false);
        // Listeners hear about the change only if a member with this uri is listed. The model's
        // video flags are not changed here.
        confUserStatusChangeReceiver(userUri);
    }

    @Override
    public void inInvite(String userUri) {
        //邀请与会人 - 无
    }

    @Override
    public void closePartpVideo(String userUri) {
        mRtcEngine.muteRemoteVideoStream(Integer.parseInt(userUri), true);
        confUserStatusChangeReceiver(userUri);
    }

    @Override
    public boolean startVideo(boolean bStart) {
        DebugUtils.logw(DebugUtils.AGOR_SDK_ADAPTER, "startVideo");
        boolean bSuccess = false;
        if (bStart) {
            bSuccess = mVideoDevice.startDevice();
        } else {
            bSuccess = mVideoDevice.stopDevice();
        }

        if (bSuccess) {
            // Only the member whose uri equals getCurrentUserId() is updated and reported.
            // mIsCameraAvailable follows bStart only when the device call succeeded.
            synchronized (confMembers) {
                for (ParticipantModel partModel : confMembers) {
                    if (getCurrentUserId().equals(partModel.getUserUri())) {
                        partModel.setmVideoState(bStart);
                        partModel.setmVideoAvailable(bStart);
                        break;
                    }
                }
            }
            confUserStatusChangeReceiver(getCurrentUserId());
            mIsCameraAvailable = bStart;
        }
        return true;
    }

    @Override
    public boolean cameraSwitch() {
        if (mVideoDevice.switchDevice()) {
            // The shared preference and the instance flag both flip only after a successful
            // switch, so a failed switch leaves both as they were.
            AgoraMultimediaManager.sFrontCamera = !AgoraMultimediaManager.sFrontCamera;
            if (mIsFrontCamera) {
                mIsFrontCamera = false;
            } else {
                mIsFrontCamera = true;
            }

            return true;
        }

        return false;
    }

    @Override
    public boolean setMute(boolean bMute) {
        boolean result = mSpeakerDev.setMute(bMute);
        if (result) {
            // The flag changes only when the device accepted the new mute state.
            mIsMute = bMute;
        }
        return result;
    }

    @Override
    public boolean setSpeaker(boolean bOpenSpeaker) {
        DebugUtils.logw(DebugUtils.AGOR_SDK_ADAPTER, "setSpeaker status:" + bOpenSpeaker);
        mIsSpkOn = bOpenSpeaker;
        boolean result = mSpeakerDev.setSpeaker(bOpenSpeaker);
        // On failure the flag is read back from the engine, so it reflects the route actually in
        // use. For example, a failed switch to the earpiece with speakerphone still enabled leaves
        // it true.
        if (!result) {
            if (mRtcEngine.isSpeakerphoneEnabled()) {
                mIsSpkOn = true;
            } else {
                mIsSpkOn = false;
            }
        }

        return result;
    }


    //仅仅作为SDK内部的方法被调用

    public void confUserStatusChangeReceiver( String userUri) {
        // Reports only the first member with this uri and sends nothing when none matches.
        // Listeners run while confMembers stays locked.
        synchronized (confMembers) {
            for (ParticipantModel partModel : confMembers) {
                if (partModel.getUserUri().equals(userUri)) {
                    mMessageHandler.onPartpStatusChangedEvent(partModel);
                    break;
                }
            }
        }
    }


    public ParticipantModel onUserJoined(int uid) {
        if(!mIsInConf){
            DebugUtils.logw(DebugUtils.AGOR_SDK_ADAPTER, "onUserJoined not in conf");
            return null;
        }
        // The duplicate check and the add happen under one lock, so two joins for the same uid
        // cannot both add an entry; the second returns null.
        synchronized (confMembers) {
            for (ParticipantModel partModel : confMembers) {
                if (partModel.getUserUri().equals(String.valueOf(uid))) {
                    DebugUtils.logw(DebugUtils.AGOR_SDK_ADAPTER, "join already:" + uid);
                    return null;
                }
            }

            ParticipantModel partModel = createParticipantModel(uid);
            confMembers.add(partModel);
            return partModel;
        }
    }

    /**
     * Only looks the member up; nothing is changed.
     */
    public ParticipantModel onFirstRemoteVideoDecoded(int uid) {
        if(mIsInConf) {
            synchronized (confMembers) {
                for (ParticipantModel partModel : confMembers) {
                    if (partModel.getUserUri().equals(String.valueOf(uid))) {
                        return partModel;
                    }
                }
            }
        }
        else{
            DebugUtils.loge(DebugUtils.AGOR_SDK_ADAPTER, "onFirstRemoteVideoDecoded not in conf");
        }
        return null;
    }

    public boolean onUserOffline(int uid) {
        if(mIsInConf) {
            synchronized (confMembers) {
                for (ParticipantModel partModel : confMembers) {
                    if (partModel.getUserUri().equals(String.valueOf(uid))) {
                        // Breaks right after the removal, because continuing the for-each loop
                        // after a remove would throw ConcurrentModificationException. Only the
                        // first entry with this uid is removed.
                        confMembers.remove(partModel);
                        break;
                    }
                }
                // Returns true even when no entry matched, so MessageHandler still reports a leave
                // for that uid.
                return true;
            }
        }
        else{

            DebugUtils.logw(DebugUtils.AGOR_SDK_ADAPTER, "onUserOffline not in conf");
            return false;
        }



    }


    @Override
    public boolean isInConference() {
        return mIsInConf;
    }


    @Override
    public void requestVideo(ParticipantModel item, boolean videoState) {
        int curUid =  AgroaUtil.getAgoraUserId(getCurrentUserId());
        // The local user's own entry, whose uri is its Agora uid as a string, is skipped.
        if(!item.getUserUri().equals(String.valueOf(curUid))) {
            if (videoState) {
                openPartpVideo(item.getUserUri());
                item.setmVideoState(true);
                item.setmVideoAvailable(true);
            } else {
                // Closing only stops local reception of that stream, so the video stays marked
                // available while its state becomes false.
                closePartpVideo(item.getUserUri());
                item.setmVideoState(false);
                item.setmVideoAvailable(true);
            }
        }
    }

    @Override
    public void requestVideo(ParticipantModel item) {
        // Uses the item's own isVideo flag as the requested state.
        requestVideo(item, item.isVideo());
    }

    @Override
    public String getConfID() {
        // Returns null outside a conference, even though mCurTempConfId is kept after leaving.
        return mIsInConf ? mCurTempConfId : null;
    }

    @Override
    public boolean isMute() {
        return mIsMute;
    }

    @Override
    public boolean isSpeakerOn() {
        return mIsSpkOn;
    }

    @Override
    public boolean isFrontCamera() {
        // Reads the shared static preference, not mIsFrontCamera.
        return AgoraMultimediaManager.sFrontCamera;
    }

    @Override
    public boolean isCameraAvailable() {
        return mIsCameraAvailable;
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public int getCameraCount() {
        int cameraCount = -1;
        // A non-negative count is served from the cache. A count left at -1 by a failed query is
        // queried again on the next call; a phone with a front and a back camera yields 2 on the
        // first call, which is then cached.
        if(mCameraCount > -1){
            cameraCount = mCameraCount;
        }
        else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                CameraManager camera_manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
                try {
                    // From Lollipop on, camera2's id list is counted. On CameraAccessException the
                    // count falls back to the legacy Camera count, and if that throws too, -1
                    // remains.
                    String[] camera_array = camera_manager.getCameraIdList();
                    if (camera_array != null) {
                        cameraCount = camera_array.length;
                    }
                } catch (CameraAccessException e) {
                    DebugUtils.loge(DebugUtils.AGOR_SDK_ADAPTER, "cameraCount:CameraAccessException");
                    e.printStackTrace();
                    try {
                        cameraCount = Camera.getNumberOfCameras();
                    }catch (Exception e1){
                        DebugUtils.loge(DebugUtils.AGOR_SDK_ADAPTER, "cameraCount:getNumberOfCameras");
                        e1.printStackTrace();
                    }
                }
            } else {
                try {
                    cameraCount = Camera.getNumberOfCameras();
                }catch (Exception e1){
                    DebugUtils.loge(DebugUtils.AGOR_SDK_ADAPTER, "cameraCount:getNumberOfCameras");
                    e1.printStackTrace();
                }
            }
        }

        return cameraCount;
    }


    private boolean isNumeric(String str) {
        // Matches strings made only of digits: "123" gives true and "-5" gives false, since the
        // minus sign is not a digit.
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    public ParticipantModel onUserMuteVideo( int uid, boolean muted) {
        if(mIsInConf) {
            synchronized (confMembers) {
                for (ParticipantModel partModel : confMembers) {
                    if (partModel.getUserUri().equals(String.valueOf(uid))) {
                        // Both flags follow the opposite of muted, e.g. muted=true sets available
                        // and state to false. The method returns null when not in a conference or
                        // when the uid is not listed.
                        partModel.setmVideoAvailable(!muted);
                        partModel.setmVideoState(!muted);
                        return partModel;
                    }
                }
            }
        }
        else{
            DebugUtils.logw(DebugUtils.AGOR_SDK_ADAPTER, "onUserMuteVideo not in conf");
        }

        return null;

    }

    public ParticipantModel createParticipantModel(int uid) {
        // Returns null outside a conference; joinConf relies on JoinConfSuccessInitDevice having
        // set mIsInConf first.
        if(!mIsInConf){
            DebugUtils.logw(DebugUtils.AGOR_SDK_ADAPTER, "createParticipantModel not in conf");
            return null;
        }

        AgoraParticipantModel participtant = new AgoraParticipantModel(this);
        participtant.setmVideoAvailable(true);
        participtant.setmVideoState(true);

        // The uri and the username both become the decimal uid, e.g. 1234 becomes "1234", which is
        // how the handlers above find members via String.valueOf(uid).
        participtant.setUserUri(String.valueOf(uid));
        participtant.setUsername(String.valueOf(uid));
        participtant.setCurrentUserID(getCurrentUserId());
        if (isVideo) {
            participtant.setVideo(true);
        } else {
            participtant.setVideo(false);
        }
        return participtant;
    }

    /**
     * 远端预览方法，用于显示远端视频给用户。
     *
     * @param sfView 每个控件容纳一个参会者的视频
     */
    public void remotePreview(SurfaceView sfView, int model, int peerUid) {
        // A negative uid is rejected without touching the engine.
        if(peerUid < 0){
            DebugUtils.logw(DebugUtils.AGOR_SDK_ADAPTER, "remotePreview when peerUid<0");
            return ;
        }

        mRtcEngine.enableVideo();
        // Hidden mode fills the view and crops video whose aspect ratio does not match it.
        int code = mRtcEngine.setupRemoteVideo(new VideoCanvas(sfView,
                VideoCanvas.RENDER_MODE_HIDDEN,
                peerUid));
        if(code < 0){ //延迟500ms，再初始化远端视频
            Handler mainThread = new Handler(Looper.getMainLooper());
            mainThread.postDelayed(new Runnable() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void run() {
                    // Retried once on the main thread; invalidate asks the view to redraw with the
                    // new canvas.
                    mRtcEngine.setupRemoteVideo(new VideoCanvas(sfView, VideoCanvas.RENDER_MODE_HIDDEN, peerUid));
                    sfView.invalidate();
                }
            },500);
        }

    }

    public String onLeaveChannel() {
        // When the state was already reset, e.g. by innerLeaveConf after a successful
        // leaveChannel, only the id is returned, so MessageHandler can still pass it to the
        // listeners.
        if(!mIsInConf){
            DebugUtils.logw(DebugUtils.AGOR_SDK_ADAPTER, "onLeaveChannel not in conf");
            return mCurTempConfId;
        }
        LogUtils.leaveConfTime();
        // mCurTempConfId is kept; getConfID hides it from here on.
        confMembers.clear();
        mIsInConf = false;
        mIsMute = false;
        mIsSpkOn = true;
        mIsFrontCamera = true;
        mIsCameraAvailable = true;
        return mCurTempConfId;
    }

    public void onJoinChannelSuccess(){
        // Returns early when no conference is active, e.g. after a leave, so no audio route is
        // applied.
        if(!mIsInConf){
            DebugUtils.logw(DebugUtils.AGOR_SDK_ADAPTER, "onJoinChannelSuccess not in conf");
            return ;
        }
        //切换在主线程中
        Handler mainThread = new Handler(Looper.getMainLooper());
        // The audio routing below runs on the main thread.
        mainThread.post(new Runnable() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void run() {
                AudioManager audioManager = ((AudioManager)context.getSystemService(Context.AUDIO_SERVICE));
                // Routes audio to the loudspeaker unless a wired headset is plugged in, so headset
                // users keep the sound in the headset.
                setSpeaker(!audioManager.isWiredHeadsetOn());
            }
        });
    }
}
