/*
 * STAND-IN for the conference REST server on loopback: holds media records (JSON objects) and
 * answers {@code GET /api/mediarecords} with {"items":[...]}.
 */
package com.nd.standin;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConferenceServer extends LoopbackServer {
    private final List<String> mRecords = new CopyOnWriteArrayList<>();

    public void addRecord(String recordJson) {
        mRecords.add(recordJson);
    }

    @Override
    protected Object[] answer(String path, java.util.Map<String, String> query) {
        if (!"/api/mediarecords".equals(path)) {
            return new Object[]{404, "{\"message\":\"no such resource\"}"};
        }
        return new Object[]{200, "{\"items\":[" + String.join(",", mRecords) + "]}"};
    }
}
