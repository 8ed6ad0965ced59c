/*
 * Receives fly-zone state reports as one of the two companion constants.
 */
package com.ixteto.flyzone.interfaces

interface IDroneController {

    fun reportFlyZoneState(flyZoneState:Int)

    companion object{
        const val FLY_ZONE_STATE_CAN_NOT_FLY = 0
        const val FLY_ZONE_STATE_CAN_FLY = 1
    }
}
