package com.nd.android.weiboui.bean;

import com.nd.android.weibo.bean.microblog.MicroblogInfo;

/**
 * The post as the weibo screens hold it.
 */
public class MicroblogInfoExt extends MicroblogInfo {
    /**
     * Kept fixed so serialised posts still read back after the class changes.
     */
    private static final long serialVersionUID = 1L;
}
