/*
 * Fly-zone payload: action, data version, message and an optional zone list; an absent zone_list
 * stays null after Gson parsing.
 */
package com.ixteto.flyzone.repository.response

import com.google.gson.annotations.SerializedName

data class FlyZoneData(
    @SerializedName("action")
    val action: String,
    @SerializedName("data_version")
    val dataVersion: String,
    @SerializedName("msg")
    val msg: String,
    @SerializedName("zone_list")
    val zoneList: List<Zone>?,
)
