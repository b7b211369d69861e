/*
 * Runs one Robolectric test that copies the app's five config maps and adds a native component
 * entry for NotesComponent to the announce map. It then starts App Factory on a FragmentActivity
 * and nests a ReactCmpView two fragments deep. It sets three cmp urls on that view and prints what
 * each one shows. It then uploads a small PNG to the content server and binds the gallery photo
 * binder first to the local file, then to the download url. After each bind it prints the image,
 * the caption and what recycling leaves.
 */
package com.nd.sdp.android.rncommon.module.cmpview;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Pair;
import android.view.*;
import android.widget.*;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.nd.app.factory.wuxintong1.StandIns;
import com.nd.sdp.android.common.ui.gallery.page.image.GalleryImagePageHolder;
import com.nd.sdp.android.common.ui.gallery.pagerloader.adapter.ExtViewHolder;
import com.nd.sdp.android.common.ui.gallery.pagerloader.adapter.ExtWrapViewBinder;
import com.nd.sdp.android.common.ui.gallery.pagerloader.adapter.IExtViewBinder;
import com.nd.sdp.android.rncommon.module.imagepager.common.GalleryPhoto;
import com.nd.sdp.android.rncommon.module.imagepager.common.GalleryPhotoViewBinder;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.businessInterface.IJsonMapCreator;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.*;
import java.nio.file.Files;
import java.util.*;
import javax.imageio.ImageIO;

/**
 * Plays a React Native screen (not in this app) of a host app holding its own component
 * {@code com.example.notes} (config: this app's five maps, announce naming it too): the study page
 * ("_main", then "studymain,default") shows a ReactCmpView with cmp pages; an image pager's page
 * comes from GalleryPhotoViewBinder.
 */
@RunWith(RobolectricTestRunner.class)
public class ReactNativeScreenExample {
    /** The host's component: a "card" view page and a "detail" fragment page. */
    public static class NotesComponent extends ComponentBase {
        @Override
        public void onInit() { }

        @Override
        public void goPage(Context context, PageUri pageUri) { }

        @Override
        public PageWrapper getPage(Context context, PageUri pageUri) {
            TextView text = new TextView(context);
            text.setText("note " + Uri.parse(pageUri.getPageUrl()).getQueryParameter("id") + " (" + pageUri.getPageName() + ")");
            // The text reads "note " plus the url's id parameter plus the page name; a page named
            // "card" is wrapped as a plain view, and any other name is wrapped in a Holder
            // fragment, so the cmp view gets one of each kind.
            return pageUri.getPageName().equals("card") ? new PageWrapper(text) : new PageWrapper(new Holder(text));
        }
    }

    /**
     * A fragment whose view is built before it is attached: onCreateView ignores the inflater and
     * container and returns that same view each time.
     */
    public static class Holder extends Fragment {
        private final View content;

        public Holder(View content) {
            this.content = content;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            return content;
        }
    }

