/*
 * Contract for the camera of a call or conference: init and uninit with a context, start, stop and
 * switch the device, and attach the local preview and play views.
 */
package com.nd.android.video.sdk.device;

import android.content.Context;
import android.view.SurfaceView;
import android.view.ViewGroup;

/**
 * Camera of a call or conference and its render views.
 */
public interface IVideoDevice {

    void initDevice(Context context);

    void uninitDevice();

    boolean stopDevice();

    boolean startDevice();

    boolean switchDevice();

    void localPreview(SurfaceView surfaceView, int renderMode);

    SurfaceView setVideoPlayWnd(ViewGroup.LayoutParams params, boolean overlay);

    void setVideoPlayModel();
}
