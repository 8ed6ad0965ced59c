/*
 * Request body for the country-code lookup. Gson writes the four constructor values as lat, lon,
 * serialNo and language, with the coordinates as strings.
 */
package com.ixteto.modelblib.util.geoutils

import com.google.gson.annotations.SerializedName

/**
 * 国家请求数据类
 *
 * @property lat 纬度
 * @property lon 经度
 */
class CountryCodeReq(lat: String, lon: String, serialNo: String, language: String) {
    @SerializedName("lat")
    private val lat: String

    @SerializedName("lon")
    private val lon: String

    @SerializedName("serialNo")
    private val serialNo: String

    @SerializedName("language")
    private val language: String

    init {
        this.lat = lat
        this.lon = lon
        this.serialNo = serialNo
        this.language = language
    }
}
