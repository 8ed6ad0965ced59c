/*
 * Sends the user's location to the AirMesh API, throttled by distance and by time.
 * updateUserLocation drops updates that are too close to the last successful one or that arrive
 * while the network is disconnected, then either sends at once or schedules a delayed send. Only a
 * successful send records the time and location that later calls compare against, and a newer
 * delayed send replaces any pending one.
 */
package ai.evtalix.airmesh_sdk_android.managers.location

import ai.evtalix.airmesh_sdk_android.ext.toBearerToken
import ai.evtalix.airmesh_sdk_android.managers.location.model.UpdateLocationInput
import ai.evtalix.airmesh_sdk_android.services.api.AirMeshApiService
import ai.evtalix.airmesh_sdk_android.services.network.INetworkService
import ai.evtalix.airmesh_sdk_android.services.network.model.NetworkState
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LocationManager: ILocationManager, KoinComponent {
    companion object {
        private const val TAG = "LocationManager"
        /**
         * Interval in milliseconds passed to LocationHelper.shouldSendImmediately along with the
         * last send time.
         */
        private const val USER_LOCATION_DELAY = 30000L
        /**
         * Distance threshold passed to LocationHelper.distanceGreaterThresholdCheck; its units are
         * whatever that helper uses.
         */
        private const val USER_LOCATION_THRESHOLD = 5
    }

    /**
     * SupervisorJob keeps the scope usable after a delayed-send job fails or is cancelled.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val airMeshApiService: AirMeshApiService by inject()
    private val networkService: INetworkService by inject()

    @Volatile
    private var previousSentLocation: UpdateLocationInput? = null
    @Volatile
    private var lastSentAt = 0L
    /**
     * Guarded by synchronized(this) in delaySendUserLocation and holds only the latest pending
     * delayed send.
     */
    private var sendLocationJob: Job? = null

    override suspend fun updateUserLocation(input: UpdateLocationInput) {
        // Null until the first successful send, so the first update skips the distance check.
        previousSentLocation?.let {
            val shouldSend = LocationHelper.distanceGreaterThresholdCheck(input.locationBody.latitude,
            input.locationBody.longitude, it.locationBody.latitude, it.locationBody.longitude, USER_LOCATION_THRESHOLD)

            if (!shouldSend) return
        }

        if (networkService.networkState.value == NetworkState.DISCONNECTED) return

        val currentTime = Calendar.getInstance().timeInMillis
        // The first value of the Pair says whether to send now; otherwise the second is the wait
        // in milliseconds given to delay().
        val result = LocationHelper.shouldSendImmediately(currentTime, lastSentAt, USER_LOCATION_DELAY)
        if (result.first) {
            sendUserLocation(input)
        } else {
            delaySendUserLocation(input, result.second)
        }
    }

    internal suspend fun sendUserLocation(update: UpdateLocationInput) {
        // Time and location are recorded only on success, so a failed send does not block a later
        // nearby update.
        if (sendUpdate(update)) {
            synchronized(this) {
                lastSentAt = Calendar.getInstance().timeInMillis
                previousSentLocation = update
            }
        }
    }

    private suspend fun sendUpdate(update: UpdateLocationInput): Boolean {
        try {
            // Cognito configs call the Cognito endpoint without the OEM token; other configs also
            // send the OEM token.
            val result = if (update.airMeshConfig.useCognito) {
                airMeshApiService.updateUserLocationCognito(
                    update.token.toBearerToken(),
                    update.accountId,
                    update.profileId,
                    update.locationBody
                )
            } else {
                airMeshApiService.updateUserLocation(
                    update.token.toBearerToken(),
                    update.airMeshConfig.oemToken,
                    update.accountId,
                    update.profileId,
                    update.locationBody
                )
            }

            return result.isSuccessful
        } catch (e: Exception) {
            return false
        }
    }

    private suspend fun delaySendUserLocation(update: UpdateLocationInput, delay: Long) {
        synchronized(this) {
            // Cancelling the earlier job means only the most recent delayed location gets sent.
            sendLocationJob?.let { job ->
                job.cancel()
            }

            sendLocationJob = coroutineScope.launch {
                delay(delay)
                sendUserLocation(update)
            }
        }
    }
}
