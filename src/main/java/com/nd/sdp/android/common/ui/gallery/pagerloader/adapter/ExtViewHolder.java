package com.nd.sdp.android.common.ui.gallery.pagerloader.adapter;

import android.view.View;

/**
 * The holder of an extra view laid over a gallery page.
 */
public class ExtViewHolder {
    /**
     * A holder keeps the one view it was made with.
     */
    public final View itemView;

    public ExtViewHolder(View itemView) {
        this.itemView = itemView;
    }
}
