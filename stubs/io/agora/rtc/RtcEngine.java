/*
 * STAND-IN for the Agora RTC engine (native libraries and Agora's cloud can't be had here). It
 * keeps the engine's state (joined channel and uid, local audio/video mute, video on/off, remote
 * mutes, speakerphone, camera) and answers on its event handler the way the cloud would, posted
 * in order to the main looper after the call returns: engines that join the same channel name in
 * this process see each other (join success, user joined/offline, remote video mute, first
 * remote frame, leave). Media is not carried. Negative return codes mean failure.
 */
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import io.agora.rtc.video.VideoCanvas;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RtcEngine {
    private static final int ERR_INVALID_ARGUMENT = -2;
    private static final int ERR_NOT_READY = -3;
    private static final int ERR_JOIN_CHANNEL_REJECTED = -17;

    /** The channels of this process by name: the "cloud". */
    private static final Map<String, List<RtcEngine>> sChannels = new HashMap<>();
    private static final Handler sCallbacks = new Handler(Looper.getMainLooper());

    private final IRtcEngineEventHandler mHandler;
    private String mChannel;
    private int mUid;
    private boolean mVideoEnabled;
    private boolean mLocalVideoMuted;
    private boolean mAllRemoteVideoMuted;
    private final Set<Integer> mRemoteVideoMuted = new HashSet<>();
    private boolean mSpeakerphone;

    private RtcEngine(IRtcEngineEventHandler handler) {
        mHandler = handler;
    }

    public static RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (context == null || handler == null) {
            throw new Exception("context or handler is null");
        }
        return new RtcEngine(handler);
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public int setLogFile(String filePath) {
        return filePath == null ? ERR_INVALID_ARGUMENT : 0;
    }

    public int setVideoProfile(int profile, boolean swapWidthAndHeight) {
        return 0;
    }

    public int setPreferHeadset(boolean enabled) {
        return 0;
    }

    /** Turns video on; in a channel, this engine and its peers then see each other's video. */
    public int enableVideo() {
        synchronized (sChannels) {
            if (!mVideoEnabled && mChannel != null) {
                mVideoEnabled = true;
                for (RtcEngine peer : sChannels.get(mChannel)) {
                    if (peer != this) {
                        sendFirstFrame(this, peer);
                        sendFirstFrame(peer, this);
                    }
                }
            }
            mVideoEnabled = true;
        }
        return 0;
    }

    public int disableVideo() {
        synchronized (sChannels) {
            mVideoEnabled = false;
        }
        return 0;
    }

    public int joinChannel(String key, String channelName, String optionalInfo, int uid) {
        if (channelName == null || channelName.isEmpty() || uid < 0) {
            return ERR_INVALID_ARGUMENT;
        }
        synchronized (sChannels) {
            if (mChannel != null) {
                return ERR_JOIN_CHANNEL_REJECTED;
            }
            mChannel = channelName;
            mUid = uid;
            List<RtcEngine> members = sChannels.get(channelName);
            if (members == null) {
                members = new ArrayList<>();
                sChannels.put(channelName, members);
            }
            post(() -> mHandler.onJoinChannelSuccess(channelName, uid, 0));
            for (RtcEngine peer : members) {
                meet(this, peer);
                meet(peer, this);
            }
            members.add(this);
        }
        return 0;
    }

    /** {@code viewer} learns that {@code member} is in the channel, and sees its video if sent. */
    private static void meet(RtcEngine viewer, RtcEngine member) {
        int uid = member.mUid;
        post(() -> viewer.mHandler.onUserJoined(uid, 0));
        if (member.mLocalVideoMuted) {
            post(() -> viewer.mHandler.onUserMuteVideo(uid, true));
        } else {
            sendFirstFrame(viewer, member);
        }
    }

    private static void sendFirstFrame(RtcEngine viewer, RtcEngine member) {
        if (member.mVideoEnabled && !member.mLocalVideoMuted && viewer.mVideoEnabled
                && !viewer.mAllRemoteVideoMuted && !viewer.mRemoteVideoMuted.contains(member.mUid)) {
            int uid = member.mUid;
            post(() -> viewer.mHandler.onFirstRemoteVideoDecoded(uid, 640, 480, 0));
        }
    }

    public int leaveChannel() {
        synchronized (sChannels) {
            if (mChannel == null) {
                return 0;
            }
            List<RtcEngine> members = sChannels.get(mChannel);
            members.remove(this);
            for (RtcEngine peer : members) {
                int uid = mUid;
                post(() -> peer.mHandler.onUserOffline(uid, 0));
            }
            if (members.isEmpty()) {
                sChannels.remove(mChannel);
            }
            post(() -> mHandler.onLeaveChannel(new IRtcEngineEventHandler.RtcStats()));
            mChannel = null;
            mRemoteVideoMuted.clear();
        }
        return 0;
    }

    public int muteLocalVideoStream(boolean muted) {
        synchronized (sChannels) {
            boolean changed = mLocalVideoMuted != muted;
            mLocalVideoMuted = muted;
            if (changed && mChannel != null) {
                for (RtcEngine peer : sChannels.get(mChannel)) {
                    if (peer != this) {
                        int uid = mUid;
                        post(() -> peer.mHandler.onUserMuteVideo(uid, muted));
                        if (!muted) {
                            sendFirstFrame(peer, this);
                        }
                    }
                }
            }
        }
        return 0;
    }

    public synchronized int muteLocalAudioStream(boolean muted) {
        return 0;
    }

    public synchronized int muteAllRemoteVideoStreams(boolean muted) {
        mAllRemoteVideoMuted = muted;
        return 0;
    }

    /** Stops or resumes receiving one user's video; resumed video decodes a first frame again. */
    public int muteRemoteVideoStream(int uid, boolean muted) {
        synchronized (sChannels) {
            RtcEngine member = findMember(uid);
            if (member == null) {
                return ERR_INVALID_ARGUMENT;
            }
            if (mRemoteVideoMuted.remove(uid) && !muted) {
                sendFirstFrame(this, member);
            }
            if (muted) {
                mRemoteVideoMuted.add(uid);
            }
        }
        return 0;
    }

    private RtcEngine findMember(int uid) {
        if (mChannel != null) {
            for (RtcEngine member : sChannels.get(mChannel)) {
                if (member != this && member.mUid == uid) {
                    return member;
                }
            }
        }
        return null;
    }

    public int setupLocalVideo(VideoCanvas canvas) {
        return canvas == null || canvas.view == null ? ERR_INVALID_ARGUMENT : 0;
    }

    /** Binds a view to a remote user's stream; fails while that user is not in the channel. */
    public int setupRemoteVideo(VideoCanvas canvas) {
        if (canvas == null || canvas.view == null) {
            return ERR_INVALID_ARGUMENT;
        }
        synchronized (sChannels) {
            return findMember(canvas.uid) == null ? ERR_NOT_READY : 0;
        }
    }

    public int switchCamera() {
        if (!mVideoEnabled) {
            return ERR_NOT_READY;
        }
        return 0;
    }

    public synchronized int setEnableSpeakerphone(boolean enabled) {
        mSpeakerphone = enabled;
        return 0;
    }

    public synchronized boolean isSpeakerphoneEnabled() {
        return mSpeakerphone;
    }

    private static void post(Runnable callback) {
        sCallbacks.post(callback);
    }
}
