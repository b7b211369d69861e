package com.nd.hy.android.commons.bridge;

import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Calls between modules that do not know each other: one module registers a method under a
 * name, another calls it by that name.
 */
public final class MethodBridge {
    private static final String TAG = "MethodBridge";
    /**
     * A concurrent map, so modules may register and call from any thread. A null name or callee
     * throws.
     */
    private static final Map<String, Callee> sMethods = new ConcurrentHashMap<>();

    public interface Callee {
        Object call(Object... args);
    }

    private MethodBridge() {
    }

    public static void register(String methodName, Callee callee) {
        // A second register under the same name replaces the earlier callee.
        sMethods.put(methodName, callee);
    }

    /** The method's answer, or null when nothing is registered under the name. */
    public static Object call(String methodName, Object... args) {
        Callee callee = sMethods.get(methodName);
        if (callee == null) {
            Log.w(TAG, "no method registered as " + methodName);
            return null;
        }
        // The callee runs on the calling thread.
        return callee.call(args);
    }
}
