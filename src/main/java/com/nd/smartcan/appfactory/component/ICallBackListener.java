package com.nd.smartcan.appfactory.component;

import android.app.Activity;

import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * The caller of a page opened for a result.
 */
public interface ICallBackListener {
    Activity getActivityContext();

    void setResult(MapScriptable result);
}
