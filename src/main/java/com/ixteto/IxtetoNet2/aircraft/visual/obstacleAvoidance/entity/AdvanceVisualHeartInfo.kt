/*
 * Holds a visual-system heartbeat that Gson fills from JSON whose keys match the property names.
 * It answers the VisualHeartInfo queries by reading single bits of DeviceInfo and DetailsInfo, a
 * three-bit field of DeviceInfo, or the WorkStatus byte. Every other query returns a fixed value
 * whatever the fields hold. WorkMode and CoreInfo are read only by toString.
 */
package com.ixteto.IxtetoNet2.aircraft.visual.obstacleAvoidance.entity

import com.ixteto.common.flycontroller.AuxiliaryLedState
import com.ixteto.common.flycontroller.OrbitModeState
import com.ixteto.common.flycontroller.TimeLapseOrbitState
import com.ixteto.common.flycontroller.VisualTrackState
import com.ixteto.common.flycontroller.VisualWarnState
import com.ixteto.common.flycontroller.visual.VisualMainFlyState
import com.ixteto.common.product.IxtetoProductType
import com.google.gson.annotations.SerializedName

class AdvanceVisualHeartInfo : VisualHeartInfo {

    @SerializedName("DeviceInfo")
    var DeviceInfo: Long = 0

    @SerializedName("CoreInfo")
    var CoreInfo: Array<Byte>? = null

    @SerializedName("DetailsInfo")
    var DetailsInfo: Long = 0

    @SerializedName("WorkMode")
    var WorkMode: Byte = 0

    @SerializedName("WorkStatus")
    var WorkStatus: Byte = 0


    override fun toString(): String {
        // The binary strings use toInt, so only the low 32 bits appear; the LED field in bits 32
        // to 34 of DeviceInfo never shows in them.
        return "DeviceInfo: ${DeviceInfo} ${Integer.toBinaryString(DeviceInfo.toInt())},CoreInfo:${CoreInfo},DetailsInfo:${DetailsInfo}" +
                ",WorkMode:${WorkMode},WorkStatus:${WorkStatus}, DetailsInfo : ${Integer.toBinaryString(DetailsInfo.toInt())}"
    }

    /**
     * Each DetailsInfo flag is one bit; for example 0x4040 sets bits 14 and 6, so avoidance and
     * radar both report true.
     */
    override fun isAvoidanceEnable(): Boolean {
        return (DetailsInfo shr 14 and 1L) == 1L
    }

    override fun isShowRadar(): Boolean {
        return (DetailsInfo shr 6 and 1L) == 1L
    }

    /**
     * Bits 16 and 17 of DetailsInfo drive landing protection and accurate landing respectively.
     */
    override fun isLandingProtectionEnable(): Boolean {
        return (DetailsInfo shr 16 and 1L).toInt() == 1
    }

    override fun isLandingAccurateEnable(): Boolean {
        return (DetailsInfo shr 17 and 1L).toInt() == 1
    }

    /**
     * Bits 32 to 34 of DeviceInfo form a value from 0 to 7; for example 0x500000000 passes 5 to
     * AuxiliaryLedState.find.
     */
    override fun getVisualLedState(): AuxiliaryLedState {
        return AuxiliaryLedState.find((DeviceInfo shr 32 and 7L).toInt())
    }

    /**
     * The track, orbit and time-lapse orbit states all decode the same WorkStatus byte through
     * different enums, so one byte answers all three.
     */
    override fun getTrackState(): VisualTrackState {
        return VisualTrackState.find(this.WorkStatus.toInt())
    }

    override fun getOrbitModeState(): OrbitModeState {
        return OrbitModeState.find(this.WorkStatus.toInt())
    }

    override fun getTimeLapseOrbitState(): TimeLapseOrbitState {
        return TimeLapseOrbitState.find(this.WorkStatus.toInt())
    }

