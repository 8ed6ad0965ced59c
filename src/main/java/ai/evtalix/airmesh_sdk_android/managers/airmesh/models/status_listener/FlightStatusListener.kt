/*
 * Callback that is handed the new flight status whenever it changes.
 */
package ai.evtalix.airmesh_sdk_android.managers.airmesh.models.status_listener

interface FlightStatusListener {
    fun onFlightStatusChanged(status: AirMeshFlightStatus)
}
