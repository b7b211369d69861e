package com.nd.android.weiboui.widget.weibo.footerView.listener;

/**
 * The post footer's actions that its screen carries out.
 */
public interface FooterClickListener {
    /**
     * Unlike the detail bar's listener, these methods return nothing.
     */
    void handleCollectClickEvent();

    void handleAtSomebodyClickEvent();

    void handleShareClickEvent();
}
