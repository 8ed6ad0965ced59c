/*
 * Adapts the R12 camera held by a camera product to the shared camera data-source contract by
 * forwarding histogram, exposure-lock, zoom and spot-metering requests to the camera's reactive
 * wrapper. The constructor resolves the camera and its wrapper once. If the product has no camera,
 * both stay null, and every forwarding method returns null or does nothing instead of calling
 * through. Metering coordinates are worked out from the ranges that the camera's parameter range
 * manager reports.
 */
package com.ixteto.modelblib.lib.domain.model.codec.data;

import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.RangePair;
import com.ixteto.common.camera.media.AutoExposureLockState;
import com.ixteto.modelblib.lib.domain.model.camera.IxtetoCameraProduct;
import com.ixteto.sdk.camera.IxtetoR12;
import com.ixteto.sdk.camera.rx.RxIxtetoR12;

import io.reactivex.Observable;

public class IxtetoR12DataSourceImpl extends BaseCameraDataSourceImpl {

    /**
     * The concrete camera is used to read parameter ranges, while calls that return an Observable
     * go through rxIxtetoR12.
     */
    private IxtetoR12 ixtetoR12;
    private RxIxtetoR12 rxIxtetoR12;

    public IxtetoR12DataSourceImpl(IxtetoCameraProduct ixtetoCameraProduct) {
        super(ixtetoCameraProduct);
        if (this.ixtetoCameraProduct.ixtetoBaseCamera != null) {
            // The cast throws ClassCastException if the product holds any other camera type, so
            // this class should only be built for R12 products.
            ixtetoR12 = (IxtetoR12) ixtetoCameraProduct.ixtetoBaseCamera;
            rxIxtetoR12 = ixtetoR12.toRx();
        }
    }

    @Override
    public void setHistogramListener(CallbackWithOneParam<int[]> listener) {
        // With no camera attached the listener is silently dropped and never registered.
        if (this.ixtetoR12 != null && this.rxIxtetoR12 != null) {
            rxIxtetoR12.setHistogramListener(listener);
        }
    }

    @Override
    public Observable<AutoExposureLockState> getAutoExposureLockState() {
        if (this.ixtetoR12 != null && this.rxIxtetoR12 != null) {
            return rxIxtetoR12.getAutoExposureLockState();
        }
        // Callers must null-check the result, because no Observable exists when the camera is
        // absent.
        return null;
    }

    @Override
    public Observable<Boolean> setAutoExposureLockState(AutoExposureLockState state) {
        if (this.ixtetoR12 != null && this.rxIxtetoR12 != null) {
            return rxIxtetoR12.setAutoExposureLockState(state);
        }
        return null;
    }

    @Override
    public Observable<Boolean> setDigitalZoomScale(int scale) {
        if (this.ixtetoR12 != null && this.rxIxtetoR12 != null) {
            return rxIxtetoR12.setDigitalZoomScale(scale);
        }
        return null;
    }

    /**
     * 设置测光区域居中
     */
    @Override
    public Observable<Boolean> startCenterSpotMetering() {
        if (this.ixtetoR12 != null && this.rxIxtetoR12 != null) {

            RangePair<Integer> xRange = ixtetoR12.getParameterRangeManager().getSpotMeteringAreaX();
            RangePair<Integer> yRange = ixtetoR12.getParameterRangeManager().getSpotMeteringAreaY();

            // Only the span of each range is used. For a range 1..17 this gives |17 - 1| / 2 + 1 =
            // 9. Integer division drops any half, and valueFrom is not added back.
            int centerX = Math.abs(xRange.getValueTo() - xRange.getValueFrom()) / 2 + 1;
            int centerY = Math.abs(yRange.getValueTo() - yRange.getValueFrom()) / 2 + 1;

            return rxIxtetoR12.setSpotMeteringArea(centerX, centerY);
        }
        return null;
    }

    /**
     * 设置测光区域
     */
    @Override
    public Observable<Boolean> setSpotMeteringArea(int x, int y,int width, int height) {
        if (this.ixtetoR12 != null && this.rxIxtetoR12 != null) {
            RangePair<Integer> xRange = ixtetoR12.getParameterRangeManager().getSpotMeteringAreaX();
            RangePair<Integer> yRange = ixtetoR12.getParameterRangeManager().getSpotMeteringAreaY();
            // Each axis value is converted together with its size and that axis's range by the
            // inherited value2SpotMeteringAreaValue before the pair is sent.
            return rxIxtetoR12.setSpotMeteringArea(value2SpotMeteringAreaValue(x, width,xRange),
                    value2SpotMeteringAreaValue(y,height,yRange));
        }
        return null;
    }


    @Override
    public int[] getDigitalZoomScaleRange() {
        // Only the concrete camera is needed here, because the zoom range is read from it and not
        // from the wrapper.
        if (this.ixtetoR12 == null) {
            return null;
        }
        RangePair<Integer> scaleRange = ixtetoR12.getParameterRangeManager().getDigitalZoomScale();
        // Index 0 takes the range's from value and index 1 its to value, unchanged.
        int[] array = new int[2];
        array[0] = scaleRange.getValueFrom();
        array[1] = scaleRange.getValueTo();
        return array;
    }

    @Override
    public Observable<Boolean> setPhotoAutoFocusMeter(int x, int y, int width, int height) {
        return null;
    }

    @Override
    public Observable<Boolean> setPhotoManualFocusMeter(int x, int y, int width, int height) {
        return null;
    }
}
