/*
 * Drives the XT705 camera settings panel: it reads camera state through RxIxtetoXT705, copies it
 * into ApplicationState, and rebuilds the mode rows held by CameraStateManager from a template
 * chosen by module type and media mode. A pick from the UI enters setCameraParam, becomes a typed
 * CameraCmdData and goes to a send method that issues one SDK call in an IOUiRunnable and, on
 * reply, rewrites the row found by getModesIndex before notifying the UI. Periodic camera reports
 * refresh the exposure rows, zoom and temperature warning. Row colours and locks follow exposure
 * mode, ISO mode, HDR and capture state. initCameraState must run before any request.
 */
package com.ixteto.modelblib.lib.domain.model.camera.reducer.xt705;
import android.content.Context;
import android.text.TextUtils;

import com.ixteto.camera.protocol.protocol20.CameraManager;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.camera.XT705.XT705CameraInfo;
import com.ixteto.common.camera.XT705.XT705StateInfo;
import com.ixteto.common.camera.base.BaseStateInfo;
import com.ixteto.common.camera.base.CameraPattern;
import com.ixteto.common.camera.base.ISOMode;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.base.MediaStatus;
import com.ixteto.common.camera.base.MotionPhotoInfo;
import com.ixteto.common.camera.base.PhotoFormat;
import com.ixteto.common.camera.base.RawFormat;
import com.ixteto.common.camera.base.WorkState;
import com.ixteto.common.camera.media.CameraAperture;
import com.ixteto.common.camera.media.CameraISO;
import com.ixteto.common.camera.media.ColorStyle;
import com.ixteto.common.camera.media.ExposureCompensation;
import com.ixteto.common.camera.media.ExposureMode;
import com.ixteto.common.camera.media.LensFocusMode;
import com.ixteto.common.camera.media.PhotoAEBCount;
import com.ixteto.common.camera.media.PhotoAspectRatio;
import com.ixteto.common.camera.media.PhotoBurstCount;
import com.ixteto.common.camera.media.PhotoStyle;
import com.ixteto.common.camera.media.PhotoStyleType;
import com.ixteto.common.camera.media.PhotoTimelapseInterval;
import com.ixteto.common.camera.media.SaveLocation;
import com.ixteto.common.camera.media.ShutterSpeed;
import com.ixteto.common.camera.media.SuperFeel;
import com.ixteto.common.camera.media.VideoEncodeFormat;
import com.ixteto.common.camera.media.VideoEncoderConfiguration;
import com.ixteto.common.camera.media.VideoFormat;
import com.ixteto.common.camera.media.VideoFps;
import com.ixteto.common.camera.media.VideoResolution;
import com.ixteto.common.camera.media.VideoResolutionAndFps;
import com.ixteto.common.camera.media.VideoSnapshotTimelapseInterval;
import com.ixteto.common.camera.media.VideoStandard;
import com.ixteto.common.camera.media.WhiteBalance;
import com.ixteto.common.camera.media.WhiteBalanceType;
import com.ixteto.common.camera.xb015.PIVMode;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.modelblib.R;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.lib.domain.core.rxrunnable.IOUiRunnable;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.domain.model.camera.IxtetoCameraProduct;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdData;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdModeEnum;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraMediaModeType;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraParaSettingTextColor;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraSettingData;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.CameraReducer;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.ICmdReducer;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.xt706.XT706ResoureUtil;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.xt709.XT709ResoureUtil;
import com.ixteto.modelblib.lib.domain.model.camera.util.CameraSettingUtil;
import com.ixteto.modelblib.lib.domain.model.modelchoice.bean.ModuleType;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBeanIcon;
import com.ixteto.modelblib.lib.presenter.base.BaseUiController;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.camera.CameraPresenter;
import com.ixteto.modelblib.lib.presenter.camera.CameraStateManager;
import com.ixteto.modelblib.lib.presenter.codec.CodecPresenter;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.TransformUtils;
import com.ixteto.sdk.camera.IxtetoXT705;
import com.ixteto.sdk.camera.rx.RxIxtetoXT705;
import com.ixteto.sdk.gimbal.EvoGimbal;
import com.ixteto.sdk.gimbal.IxtetoGimbal;
import com.ixteto.util.log.IxtetoLog;

import io.reactivex.Observable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * XT705 reducer. It maps flight modules to camera patterns, copies fetched state info into
 * ApplicationState, and locks settings items while a photo or video is in progress.
 *
 * Camera reducer for the XT705. It mirrors camera state into the shared settings list and notifies
 * the registered UIs.
 *
 * Supplies the XT705 camera settings menu. For each setting it builds the option list, marks the
 * current selection and pushes the result to the state manager and the UI.
 *
 * Reducer for the XT705 camera. It turns the camera state into selectable setting lists for the
 * UI.
 *
 * Turns a camera setting picked in the UI into XT705 camera commands, and updates the shared
 * setting state held by mCameraStateManager.
 *
 * Turns XT705 camera setting commands into RX camera calls. On success it updates the modes list
 * held by the camera state manager and notifies the views.
 *
 * Reducer for the XT705 camera. Each send method issues one RxIxtetoXT705 call from an
 * IOUiRunnable. Its onNext writes the result into the mode rows held by mCameraStateManager and
 * then notifies the mode and parameter UIs.
 *
 * Reducer for the XT705 camera. Each send method issues one setting through the Rx SDK; on a true
 * reply it mirrors the value into the matching entry of the camera mode list and refreshes that
 * row. A false reply leaves the list untouched.
 *
 * Camera reducer for the XT705. Each send method pushes one photo setting to the camera, then
 * mirrors the accepted value into the mode list held by mCameraStateManager and refreshes the
 * matching UI. Only a true result changes state.
 *
 * Keeps the camera mode list held by mCameraStateManager in step with values read from or sent to
 * the XT705, and pushes the changed entries to the UI.
 *
 * Turns XT705 camera reports into the rows of mCameraStateManager's mode list, filling each row's
 * parameter, label, icon and colour. Each row is found through getModesIndex, and unchanged rows
 * are left alone.
 */
public class XT705CameraReducer extends CameraReducer<IxtetoXT705> {

    /**
     * Tag for the setModuleType log line; the private log helper at the end of the class writes
     * under the same text, with an [XT705] prefix on each message.
     */
    private static final String TAG = "CameraReducer";

    //拍照完成
    private boolean photoOnce;
	private static final String UNKNOWN = "UNKNOWN";

    // Time of the last media mode switch request; 0 once the request has finished
    private volatile long mBlockTime = 0L;
    /**
     * Counts consecutive failures of getTimelapsePhotoFormat. A successful read sets it back to 0,
     * and so does giving up, so each new series of attempts starts from zero.
     */
    private int retryCount = 0;
    /**
     * Holds the WhiteBalance built inside the most recent white-balance request. The onNext
     * handlers of sendCameraWbCmd and sendCameraWbCustomCmd read its type and colour temperature
     * from this shared field rather than from captured locals, so each reply handler sees
     * whichever request was built last.
     */
    private WhiteBalance whiteBalance = null;
    /**
     * The same state manager handed to the base class. Every mode-row list and option list this
     * class reads or writes is reached through it, and every row lookup goes through getModesIndex
     * over its current mode list.
     */
    protected CameraStateManager mCameraStateManager;
    /**
     * The registered UIs. The notify helpers in this class walk this set in iteration order and
     * stop at the first UI of the wanted interface, so one XT705 UI and one photo/video view
     * receive each update.
     */
    protected Set<CameraPresenter.CameraUi> uis;
    /**
     * Shared application state. Values read from the camera are stored here and read back to
     * choose templates, option lists, HDR visibility and row colours.
     */
    protected ApplicationState applicationState;

    /**
     * Keeps its own references to the three collaborators that are also passed to CameraReducer;
     * the methods of this class reach them through these fields rather than through the base
     * class.
     */
    public XT705CameraReducer(CameraStateManager cameraStateManager, Set<CameraPresenter.CameraUi> uis, ApplicationState applicationState) {
        super(cameraStateManager, uis, applicationState);
        this.mCameraStateManager = cameraStateManager;
        this.uis = uis;
        this.applicationState = applicationState;
    }


    /**
     * Stores the gimbal used by sendGimbalCmd. That command acts only when the stored gimbal is an
     * EvoGimbal, so a null or other gimbal makes gimbal-angle picks do nothing.
     */
    public void setGimbal(IxtetoGimbal ixtetoGimbal) {
        this.ixtetoGimbal = ixtetoGimbal;
    }


    /**
     * Only the module types listed in filterFpsList limit 3840x2160, 2720x1528 and 1920x1080 to
     * p24, p25 and p30. Any other value, including this default, also allows p48, p50 and p60.
     *
     * Chooses which option lists are used for photo size, photo mode and video resolution. It
     * starts as CAMERA, which gives the default lists.
     */
    private ModuleType moduleType = ModuleType.CAMERA;

    /**
     * Stores the module type, which later chooses photo size, photo mode, resolution, frame-rate
     * and template lists, then maps it to a camera pattern and requests that pattern. The branches
     * are tested in order and the first match wins. Module types matched by no branch, such as
     * DYNAMICTRACK, change the stored type but request no pattern, so the camera keeps its current
     * pattern.
     */
    public void setModuleType(ModuleType type) {
        IxtetoLog.d(TAG, "set module type : " + type);
        this.moduleType = type;

        // Plain camera, tripod and stability modules share free flight, the pattern for the
        // unrestricted settings lists.
        if (moduleType == ModuleType.CAMERA
                || moduleType == ModuleType.TRIPOD
                || moduleType == ModuleType.STABILITY) {

            setCameraPattern(CameraPattern.FREE_FLIGHT);

        } else if(moduleType == ModuleType.DYNAMICTRACK_MODEL_C
                || moduleType == ModuleType.DYNAMICTRACK_MODEL_C_LOCKED
                || moduleType == ModuleType.DYNAMICTRACK_MODEL_C_PARALLEL
                || moduleType == ModuleType.GESTURE_RECOGNITION
                || moduleType == ModuleType.VIEWPOINT_MODEL_C){
            // The five tracking, gesture and viewpoint types request intelligent flight; the same
            // five types also get the tracking photo size and video resolution lists and the 30
            // fps frame-rate cap elsewhere in this class.
            setCameraPattern(CameraPattern.INTELLIGENT_FLIGHT);
        }else if(isMissionModule()){

            // isMissionModule covers five mission types; MISSION_TASK_RECORD is not among them and
            // falls through to its own branch below.
            setCameraPattern(CameraPattern.MISSION_FLIGHT);

        }else if(moduleType == ModuleType.TIMELAPSE || moduleType == ModuleType.ORBIT_TIMELAPSE){
            // Timelapse and orbit timelapse map to delayed photography; the same pair also selects
            // the timelapse template in initCameraSettingData and fixes the requested frame rate
            // at 25 in sendVideoResolutionCmd.
            setCameraPattern(CameraPattern.DELAYED_PHOTOGRAPHY);
        }
        else if(moduleType == ModuleType.VISUAL_ORBIT){
            // The module VISUAL_ORBIT requests the SHORT_VIDEO pattern, while the module ORBIT
            // further down requests the pattern named VISUAL_ORBIT; the two enums use different
            // names for these cases.
            setCameraPattern(CameraPattern.SHORT_VIDEO);
        }
        else if(moduleType == ModuleType.MISSION_TASK_RECORD){
            // The record module gets its own pattern; once the camera accepts it, the onNext of
            // setCameraPattern also forces the photo format to JPEG.
            setCameraPattern(CameraPattern.MISSION_RECORD);
        }
        else if (moduleType == ModuleType.PANORAMIC) {
            setCameraPattern(CameraPattern.PANORAMIC);
        } else if(moduleType == ModuleType.ORBIT) {
            setCameraPattern(CameraPattern.VISUAL_ORBIT);
        }
    }

    /**
     * True for the five listed mission types. MISSION_TASK_RECORD is outside this group, so
     * getPhotoSize tests it separately, while setModuleType and filterPhotoMode use only this
     * group to request MISSION_FLIGHT and to drop the photo_mode row.
     */
    private boolean isMissionModule(){
		return 	   moduleType == ModuleType.MISSION_WAYPOINT
                || moduleType == ModuleType.MISSION_POLYGON
                || moduleType == ModuleType.MISSION_RECTANGLE
                || moduleType == ModuleType.MISSION_OBLIQUE_PHOTOGRAPHY
                || moduleType == ModuleType.MISSION_TASK_ANGLED_FLIGHT;
    }

    /**
     * The most recent pattern asked for. setCameraPattern overwrites it even while a request is in
     * flight, so the completion handlers can compare it with the pattern just applied and send a
     * newer one next. It is volatile because it is written by callers and read inside the runnable
     * callbacks.
     */
    private volatile CameraPattern requestPattern = CameraPattern.UNKNOWN;

