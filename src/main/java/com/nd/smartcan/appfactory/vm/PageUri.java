package com.nd.smartcan.appfactory.vm;

import android.net.Uri;

/**
 * A page address: {@code scheme://host/page?query}.
 */
public class PageUri {
    private final String mPageUrl;

    public PageUri(String pageUrl) {
        mPageUrl = pageUrl;
    }

    public String getPageUrl() {
        return mPageUrl;
    }

    public String getProtocol() {
        return Uri.parse(mPageUrl).getScheme();
    }

    /** For a {@code cmp} url, the id of the component that owns the page. */
    public String getPlugin() {
        // Null when the url has no host.
        return Uri.parse(mPageUrl).getHost();
    }

    public String getPageName() {
        String path = Uri.parse(mPageUrl).getPath();
        return path == null ? "" : path.replaceFirst("^/", "");
    }

    @Override
    public String toString() {
        return mPageUrl;
    }
}
