package com.nd.android.syncdoc.sdk.confer;

import com.nd.conference.bean.Conference;

/**
 * The conference the user is in, or null.
 */
public class ConferenceManager {
    /**
     * Volatile, so a conference set or cleared on one thread is seen by readers on other threads.
     */
    private volatile Conference mCurConference;

    public Conference getCurConference() {
        return mCurConference;
    }

    /** Set when the user creates or joins a conference (VideoCompHelp). */
    public void setCurConference(Conference conference) {
        mCurConference = conference;
    }

    public void clearConferenceInfo() {
        mCurConference = null;
    }
}
