package ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry

/**
 * One battery reading: capacity in mAh, charge in percent, voltage in mV, current in mA,
 * temperature in degrees Celsius.
 */
data class AirMeshBatteryStatus(
    val capacity: Int,
    val remainingPercent: Int,
    val voltage: Int,
    val current: Int,
    val temperature: Float,
    val status: String
)
