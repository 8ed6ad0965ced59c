/*
 * Reactive gimbal contract for the three-angle family. Work mode, calibration, the upward limit,
 * adjustment angles and version info go through Observables. The angle setters and the per-axis
 * adjust setters return void and give no completion signal.
 */
package com.ixteto.sdk.gimbal.rx;

import com.ixteto.common.gimbal.GimbalAdjustmentAngle;
import com.ixteto.common.gimbal.GimbalVersionInfo;
import com.ixteto.common.gimbal.GimbalWorkMode;
import io.reactivex.Observable;

public interface RxEvoGimbal {

    void setGimbalAngle(float value0, float value1, float value2);

    Observable<GimbalWorkMode> getGimbalWorkMode();

    Observable<Boolean> setGimbalWorkMode(GimbalWorkMode gimbalWorkMode);

    Observable<Boolean> setGimbalCalibration();

    Observable<Boolean> getGimbalLimitUpward();

    Observable<Boolean> setGimbalLimitUpward(boolean value);

    Observable<GimbalAdjustmentAngle> getAdjustGimbalAngelData();

    void setRollAdjustData(float value);

    void setGimbalAngleWithSpeed(float value);

    Observable<GimbalVersionInfo> getVersionInfo();

    void setYawAdjustData(float value);

    void setPitchAdjustData(float value);
}
