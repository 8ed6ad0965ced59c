package com.ixteto.modelblib.lib.domain.model.utils

import com.google.gson.annotations.SerializedName

/**
 * Gson model holding a list of day strings and start and end times, all kept as raw, unparsed
 * strings.
 */
data class Schedule(
    @SerializedName("day") val day: List<String>,
    @SerializedName("startTime") val startTime: String,
    @SerializedName("endTime") val endTime: String
)
