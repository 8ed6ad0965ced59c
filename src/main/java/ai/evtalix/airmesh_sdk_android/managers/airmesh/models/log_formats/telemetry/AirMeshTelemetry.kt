/*
 * Bundles one sample's timestamp, position and velocity, with an optional compass reading.
 */
package ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry

internal data class AirMeshTelemetry(
    val timestamp: Long,
    val position: AirMeshPosition,
    val velocity: AirMeshVelocity,
    val compass: AirMeshCompass? = null
)
