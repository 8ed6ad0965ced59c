package com.ixteto.util.okhttp.model;

import com.ixteto.util.okhttp.utils.UrlUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Form fields, kept in the order they were added.
 */
public class FormParams {
    private final Map<String, String> mForms = new LinkedHashMap<>();

    public void addForm(String key, String value) {
        mForms.put(key, value);
    }

    public Map<String, String> Forms() {
        return mForms;
    }

    public String Form(String key) {
        return mForms.get(key);
    }

    /**
     * The fields URL-encoded as key=value pairs joined by '&'.
     */
    public String getParamString() {
        return UrlUtils.format(this, "UTF-8");
    }
}
