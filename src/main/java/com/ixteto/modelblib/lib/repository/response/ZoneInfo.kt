/*
 * Gson-mapped pairing of a country code string with its list of FreqBand entries.
 */
package com.ixteto.modelblib.lib.repository.response

import com.google.gson.annotations.SerializedName

data class ZoneInfo(
    @SerializedName("band_list")
    val bandList: List<FreqBand>,
    @SerializedName("country_code")
    val countryCode: String
)
