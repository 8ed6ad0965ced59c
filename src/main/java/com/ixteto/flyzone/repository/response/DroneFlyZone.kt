/*
 * Gson envelope that pairs a numeric code with the FlyZoneData read from the "data" key.
 */
package com.ixteto.flyzone.repository.response

import com.google.gson.annotations.SerializedName

data class DroneFlyZone(
    @SerializedName("code")
    val code: Int,
    @SerializedName("data")
    val result: FlyZoneData,
)
