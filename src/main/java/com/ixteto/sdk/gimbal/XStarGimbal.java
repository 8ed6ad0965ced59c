package com.ixteto.sdk.gimbal;

import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.camera.XT705.XT705ParameterRangeManager;
import com.ixteto.common.gimbal.GimbalRollAngleAdjust;
import com.ixteto.common.gimbal.GimbalWorkMode;
import com.ixteto.sdk.gimbal.rx.RxXStarGimbal;

public interface XStarGimbal extends IxtetoGimbal {

    void getGimbalWorkMode(CallbackWithOneParam<GimbalWorkMode> arg0);

    void setRollAdjustData(GimbalRollAngleAdjust arg0, CallbackWithOneParam<Double> arg1);

    XT705ParameterRangeManager getParameterRangeManager();

    RxXStarGimbal toRx();
}
