/*
 * Shows the enroll area of a course page and keeps it in step with the course status. onCreated
 * binds the views and the click listener and draws once. Each onCourseUpdate stores the info,
 * refreshes the catalog when the status moves into or out of 10, and redraws. Null info hides the
 * plugin. refreshView either hands the area to an external enroll component loaded into a
 * container, or shows the built-in button with a label chosen by status code. Clicking the button
 * validates login and, except for status 23, launches enrollment.
 */
package com.nd.hy.android.lesson.plugins.expand;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.factory.wuxintong1.R;
import com.nd.hy.android.lesson.core.expand.plugins.base.AbsCsPlugin;
import com.nd.hy.android.lesson.core.model.ExtendData;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.utils.CmpLaunchUtil;
import com.nd.hy.android.lesson.core.utils.ComponentHelper;
import com.nd.hy.android.lesson.core.utils.CourseAnalyticsUtil;
import com.nd.hy.android.lesson.core.utils.CourseEnrollUtil;
import com.nd.hy.android.lesson.core.utils.CourseLoginValidateUtil;
import com.nd.hy.android.lesson.core.utils.MethodBridgeUtil;
import com.nd.hy.android.lesson.core.utils.TimeUtils;
import com.nd.hy.android.lesson.inject.ECourseViewModule;
import com.nd.hy.android.lesson.utils.StringUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;

import java.util.Date;

/**
 * 课程报名
 */
public class CourseEnrollPlugin extends AbsCsPlugin {

    private RelativeLayout mRlEnroll;
    private TextView mtvEnroll;
    private TextView mtvlastnum;

    private PlatformCourseInfo platformCourseInfo;
    private FrameLayout mEnrollContainer;

    private TextView mTvHint; // 报名组件不存在时显示

    /**
     * -1 marks that no status has been seen yet, so the first update never refreshes the catalog.
     */
    private int mCourseStatusCode = -1;

    public CourseEnrollPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public void onCreated() {
        super.onCreated();

        initView();

        setListener();

        refreshView();
    }

    @Override
    public void onAppDestroy() {
        super.onAppDestroy();
        // 清除弱引用
        ECourseViewModule.ECourseStudyPolicy.mCourseStudyExpanderWeakRef = null;
    }

    @Override
    public void onCourseUpdate(PlatformCourseInfo platformCourseInfo) {
        super.onCourseUpdate(platformCourseInfo);
        this.platformCourseInfo = platformCourseInfo;

        // 如果当前报名状态更新，则重置课程目录获取目录课程列表
        if (platformCourseInfo != null) {
            int statusCode = platformCourseInfo.getStatusCode();

            // Refreshes only on a move into or out of status 10. For example, 10→11 and 11→10
            // refresh, while -1→10 and 11→12 do not.
            if ((mCourseStatusCode == 10 && statusCode != 10)
                    || (mCourseStatusCode != -1 && mCourseStatusCode != 10 && statusCode == 10)) {
                MethodBridgeUtil.refreshCatalog();

            }
            mCourseStatusCode = statusCode;
            // A visible plugin redraws its content; a hidden one is made visible again, and
            // refreshView then decides what to show.
            boolean visible=isVisible();
            if(visible){
                refreshView();
            }else{
                showEnroll();
                refreshView();
            }

        } else {
            // Null info only hides the plugin; the last drawn views and stored status are kept.
            hideEnroll();
        }
    }

    /**
     * The views come from the plugin layout. setListener and refreshView dereference them, so
     * onCreated must call this first.
     */
    private void initView() {
        mRlEnroll = (RelativeLayout) this.findViewById(R.id.ele_rl_course_enroll);
        mtvEnroll = (TextView) this.findViewById(R.id.ele_tv_course_enroll);
        mtvlastnum = (TextView) this.findViewById(R.id.ele_tv_course_last_num);
        mEnrollContainer = (FrameLayout) this.findViewById(R.id.course_enroll_container);
        mTvHint = (TextView) this.findViewById(R.id.tv_hint);
    }

