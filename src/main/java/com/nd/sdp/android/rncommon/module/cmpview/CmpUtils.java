package com.nd.sdp.android.rncommon.module.cmpview;

import android.content.Context;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * Resolves a cmp url to the page App Factory builds for embedding.
 */
public class CmpUtils {

    /**
     * The page's view or support fragment, or null when the url is empty or no component or
     * protocol gives a page for it.
     */
    public static Object getPage(Context context, String cmpUrl) {
        if (TextUtils.isEmpty(cmpUrl)) {
            return null;
        }
        // Null when no component or protocol gives a page for the url.
        PageWrapper wrapper = AppFactory.instance().getPage(context, new PageUri(cmpUrl));
        // Returned as Object, so callers check whether it is a View or a support Fragment.
        return wrapper == null ? null : wrapper.getPage();
    }
}
