package com.nd.sdp.android.common.ui.gallery.page.image;

import android.net.Uri;

/**
 * An image a gallery page shows: a preview and the original.
 */
public class GalleryImage {
    /**
     * The origin may be null or Uri.EMPTY, and GalleryImagePageHolder then shows the preview.
     */
    private final Uri mPreview;
    private final Uri mOrigin;

    public GalleryImage(Uri preview, Uri origin) {
        mPreview = preview;
        mOrigin = origin;
    }

    public Uri getPreview() {
        return mPreview;
    }

    public Uri getOrigin() {
        return mOrigin;
    }
}
