/*
 * Checks that a coin-query store request passes the saved biz type to the elearning server only
 * once one is set. It runs the same query before and after the setting is written, then compares
 * the biz types the server recorded.
 */
package com.nd.sdp.android.uc.client.rest.elearning;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.nd.app.factory.wuxintong1.StandIns;
import com.nd.hy.android.lesson.data.store.CourseUsableCoinQueryStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ElearningConfigsHelperTest {

    @Test
    public void aStoreRequestCarriesTheBizTypeOnlyWhenTheSettingHoldsOne() throws Exception {
        StandIns servers = StandIns.start();
        servers.signIn(StandIns.ANN);
        CourseUsableCoinQueryStore.get("c1", "ch1").network().toBlocking().first();
        // commit() writes synchronously, so the second request already reads the new value.
        RuntimeEnvironment.getApplication().getSharedPreferences("servers", Context.MODE_PRIVATE).edit().putString("sdp-biz-type", "auxo-survey").commit();
        CourseUsableCoinQueryStore.get("c1", "ch1").network().toBlocking().first();
        assertEquals(asList(null, "auxo-survey"), servers.elearning.bizTypes());
        servers.stop();
    }
}
