/*
 * Holds the latest vision-related status and switch settings as plain mutable fields. The switch
 * setters and the LED-status setter store a value only when it differs from the current one, and
 * return 1 for a change and 0 for no change, so a caller can tell whether an update altered
 * anything. The ready, model-exception and track-state setters always overwrite and return
 * nothing. setSetting maps a VisualSettingSwitchblade constant and a boolean onto one of the
 * change-detecting setters.
 */
package com.ixteto.modelblib.lib.domain.model.aircraft.data.bean;

import com.ixteto.common.flycontroller.VisualTrackState;
import com.ixteto.common.flycontroller.visual.VisualSettingSwitchblade;

/**
 * Before any setter runs, every boolean reads false, the LED status reads 0 and the track state
 * reads null.
 */
public class VisualSettingInfoData {

    /**
     * 视觉功能控制数据
     */
    private int mVisualBottomLedStatus;
    private boolean isVisualReady;
    private boolean isVisualModelException;
    /**
     * Stored as given, so it can be null; callers of getVisualTrackState must handle that.
     */
    private VisualTrackState visualTrackState;
    private boolean isAvoidInHorizontal;
    private boolean isVisualLimitWhenDark;
    private boolean isAvoidanceSystemEnable;
    private boolean isAvoidanceEnableWhenTracking;
    private boolean isRadarMapEnable;
    private boolean isPullBackEnableWhenTracking;
    private boolean isLandingProtectEnable;
    private boolean isVisualLocationEnable;
    private boolean isDetectObstacleEnableWhenReturn;
    private boolean isLandingAccuratelyEnable;

    public boolean isVisualReady() {
        return isVisualReady;
    }

    public void setVisualReady(boolean visualReady) {
        isVisualReady = visualReady;
    }

    public boolean isVisualModelException() {
        return isVisualModelException;
    }

    public void setVisualModelException(boolean visualModelException) {
        isVisualModelException = visualModelException;
    }

    public VisualTrackState getVisualTrackState() {
        return visualTrackState;
    }

    public void setVisualTrackState(VisualTrackState visualTrackState) {
        this.visualTrackState = visualTrackState;
    }

    public boolean isAvoidInHorizontal() {
        return isAvoidInHorizontal;
    }

    /**
     * Returns 1 and stores the argument only when it differs from the stored flag, otherwise
     * returns 0; e.g. stored false, argument true gives 1, and a second call with true gives 0.
     */
    public int setAvoidInHorizontal(boolean avoidInHorizontal) {
        if (isAvoidInHorizontal != avoidInHorizontal) {
            isAvoidInHorizontal = avoidInHorizontal;
            return 1;
        }
        return 0;
    }

    public boolean isVisualLimitWhenDark() {
        return isVisualLimitWhenDark;
    }

    public int setVisualLimitWhenDark(boolean visualLimitWhenDark) {
        if (isVisualLimitWhenDark != visualLimitWhenDark) {
            isVisualLimitWhenDark = visualLimitWhenDark;
            return 1;
        }
        return 0;
    }

    public boolean isAvoidanceSystemEnable() {
        return isAvoidanceSystemEnable;
    }

    public int setAvoidanceSystemEnable(boolean avoidanceSystemEnable) {
        if (isAvoidanceSystemEnable != avoidanceSystemEnable) {
            isAvoidanceSystemEnable = avoidanceSystemEnable;
            return 1;
        }
        return 0;
    }

    /**
     * Any int is accepted without a range check; the 1/0 result follows the same change rule as
     * the boolean setters.
     */
    public int setVisualBottomLedStatus(int visualBottomLedStatus) {
        if (mVisualBottomLedStatus != visualBottomLedStatus) {
            mVisualBottomLedStatus = visualBottomLedStatus;
            return 1;
        }
        return 0;
    }

    public int getVisualBottomLedStatus() {
        return mVisualBottomLedStatus;
    }

    public boolean isAvoidanceEnableWhenTracking() {
        return isAvoidanceEnableWhenTracking;
    }

