package com.ixteto.modelblib.lib.domain.model.utils

import com.google.gson.annotations.SerializedName

/**
 * Gson model mapping the email, name, phone and purpose JSON keys; Gson can leave these non-null
 * fields null when a key is absent.
 */
data class ZoneAuthority(
    @SerializedName("email") val email: String,
    @SerializedName("name") val name: String,
    @SerializedName("phone") val phone: String,
    @SerializedName("purpose") val purpose: String
)
