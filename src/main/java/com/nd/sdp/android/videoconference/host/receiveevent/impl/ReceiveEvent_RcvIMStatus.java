/*
 * Handles the IM connect-status result event by starting a media-record query through
 * HostForceManager. Any records found are forwarded as the video-plugin event. No query starts
 * within 60 s of the last answered one, or while one is still running; loadMillis and subscription
 * track these two conditions. The incoming message is returned unchanged, or null when the context
 * is null.
 */
package com.nd.sdp.android.videoconference.host.receiveevent.impl;

import android.content.Context;

import com.nd.common.utils.DebugUtils;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.video.receiveevent.impl.ReceiveEvent_Base;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 收到IM状态结果后，查询会议媒体记录，有记录时通知视频插件（60s内最多查询一次）
 */
public class ReceiveEvent_RcvIMStatus extends ReceiveEvent_Base{

    private final String TAG = "ReceiveEvent_RcvIMStatus";

    private final static String IM_CONNECT_STATUS_REQ = "im_event_query_connect_status_request";

    private final static String IM_CONNECT_STATUS_RES = "im_event_query_connect_status_result";

    public final static String IM_CONNECT_STATUS_RES_VIDEO_PLUGIN = "im_event_query_connect_status_result_video_plugin";
    private Subscription subscription;

    /**
     * Time the last query answered; starting at 0 lets the first event through the 60 s check.
     */
    private long loadMillis = 0;

    public ReceiveEvent_RcvIMStatus() {
        super(IM_CONNECT_STATUS_RES, IM_CONNECT_STATUS_RES, true);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Fires the request event with an empty map and always returns null; no reply is read here.
     */
    public static com.nd.smartcan.appfactory.nativejs.util.MapScriptable doQueryIMStatus(Context context) {
        com.nd.smartcan.appfactory.nativejs.util.MapScriptable data = new com.nd.smartcan.appfactory.nativejs.util.MapScriptable();
        AppFactory.instance().triggerEvent(context, IM_CONNECT_STATUS_REQ, data);
        return null;
    }

    @Override
    public com.nd.smartcan.appfactory.nativejs.util.MapScriptable onReceiveEvent(final Context context, final com.nd.smartcan.appfactory.nativejs.util.MapScriptable msg) {
        return rcvIMStatus(context, msg);
    }



    public com.nd.smartcan.appfactory.nativejs.util.MapScriptable rcvIMStatus(final Context context, com.nd.smartcan.appfactory.nativejs.util.MapScriptable msg) {
        if (context == null) {
            DebugUtils.loges(TAG, "syncMessageSelectFile context is null");
            return null;
        }

        // Example: a query answered at t = 100000 ms; an event at 130000 returns early (30000 ≤
        // 60000), while one at 161000 starts a new query.
        if ((System.currentTimeMillis() - loadMillis) <= 60 * 1000) { //60s
            return msg;
        }

        // A query still in flight is not started a second time.
        if (subscription != null && !subscription.isUnsubscribed()) {
            return msg;
        }

        subscription = HostForceManager.getInstance().doNetMediarecords()
                .subscribe(new Action1<MapScriptable>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void call(MapScriptable mapScriptable) {
                        // Set whenever an answer arrives, null included; the error path leaves it
                        // unchanged, so a failed query is retried on the next event.
                        loadMillis = System.currentTimeMillis();
                        if (mapScriptable != null) {
                            AppFactory.instance().triggerEvent(context, IM_CONNECT_STATUS_RES_VIDEO_PLUGIN, mapScriptable);
                        }
                        // Cleared so the in-flight check above lets the next query start.
                        subscription = null;
                    }
                }, new Action1<Throwable>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void call(Throwable throwable) {
                        subscription = null;
                    }
                });
        // The message goes back unmodified; the query result travels only through the triggered
        // event.
        return msg;
    }
}
