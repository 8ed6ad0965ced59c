package ai.evtalix.airmesh_sdk_android.services.api

import ai.evtalix.airmesh_sdk_android.services.api.start_pusher.StartEndPusherBody
import ai.evtalix.airmesh_sdk_android.services.api.start_pusher.StartPusherResponse
import ai.evtalix.airmesh_sdk_android.services.api.update_location.UpdateUserLocationBody
import ai.evtalix.airmesh_sdk_android.services.api.validate_token.ValidateTokenResponse
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

/**
 * Retrofit definitions for the AirMesh endpoints. Paths with a leading slash resolve from the host
 * root and drop any path in the base URL. The others are appended to the base URL. So
 * updateUserLocation, updateUserLocationCognito and checkApiStatus ignore any base URL path
 * prefix. Methods that return Response hand back non-2xx replies as values rather than throwing,
 * so callers must check isSuccessful. stopFeed declares no return type, so a non-2xx reply raises
 * an HttpException instead. The startFeed and stopFeed overloads differ only in whether an account
 * id goes in the path. validateToken sends the token as a path segment, not in the Authorization
 * header. The Cognito location call is the only authenticated one that sends no
 * X-Airmesh-OEM-Token header.
 */
interface AirMeshApiService {
    /**
     * @param token the HiveMind scoped token
     * @param oemToken the HiveMind token
     * @param file the flight log file to be imported
     * @param format the format of the flight log file
     * @param accountId the HiveMind account id
     * @return a 200 response if successful
     */
    @Multipart
    @POST("airmesh/account/{account_id}/flights/import")
    suspend fun importFlightLog(
        @Header("Authorization") token: String,
        @Header("X-Airmesh-OEM-Token") oemToken: String,
        @Part file: MultipartBody.Part,
        @Part format: MultipartBody.Part,
        @Path("account_id") accountId: Int
    ): Response<ResponseBody>

    /**
     * @param startPusherRequest the feed start request object
     * @param token the HiveMind scoped token
     * @param accountId the HiveMind account id
     * @return a [StartPusherResponse] if successful
     */
    @POST("airmesh/account/{account_id}/start-feed")
    suspend fun startFeed(
        @Body startPusherRequest: StartEndPusherBody,
        @Header("Authorization") token: String,
        @Path("account_id") accountId: Int,
        @Header("X-Airmesh-OEM-Token") oemToken: String
    ): Response<StartPusherResponse>

    /**
     * @param token the HiveMind scoped token
     * @return a [StartPusherResponse] if successful
     */
    @POST("airmesh/start-feed")
    suspend fun startFeed(
        @Body startPusherRequest: StartEndPusherBody,
        @Header("Authorization") token: String,
        @Header("X-Airmesh-OEM-Token") oemToken: String
    ): Response<StartPusherResponse>

    /**
     * @param token the HiveMind scoped token
     * @param accountId the HiveMind account id
     */
    @POST("airmesh/account/{account_id}/stop-feed")
    suspend fun stopFeed(
        @Body stopPusherRequest: StartEndPusherBody,
        @Header("Authorization") token: String,
        @Path("account_id") accountId: Int,
        @Header("X-Airmesh-OEM-Token") oemToken: String
    )

    /**
     * @param token the HiveMind scoped token
     */
    @POST("airmesh/stop-feed")
    suspend fun stopFeed(
        @Body stopPusherRequest: StartEndPusherBody,
        @Header("Authorization") token: String,
        @Header("X-Airmesh-OEM-Token") oemToken: String
    )

    /**
     * @param token the HiveMind scoped token
     * @param accountId the HiveMind account id
     * @param userId the HiveMind user ID
     * @param location a [UpdateUserLocationBody] object with the new user location
     * @return an HTTP 200 response if successful
     */
    @POST("/airmesh/account/{account_id}/users/{user_id}/location")
    suspend fun updateUserLocation(
        @Header("Authorization") token: String,
        @Header("X-Airmesh-OEM-Token") oemToken: String,
        @Path("account_id") accountId: Int,
        @Path("user_id") userId: Int,
        @Body location: UpdateUserLocationBody
    ): Response<ResponseBody>

    /**
     * @param token the Cognito token
     * @param accountId the HiveMind account id
     * @param userId the HiveMind user ID
     * @param location a [UpdateUserLocationBody] object with the new user location
     * @return an HTTP 200 response if successful
     */
    @POST("/v1/account/{account_id}/users/{user_id}/location")
    suspend fun updateUserLocationCognito(
        @Header("Authorization") token: String,
        @Path("account_id") accountId: Int,
        @Path("user_id") userId: Int,
        @Body location: UpdateUserLocationBody
    ): Response<ResponseBody>

    /**
     * @param token the HiveMind scoped token
     * @return an HTTP 200 response if successful
     */
    @GET("airmesh/token-validation/{token}")
    suspend fun validateToken(
        @Path("token") token: String,
        @Header("X-Airmesh-OEM-Token") oemToken: String
    ): Response<ValidateTokenResponse>

    /**
     * @return an HTTP 200 response if the API is available
     */
    @GET("/")
    suspend fun checkApiStatus(): Response<ResponseBody>
}
