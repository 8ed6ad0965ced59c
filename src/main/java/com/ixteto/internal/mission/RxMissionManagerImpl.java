/*
 * Reactive mission and flight calls, each a single line that hands a name to BaseComponent.
 * rxCommand sends a command name with its arguments in an Object array and decodes the reply as
 * the given class. rxGet and rxSet read and write the named parameter. command sends with a null
 * callback, so the caller learns nothing of the outcome. last answers a boolean at once, and
 * listen subscribes to reports. Several overloads send the same command name and differ only in
 * the count and boxed types of their arguments, so the receiver tells them apart by those. The
 * class keeps no state of its own.
 */
package com.ixteto.internal.mission;

import com.google.gson.reflect.TypeToken;
import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.base.PhotoFormat;
import com.ixteto.common.camera.media.PhotoAspectRatio;
import com.ixteto.common.flycontroller.SlingCtrlType;
import com.ixteto.common.flycontroller.visual.VisualSettingSwitchblade;
import com.ixteto.common.gimbal.GimbalVersionInfo;
import com.ixteto.common.mission.IxtetoMission;
import com.ixteto.common.mission.RealTimeInfo;
import com.ixteto.common.mission.evo2.PanoramicMission;
import com.ixteto.internal.sdk.product.BaseComponent;
import com.ixteto.sdk.mission.rx.RxMissionManager;
import io.reactivex.Observable;

/**
 * Generated over the parameter/command link of BaseComponent: setters write the parameter named after them, getters read it, listeners get what the aircraft reports under their name, other calls run as commands.
 */
public class RxMissionManagerImpl extends BaseComponent implements RxMissionManager {

    /**
     * Shares the command name with the PanoramicMission overload below; only the runtime type of
     * the single argument differs.
     */
    @Override
    public Observable<Boolean> prepareMission(IxtetoMission ixtetoMission) {
        return rxCommand("prepareMission", new Object[]{ixtetoMission}, Boolean.class);
    }

    /**
     * Whatever object is given goes as the only argument without any check here; a null becomes a
     * null element of the array.
     */
    @Override
    public Observable<Boolean> startMission(Object value) {
        return rxCommand("startMission", new Object[]{value}, Boolean.class);
    }

    /**
     * Sends an empty argument array; the int overload further down sends the same name with one
     * Integer.
     */
    @Override
    public Observable<Boolean> cancelMission() {
        return rxCommand("cancelMission", new Object[]{}, Boolean.class);
    }

    @Override
    public Observable<Boolean> prepareMission(PanoramicMission panoramicMission) {
        return rxCommand("prepareMission", new Object[]{panoramicMission}, Boolean.class);
    }

    /**
     * Answers synchronously from last rather than through an Observable, with false passed to last
     * as its third argument.
     */
    @Override
    public boolean isSupportBoatMode() {
        return last("SupportBoatMode", Boolean.class, false);
    }

    /**
     * Both overloads send "setGimbalAngleWithSpeed"; autoboxing makes this one carry a Float and
     * the next an Integer, so 5f and 5 arrive as different types.
     */
    @Override
    public void setGimbalAngleWithSpeed(float value) {
        command("setGimbalAngleWithSpeed", new Object[]{value}, (CallbackWithNoParam) null);
    }

    @Override
    public void setGimbalAngleWithSpeed(int value) {
        command("setGimbalAngleWithSpeed", new Object[]{value}, (CallbackWithNoParam) null);
    }

    /**
     * Three setGimbalAngle overloads share the name: (float, int, int), (float) and, further down,
     * (int, float, float). The array keeps argument order, so here the receiver sees Float,
     * Integer, Integer.
     */
    @Override
    public void setGimbalAngle(float value0, int value1, int value2) {
        command("setGimbalAngle", new Object[]{value0, value1, value2}, (CallbackWithNoParam) null);
    }

    @Override
    public void setGimbalAngle(float value) {
        command("setGimbalAngle", new Object[]{value}, (CallbackWithNoParam) null);
    }

