package com.nd.smartcan.appfactory.Config.Bean;

import java.util.Collections;
import java.util.Map;

/**
 * A config bean over a property map; values are read as strings, as the config files write them.
 */
public class ConfigBean implements IConfigBean {
    private final Map<String, Object> mProperties;

    /**
     * A null map becomes an empty one, so every lookup falls back to its default instead of
     * failing.
     */
    public ConfigBean(Map<String, Object> properties) {
        mProperties = properties == null ? Collections.<String, Object>emptyMap() : properties;
    }

    @Override
    public String getProperty(String key, String defaultValue) {
        Object value = mProperties.get(key);
        // Non-string values come back as their toString(), so a number 3 reads as "3" and a
        // boolean true as "true".
        return value == null ? defaultValue : value.toString();
    }

    @Override
    public boolean getPropertyBool(String key, boolean defaultValue) {
        String value = getProperty(key, null);
        // Only "true", in any case and after trimming, gives true. A present "yes" gives false,
        // not defaultValue.
        return value == null ? defaultValue : Boolean.parseBoolean(value.trim());
    }
}
