package com.ixteto.internal.flycontroller.evo2;

import com.google.gson.reflect.TypeToken;
import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.CallbackWithTwoParams;
import com.ixteto.common.camera.visual.TrackingAction;
import com.ixteto.common.camera.visual.ViewpointAction;
import com.ixteto.common.flycontroller.AuthInfo;
import com.ixteto.common.flycontroller.BoatMode;
import com.ixteto.common.flycontroller.CalibrateCompassStatus;
import com.ixteto.common.flycontroller.CalibrateIMUStatus;
import com.ixteto.common.flycontroller.CalibrateIMUStep;
import com.ixteto.common.flycontroller.LedPilotLamp;
import com.ixteto.common.flycontroller.MqttInfo;
import com.ixteto.common.flycontroller.NtripInfo;
import com.ixteto.common.flycontroller.SlingCtrlType;
import com.ixteto.common.flycontroller.evo2.MotionDelayParams;
import com.ixteto.common.flycontroller.evo2.TripodParams;
import com.ixteto.common.flycontroller.visual.VisualSettingSwitchblade;
import com.ixteto.internal.sdk.product.BaseComponent;
import com.ixteto.sdk.flycontroller.rx.RxEvo2FlyController;
import io.reactivex.Observable;

/**
 * Rx form of the EVO 2 flight controller. Generated over the parameter/command link of BaseComponent: setters write the parameter named after them, getters read it, listeners get what the aircraft reports under their name, other calls run as commands.
 */
public class RxEvo2FlyControllerImpl extends BaseComponent implements RxEvo2FlyController {

    @Override
    public Observable<Boolean> setTrackingMode(TrackingAction arg0) {
        return rxSet("TrackingMode", arg0);
    }

    @Override
    public Observable<Boolean> setVisualDigitalZoom(int arg0) {
        return rxSet("VisualDigitalZoom", arg0);
    }

    @Override
    public Observable<Boolean> setViewpointAction(ViewpointAction arg0) {
        return rxSet("ViewpointAction", arg0);
    }

    @Override
    public Observable<Boolean> setVisualViewPointCoordinate(float arg0, float arg1) {
        return rxCommand("setVisualViewPointCoordinate", new Object[]{arg0, arg1}, Boolean.class);
    }

    @Override
    public Observable<Boolean> setLedPilotLamp(LedPilotLamp arg0) {
        return rxSet("LedPilotLamp", arg0);
    }

    @Override
    public Observable<Boolean> setUseRTK(boolean arg0) {
        return rxSet("UseRTK", arg0);
    }

    @Override
    public Observable<Boolean> getUseRTK() {
        return rxGet("UseRTK", Boolean.class);
    }

    @Override
    public Observable<AuthInfo> getRtkAuthInfo() {
        return rxGet("RtkAuthInfo", AuthInfo.class);
    }

    @Override
    public void startCalibrationIMU(CallbackWithTwoParams<CalibrateIMUStep,CalibrateIMUStatus> arg0) {
        command("startCalibrationIMU", new Object[]{}, CalibrateIMUStep.class, CalibrateIMUStatus.class, arg0);
    }

    @Override
    public Observable<Float> getGasPedalSensitivity() {
        return rxGet("GasPedalSensitivity", Float.class);
    }

    @Override
    public Observable<Float> getPitchSensitivity() {
        return rxGet("PitchSensitivity", Float.class);
    }

    @Override
    public Observable<Float> getRollSensitivity() {
        return rxGet("RollSensitivity", Float.class);
    }

    @Override
    public Observable<Boolean> setGasPedalSensitivity(float arg0) {
        return rxSet("GasPedalSensitivity", arg0);
    }

    @Override
    public Observable<Boolean> setPitchSensitivity(float arg0) {
        return rxSet("PitchSensitivity", arg0);
    }

    @Override
    public Observable<Boolean> setRollSensitivity(float arg0) {
        return rxSet("RollSensitivity", arg0);
    }

    @Override
    public Observable<Float> getATTISensitivity() {
        return rxGet("ATTISensitivity", Float.class);
    }

    @Override
    public Observable<Float> getBrakeSensitivity() {
        return rxGet("BrakeSensitivity", Float.class);
    }

    @Override
    public Observable<Float> getYawStrokeSensitivity() {
        return rxGet("YawStrokeSensitivity", Float.class);
    }

