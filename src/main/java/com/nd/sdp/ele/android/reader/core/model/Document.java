package com.nd.sdp.ele.android.reader.core.model;

/**
 * A document the reader has loaded.
 */
public class Document {
    private final int pageCount;

    public Document(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getPageCount() {
        return pageCount;
    }
}
