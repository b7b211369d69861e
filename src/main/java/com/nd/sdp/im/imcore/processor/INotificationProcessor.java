package com.nd.sdp.im.imcore.processor;

import android.os.Bundle;

/**
 * Handles one kind of notification (receipts, chat rooms, members) for a feature module.
 */
public interface INotificationProcessor {
    /**
     * The bundle layout depends on the kind of notification the processor handles.
     */
    void process(Bundle data);
}
