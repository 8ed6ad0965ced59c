/*
 * Describes a battery fitted to the aircraft and turns it into one equipment-file line tagged
 * BATTERY.
 */
package ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.equipment

import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.EquipmentLog
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.log_formats.LogType
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.util.TimeUtils

/**
 * A battery fitted to the aircraft; capacity in mAh.
 */
data class AirMeshBattery(
    val name: String,
    val cellCount: Int,
    val capacity: Int,
    val cycleCount: Int,
    val manufacturer: String,
    val softwareVersion: String,
    val serialNumber: String
)

/**
 * The timestamp is read when this runs, so the line carries the time it was built rather than a
 * time stored with the battery.
 */
fun AirMeshBattery.toEquipmentLog(): EquipmentLog =
    EquipmentLog(TimeUtils.currentTimeSeconds(), LogType.BATTERY, this)