    /**
     * Sends the switch first and the flag second as a two-element array; setVisualSettingParams
     * below keeps the same order with an Integer.
     */
    @Override
    public Observable<Boolean> setVisualSettingEnable(VisualSettingSwitchblade visualSettingSwitchblade, boolean value) {
        return rxCommand("setVisualSettingEnable", new Object[]{visualSettingSwitchblade, value}, Boolean.class);
    }

    @Override
    public Observable<Boolean> land(boolean value) {
        return rxCommand("land", new Object[]{value}, Boolean.class);
    }

    /**
     * Reads the parameter "VersionInfo" and decodes it as GimbalVersionInfo.
     */
    @Override
    public Observable<GimbalVersionInfo> getVersionInfo() {
        return rxGet("VersionInfo", GimbalVersionInfo.class);
    }

    /**
     * Reports arrive under "RealTimeInfo", the same name MissionManagerImpl listens on through its
     * own BaseComponent.
     */
    @Override
    public void setRealTimeInfoListener(CallbackWithOneParam<RealTimeInfo> listener) {
        listen("RealTimeInfo", RealTimeInfo.class, listener);
    }

    @Override
    public Observable<Boolean> pauseMission() {
        return rxCommand("pauseMission", new Object[]{}, Boolean.class);
    }

    @Override
    public Observable<Boolean> stopMotionDelayShot() {
        return rxCommand("stopMotionDelayShot", new Object[]{}, Boolean.class);
    }

    /**
     * The reply is decoded as an IxtetoMission rather than a Boolean; downloadMissionForEvo does
     * the same under its own command name.
     */
    @Override
    public Observable<IxtetoMission> downloadMission() {
        return rxCommand("downloadMission", new Object[]{}, IxtetoMission.class);
    }

    @Override
    public Observable<Boolean> startOrbitTimeTakePhoto() {
        return rxCommand("startOrbitTimeTakePhoto", new Object[]{}, Boolean.class);
    }

    @Override
    public Observable<Boolean> setVisualSettingParams(VisualSettingSwitchblade visualSettingSwitchblade, int value) {
        return rxCommand("setVisualSettingParams", new Object[]{visualSettingSwitchblade, value}, Boolean.class);
    }

    /**
     * The callback is null, so neither success nor failure reaches the caller.
     */
    @Override
    public void formatSDCard() {
        command("formatSDCard", new Object[]{}, (CallbackWithNoParam) null);
    }

    /**
     * The roll, yaw and pitch adjust setters each send one Float under their own command name,
     * with no callback.
     */
    @Override
    public void setRollAdjustData(float value) {
        command("setRollAdjustData", new Object[]{value}, (CallbackWithNoParam) null);
    }

    @Override
    public void setYawAdjustData(float value) {
        command("setYawAdjustData", new Object[]{value}, (CallbackWithNoParam) null);
    }

    @Override
    public void setPitchAdjustData(float value) {
        command("setPitchAdjustData", new Object[]{value}, (CallbackWithNoParam) null);
    }

    @Override
    public Observable<Boolean> doSpeakerCtrl(int value) {
        return rxCommand("doSpeakerCtrl", new Object[]{value}, Boolean.class);
    }

    @Override
    public Observable<Boolean> yawRestore() {
        return rxCommand("yawRestore", new Object[]{}, Boolean.class);
    }

    @Override
    public Observable<IxtetoMission> downloadMissionForEvo() {
        return rxCommand("downloadMissionForEvo", new Object[]{}, IxtetoMission.class);
    }

    /**
     * Same command name as the no-argument cancelMission, here with one Integer argument.
     */
    @Override
    public Observable<Boolean> cancelMission(int value) {
        return rxCommand("cancelMission", new Object[]{value}, Boolean.class);
    }

    @Override
    public Observable<Boolean> resumeMission(String value) {
        return rxCommand("resumeMission", new Object[]{value}, Boolean.class);
    }

    /**
     * Read as text; like every rxGet here, the parameter name is the method name without its get
     * prefix.
     */
    @Override
    public Observable<String> getCurrentMissionGUID() {
        return rxGet("CurrentMissionGUID", String.class);
    }

