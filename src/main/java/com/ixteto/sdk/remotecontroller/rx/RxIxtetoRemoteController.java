package com.ixteto.sdk.remotecontroller.rx;

import com.ixteto.common.remotecontroller.CustomInfo;
import com.ixteto.common.remotecontroller.RemoteControllerCommandStickMode;
import com.ixteto.common.remotecontroller.RemoteControllerStickCalibration;
import io.reactivex.Observable;

public interface RxIxtetoRemoteController {

    Observable<RemoteControllerCommandStickMode> getCommandStickMode();

    Observable<Boolean> setCommandStickMode(RemoteControllerCommandStickMode commandStickMode);

    Observable<Boolean> setGimbalDialAdjustSpeed(int gimbalDialAdjustSpeed);

    Observable<Integer> getGimbalDialAdjustSpeed();

    Observable<CustomInfo> getRcCustomKeyInfo();

    void setControlMenuListener(Object controlMenuListener);

    Observable<Boolean> setStickCalibration(RemoteControllerStickCalibration stickCalibration);

    Observable<Boolean> enterBinding();

    Observable<Float> getYawCoefficient();

    Observable<Boolean> setYawCoefficient(float yawCoefficient);
}
