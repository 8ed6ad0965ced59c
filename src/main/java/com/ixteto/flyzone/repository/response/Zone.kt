/*
 * One zone_list entry: its country code, its zone type and a start and end time held as Long
 * timestamps.
 */
package com.ixteto.flyzone.repository.response

import com.google.gson.annotations.SerializedName

data class Zone(
    @SerializedName("country_code")
    val countryCode: String,
    @SerializedName("end_timestamp")
    val endTimestamp: Long,
    @SerializedName("start_timestamp")
    val startTimestamp: Long,
    @SerializedName("zone_type")
    val zoneType: Int,
)
