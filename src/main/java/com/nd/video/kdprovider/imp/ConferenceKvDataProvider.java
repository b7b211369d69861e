package com.nd.video.kdprovider.imp;

import android.content.Context;

import com.nd.smartcan.appfactory.component.IKvDataProvider;

/**
 * A key/value data provider of the conference component, named after the component id plus
 * the provider's simple name.
 */
public abstract class ConferenceKvDataProvider implements IKvDataProvider {
    private final Context mContext;
    private final String mCmpId;

    public ConferenceKvDataProvider(Context context, String cmpId) {
        mContext = context;
        mCmpId = cmpId;
    }

    /**
     * Set by each provider; it tells apart the providers of one component by name.
     */
    public abstract String getConferenceProviderSimpleName();

    @Override
    public String getProviderName() {
        // No separator is added: a component id "cmp" and simple name "Status" give "cmpStatus".
        return mCmpId + getConferenceProviderSimpleName();
    }

    public Context getContext() {
        return mContext;
    }

    public String getCmpId() {
        return mCmpId;
    }
}