    private void setListener() {
        mRlEnroll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickEnroll();
            }
        });
    }

    /**
     * Login is validated before anything else. Status 23 ignores the click; any other status
     * records apply analytics and launches enrollment for the course.
     */
    private void onClickEnroll() {
        // 登录状态验证
        if (!loginValidate()) {
            return;
        }
        if (platformCourseInfo == null) {
            return;
        }
        int statusCode = platformCourseInfo.getStatusCode();

        switch (statusCode) {
            case 23:
                //不处理
                break;
            default:
                CourseAnalyticsUtil.ele2CourseApply();
                CmpLaunchUtil.cmpLaunchEnroll(getContext(), platformCourseInfo.getCourseId());
                break;
        }
    }

    private void refreshView() {

        // Nothing is drawn before the first course info arrives.
        if (platformCourseInfo == null) {
            return;
        }

        ExtendData courseInfoExtend = platformCourseInfo.getExData();

        int statusCode = platformCourseInfo.getStatusCode();

        // In container mode the built-in button is hidden. An empty container means the component
        // has not been loaded yet, so the whole enroll view is launched into it. Later calls
        // trigger a refresh with the same hashCode, which identifies this plugin to the component.
        if (CourseEnrollUtil.isShowEnrollContainer(statusCode)) {
            mRlEnroll.setVisibility(View.GONE);
            mEnrollContainer.setVisibility(View.VISIBLE);
            // 优先检查报名插件是否存在
            if (ComponentHelper.isEnrollComponentExist()) {
                if (mEnrollContainer.getChildCount() == 0) {//第一次进入，要加载子插件
                    Context context = getContext();
                    // Only a FragmentActivity can host the component; otherwise the container
                    // stays empty and the next refresh tries the load again.
                    if (context != null && context instanceof FragmentActivity) {
                        FragmentActivity fragmentActivity = (FragmentActivity) context;
                        CmpLaunchUtil.triggerWholeEnroll(fragmentActivity, platformCourseInfo.getCourseId(), hashCode(), R.id.course_enroll_container);
                    }
                } else {
                    if (getContext() != null) {
                        //触发刷新协议
                        CmpLaunchUtil.triggerRefreshEnroll(getContext(), platformCourseInfo.getCourseId(), hashCode());
                    }
                }

                mTvHint.setVisibility(View.GONE);
            } else {
                //  提示用户安装 教学报名组件
                mTvHint.setVisibility(View.VISIBLE);
            }
        } else {
            // Button mode: the container and hint are hidden before the status switch picks the
            // label or hides the plugin.
            mRlEnroll.setVisibility(View.VISIBLE);
            mEnrollContainer.setVisibility(View.GONE);
            mTvHint.setVisibility(View.GONE);

            switch (statusCode) {
                case 0: // 未登录
                    enableEnroll(R.string.e_lesson_unlogin);
                    break;
                case 10:
                    hideEnroll();
                    break;
                case 3: // 离线报名
                    unEnableEnroll(R.string.e_lesson_offline_enroll);
                    break;
                case 11: // 即将开始
                    // Status 11 also shows the course start time read from the extended data, if
                    // present.
                    unEnableEnroll(R.string.e_lesson_will_begin, courseInfoExtend.get("courseinfo_course_start_time"));
                    break;
                case 12: // 课程结束
                    unEnableEnroll(R.string.e_lesson_course_over);
                    break;
                default: //其余一律不展示按钮
                    hideEnroll();
                    break;
            }
        }
    }

    private void showEnroll() {
        show(true);
    }

    private void hideEnroll() {
        // 报名按钮不可见
        hide();
    }

    private void enableEnroll(int labelRes) {
        // When the enroll component is missing, the hint is shown as well.
        if (!ComponentHelper.isEnrollComponentExist()) {
            mTvHint.setVisibility(View.VISIBLE);
        } else {
            mTvHint.setVisibility(View.GONE);
        }
        // The button stays clickable and the second text line is hidden.
        mRlEnroll.setEnabled(true);
        mtvEnroll.setText(labelRes);
        mtvlastnum.setVisibility(View.GONE);
    }

    /**
     * Shows the label on a disabled button with no second line.
     */
    private void unEnableEnroll(int labelRes) {
        mRlEnroll.setEnabled(false);
        mtvEnroll.setText(labelRes);
        mtvlastnum.setVisibility(View.GONE);
    }

    private void unEnableEnroll(int labeRes, Object enrollTime) {
        mRlEnroll.setEnabled(false);
        mtvEnroll.setText(labeRes);
        // The value is treated as an ISO time string, parsed and shown formatted in the second
        // line; a null time hides that line.
        if (enrollTime != null) {
            mtvlastnum.setVisibility(View.VISIBLE);
            String enrollTimeStr = (String) enrollTime;
            Date date = TimeUtils.isoToDate(enrollTimeStr);
            mtvlastnum.setText(StringUtil.getAppContextString(R.string.e_lesson_enroll_time,
                    TimeUtils.getDateStr(date)));
        } else {

            mtvlastnum.setVisibility(View.GONE);
        }
    }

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
     * With no fragment manager the user counts as valid, so the click goes on to launch
     * enrollment; otherwise the login utility decides.
     */
    private boolean loginValidate() {
        FragmentManager fm = getFragmentManager();
        if (fm == null) {
            return true;
        } else {
            return CourseLoginValidateUtil.loginValidate(fm);
        }
    }
}
