/*
 * STAND-IN for the Agora RTC engine's render target: a view, its render mode and the uid whose
 * video it shows (0 for the local user).
 */
package io.agora.rtc.video;

import android.view.SurfaceView;

public class VideoCanvas {
    public static final int RENDER_MODE_HIDDEN = 1;

    public SurfaceView view;
    public int renderMode;
    public int uid;

    public VideoCanvas(SurfaceView view) {
        this(view, RENDER_MODE_HIDDEN, 0);
    }

    public VideoCanvas(SurfaceView view, int renderMode, int uid) {
        this.view = view;
        this.renderMode = renderMode;
        this.uid = uid;
    }
}
