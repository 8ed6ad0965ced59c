/*
 * Reads the gimbal's pitch limits from the GimbalAngleRange parameter, either synchronously
 * through last or asynchronously through get with a callback.
 */
package com.ixteto.internal.gimbal;

import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.RangePair;
import com.ixteto.common.gimbal.evo.GimbalAngleRange;
import com.ixteto.internal.sdk.product.BaseComponent;
import com.ixteto.sdk.gimbal.GimbalParameterRangeManager;

/**
 * Reads the gimbal's pitch range (parameter GimbalAngleRange) over the parameter link.
 */
public class GimbalParameterRangeManagerImpl extends BaseComponent implements GimbalParameterRangeManager {

    @Override
    public RangePair<Integer> getAngle() {
        // A fresh GimbalAngleRange is passed as the default to last. The local is final so that
        // the anonymous RangePair below can capture it.
        final GimbalAngleRange range = last("GimbalAngleRange", GimbalAngleRange.class, new GimbalAngleRange());
        // The returned pair reads from the object captured when getAngle was called, so a newer
        // range needs another call to getAngle.
        return new RangePair<Integer>() {
            @Override
            public Integer getValueFrom() {
                return range.getPitchMinimum();
            }

            @Override
            public Integer getValueTo() {
                return range.getPitchMax();
            }
        };
    }

    /**
     * This is the asynchronous form: it reads the same GimbalAngleRange key, but the result
     * arrives in the callback instead of being returned.
     */
    @Override
    public void getAngleRange(CallbackWithOneParam<GimbalAngleRange> callback) {
        get("GimbalAngleRange", GimbalAngleRange.class, callback);
    }
}
