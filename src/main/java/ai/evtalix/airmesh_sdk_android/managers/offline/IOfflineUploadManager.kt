package ai.evtalix.airmesh_sdk_android.managers.offline

import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.AirMeshConfig

/**
 * Manages the subscription to the [INetworkService] in order to upload
 * any log groups that are ready to upload or have failed upload. If connectivity
 * is established a [WorkManager] job will be created to upload the log group.
 */
internal interface IOfflineUploadManager {

    /**
     * Attempts to start the offline upload listener based on network conditions
     */
    fun setupOfflineUploadListener(airMeshConfig: AirMeshConfig)
}
