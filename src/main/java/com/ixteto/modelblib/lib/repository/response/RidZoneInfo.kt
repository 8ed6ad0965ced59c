/*
 * One zone of the configuration: Gson fills its list of CountryCode entries, description and key
 * name.
 */
package com.ixteto.modelblib.lib.repository.response

import com.google.gson.annotations.SerializedName

data class RidZoneInfo(
    @SerializedName("country_codes")
    val countryCodes: List<CountryCode>,
    @SerializedName("zone_desc")
    val zoneDesc: String,
    @SerializedName("zone_key_name")
    val zoneKeyName: String
)
