package com.ixteto.internal.util;

import com.google.gson.Gson;

/**
 * One shared Gson for the SDK's logs.
 */
public class GsonUtil {

    private static final Gson GSON = new Gson();

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }
}
