package com.ixteto.sdk.gimbal;

import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.RangePair;
import com.ixteto.common.gimbal.evo.GimbalAngleRange;

/**
 * The gimbal's pitch range: the last one the aircraft reported, or asked for.
 */
public interface GimbalParameterRangeManager {

    RangePair<Integer> getAngle();

    void getAngleRange(CallbackWithOneParam<GimbalAngleRange> callback);
}
