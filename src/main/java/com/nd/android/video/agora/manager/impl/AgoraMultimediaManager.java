package com.nd.android.video.agora.manager.impl;

import android.content.Context;

import com.nd.android.video.agora.event.impl.MessageHandler;
import com.nd.android.video.sdk.event.IMultimediaEvent;
import com.nd.android.video.sdk.manager.IConfManager;
import com.nd.android.video.sdk.manager.IMultimediaManager;
import com.nd.android.video.sdk.manager.ITelCallManager;
import com.nd.android.video.util.DebugUtils;

import io.agora.rtc.RtcEngine;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * 多媒体管理（Agora 实现）
 */
public class AgoraMultimediaManager extends IMultimediaManager {
    /**
     * Passed both to RtcEngine.create and, from AgoraTelCallManager.joinChannel, as the first
     * argument, so the engine and every channel join share this one key.
     */
    public final static String vendorKey = "YOUR_AGORA_VENDOR_KEY";


    /**
     * rtc引擎
     */
    private RtcEngine rtcEngine;

    /**
     * 当前登录用户id
     */
    private static String userId = "";

    /**
     * 消息分发处理
     */
    private MessageHandler messageHandler = new MessageHandler();

    /**
     * sdk登录事件监听
     */
    private IMultimediaEvent mLogEvent;

    /**
     * 是否使用前置摄像头
     */
    public static boolean sFrontCamera = true;


    public AgoraMultimediaManager() {
    }


    /**
     * 创建 Agora 引擎，并在未关闭日志时设置日志文件
     */
    @Override
    protected void initThreeTools(Context mCxt) throws Throwable {
        try {
            // On failure the exception passes to the caller of initThreeTools, and rtcEngine is
            // left as it was, which is null on a first call.
            rtcEngine = RtcEngine.create(mCxt, vendorKey, messageHandler);
            if(!DebugUtils.isCloseLog()) {
                // getExternalFilesDir returns null when external storage is unavailable; the engine
                // then runs without a log file.
                File logDir = mCxt.getExternalFilesDir(null);
                if (logDir != null) {
                    rtcEngine.setLogFile(logDir.toString() + "/agorasdk.log");   // 写到 应用 外部存储 目录
                }
            }
        } catch (Exception e) {
            throw e;      // 重新 抛出 exception  需要在 调用的 地方 去 捕获
        }
    }


    @Override
    public ITelCallManager constructTelCallManager(Context mCxt) {
        // Both constructed managers take rtcEngine as it is now, so initThreeTools must run before
        // them or they hold null.
        return new AgoraTelCallManager(mCxt, rtcEngine);
    }

    @Override
    public IConfManager constructIConfManager(Context mCxt) {
        return new AgoraConfManager(mCxt, messageHandler, rtcEngine);
    }

    /**
     * 反初始化sdk
     */
    @Override
    public void uninitSDK() {
        // The background thread is started only when the SDK is initialised and a conference
        // manager exists; otherwise nothing happens.
        if (isSdkInit() && getmConfManager() != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    getmConfManager().uninit();  // 在 子线程 中 反初始化 会议
                }
            }).start();
        }
    }

    @Override
    public void setLogAndProfDir(String filePath) {

    }

    /**
     * 登录
     */
    @Override
    public boolean login(final String userName, final String pwd) {
        // No network login takes place; the name becomes the current user id and success is
        // reported at once with code 200.
        userId = userName;  // 设置 当前 登录 用户 id
        setUserId(userName);   // the managers join as this user
        if(mLogEvent != null){
            mLogEvent.onLoginEvent(200);  // 回调 结果
        }
        return true;
    }

    /**
     * 重新登录
     */
    @Override
    public boolean reLogin() {
        return true;
    }

    /**
     * 是否登录，始终返回 true
     */
    @Override
    public boolean isLogin(){
        return true;
    }

    /**
     * 退出登录
     */
    @Override
    public void loginout() {
        // The conference uninit runs on a background thread, so it may still be running after the
        // logout callback and resetSdkInit.
        uninitSDK();   // 取消 会议 资源,
        if(mLogEvent != null){
            mLogEvent.onloginoutEvent(200);
        }
        resetSdkInit();
    }

    /**
     * 设置登录状态 监听
     */
    @Override
    public void setLoginListener(IMultimediaEvent loginEvent){
          mLogEvent = loginEvent;
    }


    /**
     * 设置appkey serverAddress
     */
    @Override
    public void setAppKeyAndServerAddress(String appKey, String serverAddress) {
    }
    /**
     * 得到 sdk 的信息
     */
    @Override
    public JSONObject getSdkInfo() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("sdk","agora");
            obj.put("version","2.3.1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }
}
