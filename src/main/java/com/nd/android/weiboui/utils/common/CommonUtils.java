/*
 * Static helpers for the weibo screens: a popup window that closes on an outside touch, and a
 * short toast.
 */
package com.nd.android.weiboui.utils.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

public final class CommonUtils {
    private CommonUtils() {
    }

    /** A focusable popup that a touch outside it closes. */
    public static PopupWindow createPopupWindow(View content, int width, int height) {
        PopupWindow popupWindow = new PopupWindow(content, width, height, true);
        popupWindow.setOutsideTouchable(true);
        // Older Android versions dismiss a PopupWindow on an outside touch only when it has a
        // background drawable, hence the transparent one.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return popupWindow;
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
