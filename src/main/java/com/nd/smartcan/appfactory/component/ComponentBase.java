package com.nd.smartcan.appfactory.component;

import android.content.Context;

import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * A component of the app: AppFactory creates it from the announce config, gives it its context,
 * calls onInit, and hands it the pages, events, login and logout addressed to it.
 */
public abstract class ComponentBase {
    private Context mContext;
    private String mId;

    public void setContext(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public void setId(String id) {
        mId = id;
    }

    /** The component id, {@code namespace.name}. */
    public String getId() {
        return mId;
    }

    /**
     * Called once the context and id are set, so both are available here.
     */
    public abstract void onInit();

    public void onDestroy() {
    }

    public void loginEvent(MapScriptable param) {
    }

    public void logOutEvent(MapScriptable param) {
    }

    public void onNetWorkChange(MapScriptable param) {
    }

    /** Handles an app event; null when the component does not answer it. */
    protected MapScriptable receiveEvent(Context context, String eventId, MapScriptable param) {
        // The default answers no event.
        return null;
    }

    /** The entry AppFactory delivers events through. */
    public final MapScriptable onEvent(Context context, String eventId, MapScriptable param) {
        // Final, so every event goes through this entry. Subclasses override receiveEvent instead.
        return receiveEvent(context, eventId, param);
    }

    public abstract void goPage(Context context, PageUri pageUri);

    public PageWrapper getPage(Context context, PageUri pageUri) {
        // Null means the component has no embeddable pages.
        return null;
    }

    public void goPageForResult(PageUri pageUri, ICallBackListener callBackListener) {
    }
}