    @Test
    public void run() throws Exception {
        StandIns servers = StandIns.start();
        Map<String, IJsonMapCreator> config = new LinkedHashMap<>();
        for (String file : new String[]{AppFactory.CONFIG, AppFactory.ANNOUNCE, AppFactory.ND_SDK, AppFactory.PAGES, AppFactory.WIDGETS}) {
            Map<String, Object> map = AppFactory.instance().getConfigMap(file);
            // The creator hands back the captured map object itself, so the entry added below to
            // the announce map's "native" list is in the map that init reads.
            config.put(file, () -> map);
        }
        ((List<Object>) config.get(AppFactory.ANNOUNCE).createMap().get("native")).add(Map.of("android",
                NotesComponent.class.getName(), "component", Map.of("namespace", "com.example", "name", "notes")));
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AppFactory.instance().init(screen, config);
        servers.signIn(StandIns.CAT);
        ReactContext react = new ReactContext(screen.getApplicationContext());
        react.onHostResume(screen);
        ReactCmpView cmpView = new ReactCmpView(new ThemedReactContext(react, screen));
        cmpView.setId(View.generateViewId());
        FrameLayout root = new FrameLayout(screen);
        root.addView(cmpView);
        FrameLayout mainView = new FrameLayout(screen);
        mainView.setId(View.generateViewId());
        Holder main = new Holder(mainView);
        // The outer fragment's transaction must run before the inner one is added, because the
        // inner fragment's container id belongs to mainView, which only joins the hierarchy once
        // main is attached.
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, main, "_main").commit();
        screen.getSupportFragmentManager().executePendingTransactions();
        main.getChildFragmentManager().beginTransaction().add(mainView.getId(), new Holder(root), "studymain,default").commit();
        main.getChildFragmentManager().executePendingTransactions();
        for (String cmp : new String[]{"cmp://com.example.notes/card?id=1", "cmp://com.nd.social.videoconference/anything",
                "cmp://com.example.notes/detail?id=2"}) {
            cmpView.setCmp(cmp);
            // Records what is shown right after setCmp, so a later change, such as a fragment page
            // that attaches after a posted transaction, can be told apart.
            String first = shown(cmpView);
            // Only the detail url waits; for the other two urls the condition is true at once, so
            // idle returns without sleeping.
            idle(() -> !first.equals(shown(cmpView)) || !cmp.contains("detail"));
            // Prints ", then ..." only when the shown content changed while waiting; otherwise it
            // prints just the first state.
            System.out.println(cmp + " -> " + first + (first.equals(shown(cmpView)) ? "" : ", then " + shown(cmpView)));
        }
        File file = File.createTempFile("photo", ".png");
        // A new BufferedImage is all zero, so the file is a black 64x48 PNG.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", file);
        String session = servers.content.issueSession();
        HttpURLConnection upload = (HttpURLConnection) new URL(servers.content.getUrl() + "/upload?service=notes&session=" + session).openConnection();
        upload.setDoOutput(true);
        upload.getOutputStream().write(Files.readAllBytes(file.toPath()));
        // The upload response is JSON, and its dentry_id together with the same session builds the
        // download url below.
        String dentryId = new JSONObject(new String(upload.getInputStream().readAllBytes())).getString("dentry_id");
        Uri web = Uri.parse(servers.content.getUrl() + "/download?session=" + session + "&dentryId=" + dentryId);
        ExtWrapViewBinder<GalleryPhoto, ExtViewHolder, GalleryImagePageHolder<GalleryPhoto>, GalleryPhotoViewBinder<GalleryPhoto>> binder = GalleryPhotoViewBinder.ext(new IExtViewBinder<GalleryPhoto, ExtViewHolder>() {
            public ExtViewHolder onCreateViewHolder(ViewGroup parent) {
                return new ExtViewHolder(new TextView(parent.getContext()));
            }
            public void onBindViewHolder(ExtViewHolder caption, GalleryPhoto photo) {
                ((TextView) caption.itemView).setText("caption: a photo from " + photo.getPreview().getScheme());
            }
        });
        // Returns the image page holder as first and the caption holder from the IExtViewBinder
        // above as second; both are bound and recycled together through the wrapping binder.
        Pair<GalleryImagePageHolder<GalleryPhoto>, ExtViewHolder> page = binder.onCreateViewHolder(new FrameLayout(screen));
        ImageView image = (ImageView) page.first.getPage();
        for (Uri photo : new Uri[]{Uri.fromFile(file), web}) {
            binder.onBindViewHolder(page, new GalleryPhoto(photo, Uri.EMPTY));
            // Waits for the image to load, since a local file and a download url may both finish
            // after the bind call returns.
            idle(() -> image.getDrawable() != null);
            System.out.println("pager page bound to " + photo + " -> " + (image.getDrawable() == null ? "nothing" : image.getDrawable()
                    .getIntrinsicWidth() + "x" + image.getDrawable().getIntrinsicHeight() + " image") + ", " + ((TextView) page.second.itemView).getText());
            // Prints the drawable after recycling, to show what the holder keeps between the two
            // binds of the loop.
            binder.onRecycleViewHolder(page);
            System.out.println("  recycled -> image " + image.getDrawable());
        }
        servers.signOut();
        servers.stop();
    }

    /**
     * Checks the condition before each round, so a condition that is already true costs nothing.
     * At most 100 rounds of a 20 ms sleep plus a drain of the main looper run, about 2 s, and it
     * returns quietly if the condition never holds.
     */
    private static void idle(java.util.function.BooleanSupplier until) throws InterruptedException {
        for (int i = 0; i < 100 && !until.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Follows each view group's first child down to a leaf. For example, cmpView, then a
     * FrameLayout, then a TextView reading note 1 (card), gives text "note 1 (card)", and a leaf
     * of any other kind gives its simple class name.
     */
    private static String shown(ViewGroup cmpView) {
        View child = cmpView;
        while (child instanceof ViewGroup) {
            child = ((ViewGroup) child).getChildAt(0);
        }
        return child instanceof TextView ? "text \"" + ((TextView) child).getText() + "\"" : "a " + child.getClass().getSimpleName();
    }
}
