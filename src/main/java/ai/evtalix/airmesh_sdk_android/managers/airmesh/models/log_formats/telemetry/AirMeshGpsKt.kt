/*
 * Wraps an AirMeshGps value in a TelemetryLog tagged GPS, passing the time, the type and the
 * receiver as payload, in that order.
 */
@file:JvmName("AirMeshGpsKt")

package ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry

import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.LogType
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.TelemetryLog
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.util.TimeUtils

fun AirMeshGps.toEquipmentLog(): TelemetryLog {
    return TelemetryLog(
        TimeUtils.currentTimeSeconds(),
        LogType.GPS,
        this
    )
}
