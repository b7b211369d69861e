/*
 * Decides whether a course resource may be opened and follows up after it opens or closes.
 * onCourseUpdate caches the latest course info, which both action hooks read.
 * onBeforeResourceAction lets a trial-viewable resource open at once. Otherwise it checks, in this
 * order, login, a pending before-action, an unlearnable-course tip and the resource lock. A locked
 * resource starts an asynchronous coin-certificate query that can lead to a stock dialog and then
 * the coin certificate launcher. After an OPEN of a URL lesson, onResourceAction reports a watched
 * mark on a background thread, then refreshes progress or shows an error toast.
 */
package com.nd.hy.android.lesson.plugins.expand;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.nd.app.factory.wuxintong1.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.lesson.core.expand.listener.OnResourceListener;
import com.nd.hy.android.lesson.core.expand.plugins.base.AbsCsPlugin;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.core.model.ResourceStatus;
import com.nd.hy.android.lesson.core.utils.CmpLaunchUtil;
import com.nd.hy.android.lesson.core.utils.CourseAnalyticsUtil;
import com.nd.hy.android.lesson.core.utils.CourseEnrollUtil;
import com.nd.hy.android.lesson.core.utils.CourseLoginValidateUtil;
import com.nd.hy.android.lesson.core.utils.CourseViewUtil;
import com.nd.hy.android.lesson.core.utils.ExperienceUtil;
import com.nd.hy.android.lesson.core.utils.MethodBridgeUtil;
import com.nd.hy.android.lesson.core.utils.ToastUtil;
import com.nd.hy.android.lesson.core.views.widget.CommonConfirmDlg;
import com.nd.hy.android.lesson.data.exception.BizException;
import com.nd.hy.android.lesson.data.model.ResourceType;
import com.nd.hy.android.lesson.data.model.StudyReportSession;
import com.nd.hy.android.lesson.data.model.UrlReportBody;
import com.nd.hy.android.lesson.data.model.UsableCoinCertificateStatus;
import com.nd.hy.android.lesson.data.model.UserUrlVo;
import com.nd.hy.android.lesson.data.store.CourseUsableCoinQueryStore;
import com.nd.hy.android.lesson.data.store.StudyReportSessionStore;
import com.nd.hy.android.lesson.data.store.UploadUrlProgressStore;
import com.nd.hy.android.lesson.data.store.UserUrlVoStore;
import com.nd.hy.android.lesson.utils.CourseLaunchUtil;
import com.nd.hy.android.lesson.utils.ELessonMacUtil;
import com.nd.hy.android.lesson.utils.UCManagerUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.language.StringUtils;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

/**
 * 继续学习插件
 */
public class CourseContinuePlugin extends AbsCsPlugin {

    /**
     * Course info from the last onCourseUpdate, null until the first one. The OPEN branch of
     * onResourceAction and all of onBeforeResourceAction return early while it is null.
     */
    private PlatformCourseInfo platformCourseInfo;

    public CourseContinuePlugin(PluginContext context, PluginEntry pluginEntry) {
        super(context, pluginEntry);
    }

    @Override
    public void onCourseUpdate(PlatformCourseInfo platformCourseInfo) {
        super.onCourseUpdate(platformCourseInfo);
        // Replaced on every update, including with null, so later hooks always see the newest
        // state.
        this.platformCourseInfo = platformCourseInfo;
    }

    @Override
    public void onResourceAction(OnResourceListener.Action action, PlatformResource platformResource) {
        switch (action) {
            // Only an OPEN of a LESSON_URL resource with course info present reaches the progress
            // upload; every other resource type is left alone here.
            case OPEN:// 拦截上报
                if (platformCourseInfo == null) {
                    return;
                }
                if (platformResource == null) {
                    return;
                }
                if (platformResource.getType() !=ResourceType.LESSON_URL) {
                    return;
                }
                uploadUrlProgress(platformResource);
                break;
            // CLOSE posts the clear event whether or not course info is cached.
            case CLOSE:
                // 清除播放器启动配置
                EventBus.postEvent("com.nd.hy.android.platform.course.CoursePlayerLauncherConfigClear");
                break;
        }
    }

