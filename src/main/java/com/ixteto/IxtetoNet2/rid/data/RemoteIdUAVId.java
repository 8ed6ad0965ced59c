/*
 * Maps ID types to integer codes and back, with the same constants and codes as
 * RemoteIdMarketRegion.
 */
package com.ixteto.IxtetoNet2.rid.data;

public enum RemoteIdUAVId {
    UNKNOWN(0),
    CHINA(1),
    US(2),
    EU(3),
    JP(4);

    RemoteIdUAVId(int value) {
        this.value = value;
    }

    private int value;

    public int getValue() {
        return value;
    }

    /**
     * Linear scan of values(); an unmatched code such as -1 returns UNKNOWN.
     */
    public static RemoteIdUAVId find(int code) {
        for (RemoteIdUAVId value : values()) {
            if (code == value.value) {
                return value;
            }
        }
        return UNKNOWN;
    }
}
