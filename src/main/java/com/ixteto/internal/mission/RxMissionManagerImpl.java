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

    @Override
    public Observable<Boolean> prepareMission(IxtetoMission arg0) {
        return rxCommand("prepareMission", new Object[]{arg0}, Boolean.class);
    }

    @Override
    public Observable<Boolean> startMission(Object arg0) {
        return rxCommand("startMission", new Object[]{arg0}, Boolean.class);
    }

    @Override
    public Observable<Boolean> cancelMission() {
        return rxCommand("cancelMission", new Object[]{}, Boolean.class);
    }

    @Override
    public Observable<Boolean> prepareMission(PanoramicMission arg0) {
        return rxCommand("prepareMission", new Object[]{arg0}, Boolean.class);
    }

    @Override
    public boolean isSupportBoatMode() {
        return last("SupportBoatMode", Boolean.class, false);
    }

    @Override
    public void setGimbalAngleWithSpeed(float arg0) {
        command("setGimbalAngleWithSpeed", new Object[]{arg0}, (CallbackWithNoParam) null);
    }

    @Override
    public void setGimbalAngleWithSpeed(int arg0) {
        command("setGimbalAngleWithSpeed", new Object[]{arg0}, (CallbackWithNoParam) null);
    }

    @Override
    public void setGimbalAngle(float arg0, int arg1, int arg2) {
        command("setGimbalAngle", new Object[]{arg0, arg1, arg2}, (CallbackWithNoParam) null);
    }

    @Override
    public void setGimbalAngle(float arg0) {
        command("setGimbalAngle", new Object[]{arg0}, (CallbackWithNoParam) null);
    }

    @Override
    public Observable<Boolean> setVisualSettingEnable(VisualSettingSwitchblade arg0, boolean arg1) {
        return rxCommand("setVisualSettingEnable", new Object[]{arg0, arg1}, Boolean.class);
    }

    @Override
    public Observable<Boolean> land(boolean arg0) {
        return rxCommand("land", new Object[]{arg0}, Boolean.class);
    }

    @Override
    public Observable<GimbalVersionInfo> getVersionInfo() {
        return rxGet("VersionInfo", GimbalVersionInfo.class);
    }

    @Override
    public void setRealTimeInfoListener(CallbackWithOneParam<RealTimeInfo> arg0) {
        listen("RealTimeInfo", RealTimeInfo.class, arg0);
    }

    @Override
    public Observable<Boolean> pauseMission() {
        return rxCommand("pauseMission", new Object[]{}, Boolean.class);
    }

    @Override
    public Observable<Boolean> stopMotionDelayShot() {
        return rxCommand("stopMotionDelayShot", new Object[]{}, Boolean.class);
    }

    @Override
    public Observable<IxtetoMission> downloadMission() {
        return rxCommand("downloadMission", new Object[]{}, IxtetoMission.class);
    }

    @Override
    public Observable<Boolean> startOrbitTimeTakePhoto() {
        return rxCommand("startOrbitTimeTakePhoto", new Object[]{}, Boolean.class);
    }

    @Override
    public Observable<Boolean> setVisualSettingParams(VisualSettingSwitchblade arg0, int arg1) {
        return rxCommand("setVisualSettingParams", new Object[]{arg0, arg1}, Boolean.class);
    }

    @Override
    public void formatSDCard() {
        command("formatSDCard", new Object[]{}, (CallbackWithNoParam) null);
    }

    @Override
    public void setRollAdjustData(float arg0) {
        command("setRollAdjustData", new Object[]{arg0}, (CallbackWithNoParam) null);
    }

    @Override
    public void setYawAdjustData(float arg0) {
        command("setYawAdjustData", new Object[]{arg0}, (CallbackWithNoParam) null);
    }

    @Override
    public void setPitchAdjustData(float arg0) {
        command("setPitchAdjustData", new Object[]{arg0}, (CallbackWithNoParam) null);
    }

    @Override
    public Observable<Boolean> doSpeakerCtrl(int arg0) {
        return rxCommand("doSpeakerCtrl", new Object[]{arg0}, Boolean.class);
    }

    @Override
    public Observable<Boolean> yawRestore() {
        return rxCommand("yawRestore", new Object[]{}, Boolean.class);
    }

    @Override
    public Observable<IxtetoMission> downloadMissionForEvo() {
        return rxCommand("downloadMissionForEvo", new Object[]{}, IxtetoMission.class);
    }

    @Override
    public Observable<Boolean> cancelMission(int arg0) {
        return rxCommand("cancelMission", new Object[]{arg0}, Boolean.class);
    }

    @Override
    public Observable<Boolean> resumeMission(String arg0) {
        return rxCommand("resumeMission", new Object[]{arg0}, Boolean.class);
    }

    @Override
    public Observable<String> getCurrentMissionGUID() {
        return rxGet("CurrentMissionGUID", String.class);
    }

    @Override
    public Observable<Float> getLowBatteryNotifyThreshold() {
        return rxGet("LowBatteryNotifyThreshold", Float.class);
    }

    @Override
    public Observable<Float> getCriticalBatteryNotifyThreshold() {
        return rxGet("CriticalBatteryNotifyThreshold", Float.class);
    }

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

    @Override
    public void setGimbalAngle(int arg0, float arg1, float arg2) {
        command("setGimbalAngle", new Object[]{arg0, arg1, arg2}, (CallbackWithNoParam) null);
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
    public boolean isAttitudeModeEnable() {
        return last("AttitudeModeEnable", Boolean.class, false);
    }

    @Override
    public Observable<Boolean> setAttitudeModeEnable(boolean arg0) {
        return rxSet("AttitudeModeEnable", arg0);
    }

    @Override
    public Observable<Boolean> setMaxHorizontalSpeed(int arg0) {
        return rxSet("MaxHorizontalSpeed", arg0);
    }

    @Override
    public void setMediaMode(MediaMode arg0) {
        command("setMediaMode", new Object[]{arg0}, (CallbackWithNoParam) null);
    }

    @Override
    public Observable<MediaMode> switchToPreviousMediaMode() {
        return rxCommand("switchToPreviousMediaMode", new Object[]{}, MediaMode.class);
    }

    @Override
    public Observable<Boolean> setTrackingModeEnable(boolean arg0) {
        return rxSet("TrackingModeEnable", arg0);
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
