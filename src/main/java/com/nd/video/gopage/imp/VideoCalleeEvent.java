/*
 * Registers the incoming video-call page with the video-call permission code, and builds that
 * page's url carrying the caller's uid.
 */
package com.nd.video.gopage.imp;

import com.nd.android.conf.appload.AppMenuBody;
import com.nd.video.VideoComponent;

/**
 * The incoming video-call page.
 */
public class VideoCalleeEvent extends CalleeEvent {
    static final String PAGE = "video_callee";

    public VideoCalleeEvent() {
        super(PAGE, AppMenuBody.VIDEO_CALL);
    }

    public static String getCmp(String peerUid) {
        return cmp(PAGE, VideoComponent.KEY_UID, peerUid);
    }
}
