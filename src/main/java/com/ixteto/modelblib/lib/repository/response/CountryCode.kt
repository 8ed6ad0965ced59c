/*
 * Pairs a country's two-letter and three-letter codes, read from hyphenated JSON keys.
 */
package com.ixteto.modelblib.lib.repository.response

import com.google.gson.annotations.SerializedName

data class CountryCode(
    @SerializedName("alpha-2")
    val alpha2: String,
    @SerializedName("alpha-3")
    val alpha3: String
)
