/*
 * Request body that Gson serializes with the aircraftsn and _sign fields.
 */
package com.ixteto.flyzone.repository.request

import com.google.gson.annotations.SerializedName

data class RequestDroneFlyZone(
    @SerializedName("aircraftsn")
    val aircraftsn: String,
    @SerializedName("_sign")
    val _sign: String,

    )
