/*
 * Holds a home point as latitude and longitude Doubles, unchecked.
 */
package ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry

data class AirMeshHomepoint(
    val latitude: Double,
    val longitude: Double
)
