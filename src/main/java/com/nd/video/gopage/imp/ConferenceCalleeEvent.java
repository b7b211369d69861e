/*
 * Registers the conference-invite page under the conference permission code, and builds its url
 * from the inviter's uid, the conference name, the numeric conference id as a string and the
 * session id, which CalleeActivity reads back to join.
 */
package com.nd.video.gopage.imp;

import com.nd.android.conf.appload.AppMenuBody;
import com.nd.video.VideoComponent;

/**
 * The conference-invite page.
 */
public class ConferenceCalleeEvent extends CalleeEvent {
    static final String PAGE = "conference_callee";

    public ConferenceCalleeEvent() {
        super(PAGE, AppMenuBody.CONFERENCE);
    }

    public static String getCmp(String fromUid, String cnfName, int cnfId, String sessionId) {
        return cmp(PAGE, VideoComponent.KEY_UID, fromUid, KEY_CNF_NAME, cnfName,
                VideoComponent.KEY_CONFERENCEID, String.valueOf(cnfId), KEY_SESSION_ID, sessionId);
    }
}
