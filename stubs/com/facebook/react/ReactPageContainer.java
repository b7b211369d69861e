/*
 * STAND-IN for the React Native page container (the {@code react} protocol). The React Native
 * runtime (native libraries and a JS bundle) can't run here: this container only logs the pages
 * it is asked for and builds none.
 */
package com.facebook.react;

import android.content.Context;
import android.util.Log;

import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.IResourceProtocol;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.frame.event.IEventCenterManager;

import java.util.Map;

public class ReactPageContainer implements IResourceProtocol {
    private static final String TAG = "ReactPageContainer";

    @Override
    public void initialize(Map<String, Object> configMap) {
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        Log.i(TAG, "react page asked for (no React Native runtime here): " + pageUri);
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        Log.i(TAG, "react page asked for (no React Native runtime here): " + pageUri);
        return null;
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener callBackListener) {
        Log.i(TAG, "react page asked for (no React Native runtime here): " + pageUri);
    }

    @Override
    public boolean isUrlResolvable(PageUri uri) {
        return false;
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public IEventCenterManager getEventCenterManager() {
        return null;
    }
}
