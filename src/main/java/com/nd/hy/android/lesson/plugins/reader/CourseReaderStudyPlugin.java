/*
 * Records how long each page of a document is read and uploads those intervals as learning
 * progress. onAfterPageChanged opens a record for the new page, and onBeforePageChanged closes and
 * queues it unless the change is blocked. A handler closes and restarts the open record every 30
 * seconds, and onAppDestroy closes the last one. A background task started from onAppStart drains
 * the shared queue once per second and sends each record with two session values. initSession
 * tries to fetch those values ahead of time, and the task fetches them again when they are
 * missing. Upload failures are handled on the main thread, where a record may be queued again.
 */
package com.nd.hy.android.lesson.plugins.reader;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.nd.app.factory.wuxintong1.R;
import com.nd.hy.android.commons.util.SafeAsyncTask;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.core.model.resource.DocumentResource;
import com.nd.hy.android.lesson.core.utils.ExperienceUtil;
import com.nd.hy.android.lesson.core.utils.MethodBridgeUtil;
import com.nd.hy.android.lesson.core.utils.ToastUtil;
import com.nd.hy.android.lesson.data.exception.BizException;
import com.nd.hy.android.lesson.data.model.BusinessCourseStudyActivityVo;
import com.nd.hy.android.lesson.data.model.CourseDocProgress;
import com.nd.hy.android.lesson.data.model.ResourceType;
import com.nd.hy.android.lesson.data.model.StudyReportSession;
import com.nd.hy.android.lesson.data.model.UploadDataParam;
import com.nd.hy.android.lesson.data.model.UserDocumentVo;
import com.nd.hy.android.lesson.data.store.BusinessCourseStudyActivityStore;
import com.nd.hy.android.lesson.data.store.StudyReportSessionStore;
import com.nd.hy.android.lesson.data.store.UploadDocProgressStore;
import com.nd.hy.android.lesson.data.store.UploadDocumentProgressStore;
import com.nd.hy.android.lesson.data.store.UploadNdrDocProgressStore;
import com.nd.hy.android.lesson.data.store.UserDocumentVoStore;
import com.nd.hy.android.lesson.model.ReadStudyProgressRecord;
import com.nd.hy.android.lesson.utils.ELessonMacUtil;
import com.nd.hy.android.lesson.utils.UCManagerUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.reader.core.model.Document;
import com.nd.sdp.ele.android.reader.plugins.ReaderPlugin;
import com.nd.smartcan.commons.util.language.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

/**
 * Reader 阅读进度上报
 */

public class CourseReaderStudyPlugin extends ReaderPlugin {

    /**
     * Start of the current page record, in whole seconds since the epoch.
     */
    private int startTime;
    /**
     * Interval in milliseconds between the handler's record splits, which is 30 seconds.
     */
    private static final int delayTime = 30 * 1000;
    /**
     * This reader's upload loop. The task clears it to null when it finishes, which lets a later
     * onAppStart start a new one.
     */
    private ReadUploadTask readUploadTask;
    /**
     * Queue of finished page-read records. The UI thread appends to it and the upload task removes
     * from it, so each access takes the list's lock.
     */
    private List<ReadStudyProgressRecord> readStudyProgressRecordList;

    /**
     * Timer that splits the open record. It is created once in onAppStart and is stopped and
     * cleared in onAppDestroy.
     */
    private ReportHandle handler;

    private DocumentResource documentResource;

    //是否可滑动
    private boolean isSkippable;
    /**
     * Starts from the document resource's value, and onBeforePageChanged raises it to each allowed
     * target page that is higher. When skipping is off, it limits how far ahead a page change may
     * jump.
     */
    private int skippablePost;
    private boolean isExperience;
    /**
     * Number of pages readable in experience mode; null means no page limit is applied.
     */
    private Integer expLength;
    private boolean isReaderPlay;
    /**
     * Set to false only after the hang-up-failed error, which ends the upload loop.
     */
    private boolean canReport = true;
    /**
     * Authorization value from the report session store, sent with each upload. It is cleared
     * after either hang-up error so that the next upload fetches a new one.
     */
    private String vSessionId;
    /**
     * Session id sent with the uploads: the study activity's current session id, or else the user
     * document id.
     */
    private String currentSessionId;
    private PlatformResource resource = new PlatformResource();
    private PlatformCourseInfo courseInfo = new PlatformCourseInfo();
    /**
     * Record for the page now being read. It is null when no page is open or the user was not
     * logged in at the last page change.
     */
    private ReadStudyProgressRecord readStudyProgressRecord;

