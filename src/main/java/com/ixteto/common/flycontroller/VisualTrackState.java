/*
 * Table of integer status codes 0 through 44 reported during visual tracking, each bound to one
 * constant, plus UNKNOWN at -1. The codes are contiguous and unique, so find returns exactly one
 * constant for each code in that range.
 */
package com.ixteto.common.flycontroller;

public enum VisualTrackState {

    UNKNOWN(-1),
    IDLE(0),
    TRACKING(1),
    DETECTION(2),
    INIT_FAILED_TARGET_STILL(3),
    TARGET_LOSS(4),
    MOTION_OBSTACLE_WARNING_90(5),
    INIT_FAILED(6),
    GIMBAL_INIT_FAILED(7),
    GPS_TOO_WEAK(8),
    TARGET_TOO_SMALL(9),
    VISUAL_EXIT_BUTTON(10),
    EXIT_VISUAL_TASK(11),
    ARRIVE_DISTANCE(12),
    ARRIVE_HEIGHT(13),
    VISUAL_ATTI_MODE(14),
    EXCESSIVE_MAGNETIC_COURSE_DEVIATION_TOO_LARGE(15),
    DISTANCE_CLOSE_ADJUST_TARGET(16),
    INIT_SUC_EXECUTING_MISSION(17),
    TARGET_TEXTURE_TOO_WEAK(18),
    DRONE_ARRIVE_MIN_HEIGHT(19),
    TRACKING_FONT_BACK_ROCK(20),
    TRACKING_UNKNOWN_ERROR(21),
    TRACKING_LIMIT_SPEED(22),
    TRACKING__MOVE_OTHER_WAY(23),
    BEHIND_HAVE_AVOIDANCE(24),
    PAUSE_VISUAL_TASK(25),
    PASSING_ROUND(26),
    UNABLE_PASSING_ROUND_AND_LOCK(27),
    UP_ROUND(28),
    LEFT_ROUND(29),
    RIGHT_ROUND(30),
    VISUAL_TRACK_EXCEPTION(31),
    DRONE_ARRIVE_MAX_DISTANCE(32),
    DRONE_ARRIVE_MAX_HEIGHT(33),
    DRONE_ARRIVE_MIN_DISTANCE(34),
    MOVE_SAFE_SPACE_TRY_AGAIN(35),
    VISUAL_NEED_REBOOT(36),
    VISUAL_ARRIVE_MAX_HEIGHT(37),
    VISUAL_ARRIVE_MIN_HEIGHT(38),
    VISUAL_ARRIVE_MAX_ZOOM(39),
    VISUAL_ARRIVE_MIN_ZOOM(40),
    AIRPLANE_TEMPERATURE_TOO_HIGH(41),
    ADJUST_ALTITUDE(42),
    VISUAL_STOP_VIEW_POINT(43),
    VISUAL_VIEWPOINT_EXCEPTION(44);

    public final int value;

    VisualTrackState(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * Scans all 46 constants in declaration order on each call, so find(17) returns
     * INIT_SUC_EXECUTING_MISSION, while find(45) or any negative code other than -1 returns
     * UNKNOWN. Each lookup calls values(), which builds a fresh array, so decoding many reports
     * pays that cost on every call.
     */
    public static VisualTrackState find(int value) {
        for (VisualTrackState v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }
}