    @Override
    public boolean onBeforeResourceAction(OnResourceListener.Action action, PlatformResource platformResource) {
        // Without a host context no dialog or event can be shown, so the action is refused.
        Context context = getContext();
        if (context == null) {
            return false;
        }
        if (platformCourseInfo == null) {
            return false;
        }

        String courseId = platformCourseInfo.getCourseId();
        int statusCode = platformCourseInfo.getStatusCode();
        boolean isAccessed = platformCourseInfo.getIsAccessed();

        // The trial check runs before the login check, so a trial-viewable resource opens even for
        // a user who is not logged in. For example, OPEN with status 10 and not accessed sends an
        // enroll request, records analytics and returns true.
        boolean isCanExperience = ExperienceUtil.isCanExperience(platformResource, platformCourseInfo);
        // Only OPEN takes the trial shortcut; a CLOSE of a trial resource falls through to the
        // checks below.
        if (isCanExperience && action == OnResourceListener.Action.OPEN) { // 试看
            if (statusCode == 10 && !isAccessed) {
                //如果是试看，则先要把课程加入
                CourseEnrollUtil.requestEnroll(courseId);
            }
            //埋点
            buryingPoint(platformResource.getResourceId(), statusCode, isAccessed);
            return true;
        }

        // A user who is not logged in is refused. The login dialog appears only when the context
        // is a FragmentActivity with a fragment manager.
        if (!UCManagerUtil.isUserLogin()) { // 判断用户是否登录(case:是否登录成功,是否是游客等)
            if (context instanceof FragmentActivity) {
                FragmentActivity activity = (FragmentActivity) context;
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                if (fragmentManager != null) {
                    CourseLoginValidateUtil.showLoginDialog(fragmentManager);
                }
            }
            return false;
        }

        // 存在前置动作来源时，触发前置动作事件
        String beforeActionSource = CourseLaunchUtil.getBeforeActionSource();
        String beforeActionId = CourseLaunchUtil.getBeforeActionId();
        // Both values must be non-empty. The event is fired and the open is refused, so the
        // resource opens only on a later attempt.
        if (!TextUtils.isEmpty(beforeActionSource) && !TextUtils.isEmpty(beforeActionId)) {
            MapScriptable<String, String> param = new MapScriptable<>();
            param.put("before_action_source", beforeActionSource);
            param.put("before_action_id", beforeActionId);
            AppFactory.instance().triggerEvent(context, "before_action_event", param);
            return false;
        }

        // A non-null tip means the course state forbids learning, so the tip is shown and the
        // action is refused.
        String tip = CourseEnrollUtil.getUnLearnTip(courseId, isAccessed, statusCode, true);
        if (tip != null) {
            showMessage(tip);
            return false;
        }

        // For OPEN the result is the lock check; CLOSE, after passing all checks, still returns
        // false.
        switch (action) {
            case OPEN: // 解锁,消耗库存检查
                return checkLock(platformResource);
            case CLOSE:
                break;
        }

        return false;
    }

    // 埋点
    private void buryingPoint(String resourceId, int statusCode, boolean isAccessed) {
        //状态为23、课程已加入且已登录时不埋点
        if (statusCode == 23 && isAccessed && UCManagerUtil.isUserLogin()) {
            return;
        }
        // Every other combination records a course preview for this resource, for example status
        // 10, or status 23 with a logged-out user.
        CourseAnalyticsUtil.ele2CoursePreview(resourceId, platformCourseInfo.getCourseId());
    }

    /**
     * Returns null when the context is missing or is not a FragmentActivity; showStockDlg then
     * shows nothing.
     */
    private FragmentManager getFragmentManager() {
        FragmentManager fmr = null;
        Context context = getContext();
        if (context != null) {
            if (context instanceof FragmentActivity) {
                FragmentActivity activity = (FragmentActivity) context;
                fmr = activity.getSupportFragmentManager();
            }
        }

        return fmr;
    }

