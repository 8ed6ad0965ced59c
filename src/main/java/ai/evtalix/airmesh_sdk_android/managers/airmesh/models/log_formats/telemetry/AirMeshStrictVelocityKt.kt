/*
 * Copies x, y, z and speed into a strict velocity, leaving the source timestamp behind, and wraps
 * strict velocities into VELOCITY log entries.
 */
package ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry

import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.LogType
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.TelemetryLog

internal fun AirMeshVelocity.toStrictVelocity(): AirMeshStrictVelocity {
    return AirMeshStrictVelocity(
        x = x,
        y = y,
        z = z,
        speed = speed
    )
}

/**
 * The same truncating division as for positions applies here: 12999 becomes 12.
 */
internal fun AirMeshStrictVelocity.toTelemetryLog(timestamp: Long) = TelemetryLog(timestamp.div(1000), LogType.VELOCITY, this)
