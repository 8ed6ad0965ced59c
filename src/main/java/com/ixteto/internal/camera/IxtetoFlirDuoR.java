/*
 * Extends the FLIR Duo camera contract with a radiometry setting that can be written and read
 * back. Both calls report through callbacks rather than return values, and toRx narrows the
 * reactive view.
 */
package com.ixteto.internal.camera;

import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.internal.camera.rx.RxIxtetoFlirDuoR;
import com.ixteto.internal.sdk.camera.flirInternal.FLIRRadiometrySetting;

public interface IxtetoFlirDuoR extends IxtetoFlirDuo {
    /**
     * Covariant override, so callers get an RxIxtetoFlirDuoR without casting.
     */
    @Override
    RxIxtetoFlirDuoR toRx();

    /**
     * 设置红外属性
     */
    void setRadiometrySetting(FLIRRadiometrySetting setting, CallbackWithNoParam callback);

    /**
     * 获取红外属性
     */
    void getRadiometrySetting(CallbackWithOneParam<FLIRRadiometrySetting> callback);
}
