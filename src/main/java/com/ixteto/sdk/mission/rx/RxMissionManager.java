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

public interface RxMissionManager {

    Observable<Boolean> prepareMission(IxtetoMission arg0);

    Observable<Boolean> startMission(Object arg0);

    Observable<Boolean> cancelMission();

    Observable<Boolean> prepareMission(PanoramicMission arg0);

    boolean isSupportBoatMode();

    void setGimbalAngleWithSpeed(float gimbalAngleWithSpeed);

    void setGimbalAngleWithSpeed(int gimbalAngleWithSpeed);

    void setGimbalAngle(float arg0, int arg1, int arg2);

    void setGimbalAngle(float gimbalAngle);

    Observable<Boolean> setVisualSettingEnable(VisualSettingSwitchblade arg0, boolean arg1);

    Observable<Boolean> land(boolean arg0);

    Observable<GimbalVersionInfo> getVersionInfo();

    void setRealTimeInfoListener(CallbackWithOneParam<RealTimeInfo> realTimeInfoListener);

    Observable<Boolean> pauseMission();

    Observable<Boolean> stopMotionDelayShot();

    Observable<IxtetoMission> downloadMission();

    Observable<Boolean> startOrbitTimeTakePhoto();

    Observable<Boolean> setVisualSettingParams(VisualSettingSwitchblade arg0, int arg1);

    void formatSDCard();

    void setRollAdjustData(float rollAdjustData);

    void setYawAdjustData(float yawAdjustData);

    void setPitchAdjustData(float pitchAdjustData);

    Observable<Boolean> doSpeakerCtrl(int arg0);

    Observable<Boolean> yawRestore();

    Observable<IxtetoMission> downloadMissionForEvo();

    Observable<Boolean> cancelMission(int arg0);

    Observable<Boolean> resumeMission(String arg0);

    Observable<String> getCurrentMissionGUID();

    Observable<Float> getLowBatteryNotifyThreshold();

    Observable<Float> getCriticalBatteryNotifyThreshold();

    Observable<Boolean> cancelReturn();

    Observable<Boolean> droneArmed();

    Observable<Boolean> takeOff();

    Observable<Boolean> goHome();

    void setGimbalAngle(int arg0, float arg1, float arg2);

    Observable<Boolean> doSlingCtrl(SlingCtrlType arg0);

    Observable<Boolean> doNightCtrl(int arg0);

    Observable<Boolean> doSlightCtrl(int arg0);

    boolean isAttitudeModeEnable();

    Observable<Boolean> setAttitudeModeEnable(boolean attitudeModeEnable);

    Observable<Boolean> setMaxHorizontalSpeed(int maxHorizontalSpeed);

    void setMediaMode(MediaMode mediaMode);

    Observable<MediaMode> switchToPreviousMediaMode();

    Observable<Boolean> setTrackingModeEnable(boolean trackingModeEnable);

    Observable<PhotoAspectRatio> getAspectRatio();

    Observable<PhotoFormat> getPhotoFormat();

    Observable<MediaMode> getMediaMode();
}
