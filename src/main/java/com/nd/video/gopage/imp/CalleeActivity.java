/*
 * Reads the page name and parameters from the launching url, and onCreate picks one of four flows,
 * each of which wires the answer and decline buttons and sets mTitleRes. mTitleRes doubles as the
 * page's state. show() formats the title from it, the hang-up receiver treats the two incoming
 * titles as ringing, inCall() treats calling and talking as a call, and only the conference title
 * lists members. The call and conference listeners and the local hang-up receiver are registered
 * in onCreate and removed in onDestroy. SDK events are posted to the UI thread before they touch
 * that state.
 */
package com.nd.video.gopage.imp;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mars.smartbaseutils.uc.NameCache;
import com.nd.android.conf.appload.AppMenuBody;
import com.nd.android.syncdoc.sdk._SyncDocManager;
import com.nd.android.video.call.sdk.state.TelecomLink;
import com.nd.android.video.sdk.event.IConfEvent;
import com.nd.android.video.sdk.event.ITelCallEvent;
import com.nd.android.video.sdk.manager.IMultimediaManager;
import com.nd.android.video.sdk.model.ParticipantModel;
import com.nd.app.factory.wuxintong1.R;
import com.nd.common.utils.DebugUtils;
import com.nd.conference.bean.Conference;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.video.VideoCompHelp;
import com.nd.video.VideoComponent;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.Conversation;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The component's call and conference page, on the url of the page it was opened for.
 * Incoming voice or video call: who calls, answer (the page then shows the call) and decline.
 * Invite: who invites to which conference; answer joins it and shows it. video_call / voice_call:
 * calls the chat's peer ("Calling <name>") with hang-up. conference: starts a conference with the
 * chat's members and invites them, or, with no chat, shows the current one (else starts one for
 * the user alone): its subject and members, with leave. A call's page closes when the call ends
 * on either side, a ringing one when the caller hangs up.
 */
public class CalleeActivity extends Activity {
    private static final String TAG = "CalleeActivity";

