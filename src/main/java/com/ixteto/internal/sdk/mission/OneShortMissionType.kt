/*
 * Enumerates mission kinds with fixed integer codes; the codes don't follow declaration order, so
 * use value rather than ordinal.
 */
package com.ixteto.internal.sdk.mission

enum class OneShortMissionType(value: Int) {
    //未知
    UNKNOWN(0xFF),
    //渐远
    FADEAWAY(0x01),
    INTOSKY(0x02),
    CIRCLE_ROUND(0x03),
    ROTATE(0x05),
    //漂移渐远
    DRIFT(0x04),
    //上下摇头
    VERTICAL_ROCKERTYPE(0x06);


    val value = value
        get() {
            return field
        }
}
