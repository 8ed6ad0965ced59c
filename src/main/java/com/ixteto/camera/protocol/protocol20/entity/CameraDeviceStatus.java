/*
 * Holds two integer status values with plain getters and setters; both start at 0, and nothing
 * here checks or limits the values that are set.
 */
package com.ixteto.camera.protocol.protocol20.entity;

public class CameraDeviceStatus {
    private int SdcardStatus;
    private int SensorStatus;

    public int getSdcardStatus() {
        return SdcardStatus;
    }

    public void setSdcardStatus(int sdcardStatus) {
        this.SdcardStatus = sdcardStatus;
    }

    public int getSensorStatus() {
        return SensorStatus;
    }

    public void setSensorStatus(int sensorStatus) {
        this.SensorStatus = sensorStatus;
    }
}
