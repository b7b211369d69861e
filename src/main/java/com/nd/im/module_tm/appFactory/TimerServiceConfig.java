/*
 * Reads the timer message service name from the app factory configuration of the timer message
 * plugin component.
 */
package com.nd.im.module_tm.appFactory;

import android.support.annotation.Nullable;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

public class TimerServiceConfig {

    private static IConfigBean getTimerServiceBean() {
        return AppFactory.instance().getConfigManager().getServiceBean("com.nd.sdp.component.timermessageplugin");
    }

    /**
     * Get the service name of timer service
     */
    @Nullable
    public static String getServiceName() {
        IConfigBean configBean = getTimerServiceBean();
        // Null when the component has no config bean or the property is absent, because null is
        // passed as the default.
        return configBean != null ? configBean.getProperty("TIMEINGMSG_SERVICE_NAME", null) : null;
    }
}
