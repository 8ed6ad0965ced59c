/*
 * Declares the contract for an Evo aircraft warning state. Setters take the latest
 * flight-controller info, arm and magnetometer warnings, compass calibration status, visual
 * warning and setting info, and battery, remote-controller and gimbal readings. Two getters expose
 * companion SelfCheckingEvoState and AircraftErrorEvoState objects.
 */
package com.ixteto.modelblib.lib.presenter.state;

import com.ixteto.common.battery.BatteryState;
import com.ixteto.common.camera.visual.VisualWarningInfo;
import com.ixteto.common.flycontroller.ARMWarning;
import com.ixteto.common.flycontroller.CalibrateCompassStatus;
import com.ixteto.common.flycontroller.MagnetometerState;
import com.ixteto.common.flycontroller.evo.EvoFlyControllerInfo;
import com.ixteto.common.flycontroller.visual.VisualSettingInfo;
import com.ixteto.common.gimbal.GimbalState;
import com.ixteto.common.remotecontroller.RemoteControllerInfo;

public interface WarnToastEvoState {

    void setFlyControlError(EvoFlyControllerInfo flyControllerInfo);

    /**
     * Arm warning and magnetometer state are delivered together in a single call rather than
     * through separate setters.
     */
    void setFlyControlWarnError(ARMWarning armWarning, MagnetometerState magnetometerState);

    void setCalibrateCompassStatus(CalibrateCompassStatus calibrateCompassStatus);

    void setVisualWarnState(VisualWarningInfo visualWarningInfo);

    void setVisualSettingInfo(VisualSettingInfo visualSettingInfo);

    void setBatteryState(BatteryState batteryState);

    void setRemoteControlError(RemoteControllerInfo remoteControllerInfo);


    SelfCheckingEvoState getSelfCheckingState();


    AircraftErrorEvoState getAircraftErrorState();

    void setGimbalState(GimbalState gimbalState);
}
