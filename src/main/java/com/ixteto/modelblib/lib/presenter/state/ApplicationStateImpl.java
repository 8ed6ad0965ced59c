/*
 * Keeps the app's in-memory record of the connected aircraft, camera, gimbal, battery, remote
 * controller and mission state. Presenters read and write all of it through the ApplicationState
 * interface. Most members are plain field accessors, but a few setters derive extra state:
 * setMediaStatus moves workState, setMediaMode records prePhotoMode, and setProductType clears
 * per-aircraft data when the product becomes UNKNOWN. Several camera getters report UNKNOWN, 0 or
 * null while cameraProduct is UNKNOWN, so setCameraProductType has to run before those values mean
 * anything. Changes reach other code through PresenterManager notifications, a single cipher
 * callback, and a copy-on-write list of FCC/modem listeners. Only the retry-counter accessors are
 * synchronized, and four fields are volatile.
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
import com.ixteto.common.camera.media.DeFogParam;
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
import com.ixteto.modelblib.lib.domain.model.device.camera.CameraAndGimbalHardwareFactory;
import com.ixteto.modelblib.lib.domain.model.dsp.RCMatchingState;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.ixteto.modelblib.lib.domain.model.modelchoice.bean.ModuleType;
import com.ixteto.modelblib.lib.domain.model.setting.bean.BatteryInfoCache;
import com.ixteto.modelblib.lib.domain.model.setting.bean.CipherBean;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.newMission.state.MissionStateImpl;
import com.ixteto.modelblib.lib.presenter.newMissionEvo.state.MissionStateImplEvo;
import com.ixteto.modelblib.lib.presenter.remoteControl.RemoteControlEvents;
import com.ixteto.modelblib.lib.presenter.setting.AircraftSettingState;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.sdk.mission.wp.enums.MissionType;
import com.ixteto.util.log.IxtetoLog;
import com.google.gson.Gson;

import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public class ApplicationStateImpl implements ApplicationState {
   /**
    * Log tag for the setters that log a line only when the incoming value differs from the stored
    * one. The breakpoint methods log under their own "BreakPoint" tag instead.
    */
   private final String TAG = "ApplicationStateImpl";

    /**
     * Volatile, so a product change written on one thread is seen by readers on other threads.
     * setProductType calls equals on its argument first, so a null type throws there and can never
     * be stored.
     */
    private   volatile IxtetoProductType productType = IxtetoProductType.UNKNOWN;
    private   DroneType droneType = DroneType.EVO_2;
    /**
     * Also volatile. It gates four camera getters and chooses the hardware returned by
     * getCameraAndGimbalHardware. It has to stay non-null, because setCameraProductType calls
     * equals on this stored value.
     */
    private   volatile CameraProduct cameraProduct = CameraProduct.UNKNOWN;
    private   AircraftSettingState aircraftSettingSate =new AircraftSettingState();
    private   FlyMode flyMode = FlyMode.UNKNOWN;
    private   MainFlyState flyState = MainFlyState.UNKNOWN;
    private   SDCardState sdCardState = SDCardState.UNKNOWN;
    private   MediaMode mediaMode = MediaMode.UNKNOWN;
    /**
     * Volatile. setWorkState writes it, and setMediaStatus also assigns it directly, which skips
     * the change log.
     */
    private   volatile WorkState workState =WorkState.UNKNOWN;
    private   MediaStatus mediaStatus = MediaStatus.UNKNOWN;
    /**
     * Holds the last mode other than VIDEO that was passed to setMediaMode. It therefore keeps the
     * previous non-video mode while mediaMode is VIDEO.
     */
    private   MediaMode prePhotoMode =  MediaMode.UNKNOWN;
    private   String imagePath;
    /**
     * Raw stored scale. getDigitalZoomScale hides it behind 0 while the camera product is UNKNOWN.
     */
    private   int mDigitalZoomScale;
    private   AutoExposureLockState autoExposureLockState = AutoExposureLockState.UNKNOWN;
    private   ExposureMode exposureMode = ExposureMode.UNKNOWN;
    private   VideoResolutionAndFps videoResolutionAndFps;                                          // 视频分辨率及帧率
    /**
     * Starts as 0 to 90. setGimbalAngleRange stores the caller's array by reference and the getter
     * hands out that same array, so editing its elements changes the stored range.
     */
    private   int[] gimbalAngleRange = new int[]{0, 90};
    private   int gimbalAngle ;
    private   VideoEncodeFormat videoEncodeFormat = VideoEncodeFormat.H264;
    private   VideoFormat videoFormat = VideoFormat.UNKNOWN;
    private   VisualSettingInfoData visualSettingInfo = new VisualSettingInfoData();                     // 视觉避障设置信息
    private   ModuleType moduleType = ModuleType.UNKNOWN;
    private   double localCoordinateAltitude;
    private   BatteryWarning batteryWarning = BatteryWarning.UNKNOWN;;                                 // 电池报警信息
    private   BatteryInfoCache batteryInfoCache = new BatteryInfoCache();                               // 飞行电池信息

    /**
     * The increment in setReTryTimes is a read-modify-write. The synchronized accessors, not
     * volatile alone, keep concurrent increments from being lost.
     */
    private   volatile int reTryTimes;
    private   PhotoAspectRatio photoaspectratio = PhotoAspectRatio.UNKNOWN;
    private   SuperFeel superFeel = SuperFeel.CLOSE;
    private   boolean isTrackingMode;
    private   String productSn;
    private   int dischargeCount =10;
    private   RCMatchingState matchingState = new RCMatchingState();
    private   AppAction appAction = AppAction.UNKNOWN;
    /**
     * Reads as -1 until setBindStatus is first called.
     */
    private   int bindStatus = -1;
    private   MissionType missionType = MissionType.UNKNOWN;
    private   LensFocusMode focusMode;
    private   int focusDistance;
    private   MissionStateImpl mMissionState;
    private   MissionStateImplEvo mMissionStateEvo;
    private   PhotoFormat photoFormat = PhotoFormat.UNKNOWN;
    private   PhotoFormat mPanoramicPicFormat = PhotoFormat.UNKNOWN;
    /**
     * getMapModel returns 2 until setMapModel supplies another value.
     */
    private   int mapModel = 2;
    private   float lowBatteryPercent;
    private   int batteryRemainingPercent;
    private   String compassStatus;
    private   String sdCardCapacity;
    private   String imageTransmissionSignal;
    private   String imuStatus;
    private   String gpsSignalStrength;
    private   float maxFlyHeight;
    private   float maxFlySpeed;
    private   SaveLocation saveLocation = SaveLocation.UNKNOWN;
    private   MMCState flashCardState = MMCState.UNKNOWN;
    private   int currentRecordTime;
    private   float droneHeight;
    private   float droneGpsHeight;
    private   DisplayMode displayMode = DisplayMode.VISIBLE;
    private   int flyTime;
    private   int flyLength;
    private   int wpCount;
    private   int wpPicNum;
    private   int mpArea;
    private   DeFogParam deFogParam;
    private   boolean mDeFogParamEnable;
    private   int DeFogParamStrength;
    private   boolean imageRoiEnable;
    private   int imageRoiStrength;
    private   ImageRoiParam imageRoiParam;
    private   long flashCardFreeSpace;
    private   long sdcardFreeSpace;
    private   boolean mIsMapSmallWindow;
    private   float mMaxFlyDistance;
    private   boolean isHdrSelect;
    private   MissionExecuteType mMissionExecuteType = MissionExecuteType.INITIALIZED;
    private   boolean isNormalAmerica;
    private   boolean isJanpanDistrict;
    private  boolean isEnableBandMode;
    private   String lensModel ;
    private   RcType rcType = RcType.UNKNOWN;
    /**
     * Field-of-view defaults, returned by getVFOV and getHFOV until setVFOV or setHFOV replace
     * them.
     */
    private   float vFov = 44.9f;
    private   float hFov = 63.6f;
    private   boolean isTakeOffAble;
    /**
     * photoIntervalMin starts at 1497 while photoIntervalMax starts at 0. The setters store each
     * bound on its own and never check that min is not above max.
     */
    private   int photoIntervalMin = 1497;
    private   int photoIntervalMax;

    /**
     * Pairs one breakpoint index with a shown flag. Only one index is tracked at a time, so
     * setting another index replaces the earlier one.
     */
    private   KeyValue<Integer, Boolean> breakPoint = new KeyValue<>(0, false);
    /**
     * The same pairing keyed by a string guid. It starts with key "" and flag false, so
     * hasBreakPointShown("") returns false until something is set.
     */
    private   KeyValue<String, Boolean> gBreakPoint = new KeyValue<>("", false);
    private boolean mPlanMappingPathSuccess;

    private   GimbalLockState gimbalLockState;
    private   ISOMode isoMode = ISOMode.UNKNOWN;
    /**
     * Codec view size starts at 1280 by 720 until the setters replace either side.
     */
    private   int codecViewWidth = 1280;
    private   int codecViewHeight = 720;
    private   float liveDeckStrength;
    private   int gpsFixType;
    private   boolean isRTKSupported = false;
    /**
     * A single instance created here and updated in place by setPhoneLocation. getPhoneLocation
     * therefore never returns null, and references handed out earlier see later accepted fixes.
     */
    private   IxtetoLatLng mPhoneLocation= new IxtetoLatLng();
    private float seriousLowBatteryPercent;
    private   boolean isBeginnerModeEnable ;
    private   EvoGpsInfo mFlyEvoGpsInfo;
    private   RemoteControlEvents curButtonA = RemoteControlEvents.UNKNOWN;
    private   RemoteControlEvents curButtonB = RemoteControlEvents.UNKNOWN;
    private   RemoteControlEvents curButtonC = RemoteControlEvents.UNKNOWN;
    /**
     * Camera optics defaults, returned until setPixelSize and setFocalLength supply other values.
     * Both setters log only when the value changes.
     */
    private   float mPixelSize = 0.00024000001f;
    private   float mFocalLength = 1.05738f;
    private   boolean isRtkNotReady;
    private   boolean isGimbalNotReady;
    private   float altitude;
    private   int batteryCapacityPercentage;
    private   String version;
    private   boolean isSubtitleEnable;

    private   AntiFlicker antiFlicker = AntiFlicker.UNKNOWN;
    private   IrColor irColor = IrColor.UNKNOWN;
    private   IrPosition irPosition;
    /**
     * The IR parameter objects start as fresh instances, so their getters return non-null until a
     * caller sets null.
     */
    private   IrImageModeParam irImageModeParam = new IrImageModeParam();
    private   IrEnhanceParam irEnhanceParam = new IrEnhanceParam();
    private   boolean irNrEnable;
    private   IrGainMode irGainMode = IrGainMode.UNKNOWN;
    private   IrTempetureParams irTempetureParams = new IrTempetureParams();
    private   IrTemperatureWarnParams irTemperatureWarnParams = new IrTemperatureWarnParams();
    private   IrThresholdParam irThresholdParam = new IrThresholdParam();
    private   int irTemperatureEmit;
    private   int mIrLum;
    private   int mIrContrast;
    private   boolean mFAssistFocusEnable;
    private   CameraPattern mCameraPattern = CameraPattern.UNKNOWN;
    private BaseStateInfo mBaseStateInfo;
    private boolean isSupportADSB = false;
    private CipherBean cipherBean;
    /**
     * Holds one listener only. addCipherListener overwrites it, and setCipherBean calls it.
     */
    private CallbackWithOneParam<CipherBean> cipherListener;
    private boolean isSupport4G = false;
    private  int ImageMode = 0;
    private NtripInfo ntripInfo;
    private MqttInfo mqttInfo;
    private LocalCoordinateInfo mLocalCoordinateInfo;
    private EvoGpsInfo mGpsInfo;
    private Evo2WaypointRealTimeInfoImpl mEvo2WaypointRealTimeInfoImpl;
    private IxtetoLatLng mDroneLocation;
    private boolean isMissionFovChanged = false;
    /**
     * Boxed Boolean. It starts as true and setTmpReconn only ever passes a primitive, so the
     * unboxing in getTmpReconn never meets null.
     */
    private  Boolean tmpReconn = true;

    private int mTimelapseTotalTime = 2; //定时拍默认为2s

    private final Gson mGson = new Gson();

    private String mCurrentCountryCode; // 国家码
    private boolean isInitCountryCode; // 是否初始化国家码
    private AttitudeInfo mAttitudeInfo; // 姿态信息
    private BatteryState mBatteryState; // 电池信息
    private int modemMode;
    private int fccMode;
    /**
     * Stays null until setRsrp is called. getRsrp returns whatever reference was stored, without
     * copying.
     */
    private int[] mRsrpData = null;

    @Override
    public IxtetoProductType getProductType() {
        return this.productType;
    }

    /**
     * When the new type is UNKNOWN, it first resets the visual settings, RC matching state,
     * battery warning, local altitude and battery cache. The reset runs even if the product was
     * already UNKNOWN. The method then returns false for an unchanged type and true after storing
     * a new one, so callers can react only to real transitions. Example: a known type followed by
     * UNKNOWN returns true with the data cleared; a second UNKNOWN returns false but clears again.
     */
    @Override
    public boolean setProductType(IxtetoProductType newType) {
        if(newType.equals(IxtetoProductType.UNKNOWN)){
            // Fresh instances replace the old visual and matching objects. References obtained
            // earlier from their getters keep the old data.
            visualSettingInfo = new VisualSettingInfoData();
            matchingState = new RCMatchingState();
            batteryWarning = BatteryWarning.UNKNOWN;                                 // 电池报警信息
            localCoordinateAltitude = 0;
            // The cache object itself is kept and reset. Any reference handed out by
            // getBatteryInfoCache is still the live instance afterwards.
            batteryInfoCache.reset();
        }

        // This comparison happens after the reset, so the return value reports only whether the
        // type changed, not whether anything was cleared.
        if (this.productType.equals(newType))
            return false;

        this.productType = newType;

        return true;
    }
    @Override
    public DroneType getDroneType() {
        return this.droneType;
    }

    @Override
    public void setDroneType(DroneType droneType) {
        this.droneType = droneType;

    }

    @Override
    public CameraProduct getCameraProductType() {
        return this.cameraProduct;
    }

    /**
     * Returns true only on a real change. Example: UNKNOWN to a known camera returns true, and
     * repeating that camera returns false. It calls equals on the stored value, so a null stored
     * by an earlier call would make this throw.
     */
    @Override
    public boolean setCameraProductType(CameraProduct newType)
    {
        if (this.cameraProduct.equals(newType))
            return false;

        this.cameraProduct = newType;

        return true;
    }

    @Override
    public AircraftSettingState getAircraftSettingState() {
        return this.aircraftSettingSate;
    }

    /**
     * Replaces the whole settings object. Readers still holding the previous one from
     * getAircraftSettingState do not see the new values.
     */
    @Override
    public void setAircraftSettingState(AircraftSettingState aircraftSettingSate) {
        this.aircraftSettingSate = aircraftSettingSate;
    }

    @Override
    public FlyMode getFlyMode() {
        return this.flyMode;
    }

    @Override
    public void setFlyMode(FlyMode flyMode) {
        this.flyMode = flyMode;
    }

    @Override
    public MainFlyState getMainFlyState() {
        return this.flyState;
    }

    @Override
    public void setMainFlyState(MainFlyState flyState) {
        this.flyState = flyState;
    }

    @Override
    public SDCardState getSDCardState() {
        return this.sdCardState;
    }

    @Override
    public void setSDCardState(SDCardState sdCardState) {
        this.sdCardState = sdCardState;
    }

    @Override
    public MediaMode getMediaMode() {
        return this.mediaMode;
    }

    /**
     * Every mode except VIDEO, including UNKNOWN, is copied into prePhotoMode. Example: SINGLE
     * then VIDEO leaves prePhotoMode at SINGLE while mediaMode becomes VIDEO. workState is not
     * touched here. setMediaStatus reads mediaMode to decide workState, so the mode should be set
     * before status events that depend on it.
     */
    @Override
    public void setMediaMode(MediaMode mediaMode) {
        this.mediaMode = mediaMode;

        if (mediaMode != MediaMode.VIDEO) {
            prePhotoMode = mediaMode;
        }
    }

    @Override
    public WorkState getWorkState() {
        return this.workState;
    }

    /**
     * Logs only real transitions, then stores the value even when it is unchanged. Assignments
     * made inside setMediaStatus do not pass through here and are not logged.
     */
    @Override
    public void setWorkState(WorkState workState) {
        if (this.workState != workState) {
            IxtetoLog.debug_i(TAG, "work state : " + workState);
        }
        this.workState = workState;
    }

    @Override
    public MediaStatus getMediaStatus() {
        return this.mediaStatus;
    }

    /**
     * Stores the status, then derives workState from it: start events give CAPTURE or RECORD, and
     * stop or failure events give IDLE. SINGLE_START and PHOTO_TAKEN_DONE also depend on the
     * current mediaMode. Any status not listed leaves workState as it was. A null status throws at
     * the switch.
     */
    @Override
    public void setMediaStatus(MediaStatus mediaStatus) {
        if (this.mediaStatus != mediaStatus) {
            // Written only when the status changes. It shows workState and mediaMode as they were
            // before the switch below updates workState.
            IxtetoLog.debug_i(TAG,
                    "work state : " + workState + "  media mode : " + mediaMode + "  media status : " + mediaStatus);
        }
        this.mediaStatus = mediaStatus;

        switch (mediaStatus)
        {
            // With mediaMode SINGLE this gives CAPTURE, and with VIDEO it gives RECORD. For any
            // other mode, such as UNKNOWN, workState stays unchanged.
            case SINGLE_START:
                if (mediaMode == MediaMode.SINGLE)
                    workState = WorkState.CAPTURE;
                else if (mediaMode == MediaMode.VIDEO)
                    workState = WorkState.RECORD;
                break;

            // These three start events mark CAPTURE whatever mediaMode is.
            case AUTO_EXPOSURE_BURST_START:
            case BURST_START:
            case TIME_LAPSE_START:
                workState = WorkState.CAPTURE;
                break;

            // Any stop, full buffer, write error or card removal returns workState to IDLE. A
            // failed recording therefore does not leave the state at RECORD.
            case AUTO_EXPOSURE_BURST_STOP:
            case BURST_STOP:
            case TIME_LAPSE_STOP:
            case RECORD_STOP:
            case RECORD_BUFFER_FULL:
            case RECORD_FAILED_WRITE_ERROR:
            case RECORD_FAILED_SDCARD_REMOVED:
                workState = WorkState.IDLE;
                break;

            case RECORD_START:
                workState = WorkState.RECORD;
                break;

            // Only single-shot mode returns to IDLE here. Example: SINGLE_START in SINGLE mode
            // gives CAPTURE, then PHOTO_TAKEN_DONE gives IDLE. In VIDEO mode the same event leaves
            // RECORD in place.
            case PHOTO_TAKEN_DONE:
                if (mediaMode == MediaMode.SINGLE)
                    workState = WorkState.IDLE;
                break;

            default:
                break;
        }

    }

    @Override
    public MediaMode getPrePhotoMode() {
        return this.prePhotoMode;
    }

    /**
     * Objects.equals makes the change check safe when either the old or the new path is null. Only
     * changes produce a log line.
     */
    @Override
    public void setImagePath(String imagePath)
    {
        if(!Objects.equals(this.imagePath, imagePath)){
            IxtetoLog.debug_i(TAG, "image path : " + this.imagePath);
        }
        this.imagePath = imagePath;
    }

    @Override
    public String getImagePath()
    {
        return this.imagePath;
    }

    @Override
    public void setDigitalZoomScale(int digitalZoomScale) {
        if(this.mDigitalZoomScale != digitalZoomScale){
            IxtetoLog.debug_i(TAG, "digital zoom scale : " + this.mDigitalZoomScale);
        }
        this.mDigitalZoomScale = digitalZoomScale;
    }

    /**
     * Returns 0 instead of the stored scale while no camera product is known. The stored value is
     * kept and is returned again once setCameraProductType sets a known product.
     */
    @Override
    public int getDigitalZoomScale()
    {
        if(cameraProduct == CameraProduct.UNKNOWN)
            return 0;
        else
            return this.mDigitalZoomScale;
    }

    /**
     * Reports UNKNOWN while the camera product is UNKNOWN, whatever lock state was stored earlier.
     */
    @Override
    public AutoExposureLockState getAutoExposureLockState() {
        if(cameraProduct == CameraProduct.UNKNOWN)
            return AutoExposureLockState.UNKNOWN;
            else
        return this.autoExposureLockState;
    }

    @Override
    public void setAutoExposureLockState(AutoExposureLockState autoExposureLockState) {
        if(this.autoExposureLockState != autoExposureLockState){
            IxtetoLog.debug_i(TAG, "auto exposure lock state : " + autoExposureLockState);
        }
        this.autoExposureLockState = autoExposureLockState;
    }

    /**
     * Reports UNKNOWN while the camera product is UNKNOWN. The stored mode survives and is
     * returned once a product is known.
     */
    @Override
    public ExposureMode getExposureMode()
    {
        if(cameraProduct == CameraProduct.UNKNOWN)
            return ExposureMode.UNKNOWN;
            else
        return this.exposureMode;
    }

    @Override
    public void setExposureMode(ExposureMode exposureMode)
    {
        if(this.exposureMode != exposureMode){
            IxtetoLog.debug_i(TAG, "exposure mode : " + exposureMode);
        }
        this.exposureMode = exposureMode;
    }

    /**
     * Returns null while the camera is unknown. It also returns null before any value was set,
     * since this field has no default, so callers must check for null.
     */
    @Override
    public VideoResolutionAndFps getVideoResolutionAndFps() {
        if(cameraProduct == CameraProduct.UNKNOWN)
            return null;
            else
        return this.videoResolutionAndFps;
    }

    @Override
    public void setVideoResolutionAndFps(VideoResolutionAndFps videoResolutionAndFps) {
        this.videoResolutionAndFps = videoResolutionAndFps;
    }

    @Override
    public int[] getGimbalAngleRange() {
        return this.gimbalAngleRange;
    }

    /**
     * A null range is ignored, so the previous array (initially 0 to 90) stays in place. A
     * non-null array is kept by reference, not copied.
     */
    @Override
    public void setGimbalAngleRange(int[] gimbalAngleRange) {
        if (gimbalAngleRange != null) {
            this.gimbalAngleRange = gimbalAngleRange;
        }
    }

    /**
     * Logs the new angle only when it changes. No check against gimbalAngleRange is made here.
     */
    @Override
    public void setGimbalAngle(int gimbalAngle)
    {
        if(this.gimbalAngle != gimbalAngle){
            IxtetoLog.debug_i(TAG, "gimbal angle : " + gimbalAngle);
        }
        this.gimbalAngle = gimbalAngle;
    }

    @Override
    public int getGimbalAngle()
    {
        return this.gimbalAngle;
    }

    @Override
    public void setEncodingFormat(VideoEncodeFormat enCodeType) {
        this.videoEncodeFormat = enCodeType;
    }

    @Override
    public VideoEncodeFormat getEncodingFormat() {
        return this.videoEncodeFormat;
    }

    @Override
    public void setVideoFormat(VideoFormat videoFormat) {
        this.videoFormat = videoFormat;
    }

    @Override
    public VideoFormat getVideoFormat() {
        return this.videoFormat;
    }

    /**
     * setProductType(UNKNOWN) replaces this object with a fresh instance, discarding whatever was
     * set here.
     */
    @Override
    public void setVisualSettingInfo(VisualSettingInfoData visualSettingInfo) {
        this.visualSettingInfo = visualSettingInfo;
    }

    @Override
    public VisualSettingInfoData getVisualSettingInfo() {
        return this.visualSettingInfo;
    }


    @Override
    public void setModuleType(ModuleType moduleType) {
        this.moduleType = moduleType;
    }

    @Override
    public ModuleType getModuleType() {
        return this.moduleType;
    }

    /**
     * Asks the factory on every call with the current cameraProduct. The result follows camera
     * changes without being cached in this object.
     */
    @Override
    public BaseCameraAndGimbalHardware getCameraAndGimbalHardware() {

        return CameraAndGimbalHardwareFactory.getCameraAndGimbal(this.cameraProduct);
    }

    @Override
    public double getLocalCoordinateAltitude() {
        return localCoordinateAltitude;
    }

    /**
     * setProductType(UNKNOWN) sets this back to 0.
     */
    @Override
    public void setLocalCoordinateAltitude(double altitude) {
        this.localCoordinateAltitude = altitude;
    }

    @Override
    public BatteryWarning getBatteryWarning() {
        return batteryWarning;
    }

    /**
     * Logs transitions only. setProductType(UNKNOWN) also resets this field directly to UNKNOWN
     * without logging.
     */
    @Override
    public void setBatteryWarning(BatteryWarning batteryWarning) {
        if(this.batteryWarning != batteryWarning){
            IxtetoLog.debug_i(TAG, "battery warning : " + batteryWarning);
        }
        this.batteryWarning = batteryWarning;
    }

    /**
     * Returns the one cache instance created with this object. It is never replaced, only reset in
     * place by setProductType(UNKNOWN).
     */
    @Override
    public BatteryInfoCache getBatteryInfoCache() {
        return batteryInfoCache;
    }

    @Override
    public synchronized int getReTryTimes() {
        return reTryTimes;
    }

    /**
     * The argument is a command, not a count: 1 adds one, 0 clears, and any other value is
     * ignored. Example: calls with 1, 1, 5 and 1 leave the counter at 3, and a following 0 sets it
     * back to 0.
     */
    @Override
    public synchronized void setReTryTimes(int retryTimes) {
        if(retryTimes == 1)
            reTryTimes +=1;
        else if(retryTimes == 0)
            reTryTimes=0;
    }

    @Override
    public PhotoAspectRatio getPhotoAspectRatio() {
        return this.photoaspectratio;
    }

    @Override
    public void setPhotoAspectRatio(PhotoAspectRatio photoaspectratio) {
        this.photoaspectratio = photoaspectratio;
    }

    @Override
    public void setSuperFeel(SuperFeel superFeel) {
        this.superFeel = superFeel;
    }

    @Override
    public SuperFeel getSuperFeel() {
        return this.superFeel;
    }

    @Override
    public void setTrackingMode(boolean trackingMode) {
        this.isTrackingMode = trackingMode;
    }

    @Override
    public boolean isTrackingMode() {
        return this.isTrackingMode;
    }

    @Override
    public void setProductSn(String productSn) {
        this.productSn = productSn;
    }

    @Override
    public String getProductSn() {
        return this.productSn;
    }

    @Override
    public void setDischargeCount(int count) {
        this.dischargeCount = count;
    }

    @Override
    public int getDischargeCount() {
        return this.dischargeCount;
    }

    /**
     * Replaces the stored state and posts RC_MATCHING_STATE_CHANGED only when isDataChanged on the
     * current state reports a difference, so identical updates post nothing. Assignment comes
     * before the notification, so handlers that read getRCMatchingState see the new value.
     */
    @Override
    public void setRCMatchingState(RCMatchingState value) {
        if(matchingState.isDataChanged(value)){
            matchingState = value;
            PresenterManager.instance().notification(NotificationType.RC_MATCHING_STATE_CHANGED);
        }
    }

    @Override
    public RCMatchingState getRCMatchingState() {
        return this.matchingState;
    }

    @Override
    public void setAppAction(AppAction appAction) {
        this.appAction = appAction;
    }

    @Override
    public AppAction getAppAction() {
        return this.appAction;
    }

    @Override
    public void setBindStatus(int value) {
        this.bindStatus = value;
    }

    @Override
    public int getBindStatus() {
        return this.bindStatus;
    }

    @Override
    public void setMissionType(MissionType value) {
        this.missionType = value;
    }

    @Override
    public MissionType getMissionType() {
        return this.missionType;
    }

    @Override
    public void setLensFocusMode( LensFocusMode focusMode) {
        this.focusMode = focusMode;
    }

    @Override
    public LensFocusMode getLensFocusMode() {
        return this.focusMode;
    }

    @Override
    public void setFocusDistance( int focusDistance) {
        this.focusDistance = focusDistance;
    }


    @Override
    public int getFocusDistance() {
        return this.focusDistance;
    }


    @Override
    public MissionStateImpl getMissionState() {
        return this.mMissionState;
    }

    /**
     * The two mission-state holders are separate fields. Setting one leaves the other as it was.
     */
    @Override
    public void setMissionState(MissionStateImpl missionState) {
        this.mMissionState = missionState;
    }

    @Override
    public void setMissionStateEvo(MissionStateImplEvo missionState) {
        this.mMissionStateEvo = missionState;
    }

    @Override
    public MissionStateImplEvo getMissionStateEvo() {
        return this.mMissionStateEvo;
    }

    @Override
    public PhotoFormat getPhotoFormat() {
        return this.photoFormat;
    }

    @Override
    public void setPhotoFormat(PhotoFormat photoFormat) {
        this.photoFormat = photoFormat;
    }

    @Override
    public void setMapModel(int mapModel) {
        this.mapModel = mapModel;
    }

    @Override
    public int getMapModel() {
        return this.mapModel;
    }

    /**
     * The low and seriously low battery thresholds are stored independently. No ordering between
     * them is enforced here.
     */
    @Override
    public void setLowBatteryPercent(float lowBatteryPercent) {
        this.lowBatteryPercent = lowBatteryPercent;
    }

    @Override
    public float getLowBatteryPercent() {
        return this.lowBatteryPercent;
    }

    /**
     * Logs only when the percentage changes, then stores it with no range check.
     */
    @Override
    public void setBatteryRemainingPercent(int batteryRemainingPercent) {
        if(this.batteryRemainingPercent != batteryRemainingPercent){
            IxtetoLog.debug_i(TAG, "battery remaining percent : " + this.batteryRemainingPercent);
        }
        this.batteryRemainingPercent = batteryRemainingPercent;
    }

    @Override
    public int getBatteryRemainingPercent() {
        return this.batteryRemainingPercent;
    }

    @Override
    public void setCompassStatus(String compassStatus)
    {
        // Objects.equals lets the comparison handle null statuses on either side, so only real
        // changes are logged.
        if(!Objects.equals(this.compassStatus, compassStatus)){
            IxtetoLog.debug_i(TAG, "compass status : " + this.compassStatus);
        }
        this.compassStatus = compassStatus;
    }

    @Override
    public String getCompassStatus()
    {
        return this.compassStatus;
    }

    @Override
    public void setSdCardCapacity(String sdCardCapacity) {
        this.sdCardCapacity = sdCardCapacity;
    }

    @Override
    public String getSdCardCapacity() {
        return this.sdCardCapacity;
    }

    @Override
    public void setImageTransmission(String imageTransmissionSignal) {
        this.imageTransmissionSignal = imageTransmissionSignal;
    }

    @Override
    public String getImageTransmission() {
        return this.imageTransmissionSignal;
    }

    @Override
    public void setIMUStatus(String imuStatus) {
        if(!Objects.equals(this.imuStatus, imuStatus)){
            IxtetoLog.debug_i(TAG, "imu status : " + imuStatus);
        }
        this.imuStatus = imuStatus;
    }

    @Override
    public String getIMUStatus() {
        return this.imuStatus;
    }

    @Override
    public void setGpsSignalStrength(String gpsSignalStrength) {
        if(!Objects.equals(this.gpsSignalStrength, gpsSignalStrength)){
            IxtetoLog.debug_i(TAG, "gps signal strength : " + this.gpsSignalStrength);
        }
        this.gpsSignalStrength = gpsSignalStrength;
    }

    @Override
    public String getGpsSignalStrength() {
        return this.gpsSignalStrength;
    }

    @Override
    public float getMaxFlyHeight() {
        return this.maxFlyHeight;
    }

    @Override
    public void setMaxFlyHeight(float maxFlyHeight) {
        this.maxFlyHeight = maxFlyHeight;
    }

    @Override
    public float getMaxHorSpeed() {
        return this.maxFlySpeed;
    }

    @Override
    public void setMaxHorSpeed(float maxFlySpeed) {
        this.maxFlySpeed = maxFlySpeed;
    }

    @Override
    public void setSaveLocation(SaveLocation saveLocation) {
        this.saveLocation = saveLocation;
    }

    @Override
    public SaveLocation getSaveLocation() {
        return this.saveLocation;
    }

    /**
     * Logs only when the state changes. The flash card state is kept separately from sdCardState.
     */
    @Override
    public void setFlashCardState(MMCState flashCardState) {
        if(this.flashCardState != flashCardState){
            IxtetoLog.debug_i(TAG, "flash card state : " + this.flashCardState);
        }
        this.flashCardState = flashCardState;
    }

    @Override
    public MMCState getFlashCardState() {
        return this.flashCardState;
    }

    @Override
    public int getCurrentRecordTime()
    {
        return this.currentRecordTime;
    }

    /**
     * Stores the negated input, so getDroneHeight returns the opposite sign of what was passed.
     * Example: setDroneHeight(12.5f) makes getDroneHeight return -12.5f.
     */
    @Override
    /**
     * 用于储存定位器飞机高度
     */
    public void setDroneHeight(float droneHeight) {
        this.droneHeight = -droneHeight;
    }
    /**
     * 获取定位器飞机高度
     */
    @Override
    public float getDroneHeight() {
        return this.droneHeight;
    }

    @Override
    public float getDroneGpsHeight() {
        return this.droneGpsHeight;
    }

    /**
     * Uses float inequality, so any difference at all is logged. Because NaN never equals itself,
     * a NaN height logs on every call.
     */
    @Override
    public void setDroneGpsHeight(float height) {
        if(this.droneGpsHeight != height){
            IxtetoLog.debug_i(TAG, "drone gps height : " + height);
        }
        this.droneGpsHeight = height;
    }

    @Override
    public IxtetoLatLng getDroneLocation() {
        return this.mDroneLocation;
    }

    /**
     * Stores the caller's object by reference and accepts null. This differs from
     * setPhoneLocation, which validates and copies coordinates.
     */
    @Override
    public void setDroneLocation(IxtetoLatLng droneLoc) {
        this.mDroneLocation = droneLoc;
    }

    @Override
    public DisplayMode getDisplayMode() {
        return this.displayMode;
    }

    @Override
    public void setDisplayMode(DisplayMode displayMode) {
        this.displayMode = displayMode;
    }

    /**
     * The mission estimate values below are stored as given. No conversion or derivation happens
     * in this class.
     */
    @Override
    public void setEstimateFlyTime(int flyTime) {
        this.flyTime = flyTime;
    }

    @Override
    public void setEstimateFlyLength(int flyLength) {
        this.flyLength = flyLength;
    }

    @Override
    public void setWpCount(int wpCount) {
        this.wpCount = wpCount;
    }

    @Override
    public void setWpPicNum(int wpPicNum) {
        this.wpPicNum = wpPicNum;
    }

    @Override
    public void setMpArea(int mpArea) {
        this.mpArea = mpArea;
    }

    @Override
    public int getEstimateFlyTime() {
        return this.flyTime;
    }

    @Override
    public int getEstimateFlyLength() {
        return this.flyLength;
    }

    @Override
    public int getWpCount() {
        return this.wpCount;
    }

    @Override
    public int getWpPicNum() {
        return this.wpPicNum;
    }

    @Override
    public int getMpArea() {
        return this.mpArea;
    }


    //去雾功能相关信息
    @Override
    public void setDeFogParamEnable(boolean enabled) {
        this.mDeFogParamEnable = enabled;
    }
    @Override
    public boolean getDeFogParamEnable() {
        return this.mDeFogParamEnable;
    }
    @Override
    public void setDeFogParamStrength(int strength) {
        this.DeFogParamStrength = strength;
    }
    @Override
    public int getDeFogParamStrength() {
        return this.DeFogParamStrength;
    }

    //空域功能相关信息
    @Override
    public void setImageRoiEnable(boolean enabled) {
        this.imageRoiEnable = enabled;
    }
    @Override
    public boolean getImageRoiEnable() {
        return this.imageRoiEnable;
    }
    @Override
    public void setImageRoiStrength(int strength) {
        this.imageRoiStrength = strength;
    }
    @Override
    public int getImageRoiStrength() {
        return this.imageRoiStrength;
    }
    @Override
    public void setImageRoiParam(ImageRoiParam imageRoiParam) {
        this.imageRoiParam = imageRoiParam;
    }
    @Override
    public ImageRoiParam getImageRoiParam() {
        return this.imageRoiParam;
    }

    /**
     * Logs only when the free space value changes. It is kept apart from the SD card figure.
     */
    @Override
    public void setFlashFreeSpace(long flashCardFreeSpace) {
        if(this.flashCardFreeSpace != flashCardFreeSpace){
            IxtetoLog.debug_i(TAG, "flash free space : " + flashCardFreeSpace);
        }
        this.flashCardFreeSpace = flashCardFreeSpace;
    }
    @Override
    public long getFlashFreeSpace() {
        return this.flashCardFreeSpace;
    }

    /**
     * Despite its parameter name, this updates only the SD card free space, which is independent
     * of the flash figure. A log line is written only when the value changes.
     */
    @Override
    public void setSDCardFreeSpace(long flashCardFreeSpace) {
        if(this.sdcardFreeSpace != flashCardFreeSpace){
            IxtetoLog.debug_i(TAG, "sd card free space : " + this.sdcardFreeSpace);
        }
        this.sdcardFreeSpace = flashCardFreeSpace;
    }
    @Override
    public long getSDCardFreeSpace() {
        return this.sdcardFreeSpace;
    }

    @Override
    public void setIsMapSmallWindow(boolean isMapSmallWindow) {
        this.mIsMapSmallWindow = isMapSmallWindow;
    }
    @Override
    public boolean isMapSmallWindow() {
        return this.mIsMapSmallWindow;
    }

    /**
     * Compares as a long, then narrows to int for storage. Values within int range, such as 90,
     * are kept exactly, while values above Integer.MAX_VALUE wrap when cast.
     */
    @Override
    public void setCurrentRecordTime(long currentRecordTime) {
        if(this.currentRecordTime != currentRecordTime){
            IxtetoLog.debug_i(TAG, "current record time : " + currentRecordTime);
        }
        this.currentRecordTime = (int)currentRecordTime;
    }

    @Override
    public void setMaxFlyDistance(float distance) {
        this.mMaxFlyDistance = distance;
    }

    @Override
    public float getMaxFlyDistance() {
        return this.mMaxFlyDistance;
    }

    @Override
    public void setHdrIsSelect(boolean isSelect) {
        this.isHdrSelect = isSelect;
    }

    @Override
    public boolean getHdrIsSelect() {
        return this.isHdrSelect;
    }

    /**
     * getMissionExecuteType reports INITIALIZED until this is first called.
     */
    @Override
    public void setMissionExecuteType(MissionExecuteType executeType) {
        this.mMissionExecuteType = executeType;
    }

    @Override
    public MissionExecuteType getMissionExecuteType() {
        return this.mMissionExecuteType;
    }

    @Override
    public boolean isNorthAmerica() {
        return this.isNormalAmerica;
    }

    /**
     * Logs only when the flag flips. This flag and the North America flag are stored
     * independently, so both can be true at once.
     */
    @Override
    public void setJanpanDistrict( boolean isJanpanDistrict) {
        if(this.isJanpanDistrict != isJanpanDistrict){
            IxtetoLog.debug_i(TAG, "janpan district : " + this.isJanpanDistrict);
        }
        this.isJanpanDistrict =  isJanpanDistrict;
    }

    @Override
    public boolean isJanpanDistrict() {
        return this.isJanpanDistrict;
    }


    @Override
    public boolean isEnableBandMode() {
        return this.isEnableBandMode;
    }

    /**
     * Writes the field that isNorthAmerica reads. A log line is written only when the flag
     * changes.
     */
    @Override
    public void setNorthAmerica(boolean isNormalAmerica) {
        if(this.isNormalAmerica != isNormalAmerica){
            IxtetoLog.debug_i(TAG, "north america : " + this.isNormalAmerica);
        }
        this.isNormalAmerica =  isNormalAmerica;
    }

    /**
     * Logs only on a change, then stores the flag read by isEnableBandMode.
     */
    @Override
    public void setEnableBandMode(boolean isEnableBandMode) {
        if(this.isEnableBandMode != isEnableBandMode){
            IxtetoLog.debug_i(TAG, "enbale band mode : " + this.isEnableBandMode);
        }
        this.isEnableBandMode = isEnableBandMode;
    }

    @Override
    public void setCameraLensModel(String cameraLensModel) {
        this.lensModel = cameraLensModel;
    }

    @Override
    public String getCameraLensModel() {
        return this.lensModel;
    }

    @Override
    public void setRcType(RcType rcType) {
        this.rcType = rcType;
    }

    @Override
    public RcType getRcType() {
        return this.rcType;
    }

    @Override
    public void setVFOV(float fov) {
        this.vFov = fov;
    }

    @Override
    public float getVFOV() {
        return this.vFov;
    }

    @Override
    public void setHFOV(float fov) {
        this.hFov = fov;
    }

    @Override
    public float getHFOV() {
        return this.hFov;
    }

    /**
     * Stored without comparison to photoIntervalMax.
     */
    @Override
    public void setPhotoIntervalMin(int photoIntervalMin) {
        this.photoIntervalMin = photoIntervalMin;
    }

    @Override
    public int getPhotoIntervalMin() {
        return this.photoIntervalMin;
    }

    @Override
    public void setPhotoIntervalMax(int photoIntervalMax) {
        this.photoIntervalMax = photoIntervalMax;
    }

    /**
     * Writes the same field that getTimepapseTotalTime reads, replacing the default of 2.
     */
    @Override
    public void setTimelapseTotalTime(int photoTime) {
        this.mTimelapseTotalTime = photoTime;
    }

    @Override
    public int getTimepapseTotalTime() {
        return mTimelapseTotalTime;
    }

    @Override
    public int getPhotoIntervalMax() {
        return this.photoIntervalMax;
    }

    /**
     * Logs the new flag only when it changes.
     */
    @Override
    public void setTakeOffAble(boolean takeOffAble) {
        if(this.isTakeOffAble != takeOffAble){
            IxtetoLog.debug_i(TAG, "take off able : " + takeOffAble);
        }
        this.isTakeOffAble = takeOffAble;
    }

    @Override
    public boolean isTakeOffAble() {
        return this.isTakeOffAble;
    }

    /**
     * Overwrites both the index and the flag, so only the latest index is remembered. Example:
     * after (3, true) then (4, false), asking about 3 returns false because the key is now 4.
     */
    @Override
    public void setRealTimeBreakPoint(int breakPointIndex, boolean isShow) {
        breakPoint.setKey(breakPointIndex);
        breakPoint.setValue(isShow);
    }

    /**
     * Logs on every call, not only on changes, then overwrites both the guid and the flag.
     */
    @Override
    public void setRealTimeBreakPoint(String breakPointIndex, boolean isShow) {
        IxtetoLog.debug_i("BreakPoint","setRealTimeBreakPoint guid = " + breakPointIndex + ", isShown = " + isShow);
        gBreakPoint.setKey(breakPointIndex);
        gBreakPoint.setValue(isShow);
    }

    /**
     * Clears only the flag and keeps the stored index. After this, hasBreakPointShown returns
     * false for that index until it is set again.
     */
    @Override
    public void resetBreakPointIndex() {
        breakPoint.setValue(false);
    }

    /**
     * Logs the current guid and flag before clearing the flag. The guid itself is kept.
     */
    @Override
    public void resetgBreakPointIndex() {
        IxtetoLog.debug_i("BreakPoint","resetBreakPointIndex guid = " + gBreakPoint.getKey() + ", isShown = " + gBreakPoint.getValue());
        gBreakPoint.setValue(false);
    }

    @Override
    public void setPlanMappingPathSuccess(boolean success) {
        this.mPlanMappingPathSuccess = success;
    }

    @Override
    public boolean isPlanMappingPathSuccess() {
        return this.mPlanMappingPathSuccess;
    }

    @Override
    public GimbalLockState getLockGimbalState() {
        return gimbalLockState;
    }

    @Override
    public void setLockGimbalState(GimbalLockState gimbalLockState) {
        this.gimbalLockState = gimbalLockState;
    }

    @Override
    public void setCodecViewWidth(int width)
    {
        this.codecViewWidth = width;
    }

    @Override
    public void setCodecViewHeight(int height)
    {
        this.codecViewHeight = height;
    }

    @Override
    public int getCodecViewWidth() {
        return this.codecViewWidth;
    }

    @Override
    public int getCodecViewHeight() {
        return this.codecViewHeight;
    }

    /**
     * Logs only when the strength changes, using float inequality.
     */
    @Override
    public void setLiveDeckSignalStrength(float liveDeckStrength) {
        if(this.liveDeckStrength != liveDeckStrength){
            IxtetoLog.debug_i(TAG, "live deck signal strength : " + this.liveDeckStrength);
        }
        this.liveDeckStrength = liveDeckStrength;
    }

    @Override
    public float getLiveDeckSignalStrength() {
        return this.liveDeckStrength;
    }

    @Override
    public void setISOMode(ISOMode isoMode)
    {
        this.isoMode = isoMode;
    }

    @Override
    public ISOMode getISOMode() {
        return this.isoMode;
    }

    @Override
    public float getSeriousLowBatteryPercent() {
        return this.seriousLowBatteryPercent;
    }

    @Override
    public void setSeriousLowBatteryPercent(float seriousLowBatteryPercent) {
        this.seriousLowBatteryPercent = seriousLowBatteryPercent;
    }

    @Override
    public boolean getBeginnerModeEnable()
    {
        return this.isBeginnerModeEnable;
    }

    @Override
    public void setBeginnerModeEnable(boolean isBeginnerModeEnable) {
        this.isBeginnerModeEnable = isBeginnerModeEnable;
    }

    /**
     * Returns the stored flag only when the asked index matches the tracked one, and false
     * otherwise. Example: after setRealTimeBreakPoint(3, true), index 3 gives true and 4 gives
     * false; after resetBreakPointIndex, 3 gives false.
     */
    @Override
    public boolean hasBreakPointShown(int breakPointIndex) {
        if(breakPoint.getKey() == breakPointIndex){
            return breakPoint.getValue();
        }
        return false;
    }

    /**
     * Logs every query. Objects.equals lets a null guid match a null key. A guid other than the
     * tracked one always gives false, whatever the flag is.
     */
    @Override
    public boolean hasBreakPointShown(String guid) {
        IxtetoLog.debug_i("BreakPoint","hasBreakPointShown guid = " + guid + ", isShown = " + gBreakPoint.getValue());
        if(Objects.equals(gBreakPoint.getKey(), guid)){
            return gBreakPoint.getValue();
        }
        return false;
    }

    @Override
    public int getGpsFixType() {
        return this.gpsFixType;
    }

    /**
     * Logs the new fix type only when it changes.
     */
    @Override
    public void setGpsFixType(int gpsFixType) {
        if(this.gpsFixType != gpsFixType){
            IxtetoLog.debug_i(TAG, "gps fix type : " + gpsFixType);
        }
        this.gpsFixType = gpsFixType;
    }

    @Override
    public boolean isRTKSupported() {
        return this.isRTKSupported;
    }

    /**
     * Logs only when RTK support flips.
     */
    @Override
    public void setRTKSupported(boolean isRTKSupported) {
        if(this.isRTKSupported != isRTKSupported){
            IxtetoLog.debug_i(TAG, "rtk supported : " + this.isRTKSupported);
        }
        this.isRTKSupported = isRTKSupported;
    }

    /**
     * Fills mFlyEvoGpsInfo, which getEvoGpsInfo reads. This is a separate store from setGpsInfo
     * and getGpsInfo, so writing one does not update the other.
     */
    @Override
    public void setFlyEvoGpsInfo(EvoGpsInfo info) {
        this.mFlyEvoGpsInfo = info;
    }

    @Override
    public EvoGpsInfo getEvoGpsInfo() {
        return this.mFlyEvoGpsInfo;
    }

    /**
     * Ignores locations that fail isNoZeroValid and keeps the last accepted fix. Accepted
     * coordinates are copied field by field into the existing instance, so later edits to the
     * argument do not leak in. A null argument throws.
     */
    @Override
    public void setPhoneLocation(IxtetoLatLng value)
    {
        if (!value.isNoZeroValid())
            return ;

        mPhoneLocation.setLatitude(value.getLatitude());
        mPhoneLocation.setLongitude(value.getLongitude());
        mPhoneLocation.setAltitude(value.getAltitude());
    }

    @Override
    public IxtetoLatLng getPhoneLocation()
    {
        return mPhoneLocation;
    }

    /**
     * Buttons A, B and C are stored independently, each starting at UNKNOWN.
     */
    @Override
    public void setCurButtonA(RemoteControlEvents event) {
        this.curButtonA = event;
    }

    @Override
    public void setCurButtonB(RemoteControlEvents event) {
        this.curButtonB = event;
    }

    @Override
    public RemoteControlEvents getCurButtonA() {
        return this.curButtonA;
    }

    @Override
    public RemoteControlEvents getCurButtonB() {
        return this.curButtonB;
    }

    @Override
    public void setPixelSize(float mPixelSize) {
        if(this.mPixelSize != mPixelSize){
            IxtetoLog.debug_i(TAG, "pixel size : " + this.mPixelSize);
        }
        this.mPixelSize = mPixelSize;
    }

    @Override
    public float getPixelSize() {
        return this.mPixelSize;
    }

    @Override
    public void setFocalLength(float mFocalLength) {
        if(this.mFocalLength != mFocalLength){
            IxtetoLog.debug_i(TAG, "focal length : " + this.mFocalLength);
        }
        this.mFocalLength = mFocalLength;
    }

    @Override
    public float getFocalLength() {
        return this.mFocalLength;
    }

    @Override
    public void setRtkNotReady(boolean rtkNotReady)
    {
        this.isRtkNotReady = rtkNotReady;
    }

    @Override
    public boolean isRtkNotReady() {
        return isRtkNotReady;
    }

    @Override
    public void setGimbalNotReady(boolean isGimbalNotReady)
    {
        this.isGimbalNotReady = isGimbalNotReady;
    }

    @Override
    public boolean isGimbalNotReady() {
        return isGimbalNotReady;
    }

    /**
     * Altitude, droneHeight and droneGpsHeight are three separate fields. Only droneHeight is
     * stored with its sign flipped.
     */
    @Override
    public float getFlyAltitude() {
        return this.altitude;
    }

    @Override
    public void setFlyAltitude(float altitude) {
        if(this.altitude != altitude){
            IxtetoLog.debug_i(TAG, "fly altitude : " + altitude);
        }
        this.altitude  = altitude;
    }

    /**
     * Writes batteryCapacityPercentage, which getRemoteBatteryCapacityPercentage returns. A log
     * line is written only when it changes.
     */
    @Override
    public void setRemoteBatteryPercentage(int percentage) {
        if(this.batteryCapacityPercentage != percentage){
            IxtetoLog.debug_i(TAG, "battery capacity percentage : " + percentage);
        }
        this.batteryCapacityPercentage = percentage;
    }

    @Override
    public int getRemoteBatteryCapacityPercentage() {
        return this.batteryCapacityPercentage;
    }

    @Override
    public void setCameraVersion(String version) {
        this.version = version;
    }

    @Override
    public String getCameraVersion() {
        return version;
    }


    @Override
    public void setSubtitleEnable(boolean isSubtitleEnable)
    {
        this.isSubtitleEnable = isSubtitleEnable;
    }

    @Override
    public boolean isSubtitleEnable() {
        return this.isSubtitleEnable;
    }

    @Override
    public void setAntiFlicker(AntiFlicker antiFlicker) {
        this.antiFlicker  = antiFlicker;
    }

    @Override
    public AntiFlicker getAntiFlicker() {
        return this.antiFlicker ;
    }

    @Override
    public void setIrColor(IrColor irColor) {
        this.irColor  = irColor;
    }

    @Override
    public IrColor getIrColor() {
        return this.irColor ;
    }

    @Override
    public void setIrPosition(IrPosition irPosition) {
        this.irPosition  = irPosition;
    }

    @Override
    public IrPosition getIrPosition() {
        return this.irPosition ;
    }

    @Override
    public void setIrImageModeParam(IrImageModeParam irImageModeParam) {
        this.irImageModeParam  = irImageModeParam;
    }

    @Override
    public IrImageModeParam getIrImageModeParam() {
        return this.irImageModeParam ;
    }

    @Override
    public void setIrEnhanceParam(IrEnhanceParam irEnhanceParam) {
        this.irEnhanceParam  = irEnhanceParam;
    }

    @Override
    public IrEnhanceParam getIrEnhanceParam() {
        return this.irEnhanceParam ;
    }

    @Override
    public void setIrNrEnable(boolean irNrEnable) {
        this.irNrEnable  = irNrEnable;
    }

    @Override
    public boolean getIrNrEnable() {
        return this.irNrEnable ;
    }

    @Override
    public void setIrGainMode(IrGainMode irGainMode) {
        this.irGainMode  = irGainMode;
    }

    @Override
    public IrGainMode getIrGainMode() {
        return this.irGainMode ;
    }

    @Override
    public void setIrTempetureParams(IrTempetureParams irTempetureParams) {
        this.irTempetureParams  = irTempetureParams;
    }

    @Override
    public IrTempetureParams getIrTempetureParams() {
        return this.irTempetureParams ;
    }

    @Override
    public void setIrTemperatureWarnParams(IrTemperatureWarnParams irTemperatureWarnParams) {
        this.irTemperatureWarnParams  = irTemperatureWarnParams;
    }

    @Override
    public IrTemperatureWarnParams getIrTemperatureWarnParams() {
        return this.irTemperatureWarnParams ;
    }

    /**
     * Divides both temperatures by 10 on the passed object itself, then stores that same object,
     * so the caller's instance changes too. Example: high 450 and low 200 become 45 and 20.
     * Callers must pass undivided values each time, because reusing the stored instance here would
     * divide it again. A null argument throws.
     */
    @Override
    public void setIrThresholdParam(IrThresholdParam irThresholdParam)
    {
        irThresholdParam.highTemperature = irThresholdParam.highTemperature/10 ;
        irThresholdParam.lowTemperature = irThresholdParam.lowTemperature/10;
        this.irThresholdParam  = irThresholdParam;
    }

    @Override
    public IrThresholdParam getIrThresholdParam() {
        return this.irThresholdParam ;
    }

    @Override
    public void setIrTemperatureEmit(int irTemperatureEmit) {
        this.irTemperatureEmit  = irTemperatureEmit;
    }

    @Override
    public int getIrTemperatureEmit() {
        return this.irTemperatureEmit ;
    }

    @Override
    public void setMFAssistFocusEnable(boolean mFAssistFocusEnable) {
        this.mFAssistFocusEnable  = mFAssistFocusEnable;
    }

    @Override
    public boolean getMFAssistFocusEnable() {
        return this.mFAssistFocusEnable ;
    }


    @Override
    public void setCameraPattern(CameraPattern cameraPattern) {
        this.mCameraPattern = cameraPattern;
    }

    @Override
    public CameraPattern getCameraPattern() {
        return this.mCameraPattern;
    }

    @Override
    public void setBaseStateInfo(BaseStateInfo baseStateInfo)
    {
        this.mBaseStateInfo = baseStateInfo;
    }

    @Override
    public BaseStateInfo getBaseStateInfo() {
        return this.mBaseStateInfo;
    }

    @Override
    public boolean isSupportADSB() {
        return this.isSupportADSB;
    }

    @Override
    public void setSupportADSB(boolean supportADSB) {
        this.isSupportADSB = supportADSB;
    }

    /**
     * Lazily creates an empty bean on the first read, or after a null was set, and keeps it. The
     * getter therefore never returns null.
     */
    @Override
    public CipherBean getCipherBean() {
        if(cipherBean == null){
            cipherBean = new CipherBean();
        }
        return this.cipherBean;
    }

    /**
     * Stores the bean, which may be null, then calls the single registered listener on the calling
     * thread with that same value. Nothing is called when no listener is registered.
     */
    @Override
    public void setCipherBean(CipherBean cipherBean) {
        this.cipherBean = cipherBean;
        if (cipherListener != null) {
            cipherListener.onSuccess(cipherBean);
        }
    }

    /**
     * Replaces any earlier listener, and passing null stops notifications. Unlike
     * addFccAndModemListener, this does not call the listener with the current value.
     */
    @Override
    public void addCipherListener(CallbackWithOneParam<CipherBean> cipherListener) {
        this.cipherListener = cipherListener;
    }

    @Override
    public RemoteControlEvents getCurButtonC() {
        return this.curButtonC;
    }

    @Override
    public void setCurButtonC(RemoteControlEvents event) {
        this.curButtonC = event;
    }

    /**
     * Stores the caller's array by reference. Later edits by the caller show through getRsrp.
     */
    @Override
    public void setRsrp(int[] rsrp) {
        this.mRsrpData = rsrp;
    }

    @Override
    public int[] getRsrp() {
        return this.mRsrpData;
    }

    @Override
    public boolean is4GSupported() {
        return this.isSupport4G;
    }

    @Override
    public void set4GSupported(boolean support) {
        this.isSupport4G = support;
    }

    @Override
    public int getImageMode() {
        return this.ImageMode;
    }

    @Override
    public void setImageMode(int imageMode) {
        this.ImageMode = imageMode;
    }

    @Override
    public NtripInfo getNtripInfo() {
        return this.ntripInfo;
    }

    /**
     * 设置NTRIP信息
     */
    @Override
    public void setNtripInfo(NtripInfo ntripInfo) {
        this.ntripInfo = ntripInfo;
    }

    /**
     * 获取MQTT信息
     */
    @Override
    public MqttInfo getMqttInfo() {
        return this.mqttInfo;
    }

    /**
     * 设置MQTT信息
     */
    @Override
    public void setMqttInfo(MqttInfo mqttInfo) {
       this.mqttInfo = mqttInfo;
    }

    /**
     * Holds no state and posts NOTIFY_JAPAN_DPS_5G_WARN on every call, with no check for repeats.
     */
    @Override
    public void showDpsJapanWarn() {
        PresenterManager.instance().notification(NotificationType.NOTIFY_JAPAN_DPS_5G_WARN);
    }

    @Override
    public void setIrLum(int irLum) {
        this.mIrLum = irLum;
    }

    @Override
    public int getIrLum() {
        return this.mIrLum;
    }

    @Override
    public void setIrContrast(int irContrast) {
        this.mIrContrast = irContrast;
    }

    @Override
    public int getIrContrast() {
        return this.mIrContrast;
    }

    @Override
    public void setPanoramicPicFormat(PhotoFormat mPanoramicPicFormat) {
        this.mPanoramicPicFormat = mPanoramicPicFormat;
    }

    @Override
    public PhotoFormat getPanoramicPicFormat() {
        return mPanoramicPicFormat;
    }

    @Override
    public void setGpsInfo(EvoGpsInfo mGpsInfo) {
        this.mGpsInfo = mGpsInfo;
    }

    @Override
    public EvoGpsInfo getGpsInfo() {
        return this.mGpsInfo;
    }

    @Override
    public void setLocalCoordinateInfo(LocalCoordinateInfo mLocalCoordinateInfo) {
        this.mLocalCoordinateInfo = mLocalCoordinateInfo;
    }

    @Override
    public LocalCoordinateInfo getLocalCoordinateInfo() {
        return this.mLocalCoordinateInfo;
    }

    /**
     * Keeps the latest real-time waypoint info object by reference, replacing the previous one.
     */
    @Override
    public void setMissionInfoUpdate(Evo2WaypointRealTimeInfoImpl mEvo2WaypointRealTimeInfoImpl) {
        this.mEvo2WaypointRealTimeInfoImpl = mEvo2WaypointRealTimeInfoImpl ;
    }

    @Override
    public Evo2WaypointRealTimeInfoImpl getMissionInfoUpdate() {
        return this.mEvo2WaypointRealTimeInfoImpl;
    }

    @Override
    public void setMissionFovChanged(boolean isMissionFovChanged) {
        this.isMissionFovChanged = isMissionFovChanged;
    }

    @Override
    public boolean getMissionFovChanged() {
        return this.isMissionFovChanged;
    }

    @Override
    public void setTmpReconn(boolean reConn) {
        this.tmpReconn = reConn;
    }

    @Override
    public boolean getTmpReconn() {
        return this.tmpReconn;
    }

    /**
     * This flag is separate from the stored country code. Setting a code does not mark it
     * initialised.
     */
    @Override
    public boolean isInitCountryCode() {
        return isInitCountryCode;
    }

    @Override
    public void setInitCountryCode(boolean initCountryCode) {
        isInitCountryCode = initCountryCode;
    }

    @Override
    public int getModemMode() {
        return modemMode;
    }

    /**
     * Only stores the value and calls no listener. Listeners receive the new modem mode on the
     * next setFccMode call or when they are added.
     */
    @Override
    public void setModemMode(int modemMode) {
        this.modemMode = modemMode;
    }

    @Override
    public int getFccMode() {
        return fccMode;
    }

    /**
     * Persists the FCC flag only when the mode changes: 1 saves true, and 0, 2 or any other value
     * saves false. Listeners are called on every call, even when the mode is unchanged. This
     * happens after the field update, so they receive the new fccMode with the current modemMode.
     */
    @Override
    public void setFccMode(int fccMode) {
        if (this.fccMode != fccMode) {
            SharedPreferencesStore.saveBoolean("setting_config", "SP_FCC_MODE_ENABLE", fccMode == 1);
        }
        this.fccMode = fccMode;
        refreshFccAndModem();
    }

    /**
     * Null until setHomeLatlng is called. It is stored and returned by reference.
     */
    private IxtetoLatLng mHomeLatlng; // 经纬度信息

    @Override
    public IxtetoLatLng getHomeLatlng() {
        return mHomeLatlng;
    }

    @Override
    public void setHomeLatlng(IxtetoLatLng mHomeLatlng) {
        this.mHomeLatlng = mHomeLatlng;
    }

    /**
     * A copy-on-write list, so refreshFccAndModem iterates over a snapshot. Listeners may add or
     * remove themselves during a callback without a ConcurrentModificationException.
     */
    private final CopyOnWriteArrayList<FccAndModemListener> fccAndModemListeners = new CopyOnWriteArrayList<>();

    /**
     * Ignores null and listeners already present by equals. A newly added listener is called at
     * once with the current fcc and modem modes, so it starts with the present values instead of
     * waiting for the next change.
     */
    @Override
    public void addFccAndModemListener(FccAndModemListener listener) {
        if (listener == null) return;
        if (!fccAndModemListeners.contains(listener)) {
            fccAndModemListeners.add(listener);
            listener.onChange(fccMode, modemMode);
        }
    }

    /**
     * Removing a listener that is absent, or null, changes nothing.
     */
    @Override
    public void removeFccAndModemListener(FccAndModemListener listener) {
        fccAndModemListeners.remove(listener);
    }

    /**
     * Calls each listener in registration order with the current field values. An exception thrown
     * by one listener stops the rest for this round.
     */
    private void refreshFccAndModem() {
        for (FccAndModemListener changeListener : fccAndModemListeners) {
            changeListener.onChange(fccMode, modemMode);
        }
    }

    @Override
    public String getCurrentCountryCode() {
        return mCurrentCountryCode;
    }

    @Override
    public void setCurrentCountryCode(String currentCountryCode) {
        this.mCurrentCountryCode = currentCountryCode;
    }

    @Override
    public void setAttitudeInfo(AttitudeInfo attitudeInfo) {
        this.mAttitudeInfo = attitudeInfo;
    }

    @Override
    public AttitudeInfo getAttitudeInfo() {
        return mAttitudeInfo;
    }

    @Override
    public BatteryState getBatteryState() {
        return mBatteryState;
    }

    /**
     * Stored by reference. Unlike batteryWarning and batteryInfoCache, setProductType(UNKNOWN)
     * does not reset it.
     */
    @Override
    public void setBatteryState(BatteryState batteryState) {
        this.mBatteryState = batteryState;
    }
}
