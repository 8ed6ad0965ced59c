/*
 * Extends EvoFlyController with more listeners and commands, mostly in callback style: values
 * arrive through CallbackWithOneParam or CallbackWithTwoParams listeners, and completion through
 * CallbackWithNoParam. setMotionDelayParams is the only member here returning an Observable. toRx
 * narrows the return type to RxEvo2FlyController, which extends RxEvoFlyController and so keeps
 * the override legal.
 */
package com.ixteto.sdk.flycontroller;

import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.CallbackWithOneParamProgress;
import com.ixteto.common.CallbackWithTwoParams;
import com.ixteto.common.camera.visual.TrackTargetArea;
import com.ixteto.common.camera.visual.TrackingGoalArea;
import com.ixteto.common.flycontroller.evo2.ADSBVehicleDataInfo;
import com.ixteto.common.flycontroller.evo2.LteModelInfo;
import com.ixteto.common.flycontroller.evo2.MotionDelayParams;
import com.ixteto.common.flycontroller.evo2.RTKInternal;
import com.ixteto.common.flycontroller.evo2.TimelapseMissionInfo;
import com.ixteto.common.mission.RealTimeInfo;
import com.ixteto.internal.sdk.flycontroller.FileDataType;
import com.ixteto.sdk.flycontroller.rx.RxEvo2FlyController;
import io.reactivex.Observable;
import java.util.List;

public interface Evo2FlyController extends EvoFlyController {

    void setVisualResolution();

    Observable<Boolean> setMotionDelayParams(MotionDelayParams motionDelayParams, Object value);

    void setLteModelInfoListener(CallbackWithOneParam<LteModelInfo> listener);

    /**
     * Reports progress as Float values through a CallbackWithOneParamProgress. The interface does
     * not declare the scale of those values.
     */
    void uploadFileData(String value, FileDataType fileDataType, CallbackWithOneParamProgress<Float> callback);

    void setLandType(int value, CallbackWithNoParam callback);

    void setRtkGGAListener(CallbackWithOneParam<byte[]> listener);

    void setRtkInfoListener(CallbackWithOneParam<RTKInternal> listener);

    void setTrackingTargetListener(CallbackWithTwoParams<List<TrackingGoalArea>,Boolean> listener);

    void setOrbitTargetListener(CallbackWithOneParam<TrackTargetArea> listener);

    void setTimelapseStatusListener(CallbackWithOneParam<TimelapseMissionInfo> listener);

    void setADSBVehicleInfoListener(CallbackWithOneParam<ADSBVehicleDataInfo> listener);

    void setBreakPointMissionListener(CallbackWithOneParam<RealTimeInfo> listener);

    /**
     * The Object parameter differs from IxtetoFlyController's typed setWarningListener, so this
     * overloads rather than overrides it. A null argument resolves to the more specific typed
     * overload.
     */
    void setWarningListener(Object value);

    void checkNFZ(String value0, String value1, CallbackWithOneParam<Boolean> callback);

    /**
     * Covariant override: callers of this type get the richer RxEvo2FlyController view without
     * casting.
     */
    RxEvo2FlyController toRx();
}
