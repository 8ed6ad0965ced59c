/*
 * Interface fed by separate setters, one per reading source: flight controller, remote, battery,
 * compass calibration, gimbal and SD card. Readings may arrive in any order. The two getters hand
 * back the combined results as state objects, so callers read whole states and not single
 * readings.
 */
package com.ixteto.modelblib.lib.presenter.state;

import com.ixteto.common.battery.BatteryState;
import com.ixteto.common.camera.base.SDCardState;
import com.ixteto.common.flycontroller.ARMWarning;
import com.ixteto.common.flycontroller.CalibrateCompassStatus;
import com.ixteto.common.flycontroller.FlyControllerInfo;
import com.ixteto.common.flycontroller.MagnetometerState;
import com.ixteto.common.gimbal.GimbalState;
import com.ixteto.common.remotecontroller.RemoteControllerInfo;

/**
 * The warning state of the flight screen: readings are pushed in, the self-check and aircraft-error states read back.
 */
public interface WarnToastState {

    void setFlyControlError(FlyControllerInfo flyControllerInfo);

    void setRemoteControlError(RemoteControllerInfo remoteControllerInfo);

    void setBatteryState(BatteryState batteryState);

    AircraftErrorState getAircraftErrorState();

    SelfCheckingState getSelfCheckingState();

    /**
     * The arming warning and the magnetometer state arrive together in a single call.
     */
    void setFlyControlWarnError(ARMWarning armWarning, MagnetometerState magnetometerState);

    void setCalibrateCompassStatus(CalibrateCompassStatus calibrateCompassStatus);

    void setGimbalState(GimbalState state);

    void setSDCardState(SDCardState state);
}
