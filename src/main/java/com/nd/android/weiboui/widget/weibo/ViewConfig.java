package com.nd.android.weiboui.widget.weibo;

/**
 * Display settings a weibo screen hands to its widgets.
 */
public class ViewConfig {
}
