/*
 * The two states, started and stopped, that a flight's status can take.
 */
package ai.evtalix.airmesh_sdk_android.managers.airmesh.models.status_listener

enum class AirMeshFlightStatus {
    STARTED,
    STOPPED
}
