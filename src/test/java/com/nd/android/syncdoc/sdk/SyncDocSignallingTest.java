package com.nd.android.syncdoc.sdk;

import static com.nd.android.video.agora.manager.impl.AgoraAdapterTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.nd.android.syncdoc.sdk.msgbean.AddOrDelFilesNotify;
import com.nd.android.syncdoc.sdk.msgbean.StartSyncDocReq;
import com.nd.android.syncdoc.sdk.observer.ISyncDocObserver;
import com.nd.android.video.agora.manager.impl.AgoraMultimediaManager;
import com.nd.android.video.sdk.manager.IConfManager;
import com.nd.android.video.sdk.manager.ITelCallManager;
import com.nd.app.factory.wuxintong1.R;
import com.nd.conference.bean.Conference;
import com.nd.sdp.im.imcore.IMCore;
import com.nd.sdp.im.imcore.callback.callBackManager.SendResultListenerSet;
import com.nd.sdp.im.imcore.callback.callBackManager.StatusChangedListenerSet;
import com.nd.sdp.im.imcore.message.ISendMessage;
import com.nd.sdp.im.server.IMServer;
import com.nd.sdp.im.transportlayer.TransportLayerService;
import com.nd.sdp.im.transportlayer.enumConst.IMConnectionLayerStatus;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.standin.RbacServer;
import com.nd.standin.UcServer;
import com.nd.video.VideoCompHelp;
import com.nd.video.gopage.imp.CalleeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.MessageFactory;

