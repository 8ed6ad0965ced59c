/*
 * Wraps a compass reading in a TelemetryLog tagged COMPASS, stamped by
 * TimeUtils.currentTimeSeconds() at each call, so repeated calls can differ.
 */
@file:JvmName("AirMeshCompassKt")

package ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry

import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.LogType
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.TelemetryLog
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.util.TimeUtils

fun AirMeshCompass.toEquipmentLog(): TelemetryLog {
    return TelemetryLog(
        TimeUtils.currentTimeSeconds(),
        LogType.COMPASS,
        this
    )
}
