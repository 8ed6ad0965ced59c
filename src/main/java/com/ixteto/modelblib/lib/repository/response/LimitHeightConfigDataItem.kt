/*
 * One country's height limit entry; either field may be null in the response.
 */
package com.ixteto.modelblib.lib.repository.response

import com.google.gson.annotations.SerializedName

data class LimitHeightConfigDataItem(
    @SerializedName("country_code")
    val countryCode: String?,
    @SerializedName("height_limit")
    val heightLimit: Int?
)
