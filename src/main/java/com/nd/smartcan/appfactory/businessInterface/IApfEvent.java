package com.nd.smartcan.appfactory.businessInterface;

import android.content.Context;

import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * Sends an app event to the components.
 */
public interface IApfEvent {
    /**
     * eventName decides which components' receiveEvent sees param.
     */
    MapScriptable triggerEvent(Context context, String eventName, MapScriptable param);
}
