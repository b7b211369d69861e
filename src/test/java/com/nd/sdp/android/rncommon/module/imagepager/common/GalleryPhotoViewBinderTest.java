/*
 * Binds GalleryPhoto items to image pages through GalleryPhotoViewBinder and checks that the 4x4
 * PNG from png() ends up displayed. The first test loads the photo from a temporary file and
 * checks that recycling the holder clears the drawable. The second uploads the same PNG to the
 * content server and binds its download URL through the ext wrapper, together with a TextView
 * extra view. shown() waits for the image load by idling the main looper.
 */
package com.nd.sdp.android.rncommon.module.imagepager.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.net.Uri;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.app.factory.wuxintong1.StandIns;
import com.nd.sdp.android.common.ui.gallery.page.image.GalleryImagePageHolder;
import com.nd.sdp.android.common.ui.gallery.pagerloader.adapter.ExtViewHolder;
import com.nd.sdp.android.common.ui.gallery.pagerloader.adapter.ExtWrapViewBinder;
import com.nd.sdp.android.common.ui.gallery.pagerloader.adapter.IExtViewBinder;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

import javax.imageio.ImageIO;

/**
 * The image pager (screen not in this program) creates a page, binds a photo to it and recycles it.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryPhotoViewBinderTest {
    /**
     * Serves only as the parent passed to onCreateViewHolder, built on a started activity.
     */
    private final FrameLayout pager = new FrameLayout(Robolectric.buildActivity(Activity.class).setup().get());

    @Test
    public void aLocalPhotoShowsUntilRecycled() throws Exception {
        File file = File.createTempFile("photo", ".png");
        Files.write(file.toPath(), png());
        GalleryPhotoViewBinder<GalleryPhoto> binder = new GalleryPhotoViewBinder<>();
        GalleryImagePageHolder<GalleryPhoto> page = binder.onCreateViewHolder(pager);
        binder.onBindViewHolder(page, new GalleryPhoto(Uri.fromFile(file), Uri.EMPTY));
        ImageView image = shown(page.getPage());
        binder.onRecycleViewHolder(page);
        assertNull(image.getDrawable());
    }

    /** ext(..) binds the page and the extra view; the photo is at a content-service url. */
    @Test
    public void extBindsAnHttpPhotoAndTheExtraView() throws Exception {
        StandIns servers = StandIns.start();
        String session = servers.content.issueSession();
        String base = servers.content.getUrl();
        // setDoOutput makes this a POST whose body is the PNG. The JSON reply's dentry_id names
        // the stored file in the download URL.
        HttpURLConnection upload = (HttpURLConnection) new URL(base + "/upload?service=gallery&session=" + session).openConnection();
        upload.setDoOutput(true);
        upload.getOutputStream().write(png());
        String dentryId = new JSONObject(new String(upload.getInputStream().readAllBytes())).getString("dentry_id");
        Uri url = Uri.parse(base + "/download?session=" + session + "&dentryId=" + dentryId);
        ExtWrapViewBinder<GalleryPhoto, ExtViewHolder, GalleryImagePageHolder<GalleryPhoto>, GalleryPhotoViewBinder<GalleryPhoto>> binder = GalleryPhotoViewBinder.ext(new IExtViewBinder<GalleryPhoto, ExtViewHolder>() {
            public ExtViewHolder onCreateViewHolder(ViewGroup parent) {
                return new ExtViewHolder(new TextView(parent.getContext()));
            }

            public void onBindViewHolder(ExtViewHolder vh, GalleryPhoto item) {
                ((TextView) vh.itemView).setText(item.getPreview().getLastPathSegment());
            }
        });
        Pair<GalleryImagePageHolder<GalleryPhoto>, ExtViewHolder> page = binder.onCreateViewHolder(pager);
        binder.onBindViewHolder(page, new GalleryPhoto(url, null));
        shown(page.first.getPage());
        // The text "download" is the last path segment of the /download URL. So with a null second
        // argument, getPreview() gives that URL.
        assertEquals("download", ((TextView) page.second.itemView).getText().toString());
        servers.stop();
    }

    private static ImageView shown(View page) throws InterruptedException {
        ImageView image = (ImageView) page;
        // Up to 300 rounds of 10 ms, about 3 s. Each round idles the main looper so that load
        // results posted to it are delivered.
        for (int i = 0; i < 300 && image.getDrawable() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertNotNull(image.getDrawable());
        // the bound photo's 4 px, not an empty photo's image
        assertEquals(4, image.getDrawable().getIntrinsicWidth());
        return image;
    }

    /**
     * A 4x4 RGB image with no pixel set, so all black. Its width of 4 is what shown() checks.
     */
    private static byte[] png() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }
}
