/*
 * Holds an integer altitude, coordinates and a free-form status string.
 */
package ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry

data class AirMeshRTH(
    val altitudeMeters: Int,
    val latitude: Double,
    val longitude: Double,
    val status: String
)
