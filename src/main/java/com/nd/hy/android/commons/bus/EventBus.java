/*
 * Receivers sit in one static copy-on-write list, so a post iterates a snapshot and a handler may
 * register or unregister receivers during delivery. Each post walks every receiver's class chain
 * up to Object and reflectively scans the declared methods for an annotation that lists the event
 * name.
 */
package com.nd.hy.android.commons.bus;

import com.nd.hy.android.commons.bus.ann.ReceiveEvents;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * In-process event bus: a posted event reaches, on the posting thread, every method annotated
 * with {@link ReceiveEvents} for its name on the registered receivers (private and inherited
 * ones too); a method with a parameter gets the event's data.
 */
public final class EventBus {
    private static final List<Object> sReceivers = new CopyOnWriteArrayList<>();

    private EventBus() {
    }

    public static void registerAnnotatedReceiver(Object receiver) {
        // A receiver already registered (by equals) is not added again, so each matching handler
        // runs once per post.
        if (!sReceivers.contains(receiver)) {
            sReceivers.add(receiver);
        }
    }

    public static void unregisterAnnotatedReceiver(Object receiver) {
        sReceivers.remove(receiver);
    }

    public static void postEvent(String name) {
        postEvent(name, null);
    }

    public static void postEvent(String name, Object data) {
        for (Object receiver : sReceivers) {
            // Walking up to Object picks up handlers declared in superclasses, private ones
            // included.
            for (Class<?> type = receiver.getClass(); type != Object.class; type = type.getSuperclass()) {
                for (Method method : type.getDeclaredMethods()) {
                    ReceiveEvents events = method.getAnnotation(ReceiveEvents.class);
                    if (events != null && Arrays.asList(events.name()).contains(name)) {
                        invoke(receiver, method, data);
                    }
                }
            }
        }
    }

    private static void invoke(Object receiver, Method method, Object data) {
        try {
            method.setAccessible(true);
            // Handlers take either no parameter or one; postEvent(name) passes null as the data.
            if (method.getParameterTypes().length == 0) {
                method.invoke(receiver);
            } else {
                method.invoke(receiver, data);
            }
        } catch (InvocationTargetException e) {
            // The handler's own exception is rethrown unchecked, which stops delivery to the
            // handlers and receivers after it.
            throw new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
