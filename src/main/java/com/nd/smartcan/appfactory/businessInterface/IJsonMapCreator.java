package com.nd.smartcan.appfactory.businessInterface;

import java.util.Map;

/**
 * A generated config file: builds the map that the JSON file would parse to.
 */
public interface IJsonMapCreator {
    Map<String, Object> createMap();
}
