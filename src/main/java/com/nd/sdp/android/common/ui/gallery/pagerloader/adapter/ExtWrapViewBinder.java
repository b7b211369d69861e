package com.nd.sdp.android.common.ui.gallery.pagerloader.adapter;

import android.util.Pair;
import android.view.ViewGroup;

import com.nd.sdp.android.common.ui.gallery.pagerloader.binder.GalleryViewBinder;

/**
 * A gallery page binder paired with the binder of the extra view laid over its pages: each page
 * holder is the pair (page, extra view), created and bound together.
 */
public class ExtWrapViewBinder<T, V extends ExtViewHolder, H, B extends GalleryViewBinder<T, H>>
        implements GalleryViewBinder<T, Pair<H, V>> {
    private final B mInnerBinder;
    private final IExtViewBinder<T, V> mExtViewBinder;

    public ExtWrapViewBinder(B innerBinder, IExtViewBinder<T, V> extViewBinder) {
        mInnerBinder = innerBinder;
        mExtViewBinder = extViewBinder;
    }

    @Override
    public Pair<H, V> onCreateViewHolder(ViewGroup parent) {
        // The inner page is made first, then the extra view, both from the same parent.
        return Pair.create(mInnerBinder.onCreateViewHolder(parent), mExtViewBinder.onCreateViewHolder(parent));
    }

    @Override
    public void onBindViewHolder(Pair<H, V> vh, T item) {
        // The page is bound before its extra view.
        mInnerBinder.onBindViewHolder(vh.first, item);
        mExtViewBinder.onBindViewHolder(vh.second, item);
    }

    @Override
    public void onRecycleViewHolder(Pair<H, V> vh) {
        // Only the page is recycled. IExtViewBinder has no recycle step, so the extra view keeps
        // its last binding until bound again.
        mInnerBinder.onRecycleViewHolder(vh.first);
    }
}
