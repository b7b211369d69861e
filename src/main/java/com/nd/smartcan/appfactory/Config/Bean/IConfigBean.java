package com.nd.smartcan.appfactory.Config.Bean;

/**
 * The properties of one component or service config.
 */
public interface IConfigBean {
    String getProperty(String key, String defaultValue);

    /**
     * defaultValue is meant for an absent key, not for unparsable text.
     */
    boolean getPropertyBool(String key, boolean defaultValue);
}
