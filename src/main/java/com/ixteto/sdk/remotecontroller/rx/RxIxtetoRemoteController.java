/*
 * Reactive remote-controller contract. Stick mode, gimbal dial speed and yaw coefficient have
 * get/set pairs, and there are also custom-key info, stick calibration and binding entry, each
 * emitting through an Observable.
 */
package com.ixteto.sdk.remotecontroller.rx;

import com.ixteto.common.remotecontroller.CustomInfo;
import com.ixteto.common.remotecontroller.RemoteControllerCommandStickMode;
import com.ixteto.common.remotecontroller.RemoteControllerStickCalibration;
import io.reactivex.Observable;

public interface RxIxtetoRemoteController {

    Observable<RemoteControllerCommandStickMode> getCommandStickMode();

    Observable<Boolean> setCommandStickMode(RemoteControllerCommandStickMode remoteControllerCommandStickMode);

    Observable<Boolean> setGimbalDialAdjustSpeed(int value);

    Observable<Integer> getGimbalDialAdjustSpeed();

    Observable<CustomInfo> getRcCustomKeyInfo();

    /**
     * The only void member, and it takes a plain Object, so the compiler does not check the
     * listener's type here.
     */
    void setControlMenuListener(Object value);

    Observable<Boolean> setStickCalibration(RemoteControllerStickCalibration remoteControllerStickCalibration);

    Observable<Boolean> enterBinding();

    Observable<Float> getYawCoefficient();

    Observable<Boolean> setYawCoefficient(float value);
}
