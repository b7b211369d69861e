package com.nd.sdp.android.uc.client.rest.elearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.nd.android.smartcan.network.NetworkRequest;
import com.nd.hy.android.frame.ElearningConfigs;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

public class ElearningConfigsHelperTest {

    @Test
    public void bizTypeHeaderOnlyWhenConfigured() {
        Map<String, String> headers = new HashMap<>();
        ElearningConfigs.setBizType(null);
        ElearningConfigsHelper.onRebuildHeaders(new NetworkRequest(), headers);
        assertTrue(headers.isEmpty());
        ElearningConfigs.setBizType("course");
        ElearningConfigsHelper.onRebuildHeaders(new NetworkRequest(), headers);
        assertEquals("course", headers.get("sdp-biz-type"));
    }
}
