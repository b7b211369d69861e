package com.nd.video.gopage.imp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.video.gopage.IGoPageEvent;

/**
 * A page of the component: opens {@link CalleeActivity}, the call and conference page, on the
 * page's url (its name and parameters).
 */
public class CalleeEvent extends IGoPageEvent {
    /**
     * Parameter names shared with CalleeActivity, which reads them back from the url.
     */
    static final String KEY_CNF_NAME = "cnfName";
    static final String KEY_SESSION_ID = "sessionId";

    private final String mPage;
    private final String mRbacCode;

    public CalleeEvent(String page, String rbacCode) {
        mPage = page;
        mRbacCode = rbacCode;
    }

    /** The cmp url of the page, with the parameters as name, value pairs. */
    static String cmp(String page, String... params) {
        // The page ends the path: CalleeActivity takes the url's last path segment as the page
        // name.
        Uri.Builder builder = Uri.parse(CMP + page).buildUpon();
        // params must come in name, value pairs; an odd count reads past the array's end and
        // throws.
        for (int i = 0; i < params.length; i += 2) {
            builder.appendQueryParameter(params[i], params[i + 1]);
        }
        return builder.build().toString();
    }

    @Override
    protected String getPageName() {
        return mPage;
    }

    @Override
    protected String getRbacCode() {
        return mRbacCode;
    }

    @Override
    protected void execute(Context context, PageUri pageUri) {
        Intent intent = new Intent(context, CalleeActivity.class).setData(Uri.parse(pageUri.getPageUrl()));
        if (!(context instanceof Activity)) {
            // Android requires a new task when an activity is started from a context that isn't an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
