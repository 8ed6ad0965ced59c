/*
 * Maps product models to int codes. find returns UNKNOWN for any code outside 0 to 11, and
 * getDescription returns the constant's name, so find(5).getDescription() is "EVO_2". UNKNOWN is
 * declared first, so ordinal() is one above the code.
 */
package com.ixteto.common.product;

public enum IxtetoProductType {

    UNKNOWN(-1),
    EVO(0),
    PAD_79(1),
    EVO_2_ARTOSYN_79PAD(2),
    ADVANCE_64(3),
    X_STAR(4),
    EVO_2(5),
    LIVE_DECK2(6),
    PAD_64(7),
    LIVE_DECK(8),
    EVO_NEST(9),
    EVO_2_ARTOSYN(10),
    PREMIUM(11);

    public final int value;

    IxtetoProductType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static IxtetoProductType find(int value) {
        for (IxtetoProductType v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }

    public String getDescription() {
        return name();
    }

    public int getValue() {
        return value;
    }
}
