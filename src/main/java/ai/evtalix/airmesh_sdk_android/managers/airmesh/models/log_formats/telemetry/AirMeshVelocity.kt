/*
 * Velocity sample with three components plus speed, stamped in milliseconds at construction unless
 * a timestamp is given.
 */
package ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry

data class AirMeshVelocity(
    val timestamp: Long = System.currentTimeMillis(), // milliseconds
    val x: Double,
    val y: Double,
    val z: Double,
    val speed: Double
)
