/*
 * Holds, without change after construction, the target file name, its folder and the query
 * parameters that DownloadManager appends to the url. The constructor is package-private, so only
 * code in this package can create one.
 */
package com.nd.android.sdp.dm.options;

import java.util.Map;

/**
 * Where a download is saved and what its url adds.
 */
public class DownloadOptions {
    private final String fileName;
    private final String parentDirPath;
    private final Map<String, String> urlParams;

    DownloadOptions(String fileName, String parentDirPath, Map<String, String> urlParams) {
        this.fileName = fileName;
        this.parentDirPath = parentDirPath;
        this.urlParams = urlParams;
    }

    public String getFileName() {
        return fileName;
    }

    public String getParentDirPath() {
        return parentDirPath;
    }

    public Map<String, String> getUrlParams() {
        return urlParams;
    }
}
