/*
 * Shows an alert with delete and cancel buttons for one post; pressing delete fires the App
 * Factory delete event carrying the post id, while cancel only closes the dialog, as AlertDialog
 * buttons dismiss it after the listener runs.
 */
package com.nd.android.weiboui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.nd.android.weiboui.utils.weibo.WeiboReportUtils;
import com.nd.app.factory.wuxintong1.R;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * The operations on one post; an operation is an App Factory event that the weibo component
 * carries out.
 */
public class MicroblogDialog extends AlertDialog implements DialogInterface.OnClickListener {
    public static final String EVENT_DELETE = "weibo_event_delete_microblog";

    private final Activity mActivity;
    private final String mMicroblogId;

    public MicroblogDialog(Activity activity, String microblogId, boolean cancelable) {
        super(activity);
        mActivity = activity;
        mMicroblogId = microblogId;
        setCancelable(cancelable);
        setTitle(R.string.weibo_action_operation);
        // Both buttons share this object as their listener, so onClick tells them apart by which.
        setButton(BUTTON_POSITIVE, activity.getString(R.string.weibo_operation_delete), this);
        setButton(BUTTON_NEGATIVE, activity.getString(R.string.weibo_cancel), this);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == BUTTON_POSITIVE) {
            MapScriptable<String, Object> param = new MapScriptable<>();
            // Keyed with WeiboReportUtils.PARAM_MICROBLOG_ID, the same name the report page url
            // carries.
            param.put(WeiboReportUtils.PARAM_MICROBLOG_ID, mMicroblogId);
            AppFactory.instance().triggerEvent(mActivity, EVENT_DELETE, param);
        }
    }
}
