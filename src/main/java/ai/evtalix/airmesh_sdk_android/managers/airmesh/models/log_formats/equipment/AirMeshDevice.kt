/*
 * Holds six required, non-null strings that describe a device, such as timezone and model.
 */
package ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.equipment

data class AirMeshDevice(
    val timezone: String,
    val os: String,
    val platform: String,
    val manufacturer: String,
    val model: String,
    val version: String
)
