/*
 * Payload of the band config response: action, data version, message and the list of zones.
 */
package com.ixteto.modelblib.lib.repository.response

import com.google.gson.annotations.SerializedName

data class BandModeCfgData(
    @SerializedName("action")
    val action: String,
    @SerializedName("data_version")
    val dataVersion: String,
    @SerializedName("msg")
    val msg: String,
    @SerializedName("zone_list")
    val zoneList: List<ZoneInfo>
)
