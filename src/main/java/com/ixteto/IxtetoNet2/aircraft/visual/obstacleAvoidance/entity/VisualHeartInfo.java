/*
 * Read-only view of the visual module's heartbeat, in which every member is a no-argument getter.
 * It returns enum states for the LED, tracking, orbit, time-lapse orbit, main flight and warnings,
 * plus the product type, raw ints and many boolean flags.
 * VisualModelManager.setVisualHeartListener hands values of this type to its listener.
 */
package com.ixteto.IxtetoNet2.aircraft.visual.obstacleAvoidance.entity;

import com.ixteto.common.flycontroller.AuxiliaryLedState;
import com.ixteto.common.flycontroller.OrbitModeState;
import com.ixteto.common.flycontroller.TimeLapseOrbitState;
import com.ixteto.common.flycontroller.VisualTrackState;
import com.ixteto.common.flycontroller.VisualWarnState;
import com.ixteto.common.flycontroller.visual.VisualMainFlyState;
import com.ixteto.common.product.IxtetoProductType;

/**
 * The visual (obstacle-avoidance) module's heartbeat. AdvanceVisualHeartInfo decodes it from the
 * packet the module reports.
 */
public interface VisualHeartInfo {

    boolean isAvoidanceEnable();

    boolean isShowRadar();

    boolean isLandingProtectionEnable();

    boolean isLandingAccurateEnable();

    AuxiliaryLedState getVisualLedState();

    VisualTrackState getTrackState();

    OrbitModeState getOrbitModeState();

    TimeLapseOrbitState getTimeLapseOrbitState();

    VisualMainFlyState getVisualMainFlyState();

    VisualWarnState getVisualWarnState();

    IxtetoProductType getProduct();

    boolean isCalibrationMode();

    /**
     * One calibration-error flag per side: front, rear, bottom, right, left and top.
     */
    boolean isStereoCalibFrontError();

    boolean isStereoCalibRearError();

    boolean isStereoCalibBottomError();

    boolean isStereoCalibRightError();

    boolean isStereoCalibLeftError();

    boolean isStereoCalibTopError();

    /**
     * The left and right groups carry the same six suffixes, so each getter on one side has a twin
     * on the other.
     */
    boolean isVisualLeftBottomState();

    boolean isVisualLeftFontState();

    boolean isVisualLeftLeftState();

    boolean isVisualLeftNearState();

    boolean isVisualLeftRightState();

    boolean isVisualLeftTopState();

    boolean isVisualLimitWhenDark();

    boolean isVisualReady();

    boolean isVisualRightBottomState();

    boolean isVisualRightFontState();

    boolean isVisualRightLeftState();

    boolean isVisualRightNearState();

    boolean isVisualRightRightState();

    boolean isVisualRightTopState();

    /**
     * These ints are passed through as reported; nothing here gives their range or meaning.
     */
    int getAlarmStatus1();

    int getAlarmStatus2();

    int getSpeed();

    int getType();

    int getVisionMode();

    boolean isGestureRecognizationEnable();

    boolean isOdometerEnable();

    boolean isPointFlyLeftRightEnable();

    boolean isPointflyInsideMode();

    boolean isPointflyMode();

    boolean isRTHAvoidanceEnable();

    boolean isTerrainFollowEnable();

    boolean isTrackingAvoidanceEnable();

    boolean isTrackingBackOffEnable();

    boolean isTripodMode();

    boolean isVisualCalibrationValid();

    boolean isCameraMode();
}
