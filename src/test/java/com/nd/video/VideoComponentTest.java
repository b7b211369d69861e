/*
 * Runs the video conference component inside the app, with its servers started and camera and
 * microphone granted before each test. A page is opened by handing a url to AppFactory.goPage and
 * capturing either the started activity or a toast; that intent is then built into CalleeActivity.
 * Tests with a peer create Bob's Phone and play Bob's side, awaiting IM commands and answering
 * through his media and IM. Other tests check what sign-in binds, the chat-menu providers and the
 * throttled status-query rebroadcast, mostly through log and view text.
 */
package com.nd.video;

import static com.nd.video.Phone.await;
import static com.nd.video.Phone.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.nd.android.syncdoc.sdk._SyncDocManager;
import com.nd.android.syncdoc.sdk.msgbean.AddOrDelFilesNotify;
import com.nd.android.video.sdk.manager.IMultimediaManager;
import com.nd.app.factory.wuxintong1.R;
import com.nd.app.factory.wuxintong1.StandIns;
import com.nd.sdp.im.imcore.IMCore;
import com.nd.sdp.im.transportlayer.enumConst.IMConnectionLayerStatus;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.IKvDataProvider;
import com.nd.smartcan.appfactory.component.KvDataProviderRegistry;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.standin.UcServer;
import com.nd.support.permission23.PermissionCheckActivity;
import com.nd.video.gopage.imp.CalleeActivity;
import com.nd.video.gopage.imp.VideoCalleeEvent;

import org.json.JSONArray;
import org.json.JSONObject;
import java.util.function.LongSupplier;
import org.robolectric.shadows.ShadowLooper;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicBoolean;


