package com.ixteto.common.remotecontroller;

public class RemoteControllerInfo {

    private int batteryCapacityPercentage;

    private int dSPPercentage;

    private int controllerSignalPercentage;

    public int getBatteryCapacityPercentage() {
        return batteryCapacityPercentage;
    }

    public int getDSPPercentage() {
        return dSPPercentage;
    }

    public int getControllerSignalPercentage() {
        return controllerSignalPercentage;
    }

    public void getStickCalibration() {
    }
}
