package com.nd.smartcan.appfactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.facebook.react.ReactPageContainer;
import com.nd.smartcan.appfactory.businessInterface.IJsonMapCreator;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.generate.G_app_announce;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The host as the app builds it: config maps, components from the announce config, page routing.
 */
@RunWith(RobolectricTestRunner.class)
public class AppFactoryTest {

    /** A component that records what the host hands it. */
    public static class RecordingComponent extends ComponentBase {
        static final List<String> calls = new ArrayList<>();

        @Override
        public void onInit() {
            calls.add("init " + getId() + " " + (getContext() != null));
        }

        @Override
        public void goPage(Context context, PageUri pageUri) {
            calls.add("page " + pageUri);
        }

        @Override
        protected MapScriptable receiveEvent(Context context, String eventId, MapScriptable param) {
            calls.add("event " + eventId);
            return param;
        }

        @Override
        public void loginEvent(MapScriptable param) {
            calls.add("login " + param.get("uid"));
        }
    }

    /** Records the react pages it is asked for. */
    static class RecordingReact extends ReactPageContainer {
        final List<String> pages = new ArrayList<>();

        @Override
        public void goPage(Context context, PageUri pageUri) {
            pages.add(pageUri.getPageUrl());
        }
    }

    /** The app's announce config plus one held test component with properties and a service. */
    @SuppressWarnings("unchecked")
    private static IJsonMapCreator announceWithTestComponent() {
        return () -> {
            Map<String, Object> announce = new G_app_announce().createMap();
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("android", RecordingComponent.class.getName());
            Map<String, Object> component = new LinkedHashMap<>();
            component.put("namespace", "com.test");
            component.put("name", "rec");
            entry.put("component", component);
            entry.put("properties", Collections.<String, Object>singletonMap("develop", "true"));
            entry.put("service", Collections.<String, Object>singletonMap("NAME", "svc"));
            ((List<Object>) announce.get("native")).add(entry);
            return announce;
        };
    }

    private AppFactory initWithTestComponent() {
        RecordingComponent.calls.clear();
        Map<String, IJsonMapCreator> configs = new LinkedHashMap<>();
        configs.put(AppFactory.CONFIG, new com.nd.smartcan.appfactory.generate.G_app_config());
        configs.put(AppFactory.ANNOUNCE, announceWithTestComponent());
        AppFactory factory = AppFactory.instance();
        factory.init(RuntimeEnvironment.getApplication(), configs);
        return factory;
    }

    @Test
    public void configMapsLoadAndComponentConfigIsReadById() {
        AppFactory factory = AppFactory.instance();
        assertEquals("cmp://com.nd.smartcan.appfactory.main_component/main?pageid=tab",
                factory.getConfigManager().getAppProperty("main_page", null));
        assertTrue(factory.getConfigMap(AppFactory.PAGES).containsKey("tab"));
        assertTrue(factory.getConfigMap(AppFactory.WIDGETS).size() == 10);
        assertNotNull(factory.getConfigMap(AppFactory.ND_SDK).get("rn-common"));
        assertFalse(factory.getConfigManager().getComponentConfigBean("com.nd.social.videoconference", false)
                .getPropertyBool("video_conference_is_develop", false));
        assertEquals("timermessage", factory.getConfigManager().getServiceBean("com.nd.sdp.component.timermessageplugin")
                .getProperty("TIMEINGMSG_SERVICE_NAME", null));

        initWithTestComponent();
        assertTrue(factory.getConfigManager().getComponentConfigBean("com.test.rec", false).getPropertyBool("develop", false));
        assertEquals("svc", factory.getConfigManager().getServiceBean("com.test.rec").getProperty("NAME", null));
    }

    @Test
    public void heldComponentsAreCreatedAndReachedByPagesEventsAndLogin() {
        AppFactory factory = initWithTestComponent();
        assertEquals("init com.test.rec true", RecordingComponent.calls.get(0));
        assertNull(factory.getComponent("com.nd.social.news"));

        factory.goPage(factory.getApplicationContext(), "cmp://com.test.rec/detail?id=1");
        MapScriptable<String, Object> param = new MapScriptable<>();
        param.put("uid", "42");
        assertEquals(param, factory.triggerEvent(factory.getApplicationContext(), "some_event", param));
        factory.loginEvent(param);
        assertEquals(java.util.Arrays.asList("init com.test.rec true", "page cmp://com.test.rec/detail?id=1",
                "event some_event", "login 42"), RecordingComponent.calls);
    }

    @Test
    public void pluginPagesRouteToTheirComponentOrToReact() {
        AppFactory factory = initWithTestComponent();
        RecordingReact react = new RecordingReact();
        factory.registerProtocol("react", react);

        factory.goPage(factory.getApplicationContext(), "plugin://com.test.rec/main");
        assertEquals("page cmp://com.test.rec/main", RecordingComponent.calls.get(1));

        factory.goPage(factory.getApplicationContext(), "plugin://com.online.thing/main");
        assertEquals(Collections.singletonList("plugin://com.online.thing/main"), react.pages);
        assertTrue(factory.getProtocol("plugin").isUrlResolvable(new PageUri("plugin://com.online.thing/main")));
    }
}
