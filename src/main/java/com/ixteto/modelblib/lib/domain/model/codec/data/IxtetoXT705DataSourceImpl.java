/*
 * Adapts the XT705 camera of a camera product to the shared camera data-source contract, and adds
 * focus-point control and a way to read the spot-metering grid size. Every command goes through
 * the camera's reactive wrapper, while ranges are read from the concrete camera's parameter range
 * manager. Exposure metering uses the spot-metering NoX/NoY ranges, and both focus modes use the
 * auto-focus meter ranges. The camera and wrapper are resolved once at construction. A product
 * without a camera leaves them null, so methods return null, do nothing, or fall back to a fixed
 * pair.
 */
package com.ixteto.modelblib.lib.domain.model.codec.data;

import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.RangePair;
import com.ixteto.common.camera.media.AutoExposureLockState;
import com.ixteto.modelblib.lib.domain.model.camera.IxtetoCameraProduct;
import com.ixteto.sdk.camera.IxtetoXT705;
import com.ixteto.sdk.camera.rx.RxIxtetoXT705;

import io.reactivex.Observable;

public class IxtetoXT705DataSourceImpl extends BaseCameraDataSourceImpl {

    /**
     * Range lookups go through this camera, and commands through rxIxtetoXT705.
     */
    private IxtetoXT705 ixtetoXT705;
    private RxIxtetoXT705 rxIxtetoXT705;

    public IxtetoXT705DataSourceImpl(IxtetoCameraProduct ixtetoCameraProduct) {
        super(ixtetoCameraProduct);
        if (this.ixtetoCameraProduct.ixtetoBaseCamera != null) {
            // A product holding any other camera type makes this cast throw ClassCastException, so
            // the class should only be built for XT705 products.
            ixtetoXT705 = (IxtetoXT705) ixtetoCameraProduct.ixtetoBaseCamera;
            rxIxtetoXT705 = ixtetoXT705.toRx();
        }
    }

    @Override
    public void setHistogramListener(CallbackWithOneParam<int[]> listener) {
        if (this.ixtetoXT705 != null && this.rxIxtetoXT705 != null) {
            // Nothing is registered when no camera is present, so the listener never fires.
            rxIxtetoXT705.setHistogramListener(listener);
        }
    }

    @Override
    public Observable<AutoExposureLockState> getAutoExposureLockState() {
        if (this.ixtetoXT705 != null && this.rxIxtetoXT705 != null) {
            return rxIxtetoXT705.getAutoExposureLockState();
        }
        // A null result means no camera is attached, so subscribers have to test for it first.
        return null;
    }

    @Override
    public Observable<Boolean> setAutoExposureLockState(AutoExposureLockState state) {
        if (this.ixtetoXT705 != null && this.rxIxtetoXT705 != null) {
            return rxIxtetoXT705.setAutoExposureLockState(state);
        }
        return null;
    }

    @Override
    public Observable<Boolean> setDigitalZoomScale(int scale) {
        if (this.ixtetoXT705 != null && this.rxIxtetoXT705 != null) {
            return rxIxtetoXT705.setDigitalZoomScale(scale);
        }
        return null;
    }

    /**
     * 设置测光区域居中
     */
    @Override
    public Observable<Boolean> startCenterSpotMetering() {
        if (this.ixtetoXT705 != null && this.rxIxtetoXT705 != null) {
            RangePair<Integer> xRange = ixtetoXT705.getParameterRangeManager().getSpotMeteringAreaNoX();
            RangePair<Integer> yRange = ixtetoXT705.getParameterRangeManager().getSpotMeteringAreaNoY();

            // The point is derived from each range's span only. For example, 0..16 yields 16 / 2 +
            // 1 = 9, and odd spans are truncated by integer division.
            int centerX = Math.abs(xRange.getValueTo() - xRange.getValueFrom()) / 2 + 1;
            int centerY = Math.abs(yRange.getValueTo() - yRange.getValueFrom()) / 2 + 1;

            return rxIxtetoXT705.setSpotMeteringArea(centerX, centerY);
        }
        return null;
    }

