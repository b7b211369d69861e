package com.nd.sdp.android.common.ui.gallery.page.image;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nd.app.factory.wuxintong1.R;

import java.io.InputStream;
import java.net.URL;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A gallery image page (layout common_ui_gallery_page_image): shows the bound image, the original
 * when it has one, else the preview, read (a local uri) or downloaded (http, https) off the main
 * thread.
 */
public class GalleryImagePageHolder<T extends GalleryImage> {
    private static final String TAG = "GalleryImagePageHolder";
    private final View mPage;
    private final ImageView mImageView;
    private Subscription mLoading;

    public GalleryImagePageHolder(View page, ViewGroup parent) {
        mPage = page;
        mImageView = page.findViewById(R.id.common_ui_gallery_iv_image);
    }

    /** The page the pager adds to its container. */
    public View getPage() {
        return mPage;
    }

    public void bindData(T image) {
        // Cancels the previous load first, so a late bitmap cannot land on this page.
        recycle();
        Uri origin = image.getOrigin();
        // Uri.EMPTY counts as no origin. With no origin, the preview must be non-null.
        final Uri uri = origin == null || Uri.EMPTY.equals(origin) ? image.getPreview() : origin;
        // Only http and https go to the network. Any other scheme goes to the content resolver.
        final boolean web = "http".equals(uri.getScheme()) || "https".equals(uri.getScheme());
        mLoading = Observable.fromCallable(() -> {
            // The stream is closed after decoding, also on failure.
            try (InputStream in = web ? new URL(uri.toString()).openStream()
                    : mImageView.getContext().getContentResolver().openInputStream(uri)) {
                // decodeStream gives null for undecodable data, and the page then shows no image.
                return BitmapFactory.decodeStream(in);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mImageView::setImageBitmap, e -> Log.w(TAG, "cannot load " + uri, e));
    }

    /** Lets the image go (and a load still running), so a page kept for reuse holds no bitmap. */
    public void recycle() {
        if (mLoading != null) {
            mLoading.unsubscribe();
        }
        // Cleared even when no load was running.
        mImageView.setImageDrawable(null);
    }
}
