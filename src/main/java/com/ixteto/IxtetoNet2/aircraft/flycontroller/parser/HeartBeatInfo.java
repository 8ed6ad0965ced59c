/*
 * Builds an unchangeable snapshot of one heartbeat from its JSON body. parse reads each field with
 * the optional getters, so missing keys give empty strings or 0 instead of errors. It maps enum
 * names through enumOf, with a fallback for each field, and stamps receiveTime at parse time.
 */
package com.ixteto.IxtetoNet2.aircraft.flycontroller.parser;

import com.ixteto.common.flycontroller.ARMWarning;
import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.common.product.IxtetoProductType;

import org.json.JSONObject;

/**
 * One heartbeat of the aircraft, read from the JSON body of the heartbeat packet:
 * {"productType":"EVO_2","flyMode":"DISARM","armErrorCode":"NONE","alarmStatus1":0,"versionId":0}.
 * Enum values travel by name; a name this side does not know reads as UNKNOWN.
 */
public class HeartBeatInfo {

    private IxtetoProductType productType = IxtetoProductType.UNKNOWN;
    private FlyMode flyMode = FlyMode.UNKNOWN;
    private ARMWarning armErrorCode = ARMWarning.UNKNOWN;
    private int alarmStatus1;
    private int versionId;
    private long receiveTime;

    public static HeartBeatInfo parse(JSONObject json, IxtetoProductType defaultType) {
        HeartBeatInfo info = new HeartBeatInfo();
        // Only productType falls back to the caller's default. A body without productType that
        // came on the EVO 2 beat yields EVO_2, while the other enums fall back to UNKNOWN.
        info.productType = enumOf(IxtetoProductType.class, json.optString("productType"), defaultType);
        info.flyMode = enumOf(FlyMode.class, json.optString("flyMode"), FlyMode.UNKNOWN);
        info.armErrorCode = enumOf(ARMWarning.class, json.optString("armErrorCode"), ARMWarning.UNKNOWN);
        // optInt gives 0 for a missing or non-numeric key, so a 0 cannot be told apart from an
        // absent value.
        info.alarmStatus1 = json.optInt("alarmStatus1");
        info.versionId = json.optInt("versionId");
        // Local time of receipt, not a time sent by the aircraft.
        info.receiveTime = System.currentTimeMillis();
        return info;
    }

    private static <E extends Enum<E>> E enumOf(Class<E> type, String name, E fallback) {
        // A missing key reaches here as an empty string from optString; the null check covers
        // direct callers.
        if (name == null || name.isEmpty()) {
            return fallback;
        }
        try {
            // Names must match exactly, including case, so "evo_2" also falls back.
            return Enum.valueOf(type, name);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    public IxtetoProductType getProductType() {
        return productType;
    }

    public FlyMode getFlyMode() {
        return flyMode;
    }

    public ARMWarning getArmErrorCode() {
        return armErrorCode;
    }

    public int getAlarmStatus1() {
        return alarmStatus1;
    }

    public int getVersionId() {
        return versionId;
    }

    public long getReceiveTime() {
        return receiveTime;
    }
}