    /**
     * 设置测光区域
     */
    @Override
    public Observable<Boolean> setSpotMeteringArea(int x, int y,int width, int height) {
        if (this.ixtetoXT705 != null && this.rxIxtetoXT705 != null) {
            RangePair<Integer> xRange = ixtetoXT705.getParameterRangeManager().getSpotMeteringAreaNoX();
            RangePair<Integer> yRange = ixtetoXT705.getParameterRangeManager().getSpotMeteringAreaNoY();

            // The inherited value2SpotMeteringAreaValue converts each axis value with its own size
            // and range before the pair is sent.
            return rxIxtetoXT705.setSpotMeteringArea(    value2SpotMeteringAreaValue(x, width,xRange),
                                                        value2SpotMeteringAreaValue(y,height,yRange));
        }
        return null;
    }

    @Override
    public int[] getDigitalZoomScaleRange() {
        // Only the camera is tested, since the zoom range is read from it and the wrapper plays no
        // part.
        if (this.ixtetoXT705 == null) {
            return null;
        }
        RangePair<Integer> scaleRange = ixtetoXT705.getParameterRangeManager().getDigitalZoomScale();
        // Index 0 receives the range's from value and index 1 its to value.
        int[] array = new int[2];
        array[0] = scaleRange.getValueFrom();
        array[1] = scaleRange.getValueTo();
        return array;
    }

    @Override
    public Observable<Boolean> setPhotoAutoFocusMeter(int x, int y, int width, int height) {
        if (this.ixtetoXT705 != null && this.rxIxtetoXT705 != null) {
            // Auto focus converts its coordinates against the auto-focus meter ranges, not the
            // spot-metering ranges used for exposure.
            RangePair<Integer> xRange = ixtetoXT705.getParameterRangeManager().getAutoFocusMeterNoX();
            RangePair<Integer> yRange = ixtetoXT705.getParameterRangeManager().getAutoFocusMeterNoY();
                return rxIxtetoXT705.setPhotoAutoFocusMeter( value2SpotMeteringAreaValue(x, width,xRange),
                                                            value2SpotMeteringAreaValue(y,height,yRange));
        }
        return null;
    }

    @Override
    public Observable<Boolean> setPhotoManualFocusMeter(int x, int y, int width, int height) {
        if (this.ixtetoXT705 != null && this.rxIxtetoXT705 != null) {
            // The manual focus call reuses the auto-focus meter ranges, so both focus modes are
            // placed on the same grid.
            RangePair<Integer> xRange = ixtetoXT705.getParameterRangeManager().getAutoFocusMeterNoX();
            RangePair<Integer> yRange = ixtetoXT705.getParameterRangeManager().getAutoFocusMeterNoY();
            return rxIxtetoXT705.setManualFocusMeter(    value2SpotMeteringAreaValue(x, width,xRange),
                                                        value2SpotMeteringAreaValue(y,height,yRange));
        }
        return null;
    }

    /**
     * This method is available only on the concrete type, not through the overridden contract. It
     * places the auto-focus point at the span-based centre of the focus ranges.
     */
    public Observable<Boolean> startCenterPhotoAutoFocusMeter() {
        if (this.ixtetoXT705 != null && this.rxIxtetoXT705 != null) {
            RangePair<Integer> xRange = ixtetoXT705.getParameterRangeManager().getAutoFocusMeterNoX();
            RangePair<Integer> yRange = ixtetoXT705.getParameterRangeManager().getAutoFocusMeterNoY();
            // For a focus range of 1..15 this sends |14| / 2 + 1 = 8.
            int centerX = Math.abs(xRange.getValueTo() - xRange.getValueFrom()) / 2 + 1;
            int centerY = Math.abs(yRange.getValueTo() - yRange.getValueFrom()) / 2 + 1;
            return rxIxtetoXT705.setPhotoAutoFocusMeter(centerX,centerY);
        }
        return null;
    }

    /**
     * Reports the upper bound of each spot-metering range, X at index 0 and Y at index 1, and does
     * not report the area currently set.
     */
    public int[] getSpotMeteringArea() {
        if (this.ixtetoXT705 != null && this.rxIxtetoXT705 != null) {
            RangePair<Integer> xRange = ixtetoXT705.getParameterRangeManager().getSpotMeteringAreaNoX();
            RangePair<Integer> yRange = ixtetoXT705.getParameterRangeManager().getSpotMeteringAreaNoY();
            int[] array = new int[2];
            array[0] = xRange.getValueTo();
            array[1] = yRange.getValueTo();
            return array;
        }
        // With no camera attached, the fixed pair 17 and 15 is returned, so the result is never
        // null and always has two entries.
        int[] array = new int[2];
        array[0] = 17;
        array[1] = 15;
        return array;
    }

}
