/*
 * Exposes the flight-controller operations as RxJava Observables by routing each interface method
 * to one inherited BaseComponent helper. rxSet takes a parameter key and a value, rxGet takes a
 * key and the class to read the reply as, and rxCommand takes a command name, an argument array
 * and a result class. The two calibrations instead use the callback-based command, and
 * isSupportBoatMode uses the synchronous last. The class has no fields, so every method is a
 * single call into BaseComponent and no state carries from one call to the next. A setter and
 * getter for the same setting share one key string, so renaming a key on only one side splits the
 * pair.
 */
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
    public Observable<Boolean> setTrackingMode(TrackingAction trackingAction) {
        // The TrackingAction constant is handed to rxSet unchanged, and this class has no getter
        // for TrackingMode, so the returned Observable is the only feedback a caller gets.
        return rxSet("TrackingMode", trackingAction);
    }

    @Override
    public Observable<Boolean> setVisualDigitalZoom(int value) {
        // No range check is made here; any int, including zero or a negative value, goes straight
        // to rxSet.
        return rxSet("VisualDigitalZoom", value);
    }

    @Override
    public Observable<Boolean> setViewpointAction(ViewpointAction viewpointAction) {
        return rxSet("ViewpointAction", viewpointAction);
    }

    @Override
    public Observable<Boolean> setVisualViewPointCoordinate(float value0, float value1) {
        // This is a command, not a parameter write. The three-float overload further down uses the
        // same command name, so the only difference the link receives is an argument array of two
        // elements instead of three.
        return rxCommand("setVisualViewPointCoordinate", new Object[]{value0, value1}, Boolean.class);
    }

    @Override
    public Observable<Boolean> setLedPilotLamp(LedPilotLamp ledPilotLamp) {
        return rxSet("LedPilotLamp", ledPilotLamp);
    }

    @Override
    public Observable<Boolean> setUseRTK(boolean value) {
        // This writes the same UseRTK key that getUseRTK reads back as Boolean.
        return rxSet("UseRTK", value);
    }

    @Override
    public Observable<Boolean> getUseRTK() {
        return rxGet("UseRTK", Boolean.class);
    }

    @Override
    public Observable<AuthInfo> getRtkAuthInfo() {
        // This is read-only in this class: unlike the MQTT and NTRIP auth info, no setter writes
        // RtkAuthInfo here.
        return rxGet("RtkAuthInfo", AuthInfo.class);
    }

    @Override
    public void startCalibrationIMU(CallbackWithTwoParams<CalibrateIMUStep,CalibrateIMUStatus> callback) {
        // This method returns nothing and reports only through the callback. The two result
        // classes are listed in the order of the callback's type parameters, step first and then
        // status, and the empty array means the command takes no arguments.
        command("startCalibrationIMU", new Object[]{}, CalibrateIMUStep.class, CalibrateIMUStatus.class, callback);
    }

    @Override
    public Observable<Float> getGasPedalSensitivity() {
        // Each of the six sensitivities (gas pedal, pitch, roll, ATTI, brake, yaw stroke) has a
        // getter that reads the key as Float and a setter that writes a primitive float under the
        // same key.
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
    public Observable<Boolean> setGasPedalSensitivity(float value) {
        // A primitive float cannot be null, so a number is always sent, and no bounds are checked
        // before rxSet.
        return rxSet("GasPedalSensitivity", value);
    }

    @Override
    public Observable<Boolean> setPitchSensitivity(float value) {
        return rxSet("PitchSensitivity", value);
    }

    @Override
    public Observable<Boolean> setRollSensitivity(float value) {
        return rxSet("RollSensitivity", value);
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
    public Observable<Boolean> setATTISensitivity(float value) {
        return rxSet("ATTISensitivity", value);
    }

    @Override
    public Observable<Boolean> setBrakeSensitivity(float value) {
        return rxSet("BrakeSensitivity", value);
    }

    @Override
    public Observable<Boolean> setYawStrokeSensitivity(float value) {
        return rxSet("YawStrokeSensitivity", value);
    }

    @Override
    public Observable<Boolean> setMaxVZUp(float value) {
        // The up and down vertical limits use separate keys, so this writes only MaxVZUp and
        // leaves MaxVZDown to its own setter.
        return rxSet("MaxVZUp", value);
    }

    @Override
    public Observable<Float> getMaxVZUp() {
        return rxGet("MaxVZUp", Float.class);
    }

    @Override
    public Observable<Boolean> setMaxVZDown(float value) {
        return rxSet("MaxVZDown", value);
    }

    @Override
    public Observable<Float> getMaxVZDown() {
        return rxGet("MaxVZDown", Float.class);
    }

    @Override
    public Observable<Boolean> setRiseToPthh(int value) {
        // The key name is used exactly as spelled; getRiseToPthh reads the same key back as
        // Integer.
        return rxSet("RiseToPthh", value);
    }

    @Override
    public Observable<Integer> getRiseToPthh() {
        return rxGet("RiseToPthh", Integer.class);
    }

    @Override
    public Observable<Boolean> setActivateState(int value) {
        // This is write-only here, since no getter for ActivateState exists in this class.
        return rxSet("ActivateState", value);
    }

    @Override
    public Observable<String> getSerialNumber() {
        // This is read-only; the serial number comes back as a String and no setter exists for it.
        return rxGet("SerialNumber", String.class);
    }

    @Override
    public Observable<String> getImuModelID() {
        return rxGet("ImuModelID", String.class);
    }

    @Override
    public Observable<MqttInfo> getMqttAuthInfo() {
        // The whole MqttInfo object is requested as one value under MqttAuthInfo, the same key
        // that setMqttAuthInfo writes.
        return rxGet("MqttAuthInfo", MqttInfo.class);
    }

    @Override
    public Observable<NtripInfo> getNtripAuthInfo() {
        return rxGet("NtripAuthInfo", NtripInfo.class);
    }

    @Override
    public Observable<Boolean> setMqttAuthInfo(MqttInfo mqttInfo) {
        // The MqttInfo object is passed as a single value, not split into fields. NtripAuthInfo
        // below follows the same pattern with its own key.
        return rxSet("MqttAuthInfo", mqttInfo);
    }

    @Override
    public Observable<Boolean> setNtripAuthInfo(NtripInfo ntripInfo) {
        return rxSet("NtripAuthInfo", ntripInfo);
    }

    @Override
    public Observable<Boolean> setNFZState(boolean value) {
        // This is write-only in this class; there is no getter for NFZState.
        return rxSet("NFZState", value);
    }

    @Override
    public Observable<Boolean> startOrbitTimeTakePhoto() {
        // An empty argument array is sent because the command takes no inputs, and the reply is
        // read as Boolean.
        return rxCommand("startOrbitTimeTakePhoto", new Object[]{}, Boolean.class);
    }

    @Override
    public Observable<Boolean> doSpeakerCtrl(int value) {
        // The int is the command's only argument and is not range-checked here; doNightCtrl and
        // doSlightCtrl follow the same single-int pattern.
        return rxCommand("doSpeakerCtrl", new Object[]{value}, Boolean.class);
    }

    @Override
    public Observable<Boolean> droneArmed() {
        return rxCommand("droneArmed", new Object[]{}, Boolean.class);
    }

    @Override
    public Observable<Boolean> doSlingCtrl(SlingCtrlType slingCtrlType) {
        // The SlingCtrlType constant is the only element of the argument array.
        return rxCommand("doSlingCtrl", new Object[]{slingCtrlType}, Boolean.class);
    }

    @Override
    public Observable<Boolean> doNightCtrl(int value) {
        return rxCommand("doNightCtrl", new Object[]{value}, Boolean.class);
    }

    @Override
    public Observable<Boolean> doSlightCtrl(int value) {
        return rxCommand("doSlightCtrl", new Object[]{value}, Boolean.class);
    }

    @Override
    public Observable<Boolean> setVisualSettingEnable(VisualSettingSwitchblade visualSettingSwitchblade, boolean value) {
        // The selector and the flag travel as a two-element array with the selector first.
        // setVisualSettingParams sends the same selector paired with an int, under a different
        // command name.
        return rxCommand("setVisualSettingEnable", new Object[]{visualSettingSwitchblade, value}, Boolean.class);
    }

    @Override
    public Observable<Boolean> setVisualViewPointCoordinate(float value0, float value1, float value2) {
        // This overload uses the same command name as the two-float form; only the argument array
        // length of three tells them apart.
        return rxCommand("setVisualViewPointCoordinate", new Object[]{value0, value1, value2}, Boolean.class);
    }

    @Override
    public Observable<Boolean> updateVisualResolutionAngle() {
        return rxCommand("updateVisualResolutionAngle", new Object[]{}, Boolean.class);
    }

    @Override
    public Observable<Boolean> setVisualViewPointSpeed(float value) {
        // This is write-only here; no getter reads VisualViewPointSpeed in this class.
        return rxSet("VisualViewPointSpeed", value);
    }

    @Override
    public Observable<Boolean> setBoatMode(BoatMode boatMode) {
        return rxSet("BoatMode", boatMode);
    }

    @Override
    public Observable<BoatMode> getBoatMode() {
        return rxGet("BoatMode", BoatMode.class);
    }

    @Override
    public boolean isSupportBoatMode() {
        // This is the only method here that returns a plain value instead of an Observable or a
        // callback. It takes the result from last, with false passed as the default argument.
        return last("SupportBoatMode", Boolean.class, false);
    }

    @Override
    public Observable<Boolean> cancelMission(int value) {
        // The int is passed as the single command argument with no check on its value.
        return rxCommand("cancelMission", new Object[]{value}, Boolean.class);
    }

    @Override
    public Observable<Boolean> setMaxHorizontalSpeed(float value) {
        // MaxHorizontalSpeed has three setter overloads (float, double and int) that all write the
        // same key, while getMaxHorizontalSpeed reads it as Float.
        return rxSet("MaxHorizontalSpeed", value);
    }

    @Override
    public Observable<Boolean> isBeginnerModeEnable() {
        // The method is named like a predicate but still returns an Observable from rxGet on the
        // BeginnerModeEnable key.
        return rxGet("BeginnerModeEnable", Boolean.class);
    }

    @Override
    public Observable<Boolean> setBeginnerModeEnable(Boolean value) {
        // The parameter is a boxed Boolean, so null can reach rxSet unchanged.
        // setAttitudeModeEnable takes a primitive boolean and cannot pass null.
        return rxSet("BeginnerModeEnable", value);
    }

    @Override
    public Observable<Boolean> isAttitudeModeEnable() {
        return rxGet("AttitudeModeEnable", Boolean.class);
    }

    @Override
    public Observable<Boolean> setAttitudeModeEnable(boolean value) {
        return rxSet("AttitudeModeEnable", value);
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
    public Observable<Boolean> setMaxHeight(double value) {
        // The setter takes a double, while getMaxHeight asks for the same key as Float. MaxRange
        // and ReturnHeight below follow the same double-in, Float-out pattern.
        return rxSet("MaxHeight", value);
    }

    @Override
    public Observable<Boolean> setMaxRange(double value) {
        return rxSet("MaxRange", value);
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
    public Observable<Boolean> setReturnHeight(double value) {
        return rxSet("ReturnHeight", value);
    }

    @Override
    public Observable<Boolean> setMaxHorizontalSpeed(double value) {
        return rxSet("MaxHorizontalSpeed", value);
    }

    @Override
    public Observable<Boolean> getDisarmAir() {
        return rxGet("DisarmAir", Boolean.class);
    }

    @Override
    public Observable<Boolean> setDisarmAir(float value) {
        return rxSet("DisarmAir", value);
    }

    @Override
    public Observable<Float> getMaxHorizontalSpeed() {
        return rxGet("MaxHorizontalSpeed", Float.class);
    }

    @Override
    public void startCalibrateCompass(CallbackWithOneParam<CalibrateCompassStatus> callback) {
        // Progress comes through a one-parameter callback carrying only a CalibrateCompassStatus,
        // unlike the IMU calibration, which also reports a step.
        command("startCalibrateCompass", new Object[]{}, CalibrateCompassStatus.class, callback);
    }

    @Override
    public Observable<Boolean> setMaxHorizontalSpeed(int value) {
        return rxSet("MaxHorizontalSpeed", value);
    }

    @Override
    public Observable<Boolean> cancelReturn() {
        return rxCommand("cancelReturn", new Object[]{}, Boolean.class);
    }

    @Override
    public Observable<Boolean> takeOff() {
        // This takes no arguments; cancelReturn and goHome are built the same way, each with an
        // empty array and a Boolean result.
        return rxCommand("takeOff", new Object[]{}, Boolean.class);
    }

    @Override
    public Observable<Boolean> land(boolean value) {
        // The boolean is sent as the command's single argument; this class gives it no further
        // meaning.
        return rxCommand("land", new Object[]{value}, Boolean.class);
    }

    @Override
    public Observable<Boolean> goHome() {
        return rxCommand("goHome", new Object[]{}, Boolean.class);
    }

    @Override
    public Observable<Boolean> setLocationAsHomePoint(double latitude, double longitude) {
        // Latitude goes first and longitude second in the array; swapping them sends a different
        // point, and neither range is checked here.
        return rxCommand("setLocationAsHomePoint", new Object[]{latitude, longitude}, Boolean.class);
    }

    @Override
    public Observable<Boolean> setVisualSettingParams(VisualSettingSwitchblade visualSettingSwitchblade, int value) {
        return rxCommand("setVisualSettingParams", new Object[]{visualSettingSwitchblade, value}, Boolean.class);
    }

    public Observable<Boolean> setTripodParams(TripodParams tripodParams) {
        // The whole TripodParams object is sent as a one-element argument array;
        // setMotionDelayParams below does the same with its own params type.
        return rxCommand("setTripodParams", new Object[]{tripodParams}, Boolean.class);
    }

    public Observable<Boolean> setMotionDelayParams(MotionDelayParams motionDelayParams) {
        return rxCommand("setMotionDelayParams", new Object[]{motionDelayParams}, Boolean.class);
    }
}
