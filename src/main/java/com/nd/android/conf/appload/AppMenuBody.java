/*
 * Builds JSON menu strings for the IM chat. Each builder adds its functions in a fixed order, and
 * add drops any function whose code is not among the user's permission codes. A missing permission
 * therefore shortens the array and moves the later items' indexes.
 */
package com.nd.android.conf.appload;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * The IM menu items of the component's functions the user may use, as the IM menu JSON: an
 * array of {"id", "icon" (drawable name), "title", "page" (cmp url of the function)}.
 */
public class AppMenuBody {
    /**
     * Each constant serves as the permission code checked, the item's "id" and the last path
     * segment of its cmp url.
     */
    public static final String CONFERENCE = "conference";
    public static final String VIDEO_CALL = "video_call";
    public static final String VOICE_CALL = "voice_call";

    private final Context mContext;
    private final List<String> mCodes;

    public AppMenuBody(Context context, List<String> permissionCodes) {
        mContext = context;
        mCodes = permissionCodes;
    }

    /** One-to-one chat: conference, video call and voice call. */
    public String getP2PInputMenuString(String cmpId, int conferenceIcon, int conferenceText, int videoIcon, int videoText,
                                       int voiceIcon, int voiceText) throws JSONException {
        JSONArray items = new JSONArray();
        add(items, cmpId, CONFERENCE, conferenceIcon, conferenceText);
        add(items, cmpId, VIDEO_CALL, videoIcon, videoText);
        add(items, cmpId, VOICE_CALL, voiceIcon, voiceText);
        return items.toString();
    }

    public String getGroupInputMenuString(String cmpId, int conferenceIcon, int conferenceText) throws JSONException {
        JSONArray items = new JSONArray();
        add(items, cmpId, CONFERENCE, conferenceIcon, conferenceText);
        return items.toString();
    }

    /**
     * Gives the same single conference item as the group input menu.
     */
    public String getConferenceTitleMenuString(String cmpId, int icon, int text) throws JSONException {
        return getGroupInputMenuString(cmpId, icon, text);
    }

    private void add(JSONArray items, String cmpId, String function, int icon, int text) throws JSONException {
        if (mCodes.contains(function)) {
            items.put(new JSONObject().put("id", function)
                    .put("icon", mContext.getResources().getResourceEntryName(icon))
                    .put("title", mContext.getString(text))
                    .put("page", "cmp://" + cmpId + "/" + function));
        }
    }
}
