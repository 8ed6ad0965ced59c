/*
 * Holds a band mode and an auto flag, which default to BAND_MODE_UNKNOWN and false.
 */
package com.ixteto.modelblib.lib.band

data class BandModeBean(var bandMode: AirLinkBandModeEnum = AirLinkBandModeEnum.BAND_MODE_UNKNOWN, var isAuto: Boolean = false)
