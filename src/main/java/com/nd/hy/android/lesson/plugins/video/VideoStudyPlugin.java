/*
 * Turns one player's playback events into watched segments and sends them to the study-progress
 * service. Play, seek, timer ticks, pause, finish and app exit each open or close the current
 * segment. A closed segment whose end differs from its start joins a queue, and each close also
 * moves failed segments back into that queue. A background task drains the queue about once a
 * second, using a session id and an authorization fetched over the network. It keeps polling while
 * playback runs. The segment setters, the queue swap and the task reset all share the plugin's
 * monitor.
 */
package com.nd.hy.android.lesson.plugins.video;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.nd.hy.android.commons.util.SafeAsyncTask;
import com.nd.hy.android.error.log.model.ErrorMessage;
import com.nd.hy.android.error.log.model.UploadErrorMessage;
import com.nd.hy.android.error.log.util.MessageBuilder;
import com.nd.hy.android.lesson.core.model.ExtendData;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.core.model.resource.VideoResource;
import com.nd.hy.android.lesson.core.utils.MethodBridgeUtil;
import com.nd.hy.android.lesson.core.utils.ToastUtil;
import com.nd.hy.android.lesson.data.StudyProgress;
import com.nd.hy.android.lesson.data.exception.BizException;
import com.nd.hy.android.lesson.data.model.BusinessCourseStudyActivityVo;
import com.nd.hy.android.lesson.data.model.CourseVideoProgress;
import com.nd.hy.android.lesson.data.model.ResourceType;
import com.nd.hy.android.lesson.data.model.StudyReportSession;
import com.nd.hy.android.lesson.data.model.UploadDataParam;
import com.nd.hy.android.lesson.data.model.UserVideoVo;
import com.nd.hy.android.lesson.data.store.BusinessCourseStudyActivityStore;
import com.nd.hy.android.lesson.data.store.NewUploadVideoProgressStore;
import com.nd.hy.android.lesson.data.store.StudyReportSessionStore;
import com.nd.hy.android.lesson.data.store.UploadNdrVideoProgressStore;
import com.nd.hy.android.lesson.data.store.UploadVideoProgressStore;
import com.nd.hy.android.lesson.data.store.UserVideoVoStore;
import com.nd.hy.android.lesson.utils.ELessonMacUtil;
import com.nd.hy.android.lesson.utils.UCManagerUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.VideoPlayer;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.ele.android.video.common.log.Logger;
import com.nd.sdp.ele.android.video.core.NotificationService;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.engine.model.ErrorInfo;
import com.nd.sdp.ele.android.video.engine.model.VideoState;
import com.nd.smartcan.commons.util.language.StringUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

/**
 * Video playback plugin that collects watched segments (start/end position and wall-clock time, in
 * seconds) and uploads them in the background. It also enforces a no-skip-ahead limit on seeking.
 * Each player's plugin has its own segment queue and at most one running upload task.
 */
public class VideoStudyPlugin extends VideoPlugin {
    /**
     * Segments whose upload failed while playback was running. The error handler fills this list
     * on the main thread, and the next setVideoProgressEnd call moves them back into the upload
     * queue.
     */
    private List<StudyProgress> errorProgressInfoList = new ArrayList<>();
    /**
     * Closed segments waiting for upload. setVideoProgressEnd appends to it, and the upload task
     * swaps its contents out under the plugin's monitor.
     */
    private List<StudyProgress> studyProgressInfoList = new ArrayList<>();
    /**
     * The segment currently open: set by setVideoProgressStart, then queued and nulled by
     * setVideoProgressEnd.
     */
    private StudyProgress studyProgressInfo;
    /**
     * Authorization taken from the report session store and sent with every upload. It is cleared
     * on either hang-up error code, so the next upload fetches a new one.
     */
    private String vSessionId;
    /**
     * True from play start until pause, finish, error or app exit. While it is true, the upload
     * loop keeps polling even with an empty queue.
     */
    private boolean isVideoPlay;
    /**
     * The running upload task, or null. Only resetTask sets it, and only the task's own exit
     * clears it.
     */
    private VideoUploadTask videoUploadTask;
    private VideoResource videoResource;
    /**
     * Set once a resource with extend data has been read from the player arguments. After that,
     * the report rule is not read again.
     */
    private boolean isReportRuleReday;
    private Integer videoReportStatus;// 是否启动上报 null:使用默认时间启动上报 1：以videoReportInterval时间间隔启动上报 0：不上报
    private Integer videoReportInterval; //视频上报进度时间间隔，单位秒
    /**
     * The live timer. Null when reporting is stopped, so onVideoPlayStart creates at most one
     * timer at a time.
     */
    private ReportHandle handler;
    public final static int REPORT_STATUS_CLOSE = 0;
    public final static int REPORT_STATUS_OPEN = 1;
    /**
     * Set before each play request and cleared after it, so only that play opens a segment at its
     * start position.
     */
    private boolean isFirstPlay = false;
    private PlatformResource resource = new PlatformResource();
    private PlatformCourseInfo courseInfo = new PlatformCourseInfo();
    /**
     * Study session id that every upload is keyed by. Queued segments stay queued until it is
     * known.
     */
    private String currentSessionId;

