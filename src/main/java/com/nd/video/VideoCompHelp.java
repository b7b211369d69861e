package com.nd.video;

import android.content.Context;

import com.nd.android.syncdoc.sdk._SyncDocManager;
import com.nd.android.video.agora.manager.impl.AgoraMultimediaManager;
import com.nd.android.video.sdk.manager.IConfManager;
import com.nd.android.video.sdk.manager.IMultimediaManager;
import com.nd.android.video.sdk.manager.ITelCallManager;
import com.nd.common.utils.DebugUtils;
import com.nd.conference.bean.Conference;
import com.nd.support.SdpManager;

/**
 * Owns the component's media SDK adapter: created on first use and signed in as the current
 * user, torn down on logout and destroy; starts and ends the calls and conferences in it. The
 * engine is in one channel at a time: a call leaves the conference, a conference ends the call.
 */
public class VideoCompHelp {
    private static final String TAG = "VideoCompHelp";
    private static IMultimediaManager sManager;

    /** The media SDK adapter, signed in as the current user. */
    public static synchronized IMultimediaManager getMultimediaManager(Context context) throws Throwable {
        if (sManager == null) {
            IMultimediaManager manager = new AgoraMultimediaManager();
            // The application context keeps the long-lived adapter from holding an Activity.
            manager.initSDK(context.getApplicationContext());
            // Assigned only after initSDK succeeds, so a failed init leaves it null and the next
            // call retries.
            sManager = manager;
        }
        String uid = String.valueOf(SdpManager.getUid());
        // Signs in again whenever the signed-in user changed. When nobody is signed in the uid is
        // "0".
        if (!uid.equals(sManager.getUserId())) {
            sManager.login(uid, "");
        }
        return sManager;
    }

    private static IMultimediaManager media() throws Throwable {
        return getMultimediaManager(VideoComponent.getComponentContext());
    }

    /** The call manager ready for a new call, out of the conference's channel (the current conference stays). */
    private static ITelCallManager callManager(boolean isVideo) throws Throwable {
        IConfManager conf = media().getmConfManager();
        if (conf.isInConference()) {
            // The engine holds one channel, so the conference is left before a call. The current
            // conference record stays.
            conf.leaveConf();
        }
        ITelCallManager call = media().getmTelCallManager();
        // Each new call re-initialises the call manager for its audio or video mode.
        call.init(isVideo, null);
        return call;
    }

    /** A call whose channel could not be joined ends at once, so it is not left calling or answering. */
    private static boolean started(ITelCallManager call, boolean joined) {
        if (!joined) {
            // A failed join is ended at once so the call manager is not left mid-call.
            call.term();
        }
        return joined;
    }

    /**
     * A call between two conference members without the call pages: the member that is src
     * calls dst, the member that is dst answers; both meet on the channel named after the pair.
     */
    public static void callWithoutUI(String dstUid, String selfNickName, String peerName, boolean isVideo, String srcUid) {
        try {
            ITelCallManager call = callManager(isVideo);
            // Both sides build the name as src then dst, so they meet on one channel: "100"
            // calling "200" uses "member-call-100-200".
            String channel = "member-call-" + srcUid + "-" + dstUid;
            // The side whose user is srcUid places the call; any other side answers.
            started(call, srcUid.equals(call.getCurrentUserId())
                    ? call.call(dstUid, selfNickName, peerName, isVideo, channel)
                    : call.answer(isVideo, srcUid, channel));
        } catch (Throwable e) {
            // All failures are only logged; the caller gets no result.
            DebugUtils.loges(TAG, e);
        }
    }

    /** Calls the peer on the channel. */
    public static boolean call(String peerUid, boolean isVideo, String channel) {
        try {
            ITelCallManager call = callManager(isVideo);
            return started(call, call.call(peerUid, "", "", isVideo, channel));
        } catch (Throwable e) {
            DebugUtils.loges(TAG, e);
            return false;
        }
    }

    /** Answers a one-to-one call: joins the caller's channel. */
    public static boolean answerCall(String peerUid, boolean isVideo, String channel) {
        try {
            ITelCallManager call = callManager(isVideo);
            return started(call, call.answer(isVideo, peerUid, channel));
        } catch (Throwable e) {
            DebugUtils.loges(TAG, e);
            return false;
        }
    }

    /**
     * Creates a conference of the IM group (null: none) in the media adapter and joins it; it
     * becomes the current conference. Null when it can't be joined.
     */
    public static Conference startConference(String gid, String subject) {
        // An array so the callback lambda can store the token.
        String[] id = new String[1];
        try {
            IConfManager conf = media().getmConfManager();
            // Only a token delivered before create returns is seen below; otherwise the result is
            // null.
            conf.create(conf.getCurrentUserId(), subject, true, (status, title, token) -> id[0] = token);
        } catch (Throwable e) {
            DebugUtils.loges(TAG, e);
        }
        return id[0] == null ? null : joinConference(gid, id[0], subject);
    }

    /** Joins the conference (its channel is its id); it becomes the current conference. Null when it can't be joined. */
    public static Conference joinConference(String gid, String conferenceId, String subject) {
        try {
            // A running call is ended first, since joining takes the engine's one channel.
            hangUp(true);
            IConfManager conf = media().getmConfManager();
            if (conf.isInConference()) {
                conf.leaveConf();
            }
            // A negative result means the join failed, and no current conference is set.
            if (conf.joinConf(conf.getCurrentUserId(), conferenceId, code -> DebugUtils.logd(TAG, "joinConf " + code)) >= 0) {
                Conference conference = new Conference(gid, conferenceId, subject);
                _SyncDocManager.instance.getConferenceManager().setCurConference(conference);
                return conference;
            }
        } catch (Throwable e) {
            DebugUtils.loges(TAG, e);
        }
        return null;
    }

    /** Leaves the conference in the media adapter; the user has no current conference. */
    public static void leaveConference() throws Throwable {
        media().getmConfManager().leaveConf();
        // The media channel is left first, then the shared conference record is cleared.
        _SyncDocManager.instance.getConferenceManager().clearConferenceInfo();
    }

    /** Ends the one-to-one call in progress, if any: this side hung up (didTerm), or the peer did. */
    public static synchronized void hangUp(boolean bySelf) {
        if (sManager != null && sManager.getmTelCallManager().isCalling()) {
            if (bySelf) {
                // didTerm when this side hangs up; term when the peer ended the call.
                sManager.getmTelCallManager().didTerm();
            } else {
                sManager.getmTelCallManager().term();
            }
        }
    }

    /** Ends a call in progress and signs the adapter out. */
    public static synchronized void logOutEvent(Context context) throws Exception {
        if (sManager != null) {
            IMultimediaManager manager = sManager;
            // Cleared before teardown, so even if uninit or loginout throws, the next use builds a
            // fresh adapter.
            sManager = null;
            manager.getmTelCallManager().uninit(true);
            manager.loginout();
        }
    }

    public static synchronized void destroy() {
        if (sManager != null) {
            sManager.getmTelCallManager().uninit(true);
            try {
                // An uninitSDK failure is only logged, and the adapter is still dropped.
                sManager.uninitSDK();
            } catch (Exception e) {
                DebugUtils.loges(TAG, e);
            }
            sManager = null;
        }
    }
}
