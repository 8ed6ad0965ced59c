/*
 * Maps the two rolling-direction strings to constants by exact string equality.
 */
package com.ixteto.modelblib.lib.domain.model.camera.bean

enum class GimbalRollingDirectionEnum(val value: String) {
    ANTICLOCKWISE("Anticlockwise"),
    CLOCKWISE("Clockwise");

    companion object {
        fun find(value: String): GimbalRollingDirectionEnum {
            GimbalRollingDirectionEnum.values().forEach {
                if (it.value == value) {
                    return it
                }
            }
            // Any string that does not match, including "clockwise" in lower case, returns
            // ANTICLOCKWISE.
            return ANTICLOCKWISE
        }

    }

}