    /**
     * Tick interval in seconds, used when the resource gives no report status.
     */
    private final int defaultReportInterval = 30;

    public VideoStudyPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    /**
     * Cleared only by the hang-up-forbidden error. After that, the upload loop exits and any new
     * task ends at once without sending.
     */
    private boolean canReport = true;

    @Override
    public boolean onBeforeVideoPlay(Video video, long position) {
        isFirstPlay = true;
        initReportRule();
        initSession();
        return super.onBeforeVideoPlay(video, position);
    }

    private void initSession() {

        // Runs the lookups on an IO thread with blocking network calls. The result is ignored and
        // errors are only printed, so the upload task repeats the session lookup if this one
        // leaves the id empty.
        Observable.defer(new Func0<Observable<String>>() {
            @Override
            public Observable<String> call() {
                String courseId = courseInfo.getCourseId();
                String resourceId = resource.getResourceId();
                String contextId = courseInfo.getContextId();
                String userId = UCManagerUtil.getUserId();
                String lessonId = resource.getLessonId();
                int resourceType = resource.getOriginalType();
                // The study activity record supplies the session id first. The user video record
                // below is only a fallback.
                BusinessCourseStudyActivityVo businessCourseStudyActivityVo = BusinessCourseStudyActivityStore.get(courseId, resourceId, resourceType, lessonId, 0L, userId).network().toBlocking().first();
                if (businessCourseStudyActivityVo != null) {
                    currentSessionId = businessCourseStudyActivityVo.getCurrentSessionId();
                }

                if (StringUtils.isEmpty(currentSessionId)) {
                    StringBuffer contextIdSB = new StringBuffer();
                    if (!StringUtils.isEmpty(contextId)) {
                        contextIdSB.append(contextId + ".");
                    }
                    contextIdSB.append("businesscourse_2:");
                    contextIdSB.append(courseId);
                    contextIdSB.append(".lesson:");
                    contextIdSB.append(lessonId);

                    UserVideoVo userVideoVo = UserVideoVoStore.get(resourceId, contextIdSB.toString(), userId).network().toBlocking().first();
                    if (userVideoVo != null) {
                        currentSessionId = userVideoVo.getId();
                    }
                }

                // Stores the report authorization so the first upload need not fetch it.
                StudyReportSession reportSession = new StudyReportSessionStore().network().toBlocking().first();
                vSessionId = reportSession.getAuthorization();
                return Observable.just(vSessionId);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });

    }

    private void initReportRule() {
        // When the arguments or the resource are missing, nothing is set and the next play tries
        // again. Absent keys leave both values null, which selects the default reporting interval.
        if (!isReportRuleReday) {
            Bundle bundle = getVideoPlayer().getArguments();
            if (bundle != null) {
                videoResource = (VideoResource) bundle.getSerializable(VideoResource.class.getSimpleName());
                if (videoResource != null) {
                    videoReportStatus = (Integer) videoResource.getExData().get("video_report_status");
                    videoReportInterval = (Integer) videoResource.getExData().get("video_report_interval");
                    isReportRuleReday = true;
                }
            }
        }
    }

    @Override
    public void onAfterVideoPlay(Video video, long position) {
        // Opens the first segment at the requested play position rather than at the player's
        // current time.
        if (isFirstPlay) {
            setVideoProgressStart(position);
        }
        isFirstPlay = false;
    }

    @Override
    public void onVideoPlayStart() {
        super.onVideoPlayStart();
        isVideoPlay = true;
        // 有可能开始播放前没走过setVideoProgressStart(long)方法
        // 所以以时间起点为默认初始值
        if (studyProgressInfo == null) {
            // The player time is in milliseconds; setVideoProgressStart converts it to whole
            // seconds.
            long time = getVideoPlayer().getTime();
            setVideoProgressStart(time);
        }

        // A null status ticks every 30 seconds. Status 1 needs a positive interval to get a timer,
        // though the upload task starts either way. Any other status, including 0, starts neither.
        if (videoReportStatus == null) {  //默认使用30秒
            //启动上报
            resetTask();
            if (handler == null) {
                handler = new ReportHandle();
                // Example: with the default interval, the first tick fires 30 × 1000 = 30000 ms
                // after playback starts.
                handler.sendEmptyMessageDelayed(0, defaultReportInterval * 1000);
            }
        } else if (videoReportStatus == REPORT_STATUS_OPEN) {  //上报
            //启动上报
            resetTask();
            if (videoReportInterval != null && videoReportInterval > 0 && handler == null) {
                handler = new ReportHandle();
                handler.sendEmptyMessageDelayed(0, videoReportInterval * 1000);
            }
        }
    }

    @Override
    public void onVideoPause() {
        // Closing the segment before stopping the timer means a tick can no longer reopen it after
        // the pause.
        long time = getVideoPlayer().getTime();
        setVideoProgressEnd(time);
        stopReport();
    }

    /**
     * Stops the tick timer, and lets the upload loop end once its queue is sent. After stop() the
     * old handler ignores any message already queued. Without it, a stale tick could split a
     * segment after the pause.
     */
    private void stopReport() {
        if (handler != null) {
            handler.stop();
            handler = null;
        }
        isVideoPlay = false;
    }

    @Override
    public void onVideoFinish(VideoState videoState) {
        // 取播放器得到的长度与视频资源长度两者的最大值作为最后上报的时间点（最后依然用服务下发的长度做校验）
        long end = Math.max(getVideoPlayer().getLength(), videoResource == null ? 0L : videoResource.getDuration() * 1000L);
        setVideoProgressEnd(end);
        stopReport();
    }


    @Override
    public void onPlayError(VideoState videoState, ErrorInfo errorInfo) {
        super.onPlayError(videoState, errorInfo);
        // Only the play flag changes, so the upload loop can end once its queue is empty. The open
        // segment and the timer are left as they are.
        isVideoPlay = false;
    }

    @Override
    public boolean onBeforeVideoSeek(long seekTo) {
        // Stays true unless the seek is refused, and the method returns its negation, so it
        // returns true exactly when the seek target lies beyond the allowed position.
        boolean isSeekTo = true;
        VideoPlayer videoPlayer = getVideoPlayer();
        long time = videoPlayer.getTime();
        Bundle bundle = videoPlayer.getArguments();
        VideoResource videoResource = (VideoResource) bundle.getSerializable(VideoResource.class.getSimpleName());
        if (videoResource != null) {
            ExtendData extendData = videoResource.getExData();
            Object drawableObject = extendData.get("videoresource_drawable");
            if (drawableObject != null) {
                // The flag is stored as a Boolean; only a false value turns on the limit.
                boolean drawable = (boolean) drawableObject;
                if (!drawable) {
                    Object drawablePosObject = extendData.get("videoresource_drawable_pos");
                    if (drawablePosObject != null) {
                        // The allowed position is stored in seconds as a Long, while the player
                        // time and the seek target are in milliseconds.
                        long drawablePos = (long) drawablePosObject;
                        // Example: an allowed position of 120 s with the player at 150000 ms
                        // raises it to 150 s and writes it back. A later seek to 200000 ms is
                        // refused, and a seek to 140000 ms is allowed.
                        if (time > drawablePos * 1000) {
                            drawablePos = time / 1000;
                            extendData.put("videoresource_drawable_pos", drawablePos);
                        }
                        if (seekTo > (drawablePos * 1000)) {
                            isSeekTo = false;
                        }
                    }
                }
            }
        }
        return !isSeekTo;
    }

    @Override
    public void onVideoSeek(long seekTo) {
        // 快进快退要先设置上次播放结束的时间点
        setVideoProgressEnd(getVideoPlayer().getTime());
        // Closing at the current time and reopening at the target keeps the jumped-over span out
        // of the watched segments.
        setVideoProgressStart(seekTo);
    }

    @Override
    public boolean onBeforeVideoPause() {
        return super.onBeforeVideoPause();
    }

    @Override
    public void onAppStart() {
        super.onAppStart();
        Bundle bundle = getVideoPlayer().getArguments();
        if (bundle != null) {
            // These replace the default empty objects with whatever the bundle holds, which may be
            // null. Without either no segment is recorded, and getObservableString tolerates a null
            // resource.
            resource = (PlatformResource) bundle.getSerializable(PlatformResource.class.getSimpleName());
            courseInfo = (PlatformCourseInfo) bundle.getSerializable(PlatformCourseInfo.class.getSimpleName());
        }
    }

    @Override
    public void onAppDestroy() {

        if (getVideo() != null) {
            // APP结束了要最后设置一次播放结束的时间点
            setVideoProgressEnd(getVideo().getLastPosition());
        }
        stopReport();
    }

    /**
     * 设置视频开始播放的时间点。当用户播放了一段时间后需要设置视频停止播放的时间点<br>
     * 视频停止的时间点设置后，该段的播放进度才会上报服务器
     *
     * @param time 开始播放的时间点，单位：毫秒
     */
    private synchronized void setVideoProgressStart(long time) {
        // Nothing is recorded without the lesson's resource and course: there is no study session
        // to report it to.
        if (!UCManagerUtil.isUserLogin() || resource == null || courseInfo == null) {
            return;
        }
        // A null status means default reporting. Only an explicit 0 turns recording off.
        if ((videoReportStatus == null) || videoReportStatus != REPORT_STATUS_CLOSE) {
            // Example: time 95750 ms becomes 95 s by integer division, then it is capped at the
            // resource duration.
            int startPosition = verificationTime((int) (time / 1000));
            studyProgressInfo = new StudyProgress();
            studyProgressInfo.setStartPosition(startPosition);
            // The wall-clock start is taken now in seconds. The end wall-clock time is later
            // derived from the positions rather than read from the clock.
            studyProgressInfo.setStartTime((int) (System.currentTimeMillis() / 1000));
        }
    }

    /**
     * 设置视频停止播放的时间点。结束点与开始点不同时，该段的视频播放时间才会上报<br>
     * 该方法会将播放时间段收集起来，由VideoUploadTask上传
     *
     * @param time 停止播放的时间点，单位：毫秒
     */
    private synchronized void setVideoProgressEnd(long time) {
        if (!UCManagerUtil.isUserLogin()) {
            return;
        }

        //判断是否需要上报
        if ((videoReportStatus == null) || videoReportStatus != REPORT_STATUS_CLOSE) {
            int intTime;
            if (studyProgressInfo != null) {
                intTime = verificationTime((int) (time / 1000));
                // A zero-length segment is dropped: it is not queued, but it is still cleared
                // below.
                if (intTime != studyProgressInfo.getStartPosition()) {
                    // Example of a backward close: start 100 s at wall time 1000, closed at 40000
                    // ms. This gives positions 40 to 100 and wall times 1000 − 100 + 40 = 940 to
                    // 1000, so the segment always runs forward.
                    if (intTime < studyProgressInfo.getStartPosition()) {
                        studyProgressInfo.setEndPosition(studyProgressInfo.getStartPosition());
                        studyProgressInfo.setStartPosition(intTime);
                        studyProgressInfo.setEndTime(studyProgressInfo.getStartTime());
                        studyProgressInfo.setStartTime(studyProgressInfo.getStartTime()
                                - studyProgressInfo.getEndPosition() + studyProgressInfo.getStartPosition());
                    } else {
                        // Example of a forward close: start 100 s at wall time 1000, closed at
                        // 130500 ms. This gives an end position of 130 and an end wall time of
                        // 1000 + 130 − 100 = 1030.
                        studyProgressInfo.setEndPosition(intTime);
                        studyProgressInfo.setEndTime(studyProgressInfo.getStartTime()
                                + studyProgressInfo.getEndPosition() - studyProgressInfo.getStartPosition());
                    }
                    // The check keeps the same object from being queued twice. Queuing also makes
                    // sure an upload task is running.
                    if (!studyProgressInfoList.contains(studyProgressInfo)) {
                        studyProgressInfoList.add(studyProgressInfo);
                        resetTask();                // 初始化并启动数据上传线程
                    }
                }
                // Clearing the open segment means the next close does nothing until
                // setVideoProgressStart runs again.
                studyProgressInfo = null;
            }
            if ((errorProgressInfoList != null) && !errorProgressInfoList.isEmpty()) {
                studyProgressInfoList.addAll(errorProgressInfoList);
                errorProgressInfoList.clear();
            }
        }
    }

    /**
     * Synchronized with the setters and with the task's exit block, so checking and setting the
     * field cannot interleave with the task clearing it.
     */
    private synchronized void resetTask() {
        // The task field is cleared only when the task's loop exits, so this never starts a
        // second concurrent uploader.
        if (videoUploadTask == null) {
            videoUploadTask = new VideoUploadTask();
            videoUploadTask.execute();
        }
    }

    /**
     * 获取上传学习进度的observable
     */
    private Observable<String> getObservableString(CourseVideoProgress courseVideoProgress) {
        Observable<String> observable;
        if (resource != null) {
            ResourceType resourceType = resource.getType();
            if (resourceType == ResourceType.LESSON_VIDEO) {
                observable = UploadVideoProgressStore.get(courseVideoProgress).network();
            } else if (resourceType == ResourceType.LESSON_NDR_VIDEO) {
                observable = UploadNdrVideoProgressStore.get(courseVideoProgress).network();
            } else {
                observable = Observable.just(null);
            }
        } else {
            observable = Observable.just(null);
        }
        return observable;
    }

    /**
     * 校验上报的时间点不超过服务下发的视频时长，超出时上报错误信息并以视频时长为准
     */
    private int verificationTime(int time) {
        // Example: a duration of 600 s and a time of 650 s send an error report and return 600. A
        // time of 580 s, or a missing resource, is returned unchanged.
        int duration;
        if (videoResource != null) {
            duration = (int) videoResource.getDuration();
            if (time > duration) {
                uploadVerificationTimeMessage(time, duration);
                return duration;
            }
        }
        return time;
    }

    /**
     * 学时上报超出服务器发来的视频长度超出
     */
    private void uploadVerificationTimeMessage(int time, int duration) {
        // The message records the capped time, the server duration in seconds, and the player's
        // length and time in milliseconds, so the two readings can be compared.
        VideoPlayer videoPlayer = getVideoPlayer();
        Video video = videoPlayer.getActiveVideo();
        String endTimeLine = "结束时间：" + time + "\n";
        String serverLengthLine = "服务器发来的视频长度：" + duration + "\n";
        String playerLengthLine = "播放器获取的长度：" + videoPlayer.getLength() + "\n";
        String playerTimeLine = "播放器获取的当前播放时间：" + videoPlayer.getTime() + "\n";
        String messageInfo = "上报时间超出实际：\n" + endTimeLine + serverLengthLine + playerLengthLine + playerTimeLine;
        uploadErrorMessage(video, messageInfo);
    }

    private void uploadErrorMessage(Video video, String messageInfo) {
        // Any exception while building or sending the report is only logged, so a failed error
        // report never interrupts recording a segment.
        try {
            String videoUrl = video.getVideoUrl();
            String videoTitle = video.getTitle();
            String videoId = video.getVideoId();
            UploadErrorMessage uploadErrorMessage = new UploadErrorMessage();
            uploadErrorMessage.errorMessage = new ErrorMessage();
            uploadErrorMessage.errorMessage.message = messageInfo;
            uploadErrorMessage.resourceMessage = MessageBuilder.buildResourceMessage(com.nd.hy.android.error.log.model.ResourceType.VIDEO, videoTitle, videoId, videoUrl);
            uploadErrorMessage.requestMessage = MessageBuilder.buildRequestMessage(videoUrl, "", "", "");
            NotificationService.get(getAppId()).onVideoError(uploadErrorMessage);
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
    }


    /**
     * Repeating timer on the main thread. Each tick re-arms itself through the plugin's current
     * handler field.
     */
    private class ReportHandle extends Handler {
        /**
         * Cleared by stop(), which makes a message already queued for this handler do nothing.
         */
        private boolean isRun = true;

        public void stop() {
            isRun = false;
        }

        @Override
        public void handleMessage(Message msg) {
            if (isRun) {
                // 以handler为更新依据
                if (handler != null && getVideoPlayer() != null) {

                    // Closing and reopening at the same time splits long playback into segments of
                    // about one interval each, so progress is queued while playing and not only at
                    // pause.
                    if (studyProgressInfo != null) {
                        long time = getVideoPlayer().getTime();
                        setVideoProgressEnd(time);
                        setVideoProgressStart(time);
                    }

                    // The else branch is reached only when the status is 1, since only then was a
                    // timer created with a positive interval.
                    if (videoReportStatus == null) {
                        handler.sendEmptyMessageDelayed(0, defaultReportInterval * 1000);
                    } else {
                        handler.sendEmptyMessageDelayed(0, videoReportInterval * 1000);
                    }
                }
            }
        }
    }


    /**
     * 视频进度上报
     *
     */
    private class VideoUploadTask extends SafeAsyncTask {

        /**
         * Either server error code stops reporting until a new authorization is fetched. This code
         * also disables uploads and closes the player.
         */
        public static final String HANG_UP_FORBIDDEN_FAILED = "ELEARNING-LEARNING-PROGRESS-API/HANG_UP_FORBIDDEN_FAILED";
        public static final String HANG_UP_FORBIDDEN_TIME_OUT = "ELEARNING-LEARNING-PROGRESS-API/HANG_UP_FORBIDDEN_TIME_OUT";

        @Override
        public Object call() throws Exception {
            // 有待上报的数据或正在播放时继续，被禁止上报后退出
            while ((!studyProgressInfoList.isEmpty() || isVideoPlay) && canReport) {
                if (!studyProgressInfoList.isEmpty()) {
                    // Holds the batch being sent, so the error handler can decide whether to
                    // requeue it.
                    final List<StudyProgress> listReporting = new ArrayList<>();
                    try {
                        // While the session id is unknown, an iteration only looks it up. The
                        // queue is sent on a later pass, after the one-second sleep.
                        if (StringUtils.isEmpty(currentSessionId)) {
                            String courseId = courseInfo.getCourseId();
                            String resourceId = resource.getResourceId();
                            String contextId = courseInfo.getContextId();
                            String userId = UCManagerUtil.getUserId();
                            String lessonId = resource.getLessonId();
                            int resourceType = resource.getOriginalType();
                            BusinessCourseStudyActivityVo businessCourseStudyActivityVo = BusinessCourseStudyActivityStore.get(courseId, resourceId, resourceType, lessonId, 0L, userId).network().toBlocking().first();
                            if (businessCourseStudyActivityVo != null) {
                                currentSessionId = businessCourseStudyActivityVo.getCurrentSessionId();
                            }
                            if (StringUtils.isEmpty(currentSessionId)) {

                                StringBuffer contextIdSB = new StringBuffer();
                                if (!StringUtils.isEmpty(contextId)) {
                                    contextIdSB.append(contextId + ".");
                                }
                                contextIdSB.append("businesscourse_2:");
                                contextIdSB.append(courseId);
                                contextIdSB.append(".lesson:");
                                contextIdSB.append(lessonId);

                                UserVideoVo userVideoVo = UserVideoVoStore.get(resourceId, contextIdSB.toString(), userId).network().toBlocking().first();
                                if (userVideoVo != null) {
                                    currentSessionId = userVideoVo.getId();
                                }
                            }
                        } else {
                            List<UploadDataParam> uploadDataParamList = new ArrayList<>();
                            // Swapping the queue under the plugin's monitor keeps segments added
                            // during the network call out of this batch, so each segment is sent
                            // once.
                            synchronized (VideoStudyPlugin.this) {
                                listReporting.addAll(studyProgressInfoList);
                                studyProgressInfoList.clear();
                            }

                            // Fetched again here after a hang-up error has cleared it.
                            if (TextUtils.isEmpty(vSessionId)) {
                                StudyReportSession reportSession = new StudyReportSessionStore().network().toBlocking().first();
                                vSessionId = reportSession.getAuthorization();
                            }

                            // Each segment becomes ps/pe for positions and ts/te for wall times,
                            // in seconds.
                            for (StudyProgress studyProgress : listReporting) {
                                UploadDataParam uploadDataParam = new UploadDataParam();
                                uploadDataParam.setPs(studyProgress.getStartPosition());
                                uploadDataParam.setPe(studyProgress.getEndPosition());
                                uploadDataParam.setTs(studyProgress.getStartTime());
                                uploadDataParam.setTe(studyProgress.getEndTime());

                                uploadDataParamList.add(uploadDataParam);
                            }

                            Gson gson = new Gson();
                            // The JSON of the same list being uploaded is passed to
                            // ELessonMacUtil.getMacBody, and the result travels with that list.
                            String macBody = ELessonMacUtil.getMacBody(gson.toJson(uploadDataParamList));
                            NewUploadVideoProgressStore.get(currentSessionId, vSessionId, macBody, uploadDataParamList).network().toBlocking().first();
                            // Reached only when the blocking upload returned without throwing.
                            MethodBridgeUtil.refreshAfterProgress();
                        }
                    } catch (final Exception e) {
                        // Exceptions are handled on the main thread, where toasts are shown and
                        // the player can be finished. The loop itself continues on the worker
                        // thread.
                        Observable.just(null).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                BizException exception = null;
                                if (e instanceof BizException) {
                                    exception = (BizException) e;
                                }

                                if (exception != null && HANG_UP_FORBIDDEN_FAILED.equals(exception.getCode())) {
                                    canReport = false;
                                    ToastUtil.showShort(com.nd.app.factory.wuxintong1.R.string.e_lesson_main_hang_up_tip);

                                    vSessionId = null;
                                    getVideoPlayer().finish();
                                } else if (exception != null && HANG_UP_FORBIDDEN_TIME_OUT.equals(exception.getCode())) {
                                    vSessionId = null;
                                } else {
                                    ToastUtil.showShort(com.nd.app.factory.wuxintong1.R.string.e_lesson_upload_progress_failed);
                                }

                                // A failed batch is kept for retry only while playback is running
                                // and reporting is not forbidden. An empty batch, as from a failed
                                // session lookup, adds nothing.
                                if (isVideoPlay && !listReporting.isEmpty() && (exception == null || !HANG_UP_FORBIDDEN_FAILED.equals(exception.getCode()))) {
                                    errorProgressInfoList.addAll(listReporting);
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                            }
                        });
                    }
                }
                // Polls once a second. This bounds how fast the queue is drained and how soon the
                // loop notices that playback has stopped.
                Thread.sleep(1000);
            }
            // Clearing this lets resetTask start a fresh task the next time it is called. It is
            // cleared under the setters' lock, and a segment queued after the loop's last check
            // starts that task now.
            synchronized (VideoStudyPlugin.this) {
                videoUploadTask = null;
                if (!studyProgressInfoList.isEmpty() && canReport) {
                    resetTask();
                }
            }
            return null;
        }
    }
}
