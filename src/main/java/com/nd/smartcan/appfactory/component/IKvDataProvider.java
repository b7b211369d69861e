package com.nd.smartcan.appfactory.component;

import java.util.List;
import java.util.Map;

/**
 * Key/value data a component offers to the others under its provider name; callers pick it by
 * name from {@link KvDataProviderRegistry} and ask it by key.
 */
public interface IKvDataProvider {

    String getProviderName();

    /** The kinds of query (filters) the provider answers. */
    List<String> getProviderFilter();

    void upDate(Map<String, String> map);

    void upDate(String key, String value);

    /**
     * Null when the provider holds nothing under the key.
     */
    String getString(String key);

    /**
     * These getters throw NumberFormatException when the stored text is not a number.
     */
    Integer getInt(String key) throws NumberFormatException;

    Long getLong(String key) throws NumberFormatException;

    Float getFloat(String key) throws NumberFormatException;
}
