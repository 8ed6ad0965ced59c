/*
 * Declares the single suspending POST call, which sends a fly-zone request as a JSON body and
 * returns the parsed response.
 */
package com.ixteto.flyzone.repository.api

import com.ixteto.flyzone.repository.request.RequestDroneFlyZone
import com.ixteto.flyzone.repository.response.DroneFlyZone
import retrofit2.http.Body
import retrofit2.http.POST

interface ServiceApi {
    /**
     * The leading slash makes Retrofit resolve this path from the host root, ignoring any path in
     * the base URL.
     */
    @POST("/personal_center/index.php/Utils/fetchFlyableZoneList")
    suspend fun queryDroneFlyZone(@Body request: RequestDroneFlyZone): DroneFlyZone
}
