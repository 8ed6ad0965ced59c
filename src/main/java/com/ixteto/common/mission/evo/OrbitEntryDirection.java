/*
 * Maps orbit entry directions to int codes and back. find compares each constant's code in turn
 * and returns UNKNOWN for any code none holds, so find(3) gives EAST and find(9) gives UNKNOWN.
 */
package com.ixteto.common.mission.evo;

public enum OrbitEntryDirection {

    NEAREST(0),
    NORTH(1),
    SOUTH(2),
    EAST(3),
    WEST(4),
    UNKNOWN(-1);

    public final int value;

    OrbitEntryDirection(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static OrbitEntryDirection find(int value) {
        for (OrbitEntryDirection v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }
}
