package com.ixteto.modelblib.util.geoutils

import com.google.gson.annotations.SerializedName

/**
 * 国家返回数据类
 */
class CountryCodeResp : BaseResp<CountryCodeResp.Resp>() {
    /**
     * 国家实体数据类
     *
     * @property countryCode 国家code
     * @property countryName 国家名称
     * @property detailAddress 地址详情
     * @property lat 纬度
     * @property lon 经度
     */
    data class Resp(
        @SerializedName("countryCode")
        val countryCode: String?,
        @SerializedName("countryName")
        val countryName: String?,
        @SerializedName("detailAddress")
        val detailAddress: String?,
        @SerializedName("lat")
        val lat: String?,
        @SerializedName("lon")
        val lon: String?,
    ) {
    }
}
