package com.nd.smartcan.appfactory.nativejs.util;

import java.util.HashMap;

/**
 * The parameter map of app events, login and page calls.
 */
public class MapScriptable<K, V> extends HashMap<K, V> {
}
