package com.nd.hy.android.lesson.core.expand.listener;

import com.nd.hy.android.lesson.core.model.PlatformResource;

/**
 * The course-study page's resource hooks: asked before a catalog item is opened or closed (any
 * false answer stops an open), then told that it happened.
 */
public interface OnResourceListener {
    enum Action {
        /**
         * Both hooks receive one of these for each catalog item.
         */
        OPEN, CLOSE
    }

    boolean onBeforeResourceAction(Action action, PlatformResource platformResource);

    void onResourceAction(Action action, PlatformResource platformResource);
}
