/*
 * Declares one GET request to "locate", resolved against the locate-entity base URL.
 */
package com.ixteto.tools.coordinate.clientinfo

import retrofit2.Call
import retrofit2.http.GET

interface ClientInfoService {
    @GET("locate")
    fun getClientLocate(): Call<ClientLocateResponse>
}
