/*
 * Carries a type string plus optional shape data, either nested coordinate lists or a center point
 * with a radius; absent keys stay null.
 */
package com.ixteto.modelblib.lib.domain.model.utils

import com.google.gson.annotations.SerializedName

data class HorizontalProjection(
    @SerializedName("type")
    val type: String,
    @SerializedName("coordinates")
    val coordinates: List<List<List<Double>>>?,
    @SerializedName("center")
    val center: List<Double>?,
    @SerializedName("radius")
    val radius: Int?
)
