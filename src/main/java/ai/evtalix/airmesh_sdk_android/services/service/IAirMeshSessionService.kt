/*
 * Contract for holding a nullable current session as an observable state flow and replacing it.
 */
package ai.evtalix.airmesh_sdk_android.services.service

import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.AirMeshSession
import kotlinx.coroutines.flow.StateFlow

interface IAirMeshSessionService {

    val session: StateFlow<AirMeshSession?>

    fun updateSession(airMeshSession: AirMeshSession?)
}
