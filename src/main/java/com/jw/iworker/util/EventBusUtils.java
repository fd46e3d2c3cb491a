/*
 * Passes registration and posting through EventBus.getDefault(). Registration is checked first, so
 * registering twice, or unregistering a subscriber that is not registered, does nothing.
 */
package com.jw.iworker.util;

import com.jw.iworker.module.reportFroms.event.FromRefreshEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's calls into the default EventBus.
 */
public class EventBusUtils {

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    public static void postSticky(Object event) {
        EventBus.getDefault().postSticky(event);
    }

    /**
     * Returns the removed sticky event of that type, or null when none was held.
     */
    public static <T> T removeStickyEvent(Class<T> eventType) {
        return EventBus.getDefault().removeStickyEvent(eventType);
    }

    /** Tells the open form lists to reload. */
    public static void refresh() {
        post(new FromRefreshEvent(true));
    }
}
