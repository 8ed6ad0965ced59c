/*
 * Contract for streaming aircraft telemetry to a Pusher channel. Callers push the newest position,
 * velocity and compass readings into observable state. They also start or end the Pusher
 * connection that publishes those readings for a given serial number.
 */
package ai.evtalix.airmesh_sdk_android.managers.pusher

import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshCompass
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshPosition
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshVelocity
import ai.evtalix.airmesh_sdk_android.managers.pusher.models.PusherConnection

import kotlinx.coroutines.flow.StateFlow

interface IPusherManager {
    val latestPosition: StateFlow<AirMeshPosition?>
    val latestVelocity: StateFlow<AirMeshVelocity?>
    val latestCompass: StateFlow<AirMeshCompass?>

    suspend fun updatePosition(position: AirMeshPosition)
    suspend fun updateVelocity(velocity: AirMeshVelocity)
    suspend fun updateCompass(compass: AirMeshCompass)

    suspend fun startConnection(pusherConnection: PusherConnection, serialNumber: String)
    suspend fun endConnection()
}
