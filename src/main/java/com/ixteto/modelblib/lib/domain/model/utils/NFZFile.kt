/*
 * Top-level document with a title, a description and a list of Feature entries, mapped by Gson.
 */
package com.ixteto.modelblib.lib.domain.model.utils

import com.google.gson.annotations.SerializedName

data class NFZFile(
    @SerializedName("description")
    val description: String,
    @SerializedName("features")
    val features: List<Feature>,
    @SerializedName("title")
    val title: String
)
