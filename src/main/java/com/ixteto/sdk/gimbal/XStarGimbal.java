/*
 * Gimbal subtype that exposes a range manager and narrows toRx to RxXStarGimbal.
 */
package com.ixteto.sdk.gimbal;

import com.ixteto.sdk.gimbal.rx.RxXStarGimbal;

public interface XStarGimbal extends IxtetoGimbal {

    GimbalParameterRangeManager getParameterRangeManager();

    RxXStarGimbal toRx();
}
