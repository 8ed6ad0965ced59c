/*
 * Declares the app-wide state contract that presenters read and write: drone, camera, gimbal,
 * battery, storage, region, radio link, remote-controller and mission values, most of them as a
 * getter/setter pair. It holds no logic itself. Callers that share one implementation see each
 * other's writes, so a value set by one presenter is what another reads later. Listeners for
 * FCC/modem and cipher changes are registered here, and nested aircraft-setting and mission state
 * objects are reached through it.
 */
package com.ixteto.modelblib.lib.presenter.state;

import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.battery.BatteryState;
import com.ixteto.common.battery.BatteryWarning;
import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.camera.XT706.DisplayMode;
import com.ixteto.common.camera.XT706.IrColor;
import com.ixteto.common.camera.XT706.IrImageModeParam;
import com.ixteto.common.camera.XT706.IrPosition;
import com.ixteto.common.camera.XT706.IrTemperatureWarnParams;
import com.ixteto.common.camera.XT706.IrTempetureParams;
import com.ixteto.common.camera.base.BaseStateInfo;
import com.ixteto.common.camera.base.CameraPattern;
import com.ixteto.common.camera.base.GimbalLockState;
import com.ixteto.common.camera.base.ISOMode;
import com.ixteto.common.camera.base.MMCState;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.base.MediaStatus;
import com.ixteto.common.camera.base.PhotoFormat;
import com.ixteto.common.camera.base.SDCardState;
import com.ixteto.common.camera.base.WorkState;
import com.ixteto.common.camera.media.AntiFlicker;
import com.ixteto.common.camera.media.AutoExposureLockState;
import com.ixteto.common.camera.media.ExposureMode;
import com.ixteto.common.camera.media.ImageRoiParam;
import com.ixteto.common.camera.media.IrEnhanceParam;
import com.ixteto.common.camera.media.IrGainMode;
import com.ixteto.common.camera.media.IrThresholdParam;
import com.ixteto.common.camera.media.LensFocusMode;
import com.ixteto.common.camera.media.PhotoAspectRatio;
import com.ixteto.common.camera.media.SaveLocation;
import com.ixteto.common.camera.media.SuperFeel;
import com.ixteto.common.camera.media.VideoEncodeFormat;
import com.ixteto.common.camera.media.VideoFormat;
import com.ixteto.common.camera.media.VideoResolutionAndFps;
import com.ixteto.common.dsp.AppAction;
import com.ixteto.common.dsp.evo.RcType;
import com.ixteto.common.flycontroller.AttitudeInfo;
import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.common.flycontroller.MainFlyState;
import com.ixteto.common.flycontroller.MqttInfo;
import com.ixteto.common.flycontroller.NtripInfo;
import com.ixteto.common.flycontroller.evo.EvoGpsInfo;
import com.ixteto.common.flycontroller.evo.LocalCoordinateInfo;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.internal.sdk.mission.evo2.Evo2WaypointRealTimeInfoImpl;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.DroneType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MissionExecuteType;
import com.ixteto.modelblib.lib.domain.model.aircraft.data.bean.VisualSettingInfoData;
import com.ixteto.modelblib.lib.domain.model.device.camera.BaseCameraAndGimbalHardware;
import com.ixteto.modelblib.lib.domain.model.dsp.RCMatchingState;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.ixteto.modelblib.lib.domain.model.modelchoice.bean.ModuleType;
import com.ixteto.modelblib.lib.domain.model.setting.bean.BatteryInfoCache;
import com.ixteto.modelblib.lib.domain.model.setting.bean.CipherBean;
import com.ixteto.modelblib.lib.presenter.newMission.state.MissionStateImpl;
import com.ixteto.modelblib.lib.presenter.newMissionEvo.state.MissionStateImplEvo;
import com.ixteto.modelblib.lib.presenter.remoteControl.RemoteControlEvents;
import com.ixteto.modelblib.lib.presenter.setting.AircraftSettingState;
import com.ixteto.sdk.mission.wp.enums.MissionType;

/**
 * @desc ApplicationState
 */
public interface ApplicationState {

