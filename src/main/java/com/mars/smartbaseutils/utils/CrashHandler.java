/*
 * Installs itself as the process-wide uncaught-exception handler and writes each crash's thread
 * name and stack trace to its own file. It then passes the exception to the handler it replaced,
 * so the usual crash handling still runs.
 */
package com.mars.smartbaseutils.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Records the trace of an uncaught exception to the app's files ("crash/" folder), then hands
 * it on to the handler that was there before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashHandler";
    private static final CrashHandler sInstance = new CrashHandler();

    private Thread.UncaughtExceptionHandler mDefault;
    private File mDir;

    public static CrashHandler getInstance() {
        return sInstance;
    }

    public void init(Context context) {
        mDir = new File(context.getFilesDir(), "crash");
        // Keeps init idempotent: a second call would otherwise save this handler as its own
        // predecessor, and every crash would then recurse.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            mDefault = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        mDir.mkdirs();
        // One file per crash, named by epoch millis. If writing fails, the error is only logged
        // and the exception is still passed on below.
        try (PrintWriter out = new PrintWriter(new FileWriter(new File(mDir, "crash-" + System.currentTimeMillis() + ".txt")))) {
            out.println(thread.getName());
            ex.printStackTrace(out);
        } catch (IOException e) {
            Log.e(TAG, "crash trace not written", e);
        }
        if (mDefault != null) {
            mDefault.uncaughtException(thread, ex);
        }
    }
}
