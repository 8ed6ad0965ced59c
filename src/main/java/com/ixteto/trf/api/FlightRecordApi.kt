/*
 * Retrofit endpoints for linking third-party flight-log services and uploading records: two GET
 * authorization checks, two multipart uploads, and a GET that validates an Authorization token.
 */
package com.ixteto.trf.api

import com.ixteto.trf.bean.AirDataAuthResponse
import com.ixteto.trf.bean.DroneLogBookResponse
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Url

interface FlightRecordApi {
    /**
     * airData授权
     */
    @GET
    suspend fun authAirData(
        @Url airDataUrl: String
    ): AirDataAuthResponse

    /**
     * Unlike the other calls, this path is relative and resolves against the Retrofit base URL,
     * and the reply is read as a map of strings.
     */
    @Multipart
    @POST("flight_upload")
    suspend fun airDataUpload(
        @Part parts: List<MultipartBody.Part>
    ): Map<String, String>

    /**
     * droneLogBook授权
     */
    @GET
    suspend fun authDronelogBook(
        @Url airDataUrl: String
    ): DroneLogBookResponse

    @Multipart
    @POST
    suspend fun droneLogBookUpload(
        @Url droneLogBookUrl: String,
        @Part file: List<MultipartBody.Part>
    ): Map<String, String>


    @GET
    suspend fun authEvtalix(
        @Url validateUrl: String,
        @Header("Authorization") token: String
    ): Response<*>
}
