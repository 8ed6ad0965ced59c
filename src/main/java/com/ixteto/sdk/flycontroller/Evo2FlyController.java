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

    Observable<Boolean> setMotionDelayParams(MotionDelayParams arg0, Object arg1);

    void setLteModelInfoListener(CallbackWithOneParam<LteModelInfo> lteModelInfoListener);

    void uploadFileData(String arg0, FileDataType arg1, CallbackWithOneParamProgress<Float> arg2);

    void setLandType(int arg0, CallbackWithNoParam arg1);

    void setRtkGGAListener(CallbackWithOneParam<byte[]> rtkGGAListener);

    void setRtkInfoListener(CallbackWithOneParam<RTKInternal> rtkInfoListener);

    void setTrackingTargetListener(CallbackWithTwoParams<List<TrackingGoalArea>,Boolean> trackingTargetListener);

    void setOrbitTargetListener(CallbackWithOneParam<TrackTargetArea> orbitTargetListener);

    void setTimelapseStatusListener(CallbackWithOneParam<TimelapseMissionInfo> timelapseStatusListener);

    void setADSBVehicleInfoListener(CallbackWithOneParam<ADSBVehicleDataInfo> aDSBVehicleInfoListener);

    void setBreakPointMissionListener(CallbackWithOneParam<RealTimeInfo> breakPointMissionListener);

    void setWarningListener(Object warningListener);

    void checkNFZ(String arg0, String arg1, CallbackWithOneParam<Boolean> arg2);

    RxEvo2FlyController toRx();
}
