package com.nd.sdp.im.imcore.callback.callBackManager;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The listeners registered for one kind of core callback.
 */
public abstract class ListenerSet<L> {
    /**
     * Copy-on-write, so adding during a fan-out is allowed; duplicates are dropped.
     */
    protected final Set<L> listeners = new CopyOnWriteArraySet<>();

    public void addListener(L listener) {
        listeners.add(listener);
    }
}
