package ai.evtalix.airmesh_sdk_android.managers.location.model

import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.AirMeshConfig
import ai.evtalix.airmesh_sdk_android.services.api.update_location.UpdateUserLocationBody

/**
 * One location report: who sends it (token, account, user) and where the user is.
 */
data class UpdateLocationInput(
    val token: String,
    val accountId: Int,
    val profileId: Int,
    val locationBody: UpdateUserLocationBody,
    val airMeshConfig: AirMeshConfig
)
