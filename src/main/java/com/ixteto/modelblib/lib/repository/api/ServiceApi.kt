/*
 * Declares three GET endpoints for zone configuration as suspend functions, each returning the
 * parsed response body; Retrofit builds the implementation in RepositoryManager.api.
 */
package com.ixteto.modelblib.lib.repository.api

import com.ixteto.modelblib.lib.repository.response.BandModeCfg
import com.ixteto.modelblib.lib.repository.response.LimitHeightConfig
import com.ixteto.modelblib.lib.repository.response.RidCountryConfig
import retrofit2.http.GET

interface ServiceApi {

    @GET("/personal_center/index.php/Utils/fetchZoneComplicantFreqBandCfg")
    suspend fun fetchBandModeCfg(): BandModeCfg

    @GET("/personal_center/index.php/Utils/fetchRemoteIdZoneCfg")
    suspend fun fetchRemoteIdZoneCfg(): RidCountryConfig

    @GET("/personal_center/index.php/Utils/fetchCountryHeightLimitCfg")
    suspend fun fetchCountryHeightLimitCfg(): LimitHeightConfig

}
