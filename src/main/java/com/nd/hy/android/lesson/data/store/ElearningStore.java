package com.nd.hy.android.lesson.data.store;

import rx.Observable;

/**
 * A store's e-learning API call: nothing is sent until {@link #network()} is subscribed to.
 */
public abstract class ElearningStore<T> {
    private final Observable<T> call;

    ElearningStore(Observable<T> call) {
        this.call = call;
    }

    /** Emits the server's answer once, or a BizException with its error code. */
    public Observable<T> network() {
        // Returns the same Observable each time. Every subscription sends the request anew.
        return call;
    }
}
