/*
 * Turns one event JSON object into a type name plus a text map of its params. The map is never
 * null; parse fills it, or the constructor copies entries into it.
 */
package com.ixteto.camera.protocol.protocol20.entity;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * One event the camera reports on its /events address: {"type": "MMCStatus", "params": {...}}.
 * Every value of params is kept as text.
 */
public class CameraEvents {

    private String type;
    private final Map<String, String> map = new HashMap<>();

    public CameraEvents() {
    }

    public CameraEvents(String type, Map<String, String> map) {
        this.type = type;
        if (map != null) {
            this.map.putAll(map);
        }
    }

    /**
     * A missing type gives null. Missing or non-object params give an empty map, and a number such
     * as 5 is stored as "5".
     */
    public static CameraEvents parse(JSONObject json) {
        CameraEvents events = new CameraEvents();
        events.type = json.optString("type", null);
        JSONObject params = json.optJSONObject("params");
        if (params != null) {
            Iterator<String> keys = params.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                events.map.put(key, params.optString(key));
            }
        }
        return events;
    }

    public String getType() {
        return type;
    }

    /**
     * Returns the live map, so edits through it change this event.
     */
    public Map<String, String> getMap() {
        return map;
    }

    @Override
    public String toString() {
        return "CameraEvents{" + type + " " + map + "}";
    }
}