    /**
     * The drone type uses the enum from the mission database package, not the SDK product type
     * that setProductType takes.
     */
    DroneType getDroneType();
    void setDroneType(DroneType droneType);

    /**
     * Unlike most setters here, this one returns a boolean, so callers can branch on the result.
     * What true means is left to the implementation. The matching getter is getProductType further
     * down.
     */
    boolean setProductType(IxtetoProductType ixtetoProductType);

    /**
     * This also returns a boolean. Its getter, getCameraProductType, is declared separately
     * further down.
     */
    boolean setCameraProductType(CameraProduct productType);

    ISOMode getISOMode();
    void setISOMode(ISOMode isoMode);

    /**
     * There is no setter for the previous photo mode in this interface, so the value comes only
     * from the implementation.
     */
    MediaMode getPrePhotoMode();

    /**
     * IMU, compass, GPS signal and image transmission statuses are plain Strings rather than
     * enums. Their setters are grouped further down.
     */
    String getIMUStatus();

    String getCompassStatus();

    /**
     * The gimbal angle is a whole-number int. The interface does not fix the length or order of
     * the range array.
     */
    int getGimbalAngle();

    int[] getGimbalAngleRange();

    String getGpsSignalStrength();

    String getImageTransmission();

    /**
     * 地图模式
     */
    int getMapModel();

    /**
     * The horizontal and vertical field of view are floats. The interface does not fix their unit.
     */
    float getHFOV();
    void setHFOV(float hfov);

    float getVFOV();
    void setVFOV(float vfov);

    /**
     * This low-battery threshold and the serious-low threshold below are separate floats. The
     * interface does not enforce any order between them.
     */
    void setLowBatteryPercent(float lowBatteryPercent);

    /**
     * The bind status is a raw int rather than an enum, so its meaning rests on the values the
     * implementation and callers agree on.
     */
    int getBindStatus();
    void setBindStatus(int bindStatus);

    float getLowBatteryPercent();
    void setSeriousLowBatteryPercent(float seriousLowBatteryPercent);
    float getSeriousLowBatteryPercent();

    /**
     * Three separate positions are kept, for the drone, the phone and the home point, all as
     * IxtetoLatLng.
     */
    void setDroneLocation(IxtetoLatLng droneLocation);
    IxtetoLatLng getDroneLocation();

    void setDroneHeight(float droneHeight);
    float getDroneHeight();

    void setPhoneLocation(IxtetoLatLng phoneLocation);
    IxtetoLatLng getPhoneLocation();

    void setHomeLatlng(IxtetoLatLng homeLatlng);
    IxtetoLatLng getHomeLatlng();

    /**
     * These are the maximum flight distance and height limits, as floats.
     */
    void setMaxFlyDistance(float maxFlyDistance);
    float getMaxFlyDistance();
    void setMaxFlyHeight(float maxFlyHeight);
    float getMaxFlyHeight();

    /**
     * This is the setter for getMapModel, which is declared earlier with the map-mode comment.
     */
    void setMapModel(int mapModel);

    void setGimbalAngle(int gimbalAngle);
    void setGimbalAngleRange(int[] gimbalAngleRange);
    void setFlyAltitude(float flyAltitude);
    float getFlyAltitude();
    void setIMUStatus(String IMUStatus);
    void setFlyMode(FlyMode flyMode);
    FlyMode getFlyMode();
    void setGpsSignalStrength(String gpsSignalStrength);
    void setCompassStatus(String compassStatus);
    void setImagePath(String imagePath);
    String getImagePath();
    void setBatteryWarning(BatteryWarning batteryWarning);
    BatteryWarning getBatteryWarning();
    void setImageTransmission(String imageTransmission);
    /**
     * These flags are named negatively: true means RTK or the gimbal is not ready.
     */
    void setRtkNotReady(boolean rtkNotReady);
    boolean isRtkNotReady();
    void setGimbalNotReady(boolean gimbalNotReady);
    boolean isGimbalNotReady();

