package com.ixteto.util.okhttp.utils;

import com.google.gson.Gson;

/**
 * JSON to bean and back, through one Gson.
 */
public class MessageParser {

    public final Gson gsonParser = new Gson();

    public <T> T getObject(String json, Class<T> clazz) {
        return gsonParser.fromJson(json, clazz);
    }
}
