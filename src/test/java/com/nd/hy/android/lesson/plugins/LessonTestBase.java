package com.nd.hy.android.lesson.plugins;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.nd.hy.android.elearning.server.ElearningApiServer;
import com.nd.hy.android.frame.ElearningConfigs;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.data.model.ResourceType;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.businessInterface.IJsonMapCreator;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.generate.G_app_announce;
import com.nd.smartcan.appfactory.generate.G_app_config;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.standin.UcServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * What the lesson plugin tests share: the e-learning API stand-in on loopback with a signed-in
 * user, App Factory as the app builds it with {@link OtherComponent} standing for the enroll and
 * certificate components, and a host screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class LessonTestBase {
    static final List<String> calls = new ArrayList<>();

    /** The enroll / certificate component: records the pages and events App Factory hands it. */
    public static class OtherComponent extends ComponentBase {
        @Override
        public void onInit() {
        }

        @Override
        public void goPage(Context context, PageUri pageUri) {
            calls.add("page " + pageUri);
        }

        @Override
        protected MapScriptable receiveEvent(Context context, String eventId, MapScriptable param) {
            calls.add("event " + eventId + " " + (param == null ? null : new java.util.TreeMap<Object, Object>(param)));
            return null;
        }
    }

    ElearningApiServer server;
    FragmentActivity activity;

    @Before
    @SuppressWarnings("unchecked")
    public void setUp() throws Exception {
        server = new ElearningApiServer();
        ElearningConfigs.setApiHost(server.getUrl());
        UcServer.register(1, "u1", "");
        signIn();
        calls.clear();
        Map<String, IJsonMapCreator> configs = new LinkedHashMap<>();
        configs.put(AppFactory.CONFIG, new G_app_config());
        configs.put(AppFactory.ANNOUNCE, () -> {
            Map<String, Object> announce = new G_app_announce().createMap();
            for (Object entry : (List<Object>) announce.get("native")) {
                Object name = ((Map<String, Object>) ((Map<String, Object>) entry).get("component")).get("name");
                if ("elearn-enroll".equals(name) || "ele-certificate".equals(name)) {
                    ((Map<String, Object>) entry).put("android", OtherComponent.class.getName());
                }
            }
            return announce;
        });
        AppFactory.instance().init(org.robolectric.RuntimeEnvironment.getApplication(), configs);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /** Signs user 1 in; the e-learning server knows the key of its new session. */
    void signIn() {
        UcServer.signIn(1);
        server.addUser("1", UcServer.token());
    }

    @After
    public void tearDown() {
        UcServer.signOut();
        server.stop();
    }

    static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(condition.call());
    }

    static PlatformCourseInfo course(int status, boolean accessed) {
        PlatformCourseInfo course = new PlatformCourseInfo();
        course.setCourseId("7");
        course.setStatusCode(status);
        course.setIsAccessed(accessed);
        return course;
    }

    static PlatformResource resource(String id, ResourceType type) {
        PlatformResource resource = new PlatformResource();
        resource.setResourceId(id);
        resource.setType(type);
        resource.setLessonId("l1");
        resource.setTitle("Resource " + id);
        return resource;
    }

    boolean toast(int resId) {
        ShadowLooper.idleMainLooper();
        return activity.getString(resId).equals(ShadowToast.getTextOfLatestToast());
    }

}
