/*
 * Turns the stored platform number into an enum constant, and turns each constant into the
 * IThirdPlatform handler that sends the records.
 */
package com.ixteto.trf

import com.ixteto.trf.interfaces.IThirdPlatform
import com.ixteto.trf.platform.AirDataPlatform
import com.ixteto.trf.platform.DroneLogBookPlatform
import com.ixteto.trf.platform.EvtalixPlatform
import com.ixteto.trf.platform.EvtalixUTMPlatform
import com.ixteto.trf.platform.NonePlatform

/**
 * The platforms finished flight records can be sent to; type is the stored selection.
 */
enum class ThirdPlatform(val type: Int) {
    UNKNOWN(0),
    AIR_DATA(1),
    EVTALIX(2),
    DRONE_LOG_BOOK(3),
    EVTALIX_UTM(4);

    companion object {
        /**
         * Any number with no constant, for example 7, gives UNKNOWN, so an unexpected stored value
         * does not throw.
         */
        @JvmStatic
        fun find(type: Int): ThirdPlatform = values().firstOrNull { it.type == type } ?: UNKNOWN

        /**
         * Each call builds a new handler, except UNKNOWN, which maps to the shared NonePlatform
         * object. The when has no else branch, so a new constant needs its own branch here.
         */
        internal fun getPlatform(platform: ThirdPlatform): IThirdPlatform = when (platform) {
            AIR_DATA -> AirDataPlatform()
            EVTALIX -> EvtalixPlatform()
            DRONE_LOG_BOOK -> DroneLogBookPlatform()
            EVTALIX_UTM -> EvtalixUTMPlatform()
            UNKNOWN -> NonePlatform
        }
    }
}
