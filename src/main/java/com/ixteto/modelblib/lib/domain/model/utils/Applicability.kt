/*
 * Gson model for one validity window of a Feature: start and end strings, a permanent flag kept as
 * a string, and optional schedules.
 */
package com.ixteto.modelblib.lib.domain.model.utils

import com.google.gson.annotations.SerializedName

data class Applicability(
    @SerializedName("endDateTime")
    val endDateTime: String,
    @SerializedName("permanent")
    val permanent: String,
    @SerializedName("startDateTime")
    val startDateTime: String,
    @SerializedName("schedule")
    val schedule: List<Schedule>? = null
)
