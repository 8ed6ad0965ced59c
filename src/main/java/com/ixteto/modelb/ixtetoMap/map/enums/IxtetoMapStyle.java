/*
 * Lists map display styles, each carrying an int code that find turns back into a style.
 */
package com.ixteto.modelb.ixtetoMap.map.enums;

public enum IxtetoMapStyle {
    NORMAL(0),
    HYBRID(1),
    SATELLITE(2),
    UNKNOWN(-1);

    private final int value;

    IxtetoMapStyle(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Codes 0 to 2 return their style; any other int, including UNKNOWN's own -1, returns UNKNOWN.
     */
    public static IxtetoMapStyle find(int typeIndex) {
        switch (typeIndex) {
            case 0: return IxtetoMapStyle.NORMAL;
            case 1: return IxtetoMapStyle.HYBRID;
            case 2: return IxtetoMapStyle.SATELLITE;
            default: return IxtetoMapStyle.UNKNOWN;
        }
    }
}
