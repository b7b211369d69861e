package com.nd.video.receiveevent.impl;

import android.content.Context;

import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * Handles one app event the component receives.
 */
public abstract class ReceiveEvent_Base {
    private final String mEventName;

    /**
     * @param eventName the event handled
     * @param methodName the handler's name
     * @param sync whether the answer is given at once (handlers here answer at once)
     */
    public ReceiveEvent_Base(String eventName, String methodName, boolean sync) {
        // Only the event name is kept; it is the key ReceiveEventFactory routes by, so it must
        // equal the event id exactly.
        mEventName = eventName;
    }

    public String getEventName() {
        return mEventName;
    }

    public abstract MapScriptable onReceiveEvent(Context context, MapScriptable param);
}
