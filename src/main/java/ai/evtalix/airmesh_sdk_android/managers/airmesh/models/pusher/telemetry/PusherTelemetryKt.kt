/*
 * Maps an internal sample to its wire form, tagging it with the given aircraft serial number and
 * turning the timestamp into an ISO 8601 string through DateTime. All three altitudes pass through
 * unchanged, nulls included. A missing compass gives a null heading.
 */
package ai.evtalix.airmesh_sdk_android.managers.airmesh.models.pusher.telemetry

import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshTelemetry
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshVelocity
import ai.evtalix.airmesh_sdk_android.utils.DateTime

/**
 * Converts AirMeshTelemetry to PusherTelemetry object
 */
internal fun AirMeshTelemetry.toPusherTelemetry(aircraftSerialNumber: String): PusherTelemetry = PusherTelemetry(
    aircraftSn = aircraftSerialNumber,
    observedAt = DateTime.convertToISO(timestamp),
    lat = position.latitude,
    lng = position.longitude,
    altitudeRelMt = position.altitudeRelMt,
    altitudeMslMt = position.altitudeMslMt,
    altitudeAglMt = position.altitudeAglMt,
    heading = compass?.heading,
    velocity = velocity.toPusherVelocity()
)

/**
 * Speed and the velocity's own timestamp are dropped, so only the three components reach the wire.
 */
internal fun AirMeshVelocity.toPusherVelocity(): PusherVelocity = PusherVelocity(
    x = x,
    y = y,
    z = z
)