    /**
     * Both battery thresholds are read as Float under their own parameter names.
     */
    @Override
    public Observable<Float> getLowBatteryNotifyThreshold() {
        return rxGet("LowBatteryNotifyThreshold", Float.class);
    }

    @Override
    public Observable<Float> getCriticalBatteryNotifyThreshold() {
        return rxGet("CriticalBatteryNotifyThreshold", Float.class);
    }

    /**
     * cancelReturn, droneArmed, takeOff and goHome each send an empty argument array and expect a
     * Boolean reply.
     */
    @Override
    public Observable<Boolean> cancelReturn() {
        return rxCommand("cancelReturn", new Object[]{}, Boolean.class);
    }

    @Override
    public Observable<Boolean> droneArmed() {
        return rxCommand("droneArmed", new Object[]{}, Boolean.class);
    }

    @Override
    public Observable<Boolean> takeOff() {
        return rxCommand("takeOff", new Object[]{}, Boolean.class);
    }

    @Override
    public Observable<Boolean> goHome() {
        return rxCommand("goHome", new Object[]{}, Boolean.class);
    }

    /**
     * The third setGimbalAngle overload sends an Integer then two Floats, the reverse of the
     * (float, int, int) pattern.
     */
    @Override
    public void setGimbalAngle(int value0, float value1, float value2) {
        command("setGimbalAngle", new Object[]{value0, value1, value2}, (CallbackWithNoParam) null);
    }

    @Override
    public Observable<Boolean> doSlingCtrl(SlingCtrlType slingCtrlType) {
        return rxCommand("doSlingCtrl", new Object[]{slingCtrlType}, Boolean.class);
    }

    /**
     * doNightCtrl and doSlightCtrl each send one Integer under their own command name.
     */
    @Override
    public Observable<Boolean> doNightCtrl(int value) {
        return rxCommand("doNightCtrl", new Object[]{value}, Boolean.class);
    }

    @Override
    public Observable<Boolean> doSlightCtrl(int value) {
        return rxCommand("doSlightCtrl", new Object[]{value}, Boolean.class);
    }

    /**
     * Reads the same "AttitudeModeEnable" parameter that setAttitudeModeEnable writes, answering
     * at once with false passed to last.
     */
    @Override
    public boolean isAttitudeModeEnable() {
        return last("AttitudeModeEnable", Boolean.class, false);
    }

    /**
     * Goes through rxSet, so the Observable reports the parameter write, not a command reply.
     */
    @Override
    public Observable<Boolean> setAttitudeModeEnable(boolean value) {
        return rxSet("AttitudeModeEnable", value);
    }

    @Override
    public Observable<Boolean> setMaxHorizontalSpeed(int value) {
        return rxSet("MaxHorizontalSpeed", value);
    }

    /**
     * The mode is changed by a command named setMediaMode, while getMediaMode reads the parameter
     * "MediaMode"; the two go by different names.
     */
    @Override
    public void setMediaMode(MediaMode mediaMode) {
        command("setMediaMode", new Object[]{mediaMode}, (CallbackWithNoParam) null);
    }

    /**
     * The reply is decoded as a MediaMode rather than a Boolean.
     */
    @Override
    public Observable<MediaMode> switchToPreviousMediaMode() {
        return rxCommand("switchToPreviousMediaMode", new Object[]{}, MediaMode.class);
    }

    @Override
    public Observable<Boolean> setTrackingModeEnable(boolean value) {
        return rxSet("TrackingModeEnable", value);
    }

    @Override
    public Observable<PhotoAspectRatio> getAspectRatio() {
        return rxGet("AspectRatio", PhotoAspectRatio.class);
    }

    @Override
    public Observable<PhotoFormat> getPhotoFormat() {
        return rxGet("PhotoFormat", PhotoFormat.class);
    }

    @Override
    public Observable<MediaMode> getMediaMode() {
        return rxGet("MediaMode", MediaMode.class);
    }
}
