package com.nd.filesystem;

import android.content.Context;

import com.nd.android.syncdoc.sdk.LinkParameter;
import com.nd.android.syncdoc.sdk.observer.IInitSyncDocObserver;

import java.io.File;

/**
 * Keeps the documents of each joined sync-doc session in the app's files ("syncdoc/<sid>").
 */
public class IInitSyncDocObserver_implement implements IInitSyncDocObserver {
    private final Context mContext;

    public IInitSyncDocObserver_implement(Context context) {
        mContext = context;
    }

    @Override
    public void onJoin(LinkParameter param) {
        // mkdirs also creates syncdoc. It returns false when the folder exists, so rejoining a
        // session reuses that folder.
        new File(mContext.getFilesDir(), "syncdoc/" + param.getSid()).mkdirs();
    }
}
