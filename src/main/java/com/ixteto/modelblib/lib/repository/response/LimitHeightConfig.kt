/*
 * Top-level height limit response; both fields are nullable, so missing keys leave them null.
 */
package com.ixteto.modelblib.lib.repository.response

import com.google.gson.annotations.SerializedName

data class LimitHeightConfig(
    @SerializedName("code")
    val code: Int?,
    @SerializedName("data")
    val `data`: LimitHeightConfigData?
)
