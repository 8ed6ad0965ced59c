/*
 * Keeps the current session, null at first, in a state flow; updateSession replaces it and
 * collectors see the new value.
 */
package ai.evtalix.airmesh_sdk_android.services.service

import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.AirMeshSession
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class AirMeshSessionService : IAirMeshSessionService {

    private val _session = MutableStateFlow<AirMeshSession?>(null)
    /**
     * Read-only view, so only updateSession changes it.
     */
    override val session: StateFlow<AirMeshSession?> = _session

    override fun updateSession(airMeshSession: AirMeshSession?) {
        _session.value = airMeshSession
    }
}
