package com.ixteto.modelblib.util.geoutils

import com.google.gson.annotations.SerializedName

/**
 * Envelope of the user-center replies: a result code, its message and the data.
 */
open class BaseResp<T> {
    @SerializedName("code")
    var code: Int = 0

    @SerializedName("msg")
    var msg: String? = null

    @SerializedName("data")
    var data: T? = null
}
