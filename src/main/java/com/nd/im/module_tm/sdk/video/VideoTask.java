/*
 * Wraps one timer video message and drives its thumbnail download, its two-step upload and its
 * send. The constructor gets the message in one of three ways, tried in order: from local video
 * and thumbnail files, by reloading it from a session id and message id, or by assembling it from
 * the builder's metadata. Each successful path ends in initThumbName, which fixes the thumbnail
 * file name that loadThumb later uses both to look on disk and to name the download. Most getters
 * and setters read or write the message's video file record, so any change is carried into the
 * content that send delivers. upload runs the inherited file upload first and then the thumbnail
 * upload, storing the thumbnail's dentry id as its URL.
 */
package com.nd.im.module_tm.sdk.video;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.sdp.dm.DownloadManager;
import com.nd.android.sdp.dm.observer.DownloadObserver;
import com.nd.android.sdp.dm.options.DownloadOptions;
import com.nd.android.sdp.dm.options.DownloadOptionsBuilder;
import com.nd.im.module_tm.appFactory.TimerServiceConfig;
import com.nd.im.module_tm.sdk.ImSession;
import com.nd.im.module_tm.sdk.common.MessageHelper;
import com.nd.im.module_tm.sdk.common.TaskProgress;
import com.nd.im.module_tm.sdk.common.TaskType;
import com.nd.im.module_tm.sdk.dao.DbManager;
import com.nd.im.module_tm.sdk.upload.Uploader;
import com.nd.im.module_tm.sdk.upload.Uploader.UploadRequest;
import com.nd.im.module_tm.sdk.util.FileUtils;
import com.nd.im.module_tm.sdk.util.LogUtils;

import java.io.File;

import nd.sdp.android.im.core.im.imUtils.FilePathManager;
import nd.sdp.android.im.core.im.messageImpl.VideoMessageImpl;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.exception.IMException;
import nd.sdp.android.im.sdk.im.message.IVideoMessage;
import nd.sdp.android.im.sdk.im.message.MessageFactory;
import nd.sdp.android.im.sdk.im.message.MessagePictureInfo;
import nd.sdp.android.im.sdk.im.message.MessageVideoInfo;
import nd.sdp.android.im.sdk.im.message.messageHeader.MessageHeader_Timer;
import nd.sdp.android.im.transmit_sdk.common.enumConst.TransmitStatus;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

/**
 * 视频任务
 */
public class VideoTask extends MessageTask {
    private static final String TAG = VideoTask.class.getSimpleName();

    /** 消息(支持发送和重发) **/
    private IVideoMessage videoMessage;

    /**
     * Tries three sources in a fixed order and returns as soon as one gives a message. Only the
     * last source throws when it yields nothing, so an invalid first or second source silently
     * falls through to building from metadata.
     */
    private VideoTask(Builder builder) {

        // Both the video and the thumbnail must exist on disk. If only one exists, this branch is
        // skipped entirely and localPath and thumbPath are not taken from the builder here.
        if (FileUtils.isFileExist(builder.path) && FileUtils.isFileExist(builder.thumbPath)) {
            //文件路径不空的情况下,文件必须存在
            localPath = builder.path;
            thumbPath = builder.thumbPath;

            try {
                // The message is marked as a timer message at creation. send later sets the timer
                // header to false just before sending.
                videoMessage = (IVideoMessage)
                        MessageFactory.createVideoMessage(builder.thumbPath, builder.path, true)
                                      .setIsTimer(true).create();
            } catch (IMException e1) {
                // Keeps the IMException as the cause, so the underlying factory error stays
                // visible to callers of build().
                throw new IllegalStateException("Create IVideoMessage failed.", e1);
            }

            // A null message here does not fail; control continues to the resend and metadata
            // paths.
            if ( videoMessage != null ) {
                this.initThumbName();
                return;
            }
        }

        // The resend path needs both ids to be non-empty. With either one missing, construction
        // goes straight to the metadata path.
        if (!TextUtils.isEmpty(builder.sessionId) && !TextUtils.isEmpty(builder.messageId)) {
            // 消息重发时直接用sessionId和messageId加载消息
            videoMessage = (IVideoMessage) MessageHelper.createMessage(builder.sessionId, builder.messageId);
            if ( videoMessage != null ) {
                this.initThumbName();
                return;
            }
        }

        // The fallback fills video and thumbnail info straight from builder fields. Unset int
        // fields stay 0 and unset strings stay null, so every value the caller needs must have
        // been set on the builder.
        MessageVideoInfo videoInfo = new MessageVideoInfo();
        videoInfo.md5 = builder.md5;
        videoInfo.path = builder.path;
        videoInfo.mime = builder.mime;
        videoInfo.width = builder.width;
        videoInfo.height = builder.height;
        videoInfo.size = builder.size;
        videoInfo.duration = builder.duration;
        videoInfo.dentryId = builder.dentryId;

        MessagePictureInfo pictureInfo = new MessagePictureInfo();
        pictureInfo.md5 = builder.thumbMd5;
        pictureInfo.path = builder.thumbPath;
        pictureInfo.width = builder.thumbWidth;
        pictureInfo.height = builder.thumbHeight;
        pictureInfo.size = builder.thumbSize;
        pictureInfo.dentryId = builder.thumbDentryId;
        try {
            videoMessage =
                    (VideoMessageImpl) MessageFactory.createVideoMessage(videoInfo, pictureInfo)
                                                     .setIsTimer(true).create();
        } catch (IMException e) {
            throw new IllegalStateException("Create IVideoMessage failed.");
        }

        // Only this last path turns a null message into a failure, so a constructed VideoTask
        // always holds a non-null videoMessage.
        if (videoMessage == null) {
            throw new IllegalStateException("Create IVideoMessage failed.");
        }
        this.initThumbName();
    }

