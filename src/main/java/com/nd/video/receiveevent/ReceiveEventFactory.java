/*
 * Keeps one shared table from event name to handler, filled once when the instance is built.
 * onReceiveEvent looks the event up, logs it and passes the context and parameters to the handler,
 * returning its answer. An unknown event returns null without being logged.
 */
package com.nd.video.receiveevent;

import android.content.Context;

import com.nd.common.utils.DebugUtils;
import com.nd.sdp.android.videoconference.host.receiveevent.impl.ReceiveEvent_RcvIMStatus;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.video.receiveevent.impl.ReceiveEvent_Base;

import java.util.HashMap;
import java.util.Map;

/**
 * Routes the events the component receives to their handlers; other events get null.
 */
public class ReceiveEventFactory {
    private static final ReceiveEventFactory sInstance = new ReceiveEventFactory();

    private final Map<String, ReceiveEvent_Base> mHandlers = new HashMap<>();

    private ReceiveEventFactory() {
        add(new ReceiveEvent_RcvIMStatus());
    }

    private void add(ReceiveEvent_Base handler) {
        // Handlers are keyed by their own event name; a later handler with the same name would
        // replace the earlier one.
        mHandlers.put(handler.getEventName(), handler);
    }

    public static ReceiveEventFactory getInstance() {
        return sInstance;
    }

    public MapScriptable onReceiveEvent(Context context, String eventId, MapScriptable param) {
        ReceiveEvent_Base handler = mHandlers.get(eventId);
        if (handler == null) {
            return null;
        }
        DebugUtils.logd("ReceiveEventFactory", "event " + eventId);
        return handler.onReceiveEvent(context, param);
    }
}
