/*
 * Exposure work modes pairing a lookup value with a short tag.
 */
package com.ixteto.modelblib.lib.domain.model.camera.bean

public enum class WorkModeEnum(val value: String, val tag: String) {
    P("Auto","AUTO"),
    A("AperturePriority","A"),
    S("ShutterPriority","S"),
    M("Manual","M"),
    UNKNOWN("Unknown","unknown") ;

    companion object {
        /**
         * Matches on value, not tag, so find("A") returns UNKNOWN rather than A.
         */
        fun find(value: String): WorkModeEnum {
            values().forEach {
                if (it.value == value) return it
            }
            return UNKNOWN
        }
    }
}
