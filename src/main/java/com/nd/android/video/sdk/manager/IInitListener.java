package com.nd.android.video.sdk.manager;

/**
 * Told how the media set-up passed to a manager's init went.
 */
public interface IInitListener {

    enum Result {
        SUCCESS,
        FAIL
    }

    void result(Result result, String msg);
}
