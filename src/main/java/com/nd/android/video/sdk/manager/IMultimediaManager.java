/*
 * Holds the shared setup of the multimedia SDK. initSDK stores the Context and runs the subclass's
 * initThreeTools. It then has the subclass build the conference and call sub-managers, and marks
 * the SDK as initialised only after all three steps succeed. Repeat initSDK calls do nothing until
 * uninitSDK or resetSdkInit clears that flag. The user id kept here is passed down to both
 * sub-managers, and isMyOwn compares ids with it.
 */
package com.nd.android.video.sdk.manager;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.video.sdk.event.IMultimediaEvent;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public abstract class IMultimediaManager {

    /**
     * Set only at the end of a successful initSDK, and cleared by resetSdkInit.
     */
    private AtomicBoolean isSdkInit = new AtomicBoolean(false);
    private String currentUserId;

    protected abstract void initThreeTools(Context context) throws Throwable;
    public void initSDK(Context cxt) throws Throwable {
        if (cxt == null) {
            throw new Exception("context is null");
        } else if (!isSdkInit.get()) {
            try {
                mContext = cxt;
                initThreeTools(mContext);
                iConfManager = constructIConfManager(mContext);
                iTelCallManager = constructTelCallManager(mContext);
                isSdkInit.set(true);
            } catch (Exception e) {
                // An Exception from any setup step leaves the flag false, so a later initSDK runs
                // the setup again. mContext may already hold the new Context at that point.
                throw new Exception();
            }
        }
    }

    public void uninitSDK() throws Exception {
        resetSdkInit();
    }

    public boolean isSdkInit() {
        return isSdkInit.get();
    }

    protected void resetSdkInit() {
        isSdkInit.set(false);
    }

    public abstract JSONObject getSdkInfo();

    // 设置sdp的appKey和serverAddress
    public abstract void setAppKeyAndServerAddress(String appKey, String serverAddress);

    // 登陆登出SDP
    public abstract boolean login(String user, String token);

    public abstract boolean isLogin();

    public abstract void loginout();

    // SDP 自动重新登录
    public abstract boolean reLogin();

    // 日志和缓存目录
    public abstract void setLogAndProfDir(String logDir);

    public abstract void setLoginListener(IMultimediaEvent listen);

    // 构建子控制器
    protected abstract IConfManager constructIConfManager(Context context);

    protected abstract ITelCallManager constructTelCallManager(Context context);


    //context
    private Context mContext;
    private ITelCallManager iTelCallManager;
    private IConfManager iConfManager;

    public Context getContext() {
        return mContext;
    }

    public ITelCallManager getmTelCallManager() {
        return iTelCallManager;
    }

    public IConfManager getmConfManager() {
        return iConfManager;
    }

    public String getUserId() {

        // A null or empty id comes back as "", so callers never get null.
        return TextUtils.isEmpty(currentUserId) ? "" : currentUserId;
    }

    public void setUserId(String userId) {
        //底层也要设置值
        this.currentUserId = userId;

        // initSDK must have succeeded before this call, because both sub-managers are null until
        // it builds them.
        getmTelCallManager().setCurrentUserId(userId);
        getmConfManager().setCurrentUserId(userId);

    }

    public boolean isMyOwn(String userId) {
        // False for a null or empty id, so two unset ids never count as the same user.
        return !TextUtils.isEmpty(userId) && userId.equals(getUserId());
    }
}
