/*
 * Subclasses implement call(); execute() submits it to one cached thread pool shared by all tasks,
 * which reuses idle threads and starts new ones as needed. Each execute runs call once more.
 */
package com.nd.hy.android.commons.util;

import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Work run once on a background thread; what it throws is logged, never raised.
 */
public abstract class SafeAsyncTask implements Callable<Object> {
    private static final String TAG = "SafeAsyncTask";
    private static final ExecutorService sExecutor = Executors.newCachedThreadPool();

    public void execute() {
        sExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    call();
                } catch (Exception e) {
                    Log.w(TAG, "task failed", e);
                }
            }
        });
    }
}
