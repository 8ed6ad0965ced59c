/*
 * Groups one flight's aircraft serial number, token and log info with nullable account and user
 * ids, plus hasLoggedAircraft and hasLoggedDevice flags that both default to false.
 */
package ai.evtalix.airmesh_sdk_android.managers.airmesh.models

import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.util.LogInfo

data class AirMeshSession(
    val aircraftSerialNumber: String,
    val token: String,
    val logInfo: LogInfo,
    val accountId: Int?,
    val userId: Int?,
    val hasLoggedAircraft: Boolean = false,
    val hasLoggedDevice: Boolean = false
)
