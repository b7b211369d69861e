package com.nd.android.video.sdk.event;

/**
 * Audio device changes during a call.
 */
public interface IDeviceEvent {

    /**
     * speakerOn is true when call audio now plays through the loudspeaker.
     */
    void onSpeakChangeEvent(boolean speakerOn);
}
