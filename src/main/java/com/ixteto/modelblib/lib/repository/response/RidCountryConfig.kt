/*
 * Gson-mapped response wrapper holding a numeric status code and the nested zone configuration
 * payload.
 */
package com.ixteto.modelblib.lib.repository.response

import com.google.gson.annotations.SerializedName

data class RidCountryConfig(
    @SerializedName("code")
    val code: Int,
    @SerializedName("data")
    val ridConfigData : RidConfigData
)
