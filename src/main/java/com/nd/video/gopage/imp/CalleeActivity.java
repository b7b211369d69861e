package com.nd.video.gopage.imp;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.mars.smartbaseutils.uc.NameCache;
import com.nd.app.factory.wuxintong1.R;
import com.nd.video.VideoComponent;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Who is calling (voice or video) or inviting to a conference, with answer and decline buttons.
 * Decline closes the page; answering needs the call/invite signalling of the sync-doc links.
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
        findViewById(R.id.video_callee_decline).setOnClickListener(v -> finish());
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
