/*
 * Tracks how long a user watches a live or recorded lesson and reports the watched segments to the
 * server. Player events arrive over the event bus at uploadRecordProgress and liveFinish, which
 * open and close StudyProgress segments through the synchronized setters; each closed segment is
 * queued and starts a RecordUploadTask if none is running. The task calls uploadProgress once a
 * second, and uploadProgress first makes sure a study session id exists, then sends the whole
 * queue under a report authorization. The setters, the task and the error handler share the
 * queues, the session ids and the playback flags, and OPEN resets them for each resource.
 */
package com.nd.hy.android.lesson.plugins.live;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.nd.app.factory.wuxintong1.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.util.SafeAsyncTask;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.lesson.core.expand.listener.OnResourceListener;
import com.nd.hy.android.lesson.core.expand.plugins.base.AbsCsPlugin;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.core.utils.MethodBridgeUtil;
import com.nd.hy.android.lesson.core.utils.ToastUtil;
import com.nd.hy.android.lesson.data.StudyProgress;
import com.nd.hy.android.lesson.data.exception.BizException;
import com.nd.hy.android.lesson.data.model.BusinessCourseStudyActivityVo;
import com.nd.hy.android.lesson.data.model.LiveUploadDataParam;
import com.nd.hy.android.lesson.data.model.ResourceType;
import com.nd.hy.android.lesson.data.model.StudyReportSession;
import com.nd.hy.android.lesson.data.model.UserLiveVo;
import com.nd.hy.android.lesson.data.store.BusinessCourseStudyActivityStore;
import com.nd.hy.android.lesson.data.store.CreateLiveSessionStore;
import com.nd.hy.android.lesson.data.store.StudyReportSessionStore;
import com.nd.hy.android.lesson.data.store.UploadLiveProgressStore;
import com.nd.hy.android.lesson.utils.ELessonMacUtil;
import com.nd.hy.android.lesson.utils.UCManagerUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

/**
 * 直播学习插件
 */
public class LiveStudyPlugin extends AbsCsPlugin {
    //直播结束时补报的时长（秒）
    public static final int DEFAULT_REPORT_INTERVAL = 30;

    /**
     * Keys and action values read from the event maps; the position values under these keys arrive
     * in milliseconds and are divided by 1000.
     */
    private static final String PLAY_ACTION = "play_action";
    private static final String CURRENT_POSITION = "current_position";
    private static final String SEEK_TO = "seek_to";
    private static final String ACTION_PLAY = "action_play";
    private static final String ACTION_PAUSE = "action_pause";
    private static final String ACTION_SEEK = "action_seek";
    private static final String ACTION_FINISH = "action_finish";
    private static final String ACTION_REPORT = "action_report";

    /**
     * The open segment: setRecordProgressStart creates it, and setRecordProgressEnd closes it,
     * queues it or drops it, then sets it back to null.
     */
    private StudyProgress studyProgressInfo;
    /**
     * Each instance has its own queue, sent under its own study session; OPEN clears it for the
     * new resource.
     */
    private List<StudyProgress> studyProgressInfoList = new ArrayList<>();
    /**
     * Segments whose upload failed while recorded playback was running; setRecordProgressEnd moves
     * them back into studyProgressInfoList at the next segment end.
     */
    private List<StudyProgress> errorProgressInfoList = new ArrayList<>();

    /**
     * Study session id used by every upload; filled by initSession or by the first pass of
     * uploadProgress that finds it empty.
     */
    private String currentSessionId;
    /**
     * Report authorization from StudyReportSessionStore; cleared on CLOSE and on hang-up errors,
     * so the next upload fetches a fresh one.
     */
    private String vSessionId;
    /**
     * Non-null while an upload task runs; resetTask only starts a new task when this is null.
     */
    private RecordUploadTask mRecordUploadTask;
    private PlatformResource mCurrentResource;
    private static final String TAG = LiveStudyPlugin.class.getName();
    /**
     * True between play and pause or finish; it keeps the upload loop running even when no segment
     * is queued yet.
     */
    private boolean isRecordPlay;
    /**
     * Set false after a HANG_UP_FORBIDDEN_FAILED error, which ends the upload loop; only OPEN sets
     * it true again.
     */
    private boolean canReport = true;

