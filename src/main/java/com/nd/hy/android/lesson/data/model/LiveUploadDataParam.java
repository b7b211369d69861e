package com.nd.hy.android.lesson.data.model;

/**
 * A live progress record; type 1 is the closing record of a live, 2 a timed one.
 */
public class LiveUploadDataParam extends UploadDataParam {
    /**
     * Sent together with the inherited ps, pe, ts and te.
     */
    private int type;

    public void setType(int type) {
        this.type = type;
    }
}
