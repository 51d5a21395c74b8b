/*
 * Wraps one process-wide Otto bus in static register, unregister and post calls, logging at debug
 * level and swallowing any RuntimeException the bus throws. This covers unregistering an object
 * that was never registered, and calls from a non-main thread, which the default Bus rejects.
 */
package com.naver.glink.android.sdk.event;

import android.util.Log;

import com.squareup.otto.Bus;

public final class EventBus {

    private static final String TAG = "b";

    /**
     * One shared instance, so every register and post in the SDK goes through the same subscriber
     * registry.
     */
    private static final Bus bus = new Bus();

    public static void register(Object object) {
        try {
            bus.register(object);
        } catch (RuntimeException e) {
            Log.d(TAG, "", e);
        }
    }

    public static void unregister(Object object) {
        try {
            bus.unregister(object);
        } catch (RuntimeException e) {
            Log.d(TAG, "", e);
        }
    }

    public static void post(Object event) {
        try {
            bus.post(event);
        } catch (RuntimeException e) {
            Log.d(TAG, "", e);
        }
    }
}
