/*
 * Registers the incoming voice-call page under its name with the voice-call permission code, and
 * builds that page's url carrying the caller's uid.
 */
package com.nd.video.gopage.imp;

import com.nd.android.conf.appload.AppMenuBody;
import com.nd.video.VideoComponent;

/**
 * The incoming voice-call page.
 */
public class AudioCalleeEvent extends CalleeEvent {
    static final String PAGE = "audio_callee";

    public AudioCalleeEvent() {
        super(PAGE, AppMenuBody.VOICE_CALL);
    }

    public static String getCmp(String peerUid) {
        return cmp(PAGE, VideoComponent.KEY_UID, peerUid);
    }
}
