package ai.evtalix.airmesh_sdk_android.services.api.start_pusher

import com.google.gson.annotations.SerializedName

/**
 * The body for a call to [AirMeshApiService.startFeed] and [AirMeshApiService.stopFeed]
 * @param aircraftSerialNumber The aircraft whose live feed starts or stops
 */
data class StartEndPusherBody(
    @SerializedName("aircraft_sn") val aircraftSerialNumber: String
)