    @Override
    public Observable<Boolean> setATTISensitivity(float arg0) {
        return rxSet("ATTISensitivity", arg0);
    }

    @Override
    public Observable<Boolean> setBrakeSensitivity(float arg0) {
        return rxSet("BrakeSensitivity", arg0);
    }

    @Override
    public Observable<Boolean> setYawStrokeSensitivity(float arg0) {
        return rxSet("YawStrokeSensitivity", arg0);
    }

    @Override
    public Observable<Boolean> setMaxVZUp(float arg0) {
        return rxSet("MaxVZUp", arg0);
    }

    @Override
    public Observable<Float> getMaxVZUp() {
        return rxGet("MaxVZUp", Float.class);
    }

    @Override
    public Observable<Boolean> setMaxVZDown(float arg0) {
        return rxSet("MaxVZDown", arg0);
    }

    @Override
    public Observable<Float> getMaxVZDown() {
        return rxGet("MaxVZDown", Float.class);
    }

    @Override
    public Observable<Boolean> setRiseToPthh(int arg0) {
        return rxSet("RiseToPthh", arg0);
    }

    @Override
    public Observable<Integer> getRiseToPthh() {
        return rxGet("RiseToPthh", Integer.class);
    }

    @Override
    public Observable<Boolean> setActivateState(int arg0) {
        return rxSet("ActivateState", arg0);
    }

    @Override
    public Observable<String> getSerialNumber() {
        return rxGet("SerialNumber", String.class);
    }

    @Override
    public Observable<String> getImuModelID() {
        return rxGet("ImuModelID", String.class);
    }

    @Override
    public Observable<MqttInfo> getMqttAuthInfo() {
        return rxGet("MqttAuthInfo", MqttInfo.class);
    }

    @Override
    public Observable<NtripInfo> getNtripAuthInfo() {
        return rxGet("NtripAuthInfo", NtripInfo.class);
    }

    @Override
    public Observable<Boolean> setMqttAuthInfo(MqttInfo arg0) {
        return rxSet("MqttAuthInfo", arg0);
    }

    @Override
    public Observable<Boolean> setNtripAuthInfo(NtripInfo arg0) {
        return rxSet("NtripAuthInfo", arg0);
    }

    @Override
    public Observable<Boolean> setNFZState(boolean arg0) {
        return rxSet("NFZState", arg0);
    }

    @Override
    public Observable<Boolean> startOrbitTimeTakePhoto() {
        return rxCommand("startOrbitTimeTakePhoto", new Object[]{}, Boolean.class);
    }

    @Override
    public Observable<Boolean> doSpeakerCtrl(int arg0) {
        return rxCommand("doSpeakerCtrl", new Object[]{arg0}, Boolean.class);
    }

    @Override
    public Observable<Boolean> droneArmed() {
        return rxCommand("droneArmed", new Object[]{}, Boolean.class);
    }

    @Override
    public Observable<Boolean> doSlingCtrl(SlingCtrlType arg0) {
        return rxCommand("doSlingCtrl", new Object[]{arg0}, Boolean.class);
    }

    @Override
    public Observable<Boolean> doNightCtrl(int arg0) {
        return rxCommand("doNightCtrl", new Object[]{arg0}, Boolean.class);
    }

    @Override
    public Observable<Boolean> doSlightCtrl(int arg0) {
        return rxCommand("doSlightCtrl", new Object[]{arg0}, Boolean.class);
    }

    @Override
    public Observable<Boolean> setVisualSettingEnable(VisualSettingSwitchblade arg0, boolean arg1) {
        return rxCommand("setVisualSettingEnable", new Object[]{arg0, arg1}, Boolean.class);
    }

    @Override
    public Observable<Boolean> setVisualViewPointCoordinate(float arg0, float arg1, float arg2) {
        return rxCommand("setVisualViewPointCoordinate", new Object[]{arg0, arg1, arg2}, Boolean.class);
    }

    @Override
    public Observable<Boolean> updateVisualResolutionAngle() {
        return rxCommand("updateVisualResolutionAngle", new Object[]{}, Boolean.class);
    }

    @Override
    public Observable<Boolean> setVisualViewPointSpeed(float arg0) {
        return rxSet("VisualViewPointSpeed", arg0);
    }

