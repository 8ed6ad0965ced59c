/*
 * Read-only snapshot of the vision system's modes and switches. It pairs decoded enum states (LED,
 * main fly state, follow mode, track state, orbit and time-lapse orbit) with boolean flags,
 * grouped as per-sensor states, feature enables, readiness and per-direction stereo calibration
 * errors. Nothing in the class assigns a field, so on a freshly constructed instance every boolean
 * reads false, speed reads zero and every enum reads null rather than its UNKNOWN constant.
 */
package com.ixteto.common.flycontroller.visual;

import com.ixteto.common.flycontroller.AuxiliaryLedState;

import com.ixteto.common.flycontroller.OrbitModeState;
import com.ixteto.common.flycontroller.TimeLapseOrbitState;
import com.ixteto.common.flycontroller.VisualTrackState;

public class VisualSettingInfo {

    private AuxiliaryLedState auxiliaryLedState;

    private boolean pointFlyMode;

    private boolean pointFlyInsideMode;

    private VisualMainFlyState visualMainFlyState;

    /**
     * Named followMode but typed DynamicTrackMode, the same enum that
     * EvoTrackingMission.switchFollowMode sends.
     */
    private DynamicTrackMode followMode;

    private int speed;

    /**
     * Callers should check for null as well as UNKNOWN: an unset field is null, while
     * VisualTrackState.find yields UNKNOWN for an unmatched code.
     */
    private VisualTrackState visualTrackState;

    private boolean visualLimitWhenDark;

    private OrbitModeState orbitModeState;

    private TimeLapseOrbitState timeLapseOrbitState;

    /**
     * Twelve flags follow in left/right pairs, one pair each for Font, Near, Bottom, Right, Left
     * and Top. Their getters keep the same spelling, for example isVisualLeftFontState.
     */
    private boolean visualLeftFontState;

    private boolean visualRightFontState;

    private boolean visualLeftNearState;

    private boolean visualRightNearState;

    private boolean visualLeftBottomState;

    private boolean visualRightBottomState;

    private boolean visualLeftRightState;

    private boolean visualRightRightState;

    private boolean visualLeftLeftState;

    private boolean visualRightLeftState;

    private boolean visualLeftTopState;

    private boolean visualRightTopState;

    /**
     * A single overall validity flag, separate from the six per-direction stereo error flags
     * further down.
     */
    private boolean visualCalibrationValid;

    /**
     * Feature switches for avoidance, radar map, visual location, accurate landing, landing
     * protection, obstacle detection on return, avoidance and pull-back while tracking, and
     * horizontal avoidance. Each is a plain boolean with no unknown state, so an unset flag cannot
     * be told apart from a reported false.
     */
    private boolean avoidanceSystemEnable;

    private boolean radarMapEnable;

    private boolean visualLocationEnable;

    private boolean landingAccuratelyEnable;

    private boolean landingProtectEnable;

    private boolean detectObstacleEnableWhenReturn;

    private boolean avoidanceEnableWhenTracking;

    private boolean pullBackEnableWhenTracking;

    private boolean avoidInHorizontal;

    /**
     * Stands on its own: nothing in the class derives visualReady from the enable flags.
     */
    private boolean visualReady;

    /**
     * One calibration error flag for each of front, rear, bottom, left, right and top, the same
     * six directions that AvoidanceRadarInfo reports arrays for.
     */
    private boolean stereoCalibFrontError;

    private boolean stereoCalibRearError;

    private boolean stereoCalibBottomError;

    private boolean stereoCalibLeftError;

    private boolean stereoCalibRightError;

    private boolean stereoCalibTopError;

    public boolean isPointFlyMode() {
        return pointFlyMode;
    }

    public boolean isPointFlyInsideMode() {
        return pointFlyInsideMode;
    }

    public VisualMainFlyState getVisualMainFlyState() {
        return visualMainFlyState;
    }

    public DynamicTrackMode getFollowMode() {
        return followMode;
    }

    public int getSpeed() {
        return speed;
    }

    public VisualTrackState getVisualTrackState() {
        return visualTrackState;
    }

    public boolean isVisualLimitWhenDark() {
        return visualLimitWhenDark;
    }

    public OrbitModeState getOrbitModeState() {
        return orbitModeState;
    }

    public TimeLapseOrbitState getTimeLapseOrbitState() {
        return timeLapseOrbitState;
    }

    public boolean isVisualLeftFontState() {
        return visualLeftFontState;
    }

    public boolean isVisualRightFontState() {
        return visualRightFontState;
    }

    public boolean isVisualLeftNearState() {
        return visualLeftNearState;
    }

    public boolean isVisualRightNearState() {
        return visualRightNearState;
    }

    public boolean isVisualLeftBottomState() {
        return visualLeftBottomState;
    }

    public boolean isVisualRightBottomState() {
        return visualRightBottomState;
    }

    public boolean isVisualLeftRightState() {
        return visualLeftRightState;
    }

    public boolean isVisualRightRightState() {
        return visualRightRightState;
    }

    public boolean isVisualLeftLeftState() {
        return visualLeftLeftState;
    }

    public boolean isVisualRightLeftState() {
        return visualRightLeftState;
    }

    public boolean isVisualLeftTopState() {
        return visualLeftTopState;
    }

    public boolean isVisualRightTopState() {
        return visualRightTopState;
    }

    public boolean isVisualCalibrationValid() {
        return visualCalibrationValid;
    }

    public boolean isAvoidanceSystemEnable() {
        return avoidanceSystemEnable;
    }

    public boolean isRadarMapEnable() {
        return radarMapEnable;
    }

    public boolean isVisualLocationEnable() {
        return visualLocationEnable;
    }

    public boolean isLandingAccuratelyEnable() {
        return landingAccuratelyEnable;
    }

    public boolean isLandingProtectEnable() {
        return landingProtectEnable;
    }

    public boolean isDetectObstacleEnableWhenReturn() {
        return detectObstacleEnableWhenReturn;
    }

    public boolean isAvoidanceEnableWhenTracking() {
        return avoidanceEnableWhenTracking;
    }

    public boolean isPullBackEnableWhenTracking() {
        return pullBackEnableWhenTracking;
    }

    public boolean isAvoidInHorizontal() {
        return avoidInHorizontal;
    }

    public AuxiliaryLedState getAuxiliaryLedState() {
        return auxiliaryLedState;
    }

    public boolean isVisualReady() {
        return visualReady;
    }

    public boolean isStereoCalibFrontError() {
        return stereoCalibFrontError;
    }

    public boolean isStereoCalibRearError() {
        return stereoCalibRearError;
    }

    public boolean isStereoCalibBottomError() {
        return stereoCalibBottomError;
    }

    public boolean isStereoCalibLeftError() {
        return stereoCalibLeftError;
    }

    public boolean isStereoCalibRightError() {
        return stereoCalibRightError;
    }

    public boolean isStereoCalibTopError() {
        return stereoCalibTopError;
    }
}
