/*
 * Formats a string resource through the application context, filling its placeholders with
 * formatArgs, so no Activity is needed.
 */
package com.nd.hy.android.lesson.utils;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;

/**
 * App strings outside an Activity.
 */
public final class StringUtil {
    private StringUtil() {
    }

    public static String getAppContextString(int resId, Object... formatArgs) {
        return AppContextUtil.getContext().getString(resId, formatArgs);
    }
}
