/*
 * Receives the RTC engine's callbacks and turns them into conference events. Most callbacks log,
 * some first notify AgoraObservable.instance, and then ask the linked AgoraConfManager to update
 * its member list and hand back the affected ParticipantModel. When a model comes back, it is
 * passed to every IConfEvent registered through addJusConfObserver. setAgoraConfManager must run
 * before the engine delivers any callback, because the callbacks dereference mConfManager; the
 * AgoraConfManager constructor does this.
 */
package com.nd.android.video.agora.event.impl;

import com.nd.android.video.agora.manager.impl.AgoraConfManager;
import com.nd.android.video.sdk.event.IConfEvent;
import com.nd.android.video.sdk.model.ParticipantModel;
import com.nd.android.video.util.DebugUtils;
import com.nd.sdp.imapp.fix.Hack;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MessageHandler extends IRtcEngineEventHandler {
    private static final String TAG = "MessageHandler";

    /**
     * Add and remove lock the list internally, but each loop below must hold the list's own
     * monitor while iterating, or a concurrent add or remove could break the iteration. Duplicates
     * are kept, so a listener added twice hears each event twice and is removed one entry at a
     * time.
     */
    private List<IConfEvent> mconfEvents = Collections.synchronizedList(new ArrayList<IConfEvent>());

    private AgoraConfManager mConfManager;

    public MessageHandler() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * ConfManager和本Handler是互相关联的
     * @param confManager
     */
    public void setAgoraConfManager(AgoraConfManager confManager){
        this.mConfManager = confManager;
    }

    public void addJusConfObserver(IConfEvent conf) {
        mconfEvents.add(conf);
    }

    public void deleteJusConfObserver(IConfEvent conf) {
        mconfEvents.remove(conf);
    }

    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        DebugUtils.logw(DebugUtils.AGOR_SDK_ADAPTER, "onFirstRemoteVideoDecoded:" + uid);
        // The manager returns null outside a conference or for a uid it does not list; in that
        // case no listener is called.
        ParticipantModel model = mConfManager.onFirstRemoteVideoDecoded(uid);
        if(null != model){
            synchronized (mconfEvents) {
                for (IConfEvent confEvent : mconfEvents) {
                    confEvent.onFirstRemoteVideoDecoded(model);
                }
            }
        }
    }

    @Override
    public void onConnectionLost() {
        super.onConnectionLost();
        // The manager's conference state is not touched here; only the listeners are told.
        synchronized (mconfEvents) {
            for (IConfEvent confEvent : mconfEvents) {
                confEvent.onNetLossMustBeExit();
            }
        }
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        DebugUtils.logw(DebugUtils.AGOR_SDK_ADAPTER, "onJoinChannelSuccess:" + uid);
        AgoraObservable.instance.onJoinChannelSuccess();
        mConfManager.onJoinChannelSuccess();
    }

    @Override
    public void onUserJoined(int uid, int elapsed){
        DebugUtils.logw(DebugUtils.AGOR_SDK_ADAPTER, "onUserJoined:" + uid);
        AgoraObservable.instance.callDelegateTalking(uid);
        // A null model means either no conference is active or the uid is already listed, so a
        // repeated join for the same uid is not reported twice.
        ParticipantModel model = mConfManager.onUserJoined(uid);
        if(null != model){
            synchronized (mconfEvents) {
                for (IConfEvent confEvent : mconfEvents) {
                    confEvent.onPartpJoinedEvent(model);
                }
            }
        }
    }

    @Override
    public void onRtcStats(RtcStats stats) {
    }

    @Override
    public void onUserOffline(int uid, int reason){
        DebugUtils.logw(DebugUtils.AGOR_SDK_ADAPTER, "onUserOffline:" + uid);
        AgoraObservable.instance.callDelegateTermed(uid);
        // The manager returns true whenever it is in a conference, even for a uid it never listed.
        // The listeners then get a freshly built model that carries only the uid, not the entry
        // that was removed.
        if(mConfManager.onUserOffline(uid)){
            ParticipantModel model = mConfManager.createParticipantModel(uid);
            synchronized (mconfEvents) {
                for (IConfEvent confEvent : mconfEvents) {
                    confEvent.onPartpLeaveEvent(model);
                }
            }
        }
    }


    @Override
    public void onUserMuteVideo(final int uid, final boolean muted) {
        DebugUtils.logw(DebugUtils.AGOR_SDK_ADAPTER, "onUserMuteVideo:" + uid + " muted:" + muted);
        AgoraObservable.instance.callPeerMuteVideo(String.valueOf(uid), muted);
        // By this point the manager has already set the member's video flags to the opposite of
        // muted, so the listeners see the updated state.
        ParticipantModel model = mConfManager.onUserMuteVideo(uid,muted);
        if(null != model){
            synchronized (mconfEvents) {
                for (IConfEvent confEvent : mconfEvents) {
                    confEvent.onPartpStatusChangedEvent(model);
                }
            }
        }
    }


    /**
     * Called from AgoraConfManager.confUserStatusChangeReceiver while that class still holds its
     * member list's lock, so the listeners run under both locks.
     */
    public void onPartpStatusChangedEvent(ParticipantModel modle){
        synchronized (mconfEvents) {
            for (IConfEvent confEvent : mconfEvents) {
                confEvent.onPartpStatusChangedEvent(modle);
            }
        }
    }

    @Override
    public void onLeaveChannel(RtcStats stats) {
        // Listeners get the channel id whether or not the manager still treated itself as in a
        // conference.
        String channelId = mConfManager.onLeaveChannel();
        // A call's end is reported by the call manager's term, not here: this callback may come
        // after the engine has joined the next channel.
        DebugUtils.logw(DebugUtils.AGOR_SDK_ADAPTER, "onLeaveChannel:" + channelId);
        synchronized (mconfEvents) {
            for (IConfEvent confEvent : mconfEvents) {
                confEvent.onLeaveConfEvent(channelId);
            }
        }
    }

    @Override
    public void onError(int err){
        DebugUtils.logw(DebugUtils.AGOR_SDK_ADAPTER, "onError:" + err);
    }
}
