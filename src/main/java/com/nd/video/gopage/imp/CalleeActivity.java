package com.nd.video.gopage.imp;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.mars.smartbaseutils.uc.NameCache;
import com.nd.android.syncdoc.sdk._SyncDocManager;
import com.nd.app.factory.wuxintong1.R;
import com.nd.video.VideoCompHelp;
import com.nd.video.VideoComponent;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Who is calling (voice or video) or inviting to a conference, with answer and decline buttons.
 * On a call page, answer and decline answer or hang up the call through the telecom link; on an
 * invite page, answer joins the conference. Both close the page.
 */
public class CalleeActivity extends Activity {
    static final String EXTRA_PAGE = "page";

    private Subscription mName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_callee);
        final String page = getIntent().getStringExtra(EXTRA_PAGE);
        final String peerUid = getIntent().getStringExtra(VideoComponent.KEY_UID);
        final String cnfName = getIntent().getStringExtra(CalleeEvent.KEY_CNF_NAME);
        final TextView title = findViewById(R.id.video_callee_title);
        showCaller(title, page, peerUid, cnfName);
        mName = NameCache.instance.getUserNameObservable(peerUid).observeOn(AndroidSchedulers.mainThread())
                .subscribe(name -> showCaller(title, page, name, cnfName), throwable -> { });
        if (ConferenceCalleeEvent.PAGE.equals(page)) {
            findViewById(R.id.video_callee_answer).setOnClickListener(v -> {
                VideoCompHelp.joinConference(getIntent().getStringExtra(VideoComponent.KEY_CONFERENCEID));
                finish();
            });
            findViewById(R.id.video_callee_decline).setOnClickListener(v -> finish());
            return;
        }
        findViewById(R.id.video_callee_answer).setOnClickListener(v -> {
            _SyncDocManager.instance.getTelecomLink().answer(peerUid);
            finish();
        });
        findViewById(R.id.video_callee_decline).setOnClickListener(v -> {
            _SyncDocManager.instance.getTelecomLink().hangUp(peerUid);
            finish();
        });
    }

    private void showCaller(TextView title, String page, String caller, String cnfName) {
        if (ConferenceCalleeEvent.PAGE.equals(page)) {
            title.setText(getString(R.string.video_callee_invite, caller, cnfName));
        } else if (VideoCalleeEvent.PAGE.equals(page)) {
            title.setText(getString(R.string.video_callee_video, caller));
        } else {
            title.setText(getString(R.string.video_callee_voice, caller));
        }
    }

    @Override
    protected void onDestroy() {
        mName.unsubscribe();
        super.onDestroy();
    }
}
