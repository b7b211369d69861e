package com.nd.support.premission;

import android.content.Context;
import android.util.Log;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.support.SdpManager;

import java.util.List;

import rx.Observable;

/**
 * Asks the RBAC server which permission codes the signed-in user holds. The server's address is
 * the setting "rbac" in the "servers" preferences.
 */
public enum RbacFactory {
    Instance;

    private static final String TAG = "RbacFactory";

    /** The RBAC server's answer. */
    static class Permissions {
        List<String> codes;
    }

    private final RestDao<Permissions> mDao = new RestDao<Permissions>() {
        @Override
        protected String getResourceUri() {
            // This is read on every request, so a changed "rbac" setting applies to the next call.
            // An empty setting leaves a relative url, which fails as a DaoException.
            return AppFactory.instance().getApplicationContext()
                    .getSharedPreferences("servers", Context.MODE_PRIVATE).getString("rbac", "");
        }
    };

    /** The codes the signed-in user holds (a blocking server call). */
    public List<String> getPermissionCodes() throws DaoException {
        // When signed out the uid is 0, so the path is "/v1/users/0/permissions".
        Permissions permissions = mDao.get("/v1/users/" + SdpManager.getUid() + "/permissions", null, Permissions.class);
        // An empty body maps to null, and an answer without "codes" leaves the list null. Both
        // become an error rather than an empty list.
        if (permissions == null || permissions.codes == null) {
            throw new DaoException(0, "no permission codes in the answer");
        }
        return permissions.codes;
    }

    /** Emits whether the signed-in user holds the code; a failed call ends in an error. */
    public Observable<Boolean> check(final String rbacCode) {
        // The blocking call runs only on subscription, on the subscriber's scheduler. A
        // DaoException arrives as onError.
        return Observable.fromCallable(() -> getPermissionCodes().contains(rbacCode));
    }

    public void log(String msg) {
        Log.d(TAG, msg);
    }
}
