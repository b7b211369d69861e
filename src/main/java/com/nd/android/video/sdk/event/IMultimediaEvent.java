package com.nd.android.video.sdk.event;

/**
 * Login and logout results of the media SDK; 200 means success.
 */
public interface IMultimediaEvent {

    /**
     * A code of 200 is success, and any other value is a failure.
     */
    void onLoginEvent(int code);

    void onloginoutEvent(int code);
}
