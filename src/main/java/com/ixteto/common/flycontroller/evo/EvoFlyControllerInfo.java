/*
 * EVO flight-controller snapshot that groups local coordinates, GPS, IMU state and attitude.
 * getAttitudeInfo overrides the parent and returns this class's own EvoAttitudeInfo field, and
 * getGpsInfo exposes the stored implementation only through the EvoGpsInfo interface.
 */
package com.ixteto.common.flycontroller.evo;

import com.ixteto.common.flycontroller.FlyControllerInfo;

public class EvoFlyControllerInfo extends FlyControllerInfo {

    private LocalCoordinateInfo localCoordinateInfo;

    private EvoGpsInfoImpl gpsInfo;

    private ImuStateInfo imuStateInfo;

    private EvoAttitudeInfo evoAttitudeInfo;

    @Override
    public EvoAttitudeInfo getAttitudeInfo() {
        return evoAttitudeInfo;
    }

    public LocalCoordinateInfo getLocalCoordinateInfo() {
        return localCoordinateInfo;
    }

    public EvoGpsInfo getGpsInfo() {
        return gpsInfo;
    }

    public ImuStateInfo getImuStateInfo() {
        return imuStateInfo;
    }
}
