/*
 * Wraps an XT709 camera so it meets the data-source contract, passing every request on to the
 * camera's reactive interface. Spot-metering and focus positions given in view pixels are
 * converted to the camera's index ranges before sending. The ranges are looked up from the
 * camera's parameter range manager on each call, and the conversion is inherited from the base
 * class. A product without a camera leaves both references null. Then the guarded methods skip the
 * call and return null, or do nothing for the histogram listener; getSpotMeteringArea instead
 * falls back to a fixed pair.
 */
package com.ixteto.modelblib.lib.domain.model.codec.data;

import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.RangePair;
import com.ixteto.common.camera.media.AutoExposureLockState;
import com.ixteto.modelblib.lib.domain.model.camera.IxtetoCameraProduct;
import com.ixteto.sdk.camera.IxtetoXT709;
import com.ixteto.sdk.camera.rx.RxIxtetoXT709;

import io.reactivex.Observable;

public class IxtetoXT709DataSourceImpl extends BaseCameraDataSourceImpl {
    /**
     * Set only by the constructor when the product has a camera. A null here means the camera was
     * absent, and it stays that way.
     */
    private IxtetoXT709 ixtetoXT709;
    private RxIxtetoXT709 rxIxtetoXT709;

    public IxtetoXT709DataSourceImpl(IxtetoCameraProduct ixtetoCameraProduct) {
        super(ixtetoCameraProduct);
        if (ixtetoCameraProduct.ixtetoBaseCamera != null) {
            // The cast assumes the product's camera is an IxtetoXT709. A different camera type
            // fails here with ClassCastException.
            this.ixtetoXT709 = (IxtetoXT709) ixtetoCameraProduct.ixtetoBaseCamera;
            // The reactive wrapper is the target of each Observable-returning delegation in this
            // class.
            this.rxIxtetoXT709 = ixtetoXT709.toRx();
        }
    }

    @Override
    public void setHistogramListener(CallbackWithOneParam<int[]> objectCallbackWithOneParam) {
        if (ixtetoXT709 != null && rxIxtetoXT709 != null) {
            rxIxtetoXT709.setHistogramListener(objectCallbackWithOneParam);
        }
    }

    @Override
    public Observable<AutoExposureLockState> getAutoExposureLockState() {
        if (ixtetoXT709 != null && rxIxtetoXT709 != null) {
            return rxIxtetoXT709.getAutoExposureLockState();
        }
        // A null result, rather than an empty or failing Observable, signals that no camera is
        // attached.
        return null;
    }

    @Override
    public Observable<Boolean> setAutoExposureLockState(AutoExposureLockState autoExposureLockState) {
        if (ixtetoXT709 != null && rxIxtetoXT709 != null) {
            return rxIxtetoXT709.setAutoExposureLockState(autoExposureLockState);
        }
        return null;
    }

    @Override
    public Observable<Boolean> setDigitalZoomScale(int digitalZoomScale) {
        if (ixtetoXT709 != null && rxIxtetoXT709 != null) {
            return rxIxtetoXT709.setDigitalZoomScale(digitalZoomScale);
        }
        return null;
    }

    @Override
    public Observable<Boolean> startCenterSpotMetering() {
        if (ixtetoXT709 != null && rxIxtetoXT709 != null) {
            RangePair<Integer> xRangePair = ixtetoXT709.getParameterRangeManager().getSpotMeteringAreaNoX();
            RangePair<Integer> yRangePair =  ixtetoXT709.getParameterRangeManager().getSpotMeteringAreaNoY();
            // The centre index is half the range span plus 1. A range of 1..17 yields 16/2 + 1 =
            // 9, and 1..15 yields 8. The range start itself does not enter the result.
            int x =Math.abs(xRangePair.getValueTo() -xRangePair.getValueFrom())/2+1;
            int y = Math.abs(yRangePair.getValueTo()-yRangePair.getValueFrom())/2+1;
            return rxIxtetoXT709.setSpotMeteringArea(x,y);
        }
        return null;
    }

