package com.ixteto.common.remotecontroller;

/**
 * Exposes battery, DSP and signal percentages and the stick calibration of a remote controller
 * through getters only. The class has no constructor arguments or setters, so its fields stay at 0
 * and null unless filled from outside these methods.
 */
public class RemoteControllerInfo {

    private int batteryCapacityPercentage;

    private int dSPPercentage;

    private int controllerSignalPercentage;

    private RemoteControllerStickCalibration stickCalibration;

    public int getBatteryCapacityPercentage() {
        return batteryCapacityPercentage;
    }

    public int getDSPPercentage() {
        return dSPPercentage;
    }

    public int getControllerSignalPercentage() {
        return controllerSignalPercentage;
    }

    public RemoteControllerStickCalibration getStickCalibration() {
        return stickCalibration;
    }
}
