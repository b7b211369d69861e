/*
 * STAND-IN for the RBAC (role permission) server on loopback: holds the permission codes granted
 * to each user and answers {@code GET /v1/users/<uid>/permissions} with {"codes":[...]}.
 */
package com.nd.standin;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class RbacServer extends LoopbackServer {
    private final Map<String, Set<String>> mGranted = new ConcurrentHashMap<>();

    public void grant(long uid, String code) {
        mGranted.computeIfAbsent(String.valueOf(uid), k -> ConcurrentHashMap.newKeySet()).add(code);
    }

    @Override
    protected Object[] answer(String path, Map<String, String> query) {
        String[] parts = path.split("/");
        if (parts.length != 5 || !"users".equals(parts[2]) || !"permissions".equals(parts[4])) {
            return new Object[]{404, "{\"message\":\"no such resource\"}"};
        }
        StringBuilder codes = new StringBuilder();
        for (String code : mGranted.getOrDefault(parts[3], ConcurrentHashMap.newKeySet())) {
            codes.append(codes.length() == 0 ? "" : ",").append('"').append(code).append('"');
        }
        return new Object[]{200, "{\"codes\":[" + codes + "]}"};
    }
}
