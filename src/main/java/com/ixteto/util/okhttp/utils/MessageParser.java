package com.ixteto.util.okhttp.utils;

import com.google.gson.Gson;

/**
 * Turns JSON text into beans.
 */
public class MessageParser {
    private final Gson mGson = new Gson();

    public <T> T getObject(String json, Class<T> clazz) {
        return mGson.fromJson(json, clazz);
    }
}
