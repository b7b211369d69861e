package com.nd.smartcan.appfactory.component;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's key/value data providers by provider name.
 */
public enum KvDataProviderRegistry {
    instance;

    /**
     * A ConcurrentHashMap rejects null keys, so a null provider name or lookup name throws
     * NullPointerException.
     */
    private final Map<String, IKvDataProvider> mProviders = new ConcurrentHashMap<>();

    public void register(IKvDataProvider provider) {
        // A second provider with the same name replaces the first.
        mProviders.put(provider.getProviderName(), provider);
    }

    /** The provider with this name, or null. */
    public IKvDataProvider get(String providerName) {
        return mProviders.get(providerName);
    }
}
