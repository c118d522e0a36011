/*
 * Wrappers over the default EventBus that make register and unregister idempotent, while post goes
 * straight to the same bus.
 */
package com.tools.screenshot.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's components talk over the default EventBus.
 */
public final class EventBusUtils {

    private EventBusUtils() {
    }

    /**
     * Registering twice is ignored, so components may call this on every start.
     */
    public static void register(Object subscriber) {
        final EventBus bus = EventBus.getDefault();
        if (!bus.isRegistered(subscriber)) {
            bus.register(subscriber);
        }
    }

    /**
     * Guarded the same way, so unregistering twice, or before any register, does nothing.
     */
    public static void unregister(Object subscriber) {
        final EventBus bus = EventBus.getDefault();
        if (bus.isRegistered(subscriber)) {
            bus.unregister(subscriber);
        }
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
