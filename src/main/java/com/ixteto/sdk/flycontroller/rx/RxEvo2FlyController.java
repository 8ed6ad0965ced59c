package com.ixteto.sdk.flycontroller.rx;

import com.ixteto.common.CallbackWithTwoParams;
import com.ixteto.common.camera.visual.TrackingAction;
import com.ixteto.common.camera.visual.ViewpointAction;
import com.ixteto.common.flycontroller.AuthInfo;
import com.ixteto.common.flycontroller.CalibrateIMUStatus;
import com.ixteto.common.flycontroller.CalibrateIMUStep;
import com.ixteto.common.flycontroller.LedPilotLamp;
import com.ixteto.common.flycontroller.MqttInfo;
import com.ixteto.common.flycontroller.NtripInfo;
import com.ixteto.common.flycontroller.SlingCtrlType;
import io.reactivex.Observable;

public interface RxEvo2FlyController extends RxEvoFlyController, RxEvo2Visual {

    Observable<Boolean> setTrackingMode(TrackingAction trackingMode);

    Observable<Boolean> setVisualDigitalZoom(int visualDigitalZoom);

    Observable<Boolean> setViewpointAction(ViewpointAction viewpointAction);

    Observable<Boolean> setVisualViewPointCoordinate(float arg0, float arg1);

    Observable<Boolean> setLedPilotLamp(LedPilotLamp ledPilotLamp);

    Observable<Boolean> setUseRTK(boolean useRTK);

    Observable<Boolean> getUseRTK();

    Observable<AuthInfo> getRtkAuthInfo();

    void startCalibrationIMU(CallbackWithTwoParams<CalibrateIMUStep,CalibrateIMUStatus> arg0);

    Observable<Float> getGasPedalSensitivity();

    Observable<Float> getPitchSensitivity();

    Observable<Float> getRollSensitivity();

    Observable<Boolean> setGasPedalSensitivity(float gasPedalSensitivity);

    Observable<Boolean> setPitchSensitivity(float pitchSensitivity);

    Observable<Boolean> setRollSensitivity(float rollSensitivity);

    Observable<Float> getATTISensitivity();

    Observable<Float> getBrakeSensitivity();

    Observable<Float> getYawStrokeSensitivity();

    Observable<Boolean> setATTISensitivity(float aTTISensitivity);

    Observable<Boolean> setBrakeSensitivity(float brakeSensitivity);

    Observable<Boolean> setYawStrokeSensitivity(float yawStrokeSensitivity);

    Observable<Boolean> setMaxVZUp(float maxVZUp);

    Observable<Float> getMaxVZUp();

    Observable<Boolean> setMaxVZDown(float maxVZDown);

    Observable<Float> getMaxVZDown();

    Observable<Boolean> setRiseToPthh(int riseToPthh);

    Observable<Integer> getRiseToPthh();

    Observable<Boolean> setActivateState(int activateState);

    Observable<String> getSerialNumber();

    Observable<String> getImuModelID();

    Observable<MqttInfo> getMqttAuthInfo();

    Observable<NtripInfo> getNtripAuthInfo();

    Observable<Boolean> setMqttAuthInfo(MqttInfo mqttAuthInfo);

    Observable<Boolean> setNtripAuthInfo(NtripInfo ntripAuthInfo);

    Observable<Boolean> setNFZState(boolean nFZState);

    Observable<Boolean> startOrbitTimeTakePhoto();

    Observable<Boolean> doSpeakerCtrl(int arg0);

    Observable<Boolean> droneArmed();

    Observable<Boolean> doSlingCtrl(SlingCtrlType arg0);

    Observable<Boolean> doNightCtrl(int arg0);

    Observable<Boolean> doSlightCtrl(int arg0);
}
