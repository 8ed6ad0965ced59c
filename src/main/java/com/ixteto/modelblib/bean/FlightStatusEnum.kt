/*
 * Names three flight phases, each paired with a fixed string value.
 */
package com.ixteto.modelblib.bean

enum class FlightStatusEnum(val value: String) {
    TAKE_OFF("TakeOff"),
    IN_FLIGHT("Inflight"),
    LAND("Land")
}
