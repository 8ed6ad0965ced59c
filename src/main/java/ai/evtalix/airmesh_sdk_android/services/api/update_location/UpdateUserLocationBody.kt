package ai.evtalix.airmesh_sdk_android.services.api.update_location

/**
 * The body for a call to
 * [AirMeshApiService.updateUserLocation]
 * @param latitude The user's latitude
 * @param longitude The user's longitude
 */
data class UpdateUserLocationBody(
    val latitude: Double,
    val longitude: Double
)
