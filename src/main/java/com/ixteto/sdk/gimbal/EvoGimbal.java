/*
 * Gimbal contract for one aircraft family. It adds a roll-adjust read, a three-value angle setter,
 * an angle listener and a range manager to IxtetoGimbal, and narrows toRx from Object to
 * RxEvoGimbal.
 */
package com.ixteto.sdk.gimbal;

import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.gimbal.evo.EvoAngleInfo;
import com.ixteto.sdk.gimbal.rx.RxEvoGimbal;

public interface EvoGimbal extends IxtetoGimbal {

    void getRollAdjustData(CallbackWithOneParam<Double> callback);

    GimbalParameterRangeManager getParameterRangeManager();

    void setGimbalAngle(float value0, float value1, float value2);

    void setSaveParams(Object value);

    void setAngleListener(CallbackWithOneParam<EvoAngleInfo> listener);

    RxEvoGimbal toRx();
}
