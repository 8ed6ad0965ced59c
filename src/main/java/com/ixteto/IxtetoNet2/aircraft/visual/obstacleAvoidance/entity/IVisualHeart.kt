/*
 * Offers a read-only view of visual heartbeat data. Calibration results come back as
 * StereoCaliSate values rather than booleans, and light levels come back as EnvironmentLight.
 */
package com.ixteto.IxtetoNet2.aircraft.visual.obstacleAvoidance.entity

import com.ixteto.common.flycontroller.AuxiliaryLedState
import com.ixteto.common.flycontroller.VisualTrackState

interface IVisualHeart {
    val stereoCalib: StereoCaliSate

    val isShowRadar: Boolean
    val visualLedState: AuxiliaryLedState?

    /**
     * 获取环境光数据
     */
    val environmentLight: EnvironmentLight
    val isAvoidanceEnable: Boolean
    val trackState: VisualTrackState
    val workModeInt: Int
    val wifiKeyEnabled: Boolean
    val wifiStatusEnabled: Boolean

    /**
     * 机头定标
     */
    val isStereoCalibHeadError: StereoCaliSate
    val isStereoCalibBottomError: StereoCaliSate
    val isStereoCalibRearError: StereoCaliSate
}
