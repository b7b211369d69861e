package com.nd.smartcan.appfactory.virtual;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.vm.PageUri;

/**
 * Resolves {@code plugin://} pages: a plugin whose component this app holds is a local
 * {@code cmp://} page; any other plugin is online and has no local url.
 */
class PlugInUtils {
    static final String PLUGIN_PREFIX = "plugin://";

    /** The same page under the {@code plugin://} scheme. */
    static PageUri addPrefixPlugin(PageUri pageUri) {
        String url = pageUri.getPageUrl().trim();
        if (url.startsWith(PLUGIN_PREFIX)) {
            return pageUri;
        }
        int scheme = url.indexOf("://");
        return new PageUri(PLUGIN_PREFIX + (scheme < 0 ? url : url.substring(scheme + 3)));
    }

    /** The local page url of a plugin page, or null when the plugin is not held here. */
    static String parsePlugin(PageUri pageUri) {
        String url = addPrefixPlugin(pageUri).getPageUrl().trim();
        String local = "cmp://" + url.substring(PLUGIN_PREFIX.length());
        return AppFactory.instance().getComponent(new PageUri(local).getPlugin()) == null ? null : local;
    }
}
