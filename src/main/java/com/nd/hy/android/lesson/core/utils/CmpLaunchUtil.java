package com.nd.hy.android.lesson.core.utils;

import android.content.Context;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * Opens the pages of other components and asks the enroll component for its embedded view, all
 * through App Factory.
 */
public final class CmpLaunchUtil {
    /**
     * Package-private: ComponentHelper checks for the component under this same id.
     */
    static final String ENROLL_COMPONENT = "com.nd.sdp.component.elearn-enroll";
    private static final String CERTIFICATE_COMPONENT = "com.nd.sdp.component.ele-certificate";
    public static final String EVENT_ENROLL_WHOLE = "ele_enroll_whole";
    public static final String EVENT_ENROLL_REFRESH = "ele_enroll_refresh";

    private CmpLaunchUtil() {
    }

    /** The coin-certificate page that spends a stock certificate on the object (a chapter). */
    public static void cmpLaunchCoinCertificate(Context context, String objectId, String objectType, String title) {
        // Each value is URI-encoded, so a title with & or spaces stays one parameter.
        AppFactory.instance().goPage(context, "cmp://" + CERTIFICATE_COMPONENT + "/coin_certificate?object_id="
                + Uri.encode(objectId) + "&object_type=" + Uri.encode(objectType) + "&title=" + Uri.encode(title));
    }

    public static void cmpLaunchEnroll(Context context, String courseId) {
        AppFactory.instance().goPage(context, "cmp://" + ENROLL_COMPONENT + "/enroll?course_id=" + Uri.encode(courseId));
    }

    /** Asks the enroll component to put its view for the course into the container. */
    public static void triggerWholeEnroll(FragmentActivity activity, String courseId, int ownerHash, int containerViewId) {
        // owner is the caller's hash, so a later refresh with the same hash reaches this embedded
        // view.
        MapScriptable<String, Object> param = enrollParam(courseId, ownerHash);
        // The id of the view in this activity that the enroll component fills.
        param.put("container_id", containerViewId);
        AppFactory.instance().triggerEvent(activity, EVENT_ENROLL_WHOLE, param);
    }

    /** Tells the enroll view the owner embedded to load the course's enrolment again. */
    public static void triggerRefreshEnroll(Context context, String courseId, int ownerHash) {
        // Pass the ownerHash used in triggerWholeEnroll to reach that view.
        AppFactory.instance().triggerEvent(context, EVENT_ENROLL_REFRESH, enrollParam(courseId, ownerHash));
    }

    private static MapScriptable<String, Object> enrollParam(String courseId, int ownerHash) {
        MapScriptable<String, Object> param = new MapScriptable<>();
        param.put("course_id", courseId);
        param.put("owner", ownerHash);
        return param;
    }
}