    /**
     * Same change rule: 1 after an actual flip, 0 when the flag already had this value.
     */
    public int setAvoidanceEnableWhenTracking(boolean avoidanceEnableWhenTracking) {
        if (isAvoidanceEnableWhenTracking != avoidanceEnableWhenTracking) {
            isAvoidanceEnableWhenTracking = avoidanceEnableWhenTracking;
            return 1;
        }
        return 0;
    }

    public boolean isRadarMapEnable() {
        return isRadarMapEnable;
    }

    public int setRadarMapEnable(boolean radarMapEnable) {
        if (isRadarMapEnable != radarMapEnable) {
            isRadarMapEnable = radarMapEnable;
            return 1;
        }
        return 0;
    }

    public boolean isPullBackEnableWhenTracking() {
        return isPullBackEnableWhenTracking;
    }

    public int setPullBackEnableWhenTracking(boolean pullBackEnableWhenTracking) {
        if (isPullBackEnableWhenTracking != pullBackEnableWhenTracking) {
            isPullBackEnableWhenTracking = pullBackEnableWhenTracking;
            return 1;
        }
        return 0;
    }

    public boolean isLandingProtectEnable() {
        return isLandingProtectEnable;
    }

    /**
     * Returns 1 only on a real change; an equal value leaves the field alone and returns 0.
     */
    public int setLandingProtectEnable(boolean landingProtectEnable) {
        if (isLandingProtectEnable != landingProtectEnable) {
            isLandingProtectEnable = landingProtectEnable;
            return 1;
        }
        return 0;

    }

    public boolean isVisualLocationEnable() {
        return isVisualLocationEnable;
    }

    public int setVisualLocationEnable(boolean visualLocationEnable) {
        if (isVisualLocationEnable != visualLocationEnable) {
            isVisualLocationEnable = visualLocationEnable;
            return 1;
        }

        return 0;
    }

    public boolean isDetectObstacleEnableWhenReturn() {
        return isDetectObstacleEnableWhenReturn;
    }

    /**
     * Same 1/0 change result as the other switch setters.
     */
    public int setDetectObstacleEnableWhenReturn(boolean detectObstacleEnableWhenReturn) {
        if (isDetectObstacleEnableWhenReturn != detectObstacleEnableWhenReturn) {
            isDetectObstacleEnableWhenReturn = detectObstacleEnableWhenReturn;
            return 1;
        }
        return 0;
    }

    public boolean isLandingAccuratelyEnable() {
        return isLandingAccuratelyEnable;
    }

    public int setLandingAccuratelyEnable(boolean landingAccuratelyEnable) {
        if (isLandingAccuratelyEnable != landingAccuratelyEnable) {
            isLandingAccuratelyEnable = landingAccuratelyEnable;
            return 1;
        }
        return 0;
    }

    //设置开关的值
    public void setSetting(VisualSettingSwitchblade visualSettingSwitchblade, boolean enable) {
        // Each case calls one setter and drops its 1/0 result, so this method cannot report
        // whether anything changed. A null argument makes the enum switch throw
        // NullPointerException.
        switch (visualSettingSwitchblade) {
            case LANDING_PROTECT://落地保护
                setLandingProtectEnable(enable);
                break;
            case RADAR_MAP:
                setRadarMapEnable(enable);
                break;
            case AVOIDANCE_SYSTEM://视觉避障系统
                setAvoidanceSystemEnable(enable);
                break;
            case VISUAL_TRACKING_MODE://视为对象追踪模式
                setAvoidanceSystemEnable(enable);
                break;
            case RETURN_TO_HOME_AVOIDANCE://返航避障
                setDetectObstacleEnableWhenReturn(enable);
                break;
            case LANDING_ACCURATELY://降落精准
                setLandingAccuratelyEnable(enable);
                break;
            case VIEWPOINT_AVOIDANCE://点视图避障设置
                setAvoidInHorizontal(enable);
                break;
            case TRACKING_PULL_BACK://追踪点视图拉动避障开关
                setPullBackEnableWhenTracking(enable);
                break;
            case TRACKING_AVOIDANCE://追踪点视图视觉避障
                setAvoidanceEnableWhenTracking(enable);
                break;
            case VISUAL_LOCATION://视觉定位
                setVisualLocationEnable(enable);
                break;
            // A constant with no case here leaves every field untouched.
            default:
                break;
        }
    }
}
