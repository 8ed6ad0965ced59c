/*
 * Wraps a battery status in a TelemetryLog tagged BATTERY, stamped by
 * TimeUtils.currentTimeSeconds() when called, not when the status was built.
 */
@file:JvmName("AirMeshBatteryStatusKt")

package ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry

import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.LogType
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.TelemetryLog
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.util.TimeUtils

fun AirMeshBatteryStatus.toEquipmentLog(): TelemetryLog {
    return TelemetryLog(
        TimeUtils.currentTimeSeconds(),
        LogType.BATTERY,
        this
    )
}
