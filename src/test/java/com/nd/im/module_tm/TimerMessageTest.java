/*
 * Exercises timer-message tasks against servers started by StandIns. The tests cover TaskData
 * validation and copying, building, uploading and sending a VideoTask, quick transmission by a
 * known MD5, and downloading a thumbnail by dentry id. setUp takes a content-service session,
 * stores it with "/timer" in the session DAO, and routes received IM messages and send results
 * ("sent", "failed", "forbidden") into one blocking queue. next() takes entries from that queue in
 * arrival order, so a test must clear or skip what it does not want. tearDown signs out and stops
 * the servers after each test.
 */
package com.nd.im.module_tm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.nd.app.factory.wuxintong1.StandIns;
import com.nd.im.module_tm.sdk.common.TaskProgress;
import com.nd.im.module_tm.sdk.common.TaskType;
import com.nd.im.module_tm.sdk.dao.DbManager;
import com.nd.im.module_tm.sdk.dao.entity.TmSessionEntity;
import com.nd.im.module_tm.sdk.task.ScheduledTask;
import com.nd.im.module_tm.sdk.task.TaskData;
import com.nd.im.module_tm.sdk.util.FileUtils;
import com.nd.im.module_tm.sdk.video.MessageContent;
import com.nd.im.module_tm.sdk.video.Task;
import com.nd.im.module_tm.sdk.video.VideoTask;
import com.nd.im.module_tm.appFactory.TimerServiceConfig;
import com.nd.im.module_tm.sdk.upload.Uploader;
import com.nd.sdp.im.imcore.IMCore;
import com.nd.sdp.im.imcore.callback.callBackManager.SendResultListenerSet;
import com.nd.sdp.im.imcore.message.ISendMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.message.IVideoMessage;
import nd.sdp.android.im.sdk.im.message.messageHeader.MessageHeader_Timer;

/**
 * Timer messages from the app's start: the timer-message screens (not in this program) are played
 * by the test. Like that component, it keeps the upload session the content service issued.
 */
@RunWith(RobolectricTestRunner.class)
public class TimerMessageTest {
    /**
     * Listeners may add to this from other threads. The blocking queue lets next() wait for the
     * entries in arrival order.
     */
    private final BlockingQueue<Object> results = new LinkedBlockingQueue<>();
    private StandIns servers;
    private String session;

    @Before
    public void setUp() throws Exception {
        servers = StandIns.start();
        session = servers.content.issueSession();
        // The session is stored as the component would store it, so uploads made by VideoTask find
        // the session issued above.
        DbManager.INSTANCE.getSessionDao().saveSession(new TmSessionEntity(session, "/timer"));
        _IMManager.instance.addMessageListener(results::add);
        IMCore.instance.getCallbackService().getSendResultListenerSet().addListener(new SendResultListenerSet.Listener() {
            @Override
            public void onSuccess(ISendMessage message, long msgId, long msgTime) {
                results.add("sent");
            }

            @Override
            public void onFail(ISendMessage message) {
                results.add("failed");
            }

            @Override
            public void onForbidden(ISendMessage message) {
                results.add("forbidden");
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        servers.signOut();
        servers.stop();
    }

    /**
     * Files go to the app's cache dir, and a second call with the same name overwrites the first
     * file.
     */
    private static File file(String name, String content) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), content.getBytes());
        return file;
    }

    private static VideoTask fromFiles(File video, File thumb) {
        VideoTask.Builder builder = new VideoTask.Builder();
        builder.setThumbPath(thumb.getPath());
        builder.setPath(video.getPath());
        return builder.build();
    }

    /**
     * Waits up to 10 seconds. A null from poll means nothing arrived, which fails the test instead
     * of returning null.
     */
    private Object next() throws InterruptedException {
        Object result = results.poll(10, TimeUnit.SECONDS);
        assertTrue(result != null);
        return result;
    }

    @Test
    public void taskInAOneToOneChatIsValidatedAndCopied() throws Exception {
        servers.signIn(StandIns.ANN);
        String p2p = _IMManager.instance.getP2PConversation(String.valueOf(StandIns.BOB)).getConversationId();
        // There are three bad inputs: an empty conversation id, a time of 0, and null content.
        // Each must throw IllegalArgumentException before fail() is reached.
        for (Object[] bad : new Object[][]{{"", 1L, null}, {p2p, 0L, null}, {p2p, 1L, null}}) {
            try {
                new TaskData((String) bad[0], (Long) bad[1], TaskType.VIDEO, Collections.emptyList(), null);
                fail();
            } catch (IllegalArgumentException expected) {
            }
        }
        TaskData task = new TaskData(p2p, 1000L, TaskType.VIDEO, Collections.emptyList(), new MessageContent());
        // copy() yields a separate ScheduledTask, so setting its clock flag leaves task's own
        // getIsClock() null.
        ScheduledTask copy = task.copy();
        copy.setIsClock("1");
        assertEquals(p2p, copy.getConvId());
        assertEquals(null, task.getIsClock());
    }

