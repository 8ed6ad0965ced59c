package com.ixteto.internal.flycontroller.evo2;

import com.ixteto.common.flycontroller.evo2.MotionDelayParams;
import com.ixteto.common.flycontroller.evo2.TripodParams;
import io.reactivex.Observable;

public class RxEvo2FlyControllerImpl {

    private TripodParams tripodParams;

    private Observable<Float> maxHeight;

    private MotionDelayParams motionDelayParams;

    public Observable<Boolean> setTripodParams(TripodParams tripodParams) {
        this.tripodParams = tripodParams;
    }

    public Observable<Float> getMaxHeight() {
        return maxHeight;
    }

    public Observable<Boolean> setMotionDelayParams(MotionDelayParams motionDelayParams) {
        this.motionDelayParams = motionDelayParams;
    }
}
