package com.ixteto.sdk.gimbal;

import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.camera.XT705.XT705ParameterRangeManager;
import com.ixteto.common.gimbal.evo.EvoAngleInfo;
import com.ixteto.sdk.gimbal.rx.RxEvoGimbal;

public interface EvoGimbal extends IxtetoGimbal {

    void getRollAdjustData(CallbackWithOneParam<Double> callback);

    XT705ParameterRangeManager getParameterRangeManager();

    void setGimbalAngle(float value0, float value1, float value2);

    void setSaveParams(Object value);

    void setAngleListener(CallbackWithOneParam<EvoAngleInfo> listener);

    RxEvoGimbal toRx();
}
