@file:JvmName("AirMeshDeviceKt")

package ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.equipment

import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.EquipmentLog
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.LogType
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.util.TimeUtils

/**
 * Tags the controlling device as DEVICE, with a timestamp taken when this is called.
 */
fun AirMeshDevice.toEquipmentLog(): EquipmentLog =
    EquipmentLog(TimeUtils.currentTimeSeconds(), LogType.DEVICE, this)
