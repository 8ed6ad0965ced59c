package ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats

/**
 * One line of the equipment file: the time in seconds, the kind of equipment and its details.
 */
data class EquipmentLog(
    val timestamp: Long,
    val type: LogType,
    val data: Any
)
