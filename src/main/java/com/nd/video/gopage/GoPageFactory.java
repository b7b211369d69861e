/*
 * Maps each page name to the IGoPageEvent that opens it and sends goPage and goPageForResult calls
 * to it by the name part of the page url. The table is filled in the private constructor of the
 * single, eagerly created instance and only read afterwards.
 */
package com.nd.video.gopage;

import android.content.Context;

import com.nd.common.utils.DebugUtils;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.android.conf.appload.AppMenuBody;
import com.nd.video.gopage.imp.AudioCalleeEvent;
import com.nd.video.gopage.imp.CalleeEvent;
import com.nd.video.gopage.imp.ConferenceCalleeEvent;
import com.nd.video.gopage.imp.VideoCalleeEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens the component's pages: the page name of a cmp url picks its IGoPageEvent.
 */
public class GoPageFactory {
    private static final GoPageFactory sInstance = new GoPageFactory();

    /**
     * A plain HashMap, written only during construction.
     */
    private final Map<String, IGoPageEvent> mPages = new HashMap<>();

    private GoPageFactory() {
        add(new AudioCalleeEvent());
        add(new VideoCalleeEvent());
        add(new ConferenceCalleeEvent());
        // the pages of the IM menu items: call the chat's peer, start a conference with the chat
        add(new CalleeEvent(AppMenuBody.VIDEO_CALL, AppMenuBody.VIDEO_CALL));
        add(new CalleeEvent(AppMenuBody.VOICE_CALL, AppMenuBody.VOICE_CALL));
        add(new CalleeEvent(AppMenuBody.CONFERENCE, AppMenuBody.CONFERENCE));
    }

    private void add(IGoPageEvent page) {
        // Two pages with the same name keep only the later one.
        mPages.put(page.getPageName(), page);
    }

    public static GoPageFactory getInstance() {
        return sInstance;
    }

    public void onGoPage(Context context, PageUri pageUri) {
        IGoPageEvent page = find(pageUri);
        if (page != null) {
            page.onEvent(context, pageUri);
        }
    }

    public void onGoPageForResult(PageUri pageUri, ICallBackListener callBack) {
        IGoPageEvent page = find(pageUri);
        if (page != null) {
            page.onEventForResult(pageUri, callBack);
        }
    }

    private IGoPageEvent find(PageUri pageUri) {
        IGoPageEvent page = mPages.get(pageUri.getPageName());
        if (page == null) {
            DebugUtils.loges("GoPageFactory", "no page " + pageUri);
        }
        return page;
    }
}