    public LiveStudyPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public void onCreated() {
        super.onCreated();
        // Registration lets the @ReceiveEvents methods get bus events; onDestroy removes it.
        EventBus.registerAnnotatedReceiver(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.unregisterAnnotatedReceiver(this);
    }

    @Override
    public boolean onBeforeResourceAction(final OnResourceListener.Action action, final PlatformResource mPlatformResource) {
        switch (action) {
            case OPEN:
                canReport = true;
                mCurrentResource = mPlatformResource;
                currentSessionId = null;
                studyProgressInfo = null;
                if (errorProgressInfoList != null) {
                    errorProgressInfoList.clear();
                }
                if (studyProgressInfoList != null) {
                    studyProgressInfoList.clear();
                }

                //在打开资源时，若为直播,要初始化Session,为获取上报进度做准备
                if (mPlatformResource.getType() == ResourceType.LESSON_LIVE_RECORD_READY
                        || mPlatformResource.getType() == ResourceType.LESSON_LIVE) {
                    // Only live types prefetch the session ids here; other types get
                    // currentSessionId lazily on their first upload pass.
                    initSession();
                }

                break;
            case CLOSE:
                // CLOSE falls through to default; only the report session is reset. The resource,
                // its study session and the queues are kept, so the running upload loop still
                // sends the last stretch; OPEN replaces them.
                vSessionId = null;
            default:
                break;
        }
        return super.onBeforeResourceAction(action, mPlatformResource);
    }

    /**
     * Runs on the io scheduler with blocking calls: it reuses the session of an existing study
     * activity, else creates a live session, then fetches the report authorization into
     * vSessionId. The emitted value is ignored and errors are only printed.
     */
    private void initSession() {
        Observable.defer(new Func0<Observable<String>>() {
            @Override
            public Observable<String> call() {
                String courseId = getPlatformCourseInfo().getCourseId();
                String resourceId = mCurrentResource.getResourceId();
                String contextId = getPlatformCourseInfo().getContextId();
                String userId = UCManagerUtil.getUserId();
                String lessonId = mCurrentResource.getLessonId();
                int resourceType = mCurrentResource.getOriginalType();

                BusinessCourseStudyActivityVo mStudyActivityVo = BusinessCourseStudyActivityStore.get(courseId, resourceId, resourceType, lessonId, 0, userId).network().toBlocking().first();
                if (mStudyActivityVo != null) {
                    currentSessionId = mStudyActivityVo.getCurrentSessionId();
                }

                if (TextUtils.isEmpty(currentSessionId)) {
                    // Example: contextId "ctx", courseId "c1", lessonId "l1" give
                    // "ctx.businesscourse_2:c1.lesson:l1"; with an empty contextId it is
                    // "businesscourse_2:c1.lesson:l1".
                    StringBuffer contextIdSB = new StringBuffer();
                    if (!TextUtils.isEmpty(contextId)) {
                        contextIdSB.append(contextId + ".");
                    }
                    contextIdSB.append("businesscourse_2:");
                    contextIdSB.append(courseId);
                    contextIdSB.append(".lesson:");
                    contextIdSB.append(lessonId);

                    UserLiveVo mUserLiveVo = CreateLiveSessionStore.get(resourceId, contextIdSB.toString(), userId).network().toBlocking().first();
                    if (mUserLiveVo != null) {
                        currentSessionId = mUserLiveVo.getId();
                    }
                }
                // The authorization is fetched even when currentSessionId is still empty.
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

    /**
     * 观看结束
     */
    @ReceiveEvents(name = "com.nd.hy.android.platform.course.LiveFinish")
    private void liveFinish(MapScriptable args) {
        // Only events for the current course are handled; resource_id just has to be non-empty and
        // is not compared with the open resource.
        String resourceId = (String) args.get("resource_id");
        String courseId = (String) args.get("type_id");
        PlatformCourseInfo mPlatformCourseInfo = getPlatformCourseInfo();
        if (TextUtils.isEmpty(resourceId) || TextUtils.isEmpty(courseId)) {
            return;
        }
        if (mPlatformCourseInfo == null) {
            return;
        }
        if (!courseId.equals(mPlatformCourseInfo.getCourseId())) {
            return;
        }
        int startPosition = 0;
        try {
            // Example: 95400 ms gives 95 s; a missing or non-Integer value throws on the cast or
            // unboxing, is logged, and leaves 0.
            startPosition = (Integer) args.get(CURRENT_POSITION) / 1000;
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        // When the live ends, one closing segment of DEFAULT_REPORT_INTERVAL seconds is added and
        // sent right away as type 1. The lock keeps the upload task from taking it first as type 2.
        synchronized (this) {
            // Example: position 95 gives a segment 95..125 whose end time is its start time plus
            // 30. Any segment already open is replaced without being queued. If no study session
            // exists yet, this pass only obtains it, and the upload task later sends the segment
            // as type 2.
            setRecordProgressStart(startPosition);
            setRecordProgressEnd(startPosition + DEFAULT_REPORT_INTERVAL);
            uploadProgress(mPlatformCourseInfo, 1);
        }
    }

    private void onRecordPlay(int startPosition) {
        // The flag is set before the task starts, so the loop condition holds even while the queue
        // is still empty.
        isRecordPlay = true;
        resetTask();
        setRecordProgressStart(startPosition);
    }

    /**
     * 暂停时存一条记录，开始记录下一段记录
     */
    private void onRecordPause(int endPosition) {
        // The segment is closed, and no new one is opened, so paused time is not counted.
        setRecordProgressEnd(endPosition);
        isRecordPlay = false;
    }

    /**
     * 拖动时存一条记录，开始记录下一段记录
     */
    private void onRecordSeekTo(int endPosition, int startPosition) {
        // Example: seeking from 120 to 300 queues the open segment ending at 120 and opens a new
        // one starting at 300.
        setRecordProgressEnd(endPosition);
        setRecordProgressStart(startPosition);
    }

    private void onRecordFinish(int endPosition) {
        // Like pause, it closes the last segment and lets the upload loop end once the queue
        // drains.
        setRecordProgressEnd(endPosition);
        isRecordPlay = false;
    }

    /**
     * 启动上传线程
     */
    private synchronized void resetTask() {
        if (mRecordUploadTask == null) {
            mRecordUploadTask = new RecordUploadTask();
            mRecordUploadTask.execute();
        }
    }

    /**
     * Background loop that drains the queue; at most one is referenced by mRecordUploadTask at a
     * time.
     */
    private class RecordUploadTask extends SafeAsyncTask {
        @Override
        public Object call() throws Exception {
            // Course info is read once per task run and used for every pass.
            PlatformCourseInfo mPlatformCourseInfo = getPlatformCourseInfo();
            // While playing with nothing queued, each pass returns at once from uploadProgress; a
            // false canReport ends the loop even with segments left.
            while ((!studyProgressInfoList.isEmpty() || isRecordPlay) && canReport) {
                uploadProgress(mPlatformCourseInfo, 2);
                // The one-second pause lets each pass send every segment closed during that second
                // as one batch.
                Thread.sleep(1000);
            }
            // Clearing the reference lets resetTask start a fresh task the next time it is needed.
            // It is cleared under the setters' lock, and a segment queued after the loop's last
            // check starts that task now.
            synchronized (LiveStudyPlugin.this) {
                mRecordUploadTask = null;
                if (!studyProgressInfoList.isEmpty() && canReport) {
                    resetTask();
                }
            }
            return null;
        }
    }

    /**
     * 播放行为
     */
    @ReceiveEvents(name = "com.nd.hy.android.platform.course.RecordProgress")
    private void uploadRecordProgress(MapScriptable args) {
        // Same course filter as liveFinish: events for other courses or with missing ids are
        // ignored.
        String resourceId = (String) args.get("resource_id");
        String courseId = (String) args.get("type_id");
        PlatformCourseInfo mPlatformCourseInfo = getPlatformCourseInfo();
        if (TextUtils.isEmpty(resourceId) || TextUtils.isEmpty(courseId)) {
            return;
        }
        if (mPlatformCourseInfo == null) {
            return;
        }
        if (!courseId.equals(mPlatformCourseInfo.getCourseId())) {
            return;
        }

        String playAction = (String) args.get(PLAY_ACTION);
        int currentPosition = 0;
        try {
            // Milliseconds to seconds; a bad or missing value is logged and 0 is used.
            currentPosition = (Integer) args.get(CURRENT_POSITION) / 1000;
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        switch (playAction) {
            case ACTION_PLAY:
                onRecordPlay(currentPosition);

                break;
            case ACTION_PAUSE:
                onRecordPause(currentPosition);
                break;
            case ACTION_SEEK:
                int newPosition = 0;
                try {
                    // Seek target in milliseconds; a bad or missing value falls back to 0.
                    newPosition = (Integer) args.get(SEEK_TO) / 1000;
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                }
                onRecordSeekTo(currentPosition, newPosition);
                break;
            case ACTION_FINISH:
                onRecordFinish(currentPosition);
                break;
            case ACTION_REPORT:
                // Periodic checkpoint from the player while it keeps playing.
                onReport(currentPosition);
                break;
            default:
                break;
        }
    }

    /**
     * 到点上报
     */
    private void onReport(int endPosition) {
        // Ends the segment at the position and opens the next one there, so long playback is split
        // into periodic chunks; with no movement since the last start, nothing is queued.
        setRecordProgressEnd(endPosition);
        setRecordProgressStart(endPosition);
    }

    /**
     * 设置开始，当前以秒为单位
     */
    private synchronized void setRecordProgressStart(int position) {
        // Without a logged-in user, no segment is opened and any open one is left as it is.
        if (!UCManagerUtil.isUserLogin()) {
            return;
        }
        studyProgressInfo = new StudyProgress();
        studyProgressInfo.setStartPosition(position);
        // Wall-clock start in epoch seconds; end times are derived from it, not read from the
        // clock.
        studyProgressInfo.setStartTime((int) (System.currentTimeMillis() / 1000));
    }

    /**
     * 设置结束
     */
    private synchronized void setRecordProgressEnd(int position) {
        if (!UCManagerUtil.isUserLogin()) {
            return;
        }
        // With no open segment, only the requeue of failed segments below runs.
        if (studyProgressInfo != null) {
            // A zero-length segment is dropped, not queued.
            if (position != studyProgressInfo.getStartPosition()) {
                if (position < studyProgressInfo.getStartPosition()) {
                    // Backward end: positions are swapped and times shifted. Example: start 100 at
                    // time T, end at 40 gives 40..100, end time T, start time T-60.
                    studyProgressInfo.setEndPosition(studyProgressInfo.getStartPosition());
                    studyProgressInfo.setStartPosition(position);
                    studyProgressInfo.setEndTime(studyProgressInfo.getStartTime());
                    studyProgressInfo.setStartTime(studyProgressInfo.getStartTime() - studyProgressInfo.getEndPosition() + studyProgressInfo.getStartPosition());
                } else {
                    studyProgressInfo.setEndPosition(position);
                    // Example: start 100 at time T, end at 160 gives an end time of T+60.
                    studyProgressInfo.setEndTime(studyProgressInfo.getStartTime() + studyProgressInfo.getEndPosition() - studyProgressInfo.getStartPosition());
                }

                // An equal entry already queued is not added again, and a task is started only
                // when something new was added.
                if (!studyProgressInfoList.contains(studyProgressInfo)) {
                    studyProgressInfoList.add(studyProgressInfo);
                    resetTask();
                }
            }
            studyProgressInfo = null;
        }
        if (errorProgressInfoList != null && !errorProgressInfoList.isEmpty()) {
            // No resetTask here, so requeued segments go out with the next pass of a running task
            // or of one started later.
            studyProgressInfoList.addAll(errorProgressInfoList);
            errorProgressInfoList.clear();
        }
    }

    /**
     * 上报
     *
     * @param mPlatformCourseInfo 业务数据
     * @param type                1:直播结束上报, 2:录播定时上报
     */
    private void uploadProgress(final PlatformCourseInfo mPlatformCourseInfo, int type) {
        // Empty queue: no network call, not even the session fetch.
        if (studyProgressInfoList.isEmpty()) {
            return;
        }

        // Batch drained in this pass; the error handler reads it to decide on a retry.
        final List<StudyProgress> listReporting = new ArrayList<>();
        try {
            // With no study session yet, this pass only fetches or creates one. The queued
            // segments stay for a later pass.
            if (TextUtils.isEmpty(currentSessionId)) {
                String courseId = mPlatformCourseInfo.getCourseId();
                String resourceId = mCurrentResource.getResourceId();
                String contextId = mPlatformCourseInfo.getContextId();
                String userId = UCManagerUtil.getUserId();
                String lessonId = mCurrentResource.getLessonId();
                int resourceType = mCurrentResource.getOriginalType();

                BusinessCourseStudyActivityVo mStudyActivityVo = BusinessCourseStudyActivityStore.get(courseId, resourceId, resourceType, lessonId, 0, userId).network().toBlocking().first();
                if (mStudyActivityVo != null) {
                    currentSessionId = mStudyActivityVo.getCurrentSessionId();
                }

                if (TextUtils.isEmpty(currentSessionId)) {
                    StringBuffer contextIdSB = new StringBuffer();
                    if (!TextUtils.isEmpty(contextId)) {
                        contextIdSB.append(contextId + ".");
                    }
                    contextIdSB.append("businesscourse_2:");
                    contextIdSB.append(courseId);
                    contextIdSB.append(".lesson:");
                    contextIdSB.append(lessonId);

                    UserLiveVo mUserLiveVo = CreateLiveSessionStore.get(resourceId, contextIdSB.toString(), userId).network().toBlocking().first();
                    if (mUserLiveVo != null) {
                        currentSessionId = mUserLiveVo.getId();
                    }
                }

            } else {
                // Draining under the setters' lock keeps a segment from being added between addAll
                // and clear.
                synchronized (this) {
                    listReporting.addAll(studyProgressInfoList);
                    studyProgressInfoList.clear();
                }

                // Refetched when empty, for example after CLOSE or a hang-up timeout cleared it.
                if (TextUtils.isEmpty(vSessionId)) {
                    StudyReportSession reportSession = new StudyReportSessionStore().network().toBlocking().first();
                    vSessionId = reportSession.getAuthorization();
                }
                List<LiveUploadDataParam> uploadDataParamList = new ArrayList<>();
                for (StudyProgress studyProgress : listReporting) {
                    LiveUploadDataParam uploadDataParam = new LiveUploadDataParam();
                    uploadDataParam.setPs(studyProgress.getStartPosition());
                    uploadDataParam.setPe(studyProgress.getEndPosition());
                    uploadDataParam.setTs(studyProgress.getStartTime());
                    uploadDataParam.setTe(studyProgress.getEndTime());
                    // Type comes from the caller: 1 from liveFinish, 2 from the upload task.
                    uploadDataParam.setType(type);
                    uploadDataParamList.add(uploadDataParam);
                }
                Gson gson = new Gson();
                // The MAC is computed over the JSON of the same list that is sent.
                String macBody = ELessonMacUtil.getMacBody(gson.toJson(uploadDataParamList));

                UploadLiveProgressStore.get(currentSessionId, vSessionId, macBody, uploadDataParamList).network().toBlocking().first();
                // On success the batch is simply dropped; no copy is kept.
                MethodBridgeUtil.refreshAfterProgress();
            }

        } catch (final Exception e) {
            /**
             * 上报失败时在主线程提示，挂机被禁止时停止上报并退出播放
             */
            Observable.just(null).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {

                @Override
                public void call(Object o) {
                    // Runs on the main thread, so toasts and the flag changes happen there.
                    BizException mException = null;
                    if (e instanceof BizException) {
                        mException = (BizException) e;
                    }
                    if (mException != null && "ELEARNING-LEARNING-PROGRESS-API/HANG_UP_FORBIDDEN_FAILED".equals(mException.getCode())) {
                        // Ends the upload loop at its next check; queued segments stay until OPEN
                        // clears them.
                        canReport = false;
                        ToastUtil.showShort(R.string.e_lesson_main_hang_up_tip);
                        LiveStudyPlugin.this.vSessionId = null;
                        AppFactory.instance().getIApfEvent().triggerEvent(AppContextUtil.getContext(), "event_ele_live_quit_play", null);
                    } else if (mException != null && "ELEARNING-LEARNING-PROGRESS-API/HANG_UP_FORBIDDEN_TIME_OUT".equals(mException.getCode())) {
                        // Timeout only drops the authorization, so the next pass fetches a new one
                        // and reporting goes on.
                        LiveStudyPlugin.this.vSessionId = null;
                    } else {
                        ToastUtil.showShort(R.string.e_lesson_upload_progress_failed);
                    }

                    // The batch is kept for retry only while recorded playback runs and the error
                    // was not HANG_UP_FORBIDDEN_FAILED. A failure during the session fetch leaves
                    // the batch empty, but those segments were never drained and stay queued.
                    if (isRecordPlay && !listReporting.isEmpty()) {
                        if (mException == null || !"ELEARNING-LEARNING-PROGRESS-API/HANG_UP_FORBIDDEN_FAILED".equals(mException.getCode())) {
                            errorProgressInfoList.addAll(listReporting);
                        }
                    }

                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {

                }
            });
        }
    }
}
