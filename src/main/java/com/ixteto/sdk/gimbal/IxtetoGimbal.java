/*
 * Base gimbal contract with a callback-style work-mode read and roll adjustment; toRx returns
 * Object so that each subtype can narrow it to its own reactive interface.
 */
package com.ixteto.sdk.gimbal;

import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.gimbal.GimbalRollAngleAdjust;
import com.ixteto.common.gimbal.GimbalWorkMode;

public interface IxtetoGimbal {

    void getGimbalWorkMode(CallbackWithOneParam<GimbalWorkMode> callback);

    void setRollAdjustData(GimbalRollAngleAdjust gimbalRollAngleAdjust, CallbackWithOneParam<Double> callback);

    Object toRx();
}
