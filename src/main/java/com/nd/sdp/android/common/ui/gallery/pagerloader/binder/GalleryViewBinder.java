package com.nd.sdp.android.common.ui.gallery.pagerloader.binder;

import android.view.ViewGroup;

/**
 * Creates, binds and recycles the gallery pager's pages for items of type T.
 */
public interface GalleryViewBinder<T, VH> {

    VH onCreateViewHolder(ViewGroup parent);

    void onBindViewHolder(VH vh, T item);

    /**
     * Lets a page go when the pager stops using it.
     */
    void onRecycleViewHolder(VH vh);
}
