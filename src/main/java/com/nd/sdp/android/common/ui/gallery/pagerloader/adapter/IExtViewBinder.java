package com.nd.sdp.android.common.ui.gallery.pagerloader.adapter;

import android.view.ViewGroup;

/**
 * Binds the extra view laid over a gallery page for items of type T.
 */
public interface IExtViewBinder<T, V extends ExtViewHolder> {

    /**
     * No recycle method, because the wrapper recycles only the page.
     */
    V onCreateViewHolder(ViewGroup parent);

    void onBindViewHolder(V vh, T item);
}
