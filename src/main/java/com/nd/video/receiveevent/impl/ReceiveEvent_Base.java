package com.nd.video.receiveevent.impl;

import android.content.Context;

import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * Handles one app event the component receives.
 */
public abstract class ReceiveEvent_Base {
    private final String mEventName;
    private final String mMethodName;
    private final boolean mSync;

    /**
     * @param eventName the event handled
     * @param methodName the handler's name, for the log
     * @param sync whether the answer is given at once
     */
    public ReceiveEvent_Base(String eventName, String methodName, boolean sync) {
        mEventName = eventName;
        mMethodName = methodName;
        mSync = sync;
    }

    public String getEventName() {
        return mEventName;
    }

    public abstract MapScriptable onReceiveEvent(Context context, MapScriptable param);
}
