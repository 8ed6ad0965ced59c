/*
 * Holds latitude, longitude and one altitude, all required, unlike AirMeshPosition.
 */
package ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry

data class AirMeshStrictPosition(
    val latitude: Double,
    val longitude: Double,
    val altitude: Double
)
