/*
 * Maps market regions to their integer wire codes and back again, with UNKNOWN as the fallback.
 */
package com.ixteto.IxtetoNet2.rid.data;

public enum RemoteIdMarketRegion {
    UNKNOWN(0),
    CHINA(1),
    US(2),
    EU(3),
    JP(4);

    RemoteIdMarketRegion(int value) {
        this.value = value;
    }

    private int value;

    public int getValue() {
        return value;
    }

    /**
     * Scans values() in order; a code with no match, such as 7, yields UNKNOWN rather than null or
     * an exception.
     */
    public static RemoteIdMarketRegion find(int code) {
        for (RemoteIdMarketRegion value : values()) {
            if (code == value.value) {
                return value;
            }
        }
        return UNKNOWN;
    }
}
