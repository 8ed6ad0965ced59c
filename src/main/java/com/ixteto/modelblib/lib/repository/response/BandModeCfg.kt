/*
 * Top-level frequency band response: a status code plus its payload.
 */
package com.ixteto.modelblib.lib.repository.response

import com.google.gson.annotations.SerializedName

data class BandModeCfg(
    @SerializedName("code")
    val code: Int,
    @SerializedName("data")
    val `data`: BandModeCfgData
)
