/*
 * Declares a handler for one url scheme: set up from a config map, asked whether it resolves a
 * url, used to open, embed or open-for-result a page, asked for its event centre, and torn down.
 */
package com.nd.smartcan.appfactory.vm;

import android.content.Context;

import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.frame.event.IEventCenterManager;

import java.util.Map;

/**
 * Opens the pages of one url scheme.
 */
public interface IResourceProtocol {
    void initialize(Map<String, Object> configMap);

    void goPage(Context context, PageUri pageUri);

    PageWrapper getPage(Context context, PageUri pageUri);

    void goPageForResult(PageUri pageUri, ICallBackListener callBackListener);

    boolean isUrlResolvable(PageUri uri);

    void onDestroy();

    IEventCenterManager getEventCenterManager();
}
