/*
 * Drives the app's call, conference-invite and sync-doc signalling end to end under Robolectric.
 * The app's user 7001 is signed in through StandIns, and a Phone for user 7002 sends JSON commands
 * and awaits the ones the app sends back. Before each test the servers start and camera and
 * microphone permissions are granted; afterwards the user signs out and the servers stop. Incoming
 * calls and invites open a CalleeActivity, which startedPage() builds from its launch intent.
 */
package com.nd.android.syncdoc.sdk;

import static com.nd.video.Phone.await;
import static com.nd.video.Phone.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.nd.android.syncdoc.sdk.msgbean.StartSyncDocReq;
import com.nd.android.syncdoc.sdk.observer.ISyncDocObserver;
import com.nd.android.video.sdk.manager.ITelCallManager;
import com.nd.app.factory.wuxintong1.R;
import com.nd.app.factory.wuxintong1.StandIns;
import com.nd.video.Phone;
import com.nd.video.VideoCompHelp;
import com.nd.video.gopage.imp.CalleeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Call, invite and sync-doc signalling as the app runs it from its start on the IM server
 * stand-in: Ann uses the app, Bob's phone calls and invites her and answers her.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncDocSignallingTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> seen = new CopyOnWriteArrayList<>();
    /**
     * The list is copy-on-write so observer callbacks can add to it while the test thread reads
     * it.
     */
    private final ISyncDocObserver observer = (cmd, msg) -> seen.add(cmd);
    private StandIns servers;

    @Before
    public void start() throws Exception {
        servers = StandIns.start();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void stop() throws Exception {
        servers.signOut();
        servers.stop();
    }

    /** The page the app opened. */
    private Activity startedPage() throws InterruptedException {
        // A one-element array lets the lambda keep the intent it found. await polls until
        // Robolectric reports a started activity, then setup() takes the page through create,
        // start and resume.
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        return Robolectric.buildActivity(CalleeActivity.class, started[0]).setup().get();
    }

    @Test
    public void incomingCallRingsAndTheAnsweredPageStaysUntilEitherSideHangsUp() throws Throwable {
        Phone bob = new Phone(StandIns.BOB);
        servers.signInToIM(StandIns.ANN);
        // Round 0 has the peer leave the channel after the answer, round 1 delivers a stale
        // hang-up and then declines locally, and round 2 cancels before the answer.
        for (int i = 0; i < 3; i++) {
            // Round i uses channel call-i, and its hang-up is made by renaming the command, so
            // round 0's hang-up reads {"cmd":"p2p_call_hangup",...,"channel":"call-0"}.
            String call = "{\"cmd\":\"p2p_call\",\"src_uid\":\"7002\",\"dst_uid\":\"7001\",\"type\":2,\"channel\":\"call-" + i + "\"}";
            bob.call().init(true, null);
            bob.call().call("7001", "Bob", "Ann", true, "call-" + i);
            bob.send("7001", call);
            Activity page = startedPage();
            await(() -> text(page, R.id.video_callee_title).equals("Bob is calling you (video)"));
            if (i == 2) {
                // Bob gives up before Ann answers: the ringing page closes
                bob.call().didTerm();
                bob.send("7001", call.replace("p2p_call", "p2p_call_hangup"));
                await(page::isFinishing);
                continue;
            }
            page.findViewById(R.id.video_callee_answer).performClick();
            // The answer click must reach the caller as p2p_call_answer; only after that does the
            // test wait for the in-call title and the peer talking.
            bob.await("p2p_call_answer");
            await(() -> text(page, R.id.video_callee_title).equals("In call with Bob") && bob.call().isTalking());
            if (i == 0) {
                // Bob leaves the channel before his hang-up reaches Ann: she leaves it too
                bob.call().didTerm();
                await(page::isFinishing);
                bob.send("7001", call.replace("p2p_call", "p2p_call_hangup"));
            } else {
                // the earlier call's hang-up, delivered again, leaves this one talking
                bob.send("7001", call.replace("call-1", "call-0").replace("p2p_call", "p2p_call_hangup"));
                // The pause gives the stale hang-up time to be handled before the decline click;
                // had it ended this call, the page would already be finishing.
                Thread.sleep(500);
                // While talking, the decline button hangs up: the peer must receive
                // p2p_call_hangup, the page must finish and the peer must stop calling.
                page.findViewById(R.id.video_callee_decline).performClick();
                bob.await("p2p_call_hangup");
                await(() -> page.isFinishing() && !bob.call().isCalling());
            }
        }
        bob.stop();
    }

    @Test
    public void inviteJoinsTheConferenceWhereSyncDocAndAMemberCallWork() throws Throwable {
        Phone bob = new Phone(StandIns.BOB);
        servers.signInToIM(StandIns.ANN);
        // The peer joins conference 4242 before sending the invite, so after the answer the member
        // list must show both users.
        bob.media.getmConfManager().joinConf("7002", "4242", status -> { });
        bob.send(StandIns.GROUP, "{\"cmd\":\"cnf_invite\",\"from_uid\":\"7002\",\"from_name\":\"Bob\",\"cnf_id\":4242,"
                + "\"cnf_name\":\"Weekly\",\"session_id\":\"g1\"}");
        Activity page = startedPage();
        await(() -> text(page, R.id.video_callee_title).equals("Bob invites you to the conference Weekly"));
        page.findViewById(R.id.video_callee_answer).performClick();
        await(() -> text(page, R.id.video_callee_members).equals("Members: Ann, Bob"));

        // a document: Ann starts it, Bob accepts and turns a page; Ann's own messages come back
        // to her but not to her observer
        _SyncDocManager.instance.addSyncDocObserver(observer);
        StartSyncDocReq req = new StartSyncDocReq();
        req.sid = "s-1";
        // After the request and the join, the peer must receive start_sync_doc_req with from set
        // to 7001.
        _SyncDocManager.instance.requestSyncDoc(req);
        _SyncDocManager.instance.joinSyncDoc(req);
        assertEquals("7001", bob.await("start_sync_doc_req").getString("from"));
        bob.send(StandIns.GROUP, "{\"cmd\":\"accept_sync_doc_ntf\",\"from\":\"7002\",\"sid\":\"s-1\"}");
        bob.send(StandIns.GROUP, "{\"cmd\":\"page_sync_req\",\"from\":\"7002\",\"page\":3,\"sid\":\"s-1\"}");
        await(() -> seen.size() == 2);
        _SyncDocManager.instance.syncSyncDoc(4);
        assertEquals(4, bob.await("page_sync_req").getInt("page"));
        _SyncDocManager.instance.exitSyncDoc();
        // Copying the entries into a TreeMap orders them by key, so the string comparison does not
        // depend on iteration order; after exit, 7001 must show 0 and 7002 must show 1.
        await(() -> {
            Map<Object, Object> status = new TreeMap<>();
            _SyncDocManager.instance.getAllUserStatus().forEachRemaining(e -> status.put(((Map.Entry<?, ?>) e).getKey(), ((Map.Entry<?, ?>) e).getValue()));
            return status.toString().equals("{7001=0, 7002=1}");
        });
        assertEquals(Arrays.asList("accept_sync_doc_ntf", "page_sync_req"), seen);
        _SyncDocManager.instance.removeSyncDocObserver(observer);

        // Ann calls Bob from the conference: her own notice starts her end, Bob's phone answers
        _SyncDocManager.instance.sendCnfMenberCallNtf("7001", "7002", "1");
        bob.await("cnf_member_call_ntf");
        bob.media.getmConfManager().leaveConf();
        // The peer answers on channel member-call-7001-7002, so the app's end must join that
        // channel for both sides to reach talking.
        bob.call().init(false, null);
        bob.call().answer(false, "7001", "member-call-7001-7002");
        ITelCallManager ann = VideoCompHelp.getMultimediaManager(app).getmTelCallManager();
        await(() -> ann.isTalking() && bob.call().isTalking());
        ann.didTerm();
        await(() -> !bob.call().isCalling());
        bob.stop();
    }

    @Test
    public void logoutClearsTheConferenceTheLinksAndTheCachedMessages() throws Exception {
        servers.signIn(StandIns.ANN);
        VideoCompHelp.joinConference(StandIns.GROUP, "4243", "Weekly");
        StartSyncDocReq req = new StartSyncDocReq();
        req.sid = "s-2";
        _SyncDocManager.instance.joinSyncDoc(req);
        // This observer records whole messages rather than commands, so the final check can tell
        // the cached page 2 message from the later page 4 one.
        _SyncDocManager.instance.addSyncDocObserver((cmd, msg) -> seen.add(msg));
        _SyncDocManager.instance.cacheSyncDocMsg();
        _SyncDocManager.instance.onReceiveMsg("{\"cmd\":\"page_sync_req\",\"page\":2}");
        servers.signOut();

        assertNull(_SyncDocManager.instance.getSyncDocLink().getCurrentUid());
        assertNull(_SyncDocManager.instance.getAllUserStatus());
        assertNull(_SyncDocManager.instance.getConferenceManager().getCurConference());
        // a later message is dispatched at once, the cached one is gone
        _SyncDocManager.instance.processCacheSyncDocMsg();
        _SyncDocManager.instance.onReceiveMsg("{\"cmd\":\"page_sync_req\",\"from\":\"7002\",\"page\":4}");
        await(() -> !seen.isEmpty());
        // The short sleep gives a late dispatch of the cached message a chance to show up before
        // the list must hold only the page 4 message.
        Thread.sleep(100);
        assertEquals(Arrays.asList("{\"cmd\":\"page_sync_req\",\"from\":\"7002\",\"page\":4}"), seen);
    }
}
