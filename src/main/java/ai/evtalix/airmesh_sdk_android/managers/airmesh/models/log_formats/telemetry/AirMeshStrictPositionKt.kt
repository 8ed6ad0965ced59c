/*
 * Turns a loosely filled position into a strict one with a single altitude, and wraps strict
 * positions into POSITION telemetry log entries.
 */
package ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry

import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.exceptions.AirMeshIllegalArgumentException
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.LogType
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.TelemetryLog

/**
 * Converts AirMeshPosition to AirMeshStrictPosition object
 * @throws AirMeshIllegalArgumentException Raises exception if all altitudes are null
 */
@Throws(AirMeshIllegalArgumentException::class)
internal fun AirMeshPosition.toStrictPosition(): AirMeshStrictPosition {
    // The first non-null altitude wins, in the order AGL, MSL, relative: AGL null, MSL 120.0 and
    // relative 30.0 give 120.0, and which kind was chosen is not kept.
    val altitude = (altitudeAglMt ?: altitudeMslMt ?: altitudeRelMt)
        ?: throw AirMeshIllegalArgumentException("All altitude values are null. At least one is required.")
    return AirMeshStrictPosition(
        latitude = latitude,
        longitude = longitude,
        altitude = altitude
    )
}

/**
 * Integer division by 1000 truncates, so 12999 becomes 12.
 */
internal fun AirMeshStrictPosition.toTelemetryLog(timestamp: Long) = TelemetryLog(timestamp.div(1000), LogType.POSITION, this)
