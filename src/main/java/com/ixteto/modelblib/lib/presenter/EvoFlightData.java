/*
 * Holds the latest aircraft data for the whole process: battery, flight controller, camera, remote
 * controller, gimbal angle, rockData, radar and visual state. Each setter replaces its value
 * outright, and each getter returns the last value stored, which is null or 0 until first set.
 * Only gimbal angle changes are pushed to listeners.
 */
package com.ixteto.modelblib.lib.presenter;

import com.ixteto.IxtetoNet2.aircraft.visual.obstacleAvoidance.entity.VisualHeartInfo;
import com.ixteto.common.battery.evo.EvoBatteryInfo;
import com.ixteto.common.camera.visual.VisualWarningInfo;
import com.ixteto.common.camera.xb015.XB015CameraInfo;
import com.ixteto.common.flycontroller.FlyControllerInfo;
import com.ixteto.common.flycontroller.evo.EvoFlyControllerInfo;
import com.ixteto.common.flycontroller.visual.AvoidanceRadarInfo;
import com.ixteto.common.gimbal.evo.EvoAngleInfo;
import com.ixteto.common.remotecontroller.RemoteControllerInfo;
import com.ixteto.modelblib.lib.presenter.state.AngleInfoListener;

import java.util.concurrent.CopyOnWriteArrayList;

public class EvoFlightData {
    /**
     * Created on the first getInstance call and kept for the life of the process; nothing here
     * resets it.
     */
    private static EvoFlightData instance;
    private EvoBatteryInfo evoBatteryInfo;
    private EvoFlyControllerInfo evoFlyControllerInfo;
    /**
     * A plain int that stays 0 until setWarningState is called; nothing here limits its range.
     */
    private int warningState;
    private XB015CameraInfo xb015CameraInfo;
    private RemoteControllerInfo remoteControllerInfo;

    private EvoAngleInfo evoAngleInfo;
    /**
     * A copy-on-write list, so setEvoAngleInfo iterates over a snapshot. A listener that adds or
     * removes listeners inside onChange does not disturb the loop in progress.
     */
    private final CopyOnWriteArrayList<AngleInfoListener> angleInfoListeners = new CopyOnWriteArrayList<>();
    private int[] rockData;

    /**
     * Kept apart from evoFlyControllerInfo; setting one does not update the other.
     */
    private FlyControllerInfo flyControllerInfo;
    private AvoidanceRadarInfo avoidanceRadarInfo;
    private VisualHeartInfo visualHeartInfo;

    public static EvoFlightData getInstance() {
        if (instance == null) {
            instance = new EvoFlightData();
        }
        return instance;
    }

    public EvoBatteryInfo getEvoBatteryInfo() {
        return evoBatteryInfo;
    }

    public void setEvoBatteryInfo(EvoBatteryInfo evoBatteryInfo) {
        this.evoBatteryInfo = evoBatteryInfo;
    }

    public EvoFlyControllerInfo getEvoFlyControllerInfo() {
        return evoFlyControllerInfo;
    }

    public void setEvoFlyControllerInfo(EvoFlyControllerInfo evoFlyControllerInfo) {
        this.evoFlyControllerInfo = evoFlyControllerInfo;
    }


    public int getWarningState() {
        return warningState;
    }

    public void setWarningState(int warningState) {
        this.warningState = warningState;
    }

    public XB015CameraInfo getXb015CameraInfo() {
        return xb015CameraInfo;
    }

    public void setXb015CameraInfo(XB015CameraInfo xb015CameraInfo) {
        this.xb015CameraInfo = xb015CameraInfo;
    }

    public RemoteControllerInfo getRemoteControllerInfo() {
        return remoteControllerInfo;
    }

    public void setRemoteControllerInfo(RemoteControllerInfo remoteControllerInfo) {
        this.remoteControllerInfo = remoteControllerInfo;
    }

    public EvoAngleInfo getEvoAngleInfo() {
        return evoAngleInfo;
    }

    public void setEvoAngleInfo(EvoAngleInfo evoAngleInfo) {
        this.evoAngleInfo = evoAngleInfo;
        // The field is written before the loop, so a listener that calls getEvoAngleInfo sees the
        // new value. Listeners are called on every set, even with null or an unchanged value.
        for (AngleInfoListener angleInfoListener : angleInfoListeners) {
            angleInfoListener.onChange(evoAngleInfo);
        }
    }

    public void addAngleInfoListener(AngleInfoListener angleInfoListener) {
        // Null listeners and ones already registered (compared with equals) are ignored, so a
        // repeated add causes no second callback.
        if (angleInfoListener != null && !angleInfoListeners.contains(angleInfoListener)) {
            angleInfoListeners.add(angleInfoListener);
            // Pushes the current angle at once, which is null if no angle has been set yet, so
            // onChange has to accept null.
            angleInfoListener.onChange(evoAngleInfo);
        }
    }

    public void removeAngleInfoListener(AngleInfoListener angleInfoListener) {
        angleInfoListeners.remove(angleInfoListener);
    }

    public int[] getRockData() {
        return rockData;
    }

    public void setRockData(int[] rockData) {
        // Stores the caller's array itself, not a copy, so later writes to it show through
        // getRockData.
        this.rockData = rockData;
    }

    public FlyControllerInfo getFlyControllerInfo() {
        return flyControllerInfo;
    }

    public void setFlyControllerInfo(FlyControllerInfo flyControllerInfo) {
        this.flyControllerInfo = flyControllerInfo;
    }

    public AvoidanceRadarInfo getAvoidanceRadarInfo() {
        return avoidanceRadarInfo;
    }

    public void setAvoidanceRadarInfo(AvoidanceRadarInfo avoidanceRadarInfo) {
        this.avoidanceRadarInfo = avoidanceRadarInfo;
    }

    public void setVisualHeartInfo(VisualHeartInfo visualHeartInfo){
        this.visualHeartInfo = visualHeartInfo;
    }

    public VisualHeartInfo getVisualHeartInfo(){
        return visualHeartInfo;
    }

    /**
     * Declared beside its accessors; the getter is getVisualWarning, not getVisualWarningInfo.
     */
    private VisualWarningInfo visualWarning;
    public void setVisualWarningInfo(VisualWarningInfo warning){
        visualWarning = warning;
    }

    public VisualWarningInfo getVisualWarning(){
        return visualWarning;
    }
}
