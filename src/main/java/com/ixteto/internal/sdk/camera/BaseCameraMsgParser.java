package com.ixteto.internal.sdk.camera;

import org.json.JSONObject;

/**
 * One answer of the camera's protocol 2.0 HTTP interface:
 * {"method": "...", "code": 0, "result": {...}, ...}. A code other than 0 means the camera refused
 * the request.
 */
public class BaseCameraMsgParser {

    public static final String KEY_METHOD = "method";
    public static final String KEY_CODE = "code";
    public static final String KEY_RESULT = "result";

    private final JSONObject reply;

    public BaseCameraMsgParser(JSONObject reply) {
        this.reply = reply == null ? new JSONObject() : reply;
    }

    public String getMethod() {
        return reply.optString(KEY_METHOD);
    }

    public int getCode() {
        return reply.optInt(KEY_CODE, -1);
    }

    public boolean isSuccess() {
        return getCode() == 0;
    }

    /** The "result" object of the answer (empty when the answer has none). */
    public JSONObject getResult() {
        JSONObject result = reply.optJSONObject(KEY_RESULT);
        return result == null ? new JSONObject() : result;
    }

    /**
     * A top-level value of the answer as text (an object as its JSON text), else the value of that
     * name in "result"; null when neither holds it.
     */
    public String getParam(String key) {
        Object value = reply.opt(key);
        if (value == null) {
            value = getResult().opt(key);
        }
        return value == null || value == JSONObject.NULL ? null : value.toString();
    }

    /** Like getParam, as a number; -1 when it is missing or not a number. */
    public int getIntParam(String key) {
        String value = getParam(key);
        if (value == null) {
            return -1;
        }
        try {
            return (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public JSONObject getJson() {
        return reply;
    }

    @Override
    public String toString() {
        return reply.toString();
    }
}
