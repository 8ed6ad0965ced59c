/*
 * Battery and landing warnings, each with a fixed integer code; find(int) turns a code back into a
 * constant.
 */
package com.ixteto.common.battery;

public enum BatteryWarning {

    NORMAL(0),
    CRITICAL(1),
    LOW(2),
    /**
     * Coded -1 although declared between the codes 2 and 3; find(int) also falls back to it for
     * any unlisted code.
     */
    UNKNOWN(-1),
    ENVIRONMENT_SAFE_LANDING(3),
    MOVE_TO_SAFE_LANDING(4),
    BELOW_SENOR_PARAM_EXCEPTION(5),
    FONT_SENOR_PARAM_EXCEPTION(6),
    LANDING_CANCEL_BY_USER(7),
    FONT_MODEL_EXCEPTION(8),
    BELOW_MODEL_EXCEPTION(9),
    FONT_BELOW_BOTH_MODEL_EXCEPTION(10),
    ILLUMINATION_DAZZLING(11),
    ILLUMINATION_DIM(12),
    AVOID_START_LADING(13),
    AVOID_HAVE_BLOCK(14),
    AVOID_NOT_SURE(15),
    AVOID_SAFE_LANDING(16),
    ACCURATE_LANDING_REPAIRING(17),
    FONT_VISUAL_MODEL_EXCEPTION(18),
    BELOW_VISUAL_MODEL_EXCEPTION(19),
    NEAR_VISUAL_MODEL_EXCEPTION(20),
    RIGHT_VISUAL_MODEL_EXCEPTION(21),
    LEFT_VISUAL_MODEL_EXCEPTION(22),
    TOP_VISUAL_MODEL_EXCEPTION(23),
    MORE_VISUAL_MODEL_EXCEPTION(24),
    SAFE_SPACE_NOT_ENOUGH(25);

    public final int value;

    BatteryWarning(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * Linear scan: find(2) gives LOW, find(25) gives SAFE_SPACE_NOT_ENOUGH and find(26) gives
     * UNKNOWN.
     */
    public static BatteryWarning find(int value) {
        for (BatteryWarning v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return UNKNOWN;
    }

    /**
     * Returns the constant's name, for example "LOW", not a translated text.
     */
    public String getDescription() {
        return name();
    }
}
