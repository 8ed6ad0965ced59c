/*
 * Holds one heading as a Double, with no range check.
 */
package ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry

data class AirMeshCompass(
    val heading: Double
)
