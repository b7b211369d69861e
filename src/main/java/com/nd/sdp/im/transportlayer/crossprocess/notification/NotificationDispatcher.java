/*
 * Queues calls to the core layer's ICoreLayerNotificationOperator on one single-thread executor,
 * so they run in submission order and never on the caller's thread. post wraps a RemoteCall and
 * logs a RemoteException instead of throwing it. dispatch hands the operator to a
 * BaseNotificationAction before running it. The typed helpers build RemoteCalls for send results
 * and exceptions, and all of them pass through execute, which drops work once shutdown has been
 * called.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification;

import android.os.RemoteException;
import android.util.Log;

import com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage;
import com.nd.sdp.im.transportlayer.aidl.outstream.ICoreLayerNotificationOperator;
import com.nd.sdp.im.transportlayer.aidl.outstream.TStackTraceElement;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

/**
 * Delivers the transport layer's notifications to the core layer's binder, one at a time and in
 * order, off the connection's threads.
 */
public class NotificationDispatcher {
    private static final String TAG = "NotificationDispatcher";

    /** A call on the core's binder. */
    public interface RemoteCall {
        void call(ICoreLayerNotificationOperator operator) throws RemoteException;
    }

    private final ICoreLayerNotificationOperator operator;
    /**
     * One worker thread means a message's send result and any later notification reach the core
     * layer in the order they were posted.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public NotificationDispatcher(ICoreLayerNotificationOperator operator) {
        this.operator = operator;
    }

    public void post(final RemoteCall call) {
        execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Only RemoteException is caught; a runtime exception escapes this task, and
                    // the executor still runs the queued tasks after it.
                    call.call(operator);
                } catch (RemoteException e) {
                    Log.e(TAG, "notification lost", e);
                }
            }
        });
    }

    public void dispatch(final BaseNotificationAction action) {
        execute(new Runnable() {
            @Override
            public void run() {
                // The operator is assigned inside the task, just before doAction, so the action
                // gets the binder on the executor thread.
                action.mNotificationOperator = operator;
                action.doAction();
            }
        });
    }

    /** After shutdown, notifications are dropped. */
    private void execute(Runnable task) {
        try {
            executor.execute(task);
        } catch (RejectedExecutionException e) {
            Log.w(TAG, "connection stopped, notification dropped");
        }
    }

    public void onConversationMessageSendSuccess(final BaseSdpMessage message, final long msgId, final long msgTime) {
        post(op -> op.onConversationMessageSendSuccess(message, msgId, msgTime));
    }

    public void onConversationMessageSendForbidden(final BaseSdpMessage message) {
        post(op -> op.onConversationMessageSendForbidden(message));
    }

    public void onConversationMessageSendFailed(final BaseSdpMessage message) {
        post(op -> op.onConversationMessageSendFailed(message));
    }

    /**
     * The exception crosses as its message and its stack frames.
     */
    public void onExceptionHappened(Exception e) {
        // One TStackTraceElement is built per frame, in the same order; an exception with no
        // frames yields an empty array.
        StackTraceElement[] frames = e.getStackTrace();
        final TStackTraceElement[] tFrames = new TStackTraceElement[frames.length];
        for (int i = 0; i < frames.length; i++) {
            tFrames[i] = new TStackTraceElement(frames[i]);
        }
        // For example, an IllegalStateException with message "closed" becomes
        // "java.lang.IllegalStateException: closed", and a null message gives "...: null". The
        // text and frames are built on the caller's thread before posting.
        final String message = e.getClass().getName() + ": " + e.getMessage();
        post(op -> op.onExceptionHappened(message, tFrames));
    }

    public void shutdown() {
        // Notifications already queued still run; later post and dispatch calls are rejected and
        // dropped in execute.
        executor.shutdown();
    }
}
