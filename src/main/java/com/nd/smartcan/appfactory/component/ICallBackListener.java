package com.nd.smartcan.appfactory.component;

import android.app.Activity;

/**
 * The caller of a page opened for a result.
 */
public interface ICallBackListener {
    /**
     * The Activity that waits for the page's result.
     */
    Activity getActivityContext();
}
