/*
 * Snapshot of the visual flight settings, copied field by field from a VisualSettingInfo. The
 * empty constructor leaves every state UNKNOWN, the flags false and the speed 0, which makes it a
 * starting point to compare against. isDataChanged compares a stored snapshot with a new one to
 * tell whether anything shown has changed.
 */
package com.ixteto.modelblib.lib.domain.model.aircraft.data.bean;

import com.ixteto.common.flycontroller.OrbitModeState;
import com.ixteto.common.flycontroller.TimeLapseOrbitState;
import com.ixteto.common.flycontroller.VisualTrackState;
import com.ixteto.common.flycontroller.visual.DynamicTrackMode;
import com.ixteto.common.flycontroller.visual.VisualMainFlyState;
import com.ixteto.common.flycontroller.visual.VisualSettingInfo;

/**
 * 这个类是视觉飞控信息类型
 */

public class VisualMainFlyMode {
    private VisualMainFlyState flyState = VisualMainFlyState.UNKNOWN;
    private DynamicTrackMode dynamicTrackMode = DynamicTrackMode.UNKNOWN;
    private VisualTrackState visualTrackState = VisualTrackState.UNKNOWN;
    private OrbitModeState orbitModeState = OrbitModeState.UNKNOWN;
    private TimeLapseOrbitState timeLapseOrbitState = TimeLapseOrbitState.UNKNOWN;
    private boolean  isPointFlyMode;
    private boolean  isPointFlyInsideMode;
    private int  speed;
    private boolean  isVisualLimitDark;

    public TimeLapseOrbitState getTimeLapseOrbitState() {
        return timeLapseOrbitState;
    }

    public VisualMainFlyMode(){

    }
    public VisualMainFlyMode(VisualSettingInfo info){
        this.isPointFlyMode =  info.isPointFlyMode();
        this.isPointFlyInsideMode =  info.isPointFlyInsideMode();
        this.flyState = info.getVisualMainFlyState();
        this.dynamicTrackMode = info.getFollowMode();
        this.speed = info.getSpeed();
        this.visualTrackState = info.getVisualTrackState();
        // The dark-limit flag has no getter; only isDataChanged reads it.
        this.isVisualLimitDark = info.isVisualLimitWhenDark();
        this.orbitModeState = info.getOrbitModeState();
        this.timeLapseOrbitState = info.getTimeLapseOrbitState();
    }

    public VisualTrackState getVisualTrackState() {
        return visualTrackState;
    }

    /**
     * True when either point-fly flag is set, so callers cannot tell the inside variant apart
     * through this getter.
     */
    public boolean isPointFlyMode() {
        return isPointFlyMode || isPointFlyInsideMode;
    }

    public DynamicTrackMode getDynamicTrackMode() {
        return dynamicTrackMode;
    }

    public OrbitModeState getOrbitModeState(){return orbitModeState;}

    public VisualMainFlyState getVisualMainFlyState() {
        return flyState;
    }

    public int getSpeed() {
        return speed;
    }

    /**
     * Compares the raw fields, so a switch from point-fly to inside point-fly counts as a change
     * even though isPointFlyMode stays true. Enum fields are compared by identity, which is
     * correct for enums; a null newData throws NullPointerException.
     */
    public boolean isDataChanged(VisualMainFlyMode newData){
        return isPointFlyMode != newData.isPointFlyMode ||
                isPointFlyInsideMode != newData.isPointFlyInsideMode ||
                this.flyState != newData.flyState ||
                this.dynamicTrackMode != newData.dynamicTrackMode ||
                this.speed != newData.speed ||
                this.isVisualLimitDark != newData.isVisualLimitDark ||
                this.orbitModeState != newData.orbitModeState||
                this.timeLapseOrbitState != newData.timeLapseOrbitState ||
                this.visualTrackState != newData.getVisualTrackState();
    }
}