    /**
     * The SuperFeel setting sits next to the beginner-mode switch. The beginner-mode getter uses a
     * get prefix rather than is.
     */
    void setSuperFeel(SuperFeel superFeel);
    SuperFeel getSuperFeel();
    void setBeginnerModeEnable(boolean enable);
    boolean getBeginnerModeEnable();

    void setVideoFormat(VideoFormat videoFormat);
    VideoFormat getVideoFormat();

    /**
     * The flash card uses MMCState while the SD card below uses SDCardState. Both free-space
     * values are longs.
     */
    void setFlashCardState(MMCState mccState);

    MMCState getFlashCardState();

    void setFlashFreeSpace(long flashFreeSpace);

    long getFlashFreeSpace();

    void setSDCardState(SDCardState sdCardState);

    SDCardState getSDCardState();

    void setSDCardFreeSpace(long sdCardFreeSpace);

    long getSDCardFreeSpace();

    /**
     * The image mode is a raw int, unlike the enum-typed camera settings around it.
     */
    void setImageMode(int imageMode);

    int getImageMode();

    /**
     * Region-of-interest strength, enable flag and parameter object are three independent values.
     * Nothing here ties them together.
     */
    void setImageRoiStrength(int imageRoiStrength);

    int getImageRoiStrength();

    void setImageRoiEnable(boolean imageRoiEnable);

    boolean getImageRoiEnable();

    void setImageRoiParam(ImageRoiParam imageRoiParam);

    ImageRoiParam getImageRoiParam();

    void setHdrIsSelect(boolean isSelect);

    boolean getHdrIsSelect();

    /**
     * Defog has the same strength-plus-enable shape as the region-of-interest settings.
     */
    void setDeFogParamStrength(int deFogParamStrength);

    int getDeFogParamStrength();

    void setDeFogParamEnable(boolean deFogParamEnable);

    boolean getDeFogParamEnable();

    void setExposureMode(ExposureMode exposureMode);

    ExposureMode getExposureMode();

    void setAutoExposureLockState(AutoExposureLockState autoExposureLockState);

    AutoExposureLockState getAutoExposureLockState();

    /**
     * Infrared imaging settings start here: enhancement, threshold, color, luminance, contrast,
     * position and gain mode.
     */
    void setIrEnhanceParam(IrEnhanceParam irEnhanceParam);
    IrEnhanceParam getIrEnhanceParam();

    void setIrThresholdParam(IrThresholdParam irThresholdParam);
    IrThresholdParam getIrThresholdParam();

    void setIrColor(IrColor irColor);
    IrColor getIrColor();

    void setIrLum(int irLum);
    int getIrLum();

    void setIrContrast(int irContrast);
    int getIrContrast();

    void setIrPosition(IrPosition irPosition);
    IrPosition getIrPosition();

    void setIrGainMode(IrGainMode irGainMode);
    IrGainMode getIrGainMode();

    void setDisplayMode(DisplayMode displayMode);
    DisplayMode getDisplayMode();

    void setVideoResolutionAndFps(VideoResolutionAndFps videoResolutionAndFps);
    VideoResolutionAndFps getVideoResolutionAndFps();

    /**
     * These photo interval bounds are separate ints. The interface does not enforce that the
     * minimum stays at or below the maximum.
     */
    void setPhotoIntervalMin(int photoIntervalMin);
    int getPhotoIntervalMin();

    void setPhotoIntervalMax(int photoIntervalMax);
    int getPhotoIntervalMax();

    void setFocusDistance(int focusDistance);
    int getFocusDistance();

    void setWorkState(WorkState workState);
    WorkState getWorkState();

    PhotoFormat getPhotoFormat();
    void setPhotoFormat(PhotoFormat photoFormat);

    /**
     * The panoramic picture format reuses PhotoFormat but is stored apart from the normal photo
     * format.
     */
    PhotoFormat getPanoramicPicFormat();
    void setPanoramicPicFormat(PhotoFormat photoFormat);

    PhotoAspectRatio getPhotoAspectRatio();
    void setPhotoAspectRatio(PhotoAspectRatio photoAspectRatio);
    void setCameraLensModel(String model);
    String getCameraLensModel();

