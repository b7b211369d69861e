/*
 * Builds the app's state in init and tears it down in onDestroy, both synchronized on the
 * singleton. init clears any previous state, loads the config maps, registers the two protocols,
 * creates and initialises the components, and registers the network receiver last. Page calls are
 * routed by the PageUri protocol, and a missing target is only logged. Events, login, logout and
 * network changes reach components in the order they were created. Every fan-out iterates a copied
 * list from getComponents.
 */
package com.nd.smartcan.appfactory;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.util.Log;

import com.facebook.react.ReactPageContainer;
import com.nd.smartcan.appfactory.Config.ConfigManager;
import com.nd.smartcan.appfactory.businessInterface.IApfEvent;
import com.nd.smartcan.appfactory.businessInterface.IJsonMapCreator;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.virtual.PluginManager;
import com.nd.smartcan.appfactory.vm.IResourceProtocol;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's host: loads the generated config maps, creates the components that the announce
 * config names and this app holds, and routes pages, events, login and logout to them.
 * {@code cmp://<component id>/<page>} goes to that component; other schemes go to the protocol
 * registered for them ({@code plugin}, {@code react}). Network changes reach every component.
 */
public class AppFactory implements IApfEvent {
    private static final String TAG = "AppFactory";
    /**
     * These are the keys of the configCreators map passed to init, and getConfigMap looks maps up
     * by the same strings; this class reads only CONFIG and ANNOUNCE itself.
     */
    public static final String CONFIG = "app/config";
    public static final String ANNOUNCE = "app/announce";
    public static final String ND_SDK = "app/nd_sdk";
    public static final String PAGES = "zh-CN/pages/pages";
    public static final String WIDGETS = "zh-CN/pages/widgets";
    /**
     * The PageUri protocol that selects a component instead of a registered IResourceProtocol.
     */
    private static final String CMP = "cmp";

    private static final AppFactory sInstance = new AppFactory();

    private Context mApplicationContext;
    private ConfigManager mConfigManager;
    private final Map<String, Map<String, Object>> mConfigMaps = new HashMap<>();
    /**
     * Insertion order follows the announce list, so onInit, events and network changes reach
     * components in that order. A repeated id replaces the earlier component but keeps the earlier
     * position.
     */
    private final Map<String, ComponentBase> mComponents = new LinkedHashMap<>();
    /**
     * One protocol is kept per scheme. Registering a scheme again replaces the old protocol
     * without calling its onDestroy.
     */
    private final Map<String, IResourceProtocol> mProtocols = new HashMap<>();
    /** Android's connectivity changes reach every component: {"key_is_network_connection": connected}. */
    private final BroadcastReceiver mNetworkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            MapScriptable<String, Object> param = new MapScriptable<>();
            // EXTRA_NO_CONNECTIVITY is true only when no network remains, and a missing extra
            // defaults to false. Losing the last network therefore sends false, and any other
            // change sends true.
            param.put("key_is_network_connection", !intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false));
            for (ComponentBase component : getComponents()) {
                component.onNetWorkChange(param);
            }
        }
    };

    public static AppFactory instance() {
        return sInstance;
    }

    /**
     * Loads each config file's map, creates and initialises the announced components whose class
     * is held, and registers the {@code plugin} and {@code react} protocols.
     */
    @SuppressWarnings("unchecked")
    public synchronized void init(Context context, Map<String, IJsonMapCreator> configCreators) {
        // Tearing down first makes init repeatable: a second call unregisters the receiver and
        // destroys the old components and protocols before loading again. On the first call the
        // context is null, so there is nothing to unregister. Protocols registered before init are
        // destroyed and dropped here.
        onDestroy();
        // The application context, not the caller's, is stored, given to each component and used
        // for the receiver.
        mApplicationContext = context.getApplicationContext();
        for (Map.Entry<String, IJsonMapCreator> entry : configCreators.entrySet()) {
            mConfigMaps.put(entry.getKey(), entry.getValue().createMap());
        }
        // ConfigManager always gets maps, because getConfigMap substitutes an empty map for a file
        // that was not supplied.
        mConfigManager = new ConfigManager(getConfigMap(CONFIG), getConfigMap(ANNOUNCE));
        // Registration comes after the config maps are loaded, since registerProtocol initialises
        // each protocol with the CONFIG map.
        registerProtocol("plugin", new PluginManager());
        registerProtocol("react", new ReactPageContainer());

        Object natives = getConfigMap(ANNOUNCE).get("native");
        // A missing or non-list "native" value creates no components and throws nothing. Each item
        // is cast to a map outside the try, so a non-map item throws ClassCastException out of
        // init.
        for (Object item : natives instanceof List ? (List<Object>) natives : new ArrayList<>()) {
            Map<String, Object> entry = (Map<String, Object>) item;
            Object className = entry.get("android");
            // Entries without an android class name, or with an empty one, are skipped.
            if (className == null || className.toString().isEmpty()) {
                continue;
            }
            // This id is the key that getComponent and cmp page routing use to find the component.
            String id = ConfigManager.getComponentId(entry);
            try {
                // newInstance needs an accessible no-argument constructor. Any failure other than
                // an absent class falls to the generic catch, so the component is skipped and init
                // continues.
                ComponentBase component = (ComponentBase) Class.forName(className.toString()).newInstance();
                component.setId(id);
                component.setContext(mApplicationContext);
                mComponents.put(id, component);
                Log.i(TAG, "component created: " + id + " (" + className + ")");
            } catch (ClassNotFoundException e) {
                // An absent class means the component is not part of this app, so it is logged at
                // info level only.
                Log.i(TAG, "component skipped, not in this app: " + id + " (" + className + ")");
            } catch (Exception e) {
                Log.w(TAG, "component skipped, cannot be created: " + id, e);
            }
        }
        // onInit runs only after every component has been created, so one component's onInit can
        // reach the others through getComponent.
        for (ComponentBase component : getComponents()) {
            component.onInit();
        }
        // Registering last means network broadcasts reach only components that have finished
        // onInit.
        mApplicationContext.registerReceiver(mNetworkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** A loaded config file's map, empty when it was not given. */
    public Map<String, Object> getConfigMap(String file) {
        Map<String, Object> map = mConfigMaps.get(file);
        // The fallback is a new map on each call, so writing into it stores nothing.
        return map == null ? new HashMap<String, Object>() : map;
    }

    public ConfigManager getConfigManager() {
        return mConfigManager;
    }

    public Context getApplicationContext() {
        return mApplicationContext;
    }

    public void registerProtocol(String scheme, IResourceProtocol protocol) {
        // The protocol is initialised with whatever CONFIG map is loaded at registration time;
        // before init that is an empty map.
        protocol.initialize(getConfigMap(CONFIG));
        mProtocols.put(scheme, protocol);
    }

    public IResourceProtocol getProtocol(String scheme) {
        return mProtocols.get(scheme);
    }

    public ComponentBase getComponent(String componentId) {
        return mComponents.get(componentId);
    }

    public List<ComponentBase> getComponents() {
        // A fresh copy in creation order, so callers may iterate while components are added or
        // removed.
        return new ArrayList<>(mComponents.values());
    }

    public void goPage(Context context, String url) {
        goPage(context, new PageUri(url));
    }

    public void goPage(Context context, PageUri pageUri) {
        Log.i(TAG, "goPage " + pageUri);
        // For "cmp", a missing component ends the call; no protocol is tried.
        if (CMP.equals(pageUri.getProtocol())) {
            ComponentBase component = findComponent(pageUri);
            if (component != null) {
                component.goPage(context, pageUri);
            }
            return;
        }
        // Any other scheme, for example "react", goes to the protocol registered under that name;
        // an unregistered scheme is logged and ignored.
        IResourceProtocol protocol = findProtocol(pageUri);
        if (protocol != null) {
            protocol.goPage(context, pageUri);
        }
    }

    public PageWrapper getPage(Context context, PageUri pageUri) {
        if (CMP.equals(pageUri.getProtocol())) {
            ComponentBase component = findComponent(pageUri);
            // Null when the component or protocol is missing, or when it returns no page.
            return component == null ? null : component.getPage(context, pageUri);
        }
        IResourceProtocol protocol = findProtocol(pageUri);
        return protocol == null ? null : protocol.getPage(context, pageUri);
    }

    public void goPageForResult(PageUri pageUri, ICallBackListener callBackListener) {
        Log.i(TAG, "goPageForResult " + pageUri);
        if (CMP.equals(pageUri.getProtocol())) {
            ComponentBase component = findComponent(pageUri);
            if (component != null) {
                component.goPageForResult(pageUri, callBackListener);
            }
            return;
        }
        IResourceProtocol protocol = findProtocol(pageUri);
        if (protocol != null) {
            protocol.goPageForResult(pageUri, callBackListener);
        }
    }

    private ComponentBase findComponent(PageUri pageUri) {
        // getPlugin's value is matched against the ids taken from ConfigManager.getComponentId in
        // init.
        ComponentBase component = mComponents.get(pageUri.getPlugin());
        if (component == null) {
            Log.i(TAG, "no component in this app for page " + pageUri);
        }
        return component;
    }

    private IResourceProtocol findProtocol(PageUri pageUri) {
        IResourceProtocol protocol = mProtocols.get(pageUri.getProtocol());
        if (protocol == null) {
            Log.i(TAG, "no protocol for page " + pageUri);
        }
        return protocol;
    }

    /**
     * Delivers the event to every component; the answer is the last non-null one they give.
     */
    @Override
    public MapScriptable triggerEvent(Context context, String eventName, MapScriptable param) {
        Log.i(TAG, "triggerEvent " + eventName);
        // Every component is called, even after one has answered. For answers A, null, B, in
        // creation order, the result is B; it is null when none answers.
        MapScriptable result = null;
        for (ComponentBase component : getComponents()) {
            MapScriptable answer = component.onEvent(context, eventName, param);
            if (answer != null) {
                result = answer;
            }
        }
        return result;
    }

    public IApfEvent getIApfEvent() {
        return this;
    }

    /** The signed-in user (param {@code uid}) reaches every component. */
    public void loginEvent(MapScriptable param) {
        // Each component receives the same param object, in creation order.
        for (ComponentBase component : getComponents()) {
            component.loginEvent(param);
        }
    }

    public void logOutEvent(MapScriptable param) {
        // Each component receives the same param object, in creation order.
        for (ComponentBase component : getComponents()) {
            component.logOutEvent(param);
        }
    }

    public synchronized void onDestroy() {
        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered,
        // for example on a second onDestroy or when init stopped before registering. The catch
        // absorbs that.
        try {
            if (mApplicationContext != null) {
                mApplicationContext.unregisterReceiver(mNetworkReceiver);
            }
        } catch (IllegalArgumentException e) {
            // not registered
        }
        // Components are destroyed before protocols, and both before the maps are cleared, so
        // their onDestroy callbacks can still reach config maps and other components.
        for (ComponentBase component : getComponents()) {
            component.onDestroy();
        }
        for (IResourceProtocol protocol : mProtocols.values()) {
            protocol.onDestroy();
        }
        // mApplicationContext and mConfigManager are not reset, so their getters return the
        // previous values after teardown.
        mComponents.clear();
        mProtocols.clear();
        mConfigMaps.clear();
    }
}
