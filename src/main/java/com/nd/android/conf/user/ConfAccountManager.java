package com.nd.android.conf.user;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.standin.UcServer;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * The conference account: a user's phone number, fetched from the user centre on an io thread
 * and kept in the "conf_account" preferences (key "tel_" + uid) for the call pages.
 */
public class ConfAccountManager {
    public static final String PREFS = "conf_account";

    /** Told the phone number, or null when the user has none. */
    public interface ITelNoCallback {
        void onTelNo(String uid, String telNo);
    }

    /**
     * The callback runs on the io thread and is not called if the lookup fails, for example when
     * uid is not a number.
     */
    public static void getUserTelNo(final String uid, String platform, final ITelNoCallback callback) {
        Observable.fromCallable(() -> {
            UcServer.Account account = UcServer.user(Long.parseLong(uid));
            String telNo = account == null ? null : account.phone;
            Context context = AppFactory.instance().getApplicationContext();
            // Storing null removes the key, so a user without a phone leaves no stale number.
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("tel_" + uid, telNo).apply();
            // Null goes through the stream as "" and comes back as null. An unknown user, no phone
            // and an empty phone all reach the callback as null.
            return telNo == null ? "" : telNo;
        }).subscribeOn(Schedulers.io()).subscribe(telNo -> {
            if (callback != null) {
                callback.onTelNo(uid, telNo.isEmpty() ? null : telNo);
            }
        }, throwable -> {
        });
    }
}