    LensFocusMode getLensFocusMode();
    void setLensFocusMode(LensFocusMode lensFocusMode);

    String getCameraVersion();
    void setCameraVersion(String cameraVersion);

    boolean getMFAssistFocusEnable();
    void setMFAssistFocusEnable(boolean enable);

    boolean getTmpReconn();
    void setTmpReconn(boolean enable);

    boolean getIrNrEnable();
    void setIrNrEnable(boolean enable);

    /**
     * The setter for this value is declared at the very end of the interface.
     */
    BaseStateInfo getBaseStateInfo();

    CameraPattern getCameraPattern();
    void setCameraPattern(CameraPattern cameraPattern);

    /**
     * The codec view size is kept as two ints, width and height.
     */
    int getCodecViewWidth();
    void setCodecViewWidth(int codecViewWidth);

    int getCodecViewHeight();
    void setCodecViewHeight(int codecViewHeight);

    boolean isSubtitleEnable();
    void setSubtitleEnable(boolean enable);


    SaveLocation getSaveLocation();
    void setSaveLocation(SaveLocation saveLocation);

    void setAntiFlicker(AntiFlicker antiFlicker);
    AntiFlicker getAntiFlicker();

    // 系统地图
    boolean isMapSmallWindow();
    /**
     * This is the setter for isMapSmallWindow above. The method name carries an extra "Is".
     */
    void setIsMapSmallWindow(boolean isSmallWindow);

    MainFlyState getMainFlyState();
    void setMainFlyState(MainFlyState mainFlyState);


    /**
     * The setter and getter for the remote battery are named differently. Both use an int
     * percentage.
     */
    void setRemoteBatteryPercentage(int percentage);
    int getRemoteBatteryCapacityPercentage();


    void setDroneGpsHeight(float gpsHeight);
    float getDroneGpsHeight();
    /**
     * The setter and getter names differ here too: getTimepapseTotalTime reads what
     * setTimelapseTotalTime writes.
     */
    void setTimelapseTotalTime(int totalTime);
    int getTimepapseTotalTime();
    void setCurrentRecordTime(long currentRecordTime);
    int getCurrentRecordTime();
    void setMediaMode(MediaMode mediaMode);
    MediaMode getMediaMode();
    void setMediaStatus(MediaStatus mediaStatus);
    MediaStatus  getMediaStatus();

    /**
     * This flag records whether mapping path planning succeeded. The mapping area is an int
     * alongside it.
     */
    void setPlanMappingPathSuccess(boolean isPlanMappingPathSuccess);
    boolean isPlanMappingPathSuccess();

    int getMpArea();
    void setMpArea(int mpArea);

    void setTrackingMode(boolean trackingMode);
    boolean isTrackingMode();

    /**
     * android OSD Info
     */

    void setSdCardCapacity(String sdCardCapacity);
    /**
     * The SD card capacity is also exposed as a String for on-screen display, separate from the
     * long free-space values above.
     */
    String getSdCardCapacity();

    void setEncodingFormat(VideoEncodeFormat encodeFormat);
    VideoEncodeFormat getEncodingFormat();

    float getFocalLength();
    void setFocalLength(float focalLength);


    /**
     * The module type comes from the model-choice beans.
     */
    void setModuleType(ModuleType moduleType);
    ModuleType getModuleType();

    float getPixelSize();
    void setPixelSize(float pixelSize);

    /**
     * The country code is paired with a flag that tells whether it has been initialized yet.
     */
    String getCurrentCountryCode();
    void setCurrentCountryCode(String countryCode);

    boolean isInitCountryCode();
    void setInitCountryCode(boolean initCountryCode);

    /**
     * This is an action rather than a property: it asks the implementation to show the
     * Japan-region warning.
     */
    void showDpsJapanWarn();

    /**
     * The method names spell the region as "Janpan".
     */
    boolean isJanpanDistrict();
    void setJanpanDistrict(boolean janpanDistrict);

    /**
     * The setter for this flag is declared further down, next to the cipher listener.
     */
    boolean isNorthAmerica();

