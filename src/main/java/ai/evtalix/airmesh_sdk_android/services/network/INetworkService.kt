package ai.evtalix.airmesh_sdk_android.services.network

import ai.evtalix.airmesh_sdk_android.services.network.model.NetworkState
import kotlinx.coroutines.flow.StateFlow

/**
 * Whether the AirMesh API can be reached on the current network.
 */
interface INetworkService {
    val networkState: StateFlow<NetworkState>
}
