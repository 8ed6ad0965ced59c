/*
 * Publishes live aircraft telemetry to Pusher at a fixed rate. The update methods write the newest
 * position, velocity and compass into three state flows. A coroutine started in init combines them
 * into one PusherTelemetry, samples it once per TELEMETRY_DELAY and sends it through the
 * PusherAsync client. Nothing is sent until startConnection has set the client, channel details
 * and serial number and a position has arrived. endConnection clears position and velocity and
 * closes the client.
 */
package ai.evtalix.airmesh_sdk_android.managers.pusher

import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshCompass
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshPosition
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshTelemetry
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.telemetry.AirMeshVelocity
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.pusher.telemetry.PusherTelemetry
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.pusher.telemetry.toPusherTelemetry
import ai.evtalix.airmesh_sdk_android.managers.pusher.models.PusherConnection

import com.pusher.rest.PusherAsync

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class PusherManager : IPusherManager {

    internal var pusher: PusherAsync? = null
    private var pusherConnection: PusherConnection? = null
    private var serialNumber: String? = null

    /**
     * SupervisorJob keeps one failed child from cancelling the scope. The scope is never cancelled
     * here, so the collector lives as long as this object.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val _latestPosition = MutableStateFlow<AirMeshPosition?>(null)
    override val latestPosition: StateFlow<AirMeshPosition?>
        get() = _latestPosition

    private val _latestVelocity = MutableStateFlow<AirMeshVelocity?>(null)
    override val latestVelocity: StateFlow<AirMeshVelocity?>
        get() = _latestVelocity

    private val _latestCompass = MutableStateFlow<AirMeshCompass?>(null)
    override val latestCompass: StateFlow<AirMeshCompass?>
        get() = _latestCompass

    init {

        coroutineScope.launch {
            launch {

                combine(latestPosition, latestVelocity, latestCompass) { position, velocity, compass ->
                    position ?: return@combine null
                    // serialNumber is read when a flow emits, not observed, so a startConnection
                    // call takes effect only on the next position, velocity or compass update.
                    val safeSerialNumber = this@PusherManager.serialNumber ?: return@combine null
                    // Without a velocity reading, a zero vector stamped with the current time is
                    // used, so a position alone is still published.
                    val velocityOrFault = velocity ?: AirMeshVelocity(
                        timestamp = System.currentTimeMillis(),
                        x = 0.0,
                        y = 0.0,
                        z = 0.0,
                        speed = 0.0
                    )
                    // The newer reading sets the time: a position at 1000 ms and a velocity at
                    // 1200 ms give 1200.
                    val timestamp = maxOf(
                        position.timestamp,
                        velocityOrFault.timestamp
                    )
                    AirMeshTelemetry(
                        timestamp = timestamp,
                        position = position,
                        velocity = velocityOrFault,
                        compass = compass
                    ).toPusherTelemetry(aircraftSerialNumber = safeSerialNumber)
                }
                    .sample(TELEMETRY_DELAY)
                    .stateIn(coroutineScope, SharingStarted.Eagerly, null)
                    .collect { pusherTelemetry ->
                        if (pusher != null && pusherConnection != null && pusherTelemetry != null) {
                            trigger(pusherTelemetry)
                        }
                    }
            }
        }
    }

    override suspend fun updateVelocity(velocity: AirMeshVelocity) {
        _latestVelocity.value = velocity
    }

    override suspend fun updatePosition(position: AirMeshPosition) {
        _latestPosition.value = position
    }

    override suspend fun updateCompass(compass: AirMeshCompass) {
        _latestCompass.value = compass
    }

    private fun trigger(pusherTelemetry: PusherTelemetry) {
        // Channel and event come from the stored connection, and if it is unset the event is
        // dropped without notice.
        val pusherChannel = pusherConnection?.pusherChannel ?: return
        val pusherEvent = pusherConnection?.pusherEvent ?: return
        pusher?.trigger(pusherChannel, pusherEvent, pusherTelemetry)
    }

    override suspend fun startConnection(pusherConnection: PusherConnection, serialNumber: String) {
        pusher = PusherAsync(
            pusherConnection.pusherAppId,
            pusherConnection.pusherKey,
            pusherConnection.pusherSecret
        )
        pusher?.setCluster(pusherConnection.pusherCluster)
        pusher?.setEncrypted(pusherConnection.pusherTls)
        this.pusherConnection = pusherConnection
        this.serialNumber = serialNumber
    }

    override suspend fun endConnection() {
        // Clearing position makes the combine yield null, so no further telemetry is sent until a
        // new position arrives. Compass keeps its last value.
        _latestPosition.emit(null)
        _latestVelocity.emit(null)

        pusher?.close()
    }

    companion object {
        const val TELEMETRY_DELAY = 1000L // Once per second
    }
}
