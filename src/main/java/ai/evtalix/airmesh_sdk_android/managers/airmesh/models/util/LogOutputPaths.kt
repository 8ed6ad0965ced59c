package ai.evtalix.airmesh_sdk_android.managers.airmesh.models.util

/**
 * The folder of one flight's logs and its equipment and telemetry files.
 */
data class LogOutputPaths(
    val directoryPath: String,
    val equipmentPath: String,
    val telemetryPath: String
)
