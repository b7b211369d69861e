package com.nd.android.conf.appload;

import android.content.Context;

import com.nd.smartcan.frame.exception.DaoException;
import com.nd.support.premission.RbacFactory;

/**
 * Loads which of the component's functions the signed-in user may use.
 */
public class AppPermission {

    /** Asks the RBAC server now (blocking). */
    public AppMenuBody getAppMenuObjectSynchronization(Context context) throws DaoException {
        // Menus built from this body list only functions whose code is in the returned list.
        return new AppMenuBody(context, RbacFactory.Instance.getPermissionCodes());
    }
}