    @Test
    public void videoTaskInAOneToOneChatShowsItsThumbnailIsUploadedAndReachesThePeer() throws Exception {
        servers.signInToIM(StandIns.ANN);
        String p2p = _IMManager.instance.getP2PConversation(String.valueOf(StandIns.BOB)).getConversationId();
        File video = file("clip.mp4", "video bytes");
        File thumb = file("clip.jpg", "thumb bytes");
        VideoTask task = fromFiles(video, thumb);
        // For a thumbnail already on disk, loading ends at progress 100. last() blocks until the
        // observable completes.
        assertEquals(100, task.loadThumb().toBlocking().last().getProgress());
        // The upload sets the MD5 checked next and the file URL that the peer later receives.
        task.upload().toBlocking().last();
        assertEquals(FileUtils.getFileMd5(video), task.getFileMd5());
        task.send(p2p).toBlocking().single();
        assertEquals("sent", next());
        // Ann signs out and the queue is cleared, so the first next() after Bob signs in returns
        // the delivered message and no leftover result.
        servers.signOut();
        results.clear();

        servers.signInToIM(StandIns.BOB);
        IVideoMessage arrived = (IVideoMessage) next();
        assertEquals(String.valueOf(StandIns.ANN), arrived.getSender());
        assertEquals(task.getFileUrl(), arrived.getVideoFile().getUrl());
        assertEquals(FileUtils.getFileMd5(thumb), arrived.getThumb().getMd5());
        assertEquals("false", arrived.getHeader(MessageHeader_Timer.class).getValue());
        // sent again later: the task is built from the stored message
        VideoTask.Builder again = new VideoTask.Builder();
        // A conversation id plus a message id rebuild the task from the stored message. It has no
        // local files, yet it has the same file URL.
        again.setMessage(p2p, String.valueOf(arrived.getMsgId()));
        VideoTask resent = again.build();
        assertEquals(task.getFileUrl(), resent.getFileUrl());
        resent.send(StandIns.GROUP).toBlocking().single();
        // next() fails after 10 s of silence, so this loop cannot spin forever waiting for "sent".
        while (!"sent".equals(next())) {
            // Bob's own copy, synced back by the server, may come before the send result
        }
        assertEquals(p2p, arrived.getConversationId());
    }

    @Test
    public void taskOfAStoredMd5IsQuickTransmittedWithoutItsFiles() throws Exception {
        File video = file("a.mp4", "a video");
        File thumb = file("a.jpg", "a thumb");
        VideoTask first = fromFiles(video, thumb);
        first.upload().toBlocking().last();
        VideoTask.Builder known = new VideoTask.Builder();
        // Only the MD5, size, thumbnail MD5 and a dentry id are given, with no paths. The upload
        // must match the MD5 stored by the first upload and take its URL and size without sending
        // bytes.
        known.setMd5(first.getFileMd5());
        known.setSize(video.length());
        known.setThumbMd5Value(FileUtils.getFileMd5(thumb));
        known.setDentryId("not uploaded");
        VideoTask second = known.build();
        second.upload().toBlocking().last();
        assertEquals(first.getFileUrl(), second.getFileUrl());
        assertEquals(video.length(), second.getFileSize());

        // The server has not stored this MD5, and no file path is set, so the chain must throw a
        // RuntimeException whose message is "uploadFail ", trailing space included.
        known.setMd5("0123456789abcdef0123456789abcdef");
        try {
            VideoTask unknown = known.build();
            unknown.loadThumb().toBlocking().last();
            unknown.upload().toBlocking().last();
            fail();
        } catch (RuntimeException expected) {
            assertEquals("uploadFail ", expected.getMessage());
        }
    }

    @Test
    public void thumbnailNotOnDiskIsDownloadedWithProgress() throws Exception {
        File thumb = file("b.jpg", "a stored thumbnail");
        // The thumbnail is uploaded directly through Uploader with the timer service name and the
        // session. Only its dentry id and MD5 reach the builder, so loadThumb has to download it.
        Uploader.UploadRequest request = new Uploader.UploadRequest();
        request.localPath = thumb.getPath();
        request.serviceName = TimerServiceConfig.getServiceName();
        request.sessionId = session;
        VideoTask.Builder builder = new VideoTask.Builder();
        builder.setThumbDentryId(Uploader.createUploadTask(request).toBlocking().single().getDentryId());
        builder.setThumbMd5Value(FileUtils.getFileMd5(thumb));
        builder.setDentryId("video-dentry");
        // toList collects every progress event. At least two events are required, and the last
        // must be 100.
        List<TaskProgress> progress = builder.build().loadThumb().toList().toBlocking().single();
        assertTrue(progress.size() >= 2);
        assertEquals(100, progress.get(progress.size() - 1).getProgress());
        // The download is saved under files/im/video, named by the thumbnail's MD5 with "_jpg"
        // appended.
        File loaded = new File(RuntimeEnvironment.getApplication().getFilesDir(), "im/video/" + FileUtils.getFileMd5(thumb) + "_jpg");
        assertEquals("a stored thumbnail", new String(Files.readAllBytes(loaded.toPath())));
    }
}
