/*
 * Reactive gimbal contract for the single-angle family. Unlike RxEvoGimbal, its angle setter takes
 * one float and its speed setter an int. It also reads the yaw coefficient and command-stick mode,
 * and registers a control-menu int-array listener.
 */
package com.ixteto.sdk.gimbal.rx;

import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.gimbal.GimbalWorkMode;
import com.ixteto.common.remotecontroller.RemoteControllerCommandStickMode;
import io.reactivex.Observable;

public interface RxXStarGimbal {

    void setGimbalAngle(float value);

    Observable<GimbalWorkMode> getGimbalWorkMode();

    Observable<Boolean> setGimbalWorkMode(GimbalWorkMode gimbalWorkMode);

    Observable<Float> getYawCoefficient();

    Observable<Boolean> setYawCoefficient(float value);

    void setControlMenuListener(CallbackWithOneParam<int[]> listener);

    Observable<RemoteControllerCommandStickMode> getCommandStickMode();

    void setGimbalAngleWithSpeed(int value);
}