    /**
     * Returns true for any status other than LOCK. For LOCK it starts the coin query when course
     * info exists and returns false at once, so the open is refused whatever the query later
     * finds. Unlocking continues only through the dialogs.
     */
    private boolean checkLock(PlatformResource platformResource) {
        boolean isUnLock = true;
        if (platformResource.getStatus() == ResourceStatus.LOCK) {
            if (platformCourseInfo != null) {
                String courseId = platformCourseInfo.getCourseId();
                String chapterId = platformResource.getCatalogId();
                String title = platformResource.getTitle();
                // A resource with no catalog id is treated as its own chapter and keeps its own id
                // and title. Otherwise the catalog id and the parent title are used; a lesson
                // under catalog "c1" sends chapterId "c1" with the chapter's title.
                if (TextUtils.isEmpty(chapterId)) {
                    chapterId = platformResource.getResourceId();
                } else {
                    title = platformResource.getParentTitle();
                }
                requestUsableCoin(courseId, chapterId, title);
            }
            isUnLock = false;
        }

        return isUnLock;
    }

    private void requestUsableCoin(String courseId, final String chapterId, final String title) {
        // The query runs on the io thread and its result is handled on the main thread. A usable
        // coin certificate leads to the stock dialog and none shows the unlock tip. A null status
        // shows nothing, and an error shows the throwable's message.
        CourseUsableCoinQueryStore.get(courseId, chapterId).network()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UsableCoinCertificateStatus>() {
                    @Override
                    public void call(UsableCoinCertificateStatus usableCoinCertificateStatus) {
                        if (usableCoinCertificateStatus != null) {
                            boolean hasUsableCoinCert = usableCoinCertificateStatus.isHasUsableCoinCert();
                            if (hasUsableCoinCert) {
                                showStockDlg(chapterId, title);
                            } else {
                                showMessage(R.string.e_lesson_catalog_unlock_tip);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showMessage(throwable.getMessage());
                    }
                });
    }

    private void showStockDlg(final String chapterId, final String title) {
        // The dialog is built lazily through the builder and shown under the tag "showStockDlg";
        // with no fragment manager nothing is shown.
        FragmentManager fm = getFragmentManager();
        if (fm != null) {
            CourseViewUtil.safeShowDialogFragment(fm, new CourseViewUtil.IDialogBuilder<CommonConfirmDlg>() {
                @Override
                public CommonConfirmDlg build() {
                    return getStockDlg(chapterId, title);
                }
            }, "showStockDlg");
        }
    }

    private CommonConfirmDlg getStockDlg(final String chapterId, final String title) {
        final CommonConfirmDlg justStockDlg = new CommonConfirmDlg();
        justStockDlg.setTitle(R.string.ele_lesson_alert);
        justStockDlg.setContent(R.string.ele_lesson_course_unlock_type_4);
        justStockDlg.setLeftBtn(R.string.e_lesson_use_stock_btn);
        justStockDlg.setRightBtn(R.string.e_lesson_i_known_btn);

        // The left button ("use stock") dismisses and opens the coin certificate page, the right
        // one only dismisses, and the single-click callback does nothing.
        justStockDlg.setOnBtnClickListener(new CommonConfirmDlg.OnBtnClickListener() {
            @Override
            public void OnSingleClickListener() {
            }

            @Override
            public void OnLeftClickListener() {
                justStockDlg.dismiss();
                showUsableCoinCertificateDialogFragment(chapterId, title);
            }

            @Override
            public void OnRightClickListener() {
                justStockDlg.dismiss();
            }
        });
        return justStockDlg;
    }

    private void showUsableCoinCertificateDialogFragment(String chapterId, String title) {
        if (platformCourseInfo != null) {
            Context context = getContext();
            // The custom id comes from the course's extended data under "courseinfo_custom_id" and
            // may be absent.
            Object customIdObj = platformCourseInfo.getExData().get("courseinfo_custom_id");
            String courseId = platformCourseInfo.getCourseId();
            // The page is opened for object type "chapter" with the id built by getObjectId and
            // the chapter or resource title.
            CmpLaunchUtil.cmpLaunchCoinCertificate(context, getObjectId(customIdObj, courseId, chapterId), "chapter", title);
        }
    }

    /**
     * Joins ids with underscores. Custom id "x", course "c", chapter "h" give "x_c_h"; a null or
     * empty custom id gives "c_h".
     */
    private String getObjectId(Object customIdObj, String courseId, String chapterId) {
        String objectId;
        if (customIdObj != null) {
            String customId = (String) customIdObj;
            if (!TextUtils.isEmpty(customId)) {
                objectId = customId + "_" + courseId + "_" + chapterId;
                return objectId;
            }
        }
        objectId = courseId + "_" + chapterId;
        return objectId;
    }

    private void uploadUrlProgress(final PlatformResource platformResource) {

        // defer puts the blocking store calls off until subscription, so with subscribeOn(io) all
        // three network requests run off the main thread, one after another.
        Observable.defer(new Func0<Observable<UserUrlVo>>() {
            @Override
            public Observable<UserUrlVo> call() {

                // Builds an optional "<contextId>." prefix followed by
                // "businesscourse_2:<courseId>.lesson:<lessonId>". With an empty context id,
                // course "c" and lesson "l" give "businesscourse_2:c.lesson:l".
                StringBuilder contextIdSB = new StringBuilder();

                if (!StringUtils.isEmpty(platformCourseInfo.getContextId())) {
                    contextIdSB.append(platformCourseInfo.getContextId()).append(".");
                }

                contextIdSB.append("businesscourse_2:");
                contextIdSB.append(platformCourseInfo.getCourseId());
                contextIdSB.append(".lesson:");
                contextIdSB.append(platformResource.getLessonId());

                // The user's URL record for this resource and context supplies the session id for
                // the upload; a null record leaves it null.
                UserUrlVo userUrlVo = UserUrlVoStore.get(platformResource.getResourceId(), contextIdSB.toString()).network().toBlocking().first();
                String currentSessionId = null;
                if (userUrlVo != null) {
                    currentSessionId = userUrlVo.getId();
                }
                // The report session's authorization value is passed to the upload as vSessionId.
                StudyReportSession reportSession = new StudyReportSessionStore().network().toBlocking().first();
                String vSessionId = reportSession.getAuthorization();

                // The body is a one-element list marking watched=1. Its JSON form is passed to
                // getMacBody, and the result is sent together with the list.
                ArrayList<UrlReportBody> list = new ArrayList<>();
                UrlReportBody urlReportBody = new UrlReportBody();
                urlReportBody.setWatched(1);
                list.add(urlReportBody);
                Gson gson = new Gson();
                String paramListStr = gson.toJson(list);
                String macBody = ELessonMacUtil.getMacBody(paramListStr);

                // The upload response replaces the fetched record and becomes the single emitted
                // value.
                userUrlVo = UploadUrlProgressStore.get(currentSessionId, vSessionId, macBody, list).network().toBlocking().first();
                return Observable.just(userUrlVo);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserUrlVo>() {
                    @Override
                    public void call(UserUrlVo userUrlVo) {
                        // A successful upload only triggers a progress refresh; the emitted value
                        // is not read.
                        MethodBridgeUtil.refreshAfterProgress();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        BizException bizException = null;
                        if (throwable instanceof BizException) {
                            bizException = (BizException) throwable;
                        }

                        // Only a BizException carrying the hang-up-forbidden code shows the
                        // hang-up tip and stops URL playback; every other failure, including
                        // non-business errors, shows the generic upload-failed toast.
                        if (bizException != null && "ELEARNING-LEARNING-PROGRESS-API/HANG_UP_FORBIDDEN_FAILED".equals(bizException.getCode())) {
                            ToastUtil.showShort(R.string.e_lesson_main_hang_up_tip);

                            //通知停止播放
                            EventBus.postEvent("com.nd.ele.lesson.stopUrlPlay");

                        } else {
                            ToastUtil.showShort(R.string.e_lesson_upload_progress_failed);
                        }

                    }
                });
    }
}
