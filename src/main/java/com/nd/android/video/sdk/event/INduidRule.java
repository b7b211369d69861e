package com.nd.android.video.sdk.event;

/**
 * Maps a media-SDK user name to the platform's user id.
 */
public interface INduidRule {

    String getNduid(String username);
}
