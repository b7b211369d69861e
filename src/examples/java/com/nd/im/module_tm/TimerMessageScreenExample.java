/*
 * Exercises VideoTask from picking to delivery. picked writes a video and a thumbnail into the
 * cache directory, builds a task from their paths, and blocks on loadThumb and upload, whose
 * RxJava streams are made synchronous with toBlocking. run saves a content-service session in
 * DbManager before any task exists, then registers a send-result listener and a message listener
 * on the IM singletons. It sends one task to a one-to-one chat and one to a group. A second task
 * built only from the first one's md5, size, thumbnail md5 and dentry exercises upload by
 * checksum, and a third builder is filled from a stored message.
 */
package com.nd.im.module_tm;

import com.nd.app.factory.wuxintong1.StandIns;
import com.nd.im.module_tm.sdk.dao.DbManager;
import com.nd.im.module_tm.sdk.dao.entity.TmSessionEntity;
import com.nd.im.module_tm.sdk.util.FileUtils;
import com.nd.im.module_tm.sdk.video.VideoTask;
import com.nd.sdp.im.imcore.IMCore;
import com.nd.sdp.im.imcore.callback.callBackManager.SendResultListenerSet;
import com.nd.sdp.im.imcore.message.ISendMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.Conversation;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.IVideoMessage;

/**
 * Host: the timer-message plugin's screens (not in this app). Like that component, the screen
 * keeps the upload session its content service issued; Ann picks a made-up local video for her
 * one-to-one chat with Bob and another for a group: each task shows its own thumbnail, uploads
 * video and thumbnail and sends.
 * A second task of the same file is quick-transmitted by its md5; Bob signs in and gets the
 * message, and a resend is built from the stored message.
 */
@RunWith(RobolectricTestRunner.class)
public class TimerMessageScreenExample {

    /** The screen's video picker and list: a made-up local video, its thumbnail shown, then uploaded. */
    private static VideoTask picked(String name) throws Exception {
        // Files go into the application's cache directory, and a repeated name overwrites them;
        // the holiday thumbnail is read again later for its md5.
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File video = new File(dir, name + ".mp4");
        File thumb = new File(dir, name + ".jpg");
        // The contents differ by name, so each file has its own md5.
        Files.write(video.toPath(), ("made-up frames of " + name).getBytes());
        Files.write(thumb.toPath(), ("made-up thumbnail of " + name).getBytes());
        VideoTask.Builder builder = new VideoTask.Builder();
        builder.setThumbPath(thumb.getPath());
        builder.setPath(video.getPath());
        VideoTask task = builder.build();
        // loadThumb emits progress values, printed as they arrive; forEach blocks until the stream
        // completes.
        task.loadThumb().toBlocking().forEach(p -> System.out.println(name + " thumbnail: " + p.getProgress() + "%"));
        // last() blocks until the upload stream ends and throws if it ends with an error or emits
        // nothing.
        task.upload().toBlocking().last();
        System.out.println("uploaded: " + task.getFileName() + ", md5 " + task.getFileMd5() + ", dentry " + task.getFileUrl());
        return task;
    }

    @Test
    public void run() throws Exception {
        StandIns servers = StandIns.start();
        // Stored under /timer before the first upload; every task in run uploads after this point.
        DbManager.INSTANCE.getSessionDao().saveSession(new TmSessionEntity(servers.content.issueSession(), "/timer"));
        BlockingQueue<String> sendResults = new LinkedBlockingQueue<>();
        // Registered before any send so no result is missed; each callback adds one string to
        // sendResults, and each send then polls one result in order.
        IMCore.instance.getCallbackService().getSendResultListenerSet().addListener(new SendResultListenerSet.Listener() {
            @Override
            public void onSuccess(ISendMessage message, long msgId, long msgTime) {
                sendResults.add("sent, id " + msgId);
            }

            @Override
            public void onFail(ISendMessage message) {
                sendResults.add("failed");
            }

            @Override
            public void onForbidden(ISendMessage message) {
                sendResults.add("forbidden");
            }
        });
        BlockingQueue<ISDPMessage> arrived = new LinkedBlockingQueue<>();
        // Collects every incoming message; it is cleared before the recipient signs in, so only
        // what reaches that account is read.
        _IMManager.instance.addMessageListener(arrived::add);

        servers.signInToIM(StandIns.ANN);
        // The conversation id comes from the IM manager after signInToIM, so the sign-in has to
        // come first.
        String chat = _IMManager.instance.getP2PConversation(String.valueOf(StandIns.BOB)).getConversationId();
        VideoTask task = picked("holiday");
        // single() blocks until send emits exactly one item; the outcome arrives through the
        // listener, so poll waits up to 10 s and returns null on a timeout.
        task.send(chat).toBlocking().single();
        System.out.println("to the chat with Bob " + chat + ": " + sendResults.poll(10, TimeUnit.SECONDS));
        // Group 500 is created on the IM server with three members before anything is sent to it.
        servers.im.createConversation("500", Conversation.TYPE_GROUP, false, StandIns.ANN, StandIns.BOB, StandIns.CAT);
        picked("party").send("500").toBlocking().single();
        System.out.println("to group 500: " + sendResults.poll(10, TimeUnit.SECONDS));

        VideoTask.Builder again = new VideoTask.Builder();
        // No path is set: the md5, size, thumbnail md5 and dentry alone describe the file, so the
        // upload can complete by checksum with no local file.
        again.setMd5(task.getFileMd5());
        again.setSize(task.getFileSize());
        again.setThumbMd5Value(FileUtils.getFileMd5(new File(RuntimeEnvironment.getApplication().getCacheDir(), "holiday.jpg")));
        again.setDentryId(task.getFileUrl());
        VideoTask second = again.build();
        second.loadThumb().toBlocking().last();
        second.upload().toBlocking().last();
        System.out.println("second task of the same file, quick-transmitted by md5: dentry " + second.getFileUrl());

        servers.signOut();
        // Drops whatever arrived while the sender was signed in.
        arrived.clear();

        servers.signInToIM(StandIns.BOB);
        IVideoMessage got = null;
        // Two messages are expected, the chat one and the group one, in whatever order they
        // arrive, and the first becomes got. A timeout makes poll return null, which fails at
        // getConversationId with a NullPointerException.
        for (int i = 0; i < 2; i++) {
            IVideoMessage message = (IVideoMessage) arrived.poll(10, TimeUnit.SECONDS);
            got = got == null ? message : got;
            System.out.println("Bob got in " + message.getConversationId() + " from " + message.getSender() + ": video "
                    + message.getVideoFile().getUrl() + ", thumbnail " + message.getThumb().getUrl()
                    + " (md5 " + message.getThumb().getMd5() + ")");
        }

        VideoTask.Builder resend = new VideoTask.Builder();
        // The builder gets the chat's conversation id and the message id as a string, and
        // getFileName prints what it recovered from the stored message.
        resend.setMessage(chat, String.valueOf(got.getMsgId()));
        System.out.println("resend from the stored message: " + resend.build().getFileName());
        servers.signOut();
        servers.stop();
    }
}
