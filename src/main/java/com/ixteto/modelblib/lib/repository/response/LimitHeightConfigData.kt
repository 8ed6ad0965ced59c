/*
 * Holds the list of per-country height limits, null when absent.
 */
package com.ixteto.modelblib.lib.repository.response

import com.google.gson.annotations.SerializedName

data class LimitHeightConfigData(
    @SerializedName("items")
    val items: List<LimitHeightConfigDataItem>?
)
