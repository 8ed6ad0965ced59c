/*
 * Declares the home-screen state: whether video has started, drone and remote controller battery
 * percentages, the fly controller status and the GPS satellite count, each as a getter/setter
 * pair.
 */
package com.ixteto.modelblib.lib.presenter.state;

import com.ixteto.common.flycontroller.FlyControllerStatus;

/**
 * @desc HomeState
 */
public interface HomeState {

    boolean isVideoStarted();

    void setVideoStarted(boolean videoStarted);

    int getDroneBatteryPercent();

    void setDroneBatteryPercent(int droneBatteryPercent);

    void setRemoteControllerBatteryPercent(int remoteControllerBatteryPercent);

    int getRemoteControllerBatteryPercent();

    /**
     * The fly controller status object comes from the common flight-controller package.
     */
    FlyControllerStatus getFlyControllerStatus();

    void setFlyControllerStatus(FlyControllerStatus flyControllerStatus);

    int getGpsCount();

    void setGpsCount(int gpsCount);

}