    /**
     * Holds every name lookup started here, so onDestroy can cancel them all at once and no late
     * answer redraws a destroyed page.
     */
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();
    /**
     * One object listens to both the call manager and the conference manager, so the same instance
     * must be given to add and remove.
     */
    private final Events mEvents = new Events();
    /** The peer hung up: a ringing call's page closes too. */
    private final BroadcastReceiver mHungUp = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Ringing means one of the two incoming-call titles; once answered the title becomes
            // talking, this receiver stops closing the page, and onCallTermed takes over.
            boolean ringing = mTitleRes == R.string.video_callee_video || mTitleRes == R.string.video_callee_voice;
            // Only a hang-up from this page's own peer counts; the broadcast's uid is read under
            // the same key as the page url's.
            if (ringing && intent.getStringExtra(VideoComponent.KEY_UID).equals(mPeerUid)) {
                finish();
            }
        }
    };
    private IMultimediaManager mMedia;
    private TextView mTitle;
    private TextView mMembers;
    private Button mAnswer;
    private Button mDecline;
    private String mPeerUid;
    private String mPeerName;
    private String mSubject;
    /** The title's string, formatted with the peer's name and the subject. */
    private int mTitleRes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_callee);
        mTitle = findViewById(R.id.video_callee_title);
        mMembers = findViewById(R.id.video_callee_members);
        mAnswer = findViewById(R.id.video_callee_answer);
        mDecline = findViewById(R.id.video_callee_decline);
        Uri url = getIntent().getData();
        // The page name is the url's last path segment, as CalleeEvent.cmp appends it; any missing
        // query parameter reads as null.
        String page = url.getLastPathSegment();
        mPeerUid = url.getQueryParameter(VideoComponent.KEY_UID);
        // Until the name lookup answers, the title shows the raw uid.
        mPeerName = mPeerUid;
        mSubject = url.getQueryParameter(CalleeEvent.KEY_CNF_NAME);
        try {
            // If the multimedia manager can't be had, the page closes before any listener is
            // added; onDestroy's null check on mMedia covers this case.
            mMedia = VideoCompHelp.getMultimediaManager(this);
        } catch (Throwable e) {
            DebugUtils.loges(TAG, e);
            finish();
            return;
        }
        // Added before the outgoing call below is placed, so its progress events reach this page.
        mMedia.getmTelCallManager().addTelCallListener(mEvents);
        mMedia.getmConfManager().addConfListener(mEvents);
        LocalBroadcastManager.getInstance(this).registerReceiver(mHungUp, new IntentFilter(TelecomLink.ACTION_PEER_HUNG_UP));
        if (mPeerUid != null) {
            // The resolved name replaces the uid and the title is redrawn; a failed lookup is
            // ignored and the uid stays shown.
            mSubscriptions.add(NameCache.instance.getUserNameObservable(mPeerUid).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(name -> {
                        mPeerName = name;
                        show();
                    }, throwable -> { }));
        }
        TelecomLink link = _SyncDocManager.instance.getTelecomLink();
        if (AppMenuBody.VIDEO_CALL.equals(page) || AppMenuBody.VOICE_CALL.equals(page)) {
            // The link is given 2 for a video_call page and 1 for voice_call; if it refuses, the
            // page closes without showing anything.
            if (!link.call(mPeerUid, AppMenuBody.VIDEO_CALL.equals(page) ? 2 : 1)) {
                finish();
                return;
            }
            showCall(R.string.video_calling);
        } else if (AppMenuBody.CONFERENCE.equals(page)) {
            // A gid parameter names a group chat; without one, the peer uid, if any, selects the
            // one-to-one chat.
            showConference(startConference(url.getQueryParameter(VideoComponent.KEY_GID)));
        } else if (ConferenceCalleeEvent.PAGE.equals(page)) {
            mTitleRes = R.string.video_callee_invite;
            // Nothing is joined until answer is pressed; a null result from joinConference closes
            // the page through showConference.
            mAnswer.setOnClickListener(v -> showConference(VideoCompHelp.joinConference(
                    url.getQueryParameter(CalleeEvent.KEY_SESSION_ID),
                    url.getQueryParameter(VideoComponent.KEY_CONFERENCEID), mSubject)));
            mDecline.setOnClickListener(v -> finish());
        } else {
            // Any other page name is taken as an incoming call: video_callee gets the video title,
            // every other name the voice one.
            mTitleRes = VideoCalleeEvent.PAGE.equals(page) ? R.string.video_callee_video : R.string.video_callee_voice;
            mAnswer.setOnClickListener(v -> {
                // On success the page switches to the talking state; if the link refuses, it just
                // closes.
                if (link.answer(mPeerUid)) {
                    showCall(R.string.video_talking);
                } else {
                    finish();
                }
            });
            mDecline.setOnClickListener(v -> {
                link.hangUp(mPeerUid);
                finish();
            });
        }
        show();
    }

    /**
     * The conference of the chat (a group, or the one-to-one chat with the peer) with its members
     * invited; with no chat, the current one or a new one of the user alone. Null when it can't be joined.
     */
    private Conference startConference(String gid) {
        Conference current = _SyncDocManager.instance.getConferenceManager().getCurConference();
        // Reuse only when the url named neither a group nor a peer and the media manager is in a
        // conference; the current one is then returned without inviting anyone.
        if (gid == null && mPeerUid == null && current != null && mMedia.getmConfManager().isInConference()) {
            return current;
        }
        // The group id wins over the peer uid; with neither, chat is null and the conference
        // starts for the user alone, with no conversation id.
        Conversation chat = gid != null ? _IMManager.instance.getConversation(gid)
                : mPeerUid != null ? _IMManager.instance.getP2PConversation(mPeerUid) : null;
        String subject = getString(R.string.video_conference_of, UCManager.getInstance().getCurrentUser().getUser().getNickName());
        Conference conference = VideoCompHelp.startConference(chat == null ? null : chat.getConversationId(), subject);
        // Invitations go out only when a conference was started and there is a chat to send them
        // into; mPeerUid is passed as is and may be null.
        if (conference != null && chat != null) {
            _SyncDocManager.instance.getConferenceLink().invite(chat, mPeerUid, conference);
        }
        return conference;
    }

    /**
     * titleRes is video_calling for an outgoing call or video_talking once answered, the two
     * values inCall() recognises.
     */
    private void showCall(int titleRes) {
        mTitleRes = titleRes;
        mAnswer.setVisibility(View.GONE);
        mDecline.setText(R.string.video_hang_up);
        // Hanging up only asks the link to end the call; the page closes later, when onCallTermed
        // arrives while inCall() holds.
        mDecline.setOnClickListener(v -> _SyncDocManager.instance.getTelecomLink().hangUp(mPeerUid));
        show();
    }

    private void showConference(Conference conference) {
        if (conference == null) {
            finish();
            return;
        }
        // The conference's own subject replaces any cnfName taken from the url.
        mSubject = conference.getSubject();
        mTitleRes = R.string.video_conference;
        mAnswer.setVisibility(View.GONE);
        mDecline.setText(R.string.video_leave);
        mDecline.setOnClickListener(v -> {
            // A failure to leave is logged, and the page closes either way.
            try {
                VideoCompHelp.leaveConference();
            } catch (Throwable e) {
                DebugUtils.loges(TAG, e);
            }
            finish();
        });
        show();
    }

    private boolean inCall() {
        return mTitleRes == R.string.video_calling || mTitleRes == R.string.video_talking;
    }

    private void show() {
        // The peer name and the subject are passed as the first and second format arguments to
        // every title.
        mTitle.setText(getString(mTitleRes, mPeerName, mSubject));
        if (mTitleRes != R.string.video_conference) {
            return;
        }
        List<String> uids = new ArrayList<>();
        // Iterates over a snapshot of the participant list.
        for (ParticipantModel member : new ArrayList<>(mMedia.getmConfManager().getPartList())) {
            uids.add(member.getUserUri());
        }
        // Names are looked up one at a time in order, and a failed lookup falls back to the uid.
        // For example, uids 1001 and 1002 where only the first resolves give "<name>, 1002". Each
        // conference redraw adds another subscription.
        mSubscriptions.add(Observable.from(uids)
                .concatMap(uid -> NameCache.instance.getUserNameObservable(uid).onErrorReturn(e -> uid))
                .toList().observeOn(AndroidSchedulers.mainThread())
                .subscribe(names -> mMembers.setText(getString(R.string.video_members, TextUtils.join(", ", names)))));
    }

    @Override
    protected void onDestroy() {
        mSubscriptions.unsubscribe();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mHungUp);
        // mMedia is null when onCreate returned before adding the listeners.
        if (mMedia != null) {
            mMedia.getmTelCallManager().removeTelCallListener(mEvents);
            mMedia.getmConfManager().removeConfListener(mEvents);
        }
        super.onDestroy();
    }

    /** The call's and the conference's events, shown on the page. */
    private class Events implements ITelCallEvent, IConfEvent {
        @Override
        public void onCallTalking(int peerUid) {
            runOnUiThread(() -> {
                // Only an outgoing call moves to talking, or an answered one stays there; ringing,
                // invite and conference pages ignore the event.
                if (inCall()) {
                    mTitleRes = R.string.video_talking;
                    show();
                }
            });
        }

        @Override
        public void onCallTermed(boolean didTerm) {
            runOnUiThread(() -> {
                // Closes only pages that are in a call; a ringing page is closed by the hang-up
                // broadcast instead.
                if (inCall()) {
                    finish();
                }
            });
        }

        @Override
        public void onPartpJoinedEvent(ParticipantModel p) {
            // A join or leave redraws the page, which on a conference page fetches the member
            // names again.
            runOnUiThread(CalleeActivity.this::show);
        }

        @Override
        public void onPartpLeaveEvent(ParticipantModel p) {
            runOnUiThread(CalleeActivity.this::show);
        }

        /**
         * The remaining events do not change this page.
         */
        @Override
        public void onCallOutgoing(String channelId) {
        }

        @Override
        public void onCallIncoming(String channelId, boolean isVideo, Object extra) {
        }

        @Override
        public void onPeerMuteVideo(String peerUid, boolean muted) {
        }

        @Override
        public void onNetLossMustBeExit() {
        }

        @Override
        public void onConfModeChangedEvent(int confMode) {
        }

        @Override
        public void onPartpStatusChangedEvent(ParticipantModel p) {
        }

        @Override
        public void onLeaveConfEvent(String cause) {
        }

        @Override
        public void onPartpInviteEvent(int statusCode) {
        }

        @Override
        public void onPartpMuteVideoEvent(ParticipantModel p, boolean enable) {
        }

        @Override
        public void onFirstRemoteVideoDecoded(ParticipantModel participantModel) {
        }
    }
}
