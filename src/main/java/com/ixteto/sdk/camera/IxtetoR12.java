/*
 * Camera type with an R12CameraInfo listener, an XT705ParameterRangeManager for ranges, and toRx
 * narrowed to RxIxtetoR12.
 */
package com.ixteto.sdk.camera;

import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.camera.XT705.XT705ParameterRangeManager;
import com.ixteto.common.camera.r12.R12CameraInfo;
import com.ixteto.sdk.camera.rx.RxIxtetoR12;

public interface IxtetoR12 extends IxtetoBaseCamera {

    void setInfoListener(CallbackWithOneParam<R12CameraInfo> listener);

    RxIxtetoR12 toRx();

    XT705ParameterRangeManager getParameterRangeManager();
}
