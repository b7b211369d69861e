package com.nd.im.module_tm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.nd.im.module_tm.appFactory.TimerServiceConfig;
import com.nd.im.module_tm.sdk.common.TaskProgress;
import com.nd.im.module_tm.sdk.common.TaskType;
import com.nd.im.module_tm.sdk.dao.DbManager;
import com.nd.im.module_tm.sdk.dao.entity.TmSessionEntity;
import com.nd.im.module_tm.sdk.dao.entity.TmTaskEntity;
import com.nd.im.module_tm.sdk.task.ScheduledTask;
import com.nd.im.module_tm.sdk.task.TaskData;
import com.nd.im.module_tm.sdk.upload.Uploader;
import com.nd.im.module_tm.sdk.util.FileUtils;
import com.nd.im.module_tm.sdk.video.FileMessage;
import com.nd.im.module_tm.sdk.video.MessageContent;
import com.nd.im.module_tm.sdk.video.Task;
import com.nd.im.module_tm.sdk.video.VideoTask;
import com.nd.sdp.im.imcore.IMCore;
import com.nd.sdp.im.imcore.connect.NotifyServiceBinder;
import com.nd.sdp.im.server.IMServer;
import com.nd.sdp.im.transportlayer.TransportLayerService;
import com.nd.sdp.im.transportlayer.Utils.TransportCommonSharedPrefUtils;
import com.nd.sdp.im.transportlayer.aidl.outstream.ICoreLayerNotificationOperator;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.standin.UcServer;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.businessInterface.IJsonMapCreator;
import com.nd.smartcan.appfactory.generate.G_app_announce;
import com.nd.smartcan.appfactory.generate.G_app_config;
import com.nd.smartcan.content.server.ContentServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.IMessageListener;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.IVideoMessage;
import nd.sdp.android.im.sdk.im.message.messageHeader.MessageHeader_Timer;
import nd.sdp.android.im.transmit_sdk.TransmitManager;
import nd.sdp.android.im.transmit_sdk.common.enumConst.TransmitStatus;
import nd.sdp.android.im.transmit_sdk.task.interfaces.data.IUploadTaskInfo;

/**
 * Timer messages with the content service and IM server stand-ins; the timer-message plugin's
 * screens (not in this program) are played by the test: it builds, uploads and sends tasks.
 */
@RunWith(RobolectricTestRunner.class)
public class TimerMessageTest {
    private Context app;
    private ContentServer contentServer;
    private File dir;

