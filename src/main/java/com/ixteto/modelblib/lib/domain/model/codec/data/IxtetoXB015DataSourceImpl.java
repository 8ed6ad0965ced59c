/*
 * Adapts the XB015 camera of a camera product to the shared camera data-source contract by passing
 * histogram, exposure-lock, zoom and spot-metering calls to the camera's reactive wrapper. The
 * camera and wrapper are looked up once at construction and kept for the object's lifetime. When
 * the product carries no camera, each method falls back to null or to doing nothing. Metering
 * points are derived from the spot-metering ranges the camera's parameter range manager reports.
 */
package com.ixteto.modelblib.lib.domain.model.codec.data;

import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.RangePair;
import com.ixteto.common.camera.media.AutoExposureLockState;
import com.ixteto.modelblib.lib.domain.model.camera.IxtetoCameraProduct;
import com.ixteto.sdk.camera.IxtetoXB015;
import com.ixteto.sdk.camera.rx.RxIxtetoXB015;

import io.reactivex.Observable;

public class IxtetoXB015DataSourceImpl extends BaseCameraDataSourceImpl {

    /**
     * This field is the source of parameter ranges, and rxIxtetoXB015 carries the actual commands.
     */
    private IxtetoXB015 ixtetoXB015;
    private RxIxtetoXB015 rxIxtetoXB015;

    public IxtetoXB015DataSourceImpl(IxtetoCameraProduct ixtetoCameraProduct) {
        super(ixtetoCameraProduct);
        if (this.ixtetoCameraProduct.ixtetoBaseCamera != null) {
            // Casting fails with ClassCastException if the product's camera is not an XB015, so
            // construction is tied to that model.
            ixtetoXB015 = (IxtetoXB015) ixtetoCameraProduct.ixtetoBaseCamera;
            rxIxtetoXB015 = ixtetoXB015.toRx();
        }
    }

    @Override
    public void setHistogramListener(CallbackWithOneParam<int[]> listener) {
        // Without a camera the call is a no-op, so no histogram data will reach the listener.
        if (this.ixtetoXB015 != null && this.rxIxtetoXB015 != null) {
            rxIxtetoXB015.setHistogramListener(listener);
        }
    }

    @Override
    public Observable<AutoExposureLockState> getAutoExposureLockState() {
        if (this.ixtetoXB015 != null && this.rxIxtetoXB015 != null) {
            return rxIxtetoXB015.getAutoExposureLockState();
        }
        // A null return, not an empty Observable, signals that no camera is attached, so
        // subscribers must check first.
        return null;
    }

    @Override
    public Observable<Boolean> setAutoExposureLockState(AutoExposureLockState state) {
        if (this.ixtetoXB015 != null && this.rxIxtetoXB015 != null) {
            return rxIxtetoXB015.setAutoExposureLockState(state);
        }
        return null;
    }

    @Override
    public Observable<Boolean> setDigitalZoomScale(int scale) {
        if (this.ixtetoXB015 != null && this.rxIxtetoXB015 != null) {
            return rxIxtetoXB015.setDigitalZoomScale(scale);
        }
        return null;
    }

    /**
     * 设置测光区域居中
     */
    @Override
    public Observable<Boolean> startCenterSpotMetering() {
        if (this.ixtetoXB015 != null && this.rxIxtetoXB015 != null) {

            RangePair<Integer> xRange = ixtetoXB015.getParameterRangeManager().getSpotMeteringAreaX();
            RangePair<Integer> yRange = ixtetoXB015.getParameterRangeManager().getSpotMeteringAreaY();

            // The point comes from each range's width alone. For example, a range of 0..14 gives
            // 14 / 2 + 1 = 8, and an odd span of 15 also gives 8 because the division truncates.
            int centerX = Math.abs(xRange.getValueTo() - xRange.getValueFrom()) / 2 + 1;
            int centerY = Math.abs(yRange.getValueTo() - yRange.getValueFrom()) / 2 + 1;

            return rxIxtetoXB015.setSpotMeteringArea(centerX, centerY);
        }
        return null;
    }

    /**
     * 设置测光区域
     */
    @Override
    public Observable<Boolean> setSpotMeteringArea(int x, int y,int width, int height) {
        if (this.ixtetoXB015 != null && this.rxIxtetoXB015 != null) {
            RangePair<Integer> xRange = ixtetoXB015.getParameterRangeManager().getSpotMeteringAreaX();
            RangePair<Integer> yRange = ixtetoXB015.getParameterRangeManager().getSpotMeteringAreaY();
            // Both axes go through the inherited value2SpotMeteringAreaValue with their own size
            // and range, so x uses the X range and y the Y range.
            return rxIxtetoXB015.setSpotMeteringArea(value2SpotMeteringAreaValue(x, width,xRange),
                                                    value2SpotMeteringAreaValue(y,height,yRange));
        }
        return null;
    }


    @Override
    public int[] getDigitalZoomScaleRange() {
        // A missing camera yields null rather than an empty array, so callers must test for null
        // before indexing.
        if (this.ixtetoXB015 == null) {
            return null;
        }
        RangePair<Integer> scaleRange = ixtetoXB015.getParameterRangeManager().getDigitalZoomScale();
        // The array holds the from value at index 0 and the to value at index 1, exactly as the
        // zoom range reports them.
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