/**
 * The video-conference component as the app runs it from its start, with Bob's phone where a
 * peer is needed.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoComponentTest {
    /**
     * Scheme and component prefix of the component's page urls; page names and query parameters
     * are appended to it.
     */
    static final String CMP = "cmp://com.nd.social.videoconference/";
    private final Application app = RuntimeEnvironment.getApplication();
    private StandIns servers;

    @Before
    public void start() throws Exception {
        servers = StandIns.start();
        // Granted here so pages pass the permission check by default; one test denies the camera
        // to reach the check activity.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void stop() throws Exception {
        servers.signOut();
        servers.stop();
    }

    /** What the url started, or null when a toast came instead. */
    static Intent open(String url) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // Counting toasts before the call lets the wait tell a new toast from older ones.
        int toasts = ShadowToast.shownToastCount();
        AppFactory.instance().goPage(app, url);
        Intent[] started = new Intent[1];
        // Waits until an activity start is recorded or the toast count rises. The start is stored
        // in the array so the lambda can hand it out.
        await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null || ShadowToast.shownToastCount() > toasts);
        return started[0];
    }

    /** The call or conference page the url opened. */
    static Activity page(String url) throws InterruptedException {
        // CalleeActivity serves both call and conference pages here, so every url's intent is
        // built into it.
        return Robolectric.buildActivity(CalleeActivity.class, open(url)).setup().get();
    }

    @Test
    public void loginBindsTheUserNetworkChangesReachItLogoutTearsDown() throws Throwable {
        servers.signInToIM(StandIns.ANN);
        // Signing in binds the sync-doc link to uid 7001 and stores the phone number under
        // tel_7001 in conf_account. Both are awaited rather than asserted at once.
        await(() -> "7001".equals(_SyncDocManager.instance.getSyncDocLink().getCurrentUid())
                && "13800000001".equals(app.getSharedPreferences("conf_account", 0).getString("tel_7001", null)));
        IMultimediaManager media = VideoCompHelp.getMultimediaManager(app);
        // A connectivity broadcast marked as having no connection must reach the component, which
        // logs the new state.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true));
        await(() -> ShadowLog.getLogsForTag("VideoComponent").stream()
                .anyMatch(log -> log.msg.equals("@onNetWorkChange is_network_connection:false")));

        // Right after sign-out the media SDK is no longer initialised and the sync-doc link has no
        // uid.
        servers.signOut();
        assertFalse(media.isSdkInit());
        assertNull(_SyncDocManager.instance.getSyncDocLink().getCurrentUid());
    }

    @Test
    public void pagesOpenAfterRbacAndPermissionChecks() throws Exception {
        // Dan is registered but not yet granted video_call, so the RBAC check refuses his call
        // page with a toast and no activity.
        UcServer.register(7004, "Dan", "13800000004");
        servers.signIn(7004);
        String callee = VideoCalleeEvent.getCmp("7002");
        assertNull(open(callee));
        assertEquals(app.getString(R.string.confile_no_permission), ShadowToast.getTextOfLatestToast());
        servers.rbac.grant(7004, "video_call");
        // After the grant the same url opens the callee page, whose title names Bob as the caller.
        Activity page = page(callee);
        await(() -> text(page, R.id.video_callee_title).equals("Bob is calling you (video)"));

        // With the camera denied, the url goes to the permission check activity instead.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        assertEquals(PermissionCheckActivity.class.getName(), open(callee).getComponent().getClassName());
    }

    @Test
    public void callsFromTheChatMenuRingThePeerTalkAndEndOnEitherSide() throws Throwable {
        Phone bob = new Phone(StandIns.BOB);
        servers.signInToIM(StandIns.ANN);
        // a link without its peer calls no one and closes; the next call rings
        assertTrue(page(CMP + "video_call").isFinishing());
        for (String page : new String[]{"video_call", "voice_call"}) {
            // Each pass calls Bob and waits for his IM to receive the ring. It reads the call type
            // from the ring, where 2 means video, and checks it against the page name.
            Activity call = page(CMP + page + "?peerUid=7002");
            JSONObject ring = bob.await("p2p_call");
            boolean video = ring.getInt("type") == 2;
            assertEquals(page.equals("video_call"), video);
            // Bob's media answers on the ring's channel, then his IM tells Ann, so her page
            // switches to the in-call title.
            bob.call().init(video, null);
            bob.call().answer(video, "7001", ring.getString("channel"));
            // The ring JSON is reused with only its cmd changed, so the answer keeps the ring's
            // channel and type.
            bob.send("7001", ring.put("cmd", "p2p_call_answer").toString());
            await(() -> text(call, R.id.video_callee_title).equals("In call with Bob"));
            if (video) {
                // Bob hangs up
                bob.send("7001", ring.put("cmd", "p2p_call_hangup").toString());
                bob.call().didTerm();
            } else {
                // For voice, Ann ends the call: the decline button sends a hangup that Bob must
                // receive, and Bob's media stops calling.
                call.findViewById(R.id.video_callee_decline).performClick();
                bob.await("p2p_call_hangup");
                await(() -> !bob.call().isCalling());
            }
            // Whichever side hung up, Ann's call page must finish.
            await(call::isFinishing);
        }
        // without IM no call starts
        AtomicBoolean lost = new AtomicBoolean();
        // compareAndSet(false, …) keeps the flag set once DISCONNECTED is seen.
        IMCore.instance.getCallbackService().getStatusChangedListenerSet()
                .addListener(status -> lost.compareAndSet(false, status == IMConnectionLayerStatus.DISCONNECTED));
        IMCore.instance.getConnectService().stopIM();
        await(lost::get);
        // With IM stopped, a call page with a peer closes at once, just like the link without a
        // peer.
        assertTrue(page(CMP + "video_call?peerUid=7002").isFinishing());
        bob.stop();
    }

    @Test
    public void conferenceFromAGroupChatInvitesItsMembers() throws Throwable {
        Phone bob = new Phone(StandIns.BOB);
        servers.signInToIM(StandIns.ANN);
        // Opened from the group's chat by its gid, the conference sends Bob an invite whose
        // session is that group.
        Activity page = page(CMP + "conference?gid=" + StandIns.GROUP);
        JSONObject invite = bob.await("cnf_invite");
        assertEquals(StandIns.GROUP, invite.getString("session_id"));
        // Bob joins with the invite's cnf_id, and Ann's page then shows her conference with both
        // members.
        bob.media.getmConfManager().joinConf("7002", String.valueOf(invite.getInt("cnf_id")), status -> { });
        await(() -> text(page, R.id.video_callee_title).equals("Conference Ann's conference")
                && text(page, R.id.video_callee_members).equals("Members: Ann, Bob"));
        // the conference's group carries its sync-doc messages; Ann's own invite opens nothing for her
        _SyncDocManager.instance.sendAddOrDelFilesNtf(new AddOrDelFilesNotify());
        // The notice reaches Bob marked as sent from 7001.
        assertEquals("7001", bob.await("add_or_del_files_ntf").getString("from"));
        assertNull(shadowOf(app).getNextStartedActivity());

        // "My conferences" (no chat) shows the current one
        assertEquals("Conference Ann's conference", text(page(CMP + "conference"), R.id.video_callee_title));
        // Declining leaves the conference: the current conference clears at once, and Bob's
        // participant list drops to him alone.
        page.findViewById(R.id.video_callee_decline).performClick();
        assertNull(_SyncDocManager.instance.getConferenceManager().getCurConference());
        await(() -> bob.media.getmConfManager().getPartList().size() == 1);
        bob.media.getmConfManager().leaveConf();
        bob.stop();
    }

    @Test
    public void imStatusQueriesMediaRecordsAtMostOnceAMinuteAndRebroadcasts() throws Exception {
        // One media record on the conference server, for the queries triggered below.
        servers.conference.addRecord("{\"id\":\"r1\",\"conference_id\":7}");
        String result = "im_event_query_connect_status_result";
        // Counts AppFactory log lines showing the event re-sent with a _video_plugin suffix.
        LongSupplier rebroadcasts = () -> ShadowLog.getLogsForTag("AppFactory").stream()
                .filter(log -> log.msg.equals("triggerEvent " + result + "_video_plugin")).count();
        AppFactory.instance().triggerEvent(app, result, new MapScriptable());
        await(() -> rebroadcasts.getAsLong() == 1);

        // A second trigger within the minute must not query or rebroadcast again. The sleep and
        // the looper idle give any such work a chance to show up before the count is read.
        AppFactory.instance().triggerEvent(app, result, new MapScriptable());
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertEquals(1L, rebroadcasts.getAsLong());
    }

    @Test
    public void menuProvidersAnswerTheImQueries() throws Exception {
        servers.signIn(StandIns.ANN);
        // The input-menu provider answers per key: three entries for "1", a meeting icon first for
        // "2", and an empty list for "3".
        IKvDataProvider chat = KvDataProviderRegistry.instance.get("com.nd.social.videoconference.provider_inject_im_input_menu");
        JSONArray p2p = new JSONArray(chat.getString("1"));
        assertEquals(3, p2p.length());
        assertEquals("Video call", p2p.getJSONObject(1).getString("title"));
        assertEquals(CMP + "voice_call", p2p.getJSONObject(2).getString("page"));
        assertEquals("host_conf_chat_menu_bottom_icon_meeting", new JSONArray(chat.getString("2")).getJSONObject(0).getString("icon"));
        assertEquals("[]", chat.getString("3"));

        // The title-menu provider takes a null key and offers "My conferences".
        IKvDataProvider title = KvDataProviderRegistry.instance.get("com.nd.social.videoconference.provider_inject_im_title_menu");
        assertEquals("My conferences", new JSONArray(title.getString(null)).getJSONObject(0).getString("title"));
    }
}
