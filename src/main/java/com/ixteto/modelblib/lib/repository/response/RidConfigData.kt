/*
 * Gson fills the response payload's action, data version, message and zone list from their JSON
 * field names.
 */
package com.ixteto.modelblib.lib.repository.response

import com.google.gson.annotations.SerializedName

data class RidConfigData(
    @SerializedName("action")
    val action: String,
    @SerializedName("data_version")
    val version: String,
    @SerializedName("msg")
    val msg: String,
    @SerializedName("zone_list")
    val zoneList: List<RidZoneInfo>
)
