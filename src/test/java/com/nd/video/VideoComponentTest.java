package com.nd.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.nd.android.video.agora.manager.impl.AgoraAdapterTest.await;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.nd.android.syncdoc.sdk._SyncDocManager;
import com.nd.android.video.agora.manager.impl.AgoraMultimediaManager;
import com.nd.android.video.sdk.manager.ITelCallManager;
import com.nd.app.factory.wuxintong1.R;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.IKvDataProvider;
import com.nd.smartcan.appfactory.component.KvDataProviderRegistry;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.standin.ConferenceServer;
import com.nd.standin.RbacServer;
import com.nd.standin.UcServer;
import com.nd.support.permission23.PermissionCheckActivity;
import com.nd.video.gopage.imp.AudioCalleeEvent;
import com.nd.video.gopage.imp.CalleeActivity;
import com.nd.video.gopage.imp.ConferenceCalleeEvent;
import com.nd.video.gopage.imp.VideoCalleeEvent;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;


/**
 * The video-conference component as the app runs it: created by AppFactory at the start, with
 * the user-centre, RBAC and conference server stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoComponentTest {
    private static final String CMP = "com.nd.social.videoconference";
    private final Application app = RuntimeEnvironment.getApplication();
    private final RbacServer rbac = new RbacServer();
    private final ConferenceServer conference = new ConferenceServer();

    @Before
    public void signIn() throws Exception {
        app.getSharedPreferences("servers", Context.MODE_PRIVATE).edit()
                .putString("rbac", rbac.start()).putString("conference", conference.start()).commit();
        UcServer.register(5001, "Ann", "13800000001");
        UcServer.register(5002, "Bob", "13800000002");
        UcServer.signIn(5001);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void signOut() {
        UcServer.signOut();
        rbac.stop();
        conference.stop();
    }

    private static MapScriptable<String, Object> uid(String uid) {
        MapScriptable<String, Object> param = new MapScriptable<>();
        param.put("uid", uid);
        return param;
    }

    @Test
    public void loginBindsTheUserAndFetchesThePhoneLogoutTearsDown() throws Throwable {
        AppFactory.instance().loginEvent(uid("5001"));
        await(() -> "5001".equals(_SyncDocManager.instance.getSyncDocLink().getCurrentUid())
                && "13800000001".equals(app.getSharedPreferences("conf_account", 0).getString("tel_5001", null)));

        // a member call in progress with Bob's device
        AgoraMultimediaManager bob = new AgoraMultimediaManager();
        bob.initSDK(app);
        bob.login("5002", "");
        ITelCallManager bobCall = bob.getmTelCallManager();
        bobCall.init(false, null);
        VideoCompHelp.callWithoutUI("5002", "Ann", "Bob", false, "5001");
        bobCall.answer(false, "5001", "member-call-5001-5002");
        await(bobCall::isTalking);

        AppFactory.instance().logOutEvent(uid("5001"));
        await(() -> !bobCall.isCalling());
        assertNull(_SyncDocManager.instance.getSyncDocLink().getCurrentUid());
    }

    private Intent opened(String url) throws InterruptedException {
        int toasts = ShadowToast.shownToastCount();
        AppFactory.instance().goPage(app, url);
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null || ShadowToast.shownToastCount() > toasts);
        return started[0];
    }

    private String calleeTitle(Intent intent) throws InterruptedException {
        TextView title = Robolectric.buildActivity(CalleeActivity.class, intent).setup().get()
                .findViewById(R.id.video_callee_title);
        await(() -> !title.getText().toString().startsWith("5002"));
        return title.getText().toString();
    }

    @Test
    public void calleePagesOpenFromTheirCmpUrlAfterPermissionAndRbacChecks() throws Exception {
        rbac.grant(5001, "voice_call");
        rbac.grant(5001, "video_call");
        assertEquals("Bob is calling you (voice)", calleeTitle(opened(AudioCalleeEvent.getCmp("5002"))));
        assertEquals("Bob is calling you (video)", calleeTitle(opened(VideoCalleeEvent.getCmp("5002"))));

        String invite = ConferenceCalleeEvent.getCmp("5002", "Weekly sync", 7, "s-1");
        assertNull(opened(invite));
        assertEquals(app.getString(R.string.confile_no_permission), ShadowToast.getTextOfLatestToast());
        rbac.grant(5001, "conference");
        assertEquals("Bob invites you to the conference Weekly sync", calleeTitle(opened(invite)));

        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        assertEquals(PermissionCheckActivity.class.getName(), opened(invite).getComponent().getClassName());
    }

    @Test
    public void imStatusQueriesMediaRecordsAtMostOnceAMinuteAndRebroadcasts() throws Exception {
        conference.addRecord("{\"id\":\"r1\",\"conference_id\":7}");
        String result = "im_event_query_connect_status_result";
        AppFactory.instance().triggerEvent(app, result, new MapScriptable());
        await(() -> ShadowLog.getLogsForTag("AppFactory").stream()
                .anyMatch(log -> log.msg.equals("triggerEvent " + result + "_video_plugin")));

        AppFactory.instance().triggerEvent(app, result, new MapScriptable());
        assertEquals(1, conference.queries());
    }

    @Test
    public void menuProvidersAnswerTheImQueries() throws Exception {
        rbac.grant(5001, "conference");
        rbac.grant(5001, "video_call");
        rbac.grant(5001, "voice_call");
        IKvDataProvider chat = KvDataProviderRegistry.instance.get(CMP + ".provider_inject_im_input_menu");
        JSONArray p2p = new JSONArray(chat.getString("1"));
        assertEquals(3, p2p.length());
        assertEquals("Video call", p2p.getJSONObject(1).getString("title"));
        assertEquals("cmp://" + CMP + "/voice_call", p2p.getJSONObject(2).getString("page"));
        assertEquals("host_conf_chat_menu_bottom_icon_meeting", new JSONArray(chat.getString("2")).getJSONObject(0).getString("icon"));
        assertEquals("[]", chat.getString("3"));

        IKvDataProvider title = KvDataProviderRegistry.instance.get(CMP + ".provider_inject_im_title_menu");
        assertEquals("My conferences", new JSONArray(title.getString(null)).getJSONObject(0).getString("title"));
        assertFalse(title.getProviderFilter().isEmpty());
    }
}
