/*
 * STAND-IN for the conference REST server on loopback: holds media records (JSON objects) and
 * answers {@code GET /api/mediarecords} with {"items":[...]}; counts the queries it answered.
 */
package com.nd.standin;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class ConferenceServer extends LoopbackServer {
    private final List<String> mRecords = new CopyOnWriteArrayList<>();
    private final AtomicInteger mQueries = new AtomicInteger();

    public void addRecord(String recordJson) {
        mRecords.add(recordJson);
    }

    public int queries() {
        return mQueries.get();
    }

    @Override
    protected Object[] answer(String path, java.util.Map<String, String> query) {
        if (!"/api/mediarecords".equals(path)) {
            return new Object[]{404, "{\"message\":\"no such resource\"}"};
        }
        mQueries.incrementAndGet();
        return new Object[]{200, "{\"items\":[" + String.join(",", mRecords) + "]}"};
    }
}