    @Override
    public Observable<Boolean> setBoatMode(BoatMode arg0) {
        return rxSet("BoatMode", arg0);
    }

    @Override
    public Observable<BoatMode> getBoatMode() {
        return rxGet("BoatMode", BoatMode.class);
    }

    @Override
    public boolean isSupportBoatMode() {
        return last("SupportBoatMode", Boolean.class, false);
    }

    @Override
    public Observable<Boolean> cancelMission(int arg0) {
        return rxCommand("cancelMission", new Object[]{arg0}, Boolean.class);
    }

    @Override
    public Observable<Boolean> setMaxHorizontalSpeed(float arg0) {
        return rxSet("MaxHorizontalSpeed", arg0);
    }

    @Override
    public boolean isBeginnerModeEnable() {
        return last("BeginnerModeEnable", Boolean.class, false);
    }

    @Override
    public Observable<Boolean> setBeginnerModeEnable(Boolean arg0) {
        return rxSet("BeginnerModeEnable", arg0);
    }

    @Override
    public boolean isAttitudeModeEnable() {
        return last("AttitudeModeEnable", Boolean.class, false);
    }

    @Override
    public Observable<Boolean> setAttitudeModeEnable(boolean arg0) {
        return rxSet("AttitudeModeEnable", arg0);
    }

    @Override
    public Observable<LedPilotLamp> getLedPilotLamp() {
        return rxGet("LedPilotLamp", LedPilotLamp.class);
    }

    @Override
    public Observable<Float> getMaxHeight() {
        return rxGet("MaxHeight", Float.class);
    }

    @Override
    public Observable<Boolean> setMaxHeight(double arg0) {
        return rxSet("MaxHeight", arg0);
    }

    @Override
    public Observable<Boolean> setMaxRange(double arg0) {
        return rxSet("MaxRange", arg0);
    }

    @Override
    public Observable<Float> getMaxRange() {
        return rxGet("MaxRange", Float.class);
    }

    @Override
    public Observable<Float> getReturnHeight() {
        return rxGet("ReturnHeight", Float.class);
    }

    @Override
    public Observable<Boolean> setReturnHeight(double arg0) {
        return rxSet("ReturnHeight", arg0);
    }

    @Override
    public Observable<Boolean> setMaxHorizontalSpeed(double arg0) {
        return rxSet("MaxHorizontalSpeed", arg0);
    }

    @Override
    public Observable<Boolean> getDisarmAir() {
        return rxGet("DisarmAir", Boolean.class);
    }

    @Override
    public Observable<Boolean> setDisarmAir(float arg0) {
        return rxSet("DisarmAir", arg0);
    }

    @Override
    public Observable<Float> getMaxHorizontalSpeed() {
        return rxGet("MaxHorizontalSpeed", Float.class);
    }

    @Override
    public void startCalibrateCompass(CallbackWithOneParam<CalibrateCompassStatus> arg0) {
        command("startCalibrateCompass", new Object[]{}, CalibrateCompassStatus.class, arg0);
    }

    @Override
    public Observable<Boolean> setMaxHorizontalSpeed(int arg0) {
        return rxSet("MaxHorizontalSpeed", arg0);
    }

    @Override
    public Observable<Boolean> cancelReturn() {
        return rxCommand("cancelReturn", new Object[]{}, Boolean.class);
    }

    @Override
    public Observable<Boolean> takeOff() {
        return rxCommand("takeOff", new Object[]{}, Boolean.class);
    }

    @Override
    public Observable<Boolean> land(boolean arg0) {
        return rxCommand("land", new Object[]{arg0}, Boolean.class);
    }

    @Override
    public Observable<Boolean> goHome() {
        return rxCommand("goHome", new Object[]{}, Boolean.class);
    }

    @Override
    public Observable<Boolean> setVisualSettingParams(VisualSettingSwitchblade arg0, int arg1) {
        return rxCommand("setVisualSettingParams", new Object[]{arg0, arg1}, Boolean.class);
    }

    public void setTripodParams(TripodParams arg0) {
        command("setTripodParams", new Object[]{arg0}, (CallbackWithNoParam) null);
    }

    public void setMotionDelayParams(MotionDelayParams arg0) {
        command("setMotionDelayParams", new Object[]{arg0}, (CallbackWithNoParam) null);
    }
}
