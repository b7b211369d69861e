/*
 * Models one conference participant. It holds identity (uri, SDK username, the local user's id),
 * send and conference state, video settings and a render view, while subclasses supply view
 * attachment and the start and stop of media. isVideoAvailable, isVideoState and isAudioState
 * return false here, and rotateRenderView returns true, so real values come only from overrides.
 * getNdUid maps the username through an INduidRule when one is given.
 */
package com.nd.android.video.sdk.model;

import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.nd.android.video.sdk.event.INduidRule;
import com.nd.android.video.util.DebugUtils;

public abstract class ParticipantModel implements Cloneable {

    /**
     * The local user's id. isMyOwn compares it with username, and it is unset until
     * setCurrentUserID is called.
     */
    private String currentUserID;
    public abstract void setSuperView(ViewGroup view);

    public abstract void startMedia();

    public abstract void stopRender();

    public abstract void stopMedia();

    // whole user info
    protected String userUri;

    protected String ndUid;
    // SDK user name
    protected String username;
    // sended flag: 1:voice & video, 0 only voice
    protected int isSended;

    // normal
    protected int confState;

    //主要是区分
    // 本地：：主播 外部 视频 文件 摄像机
    // 远程：：：远程
    protected String renderId;

    // video state
    protected boolean mVideoState = true;
    //画面尺寸
    protected int picSize;
    //视频帧率
    protected int frameRate;
    protected boolean mVideoAvailable = true;

    protected SurfaceView renderView;

    protected boolean isVideo = true;

    //控件上次旋转多少
    protected int rotateDegrees = 0;


    /**
     * 主要是：：本地：：主播 外部 视频 文件 摄像机远程：：：远程
     *
     * @param renderId
     */
    public void setRenderId(String renderId) {
        this.renderId = renderId;
    }

    /**
     * video state
     *
     * @param mVideoState
     */
    public void setmVideoState(boolean mVideoState) {
        this.mVideoState = mVideoState;
    }

    public void setmVideoAvailable(boolean mVideoAvailable) {
        this.mVideoAvailable = mVideoAvailable;
    }

    @Override
    public Object clone() {
        // Object.clone makes a shallow copy, so the copy shares renderView and the other object
        // references with the original. If cloning is refused, the stack trace is printed and null
        // is returned.
        Object o = null;
        try {
            o = super.clone();

        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

    //目前只有Local direction，切换前后置摄像头
    public void cameraSwitch(String userId) {
    }

    public String getUserUri() {
        return userUri;
    }

    public void setUserUri(String userUri) {
        this.userUri = userUri;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getIsSended() {
        return isSended;
    }

    public void setIsSended(int isSended) {
        this.isSended = isSended;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setVideo(boolean isVideo) {
        this.isVideo = isVideo;
    }

    public int getConfState() {
        return confState;
    }

    public void setConfState(int confState) {
        this.confState = confState;
    }

    /**
     * Returns false whatever mVideoAvailable holds, so only an override gives a real answer.
     */
    public Boolean isVideoAvailable() {
        return false;
    }

    public String getRenderId() {
        return renderId;
    }

    public Boolean isVideoState() {
        return false;
    }

    public Boolean isAudioState() {
        return false;
    }

    public int getPicSize() {
        return picSize;
    }

    public void setPicSize(int picSize) {
        this.picSize = picSize;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    /**
     * Reports success without changing rotateDegrees or the render view at this level.
     */
    public boolean rotateRenderView(int degrees) {
        return true;
    }

    public String getNdUid(INduidRule iNduidRule) {
        String result;
        // With no rule the raw username is the result, so username "1001" yields "1001". With a
        // rule, the rule's mapping of the username is returned.
        if (iNduidRule == null) {
            DebugUtils.logw("avcommem", "ｔｅｌ转ｉｄ的接口不合法");
            result = this.username;
        } else {
            result = iNduidRule.getNduid(this.username);
        }

        return result;


    }

    public void setCurrentUserID(String currentUserID) {
        this.currentUserID = currentUserID;
    }

    protected boolean isMyOwn() {
        // False when no current user id has been set, so an unset local id never matches any
        // participant.
        return !TextUtils.isEmpty(this.currentUserID) && currentUserID.equals(this.username);
    }
}
