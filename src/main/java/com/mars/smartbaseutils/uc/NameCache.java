package com.mars.smartbaseutils.uc;

import com.nd.standin.UcServer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Users' display names: from the cache at once, else asked from the user centre on an io thread
 * and cached; an unknown user ends in an error.
 */
public enum NameCache {
    instance;

    private final Map<String, String> mNames = new ConcurrentHashMap<>();

    /**
     * A cached name comes back at once on the subscriber's thread. A miss is asked only when
     * subscribed, on an io thread. A uid that is not a number ends in NumberFormatException, and a
     * null uid throws before any Observable is made. Names are keyed by the uid string as given.
     */
    public Observable<String> getUserNameObservable(final String uid) {
        String cached = mNames.get(uid);
        if (cached != null) {
            return Observable.just(cached);
        }
        return Observable.fromCallable(() -> {
            UcServer.Account account = UcServer.user(Long.parseLong(uid));
            if (account == null) {
                throw new IllegalArgumentException("no user " + uid);
            }
            mNames.put(uid, account.nickName);
            return account.nickName;
        }).subscribeOn(Schedulers.io());
    }
}
