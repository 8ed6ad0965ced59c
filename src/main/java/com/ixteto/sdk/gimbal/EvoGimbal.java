package com.ixteto.sdk.gimbal;

import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.camera.XT705.XT705ParameterRangeManager;
import com.ixteto.common.gimbal.evo.EvoAngleInfo;
import com.ixteto.sdk.gimbal.rx.RxEvoGimbal;

public interface EvoGimbal extends IxtetoGimbal {

    void getRollAdjustData(CallbackWithOneParam<Double> arg0);

    XT705ParameterRangeManager getParameterRangeManager();

    void setGimbalAngle(int arg0, float arg1, float arg2);

    void setSaveParams(Object saveParams);

    void setAngleListener(CallbackWithOneParam<EvoAngleInfo> angleListener);

    RxEvoGimbal toRx();
}
