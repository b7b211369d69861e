/*
 * A static header hook that copies the current ElearningConfigs biz type into the header map being
 * rebuilt.
 */
package com.nd.sdp.android.uc.client.rest.elearning;

import com.nd.android.smartcan.network.NetworkRequest;
import com.nd.hy.android.frame.ElearningConfigs;
import com.nd.sdp.imapp.fix.Hack;

import java.util.Map;

/**
 * 在请求头中加入 sdp-biz-type。
 */
public class ElearningConfigsHelper {

    ElearningConfigsHelper() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static void onRebuildHeaders(NetworkRequest request, Map<String, String> headers) {
        String sdpBizType = ElearningConfigs.getBizType();
        // With no biz type, the map is left untouched rather than given a null value.
        if (sdpBizType != null) {
            headers.put("sdp-biz-type", sdpBizType);
        }
    }
}
