package ai.evtalix.airmesh_sdk_android.managers.location

import ai.evtalix.airmesh_sdk_android.managers.location.model.UpdateLocationInput

/**
 * Reports the user's location to AirMesh, at most once per interval and only after a move.
 */
interface ILocationManager {
    suspend fun updateUserLocation(input: UpdateLocationInput)
}
