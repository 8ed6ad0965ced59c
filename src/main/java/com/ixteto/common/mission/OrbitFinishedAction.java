/*
 * What an orbit ends with: HOVER (0) or RETURN_HOME (1), as stored in
 * EvoOrbitMission.finishedAction.
 */
package com.ixteto.common.mission;

public enum OrbitFinishedAction {

    HOVER(0),
    RETURN_HOME(1),
    UNKNOWN(-1);

    public final int value;

    OrbitFinishedAction(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * Codes other than 0, 1 and -1 map to UNKNOWN.
     */
    public static OrbitFinishedAction find(int value) {
        for (OrbitFinishedAction v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }
}
