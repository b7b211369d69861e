package com.nd.android.weiboui.utils.weibo;

import android.content.Context;
import android.net.Uri;

import com.nd.smartcan.appfactory.AppFactory;

public final class WeiboReportUtils {
    /** The weibo component's pages. */
    public static final String WEIBO_CMP = "cmp://com.nd.social.weibo/";
    /**
     * Also the key under which the delete event passes the post id.
     */
    public static final String PARAM_MICROBLOG_ID = "microblog_id";

    private WeiboReportUtils() {
    }

    /** Opens the weibo component's report page for the post. */
    public static void report(Context context, String microblogId) {
        // The id is URI-encoded, so an & or = in it cannot split the query.
        AppFactory.instance().goPage(context, WEIBO_CMP + "report?" + PARAM_MICROBLOG_ID + "=" + Uri.encode(microblogId));
    }
}
