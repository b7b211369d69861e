/*
 * Routes plugin page requests. Each navigation method first passes the page URI through
 * PlugInUtils.addPrefixPlugin, resolves it with PlugInUtils.parsePlugin, and picks a target from
 * the result. A null result, or one that still starts with "plugin" after trimming, goes as the
 * prefixed URI to the protocol AppFactory holds under "react". Any other string goes back to
 * AppFactory as a new page address. The class keeps no state, so calls need no order, and
 * initialize and onDestroy do nothing.
 */
package com.nd.smartcan.appfactory.virtual;

import android.content.Context;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.IResourceProtocol;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.event.IEventCenterManager;

import java.util.Map;

/**
 * 微应用插件相关，可以忽略
 */

public class PluginManager implements IResourceProtocol {
    private static String TAG= PluginManager.class.getSimpleName();

    public PluginManager() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
    
    @Override
    public void initialize(Map<String, Object> configMap) {
        return;
    }
    @Override
    public void goPage(Context context, PageUri pageUri){
        // 增加协议头：plugin://  用于解析在线插件
    	PageUri pageUriNew = PlugInUtils.addPrefixPlugin(pageUri);

        // Parsing uses the prefixed URI, and the react branch is also given that prefixed URI
        // rather than the caller's original, so both see the same input.
        String url = PlugInUtils.parsePlugin(pageUriNew);

        if (url == null || url.trim().startsWith("plugin")) {
            // 解析结果为空或者 仍为plugin:// 线上访问逻辑 ，转至react-natice
        	AppFactory.instance().getProtocol("react").goPage(context, pageUriNew);
        } else {
        	AppFactory.instance().goPage(context, url);
        }
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        // 增加协议头：plugin://  用于解析在线插件
    	PageUri pageUriNew = PlugInUtils.addPrefixPlugin(pageUri);
        String url = PlugInUtils.parsePlugin(pageUriNew);
        if (url == null || url.trim().startsWith("plugin")) {
            // 解析结果为空或者 仍为plugin:// 线上访问逻辑 ，转至react-natice
            return AppFactory.instance().getProtocol("react").getPage(context, pageUriNew);
        } else {
            return AppFactory.instance().getPage(context, new PageUri(url));
        }
    }

    @Override
    public void goPageForResult(PageUri page, ICallBackListener callBackListener) {
        // 增加协议头：plugin://  用于解析在线插件
    	PageUri pageUri = PlugInUtils.addPrefixPlugin(page);
    	AppFactory.instance().getApplicationContext();
        String url = PlugInUtils.parsePlugin(pageUri);
        if (url == null || url.trim().startsWith("plugin")) {
            // 解析结果为空或者 仍为plugin:// 线上访问逻辑 ，转至react-natice
        	AppFactory.instance().getProtocol("react").goPageForResult(pageUri, callBackListener);
        } else {
        	AppFactory.instance().goPageForResult(new PageUri(url), callBackListener);
        }
    }
    /**
     * Unlike the other methods, this one adds no plugin prefix before checking, so a URI without
     * "plugin" is never parsed here; a null uri also returns true.
     */
    @Override
    public boolean isUrlResolvable(PageUri uri) {
        // 仅在解析结果为空时记录日志，始终视为可解析
        if(null!=uri&&uri.getPageUrl().trim().startsWith("plugin")){
           String url= PlugInUtils.parsePlugin(uri);
            if(null==url){
                Logger.i(TAG, "isUrlResolvable: 当前plugin协议解析结果为空:"+uri);
            }
        }


        return true;
    }
	@Override
	public void onDestroy() {
		
	}

	@Override
	public IEventCenterManager getEventCenterManager() {
		return null;
	}

}
