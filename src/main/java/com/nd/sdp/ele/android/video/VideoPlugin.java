/*
 * Base class for video player plugins. Every hook returns false or does nothing by default, so a
 * plugin that overrides none of them never blocks play, pause or seek. The player is reached by
 * casting the PluginContext's player object.
 */
package com.nd.sdp.ele.android.video;

import com.nd.hy.android.plugin.frame.core.AbsPlugin;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.engine.model.ErrorInfo;
import com.nd.sdp.ele.android.video.engine.model.VideoState;

/**
 * A plugin of the video player: told around play, pause, seek, finish and errors. A true answer
 * from an onBefore hook stops that action. Positions are in milliseconds.
 */
public abstract class VideoPlugin extends AbsPlugin {

    protected VideoPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    /**
     * Throws ClassCastException if the host's player object is not a VideoPlayer. Returns null
     * when the host gave no player, and getVideo and getAppId then throw NullPointerException.
     */
    public VideoPlayer getVideoPlayer() {
        return (VideoPlayer) getPluginContext().getPlayer();
    }

    public Video getVideo() {
        return getVideoPlayer().getActiveVideo();
    }

    public String getAppId() {
        return getVideoPlayer().getAppId();
    }

    /**
     * Return true to stop the video from playing at that position.
     */
    public boolean onBeforeVideoPlay(Video video, long position) {
        return false;
    }

    public void onAfterVideoPlay(Video video, long position) {
    }

    public void onVideoPlayStart() {
    }

    public boolean onBeforeVideoPause() {
        return false;
    }

    public void onVideoPause() {
    }

    public boolean onBeforeVideoSeek(long seekTo) {
        return false;
    }

    public void onVideoSeek(long seekTo) {
    }

    public void onVideoFinish(VideoState videoState) {
    }

    public void onPlayError(VideoState videoState, ErrorInfo errorInfo) {
    }
}
