package com.ixteto.util.okhttp.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Request headers, sent in the order they were put.
 */
public class Headers {
    private final Map<String, String> mHeaders = new LinkedHashMap<>();

    public void put(String name, String value) {
        mHeaders.put(name, value);
    }

    public Map<String, String> getHeaders() {
        return mHeaders;
    }
}
