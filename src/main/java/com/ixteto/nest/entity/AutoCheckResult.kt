/*
 * Holds the outcome of a self-check as mutable flags, one per checked component: the cabin limits
 * and stall; lock, release and stall for the x, y and z rods; the sensors; the backup battery; and
 * the motor parts. Every flag starts false, so a result that has not been filled in reads as all
 * false. toString prints every field in declaration order.
 */
package com.ixteto.nest.entity

/**
 * 自检结果
 */
class AutoCheckResult {
    var cabinOpenLimit: Boolean = false
    var cabinCloseLimit: Boolean = false
    var cabinStall: Boolean = false
    var xRodLock: Boolean = false
    var xRodRelease: Boolean = false
    var xRodStall: Boolean = false
    var yRodLock: Boolean = false
    var yRodRelease: Boolean = false
    var yRodStall: Boolean = false
    var zRodLock: Boolean = false
    var zRodRelease: Boolean = false
    var zRodStall: Boolean = false
    var weatherStation: Boolean = false
    var upTempHumSensor: Boolean = false
    var downTempHumSensor: Boolean = false
    var vibrateSensor: Boolean = false
    var backupBattery: Boolean = false
    var motorDriver: Boolean = false
    var motorPower: Boolean = false
    var motorDriverChip: Boolean = false
    /**
     * Null until assigned, and toString then prints it as null.
     */
    var airCheckState: List<String>? = null
    /**
     * Reports NOT_START until the caller sets a later state.
     */
    var autoCheckState:AutoCheckStateEnum = AutoCheckStateEnum.NOT_START
    override fun toString(): String {
        return "AutoCheckResult(cabinOpenLimit=$cabinOpenLimit, " +
                "cabinCloseLimit=$cabinCloseLimit, " +
                "cabinStall=$cabinStall, " +
                "xRodLock=$xRodLock, " +
                "xRodRelease=$xRodRelease, " +
                "xRodStall=$xRodStall, " +
                "yRodLock=$yRodLock, " +
                "yRodRelease=$yRodRelease, " +
                "yRodStall=$yRodStall, " +
                "zRodLock=$zRodLock, " +
                "zRodRelease=$zRodRelease, " +
                "zRodStall=$zRodStall, " +
                "weatherStation=$weatherStation, " +
                "upTempHumSensor=$upTempHumSensor, " +
                "downTempHumSensor=$downTempHumSensor, " +
                "vibrateSensor=$vibrateSensor, " +
                "backupBattery=$backupBattery, " +
                "motorDriver=$motorDriver, " +
                "motorPower=$motorPower, " +
                "motorDriverChip=$motorDriverChip, " +
                "airCheckState=$airCheckState, " +
                "autoCheckState=$autoCheckState" +
                ")"
    }
}
