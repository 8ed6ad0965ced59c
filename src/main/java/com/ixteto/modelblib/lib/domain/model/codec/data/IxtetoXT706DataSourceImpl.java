/*
 * Adapts an XT706 camera to the data-source contract by forwarding each call to the camera's
 * reactive wrapper. Before a spot-metering or focus call, screen positions are scaled into the
 * camera's own index ranges, which come from its parameter range manager, using the base class
 * conversion. If the product carried no camera at construction, both camera references stay null.
 * In that case each guarded method does nothing and returns null where it returns a value, except
 * getSpotMeteringArea, which falls back to a fixed pair.
 */
package com.ixteto.modelblib.lib.domain.model.codec.data;

import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.RangePair;
import com.ixteto.common.camera.media.AutoExposureLockState;
import com.ixteto.modelblib.lib.domain.model.camera.IxtetoCameraProduct;
import com.ixteto.sdk.camera.IxtetoXT706;
import com.ixteto.sdk.camera.rx.RxIxtetoXT706;

import io.reactivex.Observable;

public class IxtetoXT706DataSourceImpl extends BaseCameraDataSourceImpl {
    /**
     * Both references are assigned only in the constructor, and only when the product carries a
     * camera; otherwise they stay null for the object's lifetime.
     */
    private IxtetoXT706 ixtetoXT706;
    private RxIxtetoXT706 rxIxtetoXT706;

    public IxtetoXT706DataSourceImpl(IxtetoCameraProduct ixtetoCameraProduct) {
        super(ixtetoCameraProduct);
        if (ixtetoCameraProduct.ixtetoBaseCamera != null) {
            // The cast assumes the product's camera is an IxtetoXT706. Any other camera type throws
            // ClassCastException here.
            this.ixtetoXT706 = (IxtetoXT706) ixtetoCameraProduct.ixtetoBaseCamera;
            // Every Observable-returning method below delegates to this reactive wrapper, and the
            // plain camera is used only to read parameter ranges.
            this.rxIxtetoXT706 = ixtetoXT706.toRx();
        }
    }

    @Override
    public void setHistogramListener(CallbackWithOneParam<int[]> objectCallbackWithOneParam) {
        if (ixtetoXT706 != null && rxIxtetoXT706 != null) {
            rxIxtetoXT706.setHistogramListener(objectCallbackWithOneParam);
        }
    }

    @Override
    public Observable<AutoExposureLockState> getAutoExposureLockState() {
        if (ixtetoXT706 != null && rxIxtetoXT706 != null) {
            return rxIxtetoXT706.getAutoExposureLockState();
        }
        // With no camera attached, callers get null instead of an Observable, so they must check
        // the result before subscribing.
        return null;
    }

    @Override
    public Observable<Boolean> setAutoExposureLockState(AutoExposureLockState autoExposureLockState) {
        if (ixtetoXT706 != null && rxIxtetoXT706 != null) {
            return rxIxtetoXT706.setAutoExposureLockState(autoExposureLockState);
        }
        return null;
    }

    @Override
    public Observable<Boolean> setDigitalZoomScale(int digitalZoomScale) {
        if (ixtetoXT706 != null && rxIxtetoXT706 != null) {
            return rxIxtetoXT706.setDigitalZoomScale(digitalZoomScale);
        }
        return null;
    }

    @Override
    public Observable<Boolean> startCenterSpotMetering() {
        /* 居中测光点 */
        if (ixtetoXT706 != null && rxIxtetoXT706 != null) {
            RangePair<Integer> xRangePair = ixtetoXT706.getParameterRangeManager().getSpotMeteringAreaNoX();
            RangePair<Integer> yRangePair =  ixtetoXT706.getParameterRangeManager().getSpotMeteringAreaNoY();
            // Finds the centre from the span of each range. For 1..17 the span is 16, halved to 8,
            // plus 1 gives 9; for 1..15 it gives 8. Only the span is used, not the range start.
            int x =Math.abs(xRangePair.getValueTo() -xRangePair.getValueFrom())/2+1;
            int y = Math.abs(yRangePair.getValueTo()-yRangePair.getValueFrom())/2+1;
            return rxIxtetoXT706.setSpotMeteringArea(x,y);
        }
        return null;
    }