/**
 * Sync-doc, call and invite signalling as the app runs it, on the IM server stand-in. One process
 * holds one app: Ann (5001) uses it and signs out, then Bob (5002) signs in on it and gets what the
 * server kept for him.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncDocSignallingTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final RbacServer rbac = new RbacServer();
    private final List<String> sent = new CopyOnWriteArrayList<>();
    private volatile IMConnectionLayerStatus status;
    private final StatusChangedListenerSet.Listener statusListener = s -> status = s;
    private final SendResultListenerSet.Listener sendListener = new SendResultListenerSet.Listener() {
        @Override
        public void onSuccess(ISendMessage message, long msgId, long msgTime) {
            sent.add(((ISDPMessage) message).getRawMessage());
        }

        @Override
        public void onFail(ISendMessage message) {
        }

        @Override
        public void onForbidden(ISendMessage message) {
        }
    };
    private IMServer server;

    @Before
    public void setUp() throws Exception {
        // the links outlive this test's app in the test JVM: this app's start builds them anew
        for (String link : new String[]{"syncDocLink", "telecomLink", "conferenceLink"}) {
            Field field = _SyncDocManager.class.getDeclaredField(link);
            field.setAccessible(true);
            field.set(_SyncDocManager.instance, null);
        }
        server = new IMServer();
        server.createConversation("g7", 2, false, 5001, 5002);
        app.getSharedPreferences("im_transport_common", Context.MODE_PRIVATE).edit()
                .putString(TransportLayerService.SERVER_ADDRESS_KEY, server.getAddress()).commit();
        app.getSharedPreferences("servers", Context.MODE_PRIVATE).edit().putString("rbac", rbac.start()).commit();
        UcServer.register(5001, "Ann", "13800000001");
        UcServer.register(5002, "Bob", "13800000002");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        IMCore.instance.getCallbackService().getStatusChangedListenerSet().addListener(statusListener);
        IMCore.instance.getCallbackService().getSendResultListenerSet().addListener(sendListener);
    }

    @After
    public void tearDown() throws Exception {
        signOut(UcServer.signedIn() == null ? 0 : UcServer.signedIn().uid);
        rbac.stop();
        server.close();
    }

    private void signIn(long uid) throws InterruptedException {
        status = null;
        UcServer.signIn(uid);
        AppFactory.instance().loginEvent(uid(uid));
        await(() -> status == IMConnectionLayerStatus.CONNECTED
                && String.valueOf(uid).equals(_SyncDocManager.instance.getSyncDocLink().getCurrentUid()));
    }

    private void signOut(long uid) {
        AppFactory.instance().logOutEvent(uid(uid));
        UcServer.signOut();
    }

    private static MapScriptable<String, Object> uid(long uid) {
        MapScriptable<String, Object> param = new MapScriptable<>();
        param.put("uid", String.valueOf(uid));
        return param;
    }

    /** Waits until the server took a message with this text. */
    private void awaitSent(String part) throws InterruptedException {
        await(() -> sent.stream().anyMatch(m -> m.contains(part)));
    }

    /** Ann's part where her pages are not in this program: her IM sends the message to Bob. */
    private void annSendsToBob(String json) throws Exception {
        _IMManager.instance.getP2PConversation("5002").sendMessage(MessageFactory.createTextMessage(json).create());
        awaitSent(json);
    }

    /** The conference page's part (not in this program): the user is in conference g7 and joins its sync-doc. */
    private static void enterConferenceAndJoinSyncDoc() {
        _SyncDocManager.instance.getConferenceManager().setCurConference(new Conference("g7"));
        StartSyncDocReq req = new StartSyncDocReq();
        req.sid = "s-1";
        req.dentryId = "d-1";
        _SyncDocManager.instance.joinSyncDoc(req);
    }

    private Intent startedPage() throws InterruptedException {
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void callFromAnnOpensBobsCalleePageAndAnsweringConnectsBoth() throws Throwable {
        rbac.grant(5002, "video_call");
        // Ann's phone calls on a channel and tells Bob
        AgoraMultimediaManager ann = new AgoraMultimediaManager();
        ann.initSDK(app);
        ann.login("5001", "");
        ITelCallManager annCall = ann.getmTelCallManager();
        annCall.init(true, null);
        annCall.call("5002", "Ann", "Bob", true, "call-5001-5002");
        signIn(5001);
        annSendsToBob("{\"cmd\":\"p2p_call\",\"src_uid\":\"5001\",\"dst_uid\":\"5002\",\"type\":2,\"channel\":\"call-5001-5002\"}");
        signOut(5001);

        signIn(5002);
        Intent page = startedPage();
        assertEquals("video_callee", page.getStringExtra("page"));
        assertEquals("5001", page.getStringExtra("peerUid"));
        Robolectric.buildActivity(CalleeActivity.class, page).setup().get()
                .findViewById(R.id.video_callee_answer).performClick();
        ITelCallManager bobCall = VideoCompHelp.getMultimediaManager(app).getmTelCallManager();
        await(() -> annCall.isTalking() && bobCall.isTalking());
        awaitSent("p2p_call_answer");
        annCall.term();
    }

    @Test
    public void inviteOpensTheInvitePageAndAnsweringJoinsTheConference() throws Throwable {
        rbac.grant(5002, "conference");
        signIn(5001);
        annSendsToBob("{\"cmd\":\"cnf_invite\",\"from_uid\":\"5001\",\"from_name\":\"Ann\",\"to_uid\":\"5002\","
                + "\"cnf_id\":7,\"cnf_name\":\"Weekly\",\"session_id\":\"s-1\"}");
        signOut(5001);

        signIn(5002);
        Intent page = startedPage();
        assertEquals("conference_callee", page.getStringExtra("page"));
        assertEquals("Weekly", page.getStringExtra("cnfName"));
        Robolectric.buildActivity(CalleeActivity.class, page).setup().get()
                .findViewById(R.id.video_callee_answer).performClick();
        IConfManager bobConf = VideoCompHelp.getMultimediaManager(app).getmConfManager();
        await(bobConf::isInConference);
        bobConf.leaveConf();
    }

    @Test
    public void presentersPageChangeReachesTheOtherMembersObserver() throws Exception {
        signIn(5001);
        enterConferenceAndJoinSyncDoc();
        _SyncDocManager.instance.syncSyncDoc(3);
        awaitSent("page_sync_req");
        signOut(5001);

        List<String> seen = new CopyOnWriteArrayList<>();
        ISyncDocObserver observer = (cmd, msg) -> seen.add(cmd + " " + msg);
        _SyncDocManager.instance.addSyncDocObserver(observer);
        signIn(5002);
        await(() -> !seen.isEmpty());
        _SyncDocManager.instance.removeSyncDocObserver(observer);
        assertEquals("page_sync_req {\"cmd\":\"page_sync_req\",\"from\":\"5001\",\"page\":3,\"dentryId\":\"d-1\",\"sid\":\"s-1\"}",
                seen.get(0));
    }

    @Test
    public void addedFilesFireTheFileListBroadcast() throws Exception {
        signIn(5001);
        _SyncDocManager.instance.getConferenceManager().setCurConference(new Conference("g7"));
        AddOrDelFilesNotify files = new AddOrDelFilesNotify();
        files.added = Arrays.asList("d-2");
        _SyncDocManager.instance.sendAddOrDelFilesNtf(files);
        awaitSent("d-2");
        signOut(5001);

        signIn(5002);
        Intent[] broadcast = new Intent[1];
        await(() -> (broadcast[0] = shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> "CHAT_FILE_LIST_ACTION".equals(i.getAction())).findFirst().orElse(null)) != null);
        assertEquals(100, broadcast[0].getIntExtra("KEY_COMMAND", 0));
    }

    @Test
    public void logoutClearsTheLinksAndTheCachedMessages() throws Exception {
        signIn(5002);
        enterConferenceAndJoinSyncDoc();
        List<String> seen = new CopyOnWriteArrayList<>();
        ISyncDocObserver observer = (cmd, msg) -> seen.add(msg);
        _SyncDocManager.instance.addSyncDocObserver(observer);
        _SyncDocManager.instance.cacheSyncDocMsg();
        _SyncDocManager.instance.onReceiveMsg("{\"cmd\":\"page_sync_req\",\"page\":2}");
        signOut(5002);

        assertNull(_SyncDocManager.instance.getSyncDocLink().getCurrentUid());
        assertNull(_SyncDocManager.instance.getSyncDocLink().getLinkParameter());
        assertNull(_SyncDocManager.instance.getConferenceManager().getCurConference());
        // a later message is dispatched at once, the cached one is gone
        _SyncDocManager.instance.processCacheSyncDocMsg();
        _SyncDocManager.instance.onReceiveMsg("{\"cmd\":\"page_sync_req\",\"page\":4}");
        await(() -> !seen.isEmpty());
        Thread.sleep(100);
        _SyncDocManager.instance.removeSyncDocObserver(observer);
        assertEquals(Arrays.asList("{\"cmd\":\"page_sync_req\",\"page\":4}"), seen);
    }
}
