package ai.evtalix.airmesh_sdk_android.services.network.model

/**
 * Represents the various states of network.
 */
enum class NetworkState {
    /**
     * Kept separate from DISCONNECTED, so a state not yet known isn't read as offline.
     */
    UNINITIALIZED,
    CONNECTED,
    DISCONNECTED
}
