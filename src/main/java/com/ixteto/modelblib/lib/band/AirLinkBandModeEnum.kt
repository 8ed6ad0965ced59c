/*
 * Maps integer band-mode codes to named constants. Each combined constant's code is the bitwise OR
 * of its single-band codes, e.g. 0x01 | 0x02 = 0x03.
 */
package com.ixteto.modelblib.lib.band

enum class AirLinkBandModeEnum(val value: Int) {
    BAND_MODE_UNKNOWN(0x00),
    BAND_MODE_24G(0x01),
    BAND_MODE_52G(0x02),
    BAND_MODE_24G_52G(0x03),
    BAND_MODE_58G(0x04),
    BAND_MODE_24G_58G(0x05),
    BAND_MODE_52G_58G(0x06),
    BAND_MODE_24G_52G_58G(0x07),
    BAND_MODE_900M(0x08),
    BAND_MODE_24G_52G_900M(0x0B),
    BAND_MODE_24G_58G_900M(0x0D),
    BAND_MODE_24G_52G_58G_900M(0x0F),
    BAND_MODE_ALI_BAND(0xFFFF);
    companion object{
        fun findEnum(value: Int): AirLinkBandModeEnum {
            AirLinkBandModeEnum.values().forEach{
                if(it.value==value){
                    return it
                }
            }
            // A code without its own constant, such as 0x09, returns BAND_MODE_UNKNOWN instead of
            // throwing.
            return AirLinkBandModeEnum.BAND_MODE_UNKNOWN
        }
    }
}
