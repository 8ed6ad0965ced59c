package com.ixteto.internal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The listeners an SDK object was given, by key, kept so that they can be set again on a service
 * built later. Putting null removes the key.
 */
public class IxtetoListenerManager {

    private final Map<String, Object> listeners = new ConcurrentHashMap<>();

    public void put(String key, Object listener) {
        if (listener == null) {
            listeners.remove(key);
        } else {
            listeners.put(key, listener);
        }
    }

    public Object get(String key) {
        return listeners.get(key);
    }

    public void clear() {
        listeners.clear();
    }
}