    public CourseReaderStudyPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public void onAppStart() {
        super.onAppStart();
        // The handler is created only once, so a repeated onAppStart does not start a second
        // 30-second chain.
        if (handler == null) {
            handler = new ReportHandle();
            handler.sendEmptyMessageDelayed(0, delayTime);
        }
        isReaderPlay = true;
        // A new list replaces any earlier one on each start. The upload task reads the queue
        // through this field.
        readStudyProgressRecordList = Collections.synchronizedList(new ArrayList<ReadStudyProgressRecord>());
        // Starts the upload task only if none is running. A task from an earlier start keeps
        // draining until it ends and clears the field.
        resetTask();

        Bundle bundle = getReaderPlayer().getArguments();

        if (bundle != null) {
            // Without a bundle, the empty default objects from the field initializers stay in use.
            resource = (PlatformResource) bundle.getSerializable(PlatformResource.class.getSimpleName());
            courseInfo = (PlatformCourseInfo) bundle.getSerializable(PlatformCourseInfo.class.getSimpleName());
        }
    }

    @Override
    public void onDocLoadingComplete(Document doc) {
        Bundle bundle = getReaderPlayer().getArguments();
        if (bundle != null) {
            // Skip and experience rules come from this document resource. When the bundle lacks
            // it, skipping is allowed without limit; with no bundle at all the fields keep their
            // earlier values.
            documentResource = (DocumentResource) bundle.getSerializable("repoExtraDataDocument");
            if (documentResource != null) {
                isSkippable = documentResource.isSkippable();
                skippablePost = documentResource.getSkippablePost();
                initExperienceState();
            } else {
                isSkippable = true;
            }
        }
        initSession();
    }