    /**
     * From here on, main fly state, warning state and product are fixed whatever was received.
     */
    override fun getVisualMainFlyState(): VisualMainFlyState {
        return VisualMainFlyState.NORMAL
    }

    override fun getVisualWarnState(): VisualWarnState {
        return VisualWarnState.UNKNOWN
    }

    override fun getProduct(): IxtetoProductType {
        return IxtetoProductType.EVO_2
    }


    override fun isCalibrationMode(): Boolean {
        return true
    }

    /**
     * The calibration checks are inverted: a set bit means no error. For example, with only bit 17
     * of DeviceInfo set, the front reports no error and rear, bottom, right, left and top (bits 18
     * to 22) all report errors.
     */
    override fun isStereoCalibFrontError(): Boolean {
        return (DeviceInfo shr 17 and 1L).toInt() == 0
    }

    override fun isStereoCalibRearError(): Boolean {
        return (DeviceInfo shr 18 and 1L).toInt() == 0
    }

    override fun isStereoCalibBottomError(): Boolean {
        return (DeviceInfo shr 19 and 1L).toInt() == 0
    }

    override fun isStereoCalibRightError(): Boolean {
        return (DeviceInfo shr 20 and 1L).toInt() == 0
    }

    override fun isStereoCalibLeftError(): Boolean {
        return (DeviceInfo shr 21 and 1L).toInt() == 0
    }

    override fun isStereoCalibTopError(): Boolean {
        return (DeviceInfo shr 22 and 1L).toInt() == 0
    }

    /**
     * The per-direction visual states below, dark limiting and calibration validity are always
     * false, while most of the mode flags are always true.
     */
    override fun isVisualLeftBottomState(): Boolean {
        return false
    }

    override fun isVisualLeftFontState(): Boolean {
        return false
    }

    override fun isVisualLeftLeftState(): Boolean {
        return false
    }

    override fun isVisualLeftNearState(): Boolean {
        return false
    }

    override fun isVisualLeftRightState(): Boolean {
        return false
    }

    override fun isVisualLeftTopState(): Boolean {
        return false
    }

    override fun isVisualLimitWhenDark(): Boolean {
        return false
    }

    override fun isVisualReady(): Boolean {
        return true
    }

    override fun isVisualRightBottomState(): Boolean {
        return false
    }

    override fun isVisualRightFontState(): Boolean {
        return false
    }

    override fun isVisualRightLeftState(): Boolean {
        return false
    }

    override fun isVisualRightNearState(): Boolean {
        return false
    }

    override fun isVisualRightRightState(): Boolean {
        return false
    }

    override fun isVisualRightTopState(): Boolean {
        return false
    }

    /**
     * Alarm statuses, type and vision mode are fixed at 1 and speed at 0, whatever was received.
     */
    override fun getAlarmStatus1(): Int {
        return 1
    }

    override fun getAlarmStatus2(): Int {
        return 1
    }

    override fun getSpeed(): Int {
        return 0
    }

    override fun getType(): Int {
        return 1
    }

    override fun getVisionMode(): Int {
        return 1
    }

    override fun isGestureRecognizationEnable(): Boolean {
        return true
    }

    override fun isOdometerEnable(): Boolean {
        return true
    }

    override fun isPointFlyLeftRightEnable(): Boolean {
        return true
    }

    override fun isPointflyInsideMode(): Boolean {
        return true
    }

    override fun isPointflyMode(): Boolean {
        return true
    }

    override fun isRTHAvoidanceEnable(): Boolean {
        return true
    }

    override fun isTerrainFollowEnable(): Boolean {
        return true
    }

    override fun isTrackingAvoidanceEnable(): Boolean {
        return true
    }

    override fun isTrackingBackOffEnable(): Boolean {
        return true
    }

    override fun isTripodMode(): Boolean {
        return true
    }

    override fun isVisualCalibrationValid(): Boolean {
        return false
    }

    override fun isCameraMode(): Boolean {
        return true
    }
}
