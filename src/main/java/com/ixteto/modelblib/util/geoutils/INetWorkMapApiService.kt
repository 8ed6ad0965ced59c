/*
 * Retrofit service that posts a CountryCodeReq body and returns a Call yielding CountryCodeResp.
 */
package com.ixteto.modelblib.util.geoutils

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface INetWorkMapApiService {
    @POST("/ixteto-order-application/v1-locate-entity/getCountryCode")
    fun getCountryCodeResp(@Body req: CountryCodeReq): Call<CountryCodeResp>
}
