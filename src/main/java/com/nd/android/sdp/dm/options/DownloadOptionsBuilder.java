/*
 * Collects a file name, a parent directory path and ordered url query parameters through chained
 * setters, then hands all three to a new DownloadOptions in build.
 */
package com.nd.android.sdp.dm.options;

import java.util.LinkedHashMap;
import java.util.Map;

public class DownloadOptionsBuilder {
    private String fileName;
    private String parentDirPath;
    /**
     * Insertion order is kept, so parameters come out in the order added; calling urlParam again
     * with the same name replaces the value but keeps its first position.
     */
    private final Map<String, String> urlParams = new LinkedHashMap<>();

    public DownloadOptionsBuilder fileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public DownloadOptionsBuilder parentDirPath(String parentDirPath) {
        this.parentDirPath = parentDirPath;
        return this;
    }

    /** A query parameter added to the url when downloading. */
    public DownloadOptionsBuilder urlParam(String name, String value) {
        urlParams.put(name, value);
        return this;
    }

    public DownloadOptions build() {
        return new DownloadOptions(fileName, parentDirPath, urlParams);
    }
}
