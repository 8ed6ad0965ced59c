/*
 * Lists 19 steps from -3.0 to +3.0, each pairing a float value with a display tag. find maps a
 * float back to a constant and falls back to ZERO.
 */
package com.ixteto.modelblib.lib.domain.model.camera.bean

enum class EvEnum(val value: Float, val tag: String) {
    MINUS_3(-3.0f, "-3.0"),
    MINUS_2_7(-2.7f, "-2.7"),
    MINUS_2_3(-2.3f, "-2.3"),
    MINUS_2(-2.0f, "-2.0"),
    MINUS_1_7(-1.7f, "-1.7"),
    MINUS_1_3(-1.3f, "-1.3"),
    MINUS_1(-1.0f, "-1.0"),
    MINUS_0_7(-0.7f, "-0.7"),
    MINUS_0_3(-0.3f, "-0.3"),
    ZERO(0f, "+-0"),
    POSITIVE_0_3(0.3f, "+0.3"),
    POSITIVE_0_7(0.7f, "+0.7"),
    POSITIVE_1(1.0f, "+1.0"),
    POSITIVE_1_3(1.3f, "+1.3"),
    POSITIVE_1_7(1.7f, "+1.7"),
    POSITIVE_2(2.0f, "+2.0"),
    POSITIVE_2_3(2.3f, "+2.3"),
    POSITIVE_2_7(2.7f, "+2.7"),
    POSITIVE_3(3.0f, "+3.0");

    /**
     * Returns the tag, so string templates show "+0.3" or "+-0" in place of the constant name.
     */
    override fun toString(): String {
        return tag
    }

    companion object {
        fun find(value: Float): EvEnum {
            values().forEach {
                // Compares floats exactly, so 0.3f finds POSITIVE_0_3, while 0.33f matches nothing
                // and returns ZERO.
                if (it.value == value) {
                    return it
                }
            }
            return ZERO
        }
    }
}
