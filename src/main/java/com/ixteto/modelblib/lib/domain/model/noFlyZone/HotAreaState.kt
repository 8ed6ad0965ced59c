/*
 * Pairs each area state with an integer code and a canFly flag.
 */
package com.ixteto.modelblib.lib.domain.model.noFlyZone

enum class HotAreaState(val value: Int, val canFly: Int) {
    OUT(0, 1),
    IN(1, 0),
    NEAR(2, 1),
    UNKNOWN(3, 0),
}
