package com.nd.sdp.android.uc.client.rest.elearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.nd.android.smartcan.network.NetworkRequest;
import com.nd.app.factory.wuxintong1.StandIns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ElearningConfigsHelperTest {

    @Test
    public void theBizTypeHeaderComesOnlyWhenTheSettingHoldsOne() throws Exception {
        StandIns servers = StandIns.start();
        Map<String, String> headers = new HashMap<>();
        ElearningConfigsHelper.onRebuildHeaders(new NetworkRequest(), headers);
        assertTrue(headers.isEmpty());
        RuntimeEnvironment.getApplication().getSharedPreferences("servers", 0).edit().putString("sdp-biz-type", "course").commit();
        ElearningConfigsHelper.onRebuildHeaders(new NetworkRequest(), headers);
        assertEquals("course", headers.get("sdp-biz-type"));
        servers.stop();
    }
}
