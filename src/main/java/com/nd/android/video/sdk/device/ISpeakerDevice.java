package com.nd.android.video.sdk.device;

import android.content.Context;

/**
 * Audio device of a call or conference: mic mute and speaker route.
 */
public interface ISpeakerDevice {

    int getVolume();

    void setVolume(int volume);

    /**
     * setMute mutes the microphone, and setSpeaker(true) routes audio to the loudspeaker.
     */
    boolean setMute(boolean mute);

    boolean setSpeaker(boolean speaker);

    void onVolumeChangedEvent();

    void initDevice(Context context);

    void uninitDevice();

    boolean stopDevice();

    boolean startDevice();

    boolean switchDevice();
}
