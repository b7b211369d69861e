package com.nd.sdp.android.rncommon.module.imagepager.common;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.net.Uri;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nd.app.factory.wuxintong1.R;
import com.nd.sdp.android.common.ui.gallery.page.image.GalleryImagePageHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The image pager (screen not in this program) creates a page, binds a photo to it and recycles it.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryPhotoViewBinderTest {

    @Test
    public void aPageShowsItsPhotoUntilRecycled() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout pager = new FrameLayout(activity);
        activity.setContentView(pager);
        GalleryPhotoViewBinder<GalleryPhoto> binder = new GalleryPhotoViewBinder<>();

        GalleryImagePageHolder<GalleryPhoto> page = binder.onCreateViewHolder(pager);
        pager.addView(page.getPage());
        Uri photo = Uri.parse("android.resource://" + activity.getPackageName() + "/drawable/ele_ctf_ic_delete");
        binder.onBindViewHolder(page, new GalleryPhoto(photo, Uri.EMPTY));
        ImageView image = (ImageView) pager.findViewById(R.id.common_ui_gallery_iv_image);
        assertNotNull(image.getDrawable());

        binder.onRecycleViewHolder(page);
        assertNull(image.getDrawable());
    }
}
