package ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry

/**
 * Satellites in view and the fix level the aircraft reports.
 */
data class AirMeshGps(
    val satelliteCount: Int,
    val signalLevel: Int
)