    /**
     * Capability flags for RTK, 4G and ADS-B support are each held as a boolean.
     */
    boolean isRTKSupported();

    void setRTKSupported(boolean RTKSupported);

    void set4GSupported(boolean is4Gsupported);

    boolean is4GSupported();

    boolean isSupportADSB();

    void setSupportADSB(boolean supportADSB);

    /**
     * Cipher data can be read and written here. Listeners for it are added through
     * addCipherListener, which has no matching remove method in this interface.
     */
    void setCipherBean(CipherBean cipherBean);

    CipherBean getCipherBean();

    /**
     * Registered listeners get the FCC mode and the modem mode together through
     * FccAndModemListener.onChange.
     */
    void addFccAndModemListener(FccAndModemListener listener);

    void removeFccAndModemListener(FccAndModemListener listener);

    /**
     * The FCC mode and the modem mode are plain ints.
     */
    void setFccMode(int fccMode);

    int getFccMode();

    void setModemMode(int modemMode);

    int getModemMode();

    /**
     * Buttons A, B and C are each stored as a RemoteControlEvents value. Button C's accessors are
     * declared further down.
     */
    void setCurButtonA(RemoteControlEvents button);

    RemoteControlEvents getCurButtonA();

    void setCurButtonB(RemoteControlEvents button);

    RemoteControlEvents getCurButtonB();

    /**
     * This is the remote controller type from the DSP package.
     */
    void setRcType(RcType rcType);

    RcType getRcType();

    void setAppAction(AppAction appAction);

    AppAction getAppAction();

    /**
     * These are the band-mode switch and the maximum horizontal speed, as a boolean and a float.
     */
    void setEnableBandMode(boolean enableBandMode);

    boolean isEnableBandMode();

    void setMaxHorSpeed(float maxHorSpeed);

    float getMaxHorSpeed();

    /**
     * The battery info cache has no setter here.
     */
    BatteryInfoCache getBatteryInfoCache();

    CameraProduct getCameraProductType();

    /**
     * The battery state object and the remaining-percent int are separate values.
     */
    BatteryState getBatteryState();

    void setBatteryState(BatteryState batteryState);

    int getBatteryRemainingPercent();

    void setBatteryRemainingPercent(int batteryRemainingPercent);

    void addCipherListener(CallbackWithOneParam<CipherBean> listener);

    void setNorthAmerica(boolean northAmerica);

    void setRCMatchingState(RCMatchingState rcMatchingState);

    RCMatchingState getRCMatchingState();

    /**
     * RSRP readings are held as an int array. The interface does not fix its length.
     */
    int[] getRsrp();

    void setRsrp(int[] rsrp);

    /**
     * These are the infrared temperature parameters and the emissivity-style int, with warning and
     * image-mode parameters below.
     */
    IrTempetureParams getIrTempetureParams();

    int getIrTemperatureEmit();

    void setIrTempetureParams(IrTempetureParams irTempetureParams);

    void setIrTemperatureEmit(int irTemperatureEmit);

    void setIrTemperatureWarnParams(IrTemperatureWarnParams irTemperatureWarnParams);

    IrTemperatureWarnParams getIrTemperatureWarnParams();

    void setIrImageModeParam(IrImageModeParam irImageModeParam);

    IrImageModeParam getIrImageModeParam();

    // 真实数值
    int getDigitalZoomScale();
    void setDigitalZoomScale(int value);

    /**
     * The camera and gimbal hardware object is read-only through this interface.
     */
    BaseCameraAndGimbalHardware getCameraAndGimbalHardware();

    VisualSettingInfoData getVisualSettingInfo();
    void setVisualSettingInfo(VisualSettingInfoData visualSettingInfo);

    /**
     * These give access to nested state objects for aircraft settings, the standard mission and
     * the Evo mission.
     */
    AircraftSettingState getAircraftSettingState();
    void setAircraftSettingState(AircraftSettingState mAircraftSettingState);

    MissionStateImpl getMissionState();
    void setMissionState(MissionStateImpl mMissionState);

    MissionStateImplEvo getMissionStateEvo();
    void setMissionStateEvo(MissionStateImplEvo missionStateEvo);

