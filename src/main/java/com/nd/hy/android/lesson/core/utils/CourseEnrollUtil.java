package com.nd.hy.android.lesson.core.utils;

import android.util.Log;

import com.nd.app.factory.wuxintong1.R;
import com.nd.hy.android.lesson.data.store.CourseEnrollStore;
import com.nd.hy.android.lesson.utils.StringUtil;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Course enrolment: joining, and what the enrolment status allows.
 */
public final class CourseEnrollUtil {
    private static final String TAG = "CourseEnrollUtil";

    private CourseEnrollUtil() {
    }

    /** Joins the signed-in user to the course in the background. */
    public static void requestEnroll(final String courseId) {
        // Runs on the io scheduler, and both callbacks run there too. The outcome is only logged;
        // no screen is told.
        CourseEnrollStore.get(courseId).network().subscribeOn(Schedulers.io()).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                Log.i(TAG, "enrolled in " + courseId);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Log.w(TAG, "enrolment failed: " + courseId, throwable);
            }
        });
    }

    /**
     * Why the user may not study the course yet, or null when they may: joined (accessed) and
     * status 23 both, as the plugins' own joined test has it. With
     * {@code byStatus} the tip names the status (not started, over); otherwise it asks to enroll.
     */
    public static String getUnLearnTip(String courseId, boolean isAccessed, int statusCode, boolean byStatus) {
        // Status 23 alone is not enough: isAccessed must hold as well.
        if (isAccessed && statusCode == 23) {
            return null;
        }
        // The enroll-first tip covers every other status, and covers 11 and 12 when byStatus is
        // false.
        int tip = R.string.e_lesson_unlearn_enroll_first;
        if (byStatus && statusCode == 11) {
            tip = R.string.e_lesson_unlearn_not_begin;
        } else if (byStatus && statusCode == 12) {
            tip = R.string.e_lesson_unlearn_over;
        }
        // Resolved against the app context. For example, statusCode 12 with byStatus true gives
        // the over tip.
        return StringUtil.getAppContextString(tip);
    }

    /**
     * Statuses of an enrolment under way (1 form to fill, 2 under review), which the enroll
     * component shows in its own view.
     */
    public static boolean isShowEnrollContainer(int statusCode) {
        // Every other status, 0 and 23 included, gives false.
        return statusCode == 1 || statusCode == 2;
    }
}
