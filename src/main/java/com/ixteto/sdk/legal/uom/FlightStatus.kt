/*
 * Holds the three fixed string values used to describe a flight status.
 */
package com.ixteto.sdk.legal.uom

class FlightStatus {
    companion object {
        const val FLYING = "Inflight"
        const val LAND = "Land"
        const val TAKE_OFF = "TakeOff"
    }
}
