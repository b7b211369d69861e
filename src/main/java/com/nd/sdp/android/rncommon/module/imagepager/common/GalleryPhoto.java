package com.nd.sdp.android.rncommon.module.imagepager.common;

import android.net.Uri;

import com.nd.sdp.android.common.ui.gallery.page.image.GalleryImage;

/**
 * A photo of the React Native image pager: its preview and its original.
 */
public class GalleryPhoto extends GalleryImage {

    /**
     * Adds nothing. The pager's own type for a preview and origin.
     */
    public GalleryPhoto(Uri preview, Uri origin) {
        super(preview, origin);
    }
}
