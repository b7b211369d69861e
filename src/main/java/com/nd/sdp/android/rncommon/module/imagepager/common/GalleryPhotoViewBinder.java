/*
 * Binds gallery image pages for a pager. It inflates the image page layout into a
 * GalleryImagePageHolder, passes each item to the holder's bindData, and calls recycle when a page
 * is released. ext wraps a fresh binder together with an extension binder into one
 * ExtWrapViewBinder.
 */
package com.nd.sdp.android.rncommon.module.imagepager.common;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.app.factory.wuxintong1.R;
import com.nd.sdp.android.common.ui.gallery.page.image.GalleryImage;
import com.nd.sdp.android.common.ui.gallery.page.image.GalleryImagePageHolder;
import com.nd.sdp.android.common.ui.gallery.pagerloader.adapter.ExtViewHolder;
import com.nd.sdp.android.common.ui.gallery.pagerloader.adapter.ExtWrapViewBinder;
import com.nd.sdp.android.common.ui.gallery.pagerloader.adapter.IExtViewBinder;
import com.nd.sdp.android.common.ui.gallery.pagerloader.binder.GalleryViewBinder;
import com.nd.sdp.imapp.fix.Hack;

public class GalleryPhotoViewBinder<T extends GalleryImage> implements GalleryViewBinder<T, GalleryImagePageHolder<T>> {

    public GalleryPhotoViewBinder() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public GalleryImagePageHolder<T> onCreateViewHolder(@NonNull ViewGroup parent) {

        // Inflated against parent so its layout params resolve, but not attached to it; the holder
        // also receives parent.
        View imagePage = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.common_ui_gallery_page_image, parent, false);

        return new GalleryImagePageHolder<T>(imagePage, parent);
    }

    @Override
    public void onBindViewHolder(@NonNull GalleryImagePageHolder<T> vh, T item) {
        // The holder does all the data work, so this binder keeps no per-item state and can be
        // shared across pages.
        vh.bindData(item);
    }

    @Override
    public void onRecycleViewHolder(@NonNull GalleryImagePageHolder<T> vh) {
        vh.recycle();
    }

    public static <T extends GalleryImage, V extends ExtViewHolder> ExtWrapViewBinder<T, V, GalleryImagePageHolder<T>, GalleryPhotoViewBinder<T>> ext(IExtViewBinder<T, V> extViewBinder) {
        return new ExtWrapViewBinder<>(new GalleryPhotoViewBinder<T>(), extViewBinder);
    }
}