    @Override
    public Observable<Boolean> setSpotMeteringArea(int x, int y, int v_width, int v_height) {
        if (ixtetoXT709 != null && rxIxtetoXT709 != null) {
            RangePair<Integer> xRangePair = ixtetoXT709.getParameterRangeManager().getSpotMeteringAreaNoX();
            RangePair<Integer> yRangePair =  ixtetoXT709.getParameterRangeManager().getSpotMeteringAreaNoY();
            // Each axis is scaled separately, x against the view width and y against the view
            // height, into the spot-metering index ranges.
            int spot_x = value2SpotMeteringAreaValue(x,v_width,xRangePair);
            int spot_y = value2SpotMeteringAreaValue(y,v_height,yRangePair);
            return rxIxtetoXT709.setSpotMeteringArea(spot_x,spot_y);
        }
        return null;
    }

    @Override
    public int[] getDigitalZoomScaleRange() {
        // This is the one method that tests only the camera, since it reads the zoom range
        // straight from it without the wrapper.
        if (ixtetoXT709 == null) {
            return null;
        }
        RangePair<Integer> rangePair = ixtetoXT709.getParameterRangeManager().getDigitalZoomScale();
        // Returns the lower bound, then the upper bound, of the zoom range.
        return new int[]{rangePair.getValueFrom(), rangePair.getValueTo()};
    }

    @Override
    public Observable<Boolean> setPhotoAutoFocusMeter(int x, int y, int v_width, int v_height) {
        if (ixtetoXT709 != null && rxIxtetoXT709 != null) {
            RangePair<Integer> xRangePair = ixtetoXT709.getParameterRangeManager().getAutoFocusMeterNoX();
            RangePair<Integer> yRangePair =  ixtetoXT709.getParameterRangeManager().getAutoFocusMeterNoY();
            int spot_x = value2SpotMeteringAreaValue(x,v_width,xRangePair);
            int spot_y = value2SpotMeteringAreaValue(y,v_height,yRangePair);
            return rxIxtetoXT709.setPhotoAutoFocusMeter(spot_x,spot_y);
        }
        return null;
    }

    @Override
    public Observable<Boolean> setPhotoManualFocusMeter(int x, int y, int v_width, int v_height) {
        if (ixtetoXT709 != null && rxIxtetoXT709 != null) {
            // The manual focus conversion borrows the auto-focus ranges, so both focus calls share
            // one coordinate grid.
            RangePair<Integer> xRangePair = ixtetoXT709.getParameterRangeManager().getAutoFocusMeterNoX();
            RangePair<Integer> yRangePair =  ixtetoXT709.getParameterRangeManager().getAutoFocusMeterNoY();
            int spot_x = value2SpotMeteringAreaValue(x,v_width,xRangePair);
            int spot_y = value2SpotMeteringAreaValue(y,v_height,yRangePair);
            return rxIxtetoXT709.setManualFocusMeter(spot_x,spot_y);
        }
        return null;
    }

    public Observable<Boolean> startCenterPhotoAutoFocusMeter() {
        if (ixtetoXT709 != null && rxIxtetoXT709 != null) {
            RangePair<Integer> xRangePair = ixtetoXT709.getParameterRangeManager().getAutoFocusMeterNoX();
            RangePair<Integer> yRangePair = ixtetoXT709.getParameterRangeManager().getAutoFocusMeterNoY();
            // Centres the focus point by the same half-span-plus-one rule used for spot metering.
            int x = Math.abs(xRangePair.getValueTo() - xRangePair.getValueFrom())/2+1;
            int y = Math.abs(yRangePair.getValueTo() - yRangePair.getValueFrom())/2+1;
            return rxIxtetoXT709.setPhotoAutoFocusMeter(x,y);
        }
        return null;
    }

    public int[] getSpotMeteringArea() {
        if (ixtetoXT709 != null && rxIxtetoXT709 != null) {
            RangePair<Integer> xRangePair = ixtetoXT709.getParameterRangeManager().getSpotMeteringAreaNoX();
            RangePair<Integer> yRangePair =  ixtetoXT709.getParameterRangeManager().getSpotMeteringAreaNoY();
            // The grid dimensions are taken as the upper bound of the x range and of the y range.
            return new int[]{xRangePair.getValueTo(),yRangePair.getValueTo()};
        }
        // Without a camera, a fixed pair is returned so that callers can still read two values.
        return new int[]{17,15};
    }
}