    /**
     * Derives the cached thumbnail file name from the thumbnail md5 and the inherited suffix. For
     * example, md5 "a1b2" with suffix "s" gives "a1b2_s". It must run after videoMessage is
     * assigned, because it reads the thumbnail from it.
     */
    private void initThumbName() {
        thumbName = videoMessage.getThumb().getMd5() + "_" + suffix;
        messageType = TaskType.VIDEO;
    }

    @Override
    public String getFileName() {
        // These accessors read the live video file record of the message, so they reflect values
        // written by setFileMd5 and setFileUrl.
        return videoMessage.getVideoFile().getName();
    }

    @Override
    public long getFileSize() {
        return videoMessage.getVideoFile().getFilesize();
    }

    @Override
    public String getFileUrl() {
        return videoMessage.getVideoFile().getUrl();
    }

    @Override
    public String getFileMd5() {
        return videoMessage.getVideoFile().getMd5();
    }

    @Override
    public String getFileMimeType() {
        return videoMessage.getVideoFile().getMimeType();
    }

    /**
     * Not an override, so it is only reachable through a VideoTask reference.
     */
    public int getFileDuration() {
        return videoMessage.getVideoFile().getDuration();
    }

    @Override
    public void setFileMd5(String md5) {
        // Writing onto the message itself means later sends and getSendContent carry the new
        // value.
        videoMessage.getVideoFile().setMd5(md5);
    }

    @Override
    public void setFileUrl(String url) {
        videoMessage.getVideoFile().setUrl(url);
    }

