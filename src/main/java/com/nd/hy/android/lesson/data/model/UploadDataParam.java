package com.nd.hy.android.lesson.data.model;

/**
 * A progress record as uploaded: position start/end (ps, pe) and time start/end (ts, te).
 */
public class UploadDataParam {
    /**
     * Gson writes these field names as JSON keys, so renaming a field changes the uploaded body.
     */
    private int ps;
    private int pe;
    private int ts;
    private int te;

    public void setPs(int ps) {
        this.ps = ps;
    }

    public void setPe(int pe) {
        this.pe = pe;
    }

    public void setTs(int ts) {
        this.ts = ts;
    }

    public void setTe(int te) {
        this.te = te;
    }
}
