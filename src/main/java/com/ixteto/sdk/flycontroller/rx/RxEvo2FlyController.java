/*
 * Reactive controller contract combining RxEvoFlyController and RxEvo2Visual. Every member
 * declared here except startCalibrationIMU returns an Observable: setters and commands emit
 * Boolean, and getters emit their value type. The sensitivity and vertical-speed getters emit
 * Float while their setters take primitive float, so a read value unboxes straight into the
 * matching setter. The Mqtt and Ntrip auth getters and setters share their info types, allowing
 * read-modify-write round trips.
 */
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

    Observable<Boolean> setTrackingMode(TrackingAction trackingAction);

    Observable<Boolean> setVisualDigitalZoom(int value);

    Observable<Boolean> setViewpointAction(ViewpointAction viewpointAction);

    Observable<Boolean> setVisualViewPointCoordinate(float value0, float value1);

    Observable<Boolean> setLedPilotLamp(LedPilotLamp ledPilotLamp);

    Observable<Boolean> setUseRTK(boolean value);

    Observable<Boolean> getUseRTK();

    Observable<AuthInfo> getRtkAuthInfo();

    /**
     * The single callback-based member of this interface. Each report pairs a CalibrateIMUStep
     * with a CalibrateIMUStatus, so progress and status arrive together rather than through an
     * Observable.
     */
    void startCalibrationIMU(CallbackWithTwoParams<CalibrateIMUStep,CalibrateIMUStatus> callback);

    Observable<Float> getGasPedalSensitivity();

    Observable<Float> getPitchSensitivity();

    Observable<Float> getRollSensitivity();

    Observable<Boolean> setGasPedalSensitivity(float value);

    Observable<Boolean> setPitchSensitivity(float value);

    Observable<Boolean> setRollSensitivity(float value);

    Observable<Float> getATTISensitivity();

    Observable<Float> getBrakeSensitivity();

    Observable<Float> getYawStrokeSensitivity();

    Observable<Boolean> setATTISensitivity(float value);

    Observable<Boolean> setBrakeSensitivity(float value);

    Observable<Boolean> setYawStrokeSensitivity(float value);

    /**
     * Takes a primitive float with no declared range. getMaxVZUp emits a Float that can be written
     * back, and setMaxVZDown and getMaxVZDown follow the same pattern.
     */
    Observable<Boolean> setMaxVZUp(float value);

    Observable<Float> getMaxVZUp();

    Observable<Boolean> setMaxVZDown(float value);

    Observable<Float> getMaxVZDown();

    Observable<Boolean> setRiseToPthh(int value);

    Observable<Integer> getRiseToPthh();

    /**
     * Takes an int and has no matching getter in this interface, so the current state cannot be
     * read back through it.
     */
    Observable<Boolean> setActivateState(int value);

    Observable<String> getSerialNumber();

    Observable<String> getImuModelID();

    Observable<MqttInfo> getMqttAuthInfo();

    Observable<NtripInfo> getNtripAuthInfo();

    /**
     * Takes the same MqttInfo type that getMqttAuthInfo emits, and setNtripAuthInfo pairs with
     * getNtripAuthInfo in the same way.
     */
    Observable<Boolean> setMqttAuthInfo(MqttInfo mqttInfo);

    Observable<Boolean> setNtripAuthInfo(NtripInfo ntripInfo);

    Observable<Boolean> setNFZState(boolean value);

    Observable<Boolean> startOrbitTimeTakePhoto();

    Observable<Boolean> doSpeakerCtrl(int value);

    Observable<Boolean> droneArmed();

    Observable<Boolean> doSlingCtrl(SlingCtrlType slingCtrlType);

    Observable<Boolean> doNightCtrl(int value);

    Observable<Boolean> doSlightCtrl(int value);
}
