/*
 * Maps the take-off modes HUNG_UP and SKATE to codes 0 and 1 through getValue.
 */
package com.ixteto.common.mission.evo2;

public enum TakeOffType {

    HUNG_UP(0),
    SKATE(1);

    private final int value;

    TakeOffType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

}
