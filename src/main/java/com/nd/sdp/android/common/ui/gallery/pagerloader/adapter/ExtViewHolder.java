package com.nd.sdp.android.common.ui.gallery.pagerloader.adapter;

/**
 * The holder of an extra view laid over a gallery page.
 */
public class ExtViewHolder {
}
