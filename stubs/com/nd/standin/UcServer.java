/*
 * STAND-IN for the user-centre (UC) sign-in: the user accounts it knows (uid, nick name, phone)
 * and the one signed in on this device, with the access token issued to it
 * ({@code <uid>:<expiry millis>}, which the IM server stand-in checks). The account client
 * (UCManager, SdpManager, NameCache, ConfAccountManager) reads it.
 */
package com.nd.standin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class UcServer {

    /** One user account. */
    public static final class Account {
        public final long uid;
        public final String nickName;
        public final String phone;

        Account(long uid, String nickName, String phone) {
            this.uid = uid;
            this.nickName = nickName;
            this.phone = phone;
        }
    }

    private static final Map<Long, Account> sAccounts = new ConcurrentHashMap<>();
    /** How long an issued token lasts. */
    public static final long TOKEN_LIFE_MILLIS = 2 * 60 * 60 * 1000L;

    private static volatile Account sSignedIn;
    private static volatile String sToken;

    private UcServer() {
    }

    public static void register(long uid, String nickName, String phone) {
        sAccounts.put(uid, new Account(uid, nickName, phone));
    }

    /** Signs the account in; false when there is no such account. */
    public static boolean signIn(long uid) {
        return signIn(uid, TOKEN_LIFE_MILLIS);
    }

    /** Signs the account in with a token that lasts {@code tokenLifeMillis}. */
    public static boolean signIn(long uid, long tokenLifeMillis) {
        Account account = sAccounts.get(uid);
        if (account != null) {
            sSignedIn = account;
            sToken = uid + ":" + (System.currentTimeMillis() + tokenLifeMillis);
        }
        return account != null;
    }

    public static void signOut() {
        sSignedIn = null;
        sToken = null;
    }

    /** The signed-in account's access token, or null. */
    public static String token() {
        return sToken;
    }

    /** The signed-in account, or null. */
    public static Account signedIn() {
        return sSignedIn;
    }

    /** The account with this uid, or null. */
    public static Account user(long uid) {
        return sAccounts.get(uid);
    }
}
