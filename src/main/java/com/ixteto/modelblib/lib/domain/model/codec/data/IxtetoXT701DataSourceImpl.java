/*
 * Adapts the XT701 camera of a camera product to the shared camera data-source contract, and also
 * adds focus-point control and a way to read the spot-metering grid size. All commands go to the
 * camera's reactive wrapper. Parameter ranges come from the concrete camera's range manager: the
 * spot-metering ranges for exposure points and the auto-focus meter ranges for focus points. Both
 * references are set once in the constructor. If the product has no camera they stay null, and
 * each method returns null, does nothing, or in getSpotMeteringArea returns a fixed pair.
 */
package com.ixteto.modelblib.lib.domain.model.codec.data;

import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.RangePair;
import com.ixteto.common.camera.media.AutoExposureLockState;
import com.ixteto.modelblib.lib.domain.model.camera.IxtetoCameraProduct;
import com.ixteto.sdk.camera.IxtetoXT701;
import com.ixteto.sdk.camera.rx.RxIxtetoXT701;

import io.reactivex.Observable;

public class IxtetoXT701DataSourceImpl extends BaseCameraDataSourceImpl {

    /**
     * Parameter ranges are read here, and commands are sent through rxIxtetoXT701.
     */
    private IxtetoXT701 ixtetoXT701;
    private RxIxtetoXT701 rxIxtetoXT701;

    public IxtetoXT701DataSourceImpl(IxtetoCameraProduct ixtetoCameraProduct) {
        super(ixtetoCameraProduct);
        if (this.ixtetoCameraProduct.ixtetoBaseCamera != null) {
            // The cast throws ClassCastException when the product's camera is of another type, so
            // this source must only wrap XT701 products.
            ixtetoXT701 = (IxtetoXT701) ixtetoCameraProduct.ixtetoBaseCamera;
            rxIxtetoXT701 = ixtetoXT701.toRx();
        }
    }

    @Override
    public void setHistogramListener(CallbackWithOneParam<int[]> listener) {
        // The listener is dropped when no camera is present.
        if (this.ixtetoXT701 != null && this.rxIxtetoXT701 != null) {
            rxIxtetoXT701.setHistogramListener(listener);
        }
    }

    @Override
    public Observable<AutoExposureLockState> getAutoExposureLockState() {
        if (this.ixtetoXT701 != null && this.rxIxtetoXT701 != null) {
            return rxIxtetoXT701.getAutoExposureLockState();
        }
        // Returning null instead of an Observable means callers must check before subscribing.
        return null;
    }

    @Override
    public Observable<Boolean> setAutoExposureLockState(AutoExposureLockState state) {
        if (this.ixtetoXT701 != null && this.rxIxtetoXT701 != null) {
            return rxIxtetoXT701.setAutoExposureLockState(state);
        }
        return null;
    }

    @Override
    public Observable<Boolean> setDigitalZoomScale(int scale) {
        if (this.ixtetoXT701 != null && this.rxIxtetoXT701 != null) {
            return rxIxtetoXT701.setDigitalZoomScale(scale);
        }
        return null;
    }

    /**
     * 设置测光区域居中
     */
    @Override
    public Observable<Boolean> startCenterSpotMetering() {
        if (this.ixtetoXT701 != null && this.rxIxtetoXT701 != null) {
            // This model's spot-metering ranges come from the NoX and NoY accessors of the range
            // manager.
            RangePair<Integer> xRange = ixtetoXT701.getParameterRangeManager().getSpotMeteringAreaNoX();
            RangePair<Integer> yRange = ixtetoXT701.getParameterRangeManager().getSpotMeteringAreaNoY();

            // Only the span is used: a range 1..17 gives |16| / 2 + 1 = 9, with integer division
            // truncating odd spans and valueFrom not added back.
            int centerX = Math.abs(xRange.getValueTo() - xRange.getValueFrom()) / 2 + 1;
            int centerY = Math.abs(yRange.getValueTo() - yRange.getValueFrom()) / 2 + 1;

            return rxIxtetoXT701.setSpotMeteringArea(centerX, centerY);
        }
        return null;
    }

