package com.nd.android.syncdoc.sdk.confer;

import com.nd.conference.bean.Conference;

/**
 * The conference the user is in, or null.
 */
public class ConferenceManager {
    private volatile Conference mCurConference;

    public Conference getCurConference() {
        return mCurConference;
    }

    public void clearConferenceInfo() {
        mCurConference = null;
    }
}