    private void initSession() {
        // Runs the blocking store lookups on the IO scheduler. The results are only stored into
        // fields and errors are only printed, so the upload task fetches whatever is still empty.
        Observable.defer(new Func0<Observable<String>>() {

            @Override
            public Observable<String> call() {
                String courseId = courseInfo.getCourseId();
                String resourceId = resource.getResourceId();
                String contextId = courseInfo.getContextId();
                String userId = UCManagerUtil.getUserId();
                String lessonId = resource.getLessonId();
                int resourceType = resource.getOriginalType();
                BusinessCourseStudyActivityVo businessCourseStudyActivityVo = BusinessCourseStudyActivityStore
                        .get(courseId, resourceId, resourceType, lessonId, 0, userId)
                        .network().toBlocking().first();
                if (businessCourseStudyActivityVo != null) {
                    currentSessionId = businessCourseStudyActivityVo.getCurrentSessionId();
                }
                // Falls back to the user document id when the study activity has no current
                // session. For example, contextId ctx, course c1 and lesson l1 give
                // ctx.businesscourse_2:c1.lesson:l1, and an empty contextId gives
                // businesscourse_2:c1.lesson:l1.
                if (StringUtils.isEmpty(currentSessionId)) {
                    StringBuffer contextIdSB = new StringBuffer();
                    if (!StringUtils.isEmpty(contextId)) {
                        contextIdSB.append(contextId + ".");
                    }
                    contextIdSB.append("businesscourse_2:");
                    contextIdSB.append(courseId);
                    contextIdSB.append(".lesson:");
                    contextIdSB.append(lessonId);

                    UserDocumentVo userDocumentVo = UserDocumentVoStore
                            .get(resourceId, contextIdSB.toString(), userId)
                            .network().toBlocking().first();
                    if (userDocumentVo != null) {
                        currentSessionId = userDocumentVo.getId();
                    }
                }

                StudyReportSession reportSession = new StudyReportSessionStore()
                        .network().toBlocking().first();
                // Fetched on every session setup, replacing any earlier value.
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

    @Override
    public void onAppDestroy() {
        // Clearing this flag lets the upload loop stop once the queue is empty. It also keeps the
        // handler and the failure re-queueing from acting.
        isReaderPlay = false;
        if (handler != null) {
            handler.stop();
            handler = null;
        }
        // Closes the open page record so the time read up to now is still queued for upload.
        if (readStudyProgressRecord != null) {
            int endTime = (int) (System.currentTimeMillis() / 1000);
            readStudyProgressRecord.setEndTime(endTime);
            readStudyProgressRecordList.add(readStudyProgressRecord);
            readStudyProgressRecord = null;
        }

        super.onAppDestroy();

    }

    @Override
    public void onAfterPageChanged(int newPage) {
        // Without a login no record is opened, so nothing is reported for this page.
        if (UCManagerUtil.isUserLogin()) {
            startTime = (int) (System.currentTimeMillis() / 1000);
            String userId = UCManagerUtil.getUserId();
            String courseId = courseInfo.getCourseId();
            String resourceId = resource.getResourceId();
            // Positions span one page: opening page 5 records start 4 and end 5.
            int startPosition = newPage - 1;
            int endPosition = newPage;

            readStudyProgressRecord = new ReadStudyProgressRecord();
            readStudyProgressRecord.setStartTime(startTime);
            readStudyProgressRecord.setUserId(userId);
            readStudyProgressRecord.setCourseId(courseId);
            readStudyProgressRecord.setResourceId(resourceId);
            readStudyProgressRecord.setStartPosition(startPosition);
            readStudyProgressRecord.setEndPosition(endPosition);
        }
    }

    @Override
    public boolean onBeforePageChanged(int oldPage, int newPage) {
        boolean skipEvent = false;
        // A change is blocked when experience mode has a limit below the target page. It is also
        // blocked when skipping is off and the target lies more than one page past skippablePost.
        // Example: with skipping off and skippablePost 3, page 4 is allowed because 3 < 3 is
        // false, but page 5 is blocked because 3 < 4. With an experience limit of 5, page 6 is
        // blocked. A skippablePost of 0 turns off the skip check.
        if (!isExperience || expLength == null || expLength >= newPage) {
            if (!isSkippable && (skippablePost > 0 && skippablePost < newPage - 1)) {
                skipEvent = true;
            }
        } else {
            skipEvent = true;
        }

        if (skipEvent) {
            // A blocked change returns true at once and leaves the open record running.
            return true;
        }

        // Raising the furthest page here lets the next change go one page further.
        if (newPage > skippablePost) {
            skippablePost = newPage;
        }

        // Closes the record of the page being left, and onAfterPageChanged then opens one for the
        // new page.
        if (readStudyProgressRecord != null) {
            int endTime = (int) (System.currentTimeMillis() / 1000);
            readStudyProgressRecord.setEndTime(endTime);
            readStudyProgressRecordList.add(readStudyProgressRecord);
            readStudyProgressRecord = null;
        }

        return skipEvent;
    }

    private void resetTask() {
        if (readUploadTask == null) {
            readUploadTask = new ReadUploadTask();
            readUploadTask.execute();
        }
    }

    private void initExperienceState() {
        // Experience config, derived from the resource and course, decides whether experience mode
        // applies and how many pages it covers.
        HashMap<String, String> config = ExperienceUtil.getExperienceConfig(resource, courseInfo);
        isExperience = ExperienceUtil.isCanExperience(config);
        expLength = ExperienceUtil.getExpLength(config);
    }

    private Observable<String> getObservableString(CourseDocProgress uploadDocProgress) {
        // Picks the progress store by resource type. A null resource or any other type yields an
        // observable that emits null.
        if (resource != null) {
            ResourceType resourceType = resource.getType();
            if (resourceType == ResourceType.LESSON_DOCUMENT) {
                return UploadDocProgressStore.get(uploadDocProgress).network();
            }
            if (resourceType == ResourceType.LESSON_NDR_DOCUMENT) {
                return UploadNdrDocProgressStore.get(uploadDocProgress).network();
            }
        }
        return Observable.just(null);
    }

    private class ReportHandle extends Handler {
        private boolean isRun = true;

        public void stop() {
            isRun = false;
        }

        @Override
        public void handleMessage(Message msg) {
            // Does nothing, and stops rescheduling, once stop has run, the handler field is
            // cleared or the reader has stopped.
            if (isRun && handler != null && isReaderPlay) {
                // Splits the open record: the part read so far is queued, and a copy with the same
                // positions starts at that end time. Example: page 3 opened at 100 gives a queued
                // record for positions 2 to 3 from 100 to 130, and a new record starting at 130.
                if (readStudyProgressRecord != null) {
                    int endTime = (int) (System.currentTimeMillis() / 1000);
                    readStudyProgressRecord.setEndTime(endTime);
                    readStudyProgressRecordList.add(readStudyProgressRecord);

                    ReadStudyProgressRecord newStudyProgressRecord = new ReadStudyProgressRecord();
                    newStudyProgressRecord.setStartTime(endTime);
                    newStudyProgressRecord.setUserId(readStudyProgressRecord.getUserId());
                    newStudyProgressRecord.setCourseId(readStudyProgressRecord.getCourseId());
                    newStudyProgressRecord.setResourceId(readStudyProgressRecord.getResourceId());
                    newStudyProgressRecord.setStartPosition(readStudyProgressRecord.getStartPosition());
                    newStudyProgressRecord.setEndPosition(readStudyProgressRecord.getEndPosition());
                    readStudyProgressRecord = newStudyProgressRecord;
                }

                // Reschedules itself, so splits repeat every 30 seconds while the conditions hold.
                handler.sendEmptyMessageDelayed(0, delayTime);
            }
        }
    }

    private class ReadUploadTask extends SafeAsyncTask {

        @Override
        public Object call() throws Exception {
            // Keeps running after the reader stops until the queue is empty, so records closed in
            // onAppDestroy are still sent while the task runs.
            while (readStudyProgressRecordList.isEmpty() == false || isReaderPlay) {
                if (!canReport) {
                    break;
                }
                if (!readStudyProgressRecordList.isEmpty()) {
                    final ReadStudyProgressRecord uploadProgressRecord = readStudyProgressRecordList.remove(0);

                    try {

                        // Resolves the session id here too when initSession has not set it, using
                        // the record's resource and user ids.
                        if (StringUtils.isEmpty(currentSessionId)) {
                            String courseId = courseInfo.getCourseId();
                            String resourceId = uploadProgressRecord.getResourceId();
                            String contextId = courseInfo.getContextId();
                            String userId = uploadProgressRecord.getUserId();
                            String lessonId = resource.getLessonId();
                            int resourceType = resource.getOriginalType();
                            BusinessCourseStudyActivityVo businessCourseStudyActivityVo = BusinessCourseStudyActivityStore
                                    .get(courseId, resourceId, resourceType, lessonId, 0, userId)
                                    .network().toBlocking().first();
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

                                UserDocumentVo userDocumentVo = UserDocumentVoStore
                                        .get(resourceId, contextIdSB.toString(), userId)
                                        .network().toBlocking().first();
                                if (userDocumentVo != null) {
                                    currentSessionId = userDocumentVo.getId();
                                }
                            }
                        }

                        if (TextUtils.isEmpty(vSessionId)) {
                            StudyReportSession reportSession = new StudyReportSessionStore()
                                    .network().toBlocking().first();
                            vSessionId = reportSession.getAuthorization();
                        }
                        // Each upload sends a one-element list holding the record's start and end
                        // positions and times. The MAC body is computed from the JSON form of that
                        // same list.
                        List<UploadDataParam> uploadDataParamList = new ArrayList<>();
                        UploadDataParam uploadDataParam = new UploadDataParam();

                        uploadDataParam.setPs(uploadProgressRecord.getStartPosition());
                        uploadDataParam.setPe(uploadProgressRecord.getEndPosition());
                        uploadDataParam.setTs(uploadProgressRecord.getStartTime());
                        uploadDataParam.setTe(uploadProgressRecord.getEndTime());
                        uploadDataParamList.add(uploadDataParam);
                        Gson gson = new Gson();
                        String paramListStr = gson.toJson(uploadDataParamList);
                        String macBody = ELessonMacUtil.getMacBody(paramListStr);

                        UploadDocumentProgressStore
                                .get(currentSessionId, vSessionId, macBody, uploadDataParamList)
                                .network().toBlocking().first();
                        MethodBridgeUtil.refreshAfterProgress();
                    } catch (final Exception e) {
                        // Failure handling runs on the main thread, where it can show toasts and
                        // finish the reader. The loop has already moved on and picks up any
                        // re-queued record on a later pass.
                        Observable.just(null).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                BizException exception = null;
                                if (e instanceof BizException) {
                                    exception = ((BizException) e);
                                }
                                if (exception != null && "ELEARNING-LEARNING-PROGRESS-API/HANG_UP_FORBIDDEN_FAILED".equals(exception.getCode())) {
                                    // The hang-up-failed error stops all further uploads, clears
                                    // the authorization and closes the reader.
                                    canReport = false;
                                    ToastUtil.showShort(R.string.e_lesson_main_hang_up_tip);
                                    vSessionId = null;
                                    getReaderPlayer().finish();
                                } else if (exception != null && "ELEARNING-LEARNING-PROGRESS-API/HANG_UP_FORBIDDEN_TIME_OUT".equals(exception.getCode())) {
                                    // On the hang-up time-out error only the authorization is
                                    // cleared, so the next upload fetches a new one.
                                    vSessionId = null;
                                } else {
                                    ToastUtil.showShort(R.string.e_lesson_upload_progress_failed);
                                }
                                // The failed record goes back to the end of the queue, unless the
                                // reader has stopped or the error was hang-up-failed.
                                if (isReaderPlay == true && (exception == null || !"ELEARNING-LEARNING-PROGRESS-API/HANG_UP_FORBIDDEN_FAILED".equals(exception.getCode()))) {
                                    readStudyProgressRecordList.add(uploadProgressRecord);
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {

                            }
                        });
                    }

                }
                // Waits one second on every pass, whether or not a record was sent.
                Thread.sleep(1000);
            }
            readUploadTask = null;
            return null;
        }
    }

}
