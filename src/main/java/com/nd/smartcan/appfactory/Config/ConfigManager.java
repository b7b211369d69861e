/*
 * Keeps the app-level config map and indexes each entry of the announce map's "native" list by its
 * component id. It then hands out ConfigBean views over an entry's "properties" or "service"
 * section, built again on each call over the maps given to the constructor.
 */
package com.nd.smartcan.appfactory.Config;

import com.nd.smartcan.appfactory.Config.Bean.ConfigBean;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app config and each announced component's config, by component id
 * ({@code namespace.name}).
 */
public class ConfigManager {
    /**
     * May be null; ConfigBean then treats every key as missing, so getAppProperty returns the
     * default.
     */
    private final Map<String, Object> mAppConfig;
    private final Map<String, Map<String, Object>> mComponents = new HashMap<>();

    @SuppressWarnings("unchecked")
    public ConfigManager(Map<String, Object> appConfig, Map<String, Object> announce) {
        mAppConfig = appConfig;
        // A null announce, or a "native" value that is not a List, leaves no components; each list
        // element must be a Map holding a "component" map, and an entry whose id repeats an
        // earlier one replaces it.
        Object natives = announce == null ? null : announce.get("native");
        if (natives instanceof List) {
            for (Object entry : (List<Object>) natives) {
                Map<String, Object> map = (Map<String, Object>) entry;
                mComponents.put(getComponentId(map), map);
            }
        }
    }

    /** {@code namespace.name} of an announce entry's component. */
    @SuppressWarnings("unchecked")
    public static String getComponentId(Map<String, Object> announceEntry) {
        Map<String, Object> component = (Map<String, Object>) announceEntry.get("component");
        // String concatenation turns a missing part into "null": {namespace: "demo", name: "chat"}
        // gives "demo.chat", and a missing namespace gives "null.chat".
        return component.get("namespace") + "." + component.get("name");
    }

    public String getAppProperty(String key, String defaultValue) {
        return new ConfigBean(mAppConfig).getProperty(key, defaultValue);
    }

    /** The component's properties; a component without any gives an empty bean. */
    public IConfigBean getComponentConfigBean(String componentId, boolean isService) {
        // ConfigBean's constructor turns getSection's null into an empty map, so only the service
        // branch can return null.
        return isService ? getServiceBean(componentId) : new ConfigBean(getSection(componentId, "properties"));
    }

    /** The component's service config, or null when it has none. */
    public IConfigBean getServiceBean(String componentId) {
        Map<String, Object> service = getSection(componentId, "service");
        return service == null ? null : new ConfigBean(service);
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> getSection(String componentId, String section) {
        Map<String, Object> entry = mComponents.get(componentId);
        // Null for an unknown id or a missing section; a section value that is not a Map throws
        // ClassCastException here.
        return entry == null ? null : (Map<String, Object>) entry.get(section);
    }
}
