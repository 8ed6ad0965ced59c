package com.ixteto.common.gimbal;

import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.RangePair;
import com.ixteto.common.gimbal.evo.GimbalAngleRange;

/**
 * The pitch span the gimbal accepts, as the aircraft reports it: X-Star gimbals hand it over at
 * once, EVO gimbals through a callback.
 */
public class GimbalParameterRangeManager {

    private int angleFrom;

    private int angleTo;

    private GimbalAngleRange angleRange;

    public RangePair<Integer> getAngle() {
        return new RangePair<Integer>() {
            @Override
            public Integer getValueFrom() {
                return angleFrom;
            }

            @Override
            public Integer getValueTo() {
                return angleTo;
            }
        };
    }

    public void getAngleRange(CallbackWithOneParam<GimbalAngleRange> callback) {
        if (callback != null) {
            callback.onSuccess(angleRange);
        }
    }
}