    @Before
    @SuppressWarnings("unchecked")
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Map<String, IJsonMapCreator> configs = new LinkedHashMap<>();
        configs.put(AppFactory.CONFIG, new G_app_config());
        configs.put(AppFactory.ANNOUNCE, () -> {
            Map<String, Object> announce = new G_app_announce().createMap();
            for (Object entry : (List<Object>) announce.get("native")) {
                Map<String, Object> component = (Map<String, Object>) ((Map<String, Object>) entry).get("component");
                if ("timermessageplugin".equals(component.get("name"))) {
                    ((Map<String, Object>) entry).put("service", Collections.singletonMap("TIMEINGMSG_SERVICE_NAME", "tm"));
                }
            }
            return announce;
        });
        AppFactory.instance().init(app, configs);
        contentServer = new ContentServer();
        app.getSharedPreferences(TransmitManager.PREFS_NAME, 0).edit()
                .putString(TransmitManager.SERVER_URL_KEY, contentServer.getUrl()).commit();
        DbManager.INSTANCE.getSessionDao().saveSession(new TmSessionEntity(UUID.randomUUID().toString(), "/timer"));
        dir = app.getCacheDir();
    }

    @After
    public void tearDown() {
        contentServer.close();
    }

    private File file(String name, String content) throws Exception {
        File file = new File(dir, name);
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    @Test
    public void taskValidatesAndCopies() {
        List<FileMessage> none = Collections.emptyList();
        for (Object[] bad : new Object[][]{{"", 1L}, {"5", 0L}}) {
            try {
                new TaskData((String) bad[0], (Long) bad[1], TaskType.VIDEO, none, new MessageContent());
                fail();
            } catch (IllegalArgumentException expected) {
            }
        }
        try {
            new TaskData("5", 1L, TaskType.VIDEO, none, null);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        TaskData task = new TaskData("5", 1000L, TaskType.VIDEO, none, new MessageContent());
        ScheduledTask copy = task.copy();
        copy.setSendTime(2000L);
        copy.setIsClock("1");
        assertEquals("5", copy.getConvId());
        assertEquals(1000L, task.getSendTime());
        assertEquals("1", task.getIsClock()); // the copy shares the entity
        assertEquals(0, new TaskData(new TmTaskEntity()).getNextFireTime());
    }

    @Test
    public void serviceNameComesFromTheServiceConfig() {
        assertEquals("tm", TimerServiceConfig.getServiceName());
        AppFactory.instance().init(app, Collections.<String, IJsonMapCreator>singletonMap(AppFactory.ANNOUNCE, new G_app_announce()));
        assertNull(TimerServiceConfig.getServiceName());
    }

    @Test
    public void videoTaskFromFilesIsUploadedAndSentToTheOtherMember() throws Exception {
        IMServer imServer = new IMServer();
        imServer.createConversation("100", 2, false, 1, 2);
        TransportCommonSharedPrefUtils.saveString(app, TransportLayerService.SERVER_ADDRESS_KEY, imServer.getAddress());
        BlockingQueue<ISDPMessage> received = new LinkedBlockingQueue<>();
        IMessageListener listener = received::add;
        _IMManager.instance.addMessageListener(listener);
        UcServer.register(2, "b", "");
        UcServer.signIn(2, UcServer.TOKEN_LIFE_MILLIS);
        TransportLayerService other = new TransportLayerService(app, ICoreLayerNotificationOperator.Stub.asInterface(new NotifyServiceBinder()));
        other.start(2, UCManager.getInstance().getCurrentUser().getAccessToken());
        UcServer.register(1, "a", "");
        UcServer.signIn(1, UcServer.TOKEN_LIFE_MILLIS);
        IMCore.instance.getConnectService().startIM();
        try {
            File video = file("clip.mp4", "video bytes");
            File thumb = file("clip.jpg", "thumb bytes");
            VideoTask.Builder builder = new VideoTask.Builder();
            builder.setThumbPath(thumb.getPath());
            builder.setPath(video.getPath());
            Task task = builder.buildTask();

            VideoTask uploaded = (VideoTask) task.upload().toBlocking().single();
            String md5 = FileUtils.getFileMd5(video);
            assertEquals(md5, uploaded.getMd52());
            assertNotNull(uploaded.getUrl2());
            assertEquals(video.getPath(), DbManager.INSTANCE.getFileDao().getLocalPath(md5));

            assertSame(task, task.send("100").toBlocking().single());
            IVideoMessage arrived = (IVideoMessage) received.poll(10, TimeUnit.SECONDS);
            assertEquals("1", arrived.getSender());
            assertEquals(uploaded.getUrl2(), arrived.getVideoFile().getUrl());
            assertEquals(md5, arrived.getVideoFile().getMd5());
            assertEquals(FileUtils.getFileMd5(thumb), arrived.getThumb().getMd5());
            assertNotNull(arrived.getThumb().getUrl());
            assertEquals("false", arrived.getHeader(MessageHeader_Timer.class).getValue());

            // sent again later: the task is built from the stored message
            VideoTask.Builder again = new VideoTask.Builder();
            again.setMessage("100", String.valueOf(arrived.getMsgId()));
            assertEquals(uploaded.getUrl2(), ((VideoTask) again.buildTask()).getUrl2());
        } finally {
            _IMManager.instance.removeMessageListener(listener);
            IMCore.instance.getConnectService().stopIM();
            other.stop();
            imServer.close();
        }
    }

    @Test
    public void thumbnailNotOnDiskIsDownloadedWithProgress() throws Exception {
        File thumb = file("stored.jpg", "a stored thumbnail");
        Uploader.UploadRequest request = new Uploader.UploadRequest();
        request.localPath = thumb.getPath();
        request.remotePath = "/timer";
        request.md5 = FileUtils.getFileMd5(thumb);
        request.serviceName = TimerServiceConfig.getServiceName();
        request.sessionId = UUID.randomUUID().toString();
        IUploadTaskInfo stored = Uploader.createUploadTask(request).toBlocking().single();
        assertEquals(TransmitStatus.SUCCESS, stored.getTransmitStatus());

        VideoTask.Builder builder = new VideoTask.Builder();
        builder.setThumbDentryId(stored.getDentryId());
        builder.setThumbMd5Value(request.md5);
        builder.setDentryId("video-dentry");
        List<TaskProgress> progress = builder.buildTask().loadThumb().toList().toBlocking().single();
        assertTrue(progress.size() >= 2);
        assertEquals(100, progress.get(progress.size() - 1).getProgress());
        File loaded = new File(app.getFilesDir(), "im/video/" + request.md5 + "_jpg");
        assertEquals("a stored thumbnail", new String(Files.readAllBytes(loaded.toPath()), StandardCharsets.UTF_8));
    }
}
