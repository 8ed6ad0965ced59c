/*
 * Describes a volume as a horizontal footprint bounded by integer lower and upper limits, each
 * paired with its own vertical reference.
 */
package com.ixteto.modelblib.lib.domain.model.utils

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these fields by reflection, so a missing key leaves null despite the non-null types.
 */
data class Geometry(
    @SerializedName("horizontalProjection")
    val horizontalProjection: HorizontalProjection,
    @SerializedName("lowerLimit")
    val lowerLimit: Int,
    @SerializedName("lowerVerticalReference")
    val lowerVerticalReference: String,
    @SerializedName("uomDimensions")
    val uomDimensions: String,
    @SerializedName("upperLimit")
    val upperLimit:Int,
    @SerializedName("upperVerticalReference")
    val upperVerticalReference: String
)
