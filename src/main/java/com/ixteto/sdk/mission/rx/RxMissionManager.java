package com.ixteto.sdk.mission.rx;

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
import io.reactivex.Observable;

/**
 * Reactive mission interface that also gathers the gimbal, camera, visual, flight and accessory
 * commands used around a mission. Most calls return an RxJava Observable that emits success or the
 * requested value. The gimbal angle and adjust setters, formatSDCard, setMediaMode and
 * setRealTimeInfoListener return void, while isSupportBoatMode and isAttitudeModeEnable answer
 * synchronously. prepareMission is overloaded for a general IxtetoMission and a PanoramicMission,
 * and mission download has a separate Evo method.
 */
public interface RxMissionManager {

    Observable<Boolean> prepareMission(IxtetoMission ixtetoMission);

    Observable<Boolean> startMission(Object value);

    /**
     * A no-argument cancel sits beside cancelMission(int) further down; the int form is a separate
     * overload, not a default for this one.
     */
    Observable<Boolean> cancelMission();

    Observable<Boolean> prepareMission(PanoramicMission panoramicMission);

    boolean isSupportBoatMode();

    /**
     * With setGimbalAngleWithSpeed(int) also declared, an int argument picks the int overload;
     * only a float or a cast reaches this one.
     */
    void setGimbalAngleWithSpeed(float value);

    void setGimbalAngleWithSpeed(int value);

    /**
     * setGimbalAngle has three overloads: (float, int, int), (float) and (int, float, float). A
     * call with three int literals, such as setGimbalAngle(1, 2, 3), fits both three-argument
     * forms, and neither is more specific. It therefore fails to compile, so one argument must be
     * cast.
     */
    void setGimbalAngle(float value0, int value1, int value2);

    void setGimbalAngle(float value);

    Observable<Boolean> setVisualSettingEnable(VisualSettingSwitchblade visualSettingSwitchblade, boolean value);

    Observable<Boolean> land(boolean value);

    Observable<GimbalVersionInfo> getVersionInfo();

    void setRealTimeInfoListener(CallbackWithOneParam<RealTimeInfo> listener);

    Observable<Boolean> pauseMission();

    Observable<Boolean> stopMotionDelayShot();

    Observable<IxtetoMission> downloadMission();

    Observable<Boolean> startOrbitTimeTakePhoto();

    Observable<Boolean> setVisualSettingParams(VisualSettingSwitchblade visualSettingSwitchblade, int value);

    void formatSDCard();

    void setRollAdjustData(float value);

    void setYawAdjustData(float value);

    void setPitchAdjustData(float value);

    Observable<Boolean> doSpeakerCtrl(int value);

    Observable<Boolean> yawRestore();

    Observable<IxtetoMission> downloadMissionForEvo();

    Observable<Boolean> cancelMission(int value);

    Observable<Boolean> resumeMission(String value);

    Observable<String> getCurrentMissionGUID();

    Observable<Float> getLowBatteryNotifyThreshold();

    Observable<Float> getCriticalBatteryNotifyThreshold();

    Observable<Boolean> cancelReturn();

    Observable<Boolean> droneArmed();

    Observable<Boolean> takeOff();

    Observable<Boolean> goHome();

    void setGimbalAngle(int value0, float value1, float value2);

    Observable<Boolean> doSlingCtrl(SlingCtrlType slingCtrlType);

    Observable<Boolean> doNightCtrl(int value);

    Observable<Boolean> doSlightCtrl(int value);

    boolean isAttitudeModeEnable();

    Observable<Boolean> setAttitudeModeEnable(boolean value);

    Observable<Boolean> setMaxHorizontalSpeed(int value);

    void setMediaMode(MediaMode mediaMode);

    Observable<MediaMode> switchToPreviousMediaMode();

    Observable<Boolean> setTrackingModeEnable(boolean value);

    Observable<PhotoAspectRatio> getAspectRatio();

    Observable<PhotoFormat> getPhotoFormat();

    Observable<MediaMode> getMediaMode();
}
