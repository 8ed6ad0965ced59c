/*
 * Enum pairing visual-system settings and actions with the integer command codes read through
 * getCmdValue. The codes are unique but neither contiguous nor declared in numeric order, and the
 * enum has no lookup from code back to constant, so finding one means scanning values().
 */
package com.ixteto.common.flycontroller.visual;

public enum VisualSettingSwitchblade {
    AVOIDANCE_SYSTEM(0x01),
    VIEWPOINT_AVOIDANCE(0x03),
    TRACKING_AVOIDANCE(0x04),
    RADAR_MAP(0x05),
    TRACKING_PULL_BACK(0x06),
    LANDING_PROTECT(0x07),
    RETURN_TO_HOME_AVOIDANCE(0x08),
    VISUAL_LOCATION(0x09),
    LANDING_ACCURATELY(0x0A),
    SET_VIEW_POINT_COORD(0x0B),
    SET_VIEW_POINT_SPEED(0x0C),
    VIEW_POINT_FLIGHT_TASK(0x0D),
    GESTURE_RECOGNITION_MODE(0x13),
    VIEW_POINT_FLIGHT_MODE(0x15),
    FORCE_LANDING(0x17),
    TRACKING_AIRCRAFT_ROTATE(0x18),

    /**
     * 0x0F is declared after 0x18, so ordinal order does not follow code order.
     */
    VISUAL_TRACKING_MODE(0x0F),
    VISUAL_SET_RESOLUTION_ANGLE(0x19),
    VISUAL_SOA(0x20),

    VISUAL_PAUSE_TASK(0x1A),
    VISUAL_TRACKING(0x1B),
    VISUAL_TRACKING_AREA(0x1C),

    VISUAL_BOTTOM_LED(0x1D),

    VISUAL_ADJUST_HEIGHT(0x21),
    VISUAL_ADJUST_ZOOM(0x22),
    VISUAL_CONTROLLER_ROTATE(0x23),
    VISUAL_ORBIT_MODEL(0x24),
    VISUAL_ORBIT_MODEL_TARGET(0x25),
    VISUAL_ORBIT_MODEL_HEIGHT_RADIUS(0x26),
    VISUAL_ORBIT_MODEL_RESET_YAW(0x27),
    VISUAL_DIGITAL_ZOOM(0x28),
    VISUAL_ADJUST_SPEED(0x29),
    VISUAL_STATE(0x2A),
    VISUAL_TARGET(0x2B),

    VISUAL_ORBIT_TIMELAPSE_PHOTO(0x30),

    /**
     * UNKNOWN carries -1, while every other code is positive.
     */
    UNKNOWN(-1);

    private int cmdValue;

    VisualSettingSwitchblade(int cmdValue) {
        this.cmdValue = cmdValue;
    }

    public int getCmdValue() {
        return cmdValue;
    }
}
