package com.nd.hy.android.lesson.data.model;

/**
 * Whether the user holds a coin certificate (stock) that can unlock a chapter.
 */
public class UsableCoinCertificateStatus {
    private boolean hasUsableCoinCert;

    /**
     * False when the answer leaves the field out.
     */
    public boolean isHasUsableCoinCert() {
        return hasUsableCoinCert;
    }
}
