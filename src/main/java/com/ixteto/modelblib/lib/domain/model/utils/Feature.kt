/*
 * Gson model of one zone record, with each property bound to the same-named JSON key.
 * Applicability, geometry, reason and zoneAuthority are lists, while the other fields stay plain
 * strings.
 */
package com.ixteto.modelblib.lib.domain.model.utils

import com.google.gson.annotations.SerializedName

data class Feature(
    @SerializedName("applicability")
    val applicability: List<Applicability>,
    @SerializedName("country")
    val country: String,
    @SerializedName("geometry")
    val geometry: List<Geometry>,
    @SerializedName("identifier")
    val identifier: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("reason")
    val reason: List<String>,
    @SerializedName("restriction")
    val restriction: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("zoneAuthority")
    val zoneAuthority: List<ZoneAuthority>
)