    @Override
    public Observable<Boolean> setSpotMeteringArea(int x, int y, int v_width, int v_height) {
        if (ixtetoXT706 != null && rxIxtetoXT706 != null) {
            RangePair<Integer> xRangePair = ixtetoXT706.getParameterRangeManager().getSpotMeteringAreaNoX();
            RangePair<Integer> yRangePair =  ixtetoXT706.getParameterRangeManager().getSpotMeteringAreaNoY();
            // Converts the touch point from view pixels to spot-metering indices, each axis scaled
            // against its own view dimension and range.
            int spot_x = value2SpotMeteringAreaValue(x,v_width,xRangePair);
            int spot_y = value2SpotMeteringAreaValue(y,v_height,yRangePair);
            return rxIxtetoXT706.setSpotMeteringArea(spot_x,spot_y);
        }
        return null;
    }

    @Override
    public int[] getDigitalZoomScaleRange() {
        // Only the camera is checked here, because the zoom range is read from it directly and the
        // reactive wrapper is not involved.
        if (ixtetoXT706 == null) {
            return null;
        }
        RangePair<Integer> rangePair = ixtetoXT706.getParameterRangeManager().getDigitalZoomScale();
        // The result is a two-element array holding the start, then the end, of the inclusive zoom
        // range.
        return new int[]{rangePair.getValueFrom(), rangePair.getValueTo()};
    }

    @Override
    public Observable<Boolean> setPhotoAutoFocusMeter(int x, int y, int v_width, int v_height) {
        if (ixtetoXT706 != null && rxIxtetoXT706 != null) {
            RangePair<Integer> xRangePair = ixtetoXT706.getParameterRangeManager().getAutoFocusMeterNoX();
            RangePair<Integer> yRangePair =  ixtetoXT706.getParameterRangeManager().getAutoFocusMeterNoY();
            int spot_x = value2SpotMeteringAreaValue(x,v_width,xRangePair);
            int spot_y = value2SpotMeteringAreaValue(y,v_height,yRangePair);
            return rxIxtetoXT706.setPhotoAutoFocusMeter(spot_x,spot_y);
        }
        return null;
    }

    @Override
    public Observable<Boolean> setPhotoManualFocusMeter(int x, int y, int v_width, int v_height) {
        if (ixtetoXT706 != null && rxIxtetoXT706 != null) {
            // Manual focus reuses the auto-focus index ranges for the conversion, then sends the
            // result through the manual focus call.
            RangePair<Integer> xRangePair = ixtetoXT706.getParameterRangeManager().getAutoFocusMeterNoX();
            RangePair<Integer> yRangePair =  ixtetoXT706.getParameterRangeManager().getAutoFocusMeterNoY();
            int spot_x = value2SpotMeteringAreaValue(x,v_width,xRangePair);
            int spot_y = value2SpotMeteringAreaValue(y,v_height,yRangePair);
            return rxIxtetoXT706.setManualFocusMeter(spot_x,spot_y);
        }
        return null;
    }

    public Observable<Boolean> startCenterPhotoAutoFocusMeter() {
        /* 居中对焦点 */
        if (ixtetoXT706 != null && rxIxtetoXT706 != null) {
            RangePair<Integer> xRangePair = ixtetoXT706.getParameterRangeManager().getAutoFocusMeterNoX();
            RangePair<Integer> yRangePair = ixtetoXT706.getParameterRangeManager().getAutoFocusMeterNoY();
            // Uses the same midpoint rule as startCenterSpotMetering, applied to the auto-focus
            // ranges instead.
            int x = Math.abs(xRangePair.getValueTo() - xRangePair.getValueFrom())/2+1;
            int y = Math.abs(yRangePair.getValueTo() - yRangePair.getValueFrom())/2+1;
            return rxIxtetoXT706.setPhotoAutoFocusMeter(x,y);
        }
        return null;
    }

    public int[] getSpotMeteringArea() {
        if (ixtetoXT706 != null && rxIxtetoXT706 != null) {
            RangePair<Integer> xRangePair = ixtetoXT706.getParameterRangeManager().getSpotMeteringAreaNoX();
            RangePair<Integer> yRangePair =  ixtetoXT706.getParameterRangeManager().getSpotMeteringAreaNoY();
            // Reports the grid size as the upper bound of each axis range, x first, then y.
            return new int[]{xRangePair.getValueTo(),yRangePair.getValueTo()};
        }
        // With no camera this returns a fixed x, y pair instead of null, so callers always receive
        // two values from this method.
        return new int[]{17,15};
    }
}
