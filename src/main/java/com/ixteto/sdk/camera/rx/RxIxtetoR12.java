/*
 * Rx camera commands for the R12 adding a histogram listener, auto exposure lock read and write,
 * and spot metering by x and y.
 */
package com.ixteto.sdk.camera.rx;

import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.camera.media.AutoExposureLockState;
import io.reactivex.Observable;

public interface RxIxtetoR12 extends RxIxtetoBaseCamera {

    /**
     * A plain callback, not an Observable: each update arrives as an int array.
     */
    void setHistogramListener(CallbackWithOneParam<int[]> listener);

    Observable<AutoExposureLockState> getAutoExposureLockState();

    Observable<Boolean> setAutoExposureLockState(AutoExposureLockState autoExposureLockState);

    Observable<Boolean> setSpotMeteringArea(int x, int y);
}