    /**
     * The lock is held only while the observable is built. The download itself starts later, when
     * someone subscribes, and runs outside this lock.
     */
    @Override
    public synchronized Observable<TaskProgress> loadThumb() { //同步使用
        // Recomputes thumbPath on every call from the video directory and thumbName, overwriting
        // any path set in the constructor. This is also the file that uploadThumb later reads.
        thumbPath = getVideoDir(ImSession.INSTANCE.getContext()) + File.separator + thumbName;
        if (FileUtils.isFileExist(thumbPath)) {
            LogUtils.debug(TAG, "Thumb from disk.");
            // Disk hit: emits a single 100% progress and completes, with no network or session
            // lookup.
            final TaskProgress progress = new TaskProgress();
            progress.setProgress(100);
            progress.setTask(VideoTask.this);
            return Observable.just(progress);
        } else {
            LogUtils.debug(TAG, "Thumb from net.");
            // Listener callbacks are matched against this URL, ignoring case, so it must be set
            // before the download starts.
            thumbUri = FileUtils.buildThumbUrl(videoMessage.getThumb().getUrl(), suffix);
            // The stored session is fetched first because its session id is sent as a URL
            // parameter of the download request. Results are delivered on the io scheduler.
            return Observable.just(VideoTask.this)
                             .flatMap(
                                     (videoTask)-> {
                                         LogUtils.debug(TAG, "getCsSession.");
                                         return DbManager.INSTANCE.getSessionDao().getSession();
                                     })
                             .flatMap(
                                     (csSession)->
                                     Observable.create(
                                             new Observable.OnSubscribe<TaskProgress>() {
                                                 @Override
                                                 public void call(final Subscriber<? super TaskProgress> subscriber) {
                                                     // One progress object is created per subscription
                                                     // and mutated for every emission, so subscribers
                                                     // receive the same instance again and again.
                                                     final DownloadManager downloadManager = DownloadManager.INSTANCE;
                                                     final TaskProgress progress = new TaskProgress();
                                                     progress.setTask(VideoTask.this);
                                                     // 监听下载进度
                                                     DownloadObserver.OnDownloadLisener
                                                             onDownloadLisener
                                                             = new DownloadObserver.OnDownloadLisener() {

                                                         // A pause emits nothing and leaves the stream open.
                                                         @Override
                                                         public void onPause(String url) {
                                                             // 暂停下载
                                                         }

                                                         @Override
                                                         public void onComplete(String url) {
                                                             // The download manager is shared, so this listener
                                                             // can hear events for other URLs; only events whose
                                                             // URL matches thumbUri affect this stream.
                                                             LogUtils.debug(
                                                                     TAG,
                                                                     "thumb download onComplete. ThumbUri " +
                                                                     thumbUri +
                                                                     ", url " +
                                                                     url
                                                             );
                                                             //完成
                                                             if (thumbUri.equalsIgnoreCase(url)) {
                                                                 progress.setProgress(100);
                                                                 // Unregistering before emitting the terminal events
                                                                 // stops later callbacks from reaching a completed
                                                                 // subscriber.
                                                                 downloadManager.unregisterDownloadListener(
                                                                         this);
                                                                 subscriber.onNext(progress);
                                                                 subscriber.onCompleted();
                                                             }
                                                         }

                                                         @Override
                                                         public void onProgress(
                                                                 String url, long downloadSize,
                                                                 long fileSize
                                                         ) {
                                                             LogUtils.debug(
                                                                     TAG,
                                                                     "thumb download onProgress. ThumbUri " +
                                                                     thumbUri +
                                                                     ", url " +
                                                                     url
                                                             );
                                                             // A zero total size would divide by zero below, so
                                                             // that event is dropped and no progress is emitted.
                                                             if (fileSize == 0) {
                                                                 return;
                                                             }
                                                             if (thumbUri.equalsIgnoreCase(url)) {
                                                                 // Multiplying before dividing, in long arithmetic,
                                                                 // keeps partial progress. For example, 512 of 2048
                                                                 // bytes gives 51200 / 2048 = 25, whereas 512 / 2048
                                                                 // * 100 would give 0.
                                                                 progress.setProgress((int) ((downloadSize * 100)
                                                                                            / fileSize)
                                                                 );
                                                                 subscriber.onNext(progress);
                                                             }

                                                         }

                                                         @Override
                                                         public void onCancel(String url) {
                                                             LogUtils.debug(
                                                                     TAG,
                                                                     "thumb download onCancel. ThumbUri " +
                                                                     thumbUri +
                                                                     ", url " +
                                                                     url
                                                             );
                                                             // 取消下载
                                                             if (thumbUri.equalsIgnoreCase(url)) {
                                                                 // A cancelled download ends the stream with an error,
                                                                 // as a failed one does.
                                                                 downloadManager.unregisterDownloadListener(
                                                                         this);
                                                                 subscriber.onError(
                                                                         new Exception("Download cancelled")
                                                                 );
                                                             }
                                                         }

                                                         @Override
                                                         public void onError(String url, int state) {
                                                             LogUtils.debug(
                                                                     TAG,
                                                                     "thumb download onError. ThumbUri " +
                                                                     thumbUri +
                                                                     ", url " +
                                                                     url
                                                             );
                                                             // A failed download ends the stream with an error
                                                             // that includes the state code passed to onError.
                                                             if (thumbUri.equalsIgnoreCase(url)) {
                                                                 downloadManager.unregisterDownloadListener(
                                                                         this);
                                                                 subscriber.onError(
                                                                         new Exception("Download error, http state is " +
                                                                                       state)
                                                                 );
                                                             }
                                                         }
                                                     };

                                                     // The listener is registered before start() so that
                                                     // callbacks from this download have a receiver.
                                                     DownloadManager.INSTANCE.registerDownloadListener(
                                                             ImSession.INSTANCE.getContext(),
                                                             onDownloadLisener
                                                     );
                                                     // Unsubscribing removes the listener from the shared
                                                     // download manager.
                                                     subscriber.add(Subscriptions.create(
                                                             () -> downloadManager.unregisterDownloadListener(
                                                                     onDownloadLisener)));

                                                     //start download
                                                     DownloadOptions options =
                                new DownloadOptionsBuilder().fileName(
                                        thumbName).parentDirPath(
                                        getVideoDir(
                                                ImSession.INSTANCE.getContext()))
                                                            .urlParam("session", csSession.getSessionId())
                                                            .build();
                                                     // The file is saved as thumbName in the video
                                                     // directory, the same path checked above, so a later
                                                     // call finds it and takes the disk branch.
                                                     DownloadManager.INSTANCE.start(
                                                             ImSession.INSTANCE.getContext(),
                                                             thumbUri,
                                                             options
                                                     );
                                                     LogUtils.debug(
                                                             TAG,
                                                             "start download thumb, mThumbName " +
                                                             thumbName +
                                                             " , parent dir " +
                                                             getVideoDir(
                                                                     ImSession.INSTANCE.getContext()) +
                                                             ", mThumbUri " +
                                                             thumbUri
                                                     );

                                                 }

                                             }

                                     ))
                             .observeOn(Schedulers.io());

        }
    }

