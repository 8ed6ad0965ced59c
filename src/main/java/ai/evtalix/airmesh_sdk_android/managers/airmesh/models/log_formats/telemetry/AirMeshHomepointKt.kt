/*
 * Wraps a home point in a TelemetryLog tagged HOMEPOINT; the timestamp is read from
 * TimeUtils.currentTimeSeconds() at the moment of the call.
 */
@file:JvmName("AirMeshHomepointKt")

package ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry

import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.LogType
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.TelemetryLog
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.util.TimeUtils

fun AirMeshHomepoint.toEquipmentLog(): TelemetryLog {
    return TelemetryLog(
        TimeUtils.currentTimeSeconds(),
        LogType.HOMEPOINT,
        this
    )
}
