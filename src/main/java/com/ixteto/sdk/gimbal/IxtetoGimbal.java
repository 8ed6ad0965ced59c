package com.ixteto.sdk.gimbal;

import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.gimbal.GimbalRollAngleAdjust;
import com.ixteto.common.gimbal.GimbalWorkMode;

public interface IxtetoGimbal {

    void getGimbalWorkMode(CallbackWithOneParam<GimbalWorkMode> arg0);

    void setRollAdjustData(GimbalRollAngleAdjust arg0, CallbackWithOneParam<Double> arg1);

    Object toRx();
}
