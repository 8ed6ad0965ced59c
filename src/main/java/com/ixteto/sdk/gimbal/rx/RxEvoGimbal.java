package com.ixteto.sdk.gimbal.rx;

import com.ixteto.common.gimbal.GimbalAdjustmentAngle;
import com.ixteto.common.gimbal.GimbalVersionInfo;
import com.ixteto.common.gimbal.GimbalWorkMode;
import io.reactivex.Observable;

public interface RxEvoGimbal {

    void setGimbalAngle(int arg0, float arg1, float arg2);

    Observable<GimbalWorkMode> getGimbalWorkMode();

    Observable<Boolean> setGimbalWorkMode(GimbalWorkMode gimbalWorkMode);

    Observable<Boolean> setGimbalCalibration();

    Observable<Boolean> getGimbalLimitUpward();

    Observable<Boolean> setGimbalLimitUpward(boolean gimbalLimitUpward);

    Observable<GimbalAdjustmentAngle> getAdjustGimbalAngelData();

    void setRollAdjustData(float rollAdjustData);

    void setGimbalAngleWithSpeed(float gimbalAngleWithSpeed);

    Observable<GimbalVersionInfo> getVersionInfo();

    void setYawAdjustData(float yawAdjustData);

    void setPitchAdjustData(float pitchAdjustData);
}