    void setCurButtonC(RemoteControlEvents button);

    RemoteControlEvents getCurButtonC();

    /**
     * Breakpoint display is tracked two ways, by waypoint index and by mission id, and each
     * overload has its own setter below.
     */
    boolean hasBreakPointShown(int pointIndex);
    boolean hasBreakPointShown(String missionId);
    /**
     * Passing shown as true or false records whether the breakpoint for that index or mission has
     * been displayed.
     */
    void setRealTimeBreakPoint(int pointIndex, boolean shown);
    void setRealTimeBreakPoint(String  missionID, boolean shown);
    /**
     * There are two reset methods with different names. The interface does not say which tracking
     * set each one clears.
     */
    void resetBreakPointIndex();
    void resetgBreakPointIndex();


    /**
     * This holds the latest Evo2 waypoint real-time info object.
     */
    Evo2WaypointRealTimeInfoImpl getMissionInfoUpdate();
    void setMissionInfoUpdate(Evo2WaypointRealTimeInfoImpl missionInfoUpdate);

    /**
     * The take-off flag and the estimated flight time, length and discharge count are plain
     * fields.
     */
    boolean isTakeOffAble();
    void setTakeOffAble(boolean state);

    int getEstimateFlyTime();
    void setEstimateFlyTime(int estimateFlyTime);

    int getEstimateFlyLength();
    void setEstimateFlyLength(int estimateFlyLength);

    int getDischargeCount();
    void setDischargeCount(int dischargeCount);

    float getLiveDeckSignalStrength();
    void setLiveDeckSignalStrength(float liveDeckSignalStrength);

    /**
     * Two accessor pairs both carry EvoGpsInfo: getGpsInfo/setGpsInfo and
     * setFlyEvoGpsInfo/getEvoGpsInfo. Use the matching pair, because the interface does not link
     * them.
     */
    EvoGpsInfo getGpsInfo();
    void setGpsInfo(EvoGpsInfo evoGpsInfo);
    void setFlyEvoGpsInfo(EvoGpsInfo evoGpsInfo);
    EvoGpsInfo getEvoGpsInfo();

    IxtetoProductType getProductType();

    String getProductSn();

    void setProductSn(String productSn);

    /**
     * The GPS fix type is a raw int.
     */
    int getGpsFixType();
    void setGpsFixType(int fixType);

    GimbalLockState getLockGimbalState();
    void setLockGimbalState(GimbalLockState gimbalState);

    AttitudeInfo getAttitudeInfo();
    void setAttitudeInfo(AttitudeInfo attitudeInfo);

    /**
     * The local coordinate altitude is a separate double alongside the LocalCoordinateInfo object.
     */
    double getLocalCoordinateAltitude();
    void setLocalCoordinateAltitude(double altitude);

    LocalCoordinateInfo getLocalCoordinateInfo();
    void setLocalCoordinateInfo(LocalCoordinateInfo info);


    /**
     * Connection info for MQTT and NTRIP is kept as separate objects.
     */
    MqttInfo getMqttInfo();
    void setMqttInfo(MqttInfo mqttInfo);

    NtripInfo getNtripInfo();
    void setNtripInfo(NtripInfo ntripInfo);

    /**
     * The retry count is an int. Its setter comes before its getter here.
     */
    void setReTryTimes(int reTryTimes);
    int getReTryTimes();

    /**
     * Mission execution details follow: mission type, waypoint count, picture count, execute type
     * and whether the FOV changed.
     */
    MissionType getMissionType();
    void setMissionType(MissionType missionType);

    void setWpCount(int wpCount);
    int getWpCount();
    void setWpPicNum(int wpPicNum);
    int  getWpPicNum();
    void setMissionExecuteType(MissionExecuteType missionExecuteType);
    MissionExecuteType getMissionExecuteType();
    void setMissionFovChanged(boolean isFovChanged);
    boolean getMissionFovChanged();
    /**
     * This is the setter for getBaseStateInfo, declared far above.
     */
    void setBaseStateInfo(BaseStateInfo baseStateInfo);
}