    /**
     * 设置测光区域
     */
    @Override
    public Observable<Boolean> setSpotMeteringArea(int x, int y,int width, int height) {
        if (this.ixtetoXT701 != null && this.rxIxtetoXT701 != null) {
            RangePair<Integer> xRange = ixtetoXT701.getParameterRangeManager().getSpotMeteringAreaNoX();
            RangePair<Integer> yRange = ixtetoXT701.getParameterRangeManager().getSpotMeteringAreaNoY();

            // Each axis is converted with its own size and range by the inherited
            // value2SpotMeteringAreaValue before both values are sent together.
            return rxIxtetoXT701.setSpotMeteringArea(    value2SpotMeteringAreaValue(x, width,xRange),
                                                        value2SpotMeteringAreaValue(y,height,yRange));
        }
        return null;
    }

    @Override
    public int[] getDigitalZoomScaleRange() {
        // The wrapper is checked as well as the camera, although only the camera's range manager
        // is read here.
        if (this.ixtetoXT701 == null || this.rxIxtetoXT701 == null) {
            return null;
        }
        RangePair<Integer> scaleRange = ixtetoXT701.getParameterRangeManager().getDigitalZoomScale();
        int[] array = new int[2];
        array[0] = scaleRange.getValueFrom();
        array[1] = scaleRange.getValueTo();
        return array;
    }

    @Override
    public Observable<Boolean> setPhotoAutoFocusMeter(int x, int y, int width, int height) {
        if (this.ixtetoXT701 != null && this.rxIxtetoXT701 != null) {
            // Focus points use the auto-focus meter ranges rather than the spot-metering ranges,
            // even though the same conversion helper is applied.
            RangePair<Integer> xRange = ixtetoXT701.getParameterRangeManager().getAutoFocusMeterNoX();
            RangePair<Integer> yRange = ixtetoXT701.getParameterRangeManager().getAutoFocusMeterNoY();
                return rxIxtetoXT701.setPhotoAutoFocusMeter( value2SpotMeteringAreaValue(x, width,xRange),
                                                            value2SpotMeteringAreaValue(y,height,yRange));
        }
        return null;
    }

    @Override
    public Observable<Boolean> setPhotoManualFocusMeter(int x, int y, int width, int height) {
        if (this.ixtetoXT701 != null && this.rxIxtetoXT701 != null) {
            // Manual focus reuses the auto-focus meter ranges, so both focus modes share one
            // coordinate grid.
            RangePair<Integer> xRange = ixtetoXT701.getParameterRangeManager().getAutoFocusMeterNoX();
            RangePair<Integer> yRange = ixtetoXT701.getParameterRangeManager().getAutoFocusMeterNoY();
            return rxIxtetoXT701.setManualFocusMeter(    value2SpotMeteringAreaValue(x, width,xRange),
                                                        value2SpotMeteringAreaValue(y,height,yRange));
        }
        return null;
    }

    /**
     * This method is not part of the overridden contract and is reachable only through this
     * concrete type. It centres the auto-focus point using the same span-based arithmetic as
     * startCenterSpotMetering, applied to the focus ranges.
     */
    public Observable<Boolean> startCenterPhotoAutoFocusMeter() {
        if (this.ixtetoXT701 != null && this.rxIxtetoXT701 != null) {
            RangePair<Integer> xRange = ixtetoXT701.getParameterRangeManager().getAutoFocusMeterNoX();
            RangePair<Integer> yRange = ixtetoXT701.getParameterRangeManager().getAutoFocusMeterNoY();
            // With a focus range of 1..17 the point sent is 9, computed as |17 - 1| / 2 + 1.
            int centerX = Math.abs(xRange.getValueTo() - xRange.getValueFrom()) / 2 + 1;
            int centerY = Math.abs(yRange.getValueTo() - yRange.getValueFrom()) / 2 + 1;
            return rxIxtetoXT701.setPhotoAutoFocusMeter(centerX,centerY);
        }
        return null;
    }

    /**
     * Returns the upper bound of the X and Y spot-metering ranges as a two-element array, with X
     * at index 0 and Y at index 1, rather than the currently selected area.
     */
    public int[] getSpotMeteringArea() {
        if (this.ixtetoXT701 != null && this.rxIxtetoXT701 != null) {
            RangePair<Integer> xRange = ixtetoXT701.getParameterRangeManager().getSpotMeteringAreaNoX();
            RangePair<Integer> yRange = ixtetoXT701.getParameterRangeManager().getSpotMeteringAreaNoY();
            int[] array = new int[2];
            array[0] = xRange.getValueTo();
            array[1] = yRange.getValueTo();
            return array;
        }

        // When no camera is attached, the fixed pair 17 and 15 is returned instead of null, so
        // callers always receive an array of length two.
        int[] array = new int[2];
        array[0] = 17;
        array[1] = 15;
        return array;
    }
}
