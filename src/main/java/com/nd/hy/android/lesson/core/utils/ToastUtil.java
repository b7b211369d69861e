/*
 * Shows a short toast of a string resource through the application context, so callers need no
 * Activity at hand.
 */
package com.nd.hy.android.lesson.core.utils;

import android.widget.Toast;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;

/**
 * Short toasts from the application context.
 */
public final class ToastUtil {
    private ToastUtil() {
    }

    public static void showShort(int resId) {
        Toast.makeText(AppContextUtil.getContext(), resId, Toast.LENGTH_SHORT).show();
    }
}
