package com.nd.sdp.ele.android.reader;

import android.os.Bundle;

/**
 * The document reader as its plugins see it: the arguments it was opened with, and closing it.
 */
public interface ReaderPlayer {
    Bundle getArguments();

    /**
     * Closes the reader itself, not just a plugin's view.
     */
    void finish();
}
