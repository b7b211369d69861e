/*
 * STAND-IN for the Agora RTC engine's render target: a view and the uid whose video it shows (0
 * for the local user); the render mode is taken and not used, as no media is carried.
 */
package io.agora.rtc.video;

import android.view.SurfaceView;

public class VideoCanvas {
    public static final int RENDER_MODE_HIDDEN = 1;

    public SurfaceView view;
    public int uid;

    public VideoCanvas(SurfaceView view) {
        this(view, RENDER_MODE_HIDDEN, 0);
    }

    public VideoCanvas(SurfaceView view, int renderMode, int uid) {
        this.view = view;
        this.uid = uid;
    }
}
