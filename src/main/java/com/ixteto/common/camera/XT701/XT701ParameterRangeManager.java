package com.ixteto.common.camera.XT701;

import com.ixteto.common.RangePair;

public class XT701ParameterRangeManager {

    private RangePair<Integer> spotMeteringAreaNoX;

    private RangePair<Integer> spotMeteringAreaNoY;

    private RangePair<Integer> digitalZoomScale;

    private RangePair<Integer> autoFocusMeterNoX;

    private RangePair<Integer> autoFocusMeterNoY;

    public RangePair<Integer> getSpotMeteringAreaNoX() {
        return spotMeteringAreaNoX;
    }

    public RangePair<Integer> getSpotMeteringAreaNoY() {
        return spotMeteringAreaNoY;
    }

    public RangePair<Integer> getDigitalZoomScale() {
        return digitalZoomScale;
    }

    public RangePair<Integer> getAutoFocusMeterNoX() {
        return autoFocusMeterNoX;
    }

    public RangePair<Integer> getAutoFocusMeterNoY() {
        return autoFocusMeterNoY;
    }

    public void getCameraShutterSpeed() {
    }

    public void getCameraISO(boolean value) {
    }

    public void getVideoResolutionAndFps() {
    }
}
