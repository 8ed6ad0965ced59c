/*
 * Maps status strings to constants, and find looks them up by exact, case-sensitive equality.
 */
package com.ixteto.modelblib.lib.domain.model.camera.bean

enum class CameraStateEnum(val value: String) {
    SUCCESS("Success"),
    WRITE_ERROR("WriteError"),
    NO_MORE_BUFFER("NoMoreBuffer"),
    NO_MORE_SPACE("NoMoreSpace"),
    LOW_PEED_AND_4K_PLUS("LowSpeedAnd4K+"),
    FAILED("Failed"),
    SDCARD_REMOVE("SdCardRemove"),
    UNKNOWN("unknown");

    companion object {
        fun find(value: String): CameraStateEnum {
            CameraStateEnum.values().forEach {
                if (it.value == value) {
                    return it
                }
            }
            // A string with no match, even one that differs only in case such as "success",
            // returns UNKNOWN.
            return UNKNOWN
        }
    }
}
