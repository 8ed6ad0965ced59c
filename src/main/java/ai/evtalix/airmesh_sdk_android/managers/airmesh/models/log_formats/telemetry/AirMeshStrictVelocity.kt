package ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry

/**
 * The velocity as written to the telemetry file, without its timestamp.
 */
data class AirMeshStrictVelocity(
    val x: Double,
    val y: Double,
    val z: Double,
    val speed: Double
)
