package ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.equipment

import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.EquipmentLog
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.LogType
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.util.TimeUtils

/**
 * The aircraft as the caller knows it; the serial number is added from the session.
 */
data class AirMeshAircraft(
    val softwareVersion: String = "",
    val model: String = "",
    val name: String = "",
    val manufacturer: String = ""
)

/**
 * The aircraft with the serial number of the flight, as written to the equipment file.
 */
data class FullAirMeshAircraft(
    val serialNumber: String,
    val softwareVersion: String,
    val model: String,
    val name: String,
    val manufacturer: String
)

fun AirMeshAircraft.toFullAirMeshAircraft(serialNumber: String): FullAirMeshAircraft =
    FullAirMeshAircraft(serialNumber, softwareVersion, model, name, manufacturer)

fun FullAirMeshAircraft.toEquipmentLog(): EquipmentLog =
    EquipmentLog(TimeUtils.currentTimeSeconds(), LogType.UAS, this)
