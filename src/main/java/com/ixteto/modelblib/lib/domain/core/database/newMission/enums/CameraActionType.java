package com.ixteto.modelblib.lib.domain.core.database.newMission.enums;

import com.ixteto.sdk.mission.wp.enums.CameraAction;

/**
 * Camera action of a waypoint or of the route segment after it. Values up to 10 are segment
 * (way) actions that last along the route, the POINT_ ones are done at the waypoint; the values
 * are those of the drone's waypoint protocol, except NONE (0, the first spinner entry).
 */
public enum CameraActionType {
    NONE(0),
    TAKE_PHOTO(1),
    RECORD(2),
    TIMELAPSE(3),
    DISTANCE(4),
    STOP_RECORD(6),
    POINT_TAKE_PHOTO(11),
    POINT_RECORD(12),
    POINT_TIMELAPSE(13),
    POINT_NONE(20),
    UNKNOWN(-1);

    private final int value;

    CameraActionType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * The drone's camera action for this type: the same value, except that "no action" is 10 on
     * the drone (CameraAction.NONE).
     */
    public CameraAction getType() {
        return this == NONE ? CameraAction.NONE : CameraAction.find(value);
    }

    /** The constant with this value, UNKNOWN if none has it. */
    public static CameraActionType find(int value) {
        for (CameraActionType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return UNKNOWN;
    }

    /** True for segment actions (the route between waypoints), false for point actions. */
    public static boolean isWayAction(CameraActionType type) {
        return type != null && type.value >= 0 && type.value <= 10;
    }
}
