package com.ixteto.sdk.gimbal;

import com.ixteto.common.camera.XT705.XT705ParameterRangeManager;
import com.ixteto.sdk.gimbal.rx.RxXStarGimbal;

public interface XStarGimbal extends IxtetoGimbal {

    XT705ParameterRangeManager getParameterRangeManager();

    RxXStarGimbal toRx();
}
