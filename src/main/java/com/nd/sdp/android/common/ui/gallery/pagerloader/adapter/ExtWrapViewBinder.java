package com.nd.sdp.android.common.ui.gallery.pagerloader.adapter;

import com.nd.sdp.android.common.ui.gallery.pagerloader.binder.GalleryViewBinder;

/**
 * A gallery page binder paired with the binder of the extra view laid over its pages.
 */
public class ExtWrapViewBinder<T, V extends ExtViewHolder, H, B extends GalleryViewBinder<T, H>> {
    private final B mInnerBinder;
    private final IExtViewBinder<T, V> mExtViewBinder;

    public ExtWrapViewBinder(B innerBinder, IExtViewBinder<T, V> extViewBinder) {
        mInnerBinder = innerBinder;
        mExtViewBinder = extViewBinder;
    }
}
