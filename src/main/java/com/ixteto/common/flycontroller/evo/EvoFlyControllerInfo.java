package com.ixteto.common.flycontroller.evo;

import com.ixteto.common.flycontroller.AttitudeInfo;
import com.ixteto.common.flycontroller.FlyControllerInfo;
import com.ixteto.common.flycontroller.FlyControllerStatus;

public class EvoFlyControllerInfo extends FlyControllerInfo {

    private FlyControllerStatus flyControllerStatus;

    private AttitudeInfo attitudeInfo;

    private LocalCoordinateInfo localCoordinateInfo;

    private EvoGpsInfo gpsInfo;

    private ImuStateInfo imuStateInfo;

    public FlyControllerStatus getFlyControllerStatus() {
        return flyControllerStatus;
    }

    public AttitudeInfo getAttitudeInfo() {
        return attitudeInfo;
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