    @Override
    public Observable<FileMessage> upload() {
        // The FileMessage from the base upload is discarded; the stream emits whatever uploadThumb
        // emits. A failure in the base upload stops the stream before the thumbnail upload starts.
        return super.upload().flatMap((fileMessage)-> uploadThumb());
    }

    /**
     * 上传缩略图
     */
    private Observable<FileMessage> uploadThumb(){
        // Builds an upload request for the thumbnail, adds the stored session's remote path and
        // session id, then runs the upload and maps each status report back to this task.
        return Observable
                .create(
                        new Observable.OnSubscribe<UploadRequest>() {
                            @Override
                            public void call(Subscriber<? super UploadRequest> subscriber) {
                                try {
                                    UploadRequest uploadInfo = new UploadRequest();
                                    // The md5 is computed from the file only when the thumbnail
                                    // record has none. Any exception, including one from reading a
                                    // missing file, goes to onError below.
                                    if (TextUtils.isEmpty(videoMessage.getThumb().getMd5())) {
                                        setThumbMd5(FileUtils.getFileMd5(new File(thumbPath)));
                                    }
                                    // thumbPath must already point at the thumbnail file, as set
                                    // by the constructor or by loadThumb.
                                    uploadInfo.localPath = thumbPath;
                                    uploadInfo.serviceName = TimerServiceConfig.getServiceName();
                                    uploadInfo.md5 = videoMessage.getThumb().getMd5();
                                    subscriber.onNext(uploadInfo);
                                    subscriber.onCompleted();
                                } catch (Exception e) {
                                    subscriber.onError(e);
                                }
                            }
                        }
                )
                .flatMap(
                        (uploadInfo)->
                                DbManager.INSTANCE.getSessionDao()
                                                               .getSession().map(
                                        (tmSessionEntity)->{
                                            // Remote path and session id come from the stored
                                            // session, so every upload goes to that session's
                                            // path.
                                            uploadInfo.remotePath = tmSessionEntity.getPath();
                                            uploadInfo.sessionId = tmSessionEntity.getSessionId();
                                            return uploadInfo;
                                        }

                                )
                )
                //create upload task and progress observable for upload thumb
                .flatMap((uploadInfo)->
                                 Uploader.createUploadTask(uploadInfo).map(
                                         (uploadTaskInfo)->{ /** 设置dentryId **/
                                             // On success, the returned dentry id is stored as the
                                             // thumbnail URL, so the message references the
                                             // uploaded thumbnail by that id.
                                             if (uploadTaskInfo.getTransmitStatus() ==
                                                 TransmitStatus.SUCCESS) {
                                                 setThumbUrl(uploadTaskInfo.getDentryId());
                                             }
                                             // Throwing inside map ends the stream with an error.
                                             // Any status other than SUCCESS or FAIL passes
                                             // through and emits this task unchanged, so
                                             // subscribers may receive several emissions.
                                             if (uploadTaskInfo.getTransmitStatus() ==
                                                 TransmitStatus.FAIL) {
                                                 throw new RuntimeException("thumb uploadFail ");
                                             }
                                             return this;
                                         }
                                 )
                );

    }


