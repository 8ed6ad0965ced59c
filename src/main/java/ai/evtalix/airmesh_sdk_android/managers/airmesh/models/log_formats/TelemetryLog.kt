package ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats

/**
 * One line of the telemetry file: the time in seconds, the kind of record and the record itself.
 */
data class TelemetryLog(
    val timestamp: Long,
    val type: LogType,
    val data: Any
)
