/*
 * One frequency band entry with flag, type, start and end bounds and maximum power, all parsed as
 * integers.
 */
package com.ixteto.modelblib.lib.repository.response

import com.google.gson.annotations.SerializedName

data class FreqBand(
    @SerializedName("band_flag")
    val bandFlag: Int,
    @SerializedName("band_type")
    val bandType: Int,
    @SerializedName("end")
    val end: Int,
    @SerializedName("maxPower")
    val maxPower: Int,
    @SerializedName("start")
    val start: Int
)
