/*
 * Shows a short toast with the string resource's text, through the enum's single instance.
 */
package com.nd.common.widget.snacktoast;

import android.content.Context;
import android.widget.Toast;

/**
 * Short messages to the user.
 */
public enum RemindUtils {
    instance;

    public void showMessage(Context context, int stringResId) {
        Toast.makeText(context, stringResId, Toast.LENGTH_SHORT).show();
    }
}