    private void setThumbMd5(String md5Value) {
        videoMessage.getThumb().setMd5(md5Value);
    }

    /**
     * Called with a dentry id rather than a full URL by uploadThumb.
     */
    private void setThumbUrl(String url) {
        videoMessage.getThumb().setUrl(url);
    }

    @Override
    protected String getVideoDir(Context context) {
        // Returns the parent directory of the path from FilePathManager, which is used for both
        // the disk check and the download target.
        return FilePathManager.getVideoFile(context, FileUtils.getVideoCacheDir(), true).getParent();
    }

    @Override
    public String getSendContent() {
        return videoMessage.getSendContent();
    }

    @Override
    public Observable<Task> send(String conversationId) {
        // Work happens on each subscribe, not when send() is called. The task is emitted as soon
        // as sendMessage returns, and exceptions from the send are not caught here.
        return Observable.create(new Observable.OnSubscribe<Task>() {
            @Override
            public void call(Subscriber<? super Task> subscribe) {
                // Clears the timer header that was set to true at creation before the message goes
                // out.
                VideoTask.this.setTimerFlag(false);
                _IMManager.instance.getConversation(conversationId).sendMessage(videoMessage);
                subscribe.onNext(VideoTask.this);
                subscribe.onCompleted();
            }
        });
    }

    @Override
    protected void setTimerFlag(boolean flag) {
        // No-op when the message has no timer header. A true flag writes the string "true", a
        // false flag writes "false".
        MessageHeader_Timer header = videoMessage.getHeader(MessageHeader_Timer.class);
        if (header != null) {
            header.setValue(flag ? "true" : "false");
        }
    }

    /**
     * Adds video and thumbnail metadata to the inherited fields such as path, md5, size and the
     * session and message ids. All setters return this so calls can be chained.
     */
    public static class Builder extends MessageTask.Builder {
        private String mime;
        private int    duration;
        private int    width;
        private int    height;
        /**
         * Used only in the metadata path, where it becomes the thumbnail md5 and so the first part
         * of thumbName.
         */
        public String thumbMd5; //用于生成缩略图名称
        private int    thumbWidth;
        private int    thumbHeight;
        private int    thumbSize;

        public Builder() {
        }

        /**
         * Both build methods go through build(), so the caller's choice between them does not
         * affect which VideoTask is built.
         */
        @Override
        public FileMessage buildFileMessage() {
            return build();
        }

        @Override
        public Task buildTask() {
            return build();
        }

        /**
         * build
         */
        public VideoTask build() {
            // Can throw IllegalStateException when message creation fails on the first or last
            // path.
            return new VideoTask(this);
        }

        public Builder setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        public Builder setMime(String mime) {
            this.mime = mime;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setThumbWidth(int width) {
            this.thumbWidth = width;
            return this;
        }

        public Builder setThumbHeight(int height) {
            this.thumbHeight = height;
            return this;
        }

        public Builder setThumbSize(int size) {
            this.thumbSize = size;
            return this;
        }

        public Builder setThumbMd5Value(String md5) {
            this.thumbMd5 = md5;
            return this;
        }

        /**
         * This field, together with the video path, must name an existing file for the
         * constructor's local-file path to be taken.
         */
        public Builder setThumbPath(String path) {
            this.thumbPath = path;
            return this;
        }

        /**
         * Read only in the metadata path, where it becomes the thumbnail's dentry id.
         */
        public Builder setThumbDentryId(String dentryId) {
            this.thumbDentryId = dentryId;
            return this;
        }

    }

}
