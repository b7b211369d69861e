package com.nd.sdp.android.common.ui.gallery.page.image;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nd.app.factory.wuxintong1.R;

/**
 * A gallery image page (layout common_ui_gallery_page_image): shows the bound image, the original
 * when it has one, else the preview.
 */
public class GalleryImagePageHolder<T extends GalleryImage> {
    private final View mPage;
    private final ImageView mImageView;

    public GalleryImagePageHolder(View page, ViewGroup parent) {
        mPage = page;
        mImageView = (ImageView) page.findViewById(R.id.common_ui_gallery_iv_image);
    }

    /** The page the pager adds to its container. */
    public View getPage() {
        return mPage;
    }

    public void bindData(T image) {
        Uri origin = image.getOrigin();
        mImageView.setImageURI(origin == null || Uri.EMPTY.equals(origin) ? image.getPreview() : origin);
    }

    /** Lets the image go, so a page kept for reuse holds no bitmap. */
    public void recycle() {
        mImageView.setImageDrawable(null);
    }
}
