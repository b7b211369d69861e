package com.nd.video;

import android.content.Context;

import com.nd.android.video.agora.manager.impl.AgoraMultimediaManager;
import com.nd.android.video.sdk.manager.IConfManager;
import com.nd.android.video.sdk.manager.IMultimediaManager;
import com.nd.android.video.sdk.manager.ITelCallManager;
import com.nd.common.utils.DebugUtils;
import com.nd.support.SdpManager;

/**
 * Owns the component's media SDK adapter: created on first use and signed in as the current
 * user, torn down on logout and destroy; places the in-conference member call.
 */
public class VideoCompHelp {
    private static final String TAG = "VideoCompHelp";
    private static IMultimediaManager sManager;

    /** The media SDK adapter, signed in as the current user. */
    public static synchronized IMultimediaManager getMultimediaManager(Context context) throws Throwable {
        if (sManager == null) {
            IMultimediaManager manager = new AgoraMultimediaManager();
            manager.initSDK(context.getApplicationContext());
            sManager = manager;
        }
        String uid = String.valueOf(SdpManager.getUid());
        if (!uid.equals(sManager.getUserId())) {
            sManager.login(uid, "");
        }
        return sManager;
    }

    /**
     * A call between two conference members without the call pages: the member that is src
     * calls dst, the member that is dst answers; both meet on the channel named after the pair.
     */
    public static void callWithoutUI(String dstUid, String selfNickName, String peerName, boolean isVideo, String srcUid) {
        try {
            ITelCallManager call = getMultimediaManager(VideoComponent.getComponentContext()).getmTelCallManager();
            String channel = "member-call-" + srcUid + "-" + dstUid;
            call.init(isVideo, null);
            if (srcUid.equals(call.getCurrentUserId())) {
                call.call(dstUid, selfNickName, peerName, isVideo, channel);
            } else {
                call.answer(isVideo, srcUid, channel);
            }
        } catch (Throwable e) {
            DebugUtils.loges(TAG, e);
        }
    }

    /** Answers a one-to-one call: joins the caller's channel. */
    public static void answerCall(String peerUid, boolean isVideo, String channel) {
        try {
            ITelCallManager call = getMultimediaManager(VideoComponent.getComponentContext()).getmTelCallManager();
            call.init(isVideo, null);
            call.answer(isVideo, peerUid, channel);
        } catch (Throwable e) {
            DebugUtils.loges(TAG, e);
        }
    }

    /** Joins the conference an invite names: its channel is the conference id. */
    public static void joinConference(String conferenceId) {
        try {
            IConfManager conf = getMultimediaManager(VideoComponent.getComponentContext()).getmConfManager();
            conf.joinConf(conf.getCurrentUserId(), conferenceId, code -> DebugUtils.logd(TAG, "joinConf " + code));
        } catch (Throwable e) {
            DebugUtils.loges(TAG, e);
        }
    }

    /** Ends the one-to-one call in progress, if any. */
    public static synchronized void hangUp() {
        if (sManager != null && sManager.getmTelCallManager().isCalling()) {
            sManager.getmTelCallManager().didTerm();
        }
    }

    /** Ends a call in progress and signs the adapter out. */
    public static synchronized void logOutEvent(Context context) throws Exception {
        if (sManager != null) {
            IMultimediaManager manager = sManager;
            sManager = null;
            manager.getmTelCallManager().uninit(true);
            manager.loginout();
        }
    }

    public static synchronized void destroy() {
        if (sManager != null) {
            sManager.getmTelCallManager().uninit(true);
            try {
                sManager.uninitSDK();
            } catch (Exception e) {
                DebugUtils.loges(TAG, e);
            }
            sManager = null;
        }
    }
}
