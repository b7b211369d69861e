package com.nd.android.video.sdk.manager;

import com.nd.android.video.sdk.event.IConfEvent;
import com.nd.android.video.sdk.model.ParticipantModel;

import java.util.List;

public abstract class IConfManager {
    /**
     * This value is pushed down by IMultimediaManager.setUserId and is null until that runs.
     */
    private String currentUserId;

    public String getCurrentUserId() {
        return currentUserId;
    }

    public void setCurrentUserId(String userId) {
        currentUserId = userId;
    }

    //使用指定profile参数初始化媒体引擎
    public abstract void init(IInitListener callback);

    public abstract void uninit();


    /**
     * 添加事件监听
     *
     * @param iConfEvent 监听
     */
    public abstract void addConfListener(IConfEvent iConfEvent);

    /**
     * 移除事件监听
     *
     * @param iConfEvent 监听
     */
    public abstract void removeConfListener(IConfEvent iConfEvent);


    /**
     * 创建会议
     *
     * @param confID   会议ID，创建会议时会不为null
     * @param subject  会议标题，会议把不为null
     * @param isVideo  会议模式
     * @param listener 传入的创建会议的回调接口ICreatConf
     * @return 1----------创建会议失败<br>
     * 0----------创建会议正常,创建会议的结果会在回<br>
     * 调信息ICreatCon中体现出来
     */
    public abstract int create(String confID, String subject, boolean isVideo, IConfEvent.ICreatConf listener);

    /**
     * 获取当前会议ID
     *
     * @return 当前会议ID
     */
    public abstract String getConfID();


    /**
     * 参会成员列表
     *
     * @return 返回会议中的成员列表
     */
    public abstract List<ParticipantModel> getPartList();

    /**
     * 请求退出当前会议
     */
    public abstract void leaveConf();

    /**
     * 邀请成员加入会议，一次呼叫被邀成员
     *
     * @param inviteMember 被应邀成员id
     */
    public abstract void inInvite(String inviteMember);


    /**
     * 加入会议接口
     *
     * @param cfName   会场
     * @param token    密码，可以为空
     * @param listener 加入会议回调
     * @return 1----------加入会议前的检测有误<br>
     * 0----------由接口触发启动会议流程，相关信息见回掉<br>
     */
    public abstract int joinConf(String cfName, String token, IConfEvent.IJoinConf listener);


    /**
     * 更改会议模式
     *
     * @param mode --当前会议模式
     */
    public abstract void switchMode(int mode);

    /**
     * 发送请求至服务器，要求有权权限的用户，以批准或拒绝该请求打开某个用户/xxx的视频信号。
     *
     * @param participantModel 发起请求的人
     */
    public abstract void requestVideo(ParticipantModel participantModel);


    /**
     * The videoState flag selects between requesting and releasing the participant's video.
     */
    public abstract void requestVideo(ParticipantModel participantModel, boolean videoState);

    /**
     * 关闭指定偶哟参挥着的视频
     *
     * @param userID 需要关闭视频的人的标识
     */
    public abstract void closePartpVideo(String userID);

    /**
     * 设置指定成员的音量
     *
     * @param uid
     * @param ssid
     * @param level 音量大小
     */
    public abstract void setPartpMicVolume(int uid, String ssid, int level);

    /**
     * 打开指定偶哟参挥着的视频
     *
     * @param userID 需要打开视频的人的标识
     */
    public abstract void openPartpVideo(String userID);

    /**
     * 摄像头切换
     *
     * @return 切换后摄像头状态：true前置，false后置
     */
    public abstract boolean cameraSwitch();

    /**
     * Implementations report the count of cameras on the device, which may be 0.
     */
    public abstract int getCameraCount();

    public abstract boolean isCameraAvailable();

    public abstract boolean isFrontCamera();

    /**
     * 是否处于会议状态
     *
     * @return
     */
    public abstract boolean isInConference();

    /**
     * 设置静音
     *
     * @param mute true 静音，false:开启麦克风
     * @return true成功
     */
    public abstract boolean setMute(boolean mute);

    /**
     * 当前是否开启静音
     *
     * @return ture:静音；false:关闭静音
     */
    public abstract boolean isMute();

    /**
     * 开启前后置摄像头
     *
     * @param enable true:开启摄像头;false：关闭摄像头
     * @return true操作成功
     */
    public abstract boolean startVideo(boolean enable);

    /**
     * 设置扬声器
     *
     * @param on true开启扬声器;false关闭扬声器
     * @return true操作成功
     */
    public abstract boolean setSpeaker(boolean on);

    /**
     * 是否开启了扬声器功能
     *
     * @return
     */
    public abstract boolean isSpeakerOn();


}
