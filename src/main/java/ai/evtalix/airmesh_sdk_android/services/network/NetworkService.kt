/*
 * Turns Android default-network callbacks into a NetworkState stream. When a network appears, it
 * calls the API status endpoint, retrying on exceptions, and reports CONNECTED only after a call
 * returns. When the network is lost, it reports DISCONNECTED. Callbacks are registered once, at
 * construction, and are never unregistered here.
 */
package ai.evtalix.airmesh_sdk_android.services.network

import ai.evtalix.airmesh_sdk_android.services.api.AirMeshApiService
import ai.evtalix.airmesh_sdk_android.services.network.model.NetworkState
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import com.github.michaelbull.retry.policy.constantDelay
import com.github.michaelbull.retry.policy.limitAttempts
import com.github.michaelbull.retry.policy.plus
import com.github.michaelbull.retry.retry
import java.util.UUID
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class NetworkService(
    private val context: Context,
    private val airMeshApiService: AirMeshApiService
) : INetworkService {
    companion object {
        private const val TAG = "NetworkService"
        /**
         * Total attempts, the first included; with RETRY_DELAY (ms) between them, a fully failed
         * probe waits about 2 × 2000 = 4000 ms before giving up.
         */
        private const val RETRY_LIMIT = 3
        private const val RETRY_DELAY = 2000L
    }

    private var networkJob: Job? = null
    /**
     * Stays UNINITIALIZED until the first callback sets a state.
     */
    private val _networkState = MutableStateFlow(NetworkState.UNINITIALIZED)
    override val networkState: StateFlow<NetworkState> = _networkState
    /**
     * SupervisorJob keeps one failed child from cancelling the scope and later launches.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    init {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        connectivityManager.registerDefaultNetworkCallback(object :
            ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                UUID.randomUUID().toString()
                // Cancels any probe still running, so only the newest network's probe can set the
                // state.
                networkJob?.cancel()
                networkJob = coroutineScope.launch(Dispatchers.IO) {
                    try {
                        // Reach the API before reporting the network as connected
                        retry(limitAttempts(RETRY_LIMIT) + constantDelay(RETRY_DELAY)) {
                            // Skips the call if already CONNECTED; onLost resets the state, so the
                            // next onAvailable probes again.
                            if (_networkState.value != NetworkState.CONNECTED) {
                                // Only exceptions trigger a retry; an HTTP error status still
                                // returns a Response and leads to CONNECTED.
                                airMeshApiService.checkApiStatus()
                                _networkState.emit(NetworkState.CONNECTED)
                            }
                        }
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        _networkState.emit(NetworkState.DISCONNECTED)
                    }
                }
            }

            override fun onLost(network: Network) {
                coroutineScope.launch(Dispatchers.IO) {
                    _networkState.emit(NetworkState.DISCONNECTED)
                }
            }
        })
    }
}