    /**
     * Sends at most one pattern request at a time: requestAtomic gates the send, and a call made
     * while one is pending only records requestPattern. Example: calls for MISSION_FLIGHT then
     * PANORAMIC in quick succession send MISSION_FLIGHT; when it succeeds, requestPattern is
     * PANORAMIC and differs from the stored pattern, so onNext sends PANORAMIC as a second
     * request.
     */
    private void setCameraPattern(CameraPattern cameraPattern) {
        requestPattern = cameraPattern;//更新需要设置的模式

        log("setCameraPattern start " + cameraPattern + " local:" + applicationState.getCameraPattern());
        //已有请求在进行时不重复发送
        if (requestAtomic.compareAndSet(false, true)) {
            new IOUiRunnable<Boolean>() {

                @Override
                protected Observable<Boolean> generateObservable() {
                    log("setCameraPattern start cameraPattern " + cameraPattern);
                    // Sends the pattern captured for this call, not requestPattern, so a value
                    // recorded later waits for the completion handlers below.
                    return rxXt705Camera.setCameraPattern(cameraPattern);
                }

                @Override
                public void onNext(Boolean aBoolean) {
                    // Released before anything else in onNext, so the chained setCameraPattern
                    // call at the end of this handler can pass the gate.
                    requestAtomic.set(false);//设置成功  设置状态
                    log("setCameraPattern onNext " + cameraPattern);
                    // The reply value is not checked; any onNext stores the pattern locally,
                    // before the state read below can replace it with what the camera reports.
                    applicationState.setCameraPattern(cameraPattern);
                    // getStateInfo ends in initCameraSettingData, which rebuilds the rows and
                    // writes the camera-reported pattern into applicationState.
                    getStateInfo();//设置完成模式需要获取下相机状态

                    // 只要遥控是存证状态，相机强制设置为JPEG
                    if(cameraPattern == CameraPattern.MISSION_RECORD){
                        CameraCmdData<CameraCmdModeEnum, PhotoFormat> data = new CameraCmdData<>();
                        data.setType(CameraCmdModeEnum.PHOTO_FORMAT);
                        data.setValue(PhotoFormat.JPEG);
                        // Passing false skips the option-list refresh in sendPhotoFormatCmd; the
                        // photo-format row and HDR visibility still update once the camera
                        // answers.
                        sendPhotoFormatCmd(data, false);
                    }

                    if(requestPattern != applicationState.getCameraPattern()){//相机切换过程中相等 不再发送指令
                        // Recursion here starts a fresh request for the newest pattern, because
                        // requestAtomic was already released at the top of onNext.
                        setCameraPattern(requestPattern);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // Released on failure as well, so the gate never stays closed after an error.
                    requestAtomic.set(false);//设置非成功设置状态 重新设置状态
                    log("setCameraPattern onError " + e);
                    // The state is fetched on failure too, so the pattern the camera actually
                    // reports reaches applicationState through initCameraSettingData.
                    getStateInfo();
                    // The local pattern is not updated on error. The failed pattern is not sent
                    // again by itself; only a newer pattern asked for during the round trip is sent.
                    if(requestPattern != cameraPattern && requestPattern != applicationState.getCameraPattern()){//相机切换过程中相等 不再发送指令
                        // Example: MISSION_FLIGHT fails while PANORAMIC was requested meanwhile;
                        // requestPattern differs from both the failed pattern and the stored one,
                        // so PANORAMIC is sent.
                        setCameraPattern(requestPattern);
                    }
                }
            }.execute();
        }
    }



    //初始化-> 初始化相机属性
    @Override
    public void initCameraState(IxtetoCameraProduct product) {
        // The cast assumes the product carries an XT705 camera. When the product's camera is null,
        // neither handle is set and the base-class initialisation is not called.
        ixtetoCamera = (IxtetoXT705) product.ixtetoBaseCamera;
        if (ixtetoCamera != null) {

            // The base-class Rx field and the XT705-typed field below are each filled by their own
            // toRx() call; every request in this class goes through rxXt705Camera.
            this.mRxIxtetoBaseCamera = ixtetoCamera.toRx();
            this.rxXt705Camera = ixtetoCamera.toRx();
            // The base-class initialisation runs only after both Rx handles are in place.
            super.initCameraState(product);

        }
    }
    /**
     * Plain SDK handle, used for the callback-style reads such as getAspectRatio, getMediaMode and
     * getPhotoTimelapseInterval, and for the parameter range manager.
     */
    private IxtetoXT705 ixtetoCamera;
    /**
     * Rx handle behind every IOUiRunnable request in this class; it stays null until
     * initCameraState has run with a non-null camera.
     */
    private RxIxtetoXT705 rxXt705Camera;
    /**
     * Set through setGimbal; read only by sendGimbalCmd.
     */
    private IxtetoGimbal ixtetoGimbal;

    //state
    private XT705StateInfo xt705StateInfo;

    /**
     * True while a photo is being taken in Manual exposure. It makes setPhotoItemStatus lock the
     * shutter row as well as the fixed set of rows, and is cleared only when a stop status or a
     * finished single shot arrives.
     */
    private boolean isManual;//相机模式
    /**
     * The pre* fields cache the last exposure strings received, so that unchanged values do not
     * trigger a redraw.
     */
    //曝光相关
    private String preIsoValue;//iso
    /**
     * Last shutter value the camera accepted, kept for the timelapse timing calculation. It is
     * null until a shutter set succeeds in this instance.
     *
     * Passed with the current photo format to build the timelapse interval list, so that list
     * depends on both values.
     */
    private String preShutter;//快门
    /**
     * Cache for the aperture string. The video and photo branches of initCameraSettingData empty
     * it after a state load, the timelapse and panoramic branches do not.
     */
    private String preIris;//光圈
    /**
     * Cache for the EV string, emptied after every state load so the next camera report rewrites
     * the EV row of the new template.
     */
    private String preEv;//ev
    /**
     * Last HDR visibility chosen by notifyHdrUI(). notifyHdrParamUi greys the exposure-mode row
     * only when this and the stored HDR selection are both true.
     */
    private boolean isHdrShow = false;
    //设置相机模式请求中
    private final AtomicBoolean requestAtomic = new AtomicBoolean(false);

    //重试
    private int reTryTimes = 0;
    /**
     * Gates getStateInfo so one state request is in flight at a time. Both onNext and onError
     * release it, and a call made while it is held is dropped, not queued.
     */
    private AtomicBoolean requestStateInfoAtomic = new AtomicBoolean(false);

    /**
     * Reads the full camera state and applies it. While the camera or product type is still
     * unknown it releases the gate and returns without a request. On failure it retries up to five
     * times: reTryTimes goes 1, 2, 3, 4, 5 with each retry, and a failure seen with reTryTimes
     * already at 5 stops, giving six attempts in all.
     */
    @Override
    public void getStateInfo() {

        if (applicationState.getCameraProductType() == CameraProduct.UNKNOWN || applicationState.getProductType() == IxtetoProductType.UNKNOWN) {

            requestStateInfoAtomic.set(false);
            log("xt705 getStateInfo return");
            return;
        }

        // compareAndSet lets one caller through; concurrent callers return without sending
        // anything.
        if (requestStateInfoAtomic.compareAndSet(false, true)) {
            log("get camera state info ");
            new IOUiRunnable<BaseStateInfo>() {

                @Override
                protected Observable<BaseStateInfo> generateObservable() {
                    // Marks the CameraManager parameters not valid as the state request is built.
                    CameraManager.instance().setParameterValid(false);
                    log("xt705 getStateInfo ");
                    return rxXt705Camera.getStateInfo();
                }

                @Override
                public void onNext(BaseStateInfo stateInfo) {
                    log("getStateInfo result  ");
                    // Reset before applying the state, so a later failure gets the full five
                    // retries again.
                    reTryTimes = 0;

                    requestStateInfoAtomic.set(false);
                    // The values other presenters read are stored before initCameraSettingData
                    // runs, since that method reads the media mode from applicationState to pick
                    // the video or photo template.
                    applicationState.setBaseStateInfo(stateInfo);
                    applicationState.setLockGimbalState(stateInfo.getGimbalLockState());
                    applicationState.setMediaMode(stateInfo.getMediaMode());

                    applicationState.setSDCardState(stateInfo.getSDCardState());

                    //初始化相机参数
                    initCameraSettingData(stateInfo);
                }

                @Override
                public void onError(Throwable throwable) {
                    super.onError(throwable);

                    log("getStateInfo onError " + reTryTimes);
                    requestStateInfoAtomic.set(false);
                    // The application-level retry count is zeroed on every failure; this method
                    // counts its own retries in reTryTimes.
                    applicationState.setReTryTimes(0);
                    // Example: the first failure sees 0, sets 1 and retries; the failure that sees
                    // 5 does nothing more, so the sixth attempt is the last.
                    if (reTryTimes < 5) {
                        reTryTimes = reTryTimes + 1;
                        getStateInfo();
                    }
                }
            }.execute();

        }
    }


    //如果是录像或者拍照，没有被设置的的部分组件需要置为不可滑动
    @Override
    public void updatePhotoOrVideoNotAdjustItem() {

        if (applicationState.getMediaMode() == MediaMode.VIDEO) {
            setVideoItemStatus(mCameraStateManager.getCameraModesData(), applicationState.getMediaStatus());
        } else {
            setPhotoItemStatus(mCameraStateManager.getCameraModesData(), applicationState.getMediaStatus());
        }

        notifyModesUI(-1);
    }
    /**
     * Applies lock rules for video. A recording start, or a RECORD work state, locks and greys
     * nine rows and explicitly unlocks every other row. Stop, write-error, buffer-full,
     * card-removed and recovery statuses unlock all rows and restore colours from the exposure
     * mode. Any other status leaves the rows as they are, apart from photoOnce.
     */
    private void setVideoItemStatus(List<CameraSettingData> data, MediaStatus mediaStatus) {

        //获取到拍照/录像状态
        if (mediaStatus == MediaStatus.SINGLE_START) {
            // A single shot started while in video still sets photoOnce, so the photo rules later
            // accept its PHOTO_TAKEN_DONE as the end of that shot.
            photoOnce = true;
        }

        // The work-state test locks rows even when the status is not RECORD_START, so a state load
        // made during a recording still shows the locked rows.
        if (mediaStatus == MediaStatus.RECORD_START || applicationState.getWorkState() == WorkState.RECORD) {
            //如果正在录像
            for (CameraSettingData cameraSettingData : data) {
                // find maps the row's item key to its enum; rows whose enum is not listed fall to
                // default and are unlocked.
                CameraCmdModeEnum cameraCmdModeEnum = CameraCmdModeEnum.find(cameraSettingData.getItem());
                switch (cameraCmdModeEnum) {
                    case CAMERA_PIV:
                    case VIDEO_STANDARD:
                    case VIDEO_FORMAT:
                    case VIDEO_RESOLUTION:
                    case VIDEO_FRAME_RATE:
                    case CAMERA_EXPOSURE_MODE:
                    case CAMERA_COLOR:
                    case PHOTO_SIZE:
                    case PHOTO_FORMAT: {
                        // Marks the row as in use by the capture; other methods such as
                        // notifyCameraExposureUi and notifyHdrParamUi leave locked rows grey.
                        cameraSettingData.setPhotoOrVideo(true);
                        //设置部分颜色为白色
                        cameraSettingData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                        cameraSettingData.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    }
                    break;
                    //default setting
                    default: {
                        cameraSettingData.setPhotoOrVideo(false);
                    }
                    break;
                }
            }

            //录像状态置灰HDR
            notifyHdrUI(false);
        } else if (mediaStatus == MediaStatus.RECORD_STOP
                || mediaStatus == MediaStatus.RECORD_FAILED_WRITE_ERROR
                || mediaStatus == MediaStatus.RECORD_BUFFER_FULL
                || mediaStatus == MediaStatus.RECORD_FAILED_SDCARD_REMOVED
                || mediaStatus == MediaStatus.RECOVER_COMPLETE       //断电 按钮恢复
                || mediaStatus == MediaStatus.RECOVER_FAILED ){//断电 恢复失败

            //取消锁
            for (CameraSettingData cameraSettingData : data) {
                // Clears the lock flag on every row, including ones that were never locked.
                cameraSettingData.setPhotoOrVideo(false);
            }
            // Colours are reset from the exposure and ISO mode after the flags are cleared,
            // because setItemClickableByDisplayMode whitens every row first.
            setItemClickableByDisplayMode();//录像结束后相机属性可操作
            notifyHdrUI();//设置HDR可点
            // Run after the colour reset so the exposure-mode row is greyed again in MFNR and
            // re-checked against HDR otherwise.
            notifyCameraExposureUi();
        }
    }

    /**
     * Applies lock rules for photo capture. Start statuses lock six rows, plus the shutter row in
     * Manual exposure; stop statuses, and PHOTO_TAKEN_DONE after a tracked single shot, unlock all
     * rows; PHOTO_SAVE locks the same rows if they are not locked yet. The PHOTO_SIZE row serves
     * as the lock marker, so without it the method does nothing.
     */
    private void setPhotoItemStatus(List<CameraSettingData> data, MediaStatus photoStatusUi) {
        // Named exposureModeIndex but holds the PHOTO_SIZE row position; its lock flag is tested
        // in the PHOTO_SAVE branch at the end.
        int exposureModeIndex = getModesIndex(CameraCmdModeEnum.PHOTO_SIZE);
        if(exposureModeIndex == -1  || exposureModeIndex >= mCameraStateManager.getCameraModesData().size()){
            return;
        }
        // Six start statuses count as a photo in progress; burst, timelapse and AEB end through
        // their own stop statuses listed in the next branch.
        if (photoStatusUi == MediaStatus.BURST_START
                || photoStatusUi == MediaStatus.SINGLE_START
                || photoStatusUi == MediaStatus.TIME_LAPSE_START
                || photoStatusUi == MediaStatus.AUTO_EXPOSURE_BURST_START
                || photoStatusUi == MediaStatus.HDR_START
                || photoStatusUi == MediaStatus.MFNR_START
        ) {
            //如果正在拍照
            if (photoStatusUi == MediaStatus.SINGLE_START
                    || photoStatusUi == MediaStatus.MFNR_START
                    || photoStatusUi == MediaStatus.HDR_START) {
                //锁定点击
                photoOnce = true;
            }

            //拍照的时候，如果相机模式是手动
            int modeIndex = getModesIndex(CameraCmdModeEnum.CAMERA_EXPOSURE_MODE);
            // isManual is set only when the exposure-mode row's parameter equals Manual's value20
            // string; it is not cleared here, only in the stop branch.
            if(modeIndex != -1 && modeIndex < mCameraStateManager.getCameraModesData().size()){
                CameraSettingData exposureSettingData = data.get(modeIndex);
                if (TextUtils.equals(exposureSettingData.getParameter(), ExposureMode.Manual.value20())) {
                    // Kept true for the whole shot, so the PHOTO_SAVE branch below also locks the
                    // shutter row.
                    isManual = true;
                }
            }

            //如果正在拍照状态 不允许点击
            for (CameraSettingData cameraSettingData : data) {
                CameraCmdModeEnum cameraCmdModeEnum = CameraCmdModeEnum.find(cameraSettingData.getItem());
                switch (cameraCmdModeEnum) {
                    case VIDEO_RESOLUTION:
                    case VIDEO_FRAME_RATE:
                    case CAMERA_EXPOSURE_MODE:

                    case PHOTO_SIZE:
                    case PHOTO_FORMAT:
                    case PHOTO_MODE: {
                        // Greys both the parameter and item text of each locked row with the 40
                        // percent white colour.
                        cameraSettingData.setPhotoOrVideo(true);

                        cameraSettingData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                        //setting 文字
                        cameraSettingData.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    }
                    break;
                    case CAMERA_SHUTTER: {
                        // In non-manual exposure the shutter row is neither locked nor unlocked
                        // here, so it keeps its previous flag.
                        if (isManual) {
                            cameraSettingData.setPhotoOrVideo(true);
                            cameraSettingData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                            cameraSettingData.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());

                        }
                    }
                    break;
                    default: {
                        // Rows not listed above are explicitly unlocked during a photo.
                        cameraSettingData.setPhotoOrVideo(false);
                    }
                    break;
                }
            }
            //hdr
            notifyHdrUI(false);
        } else if (photoStatusUi == MediaStatus.BURST_STOP
                || photoStatusUi == MediaStatus.TIME_LAPSE_STOP
                || photoStatusUi == MediaStatus.AUTO_EXPOSURE_BURST_STOP
                || (photoOnce && photoStatusUi == MediaStatus.PHOTO_TAKEN_DONE)
        ) {

            // PHOTO_TAKEN_DONE ends a shot only when photoOnce is set; without it the status falls
            // to the last branch, which requires PHOTO_SAVE, and nothing changes.
            if (photoOnce && photoStatusUi == MediaStatus.PHOTO_TAKEN_DONE) {
                //拍照完成 清除标示
                photoOnce = false;
            }

            for (CameraSettingData cameraSettingData : data) {
                cameraSettingData.setPhotoOrVideo(false);
            }
            isManual = false;//拍照结束相机变成可拖动
            // Colours are rebuilt from exposure and ISO mode after unlocking, then the
            // exposure-mode row and the HDR control are re-evaluated.
            setItemClickableByDisplayMode();
            notifyCameraExposureUi();
            notifyHdrUI();//拍照完成复原hdr
        } else {
            //照片保存时，尚未锁定则锁定
            if (!data.get(exposureModeIndex).isPhotoOrVideo()
                    && photoStatusUi == MediaStatus.PHOTO_SAVE) {
                for (CameraSettingData cameraSettingData : data) {
                    CameraCmdModeEnum cameraCmdModeEnum = CameraCmdModeEnum.find(cameraSettingData.getItem());
                    switch (cameraCmdModeEnum) {
                        case VIDEO_RESOLUTION:
                        case VIDEO_FRAME_RATE:
                        case CAMERA_EXPOSURE_MODE:
                        case PHOTO_SIZE:
                        case PHOTO_FORMAT:
                        case PHOTO_MODE:{
                            cameraSettingData.setPhotoOrVideo(true);

                            cameraSettingData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                            //setting 文字
                            cameraSettingData.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                        }
                        break;
                        case CAMERA_SHUTTER: {
                            // Same shutter rule as the start branch: locked only while isManual is
                            // true, untouched otherwise.
                            if (isManual) {
                                cameraSettingData.setPhotoOrVideo(true);
                                cameraSettingData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                                cameraSettingData.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());

                            }
                        }
                        break;
                        default:{
                            cameraSettingData.setPhotoOrVideo(false);
                        }
                        break;

                    }
                }
            }
        }
    }


    //格式化闪存卡
    public void startFormatFlashCard() {
        // Formats the flash card through a fresh Rx wrapper. Only a failure is reported, as a
        // toast; a reply of true or false is not acted on.
        new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                // Uses ixtetoCamera.toRx() directly, not the rxXt705Camera field, so it needs only
                // ixtetoCamera to be set.
                return ixtetoCamera.toRx().formatFlashMemoryCard();
            }

            @Override
            public void onError(Throwable e) {
                PresenterManager.instance().showToast(ResourcesUtils.getString(R.string.camera_dialog_format_failed), ToastBeanIcon.ICON_FAIL);
            }

            @Override
            public void onNext(Boolean processResult) {
            }

        }.execute();
    }

    /**
     * Shows a storage toast when the failure message equals the card-full or write-protect
     * description. The card-full toast depends on the save location, flash card or SD card;
     * write-protect is shown only for the SD card. Any other failure, while the camera is idle,
     * tells each photo/video UI that recording stopped so its controls return to the idle state.
     */
    @Override
    protected void onStartRecordError(Throwable throwable) {
        SaveLocation saveLocation = applicationState.getSaveLocation();
        // Errors are matched by comparing the message text with the IxtetoError description, not
        // by error type or code.
        if (Objects.equals(throwable.getMessage(), IxtetoError.CAMERA_SDCARD_STATE_CARD_FULL.getDescription())) {
            if (saveLocation == SaveLocation.FLASH_CARD) {
                PresenterManager.instance().showToast(ResourcesUtils.getString(R.string.camera_flash_card_full), ToastBeanIcon.ICON_WARN);
            } else if (saveLocation == SaveLocation.SD_CARD) {
                PresenterManager.instance().showToast(ResourcesUtils.getString(R.string.camera_sdcard_full), ToastBeanIcon.ICON_WARN);
            }
        } else if (Objects.equals(throwable.getMessage(), IxtetoError.CAMERA_SDCARD_STATE_CARD_PROTECT.getDescription())) {
            if (saveLocation == SaveLocation.SD_CARD) {
                PresenterManager.instance().showToast(ResourcesUtils.getString(R.string.camera_sdcard_protect), ToastBeanIcon.ICON_WARN);
            }

        } else {
            //其他失败情况
            if (applicationState.getWorkState() == WorkState.IDLE) {
                // Every photo/video UI in the base-class set is updated, unlike the notify helpers
                // in this class that stop at the first match.
                for (BaseUiController.Ui ui : mUnmodifiableUis) {
                    if (ui instanceof CameraPresenter.CameraPhotoVideoUi) {
                        ((CameraPresenter.CameraPhotoVideoUi) ui).notifyMediaStatus(mCameraStateManager.updateMediaStatus(MediaStatus.RECORD_STOP), null, false,mCameraStateManager.isRecordLeftTimeShow());
                    }
                }
            }
        }
    }

    /**
     * Same storage toasts as onStartRecordError, matched the same way. Other photo failures show
     * nothing here.
     */
    @Override
    protected void onStartPhotoError(Throwable throwable) {
        SaveLocation saveLocation = applicationState.getSaveLocation();
        if (Objects.equals(throwable.getMessage(), IxtetoError.CAMERA_SDCARD_STATE_CARD_FULL.getDescription())) {
            if (saveLocation == SaveLocation.FLASH_CARD) {
                PresenterManager.instance().showToast(ResourcesUtils.getString(R.string.camera_flash_card_full), ToastBeanIcon.ICON_WARN);
            } else if (saveLocation == SaveLocation.SD_CARD) {
                PresenterManager.instance().showToast(ResourcesUtils.getString(R.string.camera_sdcard_full), ToastBeanIcon.ICON_WARN);
            }
        } else if (Objects.equals(throwable.getMessage(), IxtetoError.CAMERA_SDCARD_STATE_CARD_PROTECT.getDescription())) {
            if (saveLocation == SaveLocation.SD_CARD) {
                PresenterManager.instance().showToast(ResourcesUtils.getString(R.string.camera_sdcard_protect), ToastBeanIcon.ICON_WARN);
            }

        }

    }

    /**
     * Toggles between video and a photo mode. A call within 5000 ms of the last request stamp is
     * dropped; each reply or error sets mBlockTime back to 0 so the next toggle is accepted at
     * once. Example: a tap at 1000 ms sends; a tap at 3000 ms is dropped; after the reply at 3500
     * ms a tap at 3600 ms is accepted.
     */
    @Override
    public void switchMediaMode() {
        // Math.abs makes the window symmetric, so a stamp lying ahead of the current clock also
        // blocks until the two are 5000 ms apart.
        if (Math.abs((System.currentTimeMillis() - mBlockTime)) < 5000) {
            log("frequently to change media mode !!");
            return;
        }
        MediaMode mediaMode = applicationState.getMediaMode();
        // Stamped before the request is built so the blocking window starts now.
        mBlockTime = System.currentTimeMillis();
        log("current media mode : " + mediaMode);
        // Any non-video mode, including burst, timelapse, HDR or MFNR, switches to VIDEO.
        if (mediaMode != MediaMode.VIDEO) {
            new IOUiRunnable<Boolean>() {
                @Override
                protected Observable<Boolean> generateObservable() {
                    log("set media mode to MediaMode.VIDEO");
                    return rxXt705Camera.setMediaMode(MediaMode.VIDEO);
                }

                @Override
                public void onNext(Boolean aBoolean) {
                    log("set media mode to MediaMode.VIDEO result : " + aBoolean);
                    // The reply value is not checked; any onNext sets VIDEO locally and unblocks
                    // the toggle.
                    mBlockTime = 0L;
                    applicationState.setMediaMode(MediaMode.VIDEO);
                    // Tells the XT705 UI the new media mode, then a notification is sent so focus
                    // metering is hidden after the switch.
                    updateCameraParameterSettingBar();
                    PresenterManager.instance().notification(NotificationType.HIDE_FOCUS_METER_ON_MEDIA_MODE_CHANGED);
                }

                @Override
                public void onError(Throwable e) {
                    log("set media mode to MediaMode.VIDEO  error : " + e.toString());
                    mBlockTime = 0L;
                    super.onError(e);
                }
            }.execute();
        } else {
            log("current module type : " + applicationState.getModuleType());
            // Reads the module type from applicationState, not the moduleType field of this
            // reducer. In DYNAMICTRACK the photo side is forced to SINGLE; other modules ask the
            // camera to go back to its previous media mode.
            if (applicationState.getModuleType().equals(ModuleType.DYNAMICTRACK)) {
                new IOUiRunnable<Boolean>() {
                    @Override
                    protected Observable<Boolean> generateObservable() {
                        return rxXt705Camera.setMediaMode(MediaMode.SINGLE);
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        log("set media mode to SINGLE , moduleType is DYNAMICTRACK ,result : " + aBoolean);
                        applicationState.setMediaMode(MediaMode.SINGLE);
                        updateCameraParameterSettingBar();
                        PresenterManager.instance().notification(NotificationType.HIDE_FOCUS_METER_ON_MEDIA_MODE_CHANGED);
                        mBlockTime = 0L;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        log("set media mode to SINGLE , moduleType is DYNAMICTRACK ,error : " + e.toString());
                        mBlockTime = 0L;
                    }
                }.execute();
            } else {
                new IOUiRunnable<MediaMode>() {
                    @Override
                    protected Observable<MediaMode> generateObservable() {
                        log("switch to previous media mode .");
                        return rxXt705Camera.switchToPreviousMediaMode();
                    }
                    @Override
                    public void onNext(MediaMode mediaMode) {
                        log("switch to previous media mode . result : " + mediaMode);
                        // The camera's reply decides the mode, so a previous burst, AEB or
                        // timelapse mode comes back as it was.
                        applicationState.setMediaMode(mediaMode);
                        updateCameraParameterSettingBar();
                        PresenterManager.instance().notification(NotificationType.HIDE_FOCUS_METER_ON_MEDIA_MODE_CHANGED);
                        mBlockTime = 0L;
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        log("switch to previous media mode .  error : " + e.toString());
                        mBlockTime = 0L;
                    }
                }.execute();
            }
        }
    }

    /**
     * Entry point for callers that already hold a state object; the same path getStateInfo uses
     * after a read.
     */
    @Override
    public void getSettingData(BaseStateInfo stateInfo) {
        initCameraSettingData(stateInfo);
    }

    /**
     * Applies a fetched state. Non-XT705 state objects are ignored. Scalar settings go into
     * applicationState and counts into the state manager, then one of four templates replaces the
     * mode rows: timelapse, panoramic, video (also for VISUAL_ORBIT), or photo. Rows are installed
     * before any filler looks them up, and the colour, lock and HDR passes run after the fillers.
     */
    private void initCameraSettingData(BaseStateInfo infoObject) {
        if (!(infoObject instanceof XT705StateInfo)) {
            return;
        }
        // Kept for getCameraPiv, which reads the auto PIV interval from it.
        xt705StateInfo = (XT705StateInfo) infoObject;

        // Overwrites any pattern set locally by setCameraPattern with the one the camera reports.
        applicationState.setCameraPattern(xt705StateInfo.getCameraPattern());
        applicationState.setMFAssistFocusEnable(xt705StateInfo.getMFAssistFocusEnable());
        //ImageRoi
        applicationState.setImageRoiParam(xt705StateInfo.getImageRoiParam());
        applicationState.setImageRoiEnable(xt705StateInfo.getImageRoiParam().isEnable());
        applicationState.setImageRoiStrength(xt705StateInfo.getImageRoiParam().getStrength());
        applicationState.setAntiFlicker(xt705StateInfo.getAntiFlicker());
        applicationState.setSubtitleEnable(xt705StateInfo.isSubtitleEnable());
        applicationState.setDeFogParamEnable(xt705StateInfo.getDeFogParam().isEnable());
        applicationState.setDeFogParamStrength(xt705StateInfo.getDeFogParam().getStrength());
        applicationState.setAutoExposureLockState(xt705StateInfo.getAutoExposureLockState());

        applicationState.setCameraVersion(xt705StateInfo.getVersion());
        // The HDR selection is stored here and sent to the UI by notifyHdrSetting at the end of
        // each branch.
        applicationState.setHdrIsSelect(xt705StateInfo.isHdrEnable());
        applicationState.setCameraLensModel(xt705StateInfo.getLensModel());
        applicationState.setSaveLocation(xt705StateInfo.getStorageType());
        applicationState.setPhotoFormat(xt705StateInfo.getPhotoFormat());
        applicationState.setVideoFormat(xt705StateInfo.getVideoFormat());
        applicationState.setEncodingFormat(xt705StateInfo.getVideoEncodeFormat());

        applicationState.setPhotoAspectRatio(xt705StateInfo.getPhotoAspectRatio());
        applicationState.setVideoResolutionAndFps(xt705StateInfo.getVideoResolutionAndFrameRate());
        applicationState.setExposureMode(xt705StateInfo.getExposureMode());
        applicationState.setFocusDistance(xt705StateInfo.getFocusDistance());
        applicationState.setLensFocusMode(xt705StateInfo.getFocusMode());
        applicationState.setDigitalZoomScale(xt705StateInfo.getDigitalZoomScale());
        applicationState.setExposureMode(xt705StateInfo.getExposureMode());
        applicationState.setISOMode(xt705StateInfo.getISOMode());

        if (null != xt705StateInfo.getFlashCardStatus()) {
            applicationState.setFlashCardState(xt705StateInfo.getFlashCardStatus().getFlashCardStatus());
            // The reported free space is multiplied by 1024 twice with a long literal, so the
            // product is computed in long: 2048 gives 2,147,483,648 without int overflow.
            applicationState.setFlashFreeSpace(xt705StateInfo.getFlashCardStatus().getFreeSpace() * 1024L * 1024L);
        }
        // SuperFeel is stored only when reported; otherwise the previous value stays in
        // applicationState.
        if (null != xt705StateInfo.getSuperFeel()) {
            applicationState.setSuperFeel(xt705StateInfo.getSuperFeel());
        }

        // The state manager's resolution-and-rate pair feeds filterFpsList and updateCameraState.
        mCameraStateManager.setVideoResolutionAndFrame(xt705StateInfo.getVideoResolutionAndFrameRate());
        // The counts are stored as value20 strings; getPhotoMode and updateCameraState parse them
        // back to integers.
        mCameraStateManager.setTimeCount(xt705StateInfo.getTimelapseInterval().value20());
        mCameraStateManager.setAebCount(xt705StateInfo.getAEBCount().value20());
        mCameraStateManager.setBurstCount(xt705StateInfo.getBurstCount().value20());

        // The module check comes first, so timelapse and orbit timelapse use their template
        // whatever the media mode.
        if (moduleType == ModuleType.TIMELAPSE || moduleType == ModuleType.ORBIT_TIMELAPSE) {
            // The template list is installed before the fillers run, because each filler finds its
            // row with getModesIndex over this list.
            List<CameraSettingData> modesData = XT705ResoureUtil.getCameraMotionDelaySetting();
            log("initCameraSettingData moduleType is TIMELAPSE or ORBIT_TIMELAPSE");
            mCameraStateManager.setCameraModesData(modesData);
            getPhotoSize(xt705StateInfo.getPhotoAspectRatio());
            getVideoResolutionAndFps(xt705StateInfo.getVideoResolutionAndFrameRate());
            getVideoFormat(xt705StateInfo.getVideoFormat());
            // The timelapse RAW format is fetched in its own request rather than taken from the
            // state object, and fills its row when that request returns.
            getTimelapsePhotoFormat();
            getCameraAF(xt705StateInfo.getFocusMode());
            getCameraExposureMode(xt705StateInfo.getExposureMode());
            getCameraWB(xt705StateInfo.getWhiteBalance());
            getCameraStyle(xt705StateInfo.getPhotoStyle());
            getISOMode(xt705StateInfo.getISOMode());
            getCameraColor(xt705StateInfo.getColorStyle());
            // Colours are reset from the exposure mode before locks are applied, so locked rows
            // stay grey after updatePhotoOrVideoNotAdjustItem.
            setItemClickableByDisplayMode();
            updateCameraPhotoVideoState();
            updatePhotoOrVideoNotAdjustItem();
            notifyHdrUI();
            notifyExposureModeUi();
            notifyCameraExposureUi();
            notifyModesUI(-1);
            PresenterManager.instance().notification(NotificationType.CAMERA_UPDATE_RESOLUTION);
            // Emptying the exposure caches makes the next camera report rewrite the exposure rows
            // of the new template.
            preIsoValue = "";
            preShutter = "";
            preEv = "";

            notifyHdrSetting();
        } else if (moduleType == ModuleType.PANORAMIC) {
            // Uses the panoramic template; it has its own photo format row filled from the
            // panoramic format, and no video rows are filled.
            List<CameraSettingData> modesData = XT705ResoureUtil.getPanoramicPhotoSetting();
            log("initCameraSettingData moduleType is PANORAMIC");
            mCameraStateManager.setCameraModesData(modesData);
            getPhotoSize(xt705StateInfo.getPhotoAspectRatio());
            getPhotoMode(xt705StateInfo.getMediaMode());
            getPanoramicPhotoFormat(xt705StateInfo.getPanoramicPhotoFormat());
            getCameraAF(xt705StateInfo.getFocusMode());
            getCameraExposureMode(xt705StateInfo.getExposureMode());
            getCameraWB(xt705StateInfo.getWhiteBalance());
            getCameraColor(xt705StateInfo.getColorStyle());
            getCameraStyle(xt705StateInfo.getPhotoStyle());
            getDigitalZoom(xt705StateInfo.getDigitalZoomScale());
            getISOMode(xt705StateInfo.getISOMode());
            setItemClickableByDisplayMode();
            updateCameraPhotoVideoState();
            updatePhotoOrVideoNotAdjustItem();
            notifyHdrUI();
            notifyExposureModeUi();
            notifyCameraExposureUi();
            notifyModesUI(-1);
            PresenterManager.instance().notification(NotificationType.CAMERA_UPDATE_RESOLUTION);
            preIsoValue = "";
            preShutter = "";
            preEv = "";
            notifyHdrSetting();
        } else if (applicationState.getMediaMode() == MediaMode.VIDEO || moduleType == ModuleType.VISUAL_ORBIT) {
            List<CameraSettingData> modesData = XT705ResoureUtil.getCameraVideoSetting();
            log("initCameraSettingData mediaMode is VIDEO or moduleType is VISUAL_ORBIT");
            mCameraStateManager.setCameraModesData(modesData);
            // PIV is filled first; getCameraPiv also records the PIV mode and snapshot interval in
            // the state manager, which updateCameraState uses while recording.
            getCameraPiv(xt705StateInfo.getPIVMode());
            getSuperFeel(xt705StateInfo.getSuperFeel());
            getVideoFormat(xt705StateInfo.getVideoFormat());
            getVideoResolutionAndFps(xt705StateInfo.getVideoResolutionAndFrameRate());
            getCameraAF(xt705StateInfo.getFocusMode());
            getCameraExposureMode(xt705StateInfo.getExposureMode());
            getCameraWB(xt705StateInfo.getWhiteBalance());
            getCameraColor(xt705StateInfo.getColorStyle());
            getCameraStyle(xt705StateInfo.getPhotoStyle());
            getDigitalZoom(xt705StateInfo.getDigitalZoomScale());
            getISOMode(xt705StateInfo.getISOMode());

            setItemClickableByDisplayMode();
            updateCameraPhotoVideoState();
            updatePhotoOrVideoNotAdjustItem();
            notifyHdrUI();
            notifyExposureModeUi();
            notifyCameraExposureUi();
            notifyModesUI(-1);
            PresenterManager.instance().notification(NotificationType.CAMERA_UPDATE_RESOLUTION);
            // This branch and the photo branch also empty preIris, so the aperture row is
            // rewritten on the next report.
            preIsoValue = "";
            preShutter = "";
            preEv = "";
            preIris = "";
            notifyHdrSetting();
        } else {
            List<CameraSettingData> modesData = XT705ResoureUtil.getCameraPhotoSetting();
            // The photo template is trimmed for the current module before it is installed, so row
            // lookups never see the removed rows.
            modesData = filterPhotoMode(modesData);
            log("initCameraSettingData mediaMode is PHOTO");
            mCameraStateManager.setCameraModesData(modesData);
            getPhotoSize(xt705StateInfo.getPhotoAspectRatio());
            getPhotoMode(xt705StateInfo.getMediaMode());
            getPhotoFormat(xt705StateInfo.getPhotoFormat());
            getCameraAF(xt705StateInfo.getFocusMode());
            getCameraExposureMode(xt705StateInfo.getExposureMode());
            getCameraWB(xt705StateInfo.getWhiteBalance());
            getCameraColor(xt705StateInfo.getColorStyle());
            getCameraStyle(xt705StateInfo.getPhotoStyle());
            getDigitalZoom(xt705StateInfo.getDigitalZoomScale());
            getISOMode(xt705StateInfo.getISOMode());
            setItemClickableByDisplayMode();
            updateCameraPhotoVideoState();
            updatePhotoOrVideoNotAdjustItem();
            notifyHdrUI();
            notifyExposureModeUi();
            notifyCameraExposureUi();
            notifyModesUI(-1);
            PresenterManager.instance().notification(NotificationType.CAMERA_UPDATE_RESOLUTION);
            preIsoValue = "";
            preShutter = "";
            preEv = "";
            preIris = "";
            notifyHdrSetting();
        }
    }

    /**
     * Removes rows from the photo template: photo_mode for mission modules, SUPER_FEEL for any
     * module other than CAMERA, and photo format and PIV for DYNAMICTRACK_MODEL_C. Each removal
     * takes the first match; the break right after remove stops the for-each loop, which would
     * otherwise throw ConcurrentModificationException on the changed list.
     */
    private List<CameraSettingData> filterPhotoMode(List<CameraSettingData> cameraPhotoSetting) {
        if (isMissionModule()) {
            for (CameraSettingData data : cameraPhotoSetting) {
                // Matched by the literal item key photo_mode.
                if (TextUtils.equals(data.getItem(), "photo_mode")) {
                    cameraPhotoSetting.remove(data);
                    break;
                }
            }
        }

        if(moduleType != ModuleType.CAMERA){
            for (CameraSettingData data : cameraPhotoSetting) {
                if(data.getItem().equals(CameraCmdModeEnum.SUPER_FEEL.value())){
                    cameraPhotoSetting.remove(data);
                    break;
                }
            }
        }

        if(moduleType == ModuleType.DYNAMICTRACK_MODEL_C) {
            // The helper below removes by enum key, with the same first-match-then-stop rule.
            removeCameraSettingItem(cameraPhotoSetting, CameraCmdModeEnum.PHOTO_FORMAT);
            removeCameraSettingItem(cameraPhotoSetting, CameraCmdModeEnum.CAMERA_PIV);
        }
        return cameraPhotoSetting;
    }

    /**
     * Removes the first row whose item equals the enum's key; a null or empty list is left as is.
     * The break keeps the for-each loop from continuing over the modified list.
     */
    private void removeCameraSettingItem(List<CameraSettingData> data, CameraCmdModeEnum cmdModeEnum) {
        if(data == null || data.size() == 0)
            return;
        for (CameraSettingData temp : data) {
            if(temp.getItem().equals(cmdModeEnum.value())){
                data.remove(temp);
                break;
            }
        }
    }
    /**
     * Reads the RAW format kept during timelapse and writes it into the TIMELAPSE_PHOTO_FORMAT
     * row. Labels come from the XT706 option list; a reported format with no matching option, or a
     * template without that row, leaves the rows unchanged.
     */
    private void getTimelapsePhotoFormat() {
        new IOUiRunnable<MotionPhotoInfo>() {
            @Override
            protected Observable<MotionPhotoInfo> generateObservable() {
                return rxXt705Camera.getMotionDelayShotKeepPhoto();
            }

            @Override
            public void onNext(MotionPhotoInfo motionPhotoInfo) {
                retryCount = 0;
                List<CameraSettingData> data = XT706ResoureUtil.getTimelapsePhotoFormat();
                for (CameraSettingData temp : data) {
                    // Compared by RawFormat.value() against each option's parameter; the row takes
                    // the option's parameter and parent label.
                    if(TextUtils.equals(motionPhotoInfo.getRawFormat().value(), temp.getParameter())){
                        int modesIndex = getModesIndex(CameraCmdModeEnum.TIMELAPSE_PHOTO_FORMAT);
                        if(modesIndex >= 0 && modesIndex < mCameraStateManager.getCameraModesData().size()) {
                            mCameraStateManager.getCameraModesData().get(modesIndex).setParameter(temp.getParameter());
                            mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStr(temp.getParentParameterUiStr());
                            // Locks the row if a capture is running, then redraws that row alone.
                            setItemPhotoVideoStatus(modesIndex);
                            notifyModesUI(modesIndex);
                        }
                        break;
                    }
                }
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
                // Example: the first failure makes the count 1 and retries; the fourth failure in
                // a row makes it 4 and gives up, so the read is tried four times in all.
                ++retryCount;
                // Retry up to 3 times, then reset the counter
                if(retryCount > 3){
                    retryCount = 0;
                }else{
                    getTimelapsePhotoFormat();
                }
            }
        }.execute();
    }

    /**
     * Sets the exposure-mode row's colours: greyed in MFNR, otherwise whitened unless the row is
     * locked, in which case its colours stay. After whitening it calls notifyHdrParamUi, which may
     * grey the row again when HDR is selected and shown. The row is redrawn in every case where it
     * exists.
     */
    private void notifyCameraExposureUi() {
        if(mCameraStateManager.getCameraModesData() == null || mCameraStateManager.getCameraModesData().size() == 0) {
            return;
        }
        int index = getModesIndex(CameraCmdModeEnum.CAMERA_EXPOSURE_MODE);
        if(index >= 0 && index < mCameraStateManager.getCameraModesData().size()){
            if(applicationState.getMediaMode() == MediaMode.MFNR){
                mCameraStateManager.getCameraModesData().get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                mCameraStateManager.getCameraModesData().get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
            } else {
                if(!mCameraStateManager.getCameraModesData().get(index).isPhotoOrVideo()) {
                    mCameraStateManager.getCameraModesData().get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE.value());
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE.value());
                    notifyHdrParamUi();
                }
            }
            notifyModesUI(index);
        }
    }

    // Greys out the parameters that cannot be adjusted in the current exposure / ISO mode.
    private void setItemClickableByDisplayMode() {
        // Starts by whitening every row, which also clears greying left by capture locks, then
        // greys by exposure mode: Auto greys shutter and aperture, shutter priority greys
        // aperture, aperture priority greys shutter, Manual greys EV and ISO mode, any other value
        // greys ISO mode, ISO, shutter and EV. The ISO row then follows the ISO mode alone.
        try {
            if (this.mCameraStateManager.getCameraModesData().size() == 0) {
                return;
            }

            for (CameraSettingData modeData : this.mCameraStateManager.getCameraModesData()){
                modeData.setItemUiStrColor(CameraParaSettingTextColor.WHITE.value());
                modeData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE.value());
            }
            int index;
            // Example: ShutterPriority with ISO mode MANUAL greys only the aperture row; the ISO
            // row ends white from the check below.
            switch (this.applicationState.getExposureMode()) {
                case Auto:
                    index = getModesIndex(CameraCmdModeEnum.CAMERA_SHUTTER);
                    if (index != -1) {
                        this.mCameraStateManager.getCameraModesData().get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                        this.mCameraStateManager.getCameraModesData().get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    }

                    index = getModesIndex(CameraCmdModeEnum.CAMERA_APERTURE);
                    if (index != -1)  {
                        this.mCameraStateManager.getCameraModesData().get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                        this.mCameraStateManager.getCameraModesData().get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    }
                    break;
                case ShutterPriority:
                    index = getModesIndex(CameraCmdModeEnum.CAMERA_APERTURE);
                    if (index != -1)  {
                        this.mCameraStateManager.getCameraModesData().get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                        this.mCameraStateManager.getCameraModesData().get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    }

                    break;
                case AperturePriority:
                    index = getModesIndex(CameraCmdModeEnum.CAMERA_SHUTTER);
                    if (index != -1) {
                        this.mCameraStateManager.getCameraModesData().get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                        this.mCameraStateManager.getCameraModesData().get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    }
                    break;
                case Manual:
                    index = getModesIndex(CameraCmdModeEnum.CAMERA_EV);
                    if (index != -1) {
                        this.mCameraStateManager.getCameraModesData().get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                        this.mCameraStateManager.getCameraModesData().get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    }
                    index = getModesIndex(CameraCmdModeEnum.CAMERA_ISO_MODE);
                    if (index != -1) {
                        this.mCameraStateManager.getCameraModesData().get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                        this.mCameraStateManager.getCameraModesData().get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    }
                    break;
                default:
                    index = getModesIndex(CameraCmdModeEnum.CAMERA_ISO_MODE);
                    if (index != -1) {
                        this.mCameraStateManager.getCameraModesData().get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                        this.mCameraStateManager.getCameraModesData().get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    }

                    index = getModesIndex(CameraCmdModeEnum.CAMERA_ISO);
                    if (index != -1) {
                        this.mCameraStateManager.getCameraModesData().get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                        this.mCameraStateManager.getCameraModesData().get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    }

                    index = getModesIndex(CameraCmdModeEnum.CAMERA_SHUTTER);
                    if (index != -1)  {
                        this.mCameraStateManager.getCameraModesData().get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                        this.mCameraStateManager.getCameraModesData().get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    }

                    index = getModesIndex(CameraCmdModeEnum.CAMERA_EV);
                    if (index != -1) {
                        this.mCameraStateManager.getCameraModesData().get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                        this.mCameraStateManager.getCameraModesData().get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    }
            }

            // Runs after the switch, so the ISO mode overrides what the exposure branch did to the
            // ISO row, even in the default branch that greyed it.
            if(this.applicationState.getISOMode() == ISOMode.MANUAL){
                index = getModesIndex(CameraCmdModeEnum.CAMERA_ISO);
                if (index != -1)  {
                    this.mCameraStateManager.getCameraModesData().get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE.value());
                    this.mCameraStateManager.getCameraModesData().get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE.value());
                }
            }else{
                index = getModesIndex(CameraCmdModeEnum.CAMERA_ISO);
                if (index != -1)  {
                    this.mCameraStateManager.getCameraModesData().get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    this.mCameraStateManager.getCameraModesData().get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
            }

        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles a camera report: stores work state and media mode, refreshes the four exposure rows
     * through their caches, sends the zoom notification, updates the zoom row, passes the report
     * to the right-hand photo/video view, and warns when the temperature is above 80.
     */
    @Override
    public <T> void notifyCameraInfo(T cameraInfo) {
        if (!(cameraInfo instanceof XT705CameraInfo)) {
            return;
        }
        XT705CameraInfo info = (XT705CameraInfo) cameraInfo;

        this.applicationState.setWorkState(info.getWorkState());
        this.applicationState.setMediaMode(info.getMediaMode());

        CameraISO iso = info.getISO();
        ShutterSpeed shutter = info.getShutterSpeed();
        ExposureCompensation ev = info.getExposureCompensation();
        CameraAperture aperture = info.getCameraAperture();
        // The four values go through the pre* caches in notifyExposureInfo, so repeated identical
        // reports mostly leave the rows alone.
        notifyExposureInfo(iso.getValue(), shutter.getValue(), ev.getValue(), aperture.getValue());

        PresenterManager.instance().notification(NotificationType.CAMERA_UPDATE_ZOOM, info.getZoomScale());

        // Stores the zoom scale and rewrites the digital-zoom row from it.
        updateZoomScale(info);

        notifyCameraRightView(info);

        int temperature = info.getTemperature();
        String temperatureStr;
        // The raw reading is converted with centigrade2Fahrenheit for imperial units, so it is
        // taken as Celsius.
        if (TransformUtils.isEnUnit()) {
            temperatureStr = TransformUtils.centigrade2Fahrenheit(temperature) + " " + TransformUtils.getFahrenheitUnit();
        } else {
            temperatureStr = TransformUtils.doubleFormat(temperature) + " " + TransformUtils.getCentigradeUnit();
        }
        String finalTemperatureStr = temperatureStr;
        // The check uses the raw reading, so 81 warns whether it is shown in Celsius or
        // Fahrenheit; each report above 80 shows the toast again.
        if (temperature > 80) {
            ThreadUtils.runOnUiThread(() -> PresenterManager.instance().showToast(IxtetoConfigManager.instance().getAppContext().getResources().getString(R.string.camera_temperature_warn) + " (" + finalTemperatureStr + ")", ToastBeanIcon.ICON_WARN));
        }
    }

    /**
     * Passes the report to the first photo/video UI in the set and stops.
     */
    private void notifyCameraRightView(XT705CameraInfo info) {
        for (BaseUiController.Ui ui : this.uis) {
            if (ui instanceof  CameraPresenter.CameraPhotoVideoUi) {
                ((CameraPresenter.CameraPhotoVideoUi)ui).notifyCameraInfo(info);
                break;
            }
        }
    }

    /**
     * Marks the gimbal option whose parameter equals the angle as text, for example an angle of 30
     * selects the option with parameter 30, and clears the rest; no option is selected when none
     * matches. The list is shown on the UI thread with scrolling requested.
     */
    @Override
    public void notifyGimbalAngle(int angle) {
        List<CameraSettingData> data = XT705ResoureUtil.getGimbal();
        for (CameraSettingData settingData : data) {
            if (TextUtils.equals(settingData.getParameter(), String.valueOf(angle))) {
                settingData.setSelected(true);
            } else {
                settingData.setSelected(false);
            }
        }
        ThreadUtils.runOnUiThread(() -> notifyGimbalParaUI(data, true));
    }

    /**
     * Stores the reported zoom in applicationState before getDigitalZoom writes the row, so both
     * hold the same value.
     */
    private void updateZoomScale(XT705CameraInfo info){
        int zoomScale = info.getZoomScale();
        applicationState.setDigitalZoomScale(zoomScale);
        getDigitalZoom(zoomScale);
    }

    /**
     * Rewrites the aperture row when the value matches a known option, taking the option's parent
     * label; values with no option leave the row untouched.
     */
    private void updateAperture(CameraAperture status) {
        for (CameraSettingData data : XT705ResoureUtil.getCameraAperture()) {
            if (TextUtils.equals(status.getValue(), data.getParameter())) {
                int index =  getModesIndex(CameraCmdModeEnum.CAMERA_APERTURE);
                if (index >= 0 && index < this.mCameraStateManager.getCameraModesData().size()) {
                    this.mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(data.getParentParameterUiStr());
                    this.mCameraStateManager.getCameraModesData().get(index).setParameter(status.getValue());
                    notifyModesUI(index);
                }
                break;
            }
        }

    }

    /**
     * Writes ISO, shutter, EV and aperture strings into their rows. ISO, shutter and EV are
     * rewritten when their cache is empty, differs from the report, or holds N/A. A value the enum
     * cannot find is shown as N/A, while the cache keeps the raw report. The aperture block uses
     * its own condition, written on its first line.
     */
    protected void notifyExposureInfo(String iso, String shutter, String ev, String iris) {

        // With no rows loaded yet the report is ignored and the caches keep their values.
        if (this.mCameraStateManager.getCameraModesData().size() == 0) {
            return;
        }

        int index;


        // Example: cache 100, report 100 skips; report 200 rewrites the row and caches 200. After
        // a state load the cache is empty, so the first report always writes.
        if (TextUtils.isEmpty(preIsoValue) || !TextUtils.equals(preIsoValue, iso) || TextUtils.equals(preIsoValue,"N/A")) {
            this.preIsoValue = iso;

            index = getModesIndex(CameraCmdModeEnum.CAMERA_ISO);
            if (index != -1 && index < this.mCameraStateManager.getCameraModesData().size()) {
                CameraSettingData data = this.mCameraStateManager.getCameraModesData().get(index);
                // An unknown ISO shows N/A but caches the raw string, so a repeat of the same
                // unknown report is skipped and the row stays N/A until the value changes.
                if (CameraISO.find(iso) == CameraISO.UNKNOWN) {
                    data.setParameter("N/A");
                    data.setParameterUiStr("N/A");
                }else{
                    data.setParameter(iso);
                    data.setParameterUiStr(iso);
                }
                notifyModesUI(index);

            }

        }

        // Same rule for the shutter cache. preShutter is also written by sendCameraShutterCmd and
        // read by the timelapse timing, so reports move that calculation too.
        if (TextUtils.isEmpty(preShutter) || !TextUtils.equals(preShutter, shutter) || TextUtils.equals(preShutter,"N/A")) {
            this.preShutter = shutter;
            index = getModesIndex(CameraCmdModeEnum.CAMERA_SHUTTER);
            if (index != -1 && index < this.mCameraStateManager.getCameraModesData().size()) {
                CameraSettingData data = this.mCameraStateManager.getCameraModesData().get(index);
                if (ShutterSpeed.find(shutter) == ShutterSpeed.UNKNOWN) {
                    data.setParameter("N/A");
                    data.setParameterUiStr("N/A");
                }else {
                    data.setParameter(shutter);
                    // Values in seconds ("2s") are shown as 2", others as fractions (1/x)
                    data.setParameterUiStr(shutter.contains("s") ? (shutter.substring(0, shutter.length() - 1) + "\"") : ("1/" + shutter));
                }
                notifyModesUI(index);
            }

        }


        // Same rule for EV; the row shows the EV string unchanged.
        if (TextUtils.isEmpty(preEv) || !TextUtils.equals(preEv, ev) || TextUtils.equals(preEv,"N/A")) {
            preEv = ev;
            index = getModesIndex(CameraCmdModeEnum.CAMERA_EV);
            if (index != -1 && index < this.mCameraStateManager.getCameraModesData().size()) {
                CameraSettingData data = this.mCameraStateManager.getCameraModesData().get(index);
                if (ExposureCompensation.find(ev) == ExposureCompensation.UNKNOWN) {
                    data.setParameter("N/A");
                    data.setParameterUiStr("N/A");
                } else {
                    data.setParameter(ev);
                    data.setParameterUiStr(ev);
                }
                notifyModesUI(index);

            }

        }


        // The aperture block rewrites when the reported string is empty, differs from preIris, or
        // preIris holds N/A.
        if (TextUtils.isEmpty(iris) || !TextUtils.equals(preIris, iris) || TextUtils.equals(preIris,"N/A")) {
           preIris = iris;
            index = getModesIndex(CameraCmdModeEnum.CAMERA_APERTURE);
            if (index != -1 && index < this.mCameraStateManager.getCameraModesData().size()) {
                CameraSettingData data = this.mCameraStateManager.getCameraModesData().get(index);
                if (CameraAperture.find(iris) == CameraAperture.UNKNOWN) {
                    data.setParameter("N/A");
                    data.setParameterUiStr("N/A");
                }else {
                    data.setParameter(iris);
                    // Known apertures get an F prefix in the label, while the parameter stays the
                    // bare value.
                    data.setParameterUiStr("F"+iris);
                }
                notifyModesUI(index);
            }

        }
    }

    /**
     * Sends the stored HDR selection to the first XT705 UI, then re-evaluates whether the
     * exposure-mode row is greyed by HDR.
     */
    public void notifyHdrSetting() {
        for (BaseUiController.Ui ui: this.uis) {
            if (ui instanceof CameraPresenter.Xt705CameraUi) {
                ((CameraPresenter.Xt705CameraUi) ui).notifyHdrSelect(applicationState.getHdrIsSelect());
                break;
            }
        }
        notifyHdrParamUi();
    }

    /**
     * Reads HDR enable from the camera, stores it, tells the first XT705 UI and re-evaluates the
     * exposure-mode row, the same steps as notifyHdrSetting but with the fresh value.
     */
    public void getHdrSetting() {
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt705Camera.getHDREnable();
            }

            @Override
            public void onNext(Boolean enable) {
                applicationState.setHdrIsSelect(enable);
                for (BaseUiController.Ui ui: uis) {
                    if (ui instanceof CameraPresenter.Xt705CameraUi) {
                        ((CameraPresenter.Xt705CameraUi) ui).notifyHdrSelect(enable);
                        break;
                    }
                }
                notifyHdrParamUi();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }

    /**
     * Reads the aperture and writes it into the aperture row when it matches an option, using the
     * option's parent label.
     */
    public void getCameraAperture() {
        new IOUiRunnable<CameraAperture>() {
            @Override
            protected Observable<CameraAperture> generateObservable() {
                return rxXt705Camera.getCameraAperture();
            }

            @Override
            public void onNext(CameraAperture status) {
                for (CameraSettingData data : XT705ResoureUtil.getCameraAperture()) {
                    if (TextUtils.equals(status.getValue(), data.getParameter())) {
                        int index =  getModesIndex(CameraCmdModeEnum.CAMERA_APERTURE);
                        if (index >= 0 && index < mCameraStateManager.getCameraModesData().size()) {
                            mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(data.getParentParameterUiStr());
                            mCameraStateManager.getCameraModesData().get(index).setParameter(status.getValue());
                            notifyModesUI(index);
                        }
                        break;
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }

    /**
     * Sends the HDR switch. On any reply, true or false, the requested value is stored and shown,
     * and a full state read follows.
     */
    public void setHdrEnable(boolean enable) {
        log("setHdrEnable enable : " + enable);
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                log("setHDREnable enable : " + enable);
                return rxXt705Camera.setHDREnable(enable);
            }

            @Override
            public void onNext(Boolean b) {
                applicationState.setHdrIsSelect(enable);
                log("setHDREnable success : " + b);
                // The state read rebuilds the rows through initCameraSettingData, which ends with
                // notifyHdrSetting, so the selection shown is replaced by what the camera reports.
                getStateInfo();
                for (BaseUiController.Ui ui : uis) {
                    if (ui instanceof CameraPresenter.Xt705CameraUi) {
                        ((CameraPresenter.Xt705CameraUi)ui).notifyHdrSelect(enable);
                        break;
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                log("setHDREnable error : " + e.getMessage());
            }
        }.execute();
    }

    /**
     * For the three DYNAMICTRACK_MODEL_C types, VIEWPOINT_MODEL_C, GESTURE_RECOGNITION and CAMERA,
     * re-reads either the video resolution and frame rate, or the photo size and media mode,
     * depending on the current media mode. Results are applied on the UI thread; failures are
     * ignored and other module types do nothing.
     */
    public void refreshByModuleType(ModuleType type) {
        if (type == ModuleType.DYNAMICTRACK_MODEL_C || type == ModuleType.DYNAMICTRACK_MODEL_C_LOCKED || type == ModuleType.DYNAMICTRACK_MODEL_C_PARALLEL || type == ModuleType.VIEWPOINT_MODEL_C || type == ModuleType.GESTURE_RECOGNITION || type == ModuleType.CAMERA) {
            if (applicationState.getMediaMode() == MediaMode.VIDEO) {
                log("mediaMode == MediaMode.VIDEO");
                ixtetoCamera.getVideoResolutionAndFrameRate(new CallbackWithOneParam<VideoResolutionAndFps>() {
                    @Override
                    public void onSuccess(final VideoResolutionAndFps videoResolutionAndFrameRate) {
                        // SDK callbacks are moved to the UI thread before the rows are touched.
                        ThreadUtils.runOnUiThread(() -> getVideoResolutionAndFps(videoResolutionAndFrameRate));
                    }

                    @Override
                    public void onFailure(IxtetoError error) {
                    }
                });
            } else {
                log("mediaMode != MediaMode.VIDEO");
                ixtetoCamera.getAspectRatio(new CallbackWithOneParam<PhotoAspectRatio>() {
                    @Override
                    public void onSuccess(final PhotoAspectRatio photoAspectRatio) {
                        ThreadUtils.runOnUiThread(() -> getPhotoSize(photoAspectRatio));
                    }

                    @Override
                    public void onFailure(IxtetoError error) {
                    }
                });
                ixtetoCamera.getMediaMode(new CallbackWithOneParam<MediaMode>() {
                    @Override
                    public void onSuccess(MediaMode mediaMode) {
                        ThreadUtils.runOnUiThread(() -> {
                            // The media mode row is written first, then the photo/video view is
                            // refreshed with the new mode.
                            getPhotoMode(mediaMode);
                            updateCameraPhotoVideoState();
                        });
                    }

                    @Override
                    public void onFailure(IxtetoError error) {
                    }
                });
            }
        }
    }

    /**
     * Builds the option list for a tapped row. Most cases only choose a list and share the tail:
     * options whose parameter equals the row's are selected, the option JPG is selected when none
     * matched, and the list is stored and shown. Cases that manage their own marking return early.
     * Sub-lists pass their parent enum to notifyPreModeEnum, for example PHOTO_MODE for burst
     * counts; top-level lists pass null.
     */
    public List<CameraSettingData> getCameraParamData(CameraSettingData parentNode) {
        List<CameraSettingData> result = null;
        String item = parentNode.getItem();
        String parameter = parentNode.getParameter();
        CameraCmdModeEnum mode = CameraCmdModeEnum.find(item);
        IxtetoLog.d("CameraReducer", "XT705 , get camera param data . param item : " + parameter + " mode : " + mode);
        CameraCmdModeEnum curParamEnum = null;

        switch (mode) {
            case CAMERA_PIV:
                result = XT705ResoureUtil.getCameraPiv();
                break;
            //视频制式
            case VIDEO_STANDARD:
                result = XT705ResoureUtil.getVideoStandard();
                break;
            //视频格式
            case VIDEO_FORMAT:
                result = XT705ResoureUtil.getVideoFormat();
                break;
            //视频分辨率
            case VIDEO_RESOLUTION:
                log("VIDEO_RESOLUTION");
                result = getVideoResolution();
                break;
            //视频帧率
            case VIDEO_FRAME_RATE:
                log("VIDEO_FRAME_RATE");
                // The frame-rate list depends on the stored resolution and the module type; see
                // filterFpsList.
                result = filterFpsList();
                break;
            //曝光模式
            case CAMERA_EXPOSURE_MODE:
                result = XT705ResoureUtil.getCameraExposureMode();
                break;
            //照片风格类型
            case CAMERA_COLOR:
                // Camera and panoramic modules get the full colour list; every other module gets
                // the mission colour list.
                if (moduleType == ModuleType.CAMERA || moduleType == ModuleType.PANORAMIC) {
                    result = XT705ResoureUtil.getCameraColor();
                } else {
                    result = XT705ResoureUtil.getMissionCameraColor();
                }
                // With HDR selected the Log option is removed, matched case-insensitively on its
                // value20 string; the break after remove keeps the for-each loop from touching the
                // changed list. sendCameraColorCmd hides HDR when Log is chosen, so the two
                // settings exclude each other.
                if (applicationState.getHdrIsSelect()) {
                    for (CameraSettingData parData : result) {
                        if (parData.getParameter().equalsIgnoreCase(ColorStyle.Log.value20())) {
                            result.remove(parData);
                            break;
                        }
                    }
                }
                break;
            //照片尺寸
            case PHOTO_SIZE:
                result = getPhotoSize();
                break;
            //照片格式
            case PHOTO_FORMAT:
                result = getPhotoFormat();
                break;
            //照片模式
            case PHOTO_MODE:
                log("PHOTO_MODE");
                result = getPhotoMode();
                if (result != null) {
                    String burstCount = mCameraStateManager.getBurstCount();
                    String aebCount = mCameraStateManager.getAebCount();
                    String timeCount = mCameraStateManager.getTimeCount();
                    // show the icons of the current burst / timelapse / AEB sub-settings on their mode entries
                    for (CameraSettingData data : XT705ResoureUtil.getPhotoBurst()) {
                        // The entries at positions 1, 2 and 3 get the icons of the current burst,
                        // timelapse and AEB counts; the AEB icon is set only when the list has
                        // more than three entries.
                        if (TextUtils.equals(data.getParameter(), burstCount)) {
                            result.get(1).setParameterUiIcon(data.getParameterUiIcon());
                            break;
                        }
                    }
                    // getPhotoTimelapse depends on the photo format and the last accepted shutter,
                    // so the matched icon can change with them.
                    for (CameraSettingData data : getPhotoTimelapse()) {
                        if (TextUtils.equals(data.getParameter(), timeCount)) {
                            result.get(2).setParameterUiIcon(data.getParameterUiIcon());
                            break;
                        }
                    }
                    for (CameraSettingData data : XT705ResoureUtil.getPhotoAEB()) {
                        if (TextUtils.equals(data.getParameter(), aebCount) && result.size() > 3) {
                            result.get(3).setParameterUiIcon(data.getParameterUiIcon());
                            break;
                        }
                    }
                    // Marked against the tapped row's parameter, then stored and shown here,
                    // skipping the shared tail.
                    for (CameraSettingData data : result) {
                        if (TextUtils.equals(parameter, data.getParameter())) {
                            data.setSelected(true);
                        }
                    }
                    mCameraStateManager.setCameraModeParaData(result);
                    notifyModeParaUI(result, true);
                }
                notifyPreModeEnum(null);
                return result;
            //照片快门
            case CAMERA_SHUTTER:
                if (moduleType == ModuleType.TIMELAPSE || moduleType == ModuleType.ORBIT_TIMELAPSE) {
                    // In timelapse modules the shutter list is also bounded by the photo interval
                    // maximum from applicationState; other modules use the camera's shutter range
                    // alone.
                    result = XT705ResoureUtil.getCameraShutter(ixtetoCamera.getParameterRangeManager().getCameraShutterSpeed(),applicationState.getPhotoIntervalMax());
                } else {
                    result = XT705ResoureUtil.getCameraShutter(ixtetoCamera.getParameterRangeManager().getCameraShutterSpeed());
                }
                break;
            case SUPER_FEEL:
                result = getSuperFeel();
                break;
            case PANORAMIC_PHOTO_FORMAT:
                result = XT705ResoureUtil.getPanoramicPhotoFormat();
                break;
            case PHOTO_BURST:
                result = XT705ResoureUtil.getPhotoBurst();
                // The burst list marks the stored count, not the row parameter, since the row
                // holds the BURST mode value.
                String countBurst = mCameraStateManager.getBurstCount();
                for (CameraSettingData data : result) {
                    if (TextUtils.equals(countBurst, data.getParameter())) {
                        data.setSelected(true);
                    }
                }
                mCameraStateManager.setCameraModeParaData(result);
                notifyModeParaUI(result, true);
                // Burst, timelapse and AEB lists name PHOTO_MODE as their parent list.
                notifyPreModeEnum(CameraCmdModeEnum.PHOTO_MODE);
                return result;
            case PHOTO_TIMELAPSE:
                result = getPhotoTimelapse();
                String countTime = mCameraStateManager.getTimeCount();
                for (CameraSettingData data : result) {
                    if (TextUtils.equals(countTime, data.getParameter())) {
                        data.setSelected(true);
                    }
                }
                mCameraStateManager.setCameraModeParaData(result);
                notifyModeParaUI(result, true);
                notifyPreModeEnum(CameraCmdModeEnum.PHOTO_MODE);
                return result;
            case PHOTO_AEB:
                result = XT705ResoureUtil.getPhotoAEB();
                String countAeb = mCameraStateManager.getAebCount();
                for (CameraSettingData data : result) {
                    if (TextUtils.equals(countAeb, data.getParameter())) {
                        data.setSelected(true);
                    }
                }
                mCameraStateManager.setCameraModeParaData(result);
                notifyModeParaUI(result, true);
                notifyPreModeEnum(CameraCmdModeEnum.PHOTO_MODE);
                return result;
            case CAMERA_AF:
                result = XT705ResoureUtil.getCameraAF();

                if (applicationState != null) {
                    // Selection compares each option with the stored lens focus mode,
                    // case-insensitively, not with the row parameter, which holds a distance after
                    // a manual focus set.
                    LensFocusMode mode2 = applicationState.getLensFocusMode();
                    for (CameraSettingData data : result) {
                        if(data.getParameter().equalsIgnoreCase(mode2.value()) ){
                            data.setSelected(true);
                        }
                    }

                    mCameraStateManager.setCameraModeParaData(result);
                    notifyModeParaUI(result, true);
                    curParamEnum = CameraCmdModeEnum.CAMERA_AF;
                    notifyPreModeEnum(curParamEnum);
                }
                // Unlike the other self-handled cases, AF breaks instead of returning, so the
                // shared tail also runs on this list, marking it against the row parameter and
                // sending it again.
                break;
            case CAMERA_APERTURE:
                result = XT705ResoureUtil.getCameraAperture();
                break;
            case CAMERA_ISO_MODE:
                result = XT705ResoureUtil.getCameraIsoMode();
                break;
            case CAMERA_ISO:
                if(applicationState != null)
                {
                    // The ISO range depends on whether SuperFeel is OPEN; with a null
                    // applicationState the list stays null and nothing is shown.
                    result = XT705ResoureUtil.getCameraIso(ixtetoCamera.getParameterRangeManager().getCameraISO(applicationState.getSuperFeel() == SuperFeel.OPEN));
                }
                break;
            case CAMERA_EV:
                result = XT705ResoureUtil.getCameraEv();
                break;
            case CAMERA_WB:
                result = XT705ResoureUtil.getCameraWB();
                if(result != null)
                {
                    for (CameraSettingData data : result) {
                        if (TextUtils.equals(parameter, data.getParameter())) {
                            data.setSelected(true);
                        }
                        // The custom entry is found by its label text. It shows the stored colour
                        // temperature with a K suffix, for example 5600 as 5600K, unless the
                        // temperature is 0.
                        if (TextUtils.equals(data.getParameterUiStr(), IxtetoConfigManager.instance().getAppContext().getString(R.string.camera_setting_camera_wb_ui_para_parent_CUSTOM))) {
                            int cmdValue = mCameraStateManager.getColorTemperature();
                            if(cmdValue != 0)
                            {
                                data.setItemUiStr(cmdValue + "K");
                                data.setParameterUiStr(cmdValue + "K");
                            }
                        }
                    }
                    mCameraStateManager.setCameraModeParaData(result);
                    notifyModeParaUI(result, true);
                }
                notifyPreModeEnum(null);
                return result;
            case CAMERA_WB_CUSTOM:
                result = XT705ResoureUtil.getCameraWBCustom();
                // An empty label on the tapped row defaults to 5500K, and the row's label picks
                // the selected option by matching option labels.
                if (TextUtils.isEmpty(parentNode.getItemUiStr())) {
                    parentNode.setItemUiStr("5500K");
                }
                for (CameraSettingData data : result) {
                    if (TextUtils.equals(parentNode.getItemUiStr(), data.getParameterUiStr())) {
                        data.setSelected(true);
                    }
                }
                mCameraStateManager.setCameraModeParaData(result);
                // The custom temperature list names CAMERA_WB as its parent list.
                curParamEnum = CameraCmdModeEnum.CAMERA_WB;
                notifyModeParaUI(result, true);
                notifyPreModeEnum(curParamEnum);
                return result;
            case CAMERA_STYLE:
                result = XT705ResoureUtil.getCameraStyle();
                for (CameraSettingData data : result) {
                    if (TextUtils.equals(parameter, data.getParameter())) {
                        data.setSelected(true);
                    }

                    if(PhotoStyleType.find(data.getParameter()) == PhotoStyleType.Custom)
                    {
                        // Signs are added per value: positive gets +, zero gets ±, negatives keep
                        // their minus. Example: sharpness 1, contrast 0, saturation -2 give the
                        // summary +1 ±0 -2, in sharpness, contrast, saturation order.
                        String strContrast = mCameraStateManager.getContrast() > 0 ? "+" + mCameraStateManager.getContrast() : mCameraStateManager.getContrast() == 0 ? "±" + mCameraStateManager.getContrast() : "" + mCameraStateManager.getContrast();
                        String strSaturation =  mCameraStateManager.getSaturation() > 0 ? "+" + mCameraStateManager.getSaturation() : mCameraStateManager.getSaturation() == 0 ? "±" + mCameraStateManager.getSaturation() : "" + mCameraStateManager.getSaturation();

                        String strSharpness = mCameraStateManager.getSharpness() > 0 ? "+" + mCameraStateManager.getSharpness() : mCameraStateManager.getSharpness() == 0 ? "±" + mCameraStateManager.getSharpness() : "" + mCameraStateManager.getSharpness();

                        data.setParameterUiStr(strSharpness + " " + strContrast + " " + strSaturation);
                    }
                }
                mCameraStateManager.setCameraModeParaData(result);
                notifyPreModeEnum(null);
                notifyModeParaUI(result, true);
                return result;
            case CAMERA_STYLE_CUSTOM:
                result = XT705ResoureUtil.getCameraCustomStyle();
                int contrast = mCameraStateManager.getContrast();
                int saturation = mCameraStateManager.getSaturation();
                int sharpness = mCameraStateManager.getSharpness();

                // values is ordered sharpness, contrast, saturation to match the first three rows
                // of the custom style list, so row i is labelled from values[i].
                int[] values = {sharpness, contrast, saturation};
                for (int i = 0; i < result.size(); i++) {
                    if (values[i] > 0) {
                        result.get(i).setParameterUiStr("+" + values[i]);
                    } else if (values[i] == 0) {
                        result.get(i).setParameterUiStr("±" + values[i]);
                    } else {
                        result.get(i).setParameterUiStr("" + values[i]);
                    }
                }

                // The sub-setting last chosen, as recorded by setCameraParam or
                // sendCameraStyleCustomCmd, is selected; every other row is cleared.
                CameraCmdModeEnum cameraCmdModeEnum = mCameraStateManager.getCurCustomStyleType();
                for (CameraSettingData data : result) {
                    CameraCmdModeEnum modeEnum = CameraCmdModeEnum.find(data.getParameter());
                    if (modeEnum == cameraCmdModeEnum) {
                        data.setSelected(true);
                    } else {
                        data.setSelected(false);
                    }
                }

                curParamEnum = CameraCmdModeEnum.CAMERA_STYLE;
                mCameraStateManager.setCameraModeParaData(result);
                notifyModeParaUI(result, true);
                notifyPreModeEnum(curParamEnum);
                return result;
            case CAMERA_STYLE_CUSTOM_CMD_SATURATION:
                result = XT705ResoureUtil.getCameraStyleSaturationRange();
                for (CameraSettingData data : result) {
                    // Stored values are matched by their decimal string, so -2 selects the option
                    // with parameter -2.
                    if (TextUtils.equals(mCameraStateManager.getSaturation() + "", data.getParameter())) {
                        data.setSelected(true);
                    }
                }
                mCameraStateManager.setCameraModeParaData(result);
                curParamEnum = CameraCmdModeEnum.CAMERA_STYLE_CUSTOM;
                notifyModeParaUI(result, true);
                notifyPreModeEnum(curParamEnum);
                return result;
            case CAMERA_STYLE_CUSTOM_CMD_SHARPNESS:
                result = XT705ResoureUtil.getCameraStyleSharpnessRange();
                for (CameraSettingData data : result) {
                    if (TextUtils.equals(mCameraStateManager.getSharpness() + "", data.getParameter())) {
                        data.setSelected(true);
                    }
                }
                mCameraStateManager.setCameraModeParaData(result);
                curParamEnum = CameraCmdModeEnum.CAMERA_STYLE_CUSTOM;
                notifyModeParaUI(result, true);
                notifyPreModeEnum(curParamEnum);
                return result;
            case CAMERA_STYLE_CUSTOM_CMD_CONTRAST:
                result = XT705ResoureUtil.getCameraStyleContrastRange();
                for (CameraSettingData data : result) {
                    if (TextUtils.equals(mCameraStateManager.getContrast() + "", data.getParameter())) {
                        data.setSelected(true);
                    }
                }
                mCameraStateManager.setCameraModeParaData(result);
                curParamEnum = CameraCmdModeEnum.CAMERA_STYLE_CUSTOM;
                notifyModeParaUI(result, true);
                notifyPreModeEnum(curParamEnum);
                return result;
            case DIGITAL_ZOOM:
                result = XT705ResoureUtil.getDigitalZoom();
                break;
            case TIMELAPSE_PHOTO_FORMAT:
                result = XT706ResoureUtil.getTimelapsePhotoFormat();
                break;
            default:
                break;
        }
        if (result != null) {

            //chooseDefaultParam
            boolean hasSelect = false;
            // Shared tail: every option equal to the row parameter is selected; more than one can
            // be if the list repeats a parameter.
            for (CameraSettingData child : result) {
                if (TextUtils.equals(parameter, child.getParameter())) {
                    child.setSelected(true);
                    hasSelect = true;
                }
            }
            // When nothing matched, the first option with parameter JPG is selected; lists without
            // such an option show nothing selected.
            if (!hasSelect) {
                for (CameraSettingData child : result) {
                    if (child.getParameter().equals("JPG")) {
                        child.setSelected(true);
                        break;
                    }
                }
            }
            mCameraStateManager.setCameraModeParaData(result);
            notifyModeParaUI(result, true);
        }

        notifyPreModeEnum(curParamEnum);
        return result;
    }

    //根据分辨率过滤出当前可选的帧率集合
    private List<CameraSettingData> filterFpsList(){
        //先获取到当前的分辨率
        VideoResolution resolution = mCameraStateManager.getVideoResolutionAndFrame().resolution;
        // Starts from the full frame-rate list and copies the options allowed for the resolution
        // stored in the state manager into a new list, keeping the helper's order. Only options
        // the helper provides can appear.
        List<CameraSettingData> videoFrameRate = XT705ResoureUtil.getVideoFrameRate();
        List<CameraSettingData> settingData = new ArrayList<>();
        //根据分辨率筛选帧率
        switch (resolution) {
            // 5472x3076 allows 24, 25 and 30 in every module.
            case Resolution_5472x3076:
                for (CameraSettingData data:videoFrameRate) {
                    if (data.getParameter().equals("p24")||data.getParameter().equals("p25")||data.getParameter().equals("p30")){
                        settingData.add(data);
                    }
                }
                break;
            // 4096x2160 allows 24 to 60 in every module, with no module restriction.
            case Resolution_4096x2160:
                for (CameraSettingData data:videoFrameRate) {
                    if (data.getParameter().equals("p24")||data.getParameter().equals("p25")||data.getParameter().equals("p30")
                    ||data.getParameter().equals("p48")||data.getParameter().equals("p50")||data.getParameter().equals("p60")){
                        settingData.add(data);
                    }
                }
                break;
            case Resolution_3840x2160:
                for (CameraSettingData data:videoFrameRate) {
                    //以下模式只支持"p24", "p25", "p30",其他模式还支持"p48", "p50", "p60"
                    if (moduleType==ModuleType.DYNAMICTRACK_MODEL_C||
                            moduleType==ModuleType.DYNAMICTRACK_MODEL_C_LOCKED||
                            moduleType==ModuleType.DYNAMICTRACK_MODEL_C_PARALLEL||
                            moduleType==ModuleType.GESTURE_RECOGNITION||
                            moduleType==ModuleType.VIEWPOINT_MODEL_C||
                            moduleType==ModuleType.VISUAL_ORBIT||
                            moduleType==ModuleType.ORBIT) {
                        // The module test does not depend on the option, so within one call every
                        // option is judged by the same rule: up to 30 fps for the tracking,
                        // gesture, viewpoint and orbit modules, up to 60 otherwise.
                        if (data.getParameter().equals("p24") || data.getParameter().equals("p25") || data.getParameter().equals("p30")) {
                            settingData.add(data);
                        }
                    }else {
                        if (data.getParameter().equals("p24") || data.getParameter().equals("p25") || data.getParameter().equals("p30")
                                || data.getParameter().equals("p48") || data.getParameter().equals("p50") || data.getParameter().equals("p60")) {
                            settingData.add(data);
                        }
                    }
                }
                break;
            case Resolution_2720x1528:
                for (CameraSettingData data:videoFrameRate) {
                    //以下模式只支持"p24", "p25", "p30",其他模式还支持"p48", "p50", "p60"
                    if (moduleType==ModuleType.DYNAMICTRACK_MODEL_C||
                            moduleType==ModuleType.DYNAMICTRACK_MODEL_C_LOCKED||
                            moduleType==ModuleType.DYNAMICTRACK_MODEL_C_PARALLEL||
                            moduleType==ModuleType.GESTURE_RECOGNITION||
                            moduleType==ModuleType.VIEWPOINT_MODEL_C||
                            moduleType==ModuleType.VISUAL_ORBIT||
                            moduleType==ModuleType.ORBIT) {
                        // Same split as 3840x2160: restricted modules stop at 30, the rest reach
                        // 60.
                        if (data.getParameter().equals("p24") || data.getParameter().equals("p25") || data.getParameter().equals("p30")) {
                            settingData.add(data);
                        }
                    }else {
                        if (data.getParameter().equals("p24") || data.getParameter().equals("p25") || data.getParameter().equals("p30")
                                || data.getParameter().equals("p48") || data.getParameter().equals("p50") || data.getParameter().equals("p60")) {
                            settingData.add(data);
                        }
                    }
                }
                break;
            case Resolution_1920x1080:
                for (CameraSettingData data:videoFrameRate) {
                    //以下模式只支持"p24", "p25", "p30",其他模式还支持"p48", "p50", "p60", "p120"
                    if (moduleType==ModuleType.DYNAMICTRACK_MODEL_C||
                            moduleType==ModuleType.DYNAMICTRACK_MODEL_C_LOCKED||
                            moduleType==ModuleType.DYNAMICTRACK_MODEL_C_PARALLEL||
                            moduleType==ModuleType.GESTURE_RECOGNITION||
                            moduleType==ModuleType.VIEWPOINT_MODEL_C||
                            moduleType==ModuleType.VISUAL_ORBIT||
                            moduleType==ModuleType.ORBIT) {
                        if (data.getParameter().equals("p24") || data.getParameter().equals("p25") || data.getParameter().equals("p30")) {
                            settingData.add(data);
                        }
                    }else {
                        // 1920x1080 adds p120 outside the restricted modules, so a CAMERA module
                        // can get seven options where the restricted ones get three.
                        if (data.getParameter().equals("p24") || data.getParameter().equals("p25") || data.getParameter().equals("p30")
                                || data.getParameter().equals("p48") || data.getParameter().equals("p50") || data.getParameter().equals("p60")
                                || data.getParameter().equals("p120")) {
                            settingData.add(data);
                        }
                    }
                }
                break;
            case Resolution_4800x2700:
                for (CameraSettingData data:videoFrameRate) {
                    // 4800x2700 allows 24 to 60 in every module.
                    if (data.getParameter().equals("p24")||data.getParameter().equals("p25")||data.getParameter().equals("p30")
                            ||data.getParameter().equals("p48")||data.getParameter().equals("p50")||data.getParameter().equals("p60")){
                        settingData.add(data);
                    }
                }
                break;
            case Resolution_640x512:
                for (CameraSettingData data:videoFrameRate) {
                    // 640x512 offers only p9.
                    if (data.getParameter().equals("p9")) {
                        settingData.add(data);
                    }
                }
                break;
        }
        // A resolution not listed in the switch yields an empty list.
        return settingData;
    }

    /**
     * Builds an option list from the enum alone, for callers without a tapped row. Selection comes
     * from state: PHOTO_MODE and CAMERA_STYLE from their mode rows, CAMERA_WB selects its custom
     * entry, GIMBAL_ANGLE the stored angle. PANORAMIC_PHOTO_FORMAT returns its list without
     * notifying; any enum not listed returns null.
     */
    public List<CameraSettingData> getCameraParamData(CameraCmdModeEnum ccme) {
        IxtetoLog.d("zfy", "item mode : "+ccme);
        List<CameraSettingData> item = null;
        switch (ccme) {
            case PHOTO_MODE:
                List<CameraSettingData> settingData = getPhotoMode();
                if (settingData != null) {
                    String burstCount = mCameraStateManager.getBurstCount();
                    String aebCount = mCameraStateManager.getAebCount();
                    String timeCount = mCameraStateManager.getTimeCount();

                    for (CameraSettingData data : XT705ResoureUtil.getPhotoBurst()) {
                        if (TextUtils.equals(data.getParameter(),burstCount)){
                            // Same icon rule as the tapped-row path: positions 1 and 2 get the
                            // burst and timelapse icons, and position 3 the AEB icon when the list
                            // is long enough.
                            settingData.get(1).setParameterUiIcon(data.getParameterUiIcon());
                            break;
                        }
                    }
                    for (CameraSettingData data : getPhotoTimelapse()) {
                        if (TextUtils.equals(data.getParameter(),timeCount)){
                            settingData.get(2).setParameterUiIcon(data.getParameterUiIcon());
                            break;
                        }
                    }

                    for (CameraSettingData data : XT705ResoureUtil.getPhotoAEB()) {
                        if (TextUtils.equals(data.getParameter(),aebCount) && settingData.size() > 3) {
                            settingData.get(3).setParameterUiIcon(data.getParameterUiIcon());
                            break;
                        }
                    }

                    //标记当前选中的参数
                    int index = getModesIndex(CameraCmdModeEnum.PHOTO_MODE);
                    // The list is stored only when the PHOTO_MODE row exists, but it is shown to
                    // the UI either way.
                    if (index != -1){
                        if(index < mCameraStateManager.getCameraModesData().size()){
                            CameraSettingData selected = mCameraStateManager.getCameraModesData().get(index);
                            for (CameraSettingData data : settingData) {
                                String temp = data.getParameter();
                                if (TextUtils.equals(selected.getParameter(), temp)) {
                                    data.setSelected(true);
                                }
                            }
                            mCameraStateManager.setCameraModeParaData(settingData);
                        }
                    }
                    notifyModeParaUI(settingData, true);
                }
                notifyPreModeEnum(null);
                item = settingData;
                break;
            case CAMERA_STYLE:
                item = XT705ResoureUtil.getCameraStyle();
                //标记当前选中的参数
                int styleIndex = getModesIndex(CameraCmdModeEnum.CAMERA_STYLE);
                // The style list is stored and shown only when a CAMERA_STYLE row exists; without
                // it the list is returned without any notification.
                if (styleIndex != -1){
                    if(styleIndex < mCameraStateManager.getCameraModesData().size()){
                        CameraSettingData selected = mCameraStateManager.getCameraModesData().get(styleIndex);
                        for (CameraSettingData data : item) {
                            String temp = data.getParameter();
                            if (TextUtils.equals(selected.getParameter(), temp)) {
                                data.setSelected(true);
                            }
                            if (PhotoStyleType.find( data.getParameter()) == PhotoStyleType.Custom) {
                                String contrast = mCameraStateManager.getContrast() > 0 ? "+" + mCameraStateManager.getContrast() : mCameraStateManager.getContrast() == 0 ? "±" + mCameraStateManager.getContrast() : ""+ mCameraStateManager.getContrast();
                                String saturation = mCameraStateManager.getSaturation() > 0 ? "+" + mCameraStateManager.getSaturation() : mCameraStateManager.getSaturation() == 0 ? "±" + mCameraStateManager.getSaturation() : "" + mCameraStateManager.getSaturation();
                                String sharpness = mCameraStateManager.getSharpness() > 0 ? "+" + mCameraStateManager.getSharpness() : mCameraStateManager.getSharpness() == 0 ? "±" + mCameraStateManager.getSharpness() : "" + mCameraStateManager.getSharpness();
                                data.setParameterUiStr(sharpness + " " + contrast + " " + saturation);
                            }
                        }
                        mCameraStateManager.setCameraModeParaData(item);
                        notifyModeParaUI(item, true);
                        notifyPreModeEnum(null);
                    }
                }
                break;
            case CAMERA_STYLE_CUSTOM:
                item = XT705ResoureUtil.getCameraCustomStyle();
                int contrast = mCameraStateManager.getContrast();
                int saturation = mCameraStateManager.getSaturation();
                int sharpness = mCameraStateManager.getSharpness();
                int[] sourceNum = {sharpness, contrast, saturation};
                for (int i = 0; i < item.size(); i++) {

                    // Labels are set per row; the selection pass inside the loop re-marks the
                    // whole list on each turn, so the sub-setting last chosen ends up selected.
                    if(sourceNum[i] > 0) {
                        item.get(i).setParameterUiStr("+" + sourceNum[i]);
                    }else if(sourceNum[i] == 0) {
                        item.get(i).setParameterUiStr("±" + sourceNum[i]);
                    }else {
                        item.get(i).setParameterUiStr("" + sourceNum[i]);
                    }
                    CameraCmdModeEnum type = mCameraStateManager.getCurCustomStyleType();
                    for (CameraSettingData data : item) {
                        if(CameraCmdModeEnum.find(data.getParameter()) == type) {
                            data.setSelected(true);
                        } else {
                            data.setSelected(false);
                        }
                    }
                }
                mCameraStateManager.setCameraModeParaData(item);
                notifyModeParaUI(item,true);
                notifyPreModeEnum(CameraCmdModeEnum.CAMERA_STYLE);
                break;
            case CAMERA_WB:
                List<CameraSettingData> cameraWB = XT705ResoureUtil.getCameraWB();
                if (cameraWB != null) {
                    for (CameraSettingData data : cameraWB) {
                        // The custom entry always shows the stored temperature, even 0 as 0K, and
                        // is marked selected.
                        if (TextUtils.equals(data.getParameterUiStr(), IxtetoConfigManager.instance().getAppContext().getString(R.string.camera_setting_camera_wb_ui_para_parent_CUSTOM))) {
                            int colorTemperature = mCameraStateManager.getColorTemperature();
                            data.setItemUiStr(colorTemperature+"K");
                            data.setParameterUiStr(colorTemperature+"K");
                            data.setSelected(true);
                        }
                    }
                    mCameraStateManager.setCameraModeParaData(cameraWB);
                    notifyModeParaUI(cameraWB,true);
                }
                notifyPreModeEnum(null);
                item = cameraWB;
                break;
            case PANORAMIC_PHOTO_FORMAT:
                item = XT705ResoureUtil.getPanoramicPhotoFormat();
                break;
            case GIMBAL_ANGLE:
                item = XT705ResoureUtil.getGimbal();
                for (CameraSettingData data : item) {
                    String temp = data.getParameter();
                    // The stored angle is compared as a decimal string.
                    if (TextUtils.equals(temp, mCameraStateManager.getGimbalAngle() + "")) {
                        data.setSelected(true);
                    } else {
                        data.setSelected(false);
                    }
                }
                mCameraStateManager.setCameraModeParaData(item);
                notifyModeParaUI(item,true);
                notifyPreModeEnum(null);
                break;
        }
        return item;
    }

    /**
     * Turns a picked option into a typed command. Each case parses the option's parameter with the
     * matching enum's find and calls one send method; items not listed do nothing. Some picks send
     * two commands: burst, timelapse and AEB counts also switch the photo mode, and an interval
     * PIV pick first switches PIV to Auto when needed.
     */
    public void setCameraParam(CameraSettingData data) {
        String value = data.getParameter();
        CameraCmdModeEnum cmdMode = CameraCmdModeEnum.find(data.getItem());
        switch (cmdMode) {
            case VIDEO_STANDARD:
                CameraCmdData<CameraCmdModeEnum, VideoStandard> videoStandardCameraCmdData=new CameraCmdData<>();
                videoStandardCameraCmdData.setType(CameraCmdModeEnum.VIDEO_STANDARD);
                videoStandardCameraCmdData.setValue(VideoStandard.find(value));
                sendVideoStandCmd(videoStandardCameraCmdData);
                break;
            case VIDEO_FORMAT:
                CameraCmdData<CameraCmdModeEnum, VideoFormat> videoFormatCameraCmdData=new CameraCmdData<>();
                videoFormatCameraCmdData.setType(CameraCmdModeEnum.VIDEO_FORMAT);
                videoFormatCameraCmdData.setValue(VideoFormat.find(value));
                sendVideoFormatCmd(videoFormatCameraCmdData);
                break;
            case VIDEO_RESOLUTION:
                CameraCmdData<CameraCmdModeEnum, VideoResolution> videoResolutionCameraCmdData=new CameraCmdData<>();
                videoResolutionCameraCmdData.setType(CameraCmdModeEnum.VIDEO_RESOLUTION);
                videoResolutionCameraCmdData.setValue(VideoResolution.find(value));
                sendVideoResolutionCmd(videoResolutionCameraCmdData);
                break;
            case VIDEO_FRAME_RATE:
                CameraCmdData<CameraCmdModeEnum, VideoFps> videoFpsCameraCmdData=new CameraCmdData<>();
                videoFpsCameraCmdData.setType(CameraCmdModeEnum.VIDEO_FRAME_RATE);
                videoFpsCameraCmdData.setValue(VideoFps.find(value));
                sendVideoFrameRateCmd(videoFpsCameraCmdData);
                break;
            case PHOTO_FORMAT:
                CameraCmdData<CameraCmdModeEnum, PhotoFormat> photoFormatCameraCmdData=new CameraCmdData<>();
                photoFormatCameraCmdData.setType(CameraCmdModeEnum.PHOTO_FORMAT);
                photoFormatCameraCmdData.setValue(PhotoFormat.find(value));
                // true asks sendPhotoFormatCmd to refresh the option list, unlike the forced JPEG
                // in setCameraPattern.
                sendPhotoFormatCmd(photoFormatCameraCmdData, true);
                break;
            case PHOTO_MODE://连拍 定时拍 aeb
                CameraCmdData<CameraCmdModeEnum, MediaMode> mediaModeCameraCmdData=new CameraCmdData<>();
                mediaModeCameraCmdData.setType(CameraCmdModeEnum.PHOTO_MODE);
                mediaModeCameraCmdData.setValue(MediaMode.find(value));
                sendPhotoModeCmd(mediaModeCameraCmdData);
                break;
            case CAMERA_COLOR://原色 自然
                CameraCmdData<CameraCmdModeEnum, ColorStyle> cameraCmdData=new CameraCmdData<>();
                cameraCmdData.setType(CameraCmdModeEnum.CAMERA_COLOR);
                cameraCmdData.setValue(ColorStyle.find(value));
                sendCameraColorCmd(cameraCmdData);
                break;
            case CAMERA_MF://镜头控制
                CameraCmdData<CameraCmdModeEnum, Integer> cameraMfCmdData=new CameraCmdData<>();
                // sendCameraMfCmd does not read the type and writes into the AF row itself.
                cameraMfCmdData.setType(CameraCmdModeEnum.CAMERA_AF);
                // The parameter must be a decimal focus distance; Integer.parseInt throws
                // NumberFormatException otherwise.
                cameraMfCmdData.setValue(Integer.parseInt(value));
                sendCameraMfCmd(cameraMfCmdData);
                break;
            case CAMERA_AF://镜头控制
                CameraCmdData<CameraCmdModeEnum, LensFocusMode> lensFocusModeCmdData=new CameraCmdData<>();
                lensFocusModeCmdData.setType(CameraCmdModeEnum.CAMERA_AF);
                lensFocusModeCmdData.setValue(LensFocusMode.find(value));
                sendCameraAfCmd(lensFocusModeCmdData);
                break;
            case CAMERA_APERTURE://光圈
                CameraCmdData<CameraCmdModeEnum, CameraAperture> cameraApertureCmdData=new CameraCmdData<>();
                cameraApertureCmdData.setType(CameraCmdModeEnum.CAMERA_APERTURE);
                cameraApertureCmdData.setValue(CameraAperture.find(value));
                sendCameraApertureCmd(cameraApertureCmdData);
                break;
            case CAMERA_SHUTTER://快门
                CameraCmdData<CameraCmdModeEnum, ShutterSpeed> shutterSpeedCmdData=new CameraCmdData<>();
                shutterSpeedCmdData.setType(CameraCmdModeEnum.CAMERA_SHUTTER);
                shutterSpeedCmdData.setValue(ShutterSpeed.find(value));
                sendCameraShutterCmd(shutterSpeedCmdData);
                break;
            case CAMERA_ISO_MODE://ISO模式
                CameraCmdData<CameraCmdModeEnum, ISOMode> isoModeCmdData=new CameraCmdData<>();
                isoModeCmdData.setType(CameraCmdModeEnum.CAMERA_ISO_MODE);
                isoModeCmdData.setValue(ISOMode.find(value));
                sendCameraISOModeCmd(isoModeCmdData);
                break;
            case CAMERA_ISO://ISO值
                CameraCmdData<CameraCmdModeEnum, CameraISO> cameraISOModeCmdData=new CameraCmdData<>();
                cameraISOModeCmdData.setType(CameraCmdModeEnum.CAMERA_ISO);
                cameraISOModeCmdData.setValue(CameraISO.find(value));
                sendCameraISOCmd(cameraISOModeCmdData);
                break;
            case CAMERA_EV://ev
                CameraCmdData<CameraCmdModeEnum, ExposureCompensation> exposureCompensationCmdData=new CameraCmdData<>();
                exposureCompensationCmdData.setType(CameraCmdModeEnum.CAMERA_EV);
                exposureCompensationCmdData.setValue(ExposureCompensation.find(value));
                sendCameraEvCmd(exposureCompensationCmdData);
                break;
            case CAMERA_EXPOSURE_MODE://曝光模式
                CameraCmdData<CameraCmdModeEnum, ExposureMode> cameraExposureModeCmdData=new CameraCmdData<>();
                cameraExposureModeCmdData.setType(CameraCmdModeEnum.CAMERA_EXPOSURE_MODE);
                cameraExposureModeCmdData.setValue(ExposureMode.find(value));
                sendCameraExposureModeCmd(cameraExposureModeCmdData);
                break;
            case PHOTO_SIZE://画幅比例
                CameraCmdData<CameraCmdModeEnum, PhotoAspectRatio> cameraPhotoSizeCmdData=new CameraCmdData<>();
                cameraPhotoSizeCmdData.setType(CameraCmdModeEnum.PHOTO_SIZE);
                // find is given the XT705 product, so the parameter is read in this camera's
                // aspect-ratio naming.
                cameraPhotoSizeCmdData.setValue(PhotoAspectRatio.find(value, CameraProduct.XT705));
                sendPhotoSizeCmd(cameraPhotoSizeCmdData);
                break;
            case CAMERA_WB://白平衡
                CameraCmdData<CameraCmdModeEnum, WhiteBalanceType> whiteBalanceTypeCmdData=new CameraCmdData<>();
                whiteBalanceTypeCmdData.setType(CameraCmdModeEnum.CAMERA_WB);
                whiteBalanceTypeCmdData.setValue(WhiteBalanceType.find(value));
                sendCameraWbCmd(whiteBalanceTypeCmdData);
                break;
            case CAMERA_WB_CUSTOM://自定义白平衡
                CameraCmdData<CameraCmdModeEnum, String> whiteBalanceCusCmdData=new CameraCmdData<>();
                whiteBalanceCusCmdData.setType(CameraCmdModeEnum.CAMERA_WB_CUSTOM);
                String uiStr = data.getItemUiStr();
                // An empty label defaults to 5500K.
                if (TextUtils.isEmpty(uiStr)) {
                    uiStr = "5500K";
                }
                if (value.equals("Custom") && TextUtils.isEmpty(uiStr)) {
                    List<CameraSettingData> listParaData = mCameraStateManager.getCameraModeParaData();
                    Iterator<CameraSettingData> it = listParaData.iterator();
                    while (it.hasNext()) {
                        CameraSettingData setting = it.next();
                        if (setting.getParameter().equals("Custom")) {
                            setting.setSelected(true);
                        } else {
                            setting.setSelected(false);
                        }
                    }
                    notifyModeParaUI(listParaData, false);
                    return;
                }
                // For the Custom option the temperature comes from the label with K or k removed,
                // for example 5600K sends 5600; any other value passes through unchanged.
                value = value.equals("Custom") ? uiStr.replace("K", "").replace("k", "") : value;
                whiteBalanceCusCmdData.setValue(value);
                sendCameraWbCustomCmd(whiteBalanceCusCmdData);
                break;
            case CAMERA_STYLE://风格
                CameraCmdData<CameraCmdModeEnum, PhotoStyleType> photoStyleTypeCmdData=new CameraCmdData<>();
                photoStyleTypeCmdData.setType(CameraCmdModeEnum.CAMERA_STYLE);
                photoStyleTypeCmdData.setValue(PhotoStyleType.find(value));
                sendCameraStyleCmd(photoStyleTypeCmdData);
                break;
            case CAMERA_STYLE_CUSTOM://自定义
                CameraCmdData<CameraCmdModeEnum, Object> cameraStyleCustomCmdData=new CameraCmdData<>();
                cameraStyleCustomCmdData.setType(CameraCmdModeEnum.CAMERA_STYLE_CUSTOM);

                // The custom style pick sends a style type; sendCameraStyleCustomCmd matches none
                // of its three cases for it and resends the stored contrast, saturation and
                // sharpness.
                cameraStyleCustomCmdData.setValue(PhotoStyleType.find(value));
                sendCameraStyleCustomCmd(cameraStyleCustomCmdData);
                break;
            case CAMERA_STYLE_CUSTOM_CMD_SATURATION://色彩饱和度
                CameraCmdData<CameraCmdModeEnum, Object> customCmdSaturationCmdData=new CameraCmdData<>();
                customCmdSaturationCmdData.setType(CameraCmdModeEnum.CAMERA_STYLE_CUSTOM_CMD_SATURATION);

                // Picking the sub-setting entry itself, whose parameter is the item key, only
                // selects it and records it as the current custom type; a numeric pick is sent to
                // the camera.
                if (value.equals("camera_style_custom_cmd_saturation")) {
                    List<CameraSettingData> listParaData = mCameraStateManager.getCameraModeParaData();
                    Iterator<CameraSettingData> it = listParaData.iterator();
                    while (it.hasNext()) {
                        CameraSettingData setting = it.next();
                        if (setting == data) {
                            setting.setSelected(true);
                        } else {
                            setting.setSelected(false);
                        }
                    }
                    notifyModeParaUI(listParaData, false);
                    mCameraStateManager.setCurCustomStyleType(CameraCmdModeEnum.CAMERA_STYLE_CUSTOM_CMD_SATURATION);
                    return;
                }

                customCmdSaturationCmdData.setValue(value);
                sendCameraStyleCustomCmd(customCmdSaturationCmdData);
                break;
            case CAMERA_STYLE_CUSTOM_CMD_CONTRAST://色彩比较度
                CameraCmdData<CameraCmdModeEnum, Object> customCmdContrastCmdData=new CameraCmdData<>();
                customCmdContrastCmdData.setType(CameraCmdModeEnum.CAMERA_STYLE_CUSTOM_CMD_CONTRAST);

                if (value.equals("camera_style_custom_cmd_contrast")) {
                    List<CameraSettingData> listParaData = mCameraStateManager.getCameraModeParaData();
                    Iterator<CameraSettingData> it = listParaData.iterator();
                    while (it.hasNext()) {
                        CameraSettingData setting = it.next();
                        if (setting == data) {
                            setting.setSelected(true);
                        } else {
                            setting.setSelected(false);
                        }
                    }
                    notifyModeParaUI(listParaData, false);
                    mCameraStateManager.setCurCustomStyleType(CameraCmdModeEnum.CAMERA_STYLE_CUSTOM_CMD_CONTRAST);
                    return;
                }
                customCmdContrastCmdData.setValue(value);
                sendCameraStyleCustomCmd(customCmdContrastCmdData);
                break;
            case CAMERA_STYLE_CUSTOM_CMD_SHARPNESS://色彩锐度
                CameraCmdData<CameraCmdModeEnum, Object> customCmdSharpnessCmdData=new CameraCmdData<>();
                customCmdSharpnessCmdData.setType(CameraCmdModeEnum.CAMERA_STYLE_CUSTOM_CMD_SHARPNESS);
                if (value.equals("camera_style_custom_cmd_sharpness")) {
                    List<CameraSettingData> listParaData = mCameraStateManager.getCameraModeParaData();
                    Iterator<CameraSettingData> it = listParaData.iterator();
                    while (it.hasNext()) {
                        CameraSettingData setting = it.next();
                        if (setting == data) {
                            setting.setSelected(true);
                        } else {
                            setting.setSelected(false);
                        }
                    }
                    notifyModeParaUI(listParaData, false);
                    mCameraStateManager.setCurCustomStyleType(CameraCmdModeEnum.CAMERA_STYLE_CUSTOM_CMD_SHARPNESS);
                    return;
                }
                customCmdSharpnessCmdData.setValue(value);
                sendCameraStyleCustomCmd(customCmdSharpnessCmdData);
                break;
            case PANORAMIC_PHOTO_FORMAT:
                CameraCmdData<CameraCmdModeEnum, PhotoFormat> photoFormatP4pCmdData=new CameraCmdData<>();
                photoFormatP4pCmdData.setType(CameraCmdModeEnum.PANORAMIC_PHOTO_FORMAT);
                photoFormatP4pCmdData.setValue(PhotoFormat.find(value));
                sendPanoramicPhotoFormatCmd(photoFormatP4pCmdData, true);
                break;
            case SUPER_FEEL:
                CameraCmdData<CameraCmdModeEnum, SuperFeel> superFeelCmdData=new CameraCmdData<>();
                superFeelCmdData.setType(CameraCmdModeEnum.SUPER_FEEL);
                // Only the exact CLOSE value closes; any other parameter, including an empty one,
                // opens.
                if (TextUtils.equals(String.valueOf(SuperFeel.CLOSE.getValue()), value)) {
                    superFeelCmdData.setValue(SuperFeel.CLOSE);
                } else {
                    superFeelCmdData.setValue(SuperFeel.OPEN);
                }
                setSuperFeel(superFeelCmdData);
                break;
            case PHOTO_BURST:
                CameraCmdData<CameraCmdModeEnum, PhotoBurstCount> photoBurstCountCmdData=new CameraCmdData<>();
                photoBurstCountCmdData.setType(CameraCmdModeEnum.PHOTO_BURST);
                PhotoBurstCount pcount = PhotoBurstCount.find(value);
                // A pick that is not a count, such as the mode entry itself, reuses the stored
                // burst count.
                if (pcount == PhotoBurstCount.UNKNOWN) {
                    pcount = PhotoBurstCount.find(mCameraStateManager.getBurstCount());
                }
                photoBurstCountCmdData.setValue(pcount);
                sendPhotoBurstCmd(photoBurstCountCmdData);
                // The photo mode is then switched to BURST; both requests are started here without
                // one waiting for the other.
                CameraCmdData<CameraCmdModeEnum, MediaMode> mmCameraCmdData=new CameraCmdData<>();
                mmCameraCmdData.setType(CameraCmdModeEnum.PHOTO_MODE);
                mmCameraCmdData.setValue(MediaMode.BURST);
                sendPhotoModeCmd(mmCameraCmdData);
                break;
            case PHOTO_TIMELAPSE:
                CameraCmdData<CameraCmdModeEnum, PhotoTimelapseInterval> photoTimelapseIntervalCmdData=new CameraCmdData<>();
                photoTimelapseIntervalCmdData.setType(CameraCmdModeEnum.PHOTO_TIMELAPSE);
                PhotoTimelapseInterval interval = PhotoTimelapseInterval.find(value);
                // Same fallback as burst: an unknown interval reuses the stored time count before
                // TIMELAPSE mode is requested.
                if (interval == PhotoTimelapseInterval.UNKNOWN) {
                    interval = PhotoTimelapseInterval.find(mCameraStateManager.getTimeCount());
                }
                photoTimelapseIntervalCmdData.setValue(interval);
                sendPhotoTimelapseCmd(photoTimelapseIntervalCmdData);
                CameraCmdData<CameraCmdModeEnum, MediaMode> mmCameraCmdMediaModeData=new CameraCmdData<>();
                mmCameraCmdMediaModeData.setType(CameraCmdModeEnum.PHOTO_MODE);
                mmCameraCmdMediaModeData.setValue(MediaMode.TIMELAPSE);
                sendPhotoModeCmd(mmCameraCmdMediaModeData);
                break;
            case PHOTO_AEB:
                CameraCmdData<CameraCmdModeEnum, PhotoAEBCount> photoAEBCountCmdData=new CameraCmdData<>();
                photoAEBCountCmdData.setType(CameraCmdModeEnum.PHOTO_AEB);
                PhotoAEBCount aebCount = PhotoAEBCount.find(value);
                // Same fallback for AEB, followed by a switch to the AEB photo mode.
                if (aebCount == PhotoAEBCount.UNKNOWN) {
                    aebCount = PhotoAEBCount.find(mCameraStateManager.getAebCount());
                }
                photoAEBCountCmdData.setValue(aebCount);
                sendPhotoAEBCmd(photoAEBCountCmdData);
                CameraCmdData<CameraCmdModeEnum, MediaMode> mediaModeCameraCmdDataPTS=new CameraCmdData<>();
                mediaModeCameraCmdDataPTS.setType(CameraCmdModeEnum.PHOTO_MODE);
                mediaModeCameraCmdDataPTS.setValue(MediaMode.AEB);
                sendPhotoModeCmd(mediaModeCameraCmdDataPTS);
                break;
            case CAMERA_PIV:
                // Manual sends the PIV mode alone. Any other value is an interval: PIV is switched
                // to Auto first unless the stored mode is already Auto, then the interval is sent,
                // for example 10 through find(10).
                if (TextUtils.equals(value, PIVMode.Manual.name())) {
                    CameraCmdData<CameraCmdModeEnum, Object> pivCmdData=new CameraCmdData<>();
                    pivCmdData.setType(CameraCmdModeEnum.CAMERA_PIV);
                    pivCmdData.setValue(PIVMode.Manual);
                    sendCameraPivCmd(pivCmdData);
               } else {
                    if (mCameraStateManager.getPivMode() != PIVMode.Auto) {
                        CameraCmdData<CameraCmdModeEnum, Object> pivCmdData=new CameraCmdData<>();
                        pivCmdData.setType(CameraCmdModeEnum.CAMERA_PIV);
                        pivCmdData.setValue(PIVMode.Auto);
                        sendCameraPivCmd(pivCmdData);
                    }

                    CameraCmdData<CameraCmdModeEnum, Object> pivModeCameraCmdData=new CameraCmdData<>();
                    pivModeCameraCmdData.setType(CameraCmdModeEnum.CAMERA_PIV);
                    if (!TextUtils.isEmpty(value)) {
                        // Integer.parseInt requires a numeric option parameter here; non-empty
                        // values are parsed.
                        VideoSnapshotTimelapseInterval videoSnapshotTimelapseInterval = VideoSnapshotTimelapseInterval.find(Integer.parseInt(value));
                        pivModeCameraCmdData.setValue(videoSnapshotTimelapseInterval);
                    }

                    sendCameraPivCmd(pivModeCameraCmdData);
                }
                break;
            case DIGITAL_ZOOM:
                CameraCmdData<CameraCmdModeEnum, Integer> zoomCameraCmdData=new CameraCmdData<>();
                zoomCameraCmdData.setType(CameraCmdModeEnum.DIGITAL_ZOOM);
                // Zoom parameters are integers in hundredths, for example 150 shown by
                // getDigitalZoom as 1.5X.
                zoomCameraCmdData.setValue(Integer.parseInt(value));
                sendCameraDigitalZoomCmd(zoomCameraCmdData);
                break;
            case TIMELAPSE_PHOTO_FORMAT:
                CameraCmdData<CameraCmdModeEnum, RawFormat> photoFormatTimelapseCmdData=new CameraCmdData<>();
                photoFormatTimelapseCmdData.setType(CameraCmdModeEnum.TIMELAPSE_PHOTO_FORMAT);
                photoFormatTimelapseCmdData.setValue(RawFormat.find(value));
                sendTimelapsePhotoFormatCmd(photoFormatTimelapseCmdData);
                break;
            case GIMBAL_ANGLE:
                CameraCmdData<CameraCmdModeEnum, String> gimbalCmdData=new CameraCmdData<>();
                gimbalCmdData.setType(CameraCmdModeEnum.GIMBAL_ANGLE);
                // The angle stays a string until sendGimbalCmd parses it.
                gimbalCmdData.setValue(value);
                sendGimbalCmd(gimbalCmdData);
                break;
            default:
                break;
        }
    }

    /**
     * Sets the RAW format kept in timelapse. On true the TIMELAPSE_PHOTO_FORMAT row takes the
     * matching XT706 option's label and parameter. The option list is re-marked against the row
     * after any reply, except when the row is missing and the handler returns early.
     */
    private void sendTimelapsePhotoFormatCmd(CameraCmdData<CameraCmdModeEnum, RawFormat> data) {
        CameraCmdModeEnum type = data.getType();
        RawFormat value = data.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt705Camera.setMotionDelayShotKeepPhoto(value);
            }

            @Override
            public void onNext(Boolean data) {
                if (data) {
                    List<CameraSettingData> photoList = XT706ResoureUtil.getTimelapsePhotoFormat();
                    for (CameraSettingData cameraSettingData : photoList) {
                        RawFormat format = RawFormat.find(cameraSettingData.getParameter());
                        if (value == format) {
                            int index = getModesIndex(CameraCmdModeEnum.TIMELAPSE_PHOTO_FORMAT);
                            if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                                return;
                            }
                            mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(cameraSettingData.getParentParameterUiStr());
                            mCameraStateManager.getCameraModesData().get(index).setParameter(cameraSettingData.getParameter());
                            notifyModesUI(index);
                            break;
                        }
                    }
                }
                notifyModeParaUI(type, mCameraStateManager.getCameraModeParaData(), false);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }

    /**
     * Mission path for two settings: photo size uses the same send as the settings menu and
     * updates rows, while video format uses a send that leaves rows and state alone. Other items
     * are ignored.
     */
    public void setCameraParamForMission(CameraSettingData cameraSettingData) {
        String parameter = cameraSettingData.getParameter();
        CameraCmdModeEnum ccme = CameraCmdModeEnum.find(cameraSettingData.getItem());
        switch (ccme) {
            case PHOTO_SIZE:
                CameraCmdData<CameraCmdModeEnum, PhotoAspectRatio> cmd1 = new CameraCmdData<>();
                cmd1.setType(CameraCmdModeEnum.PHOTO_SIZE);
                // The aspect ratio is resolved against the XT705 product.
                cmd1.setValue(PhotoAspectRatio.find(parameter, CameraProduct.XT705));
                sendPhotoSizeCmd(cmd1);
                break;
            case VIDEO_FORMAT:
                CameraCmdData<CameraCmdModeEnum, VideoFormat> cmd = new CameraCmdData<>();
                cmd.setType(CameraCmdModeEnum.VIDEO_FORMAT);
                cmd.setValue(VideoFormat.find(parameter));
                sendVideoFormatCmdForMission(cmd);
                break;
        }
    }

    /**
     * Drives the gimbal only when it is an EvoGimbal; the angle string must be an integer, and the
     * other two arguments are Integer.MAX_VALUE cast to float.
     */
    private void sendGimbalCmd(CameraCmdData<CameraCmdModeEnum, String> data) {
        CameraCmdModeEnum ccme = data.getType();
        String gimbleAngle = data.getValue();
        if (ixtetoGimbal instanceof EvoGimbal) {
            ((EvoGimbal) ixtetoGimbal).setGimbalAngle(Integer.parseInt(gimbleAngle), (float) Integer.MAX_VALUE, (float) Integer.MAX_VALUE);
        }
    }

    /**
     * Sets PAL or NTSC style standard. On true it writes the matching option into the
     * VIDEO_STANDARD row and then re-reads the resolution and frame rate through getVideoFrame to
     * refresh both video rows. The option list is re-marked after any reply.
     */
    private void sendVideoStandCmd(final CameraCmdData<CameraCmdModeEnum, VideoStandard> data) {
        final CameraCmdModeEnum ccme = data.getType();
        final VideoStandard videoStandard = data.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt705Camera.setVideoStandard(videoStandard);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    List<CameraSettingData> videoStandards = XT705ResoureUtil.getVideoStandard();
                    for (CameraSettingData itemData : videoStandards) {
                        VideoStandard vs = VideoStandard.find(itemData.getParameter());
                        if (videoStandard == vs) {
                            int index = getModesIndex(CameraCmdModeEnum.VIDEO_STANDARD);
                            if (index >= 0 && index < mCameraStateManager.getCameraModesData().size()) {
                                mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(itemData.getParentParameterUiStr());
                                mCameraStateManager.getCameraModesData().get(index).setParameter(itemData.getParameter());
                                notifyModesUI(index);
                                // The break sits inside the bounds check, so a missing row lets
                                // the loop run over the remaining options with no effect.
                                break;
                            }
                        }
                    }

                    getVideoFrame();
                }
                notifyModeParaUI(ccme, mCameraStateManager.getCameraModeParaData(), false);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        }.execute();
    }

    /**
     * Reads resolution and frame rate and writes both rows. Frame-rate labels come from the shared
     * CameraSettingUtil list, resolution labels from the module's resolution list, so a value
     * missing from either list leaves that row. Errors are ignored.
     */
    private void getVideoFrame() {
        new IOUiRunnable<VideoResolutionAndFps>() {
            @Override
            protected Observable<VideoResolutionAndFps> generateObservable() {
                return rxXt705Camera.getVideoResolutionAndFrameRate();
            }

            @Override
            public void onNext(VideoResolutionAndFps videoResolutionAndFps) {
                String fps = videoResolutionAndFps.fps.value();
                List<CameraSettingData> videoFrameRates = CameraSettingUtil.getVideoFrameRate();
                for (CameraSettingData frameRate : videoFrameRates) {
                    if (TextUtils.equals(fps, frameRate.getParameter())) {
                        int index = getModesIndex(CameraCmdModeEnum.VIDEO_FRAME_RATE);
                        if (index >= 0 && index < mCameraStateManager.getCameraModesData().size()) {
                            mCameraStateManager.getCameraModesData().get(index).setParameter(fps);
                            mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(frameRate.getParameterUiStr());
                            notifyModesUI(index);
                            break;
                        }
                    }
                }

                String resolution = videoResolutionAndFps.resolution.value();
                List<CameraSettingData> videoResolutions = getVideoResolution();
                for (CameraSettingData Resolution : videoResolutions) {
                    if (TextUtils.equals(resolution, Resolution.getParameter())) {
                        int index = getModesIndex(CameraCmdModeEnum.VIDEO_RESOLUTION);
                        if (index >= 0 && index < mCameraStateManager.getCameraModesData().size()) {
                            mCameraStateManager.getCameraModesData().get(index).setParameter(resolution);
                            mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(Resolution.getParentParameterUiStr());
                            notifyModesUI(index);
                            break;
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }
        }.execute();
    }

    /**
     * The value's type picks the call: a PIVMode sets the mode, any other value is sent as an
     * auto-capture interval. On true, an interval stores Auto plus the interval and writes the
     * matching option into the PIV row; a mode is stored, the first option's parameter is replaced
     * with the mode name, and the first option whose parameter is Manual is written into the row.
     */
    private void sendCameraPivCmd(final CameraCmdData<CameraCmdModeEnum, Object> data) {
        final CameraCmdModeEnum ccme = data.getType();
        final Object value = data.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return (value instanceof PIVMode) ? rxXt705Camera.setPIVMode((PIVMode) value) : rxXt705Camera.setAutoPIVTimelapseInterval((VideoSnapshotTimelapseInterval) value);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    if (value instanceof VideoSnapshotTimelapseInterval) {
                        VideoSnapshotTimelapseInterval itemValue = (VideoSnapshotTimelapseInterval) value;
                        mCameraStateManager.setVideoSnapshotTimelapseInterval(itemValue);
                        mCameraStateManager.setPivMode(PIVMode.Auto);
                        List<CameraSettingData> pivs = XT705ResoureUtil.getCameraPiv();
                        for (CameraSettingData itemData : pivs) {
                            if (TextUtils.equals(itemData.getParameter(), PIVMode.Manual.name())) {
                                continue;
                            }
                            // Each option other than Manual is parsed as an integer and mapped
                            // through find, so it is compared as an interval enum, not as text.
                            VideoSnapshotTimelapseInterval value1 = VideoSnapshotTimelapseInterval.find(Integer.parseInt(itemData.getParameter()));
                            if (value1 == itemValue) {
                                int index = getModesIndex(CameraCmdModeEnum.CAMERA_PIV);
                                if (index >= 0 && index < mCameraStateManager.getCameraModesData().size()) {
                                    mCameraStateManager.getCameraModesData().get(index).setParameter(itemData.getParameter());
                                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(itemData.getParameterUiStr());
                                    notifyModesUI(index);
                                    break;
                                }
                            }
                        }
                        notifyModeParaUI(ccme, mCameraStateManager.getCameraModeParaData(), false);
                    } else {
                        mCameraStateManager.setPivMode((PIVMode) value);

                        List<CameraSettingData> pivs = XT705ResoureUtil.getCameraPiv();
                        CameraSettingData main = pivs.get(0);
                        main.setParameter(((PIVMode) value).name());
                        for (CameraSettingData itemData : pivs) {
                            if (TextUtils.equals(itemData.getParameter(), PIVMode.Manual.name())) {
                                int index = getModesIndex(CameraCmdModeEnum.CAMERA_PIV);
                                if (index >= 0 && index < mCameraStateManager.getCameraModesData().size()) {
                                    mCameraStateManager.getCameraModesData().get(index).setParameter(itemData.getParameter());
                                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(itemData.getParameterUiStr());
                                    notifyModesUI(index);
                                    break;
                                }
                            }
                        }

                        notifyModeParaUI(ccme, mCameraStateManager.getCameraModeParaData(), false);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        }.execute();
    }

    /**
     * Sends a new frame rate paired with the resolution currently in the VIDEO_RESOLUTION row,
     * both in one call. Without that row it only logs. On true the frame-rate row is rewritten and
     * the pair is stored in both state holders; a false reply changes nothing.
     */
    private void sendVideoFrameRateCmd(final CameraCmdData<CameraCmdModeEnum, VideoFps> data) {
        final CameraCmdModeEnum ccme = data.getType();
        final VideoFps fps = data.getValue();
        int resolutionIndex = getModesIndex(CameraCmdModeEnum.VIDEO_RESOLUTION);
        if (resolutionIndex >= 0 && resolutionIndex < mCameraStateManager.getCameraModesData().size()) {
            String resolution = mCameraStateManager.getCameraModesData().get(resolutionIndex).getParameter();
            // No separator is inserted here, so the pair string depends on fps.value() carrying
            // its own prefix.
            // A local, so generateObservable and onNext of this call both use the pair built
            // here, even if another resolution or frame-rate command starts before it completes.
            final VideoResolutionAndFps resolutionAndFps = VideoResolutionAndFps.create(resolution + fps.value());
            new IOUiRunnable<Boolean>() {
                @Override
                protected Observable<Boolean> generateObservable() {
                    return rxXt705Camera.setVideoResolutionAndFrameRate(resolutionAndFps);
                }

                @Override
                public void onNext(Boolean aBoolean) {
                    if (aBoolean) {
                        List<CameraSettingData> videoFrames = XT705ResoureUtil.getVideoFrameRate();

                        for (CameraSettingData data : videoFrames) {
                            VideoFps value = VideoFps.find(data.getParameter());
                            if (fps == value) {
                                int index = getModesIndex(CameraCmdModeEnum.VIDEO_FRAME_RATE);
                                // A missing frame-rate row returns before the pair is stored, so
                                // applicationState keeps the old pair.
                                if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                                    return;
                                }
                                mCameraStateManager.getCameraModesData().get(index).setParameter(fps.value());
                                mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(data.getParameterUiStr());
                                notifyModesUI(index);
                                break;
                            }
                        }
                        // Stored in both places: filterFpsList and updateCameraState read the
                        // state manager copy, notifyHdrUI and getFpsValue read applicationState.
                        applicationState.setVideoResolutionAndFps(resolutionAndFps);
                        mCameraStateManager.setVideoResolutionAndFrame(resolutionAndFps);
                        notifyModeParaUI(ccme, mCameraStateManager.getCameraModeParaData(), false);
                        notifyHdrUI();
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    super.onError(throwable);
                }
            }.execute();
        } else {
            log("sendVideoFrameRateCmd " + mCameraStateManager.getCameraModesData());
        }
    }

    /**
     * Refreshes the stored encoding, which getCameraPiv shows beside the PIV row and
     * updateCameraState checks for H265 while recording. Returns at once before initCameraState
     * has set the Rx handle.
     */
    private void getVideoEncoderConfiguration(){
        if (rxXt705Camera == null) {
            return;
        }
        new IOUiRunnable<VideoEncoderConfiguration>() {

            @Override
            protected Observable<VideoEncoderConfiguration> generateObservable() {
                return rxXt705Camera.getVideoEncoderConfiguration();
            }

            @Override
            public void onNext(VideoEncoderConfiguration videoEncoderConfiguration) {
                applicationState.setEncodingFormat(videoEncoderConfiguration.getEncoding());
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        }.execute();
    }

    /**
     * Sets the video container format. On true the VIDEO_FORMAT row takes the format value and the
     * matching option's parent label; the option list is re-marked after any reply.
     */
    private void sendVideoFormatCmd(final CameraCmdData<CameraCmdModeEnum, VideoFormat> data) {
        final CameraCmdModeEnum ccme = data.getType();
        final VideoFormat videoFormat = data.getValue();
        new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt705Camera.setVideoFormat(videoFormat);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    if (mCameraStateManager == null || mCameraStateManager.getCameraModesData() == null) {
                        return;
                    }
                    List<CameraSettingData> videoFormats = XT705ResoureUtil.getVideoFormat();
                    for (CameraSettingData data : videoFormats) {
                        VideoFormat format = VideoFormat.find(data.getParameter());
                        if (videoFormat == format) {
                            int index = getModesIndex(CameraCmdModeEnum.VIDEO_FORMAT);
                            if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                                return;
                            }
                            mCameraStateManager.getCameraModesData().get(index).setParameter(videoFormat.value());
                            mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(data.getParentParameterUiStr());
                            notifyModesUI(index);
                            break;
                        }
                    }
                }
                notifyModeParaUI(ccme, mCameraStateManager.getCameraModeParaData(), false);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        }.execute();
    }

    /**
     * Sends the format for missions without touching rows or state; the reply is not used.
     */
    private void sendVideoFormatCmdForMission(final CameraCmdData<CameraCmdModeEnum, VideoFormat> data) {
        final CameraCmdModeEnum ccme = data.getType();
        final VideoFormat value = data.getValue();
        new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt705Camera.setVideoFormat(value);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        }.execute();
    }

    /**
     * Picks a frame rate for a resolution from the supported pairs: the current rate if the
     * resolution supports it, otherwise its highest. Example: current 30, supported 24, 30, 60
     * gives 30; current 50, supported 24, 30 gives 30. A resolution with no pairs gives 0.
     */
    private int getFpsValue(VideoResolutionAndFps[] videoResolutionAndFps, VideoResolution resolution) {
        int need = applicationState.getVideoResolutionAndFps().fps.fps();
        int result = 0;
        for (VideoResolutionAndFps item : videoResolutionAndFps) {
            if (item.resolution == resolution) {
                int value = item.fps.fps();
                if (value == need) {
                    result = value;
                    break;
                }
                if (value > result) {
                    result = value;
                }
            }
        }
        return result;
    }

    /**
     * Requests a new resolution with a frame rate it supports. On true it rewrites the resolution
     * and frame-rate rows, stores the pair in both state holders and notifies resolution
     * listeners. After any reply it re-marks the option list, re-evaluates HDR and re-reads the
     * encoder configuration.
     */
    private void sendVideoResolutionCmd(final CameraCmdData<CameraCmdModeEnum, VideoResolution> data) {
        final CameraCmdModeEnum ccme = data.getType();
        final VideoResolution resolution = data.getValue();
        VideoResolutionAndFps[] videoResolutionAndFps = ixtetoCamera.getParameterRangeManager().getVideoResolutionAndFps();

        // maxFps is assigned once, so the anonymous handler below can read it to find the matching
        // frame-rate option.
        int maxFps = (moduleType == ModuleType.TIMELAPSE || moduleType == ModuleType.ORBIT_TIMELAPSE) ? 25 : getFpsValue(videoResolutionAndFps, resolution);
        // Timelapse and orbit timelapse always request 25 fps, and maxFps holds 25 there; other
        // modules request the resolution value followed by "p" and maxFps, such as "p30" for a
        // maxFps of 30.
        final VideoResolutionAndFps resolutionAndFps = VideoResolutionAndFps.create(resolution.value() + "p" + maxFps);
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt705Camera.setVideoResolutionAndFrameRate(resolutionAndFps);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    List<CameraSettingData> videoResolution = getVideoResolution();
                    int resolutionIndex = -1;
                    for (CameraSettingData data : videoResolution) {
                        VideoResolution value = VideoResolution.find(data.getParameter());
                        if (resolution == value) {
                            resolutionIndex = getModesIndex(CameraCmdModeEnum.VIDEO_RESOLUTION);
                            if (resolutionIndex < 0 || resolutionIndex >= mCameraStateManager.getCameraModesData().size()) {
                                return;
                            }
                            mCameraStateManager.getCameraModesData().get(resolutionIndex).setParameter(resolution.value());
                            mCameraStateManager.getCameraModesData().get(resolutionIndex).setParameterUiStr(data.getParentParameterUiStr());
                            break;
                        }
                    }
                    // resolutionIndex stays -1 when no option matched, and that -1 is passed on to
                    // the UI.
                    notifyModesUI(resolutionIndex);

                    List<CameraSettingData> videoFrames = XT705ResoureUtil.getVideoFrameRate();

                    int frameRateIndex = -1;
                    for (CameraSettingData data : videoFrames) {
                        // Frame-rate entries are keyed as "p" followed by the rate, so this
                        // matches maxFps, which is the rate that was requested.
                        if (TextUtils.equals(data.getParameter(), "p" + maxFps)) {
                            // The frame-rate row takes the p-prefixed rate, the same form
                            // filterFpsList and sendVideoFrameRateCmd use.
                            frameRateIndex = getModesIndex(CameraCmdModeEnum.VIDEO_FRAME_RATE);
                            if (frameRateIndex != -1 && frameRateIndex < mCameraStateManager.getCameraModesData().size()) {
                                mCameraStateManager.getCameraModesData().get(frameRateIndex).setParameter("p" + maxFps);
                                mCameraStateManager.getCameraModesData().get(frameRateIndex).setParameterUiStr(data.getParameterUiStr());
                            }
                            break;
                        }
                    }
                    notifyModesUI(frameRateIndex);
                    applicationState.setVideoResolutionAndFps(resolutionAndFps);
                    mCameraStateManager.setVideoResolutionAndFrame(resolutionAndFps);
                    PresenterManager.instance().notification(NotificationType.CAMERA_UPDATE_RESOLUTION);
                }

                // These run on false replies too, so the HDR control and encoding are refreshed
                // even when the camera refused the change.
                notifyModeParaUI(ccme, mCameraStateManager.getCameraModeParaData(), false);
                notifyHdrUI();

                getVideoEncoderConfiguration();
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                IxtetoLog.debug_i("CameraParameterSetting:", "setResolution Failure:" + throwable.getMessage());
            }
        }.execute();
    }

    /**
     * Sets the digital zoom. On true the value is stored and the zoom row takes the matching
     * option's label; a value with no option or no row leaves the row, since the loop continues
     * rather than returns.
     */
    private void sendCameraDigitalZoomCmd(final CameraCmdData<CameraCmdModeEnum, Integer> cameraCmdData) {
        final CameraCmdModeEnum type = cameraCmdData.getType();
        final Integer value = cameraCmdData.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt705Camera.setDigitalZoomScale(value);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    applicationState.setDigitalZoomScale(value);
                    List<CameraSettingData> cameraParaData = XT705ResoureUtil.getDigitalZoom();
                    for (CameraSettingData data : cameraParaData) {
                        if (TextUtils.equals(data.getParameter(), value + "")) {
                            int index = getModesIndex(CameraCmdModeEnum.DIGITAL_ZOOM);
                            if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                                continue;
                            }
                            mCameraStateManager.getCameraModesData().get(index).setParameter(value + "");
                            mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(data.getParameterUiStr());
                            notifyModesUI(index);
                            break;
                        }
                    }
                }
                notifyModeParaUI(type, mCameraStateManager.getCameraModeParaData(), false);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }

    /**
     * Sends all three custom style values at once, replacing the one named by the type with the
     * picked value. The picked value is stored in the state manager while the request is built,
     * before the reply. On true the CAMERA_STYLE row becomes Custom with a new summary, and the
     * next list shown depends on the type.
     */
    private void sendCameraStyleCustomCmd(final CameraCmdData<CameraCmdModeEnum, Object> cameraCmdData) {
        final CameraCmdModeEnum type = cameraCmdData.getType();
        final Object value = cameraCmdData.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                int contrast = mCameraStateManager.getContrast();
                int saturation = mCameraStateManager.getSaturation();
                int sharpness = mCameraStateManager.getSharpness();
                switch (type) {
                    case CAMERA_STYLE_CUSTOM_CMD_CONTRAST:
                        mCameraStateManager.setContrast(Integer.parseInt(value.toString()));
                        // setPhotoStyle takes contrast, saturation, sharpness in that order, while
                        // the UI summaries list sharpness first.
                        return rxXt705Camera.setPhotoStyle(Integer.parseInt(value.toString()), saturation, sharpness);
                    case CAMERA_STYLE_CUSTOM_CMD_SATURATION:
                        mCameraStateManager.setSaturation(Integer.parseInt(value.toString()));
                        return rxXt705Camera.setPhotoStyle(contrast, Integer.parseInt(value.toString()), sharpness);
                    case CAMERA_STYLE_CUSTOM_CMD_SHARPNESS:
                        mCameraStateManager.setSharpness(Integer.parseInt(value.toString()));
                        return rxXt705Camera.setPhotoStyle(contrast, saturation, Integer.parseInt(value.toString()));
                    default:
                        break;
                }
                // CAMERA_STYLE_CUSTOM and any other type resend the stored triple unchanged.
                return rxXt705Camera.setPhotoStyle(contrast, saturation, sharpness);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    List<CameraSettingData> cameraParaData = XT705ResoureUtil.getCameraStyle();
                    for (CameraSettingData data : cameraParaData) {
                        if (TextUtils.equals(PhotoStyleType.Custom.value(), data.getParameter())) {
                            int index = getModesIndex(CameraCmdModeEnum.CAMERA_STYLE);
                            if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                                continue;
                            }
                            mCameraStateManager.getCameraModesData().get(index).setParameter(PhotoStyleType.Custom.value());
                            mCameraStateManager.getCameraModesData().get(index).setParentParameterUiStr(data.getParentParameterUiStr());
                            String contrast = (mCameraStateManager.getContrast() > 0) ? "+" + mCameraStateManager.getContrast() : (mCameraStateManager.getContrast() == 0) ? "±" + mCameraStateManager.getContrast() : "" + mCameraStateManager.getContrast();
                            String saturation = (mCameraStateManager.getSaturation() > 0) ? "+" + mCameraStateManager.getSaturation() : (mCameraStateManager.getSaturation() == 0) ? "±" + mCameraStateManager.getSaturation() : "" + mCameraStateManager.getSaturation();
                            String sharpness = (mCameraStateManager.getSharpness() > 0) ? "+" + mCameraStateManager.getSharpness() : (mCameraStateManager.getSharpness() == 0) ? "±" + mCameraStateManager.getSharpness() : "" + mCameraStateManager.getSharpness();
                            // The summary reads sharpness, contrast, saturation with the sign rule
                            // used elsewhere: + for positive, ± for zero.
                            mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(sharpness + " " + contrast + " " + saturation);
                            mCameraStateManager.getCameraModesData().get(index).setParameterUiIcon(data.getParameterUiIcon());
                            notifyModesUI(index);
                            break;
                        }
                    }
                    List<CameraSettingData> cameraModeParas = null;
                    switch (type) {
                        case CAMERA_STYLE_CUSTOM_CMD_CONTRAST:
                            // A sub-setting shows its own range again with the stored value
                            // marked; any other type shows the style list with the row's style
                            // marked and the custom summary refreshed.
                            cameraModeParas = XT705ResoureUtil.getCameraStyleContrastRange();
                            for (CameraSettingData data : cameraModeParas) {
                                if (TextUtils.equals(mCameraStateManager.getContrast() + "", data.getParameter())) {
                                    data.setSelected(true);
                                }
                            }
                            break;
                        case CAMERA_STYLE_CUSTOM_CMD_SATURATION:
                            cameraModeParas = XT705ResoureUtil.getCameraStyleSaturationRange();
                            for (CameraSettingData data : cameraModeParas) {
                                if (TextUtils.equals(mCameraStateManager.getSaturation() + "", data.getParameter())) {
                                    data.setSelected(true);
                                }
                            }
                            break;
                        case CAMERA_STYLE_CUSTOM_CMD_SHARPNESS:
                            cameraModeParas = XT705ResoureUtil.getCameraStyleSharpnessRange();
                            for (CameraSettingData data : cameraModeParas) {
                                if (TextUtils.equals(mCameraStateManager.getSharpness() + "", data.getParameter())) {
                                    data.setSelected(true);
                                }
                            }
                            break;
                        default:
                            int index = getModesIndex(CameraCmdModeEnum.CAMERA_STYLE);
                            if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                                return;
                            }
                            String parameter = mCameraStateManager.getCameraModesData().get(index).getParameter();
                            cameraModeParas = XT705ResoureUtil.getCameraStyle();
                            for (CameraSettingData data : cameraModeParas) {
                                data.setItemUiStr(data.getParentParameterUiStr());
                                if (TextUtils.equals(data.getParameter(), parameter)) {
                                    data.setSelected(true);
                                } else {
                                    data.setSelected(false);
                                }
                                String contrast = (mCameraStateManager.getContrast() > 0) ? "+" + mCameraStateManager.getContrast() : (mCameraStateManager.getContrast() == 0) ? "±" + mCameraStateManager.getContrast() : "" + mCameraStateManager.getContrast();
                                String saturation = (mCameraStateManager.getSaturation() > 0) ? "+" + mCameraStateManager.getSaturation() : (mCameraStateManager.getSaturation() == 0) ? "±" + mCameraStateManager.getSaturation() : "" + mCameraStateManager.getSaturation();
                                String sharpness = (mCameraStateManager.getSharpness() > 0) ? "+" + mCameraStateManager.getSharpness() : (mCameraStateManager.getSharpness() == 0) ? "±" + mCameraStateManager.getSharpness() : "" + mCameraStateManager.getSharpness();
                                if (TextUtils.equals(data.getParameter(), PhotoStyleType.Custom.value())) {
                                    data.setParameterUiStr(sharpness + " " + contrast + " " + saturation);
                                }
                            }
                            break;
                    }
                    // Recorded as the current custom type, including CAMERA_STYLE_CUSTOM itself
                    // from the default branch, so getCameraParamData selects it on the next visit.
                    mCameraStateManager.setCurCustomStyleType(type);
                    mCameraStateManager.setCameraModeParaData(cameraModeParas);
                    notifyModeParaUI(cameraModeParas, false);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }

    /**
     * Sends a preset style. The row is updated after any reply, true or false, and its summary is
     * cleared so the custom numbers no longer show for a preset.
     */
    private void sendCameraStyleCmd(final CameraCmdData<CameraCmdModeEnum, PhotoStyleType> cameraCmdData) {
        final CameraCmdModeEnum type = cameraCmdData.getType();
        final PhotoStyleType styleType = cameraCmdData.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt705Camera.setPhotoStyle(styleType);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                List<CameraSettingData> cameraParaData = XT705ResoureUtil.getCameraStyle();
                for (CameraSettingData data : cameraParaData) {
                    if (TextUtils.equals(data.getParameter(), styleType.value())) {
                        int index = getModesIndex(CameraCmdModeEnum.CAMERA_STYLE);
                        if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                            return;
                        }
                        mCameraStateManager.getCameraModesData().get(index).setParameter(styleType.value());
                        mCameraStateManager.getCameraModesData().get(index).setParameterUiStr("");
                        mCameraStateManager.getCameraModesData().get(index).setParentParameterUiStr(data.getParentParameterUiStr());
                        mCameraStateManager.getCameraModesData().get(index).setParameterUiIcon(data.getParameterUiIcon());
                        notifyModesUI(index);
                        break;
                    }
                }
                notifyModeParaUI(type, mCameraStateManager.getCameraModeParaData(), false);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }

    /**
     * Sends a custom colour temperature. On true it stores the temperature, writes Custom and the
     * temperature into the WB row, then sends a Custom white-balance command, which attaches the
     * stored temperature again, and refreshes the WB option list.
     */
    private void sendCameraWbCustomCmd(final CameraCmdData<CameraCmdModeEnum, String> cameraCmdData) {
        final CameraCmdModeEnum type = cameraCmdData.getType();
        final String value = cameraCmdData.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                whiteBalance = new WhiteBalance();
                whiteBalance.type = WhiteBalanceType.CUSTOM;
                // parseInt needs a digits-only string, which setCameraParam produces by stripping
                // the K.
                whiteBalance.colorTemperature = Integer.parseInt(value);
                return rxXt705Camera.setWhiteBalance(whiteBalance);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                // A refused temperature is neither stored, shown nor chained on.
                if (!aBoolean) {
                    // A false reply returns here, so the stored temperature and the row keep their
                    // old values.
                    return;
                }
                mCameraStateManager.setColorTemperature(whiteBalance.colorTemperature);
                List<CameraSettingData> cameraModesData = mCameraStateManager.getCameraModesData();
                int index = getModesIndex(CameraCmdModeEnum.CAMERA_WB);
                if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                    return;
                }
                cameraModesData.get(index).setParameter(WhiteBalanceType.CUSTOM.value20());
                cameraModesData.get(index).setParameterUiStr(whiteBalance.colorTemperature + "K");
                notifyModesUI(index);
                CameraCmdData<CameraCmdModeEnum, WhiteBalanceType> data = new CameraCmdData<>();
                data.setType(CameraCmdModeEnum.CAMERA_WB);
                // find("Custom") yields the custom type, so sendCameraWbCmd attaches the
                // temperature just stored.
                data.setValue(WhiteBalanceType.find("Custom"));
                sendCameraWbCmd(data);
                notifyModeParaUI(CameraCmdModeEnum.CAMERA_WB, mCameraStateManager.getCameraModeParaData(), false);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }

    /**
     * For Custom the stored temperature is attached; other types send the type alone. On true the
     * WB row takes the option's icon, and its label is the temperature for the custom option and
     * empty otherwise. The option list is refreshed only for non-Custom picks, since the custom
     * path refreshes it itself.
     */
    private void sendCameraWbCmd(final CameraCmdData<CameraCmdModeEnum, WhiteBalanceType> cameraCmdData) {
        final CameraCmdModeEnum type = cameraCmdData.getType();
        final WhiteBalanceType value = cameraCmdData.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                whiteBalance = new WhiteBalance();
                whiteBalance.type = value;
                if (value == WhiteBalanceType.CUSTOM) {
                    whiteBalance.colorTemperature = mCameraStateManager.getColorTemperature();
                }
                return rxXt705Camera.setWhiteBalance(whiteBalance);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    List<CameraSettingData> cameraParaData = XT705ResoureUtil.getCameraWB();
                    for (CameraSettingData data : cameraParaData) {
                        // onNext reads the type from the shared whiteBalance field rather than
                        // from the captured value.
                        if (TextUtils.equals(data.getParameter(), whiteBalance.type.value20())) {
                            int index = getModesIndex(CameraCmdModeEnum.CAMERA_WB);
                            if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                                return;
                            }
                            mCameraStateManager.getCameraModesData().get(index).setParameter(whiteBalance.type.value20());
                            mCameraStateManager.getCameraModesData().get(index).setParameterUiStr("");
                            mCameraStateManager.getCameraModesData().get(index).setParentParameterUiStr("");
                            mCameraStateManager.getCameraModesData().get(index).setParameterUiIcon(data.getParameterUiIcon());
                            // The custom option is recognised by its label text, so the row shows
                            // the temperature, for example 5600K, instead of an empty label.
                            if (TextUtils.equals(data.getParameterUiStr(), ResourcesUtils.getString(R.string.camera_setting_camera_wb_ui_para_parent_CUSTOM))) {
                                mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(mCameraStateManager.getColorTemperature() + "K");
                            }
                            notifyModesUI(index);
                            break;
                        }
                    }
                }
                if (value != WhiteBalanceType.CUSTOM) {
                    notifyModeParaUI(type, mCameraStateManager.getCameraModeParaData(), false);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }

    /**
     * Sets the ISO mode. The mode is stored in applicationState before the reply is checked, so a
     * false reply still changes the local mode. On true the ISO mode row is rewritten; after any
     * reply the option list is re-marked and exposure-row colours are recomputed.
     */
    private void sendCameraISOModeCmd(final CameraCmdData<CameraCmdModeEnum, ISOMode> cameraCmdData) {
        final CameraCmdModeEnum type = cameraCmdData.getType();
        final ISOMode isoMode = cameraCmdData.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt705Camera.setISOMode(isoMode);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                applicationState.setISOMode(isoMode);
                if (aBoolean) {
                    List<CameraSettingData> cameraParaData = XT705ResoureUtil.getCameraIsoMode();
                    for (CameraSettingData data : cameraParaData) {
                        if (TextUtils.equals(data.getParameter(), isoMode.value())) {
                            int index = getModesIndex(CameraCmdModeEnum.CAMERA_ISO_MODE);
                            if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                                return;
                            }
                            mCameraStateManager.getCameraModesData().get(index).setParameter(isoMode.value());
                            mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(data.getParameterUiStr());
                            notifyModesUI(index);
                            break;
                        }
                    }
                }
                notifyModeParaUI(type, mCameraStateManager.getCameraModeParaData(), false);
                // Recomputes the exposure rows' colours, which include the ISO row's dependence on
                // a MANUAL ISO mode.
                notifyExposureModeUi();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }

    /**
     * Sets an ISO value. On true the ISO row shows the raw value as both parameter and label;
     * preIsoValue is not touched, so the next camera report may rewrite the row.
     */
    private void sendCameraISOCmd(CameraCmdData<CameraCmdModeEnum, CameraISO> cmdData) {
        CameraCmdModeEnum type = cmdData.getType();
        CameraISO isoValue = cmdData.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt705Camera.setISO(isoValue);
            }

            @Override
            public void onNext(Boolean value) {
                if (value) {
                    int index = getModesIndex(CameraCmdModeEnum.CAMERA_ISO);
                    if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                        return;
                    }
                    mCameraStateManager.getCameraModesData().get(index).setParameter(isoValue.getValue());
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(isoValue.getValue());

                    notifyModesUI(index);
                }

                notifyModeParaUI(type, mCameraStateManager.getCameraModeParaData(), false);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }

    /**
     * Sets the shutter. On true the value is cached in preShutter, shown as seconds or a fraction,
     * and the timelapse interval is re-read because its timing depends on the shutter.
     */
    private void sendCameraShutterCmd(CameraCmdData<CameraCmdModeEnum, ShutterSpeed> cmdData) {
        CameraCmdModeEnum type = cmdData.getType();
        ShutterSpeed shutterValue = cmdData.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt705Camera.setShutter(shutterValue);
            }

            @Override
            public void onNext(Boolean value) {
                if (value) {
                    // Cached before the row check, so the timing calculation sees the new shutter
                    // even when the row is missing.
                    preShutter = shutterValue.getValue();
                    String showShutterValue;
                    if (shutterValue.getValue().contains("s")) {
                        showShutterValue = shutterValue.getValue().substring(0, shutterValue.getValue().length() - 1) + "\"";
                    } else {
                        showShutterValue = "1/" + shutterValue.getValue();
                    }
                    int index = getModesIndex(CameraCmdModeEnum.CAMERA_SHUTTER);
                    if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                        return;
                    }
                    mCameraStateManager.getCameraModesData().get(index).setParameter(shutterValue.getValue());
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(showShutterValue);

                    notifyModesUI(index);

                    IxtetoLog.d("CameraReducer", "get photo timelapse interval after set camera shutter , current shutter : " + preShutter);
                    // The interval is re-read after the shutter changes so the shown timelapse
                    // timing matches the new exposure.
                    getPhotoTimelapseInterval();
                }

                notifyModeParaUI(type, mCameraStateManager.getCameraModeParaData(), false);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }

    /**
     * Reads the camera interval and converts it to the shot timing through getPhotoTiming, using
     * the photo format and cached shutter; the result becomes the stored time count. In TIMELAPSE
     * mode it also becomes the photo amount and the label of the photo-mode row. An UNKNOWN
     * interval changes nothing.
     */
    private void getPhotoTimelapseInterval() {
        ixtetoCamera.getPhotoTimelapseInterval(new CallbackWithOneParam<PhotoTimelapseInterval>() {
            @Override
            public void onSuccess(PhotoTimelapseInterval photoTimelapseInterval) {
                IxtetoLog.d("CameraReducer", "get photo timelapse interval : " + photoTimelapseInterval.toString());
                if (photoTimelapseInterval == PhotoTimelapseInterval.UNKNOWN) {
                    return;
                }

                String curInterval = photoTimelapseInterval.value20();
                // parseInt needs a numeric value20 string; UNKNOWN was filtered out above.
                String photoTime = String.valueOf(XT705ResoureUtil.getPhotoTiming(applicationState.getPhotoFormat(), preShutter, Integer.parseInt(curInterval)));

                IxtetoLog.d("CameraReducer", "real photo Timelapse Interval: " + photoTime);

                mCameraStateManager.setTimeCount(photoTime);
                if (applicationState.getMediaMode() == MediaMode.TIMELAPSE) {
                    mCameraStateManager.setPhotoAmountPara(Integer.valueOf(photoTime));

                    // The SDK callback hands the row update to the UI thread.
                    ThreadUtils.runOnUiThread(() -> {
                        int index = getModesIndex(CameraCmdModeEnum.PHOTO_MODE);
                        // index + 1 > size is the same bound as index >= size, together with the
                        // -1 check.
                        if (index + 1 > mCameraStateManager.getCameraModesData().size() || index < 0) {
                            return;
                        }
                        CameraSettingData photoMode = mCameraStateManager.getCameraModesData().get(index);
                        photoMode.setParentParameterUiStr(photoTime);
                        photoMode.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_timelapse);
                        updateCameraPhotoVideoState();
                        notifyModesUI(index);
                    });
                }
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                IxtetoLog.d("CameraReducer", "get photo timelapse interval error : " + ixtetoError.getDescription());
            }
        });
    }

    /**
     * Sets exposure compensation. On true the EV row shows the value as both parameter and label;
     * the option list is re-marked after any reply.
     */
    private void sendCameraEvCmd(CameraCmdData<CameraCmdModeEnum, ExposureCompensation> cmdData) {
        CameraCmdModeEnum type = cmdData.getType();
        ExposureCompensation ev = cmdData.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt705Camera.setExposure(ev);
            }

            @Override
            public void onNext(Boolean value) {
                if (value) {
                    int index = getModesIndex(CameraCmdModeEnum.CAMERA_EV);
                    if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                        return;
                    }
                    mCameraStateManager.getCameraModesData().get(index).setParameter(ev.getValue());
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(ev.getValue());

                    notifyModesUI(index);
                }

                notifyModeParaUI(type, mCameraStateManager.getCameraModeParaData(), false);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }

    /**
     * Sets the exposure mode. On true it rewrites the row, stores the mode and recolours the
     * exposure rows and HDR. After any reply it re-marks the option list and reads the ISO mode
     * back so the ISO rows follow what the camera reports.
     */
    private void sendCameraExposureModeCmd(CameraCmdData<CameraCmdModeEnum, ExposureMode> cmdData) {
        CameraCmdModeEnum type = cmdData.getType();
        ExposureMode em = cmdData.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt705Camera.setExposureMode(em);
            }

            @Override
            public void onNext(Boolean value) {
                if (value) {
                    List<CameraSettingData> exposureModes = XT705ResoureUtil.getCameraExposureMode();
                    for (CameraSettingData data : exposureModes) {
                        if (!TextUtils.equals(data.getParameter(), em.value20())) {
                            continue;
                        }

                        int index = getModesIndex(CameraCmdModeEnum.CAMERA_EXPOSURE_MODE);
                        if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                            return;
                        }

                        mCameraStateManager.getCameraModesData().get(index).setParameter(em.value20());
                        mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(data.getParameterUiStr());
                        notifyModesUI(index);
                        break;
                    }
                    // The notification named EXPOSURE_MODE_IS_MANUAL is sent for every accepted
                    // mode, not only Manual.
                    PresenterManager.instance().notification(NotificationType.EXPOSURE_MODE_IS_MANUAL);
                    applicationState.setExposureMode(em);
                    notifyExposureModeUi();
                    notifyHdrUI();
                }
                notifyModeParaUI(type, mCameraStateManager.getCameraModeParaData(), false);

                fetchISOMode();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }

    /**
     * 获取相机ISO模式
     */
    private void fetchISOMode() {
        // Stores the reported ISO mode, rewrites its row and recolours the exposure rows.
        new IOUiRunnable<ISOMode>() {
            @Override
            protected Observable<ISOMode> generateObservable() {
                return rxXt705Camera.getISOMode();
            }

            @Override
            public void onNext(ISOMode isoMode) {
                applicationState.setISOMode(isoMode);
                getISOMode(isoMode);
                notifyExposureModeUi();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }

    /**
     * Sets the aperture. On true the aperture row takes the value and the matching option's label;
     * values with no option leave the row.
     */
    private void sendCameraApertureCmd(CameraCmdData<CameraCmdModeEnum, CameraAperture> cmdData) {
        CameraCmdModeEnum type = cmdData.getType();
        CameraAperture apertureValue = cmdData.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt705Camera.setCameraAperture(apertureValue);
            }

            @Override
            public void onNext(Boolean value) {
                if (value) {
                    List<CameraSettingData> apertureSettingData = XT705ResoureUtil.getCameraAperture();
                    for (CameraSettingData cs : apertureSettingData) {
                        if (!TextUtils.equals(cs.getParameter(), apertureValue.getValue())) {
                            continue;
                        }
                        int index = getModesIndex(CameraCmdModeEnum.CAMERA_APERTURE);
                        if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                            return;
                        }

                        mCameraStateManager.getCameraModesData().get(index).setParameter(apertureValue.getValue());
                        mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(cs.getParameterUiStr());

                        notifyModesUI(index);
                        break;
                    }
                }
                notifyModeParaUI(type, mCameraStateManager.getCameraModeParaData(), false);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }

    /**
     * Sets the focus mode. On true the AF row shows continuous AF under the plain AF label, the
     * mode is stored and broadcast, and manual focus opens the MF panel and fetches the focus
     * position. After any reply the option list is re-marked and the AE lock is hidden through the
     * codec presenter.
     */
    private void sendCameraAfCmd(CameraCmdData<CameraCmdModeEnum, LensFocusMode> cmdData) {
        CameraCmdModeEnum type = cmdData.getType();
        LensFocusMode modeValue = cmdData.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt705Camera.setFocusMode(modeValue);
            }

            @Override
            public void onNext(Boolean value) {
                if (value) {
                    int index = getModesIndex(CameraCmdModeEnum.CAMERA_AF);
                    if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                        return;
                    }

                    mCameraStateManager.getCameraModesData().get(index).setParameter(modeValue.value());
                    if (modeValue == LensFocusMode.AUTO_FOCUS_CONTINUOUS) {
                        // Continuous AF keeps its own parameter but shows the plain AF label, the
                        // same display getCameraAF uses.
                        mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(LensFocusMode.AUTO_FOCUS.value());
                    } else {
                        mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(modeValue.value());
                    }
                    notifyModesUI(index);
                    applicationState.setLensFocusMode(modeValue);

                    PresenterManager.instance().notification(NotificationType.CAMERA_AF_AUTO_FOCUS_OPEN, modeValue);

                    if (modeValue == LensFocusMode.MANUAL_FOCUS) {
                        notifyCameraMfUI(true);
                        // The MF panel is shown right away and shown again with the fetched
                        // position selected once getFocusDistance answers.
                        getFocusDistance();
                    } else {
                        notifyCameraMfUI(false);
                    }
                }
                notifyModeParaUI(type, mCameraStateManager.getCameraModeParaData(), false);

                //对焦模式设置返回后隐藏 AE 锁
                CodecPresenter codecPresenter = (CodecPresenter) PresenterManager.instance().getPresenter(PresenterManager.PresenterType.CODEC);
                codecPresenter.getCodecReducer().hideAeLock();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }

    /**
     * 获取手动对焦位置
     */
    private void getFocusDistance() {

        // Reads the manual focus position, stores it and shows the MF panel with that position
        // selected.
        new IOUiRunnable<Integer>() {
            @Override
            protected Observable<Integer> generateObservable() {
                return rxXt705Camera.getFocusDistance();
            }

            @Override
            public void onNext(Integer integer) {
                applicationState.setFocusDistance(integer);
                notifyCameraMfUI(true);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();

    }

    /**
     * Sets a manual focus distance. On true the AF row's parameter becomes the distance, for
     * example 120, while its label shows manual focus, and the lens mode is stored as
     * MANUAL_FOCUS. The option list is not re-marked.
     */
    private void sendCameraMfCmd(CameraCmdData<CameraCmdModeEnum, Integer> cmdData) {
        CameraCmdModeEnum type = cmdData.getType();
        Integer modeValue = cmdData.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt705Camera.setFocusDistance(modeValue);
            }

            @Override
            public void onNext(Boolean value) {
                if (value) {
                    int index = getModesIndex(CameraCmdModeEnum.CAMERA_AF);
                    if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                        return;
                    }
                    mCameraStateManager.getCameraModesData().get(index).setParameter(modeValue.toString());
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(LensFocusMode.MANUAL_FOCUS.value());

                    notifyModesUI(index);
                    applicationState.setLensFocusMode(LensFocusMode.MANUAL_FOCUS);
                    applicationState.setFocusDistance(modeValue);

                    PresenterManager.instance().notification(NotificationType.CAMERA_AF_AUTO_FOCUS_OPEN, LensFocusMode.MANUAL_FOCUS);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }

    /**
     * Sets the colour style. On true the colour row takes the option matched on value10. After any
     * reply the HDR control is hidden for Log and re-evaluated for other styles.
     */
    private void sendCameraColorCmd(CameraCmdData<CameraCmdModeEnum, ColorStyle> cmdData) {
        CameraCmdModeEnum type = cmdData.getType();
        ColorStyle colorValue = cmdData.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt705Camera.setColorStyle(colorValue);
            }

            @Override
            public void onNext(Boolean value) {
                if (value) {
                    List<CameraSettingData> modeSettingData = XT705ResoureUtil.getCameraColor();
                    for (CameraSettingData cs : modeSettingData) {
                        if (!TextUtils.equals(cs.getParameter(), colorValue.value10())) {
                            continue;
                        }
                        int index = getModesIndex(CameraCmdModeEnum.CAMERA_COLOR);
                        if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                            return;
                        }
                        mCameraStateManager.getCameraModesData().get(index).setParameter(colorValue.value10());
                        mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(cs.getParameterUiStr());

                        notifyModesUI(index);
                        break;
                    }
                }

                if (colorValue == ColorStyle.Log) {
                    notifyHdrUI(false);
                } else {
                    notifyHdrUI();
                }
                notifyModeParaUI(type, mCameraStateManager.getCameraModeParaData(), false);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }

    /**
     * Switches the photo mode. Replies are acted on only when the first row's item is photo_size;
     * otherwise the handler returns before any UI update. On true it stores the mode, rewrites the
     * photo-mode row, and re-reads photo size and format.
     */
    private void sendPhotoModeCmd(CameraCmdData<CameraCmdModeEnum, MediaMode> cmdData) {

        CameraCmdModeEnum type = cmdData.getType();

        MediaMode value = cmdData.getValue();

        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt705Camera.setMediaMode(value);
            }

            @Override
            public void onNext(Boolean result) {
                // A reply that arrives after another template replaced the rows stops here, since
                // the first row no longer matches.
                if (!mCameraStateManager.getCameraModesData().get(0).getItem().equals("photo_size")) {
                    return;
                }

                if (result) {
                    int modeIndexPhotoMode = getModesIndex(CameraCmdModeEnum.PHOTO_MODE);

                    if (modeIndexPhotoMode < 0 || modeIndexPhotoMode >= mCameraStateManager.getCameraModesData().size()) {
                        return;
                    }
                    // The media mode is stored only on a true reply with a PHOTO_MODE row present.
                    applicationState.setMediaMode(value);
                    mCameraStateManager.getCameraModesData().get(modeIndexPhotoMode).setParameter(value.getValue20());
                    List<CameraSettingData> data = getPhotoMode();
                    for (CameraSettingData bean : data) {
                        if (TextUtils.equals(bean.getParameter(), value.getValue20())) {
                            mCameraStateManager.getCameraModesData().get(modeIndexPhotoMode).setParameterUiStr(bean.getParentParameterUiStr());
                            mCameraStateManager.getCameraModesData().get(modeIndexPhotoMode).setParameterUiIcon(bean.getParameterUiIcon());
                            // The row's second label shows the count for its mode: the burst
                            // count, the AEB count, or for any other mode the time count.
                            if (MediaMode.find(bean.getParameter()) == MediaMode.BURST) {
                                mCameraStateManager.getCameraModesData().get(modeIndexPhotoMode).setParentParameterUiStr(mCameraStateManager.getBurstCount());
                            } else if (MediaMode.find(bean.getParameter()) == MediaMode.AEB) {
                                mCameraStateManager.getCameraModesData().get(modeIndexPhotoMode).setParentParameterUiStr(mCameraStateManager.getAebCount());
                            } else {
                                mCameraStateManager.getCameraModesData().get(modeIndexPhotoMode).setParentParameterUiStr(mCameraStateManager.getTimeCount());
                            }
                            notifyModesUI(modeIndexPhotoMode);
                            break;
                        }
                    }

                    log("get photo size ");
                    // Photo size and format are re-read after the switch; getPhotoFormat picks the
                    // MFNR format list when the new mode is MFNR.
                    ixtetoCamera.getAspectRatio(new CallbackWithOneParam<PhotoAspectRatio>() {
                        @Override
                        public void onSuccess(PhotoAspectRatio photoAspectRatio) {
                            log("get photo size  ： " + photoAspectRatio);
                            ThreadUtils.runOnUiThread(() -> getPhotoSize(photoAspectRatio));
                        }

                        @Override
                        public void onFailure(IxtetoError ixtetoError) {
                            log("get photo size  error： " + ixtetoError);
                        }
                    });

                    ixtetoCamera.getPhotoFormat(new CallbackWithOneParam<PhotoFormat>() {
                        @Override
                        public void onSuccess(PhotoFormat photoFormat) {
                            ThreadUtils.runOnUiThread(() -> getPhotoFormat(photoFormat));
                        }

                        @Override
                        public void onFailure(IxtetoError ixtetoError) {

                        }
                    });
                }

                notifyModeParaUI(type, mCameraStateManager.getCameraModeParaData(), false);
                // Runs after any reply that passes the photo_size check, so the photo/video view
                // reflects the current mode even when the camera refused the change.
                updateCameraPhotoVideoState();
                notifyHdrUI();

            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                updateCameraPhotoVideoState();
            }
        }.execute();
    }

    /**
     * Sets the burst count. On true the count becomes the photo amount and the stored burst count,
     * and the photo-mode row shows BURST with the count and burst icon. The PHOTO_MODE list is
     * re-marked, since the count list sits under photo mode.
     */
    private void sendPhotoBurstCmd(CameraCmdData<CameraCmdModeEnum, PhotoBurstCount> cmdData) {
        CameraCmdModeEnum type = cmdData.getType();
        PhotoBurstCount value = cmdData.getValue();

        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt705Camera.setPhotoBurstCount(value);
            }

            @Override
            public void onNext(Boolean result) {
                if (!mCameraStateManager.getCameraModesData().get(0).getItem().equals("photo_size")) {
                    return;
                }

                if (result) {
                    List<CameraSettingData> burstData = XT705ResoureUtil.getPhotoBurst();
                    for (CameraSettingData bean : burstData) {
                        if (PhotoBurstCount.find(bean.getParameter()) == value) {
                            // value20 must be numeric; for example 5 gives a photo amount of 5.
                            mCameraStateManager.setPhotoAmountPara(Integer.parseInt(value.value20()));
                            mCameraStateManager.setBurstCount(value.value20());

                            int modeIndexPhotoMode = getModesIndex(CameraCmdModeEnum.PHOTO_MODE);

                            if (modeIndexPhotoMode < 0 || modeIndexPhotoMode >= mCameraStateManager.getCameraModesData().size()) {
                                return;
                            }
                            mCameraStateManager.getCameraModesData().get(modeIndexPhotoMode).setParameter(MediaMode.BURST.getValue20());
                            mCameraStateManager.getCameraModesData().get(modeIndexPhotoMode).setParameterUiStr("");
                            mCameraStateManager.getCameraModesData().get(modeIndexPhotoMode).setParentParameterUiStr(value.value20());
                            mCameraStateManager.getCameraModesData().get(modeIndexPhotoMode).setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_burst);
                            notifyModesUI(modeIndexPhotoMode);
                            break;
                        }
                    }
                }
                notifyModeParaUI(CameraCmdModeEnum.PHOTO_MODE, mCameraStateManager.getCameraModeParaData(), false);
                updateCameraPhotoVideoState();

            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                updateCameraPhotoVideoState();
            }
        }.execute();
    }

    /**
     * Same steps as sendPhotoBurstCmd for the timelapse interval, using the timelapse list that
     * depends on format and shutter, and the timelapse icon.
     */
    private void sendPhotoTimelapseCmd(CameraCmdData<CameraCmdModeEnum, PhotoTimelapseInterval> cmdData) {

        CameraCmdModeEnum type = cmdData.getType();
        PhotoTimelapseInterval value = cmdData.getValue();

        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt705Camera.setPhotoTimelapseInterval(value);
            }

            @Override
            public void onNext(Boolean result) {
                if (!mCameraStateManager.getCameraModesData().get(0).getItem().equals("photo_size")) {
                    return;
                }
                if (result) {
                    List<CameraSettingData> photoTimelapseData = getPhotoTimelapse();
                    for (CameraSettingData bean : photoTimelapseData) {
                        if (PhotoTimelapseInterval.find(bean.getParameter()) == value) {
                            // The raw interval is stored as the time count here, without the
                            // getPhotoTiming conversion.
                            mCameraStateManager.setPhotoAmountPara(Integer.parseInt(value.value20()));
                            mCameraStateManager.setTimeCount(value.value20());

                            int modeIndexPhotoMode = getModesIndex(CameraCmdModeEnum.PHOTO_MODE);

                            if (modeIndexPhotoMode < 0 || modeIndexPhotoMode >= mCameraStateManager.getCameraModesData().size()) {
                                return;
                            }
                            mCameraStateManager.getCameraModesData().get(modeIndexPhotoMode).setParameter(MediaMode.TIMELAPSE.getValue20());
                            mCameraStateManager.getCameraModesData().get(modeIndexPhotoMode).setParameterUiStr("");
                            mCameraStateManager.getCameraModesData().get(modeIndexPhotoMode).setParentParameterUiStr(value.value20());
                            mCameraStateManager.getCameraModesData().get(modeIndexPhotoMode).setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_timelapse);
                            notifyModesUI(modeIndexPhotoMode);
                            break;
                        }
                    }
                }
                notifyModeParaUI(CameraCmdModeEnum.PHOTO_MODE, mCameraStateManager.getCameraModeParaData(), false);
                updateCameraPhotoVideoState();

            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                updateCameraPhotoVideoState();
            }
        }.execute();
    }

    /**
     * Same steps as sendPhotoBurstCmd for the AEB count, with the AEB icon and MediaMode.AEB.
     */
    private void sendPhotoAEBCmd(CameraCmdData<CameraCmdModeEnum, PhotoAEBCount> cmdData) {

        CameraCmdModeEnum type = cmdData.getType();
        PhotoAEBCount value = cmdData.getValue();

        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt705Camera.setPhotoAEBCount(value);
            }

            @Override
            public void onNext(Boolean result) {
                if (!mCameraStateManager.getCameraModesData().get(0).getItem().equals("photo_size")) {
                    return;
                }

                if (result) {
                    List<CameraSettingData> photoAebData = XT705ResoureUtil.getPhotoAEB();
                    for (CameraSettingData bean : photoAebData) {
                        if (PhotoAEBCount.find(bean.getParameter()) == value) {
                            mCameraStateManager.setPhotoAmountPara(Integer.parseInt(value.value20()));
                            mCameraStateManager.setAebCount(value.value20());

                            int modeIndexPhotoMode = getModesIndex(CameraCmdModeEnum.PHOTO_MODE);

                            if (modeIndexPhotoMode < 0 || modeIndexPhotoMode >= mCameraStateManager.getCameraModesData().size()) {
                                return;
                            }
                            mCameraStateManager.getCameraModesData().get(modeIndexPhotoMode).setParameter(MediaMode.AEB.getValue20());
                            mCameraStateManager.getCameraModesData().get(modeIndexPhotoMode).setParameterUiStr("");
                            mCameraStateManager.getCameraModesData().get(modeIndexPhotoMode).setParentParameterUiStr(value.value20());
                            mCameraStateManager.getCameraModesData().get(modeIndexPhotoMode).setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_aeb);
                            notifyModesUI(modeIndexPhotoMode);
                            break;
                        }
                    }
                }

                notifyModeParaUI(CameraCmdModeEnum.PHOTO_MODE, mCameraStateManager.getCameraModeParaData(), false);
                updateCameraPhotoVideoState();
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                updateCameraPhotoVideoState();
            }
        }.execute();
    }

    /**
     * Sets the photo format. On true it stores the format and rewrites the PHOTO_FORMAT row. After
     * any reply it re-reads the timelapse interval, then the media mode, and refreshes the
     * photo-mode row, since the timelapse list depends on the format; HDR is re-evaluated because
     * it is offered only for JPEG.
     */
    private void sendPhotoFormatCmd(CameraCmdData<CameraCmdModeEnum, PhotoFormat> cmdData, boolean withOther) {
        CameraCmdModeEnum type = cmdData.getType();
        PhotoFormat value = cmdData.getValue();

        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt705Camera.setPhotoFormat(value);
            }

            @Override
            public void onNext(Boolean result) {

                if (result) {
                    applicationState.setPhotoFormat(value);
                    List<CameraSettingData> data = getPhotoFormat();
                    for (CameraSettingData bean : data) {
                        if (TextUtils.equals(bean.getParameter(), value.value())) {
                            int modeIndexPhotoMode = getModesIndex(CameraCmdModeEnum.PHOTO_FORMAT);

                            if (modeIndexPhotoMode < 0 || modeIndexPhotoMode >= mCameraStateManager.getCameraModesData().size()) {
                                return;
                            }
                            mCameraStateManager.getCameraModesData().get(modeIndexPhotoMode).setParameter(bean.getParameter());
                            mCameraStateManager.getCameraModesData().get(modeIndexPhotoMode).setParameterUiStr(bean.getParameterUiStr());
                            notifyModesUI(modeIndexPhotoMode);
                            break;
                        }
                    }
                }
                ixtetoCamera.getPhotoTimelapseInterval(new CallbackWithOneParam<PhotoTimelapseInterval>() {
                    @Override
                    public void onSuccess(PhotoTimelapseInterval photoTimelapseInterval) {
                        // The raw interval is stored as the time count here, unlike
                        // getPhotoTimelapseInterval, which stores the converted timing.
                        mCameraStateManager.setTimeCount(photoTimelapseInterval.value20());
                        ixtetoCamera.getMediaMode(new CallbackWithOneParam<MediaMode>() {
                            @Override
                            public void onSuccess(MediaMode mediaMode) {
                                ThreadUtils.runOnUiThread(() -> getPhotoMode(mediaMode));
                            }

                            @Override
                            public void onFailure(IxtetoError ixtetoError) {

                            }
                        });
                    }

                    @Override
                    public void onFailure(IxtetoError ixtetoError) {

                    }
                });

                // withOther decides whether the option list is re-marked; setCameraPattern passes
                // false for the forced JPEG.
                if (withOther) {
                    notifyModeParaUI(type, mCameraStateManager.getCameraModeParaData(), false);
                }

                notifyHdrUI();
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        }.execute();
    }

    /**
     * Sets the panoramic photo format. Labels come from the helper's ordinary photo-format list,
     * matched on the format value, and go into the PANORAMIC_PHOTO_FORMAT row.
     */
    private void sendPanoramicPhotoFormatCmd(CameraCmdData<CameraCmdModeEnum, PhotoFormat> cmdData, boolean withOther) {
        CameraCmdModeEnum type = cmdData.getType();
        PhotoFormat value = cmdData.getValue();

        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt705Camera.setPanoramicPhotoFormat(value);
            }

            @Override
            public void onNext(Boolean result) {
                if (result) {
                    applicationState.setPanoramicPicFormat(value);
                    List<CameraSettingData> data = XT705ResoureUtil.getPhotoFormat();
                    for (CameraSettingData bean : data) {
                        if (TextUtils.equals(bean.getParameter(), value.value())) {
                            int modeIndexPhotoMode = getModesIndex(CameraCmdModeEnum.PANORAMIC_PHOTO_FORMAT);

                            if (modeIndexPhotoMode < 0 || modeIndexPhotoMode >= mCameraStateManager.getCameraModesData().size()) {
                                return;
                            }
                            mCameraStateManager.getCameraModesData().get(modeIndexPhotoMode).setParameter(bean.getParameter());
                            mCameraStateManager.getCameraModesData().get(modeIndexPhotoMode).setParameterUiStr(bean.getParameterUiStr());
                            notifyModesUI(modeIndexPhotoMode);
                            break;
                        }
                    }
                }

                if (withOther) {
                    notifyModeParaUI(type, mCameraStateManager.getCameraModeParaData(), false);
                }

                notifyHdrUI();
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        }.execute();
    }

    /**
     * Sends the SuperFeel switch value as an int. On true it stores the value, rewrites the row,
     * tells the UI whether it is open, and re-reads resolution and frame rate. On error the row is
     * moved off the requested value and applicationState keeps its old value.
     */
    private void setSuperFeel(final CameraCmdData<CameraCmdModeEnum, SuperFeel> cmdData) {
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt705Camera.setSuperNightSetting(cmdData.getValue().getValue());
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (!aBoolean) {
                    return;
                }
                applicationState.setSuperFeel(cmdData.getValue());
                List<CameraSettingData> data = getSuperFeel();

                for (CameraSettingData cameraSettingData : data) {
                    if (TextUtils.equals(Integer.toString(cmdData.getValue().getValue()), cameraSettingData.getParameter())) {

                        int index = getModesIndex(CameraCmdModeEnum.SUPER_FEEL);
                        if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                            break;
                        }
                        mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(cameraSettingData.getParentParameterUiStr());
                        mCameraStateManager.getCameraModesData().get(index).setParameter(cameraSettingData.getParameter());
                        notifyModesUI(index);
                        break;
                    }
                }

                notifyModeParaUI(cmdData.getType(), mCameraStateManager.getCameraModeParaData(), false);

                // OPEN also changes the ISO range and hides HDR in video, through
                // getCameraParamData and notifyHdrUI.
                notifyModeChangeSuperFeel(cmdData.getValue() == SuperFeel.OPEN);

                getVideoFrame();
            }

            @Override
            public void onError(Throwable e) {
                List<CameraSettingData> data = getSuperFeel();

                // show the first option other than the one that failed to apply
                for (CameraSettingData cameraSettingData : data) {
                    if (!TextUtils
                            .equals(Integer.toString(cmdData.getValue().getValue()), cameraSettingData.getParameter())) {
                        int index = getModesIndex(CameraCmdModeEnum.SUPER_FEEL);
                        if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                            break;
                        }
                        mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(cameraSettingData.getParentParameterUiStr());
                        mCameraStateManager.getCameraModesData().get(index).setParameter(cameraSettingData.getParameter());
                        notifyModesUI(index);
                        break;
                    }
                }
            }
        }.execute();
    }

    /**
     * When the first row is photo_size, the row is updated as the request is built, before the
     * camera answers; the stored aspect ratio changes only on a true reply. On error the row is
     * reset from the stored ratio. Both paths notify resolution listeners, re-mark the list and
     * re-evaluate HDR; a reply also triggers a full state read, and in timelapse modules a video
     * resolution read.
     */
    private void sendPhotoSizeCmd(final CameraCmdData<CameraCmdModeEnum, PhotoAspectRatio> cmdData) {
        CameraCmdModeEnum type = cmdData.getType();
        PhotoAspectRatio ratio = cmdData.getValue();

        new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                if (!mCameraStateManager.getCameraModesData().get(0).getItem().equals("photo_size")) {

                    return rxXt705Camera.setAspectRatio(ratio);
                }

                List<CameraSettingData> data = getPhotoSize();

                for (CameraSettingData cameraSettingData : data) {
                    // ratio.value takes the product type, so the text matches this camera's option
                    // parameters.
                    if (TextUtils.equals(ratio.value(applicationState.getCameraProductType()), cameraSettingData.getParameter())) {
                        int index = getModesIndex(CameraCmdModeEnum.PHOTO_SIZE);
                        if (index < 0 || index >= mCameraStateManager.getCameraModesData().size())
                            return rxXt705Camera.setAspectRatio(ratio);
                        mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(cameraSettingData.getParentParameterUiStr());
                        mCameraStateManager.getCameraModesData().get(index).setParameter(cameraSettingData.getParameter());
                        notifyModesUI(index);
                        break;
                    }
                }

                return rxXt705Camera.setAspectRatio(ratio);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    applicationState.setPhotoAspectRatio(ratio);
                }

                PresenterManager.instance().notification(NotificationType.CAMERA_UPDATE_RESOLUTION);

                // The timelapse resolution list depends on the aspect ratio, so the video row is
                // refreshed after the ratio changes.
                if (moduleType == ModuleType.TIMELAPSE || moduleType == ModuleType.ORBIT_TIMELAPSE) {
                    ixtetoCamera.getVideoResolutionAndFrameRate(new CallbackWithOneParam<VideoResolutionAndFps>() {
                        @Override
                        public void onSuccess(VideoResolutionAndFps value) {
                            ThreadUtils.runOnUiThread(() -> getVideoResolutionAndFps(value));

                        }

                        @Override
                        public void onFailure(IxtetoError error) {

                        }
                    });
                }

                notifyModeParaUI(type, mCameraStateManager.getCameraModeParaData(), false);

                notifyHdrUI();

                getStateInfo();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (!mCameraStateManager.getCameraModesData().get(0).getItem().equals("photo_size")) {

                    return;
                }

                List<CameraSettingData> data = getPhotoSize();

                for (CameraSettingData cameraSettingData : data) {
                    // The row is put back to the ratio still stored in applicationState, which a
                    // failed request never changed.
                    if (TextUtils.equals(applicationState.getPhotoAspectRatio().value(applicationState.getCameraProductType()), cameraSettingData.getParameter())) {
                        int index = getModesIndex(CameraCmdModeEnum.PHOTO_SIZE);
                        if (index < 0 || index >= mCameraStateManager.getCameraModesData().size())
                            return;
                        mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(cameraSettingData.getParentParameterUiStr());
                        mCameraStateManager.getCameraModesData().get(index).setParameter(cameraSettingData.getParameter());
                        notifyModesUI(index);
                        break;
                    }
                }

                PresenterManager.instance().notification(NotificationType.CAMERA_UPDATE_RESOLUTION);

                notifyModeParaUI(type, mCameraStateManager.getCameraModeParaData(), false);

                notifyHdrUI();


            }
        }.execute();
    }

    /**
     * SuperFeel options come from the XT709 helper.
     */
    private List<CameraSettingData> getSuperFeel() {

        return XT709ResoureUtil.getSuperFeel();
    }

    /**
     * Fills the SuperFeel row. A null value shows the CLOSE value with the first option's label;
     * otherwise the option whose parameter equals the value fills it, and an unmatched value
     * leaves the row.
     */
    private void getSuperFeel(SuperFeel superFeel) {
        List<CameraSettingData> data = XT709ResoureUtil.getSuperFeel();
        for (CameraSettingData cameraSettingData : data) {
            int index = getModesIndex(CameraCmdModeEnum.SUPER_FEEL);
            if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                break;
            }
            if (superFeel == null) {
                mCameraStateManager.getCameraModesData().get(index).setParameter(Integer.toString(SuperFeel.CLOSE.getValue()));
                mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(cameraSettingData.getParentParameterUiStr());

                setItemPhotoVideoStatus(index);

                break;
            } else if (TextUtils.equals(cameraSettingData.getParameter(), String.valueOf(superFeel.getValue()))) {
                mCameraStateManager.getCameraModesData().get(index).setParameter(Integer.toString(superFeel.getValue()));
                mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(cameraSettingData.getParentParameterUiStr());
                setItemPhotoVideoStatus(index);
                break;
            }
        }
    }

    /**
     * Records the PIV mode and writes the PIV row. The first option's parameter is replaced by the
     * mode name; the first option whose parameter is Manual takes the manual label, Auto and
     * Unknown entries are skipped, and any other option is parsed as an interval and compared with
     * the stored auto interval. The row's second label is the encoding format.
     */
    private void getCameraPiv(PIVMode pivMode) {
        Context context = IxtetoConfigManager.instance().getAppContext();
        mCameraStateManager.setPivMode(pivMode);

        List<CameraSettingData> data = XT705ResoureUtil.getCameraPiv();
        data.get(0).setParameter(pivMode.name());

        for (CameraSettingData cameraSettingData : data) {
            String parameter = cameraSettingData.getParameter();

            if (TextUtils.equals(parameter, PIVMode.Manual.name())) {
                int index = getModesIndex(CameraCmdModeEnum.CAMERA_PIV);
                if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                    break;
                }
                mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(context.getResources().getString(R.string.camera_setting_camera_piv_ui_para_manual));
                mCameraStateManager.getCameraModesData().get(index).setParameter(parameter);
                mCameraStateManager.getCameraModesData().get(index).setParentParameterUiStr(applicationState.getEncodingFormat().getValue());
                setItemPhotoVideoStatus(index);
                break;
            }

            if (TextUtils.equals(parameter, PIVMode.Auto.name()) || TextUtils.equals(parameter, PIVMode.Unknown.name())) {
                continue;
            }

            // Read from the last state object stored by initCameraSettingData, which runs before
            // this method.
            VideoSnapshotTimelapseInterval interval = xt705StateInfo.getAutoPIVTimelapseInterval();
            mCameraStateManager.setVideoSnapshotTimelapseInterval(interval);

            if (parameter != null && interval.value() == Integer.parseInt(parameter)) {
                int index = getModesIndex(CameraCmdModeEnum.CAMERA_PIV);
                if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                    break;
                }
                mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(cameraSettingData.getParameterUiStr());
                mCameraStateManager.getCameraModesData().get(index).setParameter(parameter);
                mCameraStateManager.getCameraModesData().get(index).setParentParameterUiStr(applicationState.getEncodingFormat().getValue());
                setItemPhotoVideoStatus(index);
                break;
            }


        }
    }

    /**
     * Writes the VIDEO_FORMAT row from the matching option; the row lookup happens once before the
     * loop.
     */
    private void getVideoFormat(VideoFormat format) {
        List<CameraSettingData> data = XT705ResoureUtil.getVideoFormat();

        int index = getModesIndex(CameraCmdModeEnum.VIDEO_FORMAT);
        if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
            return;
        }
        for (CameraSettingData cameraSettingData : data) {
            if (TextUtils.equals(format.value(), cameraSettingData.getParameter())) {
                mCameraStateManager.getCameraModesData().get(index).setParameter(format.value());
                mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(cameraSettingData.getParentParameterUiStr());
                setItemPhotoVideoStatus(index);
                break;
            }
        }
    }

    /**
     * Writes the VIDEO_STANDARD row from the matching option, with the same lock rule as the other
     * fillers.
     */
    private void getVideoStand(VideoStandard standard) {
        List<CameraSettingData> data = XT705ResoureUtil.getVideoStandard();

        int index = getModesIndex(CameraCmdModeEnum.VIDEO_STANDARD);
        if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
            return;
        }
        for (CameraSettingData cameraSettingData : data) {
            if (TextUtils.equals(standard.value(), cameraSettingData.getParameter())) {
                mCameraStateManager.getCameraModesData().get(index).setParameter(standard.value());
                mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(cameraSettingData.getParentParameterUiStr());
                setItemPhotoVideoStatus(index);
                break;
            }
        }
    }

    /**
     * Writes the resolution row from the module's resolution list and the frame-rate row from the
     * frame-rate list. A missing resolution row returns before the frame rate is written.
     */
    private void getVideoResolutionAndFps(VideoResolutionAndFps videoResolutionAndFps) {
        IxtetoLog.d("CameraReducer", "getVideoResolutionAndFps videoResolutionAndFps:" + videoResolutionAndFps);
        VideoResolution resolution = videoResolutionAndFps.resolution;
        VideoFps videoFps = videoResolutionAndFps.fps;
        List<CameraSettingData> data = getVideoResolution();
        List<CameraSettingData> modesDataList = mCameraStateManager.getCameraModesData();
        for (CameraSettingData cameraSettingData : data) {

            if (TextUtils.equals(resolution.value(), cameraSettingData.getParameter())) {

                int index = getModesIndex(CameraCmdModeEnum.VIDEO_RESOLUTION);
                if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                    return;
                }
                modesDataList.get(index).setParameterUiStr(cameraSettingData.getParentParameterUiStr());
                modesDataList.get(index).setParameter(resolution.value());
                setItemPhotoVideoStatus(index);

                notifyModesUI(index);

                break;
            }
        }

        List<CameraSettingData> fpsData = XT705ResoureUtil.getVideoFrameRate();

        IxtetoLog.d("CameraReducer", "getVideoResolutionAndFps fps:" + videoFps);
        for (CameraSettingData cameraSettingData : fpsData) {
            if (TextUtils.equals("" + videoFps.value(), cameraSettingData.getParameter())) {
                int index = getModesIndex(CameraCmdModeEnum.VIDEO_FRAME_RATE);
                if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                    return;
                }
                modesDataList.get(index).setParameterUiStr(cameraSettingData.getParameterUiStr());
                modesDataList.get(index).setParameter(videoFps.value());
                setItemPhotoVideoStatus(index);

                notifyModesUI(index);

                break;
            }
        }
    }

    /**
     * UNKNOWN leaves the row. Continuous AF shows the plain AF label but keeps the continuous
     * parameter. Locks are applied only outside video mode, and the MF panel is opened for manual
     * focus and closed otherwise.
     */
    private void getCameraAF(LensFocusMode focusMode) {

        if (focusMode == LensFocusMode.UNKNOWN) {
            return;
        }
        int index = getModesIndex(CameraCmdModeEnum.CAMERA_AF);
        if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
            return;
        }
        if (focusMode == LensFocusMode.AUTO_FOCUS_CONTINUOUS) {
            mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(LensFocusMode.AUTO_FOCUS.value());
            mCameraStateManager.getCameraModesData().get(index).setParameter(LensFocusMode.AUTO_FOCUS_CONTINUOUS.value());

        } else {
            mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(focusMode.value());
            mCameraStateManager.getCameraModesData().get(index).setParameter(focusMode.value());
        }

        if (applicationState.getMediaMode() != MediaMode.VIDEO) {
            setItemPhotoVideoStatus(index);
        }

        notifyCameraMfUI(focusMode == LensFocusMode.MANUAL_FOCUS);
    }

    /**
     * Writes the exposure-mode row from the option matched on value20; the row's label is the
     * option's parent label.
     */
    private void getCameraExposureMode(ExposureMode mode) {
        List<CameraSettingData> data = XT705ResoureUtil.getCameraExposureMode();

        for (CameraSettingData cameraSettingData : data) {
            if (TextUtils.equals(mode.value20(), cameraSettingData.getParameter())) {
                int index = getModesIndex(CameraCmdModeEnum.CAMERA_EXPOSURE_MODE);
                if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                    break;
                }
                mCameraStateManager.getCameraModesData().get(index).setParameter(mode.value20());
                mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(cameraSettingData.getParentParameterUiStr());
                setItemPhotoVideoStatus(index);
                break;
            }
        }
    }

    /**
     * Stores the colour temperature even when the type is not custom, so a later Custom pick
     * reuses it. The WB row takes the matching option's icon, and its label is the temperature for
     * the custom option and empty otherwise.
     */
    private void getCameraWB(WhiteBalance value) {
        Context context = IxtetoConfigManager.instance().getAppContext();
        int colorTemperature = value.colorTemperature;

        mCameraStateManager.setColorTemperature(colorTemperature);

        List<CameraSettingData> data = XT705ResoureUtil.getCameraWB();
        for (CameraSettingData cameraSettingData : data) {
            if (TextUtils.equals(value.type.value20(), cameraSettingData.getParameter())) {
                int index = getModesIndex(CameraCmdModeEnum.CAMERA_WB);
                if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                    break;
                }
                mCameraStateManager.getCameraModesData().get(index).setParameter(value.type.value20());
                mCameraStateManager.getCameraModesData().get(index).setParameterUiIcon(cameraSettingData.getParameterUiIcon());
                if (TextUtils.equals(cameraSettingData.getParameterUiStr(), context.getResources().getString(R.string.camera_setting_camera_wb_ui_para_parent_CUSTOM))) {
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(colorTemperature + "K");
                } else {
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStr("");
                }
                break;
            }
        }
    }

    /**
     * Matched on value10, the same form sendCameraColorCmd writes.
     */
    private void getCameraColor(ColorStyle value) {
        List<CameraSettingData> cameraColorList = XT705ResoureUtil.getCameraColor();
        for (CameraSettingData cameraSettingData : cameraColorList) {
            if (TextUtils.equals(value.value10(), cameraSettingData.getParameter())) {
                int index = getModesIndex(CameraCmdModeEnum.CAMERA_COLOR);
                if (index >= 0 && index < mCameraStateManager.getCameraModesData().size()) {
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(cameraSettingData.getParentParameterUiStr());
                    mCameraStateManager.getCameraModesData().get(index).setParameter(value.value10());
                }
                break;
            }
        }
    }

    /**
     * Stores the three custom values, then builds their signed strings. Example: sharpness 1,
     * contrast 0, saturation -2 give +1 ±0 -2 for a Custom style; preset styles show their
     * option's label instead.
     */
    private void getCameraStyle(PhotoStyle value) {
        int sharpness = value.sharpness;
        int contrast = value.contrast;
        int saturation = value.saturation;
        mCameraStateManager.setContrast(contrast);
        mCameraStateManager.setSaturation(saturation);
        mCameraStateManager.setSharpness(sharpness);
        String contrastStr;
        String saturationStr;
        String sharpnessStr;
        if (mCameraStateManager.getContrast() > 0) {
            contrastStr = "+" + mCameraStateManager.getContrast();
        } else if (mCameraStateManager.getContrast() == 0) {
            contrastStr = "±" + mCameraStateManager.getContrast();
        } else {
            contrastStr = "" + mCameraStateManager.getContrast();
        }
        if (mCameraStateManager.getSaturation() > 0) {
            saturationStr = "+" + mCameraStateManager.getSaturation();
        } else if (mCameraStateManager.getSaturation() == 0) {
            saturationStr = "±" + mCameraStateManager.getSaturation();
        } else {
            saturationStr = "" + mCameraStateManager.getSaturation();
        }
        if (mCameraStateManager.getSharpness() > 0) {
            sharpnessStr = "+" + mCameraStateManager.getSharpness();
        } else if (mCameraStateManager.getSharpness() == 0) {
            sharpnessStr = "±" + mCameraStateManager.getSharpness();
        } else {
            sharpnessStr = "" + mCameraStateManager.getSharpness();
        }

        List<CameraSettingData> cameraStyleList = XT705ResoureUtil.getCameraStyle();
        for (CameraSettingData cameraSettingData : cameraStyleList) {
            if (TextUtils.equals(value.type.value(), cameraSettingData.getParameter())) {
                int index = getModesIndex(CameraCmdModeEnum.CAMERA_STYLE);
                if (index >= 0 && index < mCameraStateManager.getCameraModesData().size()) {
                    mCameraStateManager.getCameraModesData().get(index).setParameter(value.type.value());
                    mCameraStateManager.getCameraModesData().get(index).setParentParameterUiStr(cameraSettingData.getParentParameterUiStr());//首参数：相机样式
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiIcon(cameraSettingData.getParameterUiIcon());//相机样式icon
                    if (value.type == PhotoStyleType.Custom) {
                        mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(sharpnessStr + " " + contrastStr + " " + saturationStr);//相机样式字符串
                    } else {
                        mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(cameraSettingData.getParameterUiStr());//相机样式字符串
                    }
                }
                break;
            }
        }
    }

    /**
     * Zoom is in hundredths. A value not a multiple of 100 is formatted directly, for example 150
     * as 1.5X; multiples of 100 take the matching option's label in upper case. String.format uses
     * the default locale, so the decimal separator follows it.
     */
    private void getDigitalZoom(int value) {
        if (value % 100 != 0) {
            int index = getModesIndex(CameraCmdModeEnum.DIGITAL_ZOOM);
            if (index >= 0 && index < mCameraStateManager.getCameraModesData().size()) {
                mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(String.format("%.1f", value / 100f) + "X");
                mCameraStateManager.getCameraModesData().get(index).setParameter(value + "");
                notifyModesUI(index);
            }
            return;
        }

        List<CameraSettingData> digitalZoomList = XT705ResoureUtil.getDigitalZoom();
        for (CameraSettingData cameraSettingData : digitalZoomList) {
            if (TextUtils.equals(cameraSettingData.getParameter(), value + "")) {
                int index = getModesIndex(CameraCmdModeEnum.DIGITAL_ZOOM);
                if (index >= 0 && index < mCameraStateManager.getCameraModesData().size()) {
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(cameraSettingData.getParentParameterUiStr().toUpperCase());
                    mCameraStateManager.getCameraModesData().get(index).setParameter(value + "");
                    notifyModesUI(index);
                }
                break;
            }
        }
    }

    /**
     * The row label comes from the option's item text, not its parameter label.
     */
    private void getISOMode(ISOMode value) {
        List<CameraSettingData> isoModeList = XT705ResoureUtil.getCameraIsoMode();
        for (CameraSettingData cameraSettingData : isoModeList) {
            if (TextUtils.equals(cameraSettingData.getParameter(), value.value())) {
                int index = getModesIndex(CameraCmdModeEnum.CAMERA_ISO_MODE);
                if (index >= 0 && index < mCameraStateManager.getCameraModesData().size()) {
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(cameraSettingData.getItemUiStr());
                    mCameraStateManager.getCameraModesData().get(index).setParameter(value.value());
                    notifyModesUI(index);
                }
                break;
            }
        }
    }

    /**
     * Stores the ratio, then shows the matching option; a ratio with no option is shown by its raw
     * XT705 name as both label and parameter.
     */
    private void getPhotoSize(PhotoAspectRatio value) {
        applicationState.setPhotoAspectRatio(value);
        List<CameraSettingData> photoSizeList = getPhotoSize();
        IxtetoLog.d("CameraReducer", "photoAspectRatio  : " + value);
        for (CameraSettingData cameraSettingData : photoSizeList) {
            if (value == PhotoAspectRatio.find(cameraSettingData.getParameter(), CameraProduct.XT705)) {
                notifyPhotSize(cameraSettingData.getParentParameterUiStr(), cameraSettingData.getParameter());
                return;
            }
        }
        notifyPhotSize(value.xt705, value.xt705);
    }

    /**
     * Tracking, gesture and viewpoint modules, mission and record modules, timelapse modules and
     * panoramic each have their own list; everything else uses the default list.
     */
    private List<CameraSettingData> getPhotoSize() {
        if (moduleType == ModuleType.DYNAMICTRACK_MODEL_C || moduleType == ModuleType.DYNAMICTRACK_MODEL_C_LOCKED || moduleType == ModuleType.DYNAMICTRACK_MODEL_C_PARALLEL || moduleType == ModuleType.GESTURE_RECOGNITION || moduleType == ModuleType.VIEWPOINT_MODEL_C) {
            return XT705ResoureUtil.getTrackPhotoSize();
        } else if (isMissionModule() || moduleType == ModuleType.MISSION_TASK_RECORD) {
            return XT705ResoureUtil.getMissionPhotoSize();
        } else if (moduleType == ModuleType.TIMELAPSE || moduleType == ModuleType.ORBIT_TIMELAPSE) {
            return XT705ResoureUtil.getTimelapsePhotoSize();
        } else if (moduleType == ModuleType.PANORAMIC) {
            return XT705ResoureUtil.getPanoramicPhotoSize();
        } else {
            return XT705ResoureUtil.getPhotoSize();
        }
    }

    /**
     * Writes label and parameter into the PHOTO_SIZE row, applies the lock rule and redraws it.
     */
    private void notifyPhotSize(String parentUiStr, String parameter) {
        int index = getModesIndex(CameraCmdModeEnum.PHOTO_SIZE);
        if (index >= 0 && index < mCameraStateManager.getCameraModesData().size()) {
            mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(parentUiStr);
            mCameraStateManager.getCameraModesData().get(index).setParameter(parameter);
            setItemPhotoVideoStatus(index);
            notifyModesUI(index);
        }
    }

    /**
     * MFNR has its own format list; every other mode uses the XT709 list.
     */
    private List<CameraSettingData> getPhotoFormat() {
        if (applicationState.getMediaMode() == MediaMode.MFNR) {
            return XT705ResoureUtil.getMfdrPhotoFormat();
        } else {
            return XT709ResoureUtil.getPhotoFormat();
        }
    }

    /**
     * VISUAL_ORBIT uses the XT706 IR photo-mode list; all other modules use the XT705 list.
     */
    private List<CameraSettingData> getPhotoMode() {
        if (moduleType == ModuleType.VISUAL_ORBIT) {
            return XT706ResoureUtil.getIrPhotoMode();
        }
        return XT705ResoureUtil.getPhotoMode();
    }

    /**
     * The timelapse list depends on the stored photo format and the cached shutter.
     */
    private List<CameraSettingData> getPhotoTimelapse() {
        return XT705ResoureUtil.getPhotoTimelapse(applicationState.getPhotoFormat(), preShutter);
    }

    /**
     * The timelapse resolution list also depends on the stored aspect ratio, so photo size changes
     * reshape it.
     */
    private List<CameraSettingData> getVideoResolution() {
        if (moduleType == ModuleType.DYNAMICTRACK_MODEL_C || moduleType == ModuleType.DYNAMICTRACK_MODEL_C_LOCKED || moduleType == ModuleType.DYNAMICTRACK_MODEL_C_PARALLEL || moduleType == ModuleType.GESTURE_RECOGNITION || moduleType == ModuleType.VIEWPOINT_MODEL_C) {
            return XT705ResoureUtil.getTrackVideoResolution();
        } else if (moduleType == ModuleType.TIMELAPSE || moduleType == ModuleType.ORBIT_TIMELAPSE) {
            return XT705ResoureUtil.getTimelapseVideoResolution(applicationState.getPhotoAspectRatio());
        } else if (moduleType == ModuleType.VISUAL_ORBIT) {
            return XT705ResoureUtil.getOneShotVideoResolution();
        }
        return XT705ResoureUtil.getVideoResolution();
    }

    /**
     * Stores the media mode, writes the photo-mode row and its icon, and sets the photo amount: 0
     * for single, HDR, MFNR and other modes, the stored count for timelapse, AEB and burst. For
     * those three, a count equal to the lowercase text unknown keeps the old amount and skips the
     * UI update.
     */
    private void getPhotoMode(MediaMode mode) {
        applicationState.setMediaMode(mode);
        String photoModeValue = mode.getValue20();
        int index = getModesIndex(CameraCmdModeEnum.PHOTO_MODE);
        if (index >= 0 && index < mCameraStateManager.getCameraModesData().size()) {
            CameraSettingData settingData = mCameraStateManager.getCameraModesData().get(index);
            settingData.setParameter(photoModeValue);
            setItemPhotoVideoStatus(index);
            List<CameraSettingData> photoModelList = getPhotoMode();
            for (CameraSettingData model : photoModelList) {
                if (TextUtils.equals(model.getParameter(), photoModeValue)) {
                    settingData.setParameterUiStr(model.getParentParameterUiStr());
                    break;
                }
            }

            String timelapseValue = mCameraStateManager.getTimeCount();
            String aebValue = mCameraStateManager.getAebCount();
            String burstValue = mCameraStateManager.getBurstCount();
            // default is listed first but applies only to modes without their own case.
            switch (mode) {
                default:
                    mCameraStateManager.setPhotoAmountPara(0);
                    settingData.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_single);
                    updateCameraPhotoVideoState();
                    notifyModesUI(index);
                    break;
                case TIMELAPSE:
                    settingData.setParentParameterUiStr(timelapseValue);
                    settingData.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_timelapse);
                    if (!TextUtils.equals("unknown", timelapseValue)) {
                        // Integer.valueOf needs a numeric count string here.
                        mCameraStateManager.setPhotoAmountPara(Integer.valueOf(timelapseValue));
                        updateCameraPhotoVideoState();
                        notifyModesUI(index);
                    }
                    break;
                case AEB:
                    settingData.setParentParameterUiStr(aebValue);
                    settingData.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_aeb);
                    if (!TextUtils.equals("unknown", aebValue)) {
                        mCameraStateManager.setPhotoAmountPara(Integer.valueOf(aebValue));
                        updateCameraPhotoVideoState();
                        notifyModesUI(index);
                    }
                    break;
                case BURST:
                    settingData.setParentParameterUiStr(burstValue);
                    settingData.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_burst);
                    if (!TextUtils.equals("unknown", burstValue)) {
                        mCameraStateManager.setPhotoAmountPara(Integer.valueOf(burstValue));
                        updateCameraPhotoVideoState();
                        notifyModesUI(index);
                    }
                    break;
                case HDR:
                    mCameraStateManager.setPhotoAmountPara(0);
                    settingData.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_hdr);
                    updateCameraPhotoVideoState();
                    notifyModesUI(index);
                    break;
                case MFNR:
                    mCameraStateManager.setPhotoAmountPara(0);
                    settingData.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_mfnr);
                    // MFNR refreshes the photo/video view but does not redraw the row.
                    updateCameraPhotoVideoState();
                    break;
            }
        }
    }

    private void getPanoramicPhotoFormat(PhotoFormat value) {
        List<CameraSettingData> panoramicPhotoFormatList = XT705ResoureUtil.getPanoramicPhotoFormat();
        for (CameraSettingData cameraSettingData : panoramicPhotoFormatList) {
            if (TextUtils.equals(cameraSettingData.getParameter(), value.value())) {
                int index = getModesIndex(CameraCmdModeEnum.PANORAMIC_PHOTO_FORMAT);
                if (index >= 0 && index < mCameraStateManager.getCameraModesData().size()) {
                    mCameraStateManager.getCameraModesData().get(index).setParameter(cameraSettingData.getParameter());
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(cameraSettingData.getParameterUiStr());
                    setItemPhotoVideoStatus(index);
                    notifyModesUI(index);
                }
                break;
            }
        }
    }

    private void getPhotoFormat(PhotoFormat value) {
        List<CameraSettingData> photoFormatList = getPhotoFormat();
        for (CameraSettingData cameraSettingData : photoFormatList) {
            if (TextUtils.equals(cameraSettingData.getParameter(), value.value())) {
                int index = getModesIndex(CameraCmdModeEnum.PHOTO_FORMAT);
                if (index >= 0 && index < mCameraStateManager.getCameraModesData().size()) {
                    mCameraStateManager.getCameraModesData().get(index).setParameter(cameraSettingData.getParameter());
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(cameraSettingData.getParameterUiStr());
                    setItemPhotoVideoStatus(index);
                    notifyModesUI(index);
                }
                break;
            }
        }
    }

    /**
     * Locks and greys one row while capturing, recording or taking a photo during recording;
     * otherwise it clears only the lock flag and leaves the colours as they are.
     */
    private void setItemPhotoVideoStatus(int index) {
        switch (applicationState.getWorkState()) {
            case CAPTURE:
            case RECORD:
            case RECORD_PHOTO_TAKING:
                mCameraStateManager.getCameraModesData().get(index).setPhotoOrVideo(true);
                mCameraStateManager.getCameraModesData().get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                mCameraStateManager.getCameraModesData().get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                break;
            default:
                mCameraStateManager.getCameraModesData().get(index).setPhotoOrVideo(false);
                break;
        }
    }

    /**
     * Also marks the camera heartbeat as normal each time the photo/video view is refreshed.
     */
    private void updateCameraPhotoVideoState() {
        mCameraStateManager.setCameraHeartBeatIsNormal(true);
        updateCameraPhotoVideoStateUi();
    }

    /**
     * Sends the mode type and the card state to the first photo/video UI; nothing happens when
     * none is registered.
     */
    private void updateCameraPhotoVideoStateUi() {
        CameraPresenter.CameraPhotoVideoUi ui = findPhotoVideoUi();
        if (ui != null) {
            ui.updateCameraStateOnChanged(updateCameraState(), mCameraStateManager.isRecordLeftTimeShow());
            ui.showSDCardStateUi(mCameraStateManager.updateCardState(applicationState.getSDCardState()), applicationState.getImagePath(), false);
        }
    }

    /**
     * Maps media mode and stored counts to a UI mode type. Burst supports 3, 5, 7, 10, 14; AEB 3
     * and 5; timelapse 2, 5, 7, 10, 20, 30, 60; other counts give UNKNOWN, as does a count equal
     * to UNKNOWN in any case. Example: BURST with count 7 gives Burst_7.
     */
    private CameraMediaModeType updateCameraState() {
        log("updateCameraState " + applicationState.getMediaMode() + "-" + applicationState.getWorkState() + "-" + applicationState.getMediaStatus());
        switch (applicationState.getMediaMode()) {
            case SINGLE:
                return CameraMediaModeType.SINGLE;
            case HDR:
                return CameraMediaModeType.HDR;
            case MFNR:
                return CameraMediaModeType.MFNR;
            case BURST:
                if ("UNKNOWN".equalsIgnoreCase(mCameraStateManager.getBurstCount())) {
                    return CameraMediaModeType.UNKNOWN;
                }
                switch (Integer.parseInt(mCameraStateManager.getBurstCount())) {
                    case 3:
                        return CameraMediaModeType.Burst_3;
                    case 5:
                        return CameraMediaModeType.Burst_5;
                    case 7:
                        return CameraMediaModeType.Burst_7;
                    case 10:
                        return CameraMediaModeType.Burst_10;
                    case 14:
                        return CameraMediaModeType.Burst_14;
                    default:
                        return CameraMediaModeType.UNKNOWN;
                }
            case AEB:
                if ("UNKNOWN".equalsIgnoreCase(mCameraStateManager.getAebCount())) {
                    return CameraMediaModeType.UNKNOWN;
                }
                switch (Integer.parseInt(mCameraStateManager.getAebCount())) {
                    case 3:
                        return CameraMediaModeType.AEB_3;
                    case 5:
                        return CameraMediaModeType.AEB_5;
                    default:
                        return CameraMediaModeType.UNKNOWN;
                }
            case TIMELAPSE:
                // A timelapse in progress returns TIMELAPSE_ING and sets the timelapse flag before
                // any count is read.
                if (applicationState.getMediaMode() == MediaMode.TIMELAPSE && (applicationState.getWorkState() == WorkState.CAPTURE)) {
                    mCameraStateManager.setIsTimelapse(true);
                    return CameraMediaModeType.TIMELAPSE_ING;
                }
                if ("UNKNOWN".equalsIgnoreCase(mCameraStateManager.getTimeCount())) {
                    return CameraMediaModeType.UNKNOWN;
                }
                switch (Integer.parseInt(mCameraStateManager.getTimeCount())) {
                    case 2:
                        return CameraMediaModeType.TIMELAPSE_2;
                    case 5:
                        return CameraMediaModeType.TIMELAPSE_5;
                    case 7:
                        return CameraMediaModeType.TIMELAPSE_7;
                    case 10:
                        return CameraMediaModeType.TIMELAPSE_10;
                    case 20:
                        return CameraMediaModeType.TIMELAPSE_20;
                    case 30:
                        return CameraMediaModeType.TIMELAPSE_30;
                    case 60:
                        return CameraMediaModeType.TIMELAPSE_60;
                    default:
                        return CameraMediaModeType.UNKNOWN;
                }
            case VIDEO:
                if ((applicationState.getWorkState() == WorkState.RECORD || applicationState.getWorkState() == WorkState.RECORD_PHOTO_TAKING) ) {
                    // While recording, H265 at 3840x2160 and 60 fps gives RECORDING_NO_PIV ahead
                    // of any PIV setting.
                    if(applicationState.getEncodingFormat()== VideoEncodeFormat.H265&&mCameraStateManager.getVideoResolutionAndFrame().resolution==VideoResolution.Resolution_3840x2160&&mCameraStateManager.getVideoResolutionAndFrame().fps==VideoFps.FrameRate_60ps){
                        return CameraMediaModeType.RECORDING_NO_PIV ;
                    }
                    // Manual PIV gives RECORDING; Auto maps the 5, 10, 30 and 60 second intervals
                    // to their types; anything else gives UNKNOWN.
                    if (mCameraStateManager.getPivMode() == PIVMode.Manual) {
                        return CameraMediaModeType.RECORDING;
                    } else if (mCameraStateManager.getPivMode() == PIVMode.Auto) {
                        switch (mCameraStateManager.getVideoSnapshotTimelapseInterval()) {
                            case SECOND_5:
                                return CameraMediaModeType.RECORDING_PIV_5;
                            case SECOND_10:
                                return CameraMediaModeType.RECORDING_PIV_10;
                            case SECOND_30:
                                return CameraMediaModeType.RECORDING_PIV_30;
                            case SECOND_60:
                                return CameraMediaModeType.RECORDING_PIV_60;
                            default:
                                return CameraMediaModeType.UNKNOWN;
                        }
                    } else {
                        return CameraMediaModeType.UNKNOWN;
                    }
                }
                // VIDEO while not recording gives RECORD.
                return CameraMediaModeType.RECORD;
            default:
                return CameraMediaModeType.UNKNOWN;
        }
    }
    /**
     * Returns null; this reducer handles every setting itself.
     */
    @Override
    public ICmdReducer switchCameraSettingMode(CameraCmdModeEnum mode) {
        return null;
    }

    @Override
    public void initCameraCmdMode(CameraCmdModeEnum mode) {

    }

    @Override
    public void fetchPhotoSizeParams() {

    }

    @Override
    public void fetchVideoFormatParams() {

    }

    /**
     * Recording is always allowed from this reducer.
     */
    @Override
    protected boolean checkRecordVideoEnable() {
        return true;
    }


    /**
     * Returns the position of the first row whose item maps to the mode, or -1 when none does.
     */
    @Override
    protected int getModesIndex(CameraCmdModeEnum mode) {
        List<CameraSettingData> data = mCameraStateManager.getCameraModesData();
        for (CameraSettingData setdata : data) {
            if (CameraCmdModeEnum.find(setdata.getItem()) == mode) {
                return data.indexOf(setdata);
            }
        }
        return -1;
    }

    /**
     * Decides whether the HDR control is shown. It is hidden in timelapse modules, outside Auto
     * exposure, while recording, and in every module other than CAMERA. In CAMERA, video shows it
     * only with SuperFeel off at 24, 25 or 30 fps and 3840x2160, 2720x1528 or 1920x1080; single
     * shots show it only for JPEG; other photo modes hide it.
     */
    private void notifyHdrUI() {
        // 延时拍摄 和 定时摄影模式下不显示HDR
        if (moduleType == ModuleType.TIMELAPSE || moduleType == ModuleType.ORBIT_TIMELAPSE) {
            // Hidden before any other test, so timelapse modules skip notifyHdrParamUi.
            isHdrShow = false;
            notifyHdrUI(isHdrShow);
            return;
        }
        if (applicationState.getExposureMode() != ExposureMode.Auto) {
            isHdrShow = false;
            notifyHdrUI(isHdrShow);
            return;
        }
        if (applicationState.getWorkState() == WorkState.RECORD) {
            isHdrShow = false;
            notifyHdrUI(isHdrShow);
            return;
        }
        if (moduleType == ModuleType.CAMERA) {
            MediaMode mode = applicationState.getMediaMode();
            if (mode == MediaMode.VIDEO) {
                if (applicationState.getSuperFeel() == SuperFeel.OPEN) {
                    isHdrShow = false;
                    notifyHdrUI(isHdrShow);
                    notifyHdrParamUi();
                    return;
                }
                VideoResolutionAndFps videoResolutionAndFps = applicationState.getVideoResolutionAndFps();
                if (videoResolutionAndFps == null) {
                    // Video without a stored resolution and frame rate returns without telling the
                    // UI, so the control keeps its previous state.
                    return;
                }
                boolean fpsFlag = videoResolutionAndFps.fps == VideoFps.FrameRate_30ps
                        || videoResolutionAndFps.fps == VideoFps.FrameRate_25ps
                        || videoResolutionAndFps.fps == VideoFps.FrameRate_24ps;
                boolean resolutionFlag = videoResolutionAndFps.resolution == VideoResolution.Resolution_3840x2160
                        || videoResolutionAndFps.resolution == VideoResolution.Resolution_2720x1528
                        || videoResolutionAndFps.resolution == VideoResolution.Resolution_1920x1080;
                // Example: 3840x2160 at 30 fps shows HDR; 1920x1080 at 60 fps hides it.
                isHdrShow = fpsFlag && resolutionFlag;
                notifyHdrUI(isHdrShow);
                notifyHdrParamUi();
            } else if (mode == MediaMode.SINGLE) {
                PhotoFormat photoFormat = applicationState.getPhotoFormat();
                if (photoFormat != PhotoFormat.JPEG) {
                    isHdrShow = false;
                    notifyHdrUI(isHdrShow);
                    notifyHdrParamUi();
                    return;
                }
                // The single-shot branch that shows HDR does not re-run notifyHdrParamUi.
                isHdrShow = true;
                notifyHdrUI(isHdrShow);
            } else {
                isHdrShow = false;
                notifyHdrUI(isHdrShow);
                notifyHdrParamUi();
            }
        } else {
            isHdrShow = false;
            notifyHdrUI(isHdrShow);
            notifyHdrParamUi();
        }
    }

    /**
     * Only the first XT705 UI in the set is told, the same stop-at-first rule as the other
     * helpers.
     */
    private void notifyHdrUI(boolean isShow) {
        for (BaseUiController.Ui ui : uis) {
            if (ui instanceof CameraPresenter.Xt705CameraUi) {
                ((CameraPresenter.Xt705CameraUi) ui).notifyHdrVisible(isShow);
                break;
            }
        }
    }

    /**
     * Outside AEB and MFNR, greys the exposure-mode row when HDR is both selected and shown,
     * otherwise whitens it unless locked, and redraws it. In AEB and MFNR it does nothing.
     */
    private void notifyHdrParamUi() {
        if (applicationState.getMediaMode() != MediaMode.AEB
                && applicationState.getMediaMode() != MediaMode.MFNR) {
            int index = getModesIndex(CameraCmdModeEnum.CAMERA_EXPOSURE_MODE);
            if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                return;
            }
            if (applicationState.getHdrIsSelect() && isHdrShow) {
                mCameraStateManager.getCameraModesData().get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                mCameraStateManager.getCameraModesData().get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
            } else {
                if (!mCameraStateManager.getCameraModesData().get(index).isPhotoOrVideo()) {
                    mCameraStateManager.getCameraModesData().get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE.value());
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE.value());
                }
            }
            notifyModesUI(index);
        }
    }

    /**
     * Sends the whole mode list plus the changed index to the first XT705 UI; an empty list is not
     * sent.
     */
    private void notifyModesUI(int index) {
        List<CameraSettingData> list = mCameraStateManager.getCameraModesData();
        if (list == null || list.size() == 0) {
            return;
        }
        for (BaseUiController.Ui ui : uis) {
            if (ui instanceof CameraPresenter.Xt705CameraUi) {
                ((CameraPresenter.Xt705CameraUi) ui).notifyModeUi(list, index);
                break;
            }
        }
    }

    /**
     * Sends an option list to the first XT705 UI; the flag is passed through as the scroll
     * request.
     */
    private void notifyModeParaUI(List<CameraSettingData> list, boolean isShow) {
        IxtetoLog.d("CameraReducer", "XT705 , notify mode para ui ," +
                "data is null ? " + (list == null ? "NULL" : list.size()) +
                " need scroll : " + isShow + "  uis : " + uis.size());
        for (BaseUiController.Ui ui : uis) {
            if (ui instanceof CameraPresenter.Xt705CameraUi) {
                ((CameraPresenter.Xt705CameraUi) ui).notifyModeParaUi(list, isShow);
                break;
            }
        }
    }

    private void notifyModeChangeSuperFeel(boolean need) {
        for (BaseUiController.Ui ui : uis) {
            if (ui instanceof CameraPresenter.Xt705CameraUi) {
                ((CameraPresenter.Xt705CameraUi) ui).notifySuperFeelChange(need);
                break;
            }
        }
    }

    /**
     * Re-marks the stored option list against the mode's row: an option is selected if its
     * parameter equals the row's parameter, its label equals the row's label, or its parameter
     * equals the row's second label. Example: after a burst count of 5, the option 5 matches the
     * row's second label. Returns without notifying when the mode has no row.
     */
    private void notifyModeParaUI(CameraCmdModeEnum mode, List<CameraSettingData> list, boolean needScroll) {
        List<CameraSettingData> paraList = mCameraStateManager.getCameraModeParaData();
        int ind = getModesIndex(mode);
        if (ind == -1) {
            return;
        }
        for (CameraSettingData data : paraList) {
            if (TextUtils.equals(data.getParameter(), mCameraStateManager.getCameraModesData().get(ind).getParameter()) || TextUtils.equals(data.getParameterUiStr(), mCameraStateManager.getCameraModesData().get(ind).getParameterUiStr()) || TextUtils.equals(data.getParameter(), mCameraStateManager.getCameraModesData().get(ind).getParentParameterUiStr())) {
                data.setSelected(true);
            }else {
                data.setSelected(false);
            }

        }
        notifyModeParaUI(paraList, needScroll);
    }

    private void notifyGimbalParaUI(List<CameraSettingData> list, boolean needScroll) {
        for (BaseUiController.Ui ui : uis) {
            if (ui instanceof CameraPresenter.Xt705CameraUi) {
                ((CameraPresenter.Xt705CameraUi) ui).notifyGimbalParaUI(list, needScroll);
                break;
            }
        }
    }

    /**
     * When true, the option equal to the stored focus distance is selected; when false the list is
     * sent unmarked. Callers pass true for manual focus.
     */
    private void notifyCameraMfUI(boolean isAuto) {
        List<CameraSettingData> list = XT705ResoureUtil.getCameraMF();
        if (isAuto) {
            int parameter = applicationState.getFocusDistance();
            for (CameraSettingData data : list) {
                data.setSelected(TextUtils.equals(data.getParameter(), parameter + ""));
            }
        }
        for (BaseUiController.Ui ui : uis) {
            if (ui instanceof CameraPresenter.Xt705CameraUi) {
                ((CameraPresenter.Xt705CameraUi) ui).notifyCameraMfUI(list, isAuto);
                break;
            }
        }
    }

    /**
     * Tells the first XT705 UI which list the one being shown sits under; null for top-level
     * lists.
     */
    private void notifyPreModeEnum(CameraCmdModeEnum mode) {
        IxtetoLog.d("CameraReducer", "notify pre mode enum . mode : " + mode + "  uis : " + uis.size());
        for (BaseUiController.Ui ui : uis) {
            if (ui instanceof CameraPresenter.Xt705CameraUi) {
                ((CameraPresenter.Xt705CameraUi) ui).setPreModeEnum(mode);
                break;
            }
        }
    }

    private void updateCameraParameterSettingBar() {
        for (BaseUiController.Ui ui : uis) {
            if (ui instanceof CameraPresenter.Xt705CameraUi) {
                ((CameraPresenter.Xt705CameraUi) ui).notifyCameraMediaMode(applicationState.getMediaMode());
                break;
            }
        }
    }


    /**
     * Returns the first photo/video UI in the set, or null.
     */
    @Override
    public CameraPresenter.CameraPhotoVideoUi findPhotoVideoUi() {
        for (BaseUiController.Ui ui : uis) {
            if (ui instanceof CameraPresenter.CameraPhotoVideoUi) {
                return (CameraPresenter.CameraPhotoVideoUi) ui;
            }
        }
        return null;
    }



    /**
     * Needs all five exposure rows; if any is missing it returns without changes. Colours follow
     * the exposure mode, then the ISO row follows the ISO mode. The cached values are then written
     * back into the rows, with the same shutter and F formatting as notifyExposureInfo, and each
     * row is redrawn.
     */
    private void notifyExposureModeUi() {
        CameraSettingData isoData;
        CameraSettingData shutterData;
        CameraSettingData evData;
        CameraSettingData irisData;
        CameraSettingData isoModeData;
        int index = -1;
        index = getModesIndex(CameraCmdModeEnum.CAMERA_ISO);
        if (index == -1) {
            return;
        }
        isoData = mCameraStateManager.getCameraModesData().get(index);
        index = getModesIndex(CameraCmdModeEnum.CAMERA_SHUTTER);
        if (index == -1) {
            return;
        }
        shutterData = mCameraStateManager.getCameraModesData().get(index);
        index = getModesIndex(CameraCmdModeEnum.CAMERA_EV);
        if (index == -1) {
            return;
        }
        evData = mCameraStateManager.getCameraModesData().get(index);
        index = getModesIndex(CameraCmdModeEnum.CAMERA_APERTURE);
        if (index == -1) {
            return;
        }
        irisData = mCameraStateManager.getCameraModesData().get(index);
        index = getModesIndex(CameraCmdModeEnum.CAMERA_ISO_MODE);
        if (index == -1) {
            return;
        }
        isoModeData = mCameraStateManager.getCameraModesData().get(index);
        ExposureMode mode = applicationState.getExposureMode();
        switch (mode) {
            // Auto greys shutter and aperture but keeps ISO mode and EV white, unlike
            // setItemClickableByDisplayMode, which greys only shutter and aperture and leaves the
            // rest white from its first pass.
            case Auto:
                isoModeData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE.value());
                isoModeData.setItemUiStrColor(CameraParaSettingTextColor.WHITE.value());
                shutterData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                shutterData.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                evData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE.value());
                evData.setItemUiStrColor(CameraParaSettingTextColor.WHITE.value());
                irisData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                irisData.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                break;
            case Manual:
                isoModeData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                isoModeData.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                evData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                evData.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                shutterData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE.value());
                shutterData.setItemUiStrColor(CameraParaSettingTextColor.WHITE.value());
                irisData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE.value());
                irisData.setItemUiStrColor(CameraParaSettingTextColor.WHITE.value());
                break;
            case ShutterPriority:
                isoModeData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE.value());
                isoModeData.setItemUiStrColor(CameraParaSettingTextColor.WHITE.value());
                evData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE.value());
                evData.setItemUiStrColor(CameraParaSettingTextColor.WHITE.value());
                shutterData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE.value());
                shutterData.setItemUiStrColor(CameraParaSettingTextColor.WHITE.value());
                irisData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                irisData.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                break;
            case AperturePriority:
                isoModeData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE.value());
                isoModeData.setItemUiStrColor(CameraParaSettingTextColor.WHITE.value());
                evData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE.value());
                evData.setItemUiStrColor(CameraParaSettingTextColor.WHITE.value());
                irisData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE.value());
                irisData.setItemUiStrColor(CameraParaSettingTextColor.WHITE.value());
                shutterData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                shutterData.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                break;
            default:
                isoModeData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                isoModeData.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                shutterData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                shutterData.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                evData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                evData.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                irisData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                irisData.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                break;
        }
        if (applicationState.getISOMode() == ISOMode.MANUAL) {
            isoData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE.value());
            isoData.setItemUiStrColor(CameraParaSettingTextColor.WHITE.value());
        } else {
            isoData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
            isoData.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
        }
        // Only non-empty caches are written back, so after a state load the template's own values
        // stay until a report arrives.
        if (!TextUtils.isEmpty(preIsoValue)) {
            isoData.setParameter(preIsoValue);
            isoData.setParameterUiStr(preIsoValue);
        }
        if (!TextUtils.isEmpty(preShutter)) {
            shutterData.setParameter(preShutter);
            String uiStr;
            if (preShutter.contains("s")) {
                uiStr = preShutter.substring(0, preShutter.length() - 1) + "\"";
            } else {
                uiStr = "1/" + preShutter;
            }
            shutterData.setParameterUiStr(uiStr);
        }
        if (!TextUtils.isEmpty(preEv)) {
            evData.setParameter(preEv);
            evData.setParameterUiStr(preEv);
        }
        if (!TextUtils.isEmpty(preIris)) {
            irisData.setParameter(preIris);
            irisData.setParameterUiStr("F" + preIris);
        }
        notifyModesUI(getModesIndex(CameraCmdModeEnum.CAMERA_ISO));
        notifyModesUI(getModesIndex(CameraCmdModeEnum.CAMERA_SHUTTER));
        notifyModesUI(getModesIndex(CameraCmdModeEnum.CAMERA_EV));
        notifyModesUI(getModesIndex(CameraCmdModeEnum.CAMERA_APERTURE));
        notifyModesUI(getModesIndex(CameraCmdModeEnum.CAMERA_ISO_MODE));
    }



    /**
     * Logs under the CameraReducer tag with an [XT705] prefix.
     */
    private void log(String info) {
        IxtetoLog.debug_i("CameraReducer", "[XT705] " + info);
    }
}
