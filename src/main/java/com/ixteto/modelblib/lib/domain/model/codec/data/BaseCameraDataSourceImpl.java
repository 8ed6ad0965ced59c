/*
 * Defines the operations a camera data source must supply, most returning RxJava Observables, and
 * keeps the camera product passed at construction for subclasses to unwrap.
 */
package com.ixteto.modelblib.lib.domain.model.codec.data;

import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.RangePair;
import com.ixteto.common.camera.media.AutoExposureLockState;
import com.ixteto.modelblib.lib.domain.model.camera.IxtetoCameraProduct;

import io.reactivex.Observable;

public abstract class BaseCameraDataSourceImpl {
    final IxtetoCameraProduct ixtetoCameraProduct;

    BaseCameraDataSourceImpl(IxtetoCameraProduct ixtetoCameraProduct) {
        this.ixtetoCameraProduct = ixtetoCameraProduct;
    }

    public abstract void setHistogramListener(CallbackWithOneParam<int[]> objectCallbackWithOneParam);
    public abstract Observable<AutoExposureLockState> getAutoExposureLockState();
    public abstract Observable<Boolean> setAutoExposureLockState( AutoExposureLockState autoExposureLockState);
    public abstract Observable<Boolean> setDigitalZoomScale(int digitalZoomScale);
    public abstract Observable<Boolean> startCenterSpotMetering();
    public abstract Observable<Boolean> setSpotMeteringArea(int x, int y, int v_width, int v_height);
    public abstract int[] getDigitalZoomScaleRange();
    public abstract Observable<Boolean> setPhotoAutoFocusMeter(int x, int y, int v_width, int v_height);
    public abstract Observable<Boolean> setPhotoManualFocusMeter(int x, int y, int v_width, int v_height);
    /**
     * Maps a view coordinate to a device index. The view length is split into one cell per value
     * of the inclusive range, the coordinate is divided by the cell size and truncated, and the
     * range start is added. For example, width 1000 and range 1..17 give cells of about 58.82, so
     * 500 maps to 8 + 1 = 9.
     */
    int value2SpotMeteringAreaValue(int originValue, int width, RangePair<Integer> rangePair) {
        float unitValue = (float) width / (rangePair.getValueTo() - rangePair.getValueFrom() + 1);
        return (int) (originValue / unitValue) + rangePair.getValueFrom();
    }
}
