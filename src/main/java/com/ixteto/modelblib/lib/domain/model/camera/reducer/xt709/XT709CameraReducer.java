/*
 * Connects the app's camera screens to one gimbal camera. A state snapshot from getStateInfo is
 * copied into ApplicationState and turned into an ordered list of CameraSettingData rows held by
 * CameraStateManager; the first matching camera UI in uis is then told to redraw. User choices
 * come back through setCameraParam and the two getCameraParamData overloads, which build option
 * lists, send one Rx request per setting and, on an accepted result, rewrite the matching row.
 * Rows are found by item type through getModesIndex, so one code path serves every list variant
 * chosen by module, display mode and media mode. Colour and lock flags on the rows disable
 * settings during capture or recording, and grey out items the display or exposure mode does not
 * use.
 */
package com.ixteto.modelblib.lib.domain.model.camera.reducer.xt709;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import com.google.android.gms.common.util.CollectionUtils;
import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.camera.XT706.DisplayMode;
import com.ixteto.common.camera.XT706.IrColor;
import com.ixteto.common.camera.XT706.IrPosition;
import com.ixteto.common.camera.XT706.IrTemperatureMode;
import com.ixteto.common.camera.XT706.IrTempetureParams;
import com.ixteto.common.camera.XT706.PipBlenderBase;
import com.ixteto.common.camera.XT706.PipBlenderRatio;
import com.ixteto.common.camera.base.BaseStateInfo;
import com.ixteto.common.camera.base.CameraPattern;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.base.MediaStatus;
import com.ixteto.common.camera.base.MotionPhotoInfo;
import com.ixteto.common.camera.base.PhotoFormat;
import com.ixteto.common.camera.base.RawFormat;
import com.ixteto.common.camera.base.WorkState;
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
import com.ixteto.common.camera.xt709.XT709CameraInfo;
import com.ixteto.common.camera.xt709.XT709StateInfo;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.internal.DeviceTypeManager;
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
import com.ixteto.modelblib.lib.domain.model.camera.reducer.xt701.XT701ResoureUtil;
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
import com.ixteto.sdk.camera.IxtetoXT709;
import com.ixteto.sdk.camera.rx.RxIxtetoXT709;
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
 * Reducer for the XT709 camera. It maps module types to camera patterns, fetches state info with
 * retries, and locks or unlocks setting rows while photos or videos are being captured.
 *
 * This mirrors XT709 camera state into ApplicationState and CameraStateManager. It picks the
 * settings list to show from module type, display mode and media mode.
 *
 * Reducer for the IxtetoXT709 camera. It picks the settings list for each display mode and media
 * mode, and greys out the items that do not apply to the current mode.
 *
 * Turns XT709 camera info callbacks into application state updates and UI refreshes for exposure,
 * zoom, temperature and gimbal items.
 *
 * Builds the option list for one XT709 camera setting, marks the current value as selected, stores
 * it in mCameraStateManager and pushes it to the UI together with the level the list belongs
 * under.
 *
 * Camera reducer for the XT709. It builds the setting lists for the camera menus and handles
 * display mode, IR temperature, IR position, FFC and HDR requests. Each result goes to the first
 * Xt709CameraUi found in uis; the loops stop after that one.
 *
 * Camera reducer for the XT709. It turns setting choices into RxIxtetoXT709 calls and writes the
 * results back into the camera state and the camera UIs.
 *
 * 处理人机交互的指令 在过程中包含数据转换
 *
 * Handles XT709 camera commands. Each command sends one request through the rx camera. On a result
 * it updates the matching entry in the state manager's modes list and notifies the UI. Entries are
 * located with getModesIndex and are bounds-checked before use.
 *
 * Reducer for the XT709 camera. Each send method issues one setting through RxIxtetoXT709. On
 * success it updates the matching entry in the camera mode list and refreshes its UI. All setters
 * except the manual-focus one also refresh the mode-parameter panel afterwards.
 *
 * Camera reducer for the XT709. Each send method issues one setting to the camera through the Rx
 * wrapper. On a true result it updates applicationState and the matching row of the state
 * manager's modes list, then refreshes the UI.
 *
 * Reducer for the XT709 camera. It maps camera values onto the CameraSettingData rows held by
 * mCameraStateManager and refreshes the affected UI items; a missing row is skipped without error.
 *
 * Copies camera values reported by the XT709 into the shared modes list held by the state manager.
 * Each item stores the raw parameter and the text shown for it.
 *
 *   @hide
 */
public class XT709CameraReducer extends CameraReducer<IxtetoXT709> {

    private static final String TAG = "CameraReducer";
    private static final String UNKNOWN = "UNKNOWN";
    /**
     * Camera handle set by initCameraState. Callback-style reads such as getPhotoFormat,
     * getAspectRatio and getPhotoTimelapseInterval go through it, and its parameter range manager
     * supplies the shutter, ISO and resolution-and-fps ranges used below.
     */
    private IxtetoXT709 ixtetoCamera;
    /**
     * Rx view of the same camera, taken from toRx() in initCameraState. Almost every IOUiRunnable
     * here builds its request from it, so these requests depend on a camera having been attached
     * first.
     */
    private RxIxtetoXT709 rxXt709Camera;
    /**
     * Latest snapshot accepted by initCameraSettingData. getCameraPiv reads the auto PIV interval
     * from it, so this field must be set before the PIV row is filled.
     */
    private XT709StateInfo xt709StateInfo;
    /**
     * With the default CAMERA value, SUPER_FEEL stays in the list and the DYNAMICTRACK_MODEL_C
     * removals are skipped.
     *
     * Module type selects among the size, resolution and photo mode lists; it starts as CAMERA.
     *
     * The HDR rules treat the reducer as the plain camera module until moduleType is changed.
     */
    private ModuleType moduleType = ModuleType.CAMERA;
    /**
     * Result of the last notifyHdrUI decision. notifyHdrParamUi dims the exposure-mode row only
     * while this is true and HDR is also selected.
     */
    private boolean isHdrShow = false;
    /**
     * Set from outside through setGimbal; sendGimbalCmd acts on it only when it is an EvoGimbal.
     */
    private IxtetoGimbal ixtetoGimbal;
    /**
     * True while a setCameraPattern request is in flight. compareAndSet lets only one request run;
     * a later call only overwrites requestPattern and leaves the running request to pick it up.
     */
    private AtomicBoolean requestAtomic = new AtomicBoolean(false);
    /**
     * Most recent pattern asked for. It is written by callers and read inside the Rx callbacks,
     * which compare it with the applied pattern to decide whether to send a follow-up request.
     */
    private volatile CameraPattern requestPattern = CameraPattern.UNKNOWN;
    /**
     * Count of consecutive getStateInfo errors. A success resets it, and onError stops retrying
     * once it reaches 5.
     */
    private int reTryTimes = 0;
    /**
     * Keeps getStateInfo to one outstanding request. It is cleared on success, on error, by the 5
     * s watchdog, and when camera or product type is still unknown.
     */
    private AtomicBoolean requestStateInfoAtomic = new AtomicBoolean(false);
    /**
     * Latched when a photo capture starts while the exposure-mode row holds Manual. While it is
     * set, setPhotoItemStatus also locks the shutter row. The capture-end branch clears it.
     */
    private boolean isManual;
    /**
     * Marks a single, MFNR or HDR shot in progress, or a SINGLE_START seen in video mode. The next
     * PHOTO_TAKEN_DONE is then treated as the end of that capture and unlocks the rows.
     */
    private boolean photoOnce;
    private String preEv;
    /**
     * Last raw exposure strings received from the camera; null until the first refresh, used to
     * skip unchanged updates.
     *
     * Last ISO, shutter and EV strings, written onto the mode items by notifyExposureModeUi when
     * they are not empty.
     */
    private String preIsoValue;
    private String preShutter;

    /**
     * Start time in ms of the pending media-mode switch. switchMediaMode drops new calls within
     * 5000 ms of it, and each completion resets it to 0 so the next switch is accepted at once.
     */
    private volatile long mBlockTime = 0;
    /**
     * Failure counter used only by getTimelapsePhotoFormat. The fourth failure in a row resets it
     * and ends the retries.
     */
    private int retryCount = 0;
    /**
     * This hides the display-mode shape when the camera has not confirmed the requested mode in
     * time. It is removed in initCameraSettingData once the awaited mode is reported.
     */
    // Hides the display mode shape when no answer to a display mode change arrives in time
    private Runnable mCheckDisplayModelTimeoutRunnable = () -> {
        IxtetoLog.d("DisplayMode timeout, and hide shape");
        showDisplayModeShape(false);
    };
    /**
     * Display mode most recently requested by setDisplayMode, or null when none is awaited.
     * initCameraSettingData compares the reported mode with it to cancel the pending timeout.
     */
    private DisplayMode mLatestSettingDisplayMode = null;
    /**
     * WhiteBalance built inside generateObservable by sendCameraWbCmd or sendCameraWbCustomCmd.
     * Their onNext handlers read its type and colour temperature back, so it holds whichever
     * request was started last.
     */
    private WhiteBalance whiteBalance = null;
    /**
     * These three are kept in this class as well as handed to the superclass constructor; every
     * row list and UI target below is reached through them.
     */
    protected CameraStateManager mCameraStateManager;
    protected Set<CameraPresenter.CameraUi> uis;
    protected ApplicationState applicationState;

    /**
     * Stores the shared state manager, UI set and application state. No camera is attached until
     * initCameraState runs, so camera requests must not be made before that.
     */
    public XT709CameraReducer(CameraStateManager cameraStateManager, Set<CameraPresenter.CameraUi> uis, ApplicationState applicationState) {
        super(cameraStateManager, uis, applicationState);

        this.mCameraStateManager = cameraStateManager;
        this.uis = uis;
        this.applicationState = applicationState;
    }

    /**
     * Only an EvoGimbal stored here is ever driven, by sendGimbalCmd.
     */
    public void setGimbal(IxtetoGimbal ixtetoGimbal) {
        this.ixtetoGimbal = ixtetoGimbal;
    }

    /**
     * Records the module and requests the camera pattern it needs. CAMERA, TRIPOD and STABILITY
     * use FREE_FLIGHT. The tracking, gesture and viewpoint modules use INTELLIGENT_FLIGHT, and
     * mission modules use MISSION_FLIGHT. Both timelapse modules use DELAYED_PHOTOGRAPHY. ORBIT
     * maps to VISUAL_ORBIT, while VISUAL_ORBIT maps to SHORT_VIDEO. A module with no branch
     * changes moduleType but sends no pattern, and the camera keeps its previous one.
     */
    public void setModuleType(ModuleType moduleType) {
        this.moduleType = moduleType;
        log("setModuleType " + moduleType);
        if (this.moduleType == ModuleType.CAMERA
                || this.moduleType == ModuleType.TRIPOD
                || this.moduleType == ModuleType.STABILITY) {
            setCameraPattern(CameraPattern.FREE_FLIGHT);
        } else if (this.moduleType == ModuleType.DYNAMICTRACK_MODEL_C
                || this.moduleType == ModuleType.DYNAMICTRACK_MODEL_C_LOCKED
                || this.moduleType == ModuleType.DYNAMICTRACK_MODEL_C_PARALLEL
                || this.moduleType == ModuleType.GESTURE_RECOGNITION
                || this.moduleType == ModuleType.VIEWPOINT_MODEL_C) {
            setCameraPattern(CameraPattern.INTELLIGENT_FLIGHT);
        } else if (isMissionModule()) {
            setCameraPattern(CameraPattern.MISSION_FLIGHT);
        } else if (this.moduleType == ModuleType.TIMELAPSE || this.moduleType == ModuleType.ORBIT_TIMELAPSE) {
            setCameraPattern(CameraPattern.DELAYED_PHOTOGRAPHY);
        } else if (this.moduleType == ModuleType.VISUAL_ORBIT) {
            setCameraPattern(CameraPattern.SHORT_VIDEO);
        } else if (this.moduleType == ModuleType.MISSION_TASK_RECORD) {
            setCameraPattern(CameraPattern.MISSION_RECORD);
        } else if (this.moduleType == ModuleType.PANORAMIC) {
            setCameraPattern(CameraPattern.PANORAMIC);
        } else if (this.moduleType == ModuleType.ORBIT) {
            setCameraPattern(CameraPattern.VISUAL_ORBIT);
        }
    }

    /**
     * True for the waypoint, polygon, rectangle, oblique and angled-flight mission modules.
     * MISSION_TASK_RECORD is not part of this set and is listed separately wherever mission rules
     * apply to it.
     */
    private boolean isMissionModule() {
        return this.moduleType == ModuleType.MISSION_WAYPOINT
                || this.moduleType == ModuleType.MISSION_POLYGON
                || this.moduleType == ModuleType.MISSION_RECTANGLE
                || this.moduleType == ModuleType.MISSION_OBLIQUE_PHOTOGRAPHY
                || this.moduleType == ModuleType.MISSION_TASK_ANGLED_FLIGHT;
    }

    /**
     * Sends a camera pattern with at most one request in flight. requestPattern is written before
     * the compareAndSet, so a call that loses the race still leaves its pattern as the one to
     * apply. Example: FREE_FLIGHT is in flight when MISSION_FLIGHT is requested. The second call
     * only updates requestPattern. onNext then sees MISSION_FLIGHT differing from the applied
     * FREE_FLIGHT and calls again.
     */
    private void setCameraPattern(CameraPattern cameraPattern) {
        requestPattern = cameraPattern;
        log("setCameraPattern start " + requestAtomic.get());
        if (requestAtomic.compareAndSet(false, true)) {
            log("setCameraPattern start request " + cameraPattern);
            new IOUiRunnable<Boolean>() {

                @Override
                protected Observable<Boolean> generateObservable() {
                    return rxXt709Camera.setCameraPattern(cameraPattern);
                }

                @Override
                public void onNext(Boolean o) {
                    log("setCameraPattern result " + o);
                    // The guard is released before the state refresh and the recursive call below;
                    // otherwise that call would fail its compareAndSet and be dropped.
                    requestAtomic.set(false);
                    // The pattern is recorded as applied whatever Boolean the camera returned.
                    applicationState.setCameraPattern(cameraPattern);
                    // Re-reads the state so the setting rows are rebuilt for the new pattern.
                    getStateInfo();
                    // MISSION_RECORD also forces JPEG photo format. needSyncUiParams is false
                    // because no option list is open for this automatic change.
                    if (cameraPattern == CameraPattern.MISSION_RECORD) {
                        CameraCmdData<CameraCmdModeEnum, PhotoFormat> photoFormatCameraCmdData = new CameraCmdData<>();
                        photoFormatCameraCmdData.setType(CameraCmdModeEnum.PHOTO_FORMAT);
                        photoFormatCameraCmdData.setValue(PhotoFormat.JPEG);
                        sendPhotoFormatCmd(photoFormatCameraCmdData, false);
                    }
                    // a newer pattern was requested while this one was in flight
                    if (requestPattern != applicationState.getCameraPattern()) {
                        setCameraPattern(requestPattern);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    log("setCameraPattern error " + e.toString());
                    // Released first so that a follow-up request below can start.
                    requestAtomic.set(false);
                    // While camera or product type is unknown there is no state fetch and no
                    // retry, which also drops any queued pattern change.
                    if (applicationState.getCameraProductType() == CameraProduct.UNKNOWN
                            || applicationState.getProductType() == IxtetoProductType.UNKNOWN) {
                        log("setCameraPattern error return");
                        return;
                    }
                    getStateInfo();
                    // A new request is sent only when another pattern was asked for meanwhile and
                    // is not already applied, so the pattern that just failed is not resent in a
                    // loop.
                    if (requestPattern != cameraPattern && requestPattern != applicationState.getCameraPattern()) {
                        setCameraPattern(requestPattern);
                    }
                }
            }.execute();
        }
    }


    /**
     * Attaches the camera from the product wrapper. Both the base Rx reference used by the
     * superclass and rxXt709Camera are set before super.initCameraState runs. A null camera
     * returns early, and the superclass is then left uninitialised.
     */
    @Override
    public void initCameraState(IxtetoCameraProduct ixtetoBaseCamera) {
        ixtetoCamera = (IxtetoXT709) ixtetoBaseCamera.ixtetoBaseCamera;
        if (ixtetoCamera != null) {
            mRxIxtetoBaseCamera = ixtetoCamera.toRx();
            rxXt709Camera = ixtetoCamera.toRx();
        } else {
            return;
        }
        super.initCameraState(ixtetoBaseCamera);
    }


    /**
     * Fetches a full state snapshot and passes it to initCameraSettingData. A fetch is restarted
     * in three cases: by a 5 s watchdog, by up to 5 retries after errors, and by
     * initCameraSettingData when the snapshot's display mode is UNKNOWN. The atomic flag lets
     * pattern, display-mode, HDR and photo-size handlers call this freely with only one request
     * outstanding.
     */
    @Override
    public void getStateInfo() {
        // Returns early and clears the flag while camera or product type is unknown, so that a
        // call made after identification can start a request.
        if (applicationState.getCameraProductType() == CameraProduct.UNKNOWN
                || applicationState.getProductType() == IxtetoProductType.UNKNOWN) {
            requestStateInfoAtomic.set(false);
            log("xt709 getStateInfo return");
            return;
        }
        log("getStateInfo start ->");
        if (requestStateInfoAtomic.compareAndSet(false, true)) {
            new IOUiRunnable<BaseStateInfo>() {
                @Override
                protected Observable<BaseStateInfo> generateObservable() {
                    // retry the request if no answer arrives within 5 seconds
                    cameraInfoTimeOutHandler.removeCallbacksAndMessages(null);
                    // The timeout clears the flag itself before calling again, because the
                    // unanswered request still holds it.
                    cameraInfoTimeOutHandler.postDelayed(() -> {
                        log("get camera state info from timeout ");
                        requestStateInfoAtomic.set(false);
                        getStateInfo();
                    }, 5000);
                    return rxXt709Camera.getStateInfo();
                }

                @Override
                public void onNext(BaseStateInfo baseStateInfo) {
                    // Cancels the watchdog so that an answered request does not trigger a second
                    // fetch.
                    cameraInfoTimeOutHandler.removeCallbacksAndMessages(null);
                    log("getStateInfo onNext ->");
                    // A success resets the failure count, so a later run of errors gets 5 fresh
                    // retries.
                    reTryTimes = 0;
                    requestStateInfoAtomic.set(false);
                    // Gimbal lock, media mode and SD card state are stored before
                    // initCameraSettingData, which reads the media mode to choose between photo
                    // and video rows.
                    applicationState.setBaseStateInfo(baseStateInfo);
                    applicationState.setLockGimbalState(baseStateInfo.getGimbalLockState());
                    applicationState.setMediaMode(baseStateInfo.getMediaMode());
                    applicationState.setSDCardState(baseStateInfo.getSDCardState());
                    initCameraSettingData(baseStateInfo);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    cameraInfoTimeOutHandler.removeCallbacksAndMessages(null);
                    log("getStateInfo onError -> " + reTryTimes);
                    requestStateInfoAtomic.set(false);
                    applicationState.setReTryTimes(0);
                    // Example: five consecutive errors raise reTryTimes to 5. The sixth error
                    // finds it no longer below 5 and stops, so at most six attempts run until a
                    // success resets the count.
                    if (reTryTimes < 5) {
                        reTryTimes++;
                        getStateInfo();
                    }
                }
            }.execute();
        }
    }

    /**
     * Locks or unlocks rows for the current media status, using the video rules in VIDEO mode and
     * the photo rules in every other mode, then redraws the whole list with index -1. Does nothing
     * while the row list is null or empty.
     */
    @Override
    public void updatePhotoOrVideoNotAdjustItem() {
        if (mCameraStateManager.getCameraModesData() == null || mCameraStateManager.getCameraModesData().size() == 0)
            return;

        if (applicationState.getMediaMode() == MediaMode.VIDEO) {
            setVideoItemStatus(mCameraStateManager.getCameraModesData(), applicationState.getMediaStatus());
        } else {
            setPhotoItemStatus(mCameraStateManager.getCameraModesData(), applicationState.getMediaStatus());
        }


        notifyModesUI(-1);
    }

    /**
     * 设置录像模式下目标UI状态
     */
    private void setVideoItemStatus(List<CameraSettingData> photoVideoUis, MediaStatus mediaStatus) {
        // A single-shot start in video mode is remembered, so the photo rules treat the next
        // PHOTO_TAKEN_DONE as the end of that shot.
        if (mediaStatus == MediaStatus.SINGLE_START) {
            photoOnce = true;
        }

        // Rows are also locked when the work state already reads RECORD, even if the status is
        // something other than RECORD_START.
        if (mediaStatus == MediaStatus.RECORD_START || applicationState.getWorkState() == WorkState.RECORD) {
            for (CameraSettingData data : photoVideoUis) {
                CameraCmdModeEnum cmdType = CameraCmdModeEnum.find(data.getItem());
                switch (cmdType) {
                    case CAMERA_PIV:
                    case VIDEO_STANDARD:
                    case VIDEO_FORMAT:
                    case VIDEO_RESOLUTION:
                    case VIDEO_FRAME_RATE:
                    case CAMERA_EXPOSURE_MODE:
                    case CAMERA_COLOR:
                    case PHOTO_SIZE:
                    case PHOTO_FORMAT:
                        data.setPhotoOrVideo(true);
                        data.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                        data.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                        break;
                    default:
                        // Rows not listed stay adjustable; their colours are not touched here.
                        data.setPhotoOrVideo(false);
                        break;
                }
            }

            // HDR and display-mode controls are disabled for the whole recording and turned back
            // on only by the stop branch below.
            notifyHdrUI(false);
            notifyDisplayModeUI(false);
        } else if (mediaStatus == MediaStatus.RECORD_STOP
                //录像错误恢复
                || mediaStatus == MediaStatus.RECORD_FAILED_WRITE_ERROR
                || mediaStatus == MediaStatus.RECORD_BUFFER_FULL
                || mediaStatus == MediaStatus.RECORD_FAILED_SDCARD_REMOVED
                || mediaStatus == MediaStatus.RECOVER_COMPLETE
                || mediaStatus == MediaStatus.RECOVER_FAILED) {
            for (CameraSettingData data : photoVideoUis) {
                // Only the lock flag is cleared here. Colours are restored by the calls that
                // follow: setItemClickableByDisplayMode resets every row to WHITE and then dims
                // what the display mode disables.
                data.setPhotoOrVideo(false);
            }

            notifyDisplayModeUI(true);
            setItemClickableByDisplayMode(applicationState.getDisplayMode());
            notifyHdrUI();
            notifyCameraExposureUi();
        }
    }

    /**
     * 设置拍照模块下目标UI状态
     */
    private void setPhotoItemStatus(List<CameraSettingData> photoVideoUis, MediaStatus mediaStatus) {
        // Photo counterpart of setVideoItemStatus, with three cases. A capture start locks rows. A
        // capture end unlocks them. A PHOTO_SAVE relocks them if the photo-size row is not already
        // locked. The method returns at once when there is no photo-size row, because that row's
        // flag decides the PHOTO_SAVE case.
        int mPhotoSize = getModesIndex(CameraCmdModeEnum.PHOTO_SIZE);
        if (mPhotoSize == -1 || mPhotoSize >= mCameraStateManager.getCameraModesData().size())
            return;
        //拍照
        if (mediaStatus == MediaStatus.BURST_START
                || mediaStatus == MediaStatus.SINGLE_START
                || mediaStatus == MediaStatus.TIME_LAPSE_START
                || mediaStatus == MediaStatus.AUTO_EXPOSURE_BURST_START
                || mediaStatus == MediaStatus.HDR_START
                || mediaStatus == MediaStatus.MFNR_START) {
            // Shots that end with PHOTO_TAKEN_DONE, not a *_STOP status, set photoOnce here.
            if (mediaStatus == MediaStatus.SINGLE_START || mediaStatus == MediaStatus.MFNR_START || mediaStatus == MediaStatus.HDR_START) {
                photoOnce = true;
            }

            int exposureModeIndex = getModesIndex(CameraCmdModeEnum.CAMERA_EXPOSURE_MODE);
            // Manual exposure is read from the row's parameter, not from applicationState, and
            // stays latched until the capture ends.
            if (exposureModeIndex != -1 && exposureModeIndex < mCameraStateManager.getCameraModesData().size() && TextUtils.equals(photoVideoUis.get(exposureModeIndex).getParameter(), ExposureMode.Manual.value20())) {
                isManual = true;
            }

            for (CameraSettingData data : photoVideoUis) {
                CameraCmdModeEnum cmdType = CameraCmdModeEnum.find(data.getItem());
                switch (cmdType) {
                    case VIDEO_RESOLUTION:
                    case VIDEO_FRAME_RATE:
                    case CAMERA_EXPOSURE_MODE:
                    case PHOTO_SIZE:
                    case PHOTO_FORMAT:
                    case PHOTO_MODE:
                        data.setPhotoOrVideo(true);
                        data.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                        data.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                        break;

                    // The shutter row is locked only under manual exposure. Otherwise it keeps
                    // whatever flag and colours it already had.
                    case CAMERA_SHUTTER:
                        if (isManual) {
                            data.setPhotoOrVideo(true);
                            data.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                            data.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                        }
                        break;
                    default:
                        data.setPhotoOrVideo(false);
                        break;
                }
            }

            notifyHdrUI(false);
            notifyDisplayModeUI(false);

        //延时拍照,单拍抓拍,高级连拍AEB
        } else if (mediaStatus == MediaStatus.BURST_STOP
                || mediaStatus == MediaStatus.TIME_LAPSE_STOP
                || mediaStatus == MediaStatus.AUTO_EXPOSURE_BURST_STOP
                || (photoOnce && mediaStatus == MediaStatus.PHOTO_TAKEN_DONE)) {
            if (photoOnce && mediaStatus == MediaStatus.PHOTO_TAKEN_DONE) {
                photoOnce = false;
            }
            for (CameraSettingData data : photoVideoUis) {
                data.setPhotoOrVideo(false);
            }

            // Cleared so the next capture reads the exposure row afresh.
            isManual = false;
            notifyHdrUI();
            notifyDisplayModeUI(true);
            setItemClickableByDisplayMode(applicationState.getDisplayMode());
            notifyCameraExposureUi();
        } else if (!photoVideoUis.get(mPhotoSize).isPhotoOrVideo() && mediaStatus == MediaStatus.PHOTO_SAVE) {
            for (CameraSettingData data : photoVideoUis) {
                CameraCmdModeEnum cmdType = CameraCmdModeEnum.find(data.getItem());
                switch (cmdType) {
                    case VIDEO_RESOLUTION:
                    case VIDEO_FRAME_RATE:
                    case CAMERA_EXPOSURE_MODE:
                    case PHOTO_SIZE:
                    case PHOTO_FORMAT:
                    case PHOTO_MODE:
                        data.setPhotoOrVideo(true);
                        data.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                        data.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                        break;

                    case CAMERA_SHUTTER:
                        if (isManual) {
                            data.setPhotoOrVideo(true);
                            data.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                            data.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                        }
                        break;
                    default:
                        data.setPhotoOrVideo(false);
                        break;
                }
            }

            notifyHdrUI(false);
            notifyDisplayModeUI(false);
        }
    }

    /**
     * Sends the flash-card format request. Only a failure is reported, as a toast; success shows
     * nothing.
     */
    public void startFormatFlashCard() {
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return ixtetoCamera.toRx().formatFlashMemoryCard();
            }

            @Override
            public void onError(Throwable e) {
                PresenterManager.instance().showToast(ResourcesUtils.getString(R.string.camera_dialog_format_failed), ToastBeanIcon.ICON_FAIL);
            }

            @Override
            public void onNext(Boolean aBoolean) {
            }
        }.execute();
    }

    /**
     * Handles a failed record start. If the message matches neither card error and the camera is
     * IDLE, every CameraPhotoVideoUi receives RECORD_STOP, returning the record control to its
     * stopped state.
     */
    @Override
    protected void onStartRecordError(Throwable throwable) {
        SaveLocation saveLocation = applicationState.getSaveLocation();
        // Errors are told apart by comparing the message text with the IxtetoError descriptions, so
        // any other wording falls through to the later branches. A full card is reported for the
        // flash card or the SD card according to the save location; write protection is reported
        // only for the SD card.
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
        } else if (applicationState.getWorkState() == WorkState.IDLE) {
            for (BaseUiController.Ui ui : mUnmodifiableUis) {
                if (ui instanceof CameraPresenter.CameraPhotoVideoUi) {
                    ((CameraPresenter.CameraPhotoVideoUi) ui).notifyMediaStatus(mCameraStateManager.updateMediaStatus(MediaStatus.RECORD_STOP),
                            null, false, mCameraStateManager.isRecordLeftTimeShow());
                }
            }
        }
    }

    /**
     * Uses the same card-full and write-protect messages as onStartRecordError. Any other failure
     * is not reported here.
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
     * Toggles between video and photo. From any photo mode it sets VIDEO. From VIDEO it sets
     * SINGLE in the DYNAMICTRACK module; otherwise it asks the camera to restore its previous
     * media mode and stores the mode the camera reports. After a switch the settings bar is
     * refreshed and the focus meter is hidden through a notification.
     */
    @Override
    public void switchMediaMode() {
        // Math.abs also blocks when mBlockTime lies ahead of the clock. Example: a switch at
        // t=1000 ms blocks calls until t=6000 ms, unless its callback resets mBlockTime to 0
        // sooner.
        if (Math.abs(System.currentTimeMillis() - mBlockTime) < 5000) {
            log("frequently to change media mode !!");
            return;
        }

        MediaMode mediaMode = applicationState.getMediaMode();
        log("current media mode : " + mediaMode);
        // Stamped before the request. Both callbacks reset it to 0, so the window covers only a
        // request that has not finished.
        mBlockTime = System.currentTimeMillis();

        if (mediaMode != MediaMode.VIDEO) {

            new IOUiRunnable<Boolean>() {

                @Override
                protected Observable<Boolean> generateObservable() {
                    log("set media mode to MediaMode.VIDEO");
                    return rxXt709Camera.setMediaMode(MediaMode.VIDEO);
                }

                @Override
                public void onNext(Boolean result) {
                    log("set media mode to MediaMode.VIDEO result : " + result);
                    mBlockTime = 0;
                    // VIDEO is stored whatever Boolean comes back; only onError leaves the mode
                    // unchanged.
                    applicationState.setMediaMode(MediaMode.VIDEO);
                    updateCameraParameterSettingBar();

                    PresenterManager.instance().notification(NotificationType.HIDE_FOCUS_METER_ON_MEDIA_MODE_CHANGED);
                }

                @Override
                public void onError(Throwable e) {
                    log("set media mode to MediaMode.VIDEO  error : " + e.toString());
                    mBlockTime = 0;
                    super.onError(e);
                }
            }.execute();

        } else {
            log("current module type : " + applicationState.getModuleType());

            // DYNAMICTRACK always returns to SINGLE rather than to the camera's previous mode.
            if (applicationState.getModuleType().equals(ModuleType.DYNAMICTRACK)) {

                new IOUiRunnable<Boolean>() {

                    @Override
                    protected Observable<Boolean> generateObservable() {
                        return rxXt709Camera.setMediaMode(MediaMode.SINGLE);
                    }

                    @Override
                    public void onNext(Boolean result) {
                        log("set media mode to SINGLE , moduleType is DYNAMICTRACK ,result : " + result);
                        applicationState.setMediaMode(MediaMode.SINGLE);
                        updateCameraParameterSettingBar();
                        PresenterManager.instance().notification(NotificationType.HIDE_FOCUS_METER_ON_MEDIA_MODE_CHANGED);
                        mBlockTime = 0;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        log("set media mode to SINGLE , moduleType is DYNAMICTRACK ,error : " + e.toString());
                        mBlockTime = 0;
                    }
                }.execute();

            } else {
                new IOUiRunnable<MediaMode>() {

                    @Override
                    protected Observable<MediaMode> generateObservable() {
                        log("switch to previous media mode .");
                        return rxXt709Camera.switchToPreviousMediaMode();
                    }

                    @Override
                    public void onNext(MediaMode result) {
                        log("switch to previous media mode . result : " + result);
                        // The camera reports which mode it returned to, and that value is stored.
                        applicationState.setMediaMode(result);
                        updateCameraParameterSettingBar();
                        PresenterManager.instance().notification(NotificationType.HIDE_FOCUS_METER_ON_MEDIA_MODE_CHANGED);
                        mBlockTime = 0;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        log("switch to previous media mode .  error : " + e.toString());
                        mBlockTime = 0;
                    }
                }.execute();
            }
        }
    }

    /**
     * Public entry point to the same rebuild that getStateInfo runs on a new snapshot.
     */
    @Override
    public void getSettingData(BaseStateInfo baseStateInfo) {
        initCameraSettingData(baseStateInfo);
    }

    /**
     * Turns one state snapshot into application state and a fresh row list. Snapshots of other
     * camera types are ignored. Every reported value is copied into applicationState. While the
     * display mode is UNKNOWN a new snapshot is requested instead of building rows. Timelapse
     * modules get their own list and return early; panoramic gets its own list first; all other
     * modules get the list chosen by display and media mode. The get* helpers then fill each row,
     * colours are applied and the UI is refreshed.
     */
    private void initCameraSettingData(BaseStateInfo baseStateInfo) {
        IxtetoLog.d("CameraReducer", "moduleType  : " + moduleType);

        if (!(baseStateInfo instanceof XT709StateInfo)) {
            return;
        }

        xt709StateInfo = (XT709StateInfo) baseStateInfo;
        applicationState.setCameraPattern(xt709StateInfo.getCameraPattern());
        applicationState.setMFAssistFocusEnable(xt709StateInfo.getMFAssistFocusEnable());
        applicationState.setImageRoiParam(xt709StateInfo.getImageRoiParam());
        // Precondition: the ROI and defog parameters must be present in the snapshot, since their
        // fields are read directly.
        applicationState.setImageRoiEnable(xt709StateInfo.getImageRoiParam().isEnable());
        applicationState.setImageRoiStrength(xt709StateInfo.getImageRoiParam().getStrength());
        applicationState.setIrColor(xt709StateInfo.getIrColor());
        applicationState.setIrPosition(xt709StateInfo.getIrPosition());
        applicationState.setIrImageModeParam(xt709StateInfo.getIrImageModeParam());
        applicationState.setIrEnhanceParam(xt709StateInfo.getIrEnhanceParam());
        applicationState.setIrNrEnable(xt709StateInfo.getIrNrEnable());
        applicationState.setIrGainMode(xt709StateInfo.getIrGainMode());
        applicationState.setIrTempetureParams(xt709StateInfo.getIrTempetureParams());
        applicationState.setIrTemperatureWarnParams(xt709StateInfo.getIrTemperatureWarnParams());
        applicationState.setIrThresholdParam(xt709StateInfo.getIrThresholdParam());
        applicationState.setIrTemperatureEmit(xt709StateInfo.getIrTemperatureEmit());
        applicationState.setImageRoiParam(xt709StateInfo.getImageRoiParam());
        applicationState.setAntiFlicker(xt709StateInfo.getAntiFlicker());
        applicationState.setSubtitleEnable(xt709StateInfo.isSubtitleEnable());
        applicationState.setDeFogParamEnable(xt709StateInfo.getDeFogParam().isEnable());
        applicationState.setDeFogParamStrength(xt709StateInfo.getDeFogParam().getStrength());
        applicationState.setAutoExposureLockState(xt709StateInfo.getAutoExposureLockState());

        applicationState.setCameraVersion(xt709StateInfo.getVersion());
        applicationState.setHdrIsSelect(xt709StateInfo.isHdrEnable());
        applicationState.setCameraLensModel(xt709StateInfo.getLensModel());
        applicationState.setSaveLocation(xt709StateInfo.getStorageType());
        applicationState.setPhotoFormat(xt709StateInfo.getPhotoFormat());
        applicationState.setDisplayMode(xt709StateInfo.getDisplayMode());
        applicationState.setVideoFormat(xt709StateInfo.getVideoFormat());
        applicationState.setEncodingFormat(xt709StateInfo.getVideoEncodeFormat());
        applicationState.setPhotoAspectRatio(xt709StateInfo.getPhotoAspectRatio());
        applicationState.setVideoResolutionAndFps(xt709StateInfo.getVideoResolutionAndFrameRate());
        applicationState.setExposureMode(xt709StateInfo.getExposureMode());
        applicationState.setLensFocusMode(xt709StateInfo.getFocusMode());
        applicationState.setFocusDistance(xt709StateInfo.getFocusDistance());
        applicationState.setDigitalZoomScale(xt709StateInfo.getDigitalZoomScale());
        applicationState.setExposureMode(xt709StateInfo.getExposureMode());

        if (null != xt709StateInfo.getFlashCardStatus()) {
            applicationState.setFlashCardState(xt709StateInfo.getFlashCardStatus().getFlashCardStatus());
            // Free space is multiplied by 1024 twice. The long literals make the product a long,
            // so large values do not overflow int.
            applicationState.setFlashFreeSpace(xt709StateInfo.getFlashCardStatus().getFreeSpace() * 1024L * 1024L);
        }

        // Super feel is copied only when it is reported; otherwise the earlier value stays.
        if (null != xt709StateInfo.getSuperFeel()) {
            applicationState.setSuperFeel(xt709StateInfo.getSuperFeel());
        }

        // Stored before any list is built, because filterFpsList and updateCameraState read
        // resolution and frame rate from the state manager.
        mCameraStateManager.setVideoResolutionAndFrame(xt709StateInfo.getVideoResolutionAndFrameRate());
        // The media mode comes from applicationState. getStateInfo set it from this same snapshot
        // just before the call, while a call through getSettingData uses whatever mode was stored
        // last.
        MediaMode mediaMode = applicationState.getMediaMode();
        // No rows are built for an UNKNOWN display mode. When called from getStateInfo's onNext
        // the guard is already cleared, so this starts a new request at once.
        if (xt709StateInfo.getDisplayMode() == DisplayMode.UNKNOWN) {
            getStateInfo();
            return;
        }
        // The three shot counts are stored as strings. getPhotoMode and updateCameraState parse
        // them as integers unless they read unknown.
        mCameraStateManager.setTimeCount(xt709StateInfo.getTimelapseInterval().value20());
        mCameraStateManager.setAebCount(xt709StateInfo.getAEBCount().value20());
        mCameraStateManager.setBurstCount(xt709StateInfo.getBurstCount().value20());

        List<CameraSettingData> list;

        // Timelapse modules use their own list, including a photo-format row filled asynchronously
        // by getTimelapsePhotoFormat. This branch ends with return, so the display-mode timeout
        // check at the end of the method is not reached for these modules.
        if (moduleType == ModuleType.TIMELAPSE || moduleType == ModuleType.ORBIT_TIMELAPSE) {
            list = XT709ResoureUtil.getCameraMotionDelaySetting();
            log("init CameraSettingData, moduleType is TIMELAPSE or ORBIT_TIMELAPSE");
            // The list must be stored before the get* calls, because each of them finds its row
            // with getModesIndex on the stored list.
            mCameraStateManager.setCameraModesData(list);
            getPhotoSize(xt709StateInfo.getDisplayMode(), xt709StateInfo.getPhotoAspectRatio());
            getVideoResolutionAndFps(xt709StateInfo.getVideoResolutionAndFrameRate());
            getVideoFormat(xt709StateInfo.getVideoFormat());
            getTimelapsePhotoFormat();
            getCameraAF(xt709StateInfo.getFocusMode());
            getCameraExposureMode(xt709StateInfo.getExposureMode());
            getCameraWB(xt709StateInfo.getWhiteBalance());
            getCameraStyle(xt709StateInfo.getPhotoStyle());
            getCameraColor(xt709StateInfo.getColorStyle());
            // Display-mode greying runs after the rows are filled, since it first resets every row
            // to WHITE.
            setItemClickableByDisplayMode(xt709StateInfo.getDisplayMode());
            updateCameraPhotoVideoState();
            updatePhotoOrVideoNotAdjustItem();
            notifyHdrUI();
            notifyExposureModeUi();
            notifyCameraExposureUi();
            notifyModesUI(-1);
            notifyDisplayUI();
            // Broadcasts that resolution values may have changed, for listeners outside this
            // reducer.
            PresenterManager.instance().notification(NotificationType.CAMERA_UPDATE_RESOLUTION);
            // Clearing the cached exposure strings makes the next notifyExposureInfo rewrite all
            // three rows, since an empty cache always passes its change test.
            preIsoValue = "";
            preShutter = "";
            preEv = "";

            notifyHdrSetting();
            // Temperature parameters are read only in IR and picture-in-picture modes, the same
            // two modes in which notifyCameraInfo forwards temperature data.
            if (xt709StateInfo.getDisplayMode() == DisplayMode.IR || xt709StateInfo.getDisplayMode() == DisplayMode.PICTURE_IN_PICTURE) {
                getTemperatureMode();
            }
            // Refreshes the timelapse interval text; getPhotoTimelapseInterval returns at once
            // unless the media mode is TIMELAPSE.
            getPhotoTimelapseInterval();
            return;
        }

        // The panoramic list is filled and shown here, but the method does not return. The
        // media-mode block below stores the same list again and fills it a second time with the
        // photo or video values.
        if (moduleType == ModuleType.PANORAMIC) {
            list = XT709ResoureUtil.getPanoramicPhotoSetting();
            log("init CameraSettingData, moduleType is PANORAMIC");
            mCameraStateManager.setCameraModesData(list);
            getPhotoSize(xt709StateInfo.getDisplayMode(), xt709StateInfo.getPhotoAspectRatio());
            getPhotoMode(xt709StateInfo.getMediaMode());
            getPanoramicPhotoFormat(xt709StateInfo.getPanoramicPhotoFormat());
            getCameraAF(xt709StateInfo.getFocusMode());
            getCameraExposureMode(xt709StateInfo.getExposureMode());
            getCameraWB(xt709StateInfo.getWhiteBalance());
            getCameraColor(xt709StateInfo.getColorStyle());
            getCameraIrColor(xt709StateInfo.getIrColor());
            getCameraStyle(xt709StateInfo.getPhotoStyle());
            getDigitalZoom(xt709StateInfo.getDigitalZoomScale());
            setItemClickableByDisplayMode(xt709StateInfo.getDisplayMode());
            updateCameraPhotoVideoState();
            updatePhotoOrVideoNotAdjustItem();
            notifyHdrUI();
            notifyDisplayUI();
            notifyExposureModeUi();
            notifyCameraExposureUi();
            notifyModesUI(-1);
            PresenterManager.instance().notification(NotificationType.CAMERA_UPDATE_RESOLUTION);
            preIsoValue = "";
            preShutter = "";
            preEv = "";

            notifyHdrSetting();
        } else {
            // Other modules take the list for display and media mode; getModesByDisplayMode also
            // removes items per module.
            list = getModesByDisplayMode(xt709StateInfo.getDisplayMode(), mediaMode);
            log("init CameraSettingData, moduleType is " + moduleType);
        }

        // VISUAL_ORBIT is always filled with the video getters, even when the list was built for
        // photo mode. Getters whose row is missing from that list change nothing.
        if (mediaMode == MediaMode.VIDEO || moduleType == ModuleType.VISUAL_ORBIT) {
            mCameraStateManager.setCameraModesData(list);
            // PIV, video format, super feel and resolution with frame rate exist only in video
            // lists; the photo branch fills photo size, mode and format instead.
            getCameraPiv(xt709StateInfo.getPIVMode());
            getVideoFormat(xt709StateInfo.getVideoFormat());
            getSuperFeel(xt709StateInfo.getSuperFeel());
            getVideoResolutionAndFps(xt709StateInfo.getVideoResolutionAndFrameRate());
            getCameraAF(xt709StateInfo.getFocusMode());
            getCameraExposureMode(xt709StateInfo.getExposureMode());
            getCameraWB(xt709StateInfo.getWhiteBalance());
            getCameraColor(xt709StateInfo.getColorStyle());
            getCameraIrColor(xt709StateInfo.getIrColor());
            getCameraStyle(xt709StateInfo.getPhotoStyle());
            getDigitalZoom(xt709StateInfo.getDigitalZoomScale());
            // updateCameraPhotoVideoState runs here and again after both branches; only the second
            // call happens for photo lists.
            updateCameraPhotoVideoState();
        } else {
            mCameraStateManager.setCameraModesData(list);
            getPhotoSize(xt709StateInfo.getDisplayMode(), xt709StateInfo.getPhotoAspectRatio());
            getPhotoMode(xt709StateInfo.getMediaMode());
            getPhotoFormat(xt709StateInfo.getPhotoFormat());
            getCameraAF(xt709StateInfo.getFocusMode());
            getCameraExposureMode(xt709StateInfo.getExposureMode());
            getCameraWB(xt709StateInfo.getWhiteBalance());
            getCameraColor(xt709StateInfo.getColorStyle());
            getCameraIrColor(xt709StateInfo.getIrColor());
            getCameraStyle(xt709StateInfo.getPhotoStyle());
            getDigitalZoom(xt709StateInfo.getDigitalZoomScale());
        }

        // Greying comes after all rows are filled, and capture locks after greying, so a row
        // locked by a running capture ends up dimmed.
        setItemClickableByDisplayMode(xt709StateInfo.getDisplayMode());
        updateCameraPhotoVideoState();
        updatePhotoOrVideoNotAdjustItem();
        notifyHdrUI();
        notifyDisplayUI();
        notifyExposureModeUi();
        notifyCameraExposureUi();
        notifyModesUI(-1);
        PresenterManager.instance().notification(NotificationType.CAMERA_UPDATE_RESOLUTION);
        preIsoValue = "";
        preShutter = "";
        preEv = "";

        // Pushes the stored HDR switch to the UI and re-evaluates the exposure-row dimming that
        // depends on it.
        notifyHdrSetting();
        if (xt709StateInfo.getDisplayMode() == DisplayMode.IR || xt709StateInfo.getDisplayMode() == DisplayMode.PICTURE_IN_PICTURE) {
            getTemperatureMode();
        }

        IxtetoLog.d("DisplayMode, current: " + xt709StateInfo.getDisplayMode() + ", mLatestSettingDisplayMode: " + mLatestSettingDisplayMode);
        //Remove check timeout message
        if (xt709StateInfo.getDisplayMode() == mLatestSettingDisplayMode) {
            IxtetoLog.d("DisplayMode, remove callback " + Thread.currentThread().getName());
            showDisplayModeShape(false);
            mHandler.removeCallbacks(mCheckDisplayModelTimeoutRunnable);
            mLatestSettingDisplayMode = null;
        }
    }

    /**
     * Reads the raw-format setting for timelapse shots and writes the matching option into the
     * TIMELAPSE_PHOTO_FORMAT row. The match compares each option's parameter with the RawFormat's
     * value. The row's text comes from the option's parent label.
     */
    private void getTimelapsePhotoFormat() {
        new IOUiRunnable<MotionPhotoInfo>() {
            @Override
            protected Observable<MotionPhotoInfo> generateObservable() {
                return rxXt709Camera.getMotionDelayShotKeepPhoto();
            }

            @Override
            public void onNext(MotionPhotoInfo motionPhotoInfo) {
                // A success resets the failure count for any later series of errors.
                retryCount = 0;
                List<CameraSettingData> list = XT709ResoureUtil.getTimelapsePhotoFormat();
                for (CameraSettingData data : list) {
                    //PhotoFormat
                    if (!TextUtils.equals(motionPhotoInfo.getRawFormat().value(), data.getParameter())) {
                        continue;
                    }
                    int index = getModesIndex(CameraCmdModeEnum.TIMELAPSE_PHOTO_FORMAT);
                    if (index >= 0 && index < mCameraStateManager.getCameraModesData().size()) {
                        mCameraStateManager.getCameraModesData().get(index).setParameter(data.getParameter());
                        mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(data.getParentParameterUiStr());

                        // Relocks the row if a capture or recording is running.
                        setItemPhotoVideoStatus(index);
                        notifyModesUI(index);
                    }
                    break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Example: the fourth consecutive failure raises retryCount to 4, which is above
                // 3, so the count is reset and no further request is sent. That makes four
                // attempts in all.
                retryCount++;
                if (retryCount > 3) {
                    retryCount = 0;
                    return;
                }
                getTimelapsePhotoFormat();
            }
        }.execute();
    }

    /**
     * Sets the exposure-mode row colour. It is dimmed in MFNR mode, set to WHITE in VISIBLE mode
     * when no capture locks it, and left unchanged in other display modes. In the WHITE case
     * notifyHdrParamUi may dim it again when HDR is selected and shown.
     */
    private void notifyCameraExposureUi() {
        if (mCameraStateManager.getCameraModesData() != null
                && mCameraStateManager.getCameraModesData().size() != 0 ) {
            int index = getModesIndex(CameraCmdModeEnum.CAMERA_EXPOSURE_MODE);
            if(index >= 0 && index < mCameraStateManager.getCameraModesData().size()){

                if (applicationState.getMediaMode() == MediaMode.MFNR) {
                    mCameraStateManager.getCameraModesData().get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                } else {
                    if(applicationState.getDisplayMode() == DisplayMode.VISIBLE){
                        if(!mCameraStateManager.getCameraModesData().get(index).isPhotoOrVideo()){
                            mCameraStateManager.getCameraModesData().get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE.value());
                            mCameraStateManager.getCameraModesData().get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE.value());
                            notifyHdrParamUi();
                        }
                    }
                }
                notifyModesUI(index);
            }
        }
    }

    /**
     * Picks the row list for display and media mode. IR has its own photo and video lists,
     * picture-in-picture and overlap share theirs, and every other mode uses the visible lists.
     * Photo lists lose their photo-mode row in mission modules. Outside the CAMERA module the
     * super-feel row is removed, except from IR lists. DYNAMICTRACK_MODEL_C also loses the
     * photo-format and PIV rows.
     */
    private List<CameraSettingData> getModesByDisplayMode(DisplayMode displayMode, MediaMode mediaMode) {
        List<CameraSettingData> settingList;
        switch (displayMode) {
            case IR:
                if (mediaMode == MediaMode.VIDEO) {
                    settingList = XT709ResoureUtil.getCameraIrVideoSetting();
                } else {
                    settingList = XT709ResoureUtil.getCameraIrPhotoSetting();
                    settingList = filterPhotoMode(settingList);
                }
                break;
            case PICTURE_IN_PICTURE:
            case OVERLAP:
                if (mediaMode == MediaMode.VIDEO) {
                    settingList = XT709ResoureUtil.getCameraPicInPicVideoSetting();
                } else {
                    settingList = XT709ResoureUtil.getCameraPicInPicPhotoSetting();
                    settingList = filterPhotoMode(settingList);
                }
                if(moduleType != ModuleType.CAMERA) {
                    // The removal inside the for-each is followed at once by break, so the
                    // iterator is never advanced after the change and no
                    // ConcurrentModificationException is thrown.
                    for (CameraSettingData cameraSettingData : settingList) {
                        if (cameraSettingData.getItem().equals(CameraCmdModeEnum.SUPER_FEEL.value())) {
                            settingList.remove(cameraSettingData);
                            break;
                        }
                    }
                }
                break;
            default:
                if (mediaMode == MediaMode.VIDEO) {
                    settingList = XT709ResoureUtil.getCameraVideoSetting();
                } else {
                    settingList = XT709ResoureUtil.getCameraPhotoSetting();
                    settingList = filterPhotoMode(settingList);
                }
                if(moduleType != ModuleType.CAMERA) {
                    for (CameraSettingData cameraSettingData : settingList) {
                        if (cameraSettingData.getItem().equals(CameraCmdModeEnum.SUPER_FEEL.value())) {
                            settingList.remove(cameraSettingData);
                            break;
                        }
                    }
                }
                break;
        }

        // Applied after the display-mode choice, so it holds for every display mode.
        if (moduleType == ModuleType.DYNAMICTRACK_MODEL_C) {
            removeCameraSettingItem(settingList,CameraCmdModeEnum.PHOTO_FORMAT);
            removeCameraSettingItem(settingList,CameraCmdModeEnum.CAMERA_PIV);
        }

        return settingList;
    }

    /**
     * Removes the first row whose item equals the enum's value. A null or empty list is ignored,
     * and a missing item leaves the list unchanged.
     */
    private void removeCameraSettingItem(List<CameraSettingData> settingList, CameraCmdModeEnum cameraCmdModeEnum) {

        if (settingList == null || settingList.size() == 0) {
            return;
        }
        for (CameraSettingData cameraSettingData : settingList) {
            if (cameraSettingData.getItem().equals(cameraCmdModeEnum.value())) {
                settingList.remove(cameraSettingData);
                break;
            }
        }
    }

    /**
     * In mission modules removes the row whose item is the literal string photo_mode; other
     * modules get the list back unchanged. It edits and returns the same list it was given.
     */
    private List<CameraSettingData> filterPhotoMode(List<CameraSettingData> settingDataList) {
        if (isMissionModule()) {
            for (CameraSettingData settingData : settingDataList) {
                if (TextUtils.equals(settingData.getItem(), "photo_mode")) {
                    settingDataList.remove(settingData);
                    break;
                }
            }
        }
        return settingDataList;
    }

    // Greys out (WHITE_40) the setting items that do not apply to the given display mode
    private void setItemClickableByDisplayMode(DisplayMode displayMode) {

        // Only row colours are edited here; callers must tell the UI afterwards, as
        // initCameraSettingData does with notifyModesUI(-1).
        if(mCameraStateManager.getCameraModesData().size()==0) {
            return ;
        }

        // Every row starts WHITE, so switching display modes does not leave items dimmed by the
        // previous mode; the items the new mode disables are dimmed next.
        for(CameraSettingData temp: mCameraStateManager.getCameraModesData()) {
            temp.setItemUiStrColor(CameraParaSettingTextColor.WHITE.value());
            temp.setParameterUiStrColor(CameraParaSettingTextColor.WHITE.value());
        }


        switch (displayMode) {
            // IR dims photo size, colour, focus, ISO, shutter, EV, exposure mode, white balance,
            // style, video resolution, frame rate and video standard.
            case IR:

                int index;

                index = getModesIndex(CameraCmdModeEnum.PHOTO_SIZE);
                // Checking against -1 is enough here, because getModesIndex returns either -1 or a
                // position found in the current list.
                if(index != -1) {
                    mCameraStateManager.getCameraModesData().get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }

                index = getModesIndex(CameraCmdModeEnum.CAMERA_COLOR);
                if(index != -1) {
                    mCameraStateManager.getCameraModesData().get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }

                index = getModesIndex(CameraCmdModeEnum.CAMERA_AF);
                if(index != -1) {
                    mCameraStateManager.getCameraModesData().get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }

                index = getModesIndex(CameraCmdModeEnum.CAMERA_EXPOSURE_MODE);
                if(index != -1) {
                    mCameraStateManager.getCameraModesData().get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }

                index = getModesIndex(CameraCmdModeEnum.CAMERA_ISO);
                if(index != -1) {
                    mCameraStateManager.getCameraModesData().get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }

                index = getModesIndex(CameraCmdModeEnum.CAMERA_SHUTTER);
                if(index != -1) {
                    mCameraStateManager.getCameraModesData().get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());

                }

                index = getModesIndex(CameraCmdModeEnum.CAMERA_EV);
                if(index != -1) {
                    mCameraStateManager.getCameraModesData().get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }

                index = getModesIndex(CameraCmdModeEnum.CAMERA_WB);
                if(index != -1) {
                    mCameraStateManager.getCameraModesData().get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }

                index = getModesIndex(CameraCmdModeEnum.CAMERA_STYLE);
                if(index != -1) {
                    mCameraStateManager.getCameraModesData().get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }

                index = getModesIndex(CameraCmdModeEnum.VIDEO_RESOLUTION);
                if(index != -1) {
                    mCameraStateManager.getCameraModesData().get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());

                }

                index = getModesIndex(CameraCmdModeEnum.VIDEO_FRAME_RATE);
                if(index != -1) {
                    mCameraStateManager.getCameraModesData().get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }

                index = getModesIndex(CameraCmdModeEnum.VIDEO_STANDARD);
                if(index != -1) {
                    mCameraStateManager.getCameraModesData().get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
                // the other items are clickable all the time
                break;
            // Picture-in-picture and overlap dim the same items as IR plus digital zoom.
            case PICTURE_IN_PICTURE:
            case OVERLAP: {

                int index1;

                index1 = getModesIndex(CameraCmdModeEnum.PHOTO_SIZE);
                if(index1 != -1) {
                    mCameraStateManager.getCameraModesData().get(index1).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(index1).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }

                index1 = getModesIndex(CameraCmdModeEnum.DIGITAL_ZOOM);
                if(index1 != -1) {
                    mCameraStateManager.getCameraModesData().get(index1).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(index1).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }

                index1 = getModesIndex(CameraCmdModeEnum.CAMERA_COLOR);
                if(index1 != -1) {
                    mCameraStateManager.getCameraModesData().get(index1).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(index1).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }

                index1 = getModesIndex(CameraCmdModeEnum.CAMERA_AF);
                if(index1 != -1) {
                    mCameraStateManager.getCameraModesData().get(index1).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(index1).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());

                }

                index1 = getModesIndex(CameraCmdModeEnum.CAMERA_EXPOSURE_MODE);
                if(index1 != -1) {
                    mCameraStateManager.getCameraModesData().get(index1).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(index1).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());

                }

                index1 = getModesIndex(CameraCmdModeEnum.CAMERA_ISO);
                if(index1 != -1) {
                    mCameraStateManager.getCameraModesData().get(index1).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(index1).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
                index1 = getModesIndex(CameraCmdModeEnum.CAMERA_SHUTTER);
                if(index1 != -1) {
                    mCameraStateManager.getCameraModesData().get(index1).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(index1).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
                index1 = getModesIndex(CameraCmdModeEnum.CAMERA_EV);
                if(index1 != -1) {
                    mCameraStateManager.getCameraModesData().get(index1).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(index1).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
                index1 = getModesIndex(CameraCmdModeEnum.CAMERA_WB);
                if(index1 != -1) {
                    mCameraStateManager.getCameraModesData().get(index1).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(index1).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());

                }
                index1 = getModesIndex(CameraCmdModeEnum.CAMERA_STYLE);
                if(index1 != -1) {
                    mCameraStateManager.getCameraModesData().get(index1).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(index1).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }

                index1 = getModesIndex(CameraCmdModeEnum.VIDEO_RESOLUTION);
                if(index1 != -1) {
                    mCameraStateManager.getCameraModesData().get(index1).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(index1).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());

                }

                index1 = getModesIndex(CameraCmdModeEnum.VIDEO_FRAME_RATE);
                if(index1 != -1) {
                    mCameraStateManager.getCameraModesData().get(index1).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(index1).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }

                index1 = getModesIndex(CameraCmdModeEnum.VIDEO_STANDARD);
                if(index1 != -1) {
                    mCameraStateManager.getCameraModesData().get(index1).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(index1).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
            }
            break;
            // VISIBLE dims the IR colour row and whichever exposure values the current exposure
            // mode sets by itself.
            case VISIBLE: {
                int index2;
                index2 = getModesIndex(CameraCmdModeEnum.IR_COLOR);
                if(index2 != -1) {
                    mCameraStateManager.getCameraModesData().get(index2).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(index2).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
                ExposureMode exposureMode = applicationState.getExposureMode();
                switch(exposureMode) {
                    // Auto dims ISO and shutter and leaves EV adjustable.
                    case Auto:

                        index2 = getModesIndex(CameraCmdModeEnum.CAMERA_ISO);
                        if(index2 != -1){
                            mCameraStateManager.getCameraModesData().get(index2).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                            mCameraStateManager.getCameraModesData().get(index2).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                        }

                        index2 = getModesIndex(CameraCmdModeEnum.CAMERA_SHUTTER);
                        if(index2 != -1) {
                            mCameraStateManager.getCameraModesData().get(index2).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                            mCameraStateManager.getCameraModesData().get(index2).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                        }

                        break;

                    // Shutter priority dims only ISO.
                    case ShutterPriority:
                        index2 = getModesIndex(CameraCmdModeEnum.CAMERA_ISO);
                        if(index2 != -1) {
                            mCameraStateManager.getCameraModesData().get(index2).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                            mCameraStateManager.getCameraModesData().get(index2).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                        }
                        break;

                    // Manual dims only EV, leaving ISO and shutter adjustable.
                    case Manual:
                        index2 = getModesIndex(CameraCmdModeEnum.CAMERA_EV);
                        if(index2 != -1) {
                            mCameraStateManager.getCameraModesData().get(index2).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                            mCameraStateManager.getCameraModesData().get(index2).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                        }
                        break;

                    // Any other exposure mode dims all three.
                    default:

                        index2 = getModesIndex(CameraCmdModeEnum.CAMERA_ISO);
                        if(index2 != -1) {
                            mCameraStateManager.getCameraModesData().get(index2).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                            mCameraStateManager.getCameraModesData().get(index2).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                        }

                        index2 = getModesIndex(CameraCmdModeEnum.CAMERA_SHUTTER);
                        if(index2 != -1) {
                            mCameraStateManager.getCameraModesData().get(index2).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                            mCameraStateManager.getCameraModesData().get(index2).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                        }

                        index2 = getModesIndex(CameraCmdModeEnum.CAMERA_EV);
                        if(index2 != -1) {
                            mCameraStateManager.getCameraModesData().get(index2).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                            mCameraStateManager.getCameraModesData().get(index2).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                        }

                        break;
                }
            } break;
            default:
                break;
        }
    }

    /**
     * Handles the periodic camera info push. It updates work and media mode, exposure values, zoom
     * and the photo/video side view. In IR and picture-in-picture modes it also forwards
     * temperature data. It warns when the camera temperature is above 80. Data of any other type
     * is ignored.
     */
    @Override
    public <T> void notifyCameraInfo(T data) {
        if (!(data instanceof XT709CameraInfo)) {
            return;
        }

        final XT709CameraInfo cameraInfo = (XT709CameraInfo) data;

        applicationState.setWorkState(cameraInfo.getWorkState());
        applicationState.setMediaMode(cameraInfo.getMediaMode());
        CameraISO iso = cameraInfo.getISO();
        ShutterSpeed shutterSpeed = cameraInfo.getShutterSpeed();
        ExposureCompensation exposureCompensation = cameraInfo.getExposureCompensation();
        // Raw strings are passed on; notifyExposureInfo rewrites only the rows whose value changed
        // since the last push.
        notifyExposureInfo(iso.getValue(), shutterSpeed.getValue(), exposureCompensation.getValue());

        int zoomScale = cameraInfo.getZoomScale();
        PresenterManager.instance()
                .notification(NotificationType.CAMERA_UPDATE_ZOOM, zoomScale);

        // The zoom scale is broadcast as a notification above and also written into the digital
        // zoom row here.
        updateZoomScale(cameraInfo);
        notifyCameraRightView(cameraInfo);
        // The check reads the stored display mode, not one carried in this push.
        if ((applicationState.getDisplayMode() == DisplayMode.IR)
                || (applicationState.getDisplayMode() == DisplayMode.PICTURE_IN_PICTURE)) {
            notifyIrTemperatureUi(cameraInfo);
        }

        int temperature = cameraInfo.getTemperature();
        String temperatureStr ;
        // The reading is treated as Celsius. Under imperial units it is converted, so 85 becomes
        // 185 degrees Fahrenheit; otherwise it is shown with the Celsius unit.
        if (TransformUtils.isEnUnit()){
            temperatureStr = TransformUtils.centigrade2Fahrenheit(temperature) + " " + TransformUtils.getFahrenheitUnit();
        }else {
            temperatureStr = TransformUtils.doubleFormat(temperature) + " " + TransformUtils.getCentigradeUnit();
        }
        // Strictly above 80, so 80 itself gives no warning. The toast is raised with
        // ThreadUtils.runOnUiThread and repeats with every push while the value stays high.
        if (temperature > 80) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PresenterManager.instance()
                            .showToast(IxtetoConfigManager.instance().getAppContext()
                                    .getResources()
                                    .getString(R.string.camera_temperature_warn) + " (" + temperatureStr + ")",
                                    ToastBeanIcon.ICON_WARN);
                }
            });
        }
    }

    private void notifyIrTemperatureUi(final XT709CameraInfo cameraInfo) {
        for (BaseUiController.Ui ui : uis) {
            if (ui instanceof CameraPresenter.Xt709CameraUi) {
                ((CameraPresenter.Xt709CameraUi) ui).notifyIrTemperatureUi(cameraInfo);
                break;
            }
        }
    }

    /**
     * Goes to the first photo/video UI in uis, which is a different UI type from the Xt709CameraUi
     * used elsewhere.
     */
    private void notifyCameraRightView(final XT709CameraInfo cameraInfo) {
        for (BaseUiController.Ui ui : uis) {
            if (ui instanceof CameraPresenter.CameraPhotoVideoUi) {
                ((CameraPresenter.CameraPhotoVideoUi) ui).notifyCameraInfo(cameraInfo);
                break;
            }
        }
    }

    /**
     * Builds a fresh gimbal option list and selects the option whose parameter equals the angle in
     * decimal; angle 30 selects the option with parameter 30. An angle without an option leaves
     * nothing selected. The list is handed over with ThreadUtils.runOnUiThread.
     */
    @Override
    public void notifyGimbalAngle(final int angle) {
        int angleValue = angle;
        final List<CameraSettingData> modeData = XT709ResoureUtil.getGimbal();
        for (CameraSettingData data : modeData) {
            if (TextUtils.equals(data.getParameter(), String.valueOf(angleValue))) {
                data.setSelected(true);
            } else {
                data.setSelected(false);
            }
        }

        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                notifyGimbalParaUI(modeData, true);
            }
        });
    }

    /**
     * Stores the scale and rewrites the zoom row; getDigitalZoom formats the text.
     */
    private void updateZoomScale(final XT709CameraInfo cameraInfo) {
        final int zoomScale = cameraInfo.getZoomScale();
        applicationState.setDigitalZoomScale(zoomScale);
        getDigitalZoom(zoomScale);
    }

    /**
     * Writes ISO, shutter and EV strings into their rows, each only when it counts as new: the
     * cache is empty, differs from the incoming value, or holds the literal N/A. Values the enums
     * do not recognise are shown as N/A. Outside VISIBLE mode each updated row is dimmed again,
     * matching the dimming setItemClickableByDisplayMode applies in IR and picture-in-picture
     * modes.
     */
    @Override
    protected void notifyExposureInfo(String iso, String ss, String ev) {
        // Nothing is cached while the list is empty, so the first push after rows exist is written
        // in full.
        if (mCameraStateManager.getCameraModesData().size() == 0) {
            return;
        }
        if ((TextUtils.isEmpty(preIsoValue)) || (!TextUtils.equals(preIsoValue, iso))
                || TextUtils.equals(preIsoValue, "N/A")) {
            // The raw string is cached even when the row shows N/A.
            preIsoValue = iso;
            int isoPosition = getModesIndex(CameraCmdModeEnum.CAMERA_ISO);
            if (isoPosition != -1) {
                CameraSettingData isoItemData =
                        mCameraStateManager.getCameraModesData().get(isoPosition);
                CameraISO isoCmd = CameraISO.find(iso);
                if (isoCmd == CameraISO.UNKNOWN) {
                    isoItemData.setParameter("N/A");
                    isoItemData.setParameterUiStr("N/A");
                } else {
                    isoItemData.setParameter(iso);
                    isoItemData.setParameterUiStr(iso);
                }

                if (applicationState.getDisplayMode() != DisplayMode.VISIBLE) {
                    isoItemData.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    isoItemData
                    .setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
                notifyModesUI(isoPosition);
            }
        }

        if ((TextUtils.isEmpty(preShutter)) || (!TextUtils.equals(preShutter, ss))
                || TextUtils.equals(preShutter, "N/A")) {
            preShutter = ss;
            int shutterPosition = getModesIndex(CameraCmdModeEnum.CAMERA_SHUTTER);
            if (shutterPosition != -1) {
                CameraSettingData shutterItemData =
                        mCameraStateManager.getCameraModesData().get(shutterPosition);
                ShutterSpeed shutter = ShutterSpeed.find(ss);
                if (shutter == ShutterSpeed.UNKNOWN) {
                    shutterItemData.setParameter("N/A");
                    shutterItemData.setParameterUiStr("N/A");
                } else {
                    shutterItemData.setParameter(ss);
                    // Shutter text: a value containing s loses its last character and gains a
                    // double quote, so 2s shows as 2", while 500 shows as 1/500. The parameter
                    // keeps the raw string.
                    if (ss.contains("s")) {
                        ss = ss.substring(0, ss.length() - 1) + "\"";
                        shutterItemData.setParameterUiStr(ss);
                    } else {
                        ss = "1/" + ss;
                        shutterItemData.setParameterUiStr(ss);
                    }

                }

                if (applicationState.getDisplayMode() != DisplayMode.VISIBLE) {
                    shutterItemData.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    shutterItemData
                            .setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }

                notifyModesUI(shutterPosition);
            }
        }

        // EV uses the same change test as ISO and shutter, with its own cache.
        if ((TextUtils.isEmpty(preEv)) || (!TextUtils.equals(preEv, ev))
                || TextUtils.equals(preEv, "N/A")) {
            preEv = ev;
            int evPosition = getModesIndex(CameraCmdModeEnum.CAMERA_EV);
            if (evPosition != -1) {
                CameraSettingData evItemData =
                        mCameraStateManager.getCameraModesData().get(evPosition);
                ExposureCompensation exposureCompensation = ExposureCompensation.find(ev);
                if (exposureCompensation == ExposureCompensation.UNKNOWN) {
                    evItemData.setParameter("N/A");
                    evItemData.setParameterUiStr("N/A");
                } else {
                    evItemData.setParameter(ev);
                    evItemData.setParameterUiStr(ev);
                }
                if (applicationState.getDisplayMode() != DisplayMode.VISIBLE) {
                    evItemData.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    evItemData
                            .setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
                notifyModesUI(evPosition);
            }
        }
    }

    /**
     * Requests a state refresh after a module change. Tracking and gesture modules refresh at
     * once, CAMERA after 1000 ms posted to the UI thread, and other modules not at all.
     */
    public void refreshByModuleType(ModuleType pager) {
        if (pager == ModuleType.DYNAMICTRACK_MODEL_C
                || pager == ModuleType.DYNAMICTRACK_MODEL_C_LOCKED
                || pager == ModuleType.DYNAMICTRACK_MODEL_C_PARALLEL
                || pager == ModuleType.GESTURE_RECOGNITION) {
            getStateInfo();
        } else if (pager == ModuleType.CAMERA) {
            ThreadUtils.postDelayedOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getStateInfo();
                }
            }, 1000);

        }
    }

    /**
     * Builds the option list for the row the user opened. Most types break out to the shared block
     * at the end, which selects by the row's parameter, falls back to a JPG option, stores the
     * list and shows it. Types with their own selection rules handle all of this themselves and
     * return early: photo mode and its counts, white balance, custom temperature, style and the
     * custom style sliders. notifyPreModeEnum tells the UI which parent list a sub-list belongs
     * to, and null marks a top-level list.
     */
    public List<CameraSettingData> getCameraParamData(CameraSettingData cameraCmd) {
        String itemStr    = cameraCmd.getItem();
        String curModeStr = cameraCmd.getParameter();
        CameraCmdModeEnum ccme = CameraCmdModeEnum.find(itemStr);
        IxtetoLog.d("CameraReducer", "get camera param data , item : " + curModeStr + "  mode : " + ccme + " current module type : " + moduleType);
        CameraCmdModeEnum preModeEnum = null;
        List<CameraSettingData> paramDataList = null;
        switch (ccme) {
            case CAMERA_PIV:
                paramDataList = XT709ResoureUtil.getCameraPiv();
                break;
            case VIDEO_STANDARD:
                paramDataList = XT709ResoureUtil.getVideoStandard();
                break;
            case VIDEO_FORMAT:
                paramDataList = XT709ResoureUtil.getVideoFormat();
                break;
            // Resolution options depend on display mode and module; see getVideoResolution.
            case VIDEO_RESOLUTION: {
                paramDataList = getVideoResolution();
                break;
            }
            // Frame-rate options are filtered by the resolution stored in the state manager.
            case VIDEO_FRAME_RATE: {
                paramDataList = filterFpsList();
                break;
            }
            case CAMERA_EXPOSURE_MODE:
                paramDataList = XT709ResoureUtil.getCameraExposureMode();
                break;
            case CAMERA_COLOR:
                // Every module other than CAMERA and PANORAMIC gets the mission colour list.
                if (moduleType != ModuleType.CAMERA && moduleType != ModuleType.PANORAMIC) {
                    paramDataList = XT709ResoureUtil.getMissionCameraColor();
                } else {
                    paramDataList = XT709ResoureUtil.getCameraColor();
                }

                // The match against ColorStyle.Log's value20 ignores case. break follows the
                // remove at once, so the iterator is never advanced after the change.
                if (applicationState.getHdrIsSelect()) {
                    // 高动态范围开启时，将LOG模式从列表中移除
                    Iterator<CameraSettingData> iterator = paramDataList.iterator();
                    while (iterator.hasNext()) {
                        CameraSettingData next = iterator.next();
                        if (next.getParameter().equalsIgnoreCase(ColorStyle.Log.value20())) {
                            paramDataList.remove(next);
                            break;
                        }
                    }
                }

                break;
            case PHOTO_SIZE:
                paramDataList = getPhotoSize();
                break;
            case PHOTO_FORMAT:
                paramDataList = getPhotoFormat();
                break;
            // Photo-mode options are decorated with the current counts. The burst and timelapse
            // options are expected at positions 1 and 2, AEB at position 3. Each gets the icon of
            // the count option whose parameter equals the stored count; a stored burst count of 5
            // copies the icon of burst option 5 onto position 1.
            case PHOTO_MODE:
                paramDataList = getPhotoMode();
                if (paramDataList != null) {
                    String photoBurstCount = mCameraStateManager.getBurstCount();
                    String photoAebCount = mCameraStateManager.getAebCount();
                    String photoTravelCount = mCameraStateManager.getTimeCount();
                    List<CameraSettingData> photoBurstData = XT709ResoureUtil.getPhotoBurst();
                    for (CameraSettingData cameraSettingData : photoBurstData) {
                        if (TextUtils.equals(cameraSettingData.getParameter(), photoBurstCount)) {
                            paramDataList.get(1).setParameterUiIcon(cameraSettingData.getParameterUiIcon());
                            break;
                        }
                    }

                    List<CameraSettingData> photoTimelapseData = getPhotoTimelapse();
                    for (CameraSettingData cameraSettingData : photoTimelapseData) {
                        if (TextUtils.equals(cameraSettingData.getParameter(), photoTravelCount)) {
                            paramDataList.get(2).setParameterUiIcon(cameraSettingData.getParameterUiIcon());
                            break;
                        }
                    }

                    // The AEB option is decorated only in VISIBLE mode and only when the list has
                    // more than three entries.
                    if (applicationState.getDisplayMode() == DisplayMode.VISIBLE) {
                        List<CameraSettingData> cameraStylePhotoAEBRange = XT709ResoureUtil.getPhotoAEB();
                        for (CameraSettingData cameraSettingData : cameraStylePhotoAEBRange) {
                            if (TextUtils.equals(cameraSettingData.getParameter(), photoAebCount) && (paramDataList.size() > 3)) {
                                paramDataList.get(3).setParameterUiIcon(cameraSettingData.getParameterUiIcon());
                                break;
                            }
                        }
                    }

                    // Selection uses the row's parameter, which holds the media mode's value20.
                    for (CameraSettingData cameraSettingData : paramDataList) {
                        if (TextUtils.equals(curModeStr, cameraSettingData.getParameter())) {
                            cameraSettingData.setSelected(true);
                        }
                    }
                    mCameraStateManager.setCameraModeParaData(paramDataList);
                    notifyModeParaUI(paramDataList, true);
                }
                // null marks the photo-mode list as top level; the count sub-lists below pass
                // PHOTO_MODE instead.
                notifyPreModeEnum(null);
                return paramDataList;
            case CAMERA_SHUTTER:
                // Timelapse modules also cap the shutter options with the maximum photo interval,
                // besides the camera's shutter range.
                if ((moduleType == ModuleType.TIMELAPSE) || (moduleType == ModuleType.ORBIT_TIMELAPSE)) {
                    paramDataList = XT709ResoureUtil.getCameraShutter(ixtetoCamera.getParameterRangeManager().getCameraShutterSpeed(), applicationState.getPhotoIntervalMax());
                } else {
                    paramDataList = XT709ResoureUtil.getCameraShutter(ixtetoCamera.getParameterRangeManager().getCameraShutterSpeed());
                }
                break;
            case SUPER_FEEL:
                paramDataList = getSuperFeel();
                break;
            case PANORAMIC_PHOTO_FORMAT:
                paramDataList = getPanoramicPhotoFormat();
                break;
            // Count sub-lists select the stored count and name PHOTO_MODE as their parent list.
            case PHOTO_BURST:
                paramDataList = XT709ResoureUtil.getPhotoBurst();
                String photoBurstCount = mCameraStateManager.getBurstCount();
                for (CameraSettingData cameraSettingData : paramDataList) {
                    if (TextUtils.equals(photoBurstCount, cameraSettingData.getParameter())) {
                        cameraSettingData.setSelected(true);
                    }
                }
                mCameraStateManager.setCameraModeParaData(paramDataList);
                notifyModeParaUI(paramDataList, true);
                notifyPreModeEnum(CameraCmdModeEnum.PHOTO_MODE);
                return paramDataList;
            case PHOTO_TIMELAPSE:
                paramDataList = getPhotoTimelapse();

                String photoTimeCount = mCameraStateManager.getTimeCount();
                for (CameraSettingData cameraSettingData : paramDataList) {
                    if (TextUtils.equals(photoTimeCount, cameraSettingData.getParameter())) {
                        cameraSettingData.setSelected(true);
                    }
                }
                mCameraStateManager.setCameraModeParaData(paramDataList);
                notifyModeParaUI(paramDataList, true);
                notifyPreModeEnum(CameraCmdModeEnum.PHOTO_MODE);
                return paramDataList;
            case PHOTO_AEB:
                paramDataList = XT709ResoureUtil.getPhotoAEB();

                String photoAebCount = mCameraStateManager.getAebCount();
                for (CameraSettingData cameraSettingData : paramDataList) {
                    if (TextUtils.equals(photoAebCount, cameraSettingData.getParameter())) {
                        cameraSettingData.setSelected(true);
                    }
                }
                mCameraStateManager.setCameraModeParaData(paramDataList);
                notifyModeParaUI(paramDataList, true);
                notifyPreModeEnum(CameraCmdModeEnum.PHOTO_MODE);
                return paramDataList;
            case IR_COLOR:
                // One named lens model gets a separate IR colour list; the comparison ignores
                // case.
                if (applicationState != null && "Boson640R".equalsIgnoreCase(applicationState.getCameraLensModel())) {
                    paramDataList = XT709ResoureUtil.getCameraIrColor4Boson640R();
                } else {
                    paramDataList = XT709ResoureUtil.getCameraIrColor();
                }
                break;
            // CAMERA_AF selects by the stored focus mode and notifies on its own, then breaks
            // instead of returning. The shared block below therefore selects by the row's
            // parameter as well and shows the same list again, and notifyPreModeEnum runs a second
            // time with CAMERA_AF.
            case CAMERA_AF:
                paramDataList = XT709ResoureUtil.getCameraAF();
                if (applicationState != null) {
                    LensFocusMode lensFocusMode = applicationState.getLensFocusMode();

                    for (CameraSettingData data : paramDataList) {
                        if (data.getParameter().equalsIgnoreCase(lensFocusMode.value())) {
                            data.setSelected(true);
                        }
                    }
                    mCameraStateManager.setCameraModeParaData(paramDataList);
                    notifyModeParaUI(paramDataList, true);
                    preModeEnum = CameraCmdModeEnum.CAMERA_AF;
                    notifyPreModeEnum(preModeEnum);
                }
                break;
            case CAMERA_ISO:
                // ISO options come from the camera's range for the current super-feel state, open
                // or closed.
                paramDataList = XT709ResoureUtil.getCameraIso(ixtetoCamera.getParameterRangeManager().getCameraISO(applicationState.getSuperFeel() == SuperFeel.OPEN));
                break;
            case CAMERA_EV:
                paramDataList = XT709ResoureUtil.getCameraEv();
                break;
            case CAMERA_WB: {

                List<CameraSettingData> cameraWB = XT709ResoureUtil.getCameraWB();
                if (cameraWB != null) {
                    for (CameraSettingData cameraSettingData : cameraWB) {
                        if (TextUtils.equals(curModeStr, cameraSettingData.getParameter())) {
                            cameraSettingData.setSelected(true);
                        }

                        // 自定义白平衡项显示当前色温
                        if (TextUtils.equals(cameraSettingData.getParameterUiStr(), IxtetoConfigManager.instance().getAppContext().getString(R.string.camera_setting_camera_wb_ui_para_parent_CUSTOM))) {
                            // A stored temperature of 0 keeps the resource label. Any other value,
                            // such as 5600, replaces both the item and value text with 5600K.
                            int colorTemperature = mCameraStateManager.getColorTemperature();
                            if (colorTemperature != 0) {
                                cameraSettingData.setItemUiStr(colorTemperature + "K");
                                cameraSettingData.setParameterUiStr(colorTemperature + "K");
                            }
                        }
                    }
                    mCameraStateManager.setCameraModeParaData(cameraWB);
                    // 同步更新相机模式列表中白平衡项的显示
                    for (CameraSettingData cameraSettingData : cameraWB) {
                        if (TextUtils.equals(curModeStr, cameraSettingData.getParameter())) {
                            int modesIndex = getModesIndex(CameraCmdModeEnum.CAMERA_WB);
                            // The row is rewritten only when an option matches its parameter and
                            // the row exists; for the custom option its text becomes the stored
                            // temperature.
                            if ((modesIndex >= 0) && modesIndex < mCameraStateManager.getCameraModesData().size()) {
                                mCameraStateManager.getCameraModesData().get(modesIndex).setParameter(curModeStr);
                                mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStr(cameraSettingData.getParameterUiStr());
                                mCameraStateManager.getCameraModesData().get(modesIndex).setParentParameterUiStr(cameraSettingData.getParentParameterUiStr());
                                mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiIcon(cameraSettingData.getParameterUiIcon());
                                mCameraStateManager.getCameraModesData().get(modesIndex).setItemUiStr(cameraSettingData.getParentParameterUiStr());

                                if (TextUtils.equals(cameraSettingData.getParameterUiStr(), ResourcesUtils.getString(R.string.camera_setting_camera_wb_ui_para_parent_CUSTOM))) {
                                    mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStr(mCameraStateManager.getColorTemperature() + "K");
                                }
                            }
                            break;
                        }
                    }
                    notifyModeParaUI(cameraWB, true);
                }
                notifyPreModeEnum(null);
                return cameraWB;
            }
            case CAMERA_WB_CUSTOM: {
                paramDataList = XT709ResoureUtil.getCameraWBCustom();
                // An empty row text defaults to 5500K, and the option whose text equals it is
                // selected.
                if (TextUtils.isEmpty(cameraCmd.getItemUiStr())) {
                    cameraCmd.setItemUiStr("5500K");
                }

                for (CameraSettingData cameraSettingData : paramDataList) {
                    if (TextUtils.equals(cameraCmd.getItemUiStr(), cameraSettingData.getParameterUiStr())) {
                        cameraSettingData.setSelected(true);
                    }
                }
                mCameraStateManager.setCameraModeParaData(paramDataList);
                // CAMERA_WB is reported as the parent list of the temperature list.
                ccme = CameraCmdModeEnum.CAMERA_WB;
                notifyModeParaUI(paramDataList, true);
                notifyPreModeEnum(ccme);
                return paramDataList;
            }
            // Custom style shows its three values as sharpness, contrast and saturation, using +
            // for positive, ± for zero and the plain number for negative. Sharpness 1, contrast 0
            // and saturation -2 read +1 ±0 -2.
            case CAMERA_STYLE: {
                List<CameraSettingData> cameraStylePhotoRange = XT709ResoureUtil.getCameraStyle();
                for (CameraSettingData cameraSettingData : cameraStylePhotoRange) {
                    if (TextUtils.equals(curModeStr, cameraSettingData.getParameter())) {
                        cameraSettingData.setSelected(true);
                    }

                    if (PhotoStyleType.find(cameraSettingData.getParameter()) == PhotoStyleType.Custom) {
                        String contrast = "";
                        if (mCameraStateManager.getContrast() > 0) {
                            contrast = "+" + mCameraStateManager.getContrast();
                        } else if (mCameraStateManager.getContrast() == 0) {
                            contrast = "±" + mCameraStateManager.getContrast();
                        } else {
                            contrast = mCameraStateManager.getContrast() + "";
                        }

                        String saturation = "";
                        if (mCameraStateManager.getSaturation() > 0) {
                            saturation = "+" + mCameraStateManager.getSaturation();
                        } else if (mCameraStateManager.getSaturation() == 0) {
                            saturation = "±" + mCameraStateManager.getSaturation();
                        } else {
                            saturation = mCameraStateManager.getSaturation() + "";
                        }

                        String stringBuilder = "";
                        if (mCameraStateManager.getSharpness() > 0) {
                            stringBuilder = "+" + mCameraStateManager.getSharpness();
                        } else if (mCameraStateManager.getSharpness() == 0) {
                            stringBuilder = "±" + mCameraStateManager.getSharpness();
                        } else {
                            stringBuilder = mCameraStateManager.getSharpness() + "";
                        }
                        cameraSettingData.setParameterUiStr(stringBuilder + " " + contrast + " " + saturation);
                    }
                }
                mCameraStateManager.setCameraModeParaData(cameraStylePhotoRange);
                notifyPreModeEnum(null);
                notifyModeParaUI(cameraStylePhotoRange, true);
                return cameraStylePhotoRange;
            }
            // The values array is ordered sharpness, contrast, saturation and matched by position
            // to the custom style entries, so the list may hold at most three entries. The inner
            // loop selects the entry for the slider currently being edited.
            case CAMERA_STYLE_CUSTOM: {
                List<CameraSettingData> cameraCustomStyle = XT709ResoureUtil.getCameraCustomStyle();

                int contrast = mCameraStateManager.getContrast();
                int saturation = mCameraStateManager.getSaturation();
                int sharpessValue = mCameraStateManager.getSharpness();

                int[] values = new int[]{sharpessValue, contrast, saturation};
                for (int j = 0; j < cameraCustomStyle.size(); j++) {
                    String value = "";
                    if (values[j] > 0) {
                        value = "+" + values[j];
                    } else if (values[j] == 0) {
                        value = "±" + values[j];
                    } else {
                        value = values[j] + "";
                    }
                    cameraCustomStyle.get(j).setParameterUiStr(value);
                    CameraCmdModeEnum styleTypeCustom = mCameraStateManager.getCurCustomStyleType();
                    for (CameraSettingData cameraSettingData : cameraCustomStyle) {

                        if (CameraCmdModeEnum.find(cameraSettingData.getParameter()) == styleTypeCustom) {
                            cameraSettingData.setSelected(true);
                        } else {
                            cameraSettingData.setSelected(false);
                        }
                    }
                }
                ccme = CameraCmdModeEnum.CAMERA_STYLE;
                mCameraStateManager.setCameraModeParaData(cameraCustomStyle);
                notifyModeParaUI(cameraCustomStyle, true);
                notifyPreModeEnum(ccme);
                return cameraCustomStyle;
            }
            // Slider lists select the value equal to the stored number, compared as a string, and
            // name CAMERA_STYLE_CUSTOM as their parent.
            case CAMERA_STYLE_CUSTOM_CMD_SATURATION: {
                List<CameraSettingData> cameraStyleSaturationRange = XT709ResoureUtil.getCameraStyleSaturationRange();
                for (CameraSettingData cameraSettingData : cameraStyleSaturationRange) {
                    if (TextUtils.equals(mCameraStateManager.getSaturation() + "", cameraSettingData.getParameter())) {
                        cameraSettingData.setSelected(true);
                    }
                }
                mCameraStateManager.setCameraModeParaData(cameraStyleSaturationRange);
                ccme = CameraCmdModeEnum.CAMERA_STYLE_CUSTOM;
                notifyModeParaUI(cameraStyleSaturationRange, true);
                notifyPreModeEnum(ccme);
                return cameraStyleSaturationRange;
            }

            case CAMERA_STYLE_CUSTOM_CMD_SHARPNESS: {
                List<CameraSettingData> cameraStyleCustomSharpnessRange = XT709ResoureUtil.getCameraStyleSharpnessRange();
                for (CameraSettingData cameraSettingData : cameraStyleCustomSharpnessRange) {
                    if (TextUtils.equals(mCameraStateManager.getSharpness() + "", cameraSettingData.getParameter())) {
                        cameraSettingData.setSelected(true);
                    }
                }
                mCameraStateManager.setCameraModeParaData(cameraStyleCustomSharpnessRange);
                ccme = CameraCmdModeEnum.CAMERA_STYLE_CUSTOM;
                notifyModeParaUI(cameraStyleCustomSharpnessRange, true);
                notifyPreModeEnum(ccme);
                return cameraStyleCustomSharpnessRange;
            }

            case CAMERA_STYLE_CUSTOM_CMD_CONTRAST: {
                List<CameraSettingData> cameraStylePhotoContrastRange = XT709ResoureUtil.getCameraStyleContrastRange();
                for (CameraSettingData cameraSettingData : cameraStylePhotoContrastRange) {
                    if (TextUtils.equals(mCameraStateManager.getContrast() + "", cameraSettingData.getParameter())) {
                        cameraSettingData.setSelected(true);
                    }
                }
                mCameraStateManager.setCameraModeParaData(cameraStylePhotoContrastRange);
                ccme = CameraCmdModeEnum.CAMERA_STYLE_CUSTOM;
                notifyModeParaUI(cameraStylePhotoContrastRange, true);
                notifyPreModeEnum(ccme);
                return cameraStylePhotoContrastRange;
            }

            // Zoom options are the preset scales; a scale between presets selects nothing, and the
            // JPG fallback then finds no match.
            case DIGITAL_ZOOM: {
                paramDataList = XT709ResoureUtil.getDigitalZoom();
                break;
            }
            case TIMELAPSE_PHOTO_FORMAT:
                paramDataList = XT709ResoureUtil.getTimelapsePhotoFormat();

                break;
            // Unhandled types build no list, so the shared block is skipped and only
            // notifyPreModeEnum(null) runs.
            default:
                preModeEnum = null;
                break;
        }

        // Shared selection for types that broke out of the switch. The parameter comparison is
        // exact and case-sensitive, and more than one option may end up selected if several share
        // the parameter.
        if (paramDataList != null) {
            boolean select = false;
            for (CameraSettingData cameraSettingData : paramDataList) {
                if (TextUtils.equals(curModeStr, cameraSettingData.getParameter())) {
                    cameraSettingData.setSelected(true);
                    select = true;
                }
            }
            // 没有匹配项时默认选中JPG
            if (!select) {
                // The fallback accepts only a parameter of exactly JPG; a list without one ends
                // with nothing selected.
                for (CameraSettingData cameraSettingData : paramDataList) {
                    if (cameraSettingData.getParameter().equals("JPG")) {
                        cameraSettingData.setSelected(true);
                        break;
                    }
                }
            }
            mCameraStateManager.setCameraModeParaData(paramDataList);
            notifyModeParaUI(paramDataList, true);
        }
        // preModeEnum is non-null only after the CAMERA_AF case.
        notifyPreModeEnum(preModeEnum);
        return paramDataList;

    }

    /**
     * Keeps only the frame-rate options allowed for the stored resolution. 7680x4320 allows p24
     * and p25, and 5760x3240 p24 to p30. 3840x2160, 2720x1528 and 1920x1080 allow up to p30 in the
     * tracking, gesture, viewpoint and orbit modules and up to p60 elsewhere, with p120 added for
     * 1920x1080 outside those modules. 640x512 allows only p9. Any other resolution yields an
     * empty list.
     */
    private List<CameraSettingData> filterFpsList() {
        VideoResolution resolution = mCameraStateManager.getVideoResolutionAndFrame().resolution;
        List<CameraSettingData> videoFrameRateList = XT709ResoureUtil.getVideoFrameRate();
        List<CameraSettingData> filterVideoFrameRateList = new ArrayList<>();
        switch (resolution) {

            case Resolution_7680x4320:
                /**
                 * 8K24fps ->p24
                 * 8K25fps ->p25
                 */
                for (CameraSettingData cameraSettingData : videoFrameRateList) {
                    if (cameraSettingData.getParameter().equals("p24") || cameraSettingData.getParameter().equals("p25")) {
                        filterVideoFrameRateList.add(cameraSettingData);
                    }
                }
                break;

            case Resolution_5760x3240:

                /**
                 *
                 * 5.7K24fps -> p24
                 * 5.7K 25fps -> p25
                 * 5.7K 30fps -> p30
                 */
                for (CameraSettingData cameraSettingData : videoFrameRateList) {
                    if (cameraSettingData.getParameter().equals("p24") || cameraSettingData.getParameter().equals("p25") || cameraSettingData.getParameter().equals("p30")) {
                        filterVideoFrameRateList.add(cameraSettingData);
                    }
                }
                break;
            case Resolution_3840x2160:
                // The tracking, gesture, viewpoint and orbit modules are limited to 30 fps and
                // below at this resolution.
                if (moduleType == ModuleType.DYNAMICTRACK_MODEL_C
                        || moduleType == ModuleType.DYNAMICTRACK_MODEL_C_LOCKED
                        || moduleType == ModuleType.DYNAMICTRACK_MODEL_C_PARALLEL
						|| moduleType == ModuleType.GESTURE_RECOGNITION
                        || moduleType == ModuleType.VIEWPOINT_MODEL_C
                        || moduleType == ModuleType.VISUAL_ORBIT
                        || moduleType == ModuleType.ORBIT) {
                    /**
                     * 4K24fps   ->p24
                     * 4K25fps   ->p25
                     * 4K30fps   ->p30
                     */
                    for (CameraSettingData cameraSettingData : videoFrameRateList) {
                        if (cameraSettingData.getParameter().equals("p24") || cameraSettingData.getParameter().equals("p25") || cameraSettingData.getParameter().equals("p30")) {
                            filterVideoFrameRateList.add(cameraSettingData);
                        }
                    }
                } else {
                    /**
                     * 4K24fps ->p24
                     * 4K25fps ->p25
                     * 4K30fps ->p30
                     * 4K48fps ->p48
                     * 4K50fps ->p50
                     * 4K60fps ->p60
                     */
                    for (CameraSettingData cameraSettingData : videoFrameRateList) {
                        if (cameraSettingData.getParameter().equals("p24") || cameraSettingData.getParameter().equals("p25") || cameraSettingData.getParameter().equals("p30") || cameraSettingData.getParameter().equals("p48") || cameraSettingData.getParameter().equals("p50") || cameraSettingData.getParameter().equals("p60")) {
                            filterVideoFrameRateList.add(cameraSettingData);
                        }
                    }
                }
                break;
            case Resolution_2720x1528:
                if (moduleType == ModuleType.DYNAMICTRACK_MODEL_C
                        || moduleType == ModuleType.DYNAMICTRACK_MODEL_C_LOCKED
                        || moduleType == ModuleType.DYNAMICTRACK_MODEL_C_PARALLEL
						|| moduleType == ModuleType.GESTURE_RECOGNITION
                        || moduleType == ModuleType.VIEWPOINT_MODEL_C
                        || moduleType == ModuleType.VISUAL_ORBIT
                        || moduleType == ModuleType.ORBIT) {
                    /**
                     * 2.7K24fps ->p24
                     * 2.7K25fps ->p25
                     * 2.7K30fps ->p30
                     *
                     */
                    for (CameraSettingData cameraSettingData : videoFrameRateList) {
                        if (cameraSettingData.getParameter().equals("p24") || cameraSettingData.getParameter().equals("p25") || cameraSettingData.getParameter().equals("p30")) {
                            filterVideoFrameRateList.add(cameraSettingData);
                        }
                    }
                } else {
                    /**
                     * 2.7K24fps ->p24
                     * 2.7K25fps ->p25
                     * 2.7K30fps ->p30
                     * 2.7K48fps ->p48
                     * 2.7K50fps ->p50
                     * 2.7K60fps ->p60
                     */
                    for (CameraSettingData cameraSettingData : videoFrameRateList) {
                        if (cameraSettingData.getParameter().equals("p24") || cameraSettingData.getParameter().equals("p25") || cameraSettingData.getParameter().equals("p30") || cameraSettingData.getParameter().equals("p48") || cameraSettingData.getParameter().equals("p50") || cameraSettingData.getParameter().equals("p60")) {
                            filterVideoFrameRateList.add(cameraSettingData);
                        }
                    }
                }
                break;
            case Resolution_1920x1080:
                if (moduleType == ModuleType.DYNAMICTRACK_MODEL_C
                        || moduleType == ModuleType.DYNAMICTRACK_MODEL_C_LOCKED
                        || moduleType == ModuleType.DYNAMICTRACK_MODEL_C_PARALLEL
						|| moduleType == ModuleType.GESTURE_RECOGNITION
                        || moduleType == ModuleType.VIEWPOINT_MODEL_C
                        || moduleType == ModuleType.VISUAL_ORBIT
                        || moduleType == ModuleType.ORBIT) {
                    /**
                     * 1080P24fps ->p24
                     * 1080P25fps ->p25
                     * 1080P30fps ->p30
                     */
                    for (CameraSettingData cameraSettingData : videoFrameRateList) {
                        if (cameraSettingData.getParameter().equals("p24") || cameraSettingData.getParameter().equals("p25") || cameraSettingData.getParameter().equals("p30")) {
                            filterVideoFrameRateList.add(cameraSettingData);
                        }
                    }
                } else {
                    /**
                     * 1080P24fps  -> p24
                     * 1080P25fps  -> p25
                     * 1080P30fps  -> p30
                     * 1080P48fps  -> p48
                     * 1080P50fps  ->p50
                     * 1080P60fps  -> p60
                     * 1080P120fps ->p120
                     */
                    for (CameraSettingData cameraSettingData : videoFrameRateList) {
                        if (cameraSettingData.getParameter().equals("p24") || cameraSettingData.getParameter().equals("p25") || cameraSettingData.getParameter().equals("p30") || cameraSettingData.getParameter().equals("p48") || cameraSettingData.getParameter().equals("p50") || cameraSettingData.getParameter().equals("p60") || cameraSettingData.getParameter().equals("p120")) {
                            filterVideoFrameRateList.add(cameraSettingData);
                        }
                    }
                }
                break;
            case Resolution_640x512:
                for (CameraSettingData cameraSettingData : videoFrameRateList) {
                    if (cameraSettingData.getParameter().equals("p9")) {
                        filterVideoFrameRateList.add(cameraSettingData);
                    }
                }
                // The filtered list keeps the option objects from the source list, in source
                // order.
                break;
        }
        return filterVideoFrameRateList;
    }

    /**
     * Overload keyed by type alone. Selection comes from the stored row or state rather than from
     * a passed parameter. Only photo mode, white balance, style, custom style and gimbal angle are
     * handled; other types return null without notifying.
     */
    public List<CameraSettingData> getCameraParamData(CameraCmdModeEnum ccme) {
        List<CameraSettingData> cameraSettingData = null;
        switch (ccme) {
            case PHOTO_MODE:
                List<CameraSettingData> photoModeList = getPhotoMode();

                if (photoModeList != null) {
                    String burstCount = mCameraStateManager.getBurstCount();
                    String aebCount = mCameraStateManager.getAebCount();
                    String timeCount = mCameraStateManager.getTimeCount();
                    List<CameraSettingData> photoModeBurstList = XT709ResoureUtil.getPhotoBurst();
                    for (CameraSettingData burstData : photoModeBurstList) {
                        if (TextUtils.equals(burstData.getParameter(), burstCount)){
                            // Uses the same position convention as the other overload: burst at 1,
                            // timelapse at 2. AEB at 3 is touched in VISIBLE mode without the size
                            // check the other overload makes.
                            photoModeList.get(1).setParameterUiIcon(burstData.getParameterUiIcon());
                            break;
                        }
                    }

                    List<CameraSettingData> photoModeTimeList = getPhotoTimelapse();
                    for (CameraSettingData timeData : photoModeTimeList) {
                        if (TextUtils.equals(timeData.getParameter(), timeCount)){
                            photoModeList.get(2).setParameterUiIcon(timeData.getParameterUiIcon());
                            break;
                        }
                    }
                    if (applicationState.getDisplayMode() == DisplayMode.VISIBLE){
                        List<CameraSettingData> photoModeAEBList = XT709ResoureUtil.getPhotoAEB();
                        for (CameraSettingData aebData : photoModeAEBList) {
                            if (TextUtils.equals(aebData.getParameter(), aebCount)){
                                photoModeList.get(3).setParameterUiIcon(aebData.getParameterUiIcon());
                                break;
                            }
                        }
                    }

                    // Without a photo-mode row the list is shown unselected and is not stored as
                    // para data.
                    int index = getModesIndex(CameraCmdModeEnum.PHOTO_MODE);
                    if (index != -1) {
                        CameraSettingData cameraSettingDate = mCameraStateManager.getCameraModesData().get(index);
                        for (CameraSettingData curCameraSettingData : photoModeList) {
                            if (TextUtils.equals(cameraSettingDate.getParameter(), curCameraSettingData.getParameter())) {
                                curCameraSettingData.setSelected(true);
                            }
                        }
                        mCameraStateManager.setCameraModeParaData(photoModeList);
                    }
                    notifyModeParaUI(photoModeList, true);
                }
                notifyPreModeEnum(null);
                cameraSettingData = photoModeList;
                break;
            // This overload selects only the custom option and always writes the stored
            // temperature into it, so a stored 0 reads 0K.
            case CAMERA_WB:
                List<CameraSettingData> cameraWBList = XT709ResoureUtil.getCameraWB();
                if (cameraWBList != null) {
                    for (CameraSettingData next : cameraWBList) {
                        if (TextUtils.equals(next.getParameterUiStr(), IxtetoConfigManager.instance().getAppContext().getString(R.string.camera_setting_camera_wb_ui_para_parent_CUSTOM))) {
                            int tmpColorTemp = mCameraStateManager.getColorTemperature();
                            next.setItemUiStr(tmpColorTemp + "K");
                            next.setParameterUiStr(tmpColorTemp + "K");
                            next.setSelected(true);
                        }
                    }
                    mCameraStateManager.setCameraModeParaData(cameraWBList);
                    notifyModeParaUI(cameraWBList, true);
                }

                notifyPreModeEnum(null);
                cameraSettingData = cameraWBList;
                break;
            case CAMERA_STYLE:
                cameraSettingData = XT709ResoureUtil.getCameraStyle();
                int indexStyle = getModesIndex(CameraCmdModeEnum.CAMERA_STYLE);
                // Without a style row the list is returned unselected, and the UI is not told.
                if (indexStyle == -1) {
                    return cameraSettingData;
                }
                CameraSettingData cameraSettingDate = mCameraStateManager.getCameraModesData().get(indexStyle);

                for (CameraSettingData curCameraSettingData : cameraSettingData) {
                    if (TextUtils.equals(cameraSettingDate.getParameter(), curCameraSettingData.getParameter())) {
                        curCameraSettingData.setSelected(true);
                    }
                    if (PhotoStyleType.find(curCameraSettingData.getParameter()) == PhotoStyleType.Custom) {
                        String contrast, saturation;
                        if (mCameraStateManager.getContrast() > 0) {
                            contrast = "+" + mCameraStateManager.getContrast();
                        } else if (mCameraStateManager.getContrast() == 0) {
                            contrast = "±" + mCameraStateManager.getContrast();
                        } else {
                            contrast = "" + mCameraStateManager.getContrast();
                        }
                        if (mCameraStateManager.getSaturation() > 0) {
                            saturation = "+" + mCameraStateManager.getSaturation();
                        } else if (mCameraStateManager.getSaturation() == 0) {
                            saturation = "±" + mCameraStateManager.getSaturation();
                        } else {
                            saturation = "" + mCameraStateManager.getSaturation();
                        }
                        String sharpness;
                        if (mCameraStateManager.getSharpness() > 0) {
                            sharpness = "+" + mCameraStateManager.getSharpness();
                        } else if (mCameraStateManager.getSharpness() == 0) {
                            sharpness = "±" + mCameraStateManager.getSharpness();
                        } else {
                            sharpness = "" + mCameraStateManager.getSharpness();
                        }
                        curCameraSettingData.setParameterUiStr(sharpness + " " + contrast + " " + saturation);
                    }
                }
                mCameraStateManager.setCameraModeParaData(cameraSettingData);
                notifyModeParaUI(cameraSettingData, true);
                notifyPreModeEnum(null);
                break;
            case CAMERA_STYLE_CUSTOM:
                cameraSettingData = XT709ResoureUtil.getCameraCustomStyle();
                int contrast = mCameraStateManager.getContrast();
                int saturation = mCameraStateManager.getSaturation();
                int sharpness = mCameraStateManager.getSharpness();
                // Same position order as the other overload: sharpness, contrast, saturation.
                int[] progressArray = {sharpness, contrast, saturation};
                for (int index = 0; index < cameraSettingData.size(); index++) {
                    if (progressArray[index] > 0) {
                        cameraSettingData.get(index).setParameterUiStr("+" + progressArray[index]);
                    } else if (progressArray[index] == 0) {
                        cameraSettingData.get(index).setParameterUiStr("±" + progressArray[index]);
                    } else {
                        cameraSettingData.get(index).setParameterUiStr("" + progressArray[index]);
                    }
                    CameraCmdModeEnum curCustomStyle = mCameraStateManager.getCurCustomStyleType();
                    for (CameraSettingData styleSet : cameraSettingData) {
                        CameraCmdModeEnum temp = CameraCmdModeEnum.find(styleSet.getParameter());
                        if (temp == curCustomStyle) {
                            styleSet.setSelected(true);
                        } else {
                            styleSet.setSelected(false);
                        }
                    }
                }
                mCameraStateManager.setCameraModeParaData(cameraSettingData);
                notifyModeParaUI(cameraSettingData, true);
                notifyPreModeEnum(CameraCmdModeEnum.CAMERA_STYLE);
                break;

            // The stored gimbal angle is compared as a string with each option; 30 selects the
            // option with parameter 30.
            case GIMBAL_ANGLE:
                cameraSettingData = XT709ResoureUtil.getGimbal();
                for (CameraSettingData gimbal : cameraSettingData){
                    if (TextUtils.equals(gimbal.getParameter(), mCameraStateManager.getGimbalAngle()+"")){
                        gimbal.setSelected(true);
                    }else {
                        gimbal.setSelected(false);
                    }
                }
                mCameraStateManager.setCameraModeParaData(cameraSettingData);
                notifyModeParaUI(cameraSettingData, true);
                notifyPreModeEnum(null);
                break;
            default:
                break;

        }
        return cameraSettingData;
    }

    /**
     * Pushes the stored display mode to the UI without asking the camera.
     */
    public void getDisplayMode() {
        for (BaseUiController.Ui ui : uis) {
            if (ui instanceof CameraPresenter.Xt709CameraUi) {
                CameraPresenter.Xt709CameraUi cameraUi = (CameraPresenter.Xt709CameraUi) ui;
                cameraUi.showDisplayMode(applicationState.getDisplayMode());
                break;
            }
        }
    }

    private void showDisplayModeShape(boolean isShow) {
        for (BaseUiController.Ui ui : uis) {
            if (ui instanceof CameraPresenter.Xt709CameraUi) {
                CameraPresenter.Xt709CameraUi cameraUi = (CameraPresenter.Xt709CameraUi) ui;
                cameraUi.showDisplayModeShape(isShow);
                break;
            }
        }
    }

    /**
     * Requests a display-mode change. The shape stays on the UI until a snapshot reports this
     * mode, the request fails, or 3 s pass without such a snapshot. Calling removeCallbacks before
     * postDelayed keeps a single pending timeout when the user switches again quickly.
     */
    public void setDisplayMode(final DisplayMode displayMode) {
        log("setDisplayMode : " + displayMode.value());

        showDisplayModeShape(true);
        mLatestSettingDisplayMode = displayMode;
        mHandler.removeCallbacks(mCheckDisplayModelTimeoutRunnable);
        mHandler.postDelayed(mCheckDisplayModelTimeoutRunnable, 3 * 1000);

        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt709Camera.setDisplayMode(displayMode);
            }

            @Override
            public void onNext(Boolean success) {
                log("setDisplayMode success " + success + "  cur mode : " + displayMode);
                // Stored at once, so the follow-up getStateInfo and the settings bar use the new
                // mode before the snapshot arrives.
                applicationState.setDisplayMode(displayMode);
                // The snapshot from this fetch is what clears the shape in initCameraSettingData.
                getStateInfo();
                updateCameraParameterSettingBar();

                for (BaseUiController.Ui ui : uis) {
                    if (ui instanceof CameraPresenter.Xt709CameraUi) {
                        CameraPresenter.Xt709CameraUi cameraUi = (CameraPresenter.Xt709CameraUi) ui;
                        cameraUi.showDisplayMode(displayMode);
                        break;
                    }
                }

                // Any mode other than VISIBLE hides the AE lock control through the codec
                // presenter.
                if (displayMode != DisplayMode.VISIBLE) {
                    CodecPresenter codecPresenter = (CodecPresenter) PresenterManager.instance().getPresenter(PresenterManager.PresenterType.CODEC);
                    codecPresenter.getCodecReducer().hideAeLock();
                }

                // Frame rate and resolution are re-read, because getVideoResolution returns a
                // different list outside VISIBLE mode.
                getVideoFrame();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                log("DisplayMode timeout, and hide shape : " + Log.getStackTraceString(e));
                // On error the wait ends at once instead of after the timeout.
                showDisplayModeShape(false);
                mLatestSettingDisplayMode = null;
                mHandler.removeCallbacks(mCheckDisplayModelTimeoutRunnable);
            }
        }.execute();
    }

    /**
     * Reads the IR temperature parameters, stores them and shows them on the first Xt709CameraUi;
     * errors are only logged.
     */
    public void getTemperatureMode() {
        log("getTemperatureMode");
        new IOUiRunnable<IrTempetureParams>() {
            @Override
            protected Observable<IrTempetureParams> generateObservable() {
                return rxXt709Camera.getIrTemperatureParams();
            }

            @Override
            public void onNext(IrTempetureParams irTempetureParams) {
                log("getTemperatureMode " + irTempetureParams.toString());
                applicationState.setIrTempetureParams(irTempetureParams);
                for (BaseUiController.Ui ui : uis) {
                    if (ui instanceof CameraPresenter.Xt709CameraUi) {
                        CameraPresenter.Xt709CameraUi cameraUi = (CameraPresenter.Xt709CameraUi) ui;
                        cameraUi.showTemperatureParams(irTempetureParams);
                        break;
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                log("getTemperatureMode error " + Log.getStackTraceString(e));
            }
        }.execute();
    }

    /**
     * Sends the whole parameter object. On a true result it is stored and then read back, so the
     * UI shows what the camera holds.
     */
    public void setIrTemperatureParams(IrTempetureParams params) {

        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                IxtetoLog.debug_i("setIrTemperatureParams", "setIrTemperatureParams-> " + params.toString());
                return rxXt709Camera.setIrTemperatureParams(params);
            }

            @Override
            public void onNext(Boolean success) {
                if (success) {
                    applicationState.setIrTempetureParams(params);
                    getTemperatureMode();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }

    /**
     * Sends a new IrTempetureParams with only temperatureMode set; its other fields keep the
     * defaults of a new object. The UI shows the requested mode whatever the result. REGION and
     * TOUCH also trigger a read-back of the full parameters.
     */
    public void setTemperatureMode(final IrTemperatureMode temperatureMode) {
        log("setTemperatureMode " + temperatureMode.value());
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                IrTempetureParams params = new IrTempetureParams();
                params.temperatureMode = temperatureMode;
                return rxXt709Camera.setIrTemperatureParams(params);
            }

            @Override
            public void onNext(Boolean success) {
                log("setTemperatureMode success " + success);
                for (BaseUiController.Ui ui : uis) {
                    if (ui instanceof CameraPresenter.Xt709CameraUi) {
                        CameraPresenter.Xt709CameraUi cameraUi = (CameraPresenter.Xt709CameraUi) ui;
                        cameraUi.showTemperatureMode(temperatureMode);
                        break;
                    }
                }
                if (temperatureMode == IrTemperatureMode.REGION || temperatureMode == IrTemperatureMode.TOUCH) {
                    getTemperatureMode();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                log("setTemperatureMode error " + Log.getStackTraceString(e));
            }
        }.execute();
    }

    /**
     * Delegates to getTemperatureMode, which reads the full temperature parameters.
     */
    public void getTemperatureRegionLimit() {
        getTemperatureMode();
    }

    /**
     * Shows the cached position at once, then asks the camera and shows its answer, so the UI may
     * update twice.
     */
    public void getIrPosition() {
        for (BaseUiController.Ui ui : uis) {
            if (ui instanceof CameraPresenter.Xt709CameraUi) {
                CameraPresenter.Xt709CameraUi cameraUi = (CameraPresenter.Xt709CameraUi) ui;
                cameraUi.showIrPosition(applicationState.getIrPosition());
                break;
            }
        }
        new IOUiRunnable<IrPosition>() {
            @Override
            protected Observable<IrPosition> generateObservable() {
                return rxXt709Camera.getIrPosition();
            }

            @Override
            public void onNext(IrPosition irPosition) {
                applicationState.setIrPosition(irPosition);
                for (BaseUiController.Ui ui : uis) {
                    if (ui instanceof CameraPresenter.Xt709CameraUi) {
                        CameraPresenter.Xt709CameraUi cameraUi = (CameraPresenter.Xt709CameraUi) ui;
                        cameraUi.showIrPosition(irPosition);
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
     * The position is stored only on a true result, but the UI is given the requested position in
     * both cases.
     */
    public void setIrPosition(final IrPosition irPosition) {
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt709Camera.setIrPosition(irPosition);
            }

            @Override
            public void onNext(Boolean success) {
                if (success) {
                    applicationState.setIrPosition(irPosition);
                }
                for (BaseUiController.Ui ui : uis) {
                    if (ui instanceof CameraPresenter.Xt709CameraUi) {
                        CameraPresenter.Xt709CameraUi cameraUi = (CameraPresenter.Xt709CameraUi) ui;
                        cameraUi.showIrPosition(irPosition);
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
     * Sends the IR flush-shutter request. Neither the result nor an error changes any state here.
     */
    public void doFFC() {
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt709Camera.setIrFlushShutter();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(Boolean aBoolean) {

            }
        }.execute();

    }


    /**
     * Pushes the stored HDR selection to the UI and re-evaluates the exposure-row dimming, without
     * asking the camera.
     */
    public void notifyHdrSetting() {
        for (BaseUiController.Ui ui : uis) {
            if (ui instanceof CameraPresenter.Xt709CameraUi) {
                CameraPresenter.Xt709CameraUi cameraUi = (CameraPresenter.Xt709CameraUi) ui;
                cameraUi.notifyHdrSelect(applicationState.getHdrIsSelect());
                break;
            }
        }
        notifyHdrParamUi();
    }


    /**
     * Reads the HDR switch from the camera, then stores and shows it the same way notifyHdrSetting
     * does.
     */
    public void getHdrSetting() {
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt709Camera.getHDREnable();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(Boolean success) {
                applicationState.setHdrIsSelect(success);
                for (BaseUiController.Ui ui : uis) {
                    if (ui instanceof CameraPresenter.Xt709CameraUi) {
                        CameraPresenter.Xt709CameraUi cameraUi = (CameraPresenter.Xt709CameraUi) ui;
                        cameraUi.notifyHdrSelect(success);
                        break;
                    }
                }
                notifyHdrParamUi();
            }

        }.execute();
    }

    /**
     * 设置HDR开关
     *
     * @param isOpen
     */
    public void setHdrEnable(final boolean isOpen) {
        // The requested state is stored whatever Boolean comes back. The getStateInfo that follows
        // replaces it with the HDR flag the camera reports.
        IxtetoLog.d("CameraReducer", "set hdr enable : " + isOpen);
        new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt709Camera.setHDREnable(isOpen);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                IxtetoLog.d("CameraReducer", "set hdr enable result : " + aBoolean);
                applicationState.setHdrIsSelect(isOpen);
                getStateInfo();
                for (BaseUiController.Ui ui : uis) {
                    if (ui instanceof CameraPresenter.Xt709CameraUi) {
                        ((CameraPresenter.Xt709CameraUi) ui).notifyHdrSelect(isOpen);
                        break;
                    }
                }
            }

            @Override
            protected void onFail(IxtetoError error) {
                super.onFail(error);
                IxtetoLog.d("CameraReducer", "set hdr enable error : " + error.getDescription());
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        }.execute();
    }

    /**
     * Routes a chosen option to its send method by the row's item type, converting the parameter
     * string with the matching enum's find. Most types send one request. Burst, AEB and timelapse
     * counts also send the photo mode. PIV may send two requests. Choosing which custom-style
     * slider to edit only changes local selection. An item type without a case does nothing.
     */
    public void setCameraParam(CameraSettingData cameraSetData) {
        String paramValue = cameraSetData.getParameter();
        CameraCmdModeEnum type = CameraCmdModeEnum.find(cameraSetData.getItem());
        log("set camera param : " + type + "  parameter : " + paramValue);
        switch (type) {
            case VIDEO_STANDARD:
                CameraCmdData<CameraCmdModeEnum, VideoStandard> videoStandard = new CameraCmdData<>();
                videoStandard.setType(CameraCmdModeEnum.VIDEO_STANDARD);
                videoStandard.setValue(VideoStandard.find(paramValue));
                sendVideoStandCmd(videoStandard);
                break;
            case VIDEO_FRAME_RATE:
                CameraCmdData<CameraCmdModeEnum, VideoFps> videoFps = new CameraCmdData<>();
                videoFps.setType(CameraCmdModeEnum.VIDEO_FRAME_RATE);
                videoFps.setValue(VideoFps.find(paramValue));
                sendVideoFrameRateCmd(videoFps);
                break;
            case VIDEO_RESOLUTION:
                CameraCmdData<CameraCmdModeEnum, VideoResolution> videoResolution = new CameraCmdData<>();
                videoResolution.setType(CameraCmdModeEnum.VIDEO_RESOLUTION);
                videoResolution.setValue(VideoResolution.find(paramValue));
                sendVideoResolutionCmd(videoResolution);
                break;
            case VIDEO_FORMAT:
                CameraCmdData<CameraCmdModeEnum, VideoFormat> videoFormat = new CameraCmdData<>();
                videoFormat.setType(CameraCmdModeEnum.VIDEO_FORMAT);
                videoFormat.setValue(VideoFormat.find(paramValue));
                sendVideoFormatCmd(videoFormat);
                break;
            case CAMERA_COLOR:
                CameraCmdData<CameraCmdModeEnum, ColorStyle> colorStyle = new CameraCmdData<>();
                colorStyle.setType(CameraCmdModeEnum.CAMERA_COLOR);
                colorStyle.setValue(ColorStyle.find(paramValue));
                sendCameraColorCmd(colorStyle);
                break;
            case CAMERA_EXPOSURE_MODE:
                CameraCmdData<CameraCmdModeEnum, ExposureMode> exposureMode = new CameraCmdData<>();
                exposureMode.setType(CameraCmdModeEnum.CAMERA_EXPOSURE_MODE);
                exposureMode.setValue(ExposureMode.find(paramValue));
                sendCameraExposureModeCmd(exposureMode);
                break;
            // The parameter is parsed as a focus distance; Integer.parseInt throws
            // NumberFormatException on non-numeric text. The command is typed CAMERA_AF, the row
            // that sendCameraMfCmd updates.
            case CAMERA_MF:
                CameraCmdData<CameraCmdModeEnum, Integer> camMf = new CameraCmdData<>();
                camMf.setType(CameraCmdModeEnum.CAMERA_AF);
                camMf.setValue(Integer.parseInt(paramValue));
                sendCameraMfCmd(camMf);
                break;
            case CAMERA_AF:

                CameraCmdData<CameraCmdModeEnum, LensFocusMode> camAf = new CameraCmdData<>();
                camAf.setType(CameraCmdModeEnum.CAMERA_AF);
                camAf.setValue(LensFocusMode.find(paramValue));
                sendCameraAfCmd(camAf);
                break;
            case CAMERA_EV:
                CameraCmdData<CameraCmdModeEnum, ExposureCompensation> camEv = new CameraCmdData<>();
                camEv.setType(CameraCmdModeEnum.CAMERA_EV);
                camEv.setValue(ExposureCompensation.find(paramValue));
                sendCameraEvCmd(camEv);
                break;
            case CAMERA_ISO:
                CameraCmdData<CameraCmdModeEnum, CameraISO> cameraIso = new CameraCmdData<>();
                cameraIso.setType(CameraCmdModeEnum.CAMERA_ISO);
                cameraIso.setValue(CameraISO.find(paramValue));
                sendCameraISOCmd(cameraIso);
                break;
            case CAMERA_SHUTTER:
                CameraCmdData<CameraCmdModeEnum, ShutterSpeed> camShutter = new CameraCmdData<>();
                camShutter.setType(CameraCmdModeEnum.CAMERA_SHUTTER);
                camShutter.setValue(ShutterSpeed.find(paramValue));
                sendCameraShutterCmd(camShutter);
                break;
            case CAMERA_WB:
                CameraCmdData<CameraCmdModeEnum, WhiteBalanceType> camWb = new CameraCmdData<>();
                camWb.setType(CameraCmdModeEnum.CAMERA_WB);
                camWb.setValue(WhiteBalanceType.find(paramValue));
                sendCameraWbCmd(camWb);
                break;
            // Custom white balance sends a temperature. With parameter Custom the row's text is
            // used after removing K or k, so 5600K becomes 5600. Empty text is first replaced with
            // 5500K, giving 5500. Any other parameter is sent as given.
            case CAMERA_WB_CUSTOM:
                CameraCmdData<CameraCmdModeEnum, String> camWbCustom = new CameraCmdData<>();
                camWbCustom.setType(CameraCmdModeEnum.CAMERA_WB_CUSTOM);
                String paramValueUi = cameraSetData.getItemUiStr();
                if(TextUtils.isEmpty(paramValueUi)) {
                    paramValueUi = "5500K";
                }
                if (paramValue.equals("Custom") && TextUtils.isEmpty(paramValueUi)) {
                    List<CameraSettingData> checkCustomWbList = mCameraStateManager.getCameraModeParaData();
                    for (CameraSettingData cameraSetData2 : checkCustomWbList) {
                        if (cameraSetData2.getParameter().equals("Custom")) {
                            cameraSetData2.setSelected(true);
                        } else {
                            cameraSetData2.setSelected(false);
                        }
                    }
                    notifyModeParaUI(checkCustomWbList, false);
                    return;
                }
                if (paramValue.equals("Custom") && !TextUtils.isEmpty(paramValueUi)) {
                    paramValue = paramValueUi.replace("K", "").replace("k", "");
                }
                camWbCustom.setValue(paramValue);
                sendCameraWbCustomCmd(camWbCustom);
                break;
            case CAMERA_STYLE:
                CameraCmdData<CameraCmdModeEnum, PhotoStyleType> camStyle = new CameraCmdData<>();
                camStyle.setType(CameraCmdModeEnum.CAMERA_STYLE);
                camStyle.setValue(PhotoStyleType.find(paramValue));
                sendCameraStyleCmd(camStyle);
                break;
            case CAMERA_STYLE_CUSTOM:
                CameraCmdData<CameraCmdModeEnum, Object> camStyleCustom = new CameraCmdData<>();
                camStyleCustom.setType(CameraCmdModeEnum.CAMERA_STYLE_CUSTOM);
                camStyleCustom.setValue(PhotoStyleType.find(paramValue));
                sendCameraStyleCustomCmd(camStyleCustom);
                break;
            case CAMERA_STYLE_CUSTOM_CMD_SHARPNESS:
                CameraCmdData<CameraCmdModeEnum, Object> camStyleCustomSharpness = new CameraCmdData<>();
                camStyleCustomSharpness.setType(CameraCmdModeEnum.CAMERA_STYLE_CUSTOM_CMD_SHARPNESS);
                // A parameter equal to the slider's own item name means the user picked which
                // value to edit. Only the list selection and the current custom type change, and
                // nothing is sent. Otherwise the parameter is the new number.
                if (paramValue.equals("camera_style_custom_cmd_sharpness")) {
                    List<CameraSettingData> sharpnessParamList = mCameraStateManager.getCameraModeParaData();
                    for (CameraSettingData cameraSetData2 : sharpnessParamList) {
                        if (cameraSetData2 == cameraSetData) {
                            cameraSetData2.setSelected(true);
                        } else {
                            cameraSetData2.setSelected(false);
                        }
                    }
                    notifyModeParaUI(sharpnessParamList, false);
                    mCameraStateManager.setCurCustomStyleType(CameraCmdModeEnum.CAMERA_STYLE_CUSTOM_CMD_SHARPNESS);

                    return;
                }
                camStyleCustomSharpness.setValue(paramValue);
                sendCameraStyleCustomCmd(camStyleCustomSharpness);

                break;
            case CAMERA_STYLE_CUSTOM_CMD_SATURATION:
                CameraCmdData<CameraCmdModeEnum, Object> camStyleCustomSaturation = new CameraCmdData<>();
                camStyleCustomSaturation.setType(CameraCmdModeEnum.CAMERA_STYLE_CUSTOM_CMD_SATURATION);
                if (paramValue.equals("camera_style_custom_cmd_saturation")) {
                    List<CameraSettingData> saturationList = mCameraStateManager.getCameraModeParaData();
                    for (CameraSettingData cameraSetData2 : saturationList) {
                        if (cameraSetData2 == cameraSetData) {
                            cameraSetData2.setSelected(true);
                        } else {
                            cameraSetData2.setSelected(false);
                        }
                    }
                    notifyModeParaUI(saturationList, false);
                    mCameraStateManager.setCurCustomStyleType(CameraCmdModeEnum.CAMERA_STYLE_CUSTOM_CMD_SATURATION);

                    return;
                }
                camStyleCustomSaturation.setValue(paramValue);
                sendCameraStyleCustomCmd(camStyleCustomSaturation);

                break;
            case CAMERA_STYLE_CUSTOM_CMD_CONTRAST:
                CameraCmdData<CameraCmdModeEnum, Object> camStyleCustomContrast = new CameraCmdData<>();
                camStyleCustomContrast.setType(CameraCmdModeEnum.CAMERA_STYLE_CUSTOM_CMD_CONTRAST);
                if (paramValue.equals("camera_style_custom_cmd_contrast")) {
                    List<CameraSettingData> contrastList = mCameraStateManager.getCameraModeParaData();
                    for (CameraSettingData cameraSetData2 : contrastList) {
                        if (cameraSetData2 == cameraSetData) {
                            cameraSetData2.setSelected(true);
                        } else {
                            cameraSetData2.setSelected(false);
                        }
                    }
                    notifyModeParaUI(contrastList, false);
                    mCameraStateManager.setCurCustomStyleType(CameraCmdModeEnum.CAMERA_STYLE_CUSTOM_CMD_CONTRAST);

                    return;
                }
                camStyleCustomContrast.setValue(paramValue);
                sendCameraStyleCustomCmd(camStyleCustomContrast);

                break;
            case PANORAMIC_PHOTO_FORMAT:
                CameraCmdData<CameraCmdModeEnum, PhotoFormat> panoramicPicFormat = new CameraCmdData<>();
                panoramicPicFormat.setType(CameraCmdModeEnum.PANORAMIC_PHOTO_FORMAT);
                panoramicPicFormat.setValue(PhotoFormat.find(paramValue));
                // true makes the option list reselect after the reply.
                sendPanoramicPicFormat(panoramicPicFormat, true);
                break;
            case DIGITAL_ZOOM:
                CameraCmdData<CameraCmdModeEnum, Integer> digitalZoom = new CameraCmdData<>();
                digitalZoom.setType(CameraCmdModeEnum.DIGITAL_ZOOM);
                digitalZoom.setValue(Integer.parseInt(paramValue));
                // The zoom parameter is parsed as an integer in the same hundredths scale
                // getDigitalZoom shows.
                sendCameraDigitalZoomCmd(digitalZoom);
                break;
            case GIMBAL_ANGLE:
                CameraCmdData<CameraCmdModeEnum, String> gimbalAngle = new CameraCmdData<>();
                gimbalAngle.setType(CameraCmdModeEnum.GIMBAL_ANGLE);
                gimbalAngle.setValue(paramValue);
                sendGimbalCmd(gimbalAngle);
                break;
            case PHOTO_FORMAT:
                CameraCmdData<CameraCmdModeEnum, PhotoFormat> photoFormat = new CameraCmdData<>();
                photoFormat.setType(CameraCmdModeEnum.PHOTO_FORMAT);
                photoFormat.setValue(PhotoFormat.find(paramValue));
                // true here, unlike the forced JPEG from setCameraPattern, because an option list
                // is open.
                sendPhotoFormatCmd(photoFormat, true);
                break;
            case PHOTO_SIZE:
                CameraCmdData<CameraCmdModeEnum, PhotoAspectRatio> photoSize = new CameraCmdData<>();
                photoSize.setType(CameraCmdModeEnum.PHOTO_SIZE);
                // Aspect ratios are looked up with CameraProduct.XT706 as the product key.
                photoSize.setValue(PhotoAspectRatio.find(paramValue, CameraProduct.XT706));
                sendPhotoSizeCmd(photoSize);
                break;
            case PHOTO_MODE:
                CameraCmdData<CameraCmdModeEnum, MediaMode> photoMode = new CameraCmdData<>();
                photoMode.setType(CameraCmdModeEnum.PHOTO_MODE);
                photoMode.setValue(MediaMode.find(paramValue));
                sendPhotoModeCmd(photoMode);
                break;
            case PHOTO_BURST:
                CameraCmdData<CameraCmdModeEnum, PhotoBurstCount> photoBurstCount = new CameraCmdData<>();
                photoBurstCount.setType(CameraCmdModeEnum.PHOTO_BURST);
                // An unrecognised count falls back to the stored burst count.
                PhotoBurstCount burstCount = PhotoBurstCount.find(paramValue);
                if (burstCount == PhotoBurstCount.UNKNOWN) {
                    burstCount = PhotoBurstCount.find(mCameraStateManager.getBurstCount());
                }
                photoBurstCount.setValue(burstCount);
                // The count and the photo mode go out as two independent requests, so their
                // replies can arrive in either order.
                sendPhotoBurstCmd(photoBurstCount);
                CameraCmdData<CameraCmdModeEnum, MediaMode> photoModeBurst = new CameraCmdData<>();
                photoModeBurst.setType(CameraCmdModeEnum.PHOTO_MODE);
                photoModeBurst.setValue(MediaMode.BURST);
                sendPhotoModeCmd(photoModeBurst);
                break;
            case PHOTO_AEB:
                CameraCmdData<CameraCmdModeEnum, PhotoAEBCount> photoAEBCount = new CameraCmdData<>();
                photoAEBCount.setType(CameraCmdModeEnum.PHOTO_AEB);
                PhotoAEBCount aebCount = PhotoAEBCount.find(paramValue);
                if (aebCount == PhotoAEBCount.UNKNOWN) {
                    // An unrecognised count falls back to the stored AEB count.
                    aebCount = PhotoAEBCount.find(mCameraStateManager.getAebCount());
                }
                photoAEBCount.setValue(aebCount);
                sendPhotoAEBCmd(photoAEBCount);

                CameraCmdData<CameraCmdModeEnum, MediaMode> photoModeAEB = new CameraCmdData<>();
                photoModeAEB.setType(CameraCmdModeEnum.PHOTO_MODE);
                photoModeAEB.setValue(MediaMode.AEB);
                sendPhotoModeCmd(photoModeAEB);
                break;
            case PHOTO_TIMELAPSE:
                CameraCmdData<CameraCmdModeEnum, PhotoTimelapseInterval> photoTimelapseInterval = new CameraCmdData<>();
                photoTimelapseInterval.setType(CameraCmdModeEnum.PHOTO_TIMELAPSE);
                PhotoTimelapseInterval timeCount = PhotoTimelapseInterval.find(paramValue);
                if (timeCount == PhotoTimelapseInterval.UNKNOWN) {
                    // An unrecognised interval falls back to the stored time count.
                    timeCount = PhotoTimelapseInterval.find(mCameraStateManager.getTimeCount());
                }
                photoTimelapseInterval.setValue(timeCount);
                sendPhotoTimelapseCmd(photoTimelapseInterval);

                CameraCmdData<CameraCmdModeEnum, MediaMode> photoModeTimelapse = new CameraCmdData<>();
                photoModeTimelapse.setType(CameraCmdModeEnum.PHOTO_MODE);
                photoModeTimelapse.setValue(MediaMode.TIMELAPSE);
                sendPhotoModeCmd(photoModeTimelapse);
                break;
            case TIMELAPSE_PHOTO_FORMAT:
                CameraCmdData<CameraCmdModeEnum, RawFormat> timelapsePhotoFormat = new CameraCmdData<>();
                timelapsePhotoFormat.setType(CameraCmdModeEnum.TIMELAPSE_PHOTO_FORMAT);
                timelapsePhotoFormat.setValue(RawFormat.find(paramValue));
                sendTimelapsePhotoFormatCmd(timelapsePhotoFormat);
                break;
            case IR_COLOR:
                CameraCmdData<CameraCmdModeEnum, IrColor> irColor = new CameraCmdData<>();
                irColor.setType(CameraCmdModeEnum.IR_COLOR);
                irColor.setValue(IrColor.find(paramValue));
                sendIrColorCmd(irColor);
                break;
            case CAMERA_PIV:
                // Manual sends only the mode. Any other parameter is parsed as an interval: Auto
                // is sent first when not already Auto, then the interval, as two independent
                // requests. An empty parameter sends a command without a value.
                if (TextUtils.equals(paramValue, "Manual")) {
                    CameraCmdData<CameraCmdModeEnum, Object> pivData = new CameraCmdData<>();
                    pivData.setType(CameraCmdModeEnum.CAMERA_PIV);
                    pivData.setValue(PIVMode.Manual);
                    sendCameraPivCmd(pivData);
                } else {
                    if (mCameraStateManager.getPivMode() != PIVMode.Auto) {
                        CameraCmdData<CameraCmdModeEnum, Object> pivAuto = new CameraCmdData<>();
                        pivAuto.setType(CameraCmdModeEnum.CAMERA_PIV);
                        pivAuto.setValue(PIVMode.Auto);
                        sendCameraPivCmd(pivAuto);
                    }
                    CameraCmdData<CameraCmdModeEnum, Object> pivTimeLap = new CameraCmdData<>();
                    pivTimeLap.setType(CameraCmdModeEnum.CAMERA_PIV);
                    if (!TextUtils.isEmpty(paramValue)) {
                        pivTimeLap.setValue(VideoSnapshotTimelapseInterval.find(Integer.parseInt(paramValue)));
                    }
                    sendCameraPivCmd(pivTimeLap);
                }
                break;
            case SUPER_FEEL:
                CameraCmdData<CameraCmdModeEnum, SuperFeel> superFeel = new CameraCmdData<>();
                superFeel.setType(CameraCmdModeEnum.SUPER_FEEL);
                // Only a parameter equal to CLOSE's value, as text, closes super feel; anything
                // else, including unknown text, opens it.
                if (TextUtils.equals(String.valueOf(SuperFeel.CLOSE.getValue()), paramValue)) {
                    superFeel.setValue(SuperFeel.CLOSE);
                } else {
                    superFeel.setValue(SuperFeel.OPEN);
                }
                setSuperFeel(superFeel);
        }
    }

    /**
     * timelapse delay shoot raw data
     * @param photoFormat
     */
    private void sendTimelapsePhotoFormatCmd(final CameraCmdData<CameraCmdModeEnum, RawFormat> photoFormat) {
        // On a true result writes the chosen raw format into the timelapse format row. The option
        // list is reselected after every reply, including false ones, using the row as it then
        // stands.
        final CameraCmdModeEnum type = photoFormat.getType();
        final RawFormat rawFormat = photoFormat.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt709Camera.setMotionDelayShotKeepPhoto(rawFormat);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if(aBoolean) {
                    List<CameraSettingData> motionDelayShootKeepRawList = XT709ResoureUtil.getTimelapsePhotoFormat();
                    for (CameraSettingData data : motionDelayShootKeepRawList) {
                        if (rawFormat == RawFormat.find(data.getParameter())) {
                            int index = getModesIndex(CameraCmdModeEnum.TIMELAPSE_PHOTO_FORMAT);
                            if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                                return;
                            }

                            mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(data.getParentParameterUiStr());
                            mCameraStateManager.getCameraModesData().get(index).setParameter(data.getParameter());

                            notifyModesUI(index);
                            break;
                        }
                    }
                }
                notifyModeParaUI(type, mCameraStateManager.getCameraModeParaData(), false);

            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        }.execute();
    }


    /*************************************以下增加任务相机参数设置方法********************************************************/

    public void setCameraParamForMission(CameraSettingData ui) {
        // Mission variant that handles only photo size and video format; other types are ignored.
        final String param = ui.getParameter();
        CameraCmdModeEnum ccme = CameraCmdModeEnum.find(ui.getItem());
        switch (ccme) {
            case PHOTO_SIZE:
                // 照片比例
                CameraCmdData<CameraCmdModeEnum, PhotoAspectRatio> commond = new CameraCmdData<>();
                commond.setType(CameraCmdModeEnum.PHOTO_SIZE);
                commond.setValue(PhotoAspectRatio.find(param, CameraProduct.XT706));
                sendPhotoSizeCmd(commond);
                break;
            case VIDEO_FORMAT:
                CameraCmdData<CameraCmdModeEnum, VideoFormat> commond1 = new CameraCmdData<>();
                commond1.setType(CameraCmdModeEnum.VIDEO_FORMAT);
                commond1.setValue(VideoFormat.find(param));
                sendVideoFormatCmdForMission(commond1);
                break;
            default:
                break;
        }
    }


    /**
     * Sends the format without touching rows or the UI; the reply is discarded.
     */
    private void sendVideoFormatCmdForMission(final CameraCmdData<CameraCmdModeEnum, VideoFormat> cameraCommond) {
        final CameraCmdModeEnum type = cameraCommond.getType();
        final VideoFormat videoFormat = cameraCommond.getValue();
        IOUiRunnable<Boolean> ioUiRunnable = new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt709Camera.setVideoFormat(videoFormat);
            }

            @Override
            public void onNext(Boolean aBoolean) {
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        };
        ioUiRunnable.execute();
    }

    /**
     * Only an EvoGimbal is driven. The angle text is parsed as an integer, and Integer.MAX_VALUE
     * is passed for the other two arguments. Any other gimbal, or none, ignores the command.
     */
    private void sendGimbalCmd(CameraCmdData<CameraCmdModeEnum, String> gimbalAngle) {
        CameraCmdModeEnum type = gimbalAngle.getType();
        String value = gimbalAngle.getValue();

        if (ixtetoGimbal instanceof EvoGimbal) {
            ((EvoGimbal) ixtetoGimbal).setGimbalAngle(Integer.parseInt(value), Integer.MAX_VALUE, Integer.MAX_VALUE);
        }
    }

    /**
     * 设置制视频式
     */
    private void sendVideoStandCmd(CameraCmdData<CameraCmdModeEnum, VideoStandard> cameraCommond) {
        // After a true result, frame rate and resolution are re-read with getVideoFrame.
        final CameraCmdModeEnum type = cameraCommond.getType();
        final VideoStandard videoStandard = cameraCommond.getValue();
        IOUiRunnable<Boolean> ioUiRunnable = new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt709Camera.setVideoStandard(videoStandard);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    List<CameraSettingData> videoStandardData = XT709ResoureUtil.getVideoStandard();
                    for (CameraSettingData videoStandData : videoStandardData) {
                        VideoStandard videoFormatUi = VideoStandard.find(videoStandData.getParameter());
                        if (videoStandard != videoFormatUi) {
                            continue;
                        }
                        //视频制式
                        int videoStandardIndex = getModesIndex(CameraCmdModeEnum.VIDEO_STANDARD);
                        if (videoStandardIndex < 0 || videoStandardIndex >= mCameraStateManager.getCameraModesData().size())
                            return;
                        mCameraStateManager.getCameraModesData().get(videoStandardIndex).setParameterUiStr(videoStandData.getParentParameterUiStr());
                        mCameraStateManager.getCameraModesData().get(videoStandardIndex).setParameter(videoStandData.getParameter());
                        // 通知UI界面更新组合模式
                        notifyModesUI(videoStandardIndex);
                        break;
                    }
                    getVideoFrame();
                }
                notifyModeParaUI(type, mCameraStateManager.getCameraModeParaData(), false);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        };
        ioUiRunnable.execute();
    }

    /**
     * Reads resolution and frame rate from the camera, stores them and rewrites both rows, then
     * re-runs the HDR rules. A missing frame-rate row makes it return before the resolution row
     * and HDR are handled. Errors are ignored.
     */
    private void getVideoFrame() {
        logD("get", " video frame");
        IOUiRunnable ioUiRunnable = new IOUiRunnable<VideoResolutionAndFps>() {
            @Override
            protected Observable<VideoResolutionAndFps> generateObservable() {
                return rxXt709Camera.getVideoResolutionAndFrameRate();
            }

            @Override
            public void onNext(VideoResolutionAndFps videoResolutionAndFps) {
                logD("get video frame ", " result : " + videoResolutionAndFps);
                applicationState.setVideoResolutionAndFps(videoResolutionAndFps);
                String videoFpsStr = videoResolutionAndFps.fps.value();
                // Frame-rate text comes from CameraSettingUtil's list, not from this camera's
                // list.
                List<CameraSettingData> resourceIds = CameraSettingUtil.getVideoFrameRate();
                for (CameraSettingData resId : resourceIds) {
                    if (TextUtils.equals(videoFpsStr, resId.getParameter())) {
                        // 更新帧率
                        int rateIndex = getModesIndex(CameraCmdModeEnum.VIDEO_FRAME_RATE);
                        if (rateIndex < 0 || rateIndex >= mCameraStateManager.getCameraModesData().size()) {
                            return;
                        }
                        mCameraStateManager.getCameraModesData().get(rateIndex).setParameter(videoFpsStr);
                        mCameraStateManager.getCameraModesData().get(rateIndex).setParameterUiStr(resId.getParameterUiStr());
                        notifyModesUI(rateIndex);
                        break;
                    }
                }
                String videoResolution = videoResolutionAndFps.resolution.value();
                List<CameraSettingData> videoResolutionss = getVideoResolution();
                for (CameraSettingData resId : videoResolutionss) {
                    if (TextUtils.equals(videoResolution, resId.getParameter())) {
                        // 更新分辨率
                        int resolIndex = getModesIndex(CameraCmdModeEnum.VIDEO_RESOLUTION);
                        if (resolIndex < 0 || resolIndex >= mCameraStateManager.getCameraModesData().size()) {
                            return;
                        }
                        mCameraStateManager.getCameraModesData().get(resolIndex).setParameter(videoResolution);
                        mCameraStateManager.getCameraModesData().get(resolIndex).setParameterUiStr(resId.getParentParameterUiStr());
                        notifyModesUI(resolIndex);
                        break;
                    }
                }
                notifyHdrUI();
            }

            @Override
            public void onError(Throwable throwable) {

            }
        };
        ioUiRunnable.execute();
    }


    /**
     * 发送照红外颜色命令
     */
    private void sendIrColorCmd(final CameraCmdData<CameraCmdModeEnum, IrColor> irColorCameraCommond) {
        // Matches against the same lens-specific IR colour list that getCameraParamData offers.
        final CameraCmdModeEnum type = irColorCameraCommond.getType();
        final IrColor irColor = irColorCameraCommond.getValue();

        IOUiRunnable<Boolean> ioUiRunnable = new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt709Camera.setIrColor(irColor);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    List<CameraSettingData> irColorsRes = applicationState!=null&&"Boson640R".equalsIgnoreCase(applicationState.getCameraLensModel())?
                            XT709ResoureUtil.getCameraIrColor4Boson640R():XT709ResoureUtil.getCameraIrColor();
                    for (CameraSettingData irColorData : irColorsRes) {
                        IrColor irColorvalue = IrColor.find(irColorData.getParameter());
                        if (irColor != irColorvalue) {
                            continue;
                        }
                        //红外颜色
                        int irColorModeIndex = getModesIndex(CameraCmdModeEnum.IR_COLOR);
                        if (irColorModeIndex < 0 || irColorModeIndex >= mCameraStateManager.getCameraModesData().size())
                            return;

                        mCameraStateManager.getCameraModesData().get(irColorModeIndex).setParameter(irColor.value());
                        mCameraStateManager.getCameraModesData().get(irColorModeIndex).setParameterUiStr(irColorData.getParameterUiStr());

                        notifyModesUI(irColorModeIndex);
                        break;
                    }
                }
                notifyModeParaUI(type, mCameraStateManager.getCameraModeParaData(), false);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        };
        ioUiRunnable.execute();
    }


    /**
     * PIV 模式设置
     */
    private void sendCameraPivCmd(final CameraCmdData<CameraCmdModeEnum, Object> recorderCameraCommond) {
        // Accepts either a PIVMode or a VideoSnapshotTimelapseInterval. A mode is written to the
        // state manager before the request, and the old mode is restored on a false reply or an
        // error. An interval is stored only after success, together with Auto mode.
        final CameraCmdModeEnum type = recorderCameraCommond.getType();
        final Object value = recorderCameraCommond.getValue();

        PIVMode oldPivMode = null;
        if (value instanceof PIVMode) {
            oldPivMode = mCameraStateManager.getPivMode();
            mCameraStateManager.setPivMode((PIVMode) value);

        }
        // 失败时用于恢复之前的 PIV 模式
        final PIVMode finalOldPivMode = oldPivMode;

        IOUiRunnable<Boolean> ioUiRunnable = new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                if (value instanceof PIVMode) {
                    return rxXt709Camera.setPIVMode((PIVMode) value);
                } else {
                    return rxXt709Camera.setAutoPIVTimelapseInterval((VideoSnapshotTimelapseInterval) value);
                }
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    if (value instanceof VideoSnapshotTimelapseInterval) {
                        mCameraStateManager.setVideoSnapshotTimelapseInterval((VideoSnapshotTimelapseInterval) value);
                        mCameraStateManager.setPivMode(PIVMode.Auto);

                        // Interval options are matched by parsing their parameter as an integer;
                        // the Manual option is skipped because it is not numeric.
                        List<CameraSettingData> pivModesRes = XT709ResoureUtil.getCameraPiv();
                        for (CameraSettingData pivData : pivModesRes) {
                            if (TextUtils.equals(pivData.getParameter(), "Manual"))
                                continue;
                            VideoSnapshotTimelapseInterval interval = VideoSnapshotTimelapseInterval.find(Integer.parseInt(pivData.getParameter()));
                            if (interval != value)
                                continue;
                            //PIV模式
                            int cameraPivIndex = getModesIndex(CameraCmdModeEnum.CAMERA_PIV);
                            if (cameraPivIndex < 0 || cameraPivIndex >= mCameraStateManager.getCameraModesData().size())
                                return;
                            mCameraStateManager.getCameraModesData().get(cameraPivIndex).setParameter(pivData.getParameter());
                            mCameraStateManager.getCameraModesData().get(cameraPivIndex).setParameterUiStr(pivData.getParameterUiStr());
                            notifyModesUI(cameraPivIndex);
                            break;
                        }
                        notifyModeParaUI(type, mCameraStateManager.getCameraModeParaData(), false);
                    } else {
                        mCameraStateManager.setPivMode((PIVMode) value);
                        List<CameraSettingData> pivModesRes = XT709ResoureUtil.getCameraPiv();

                        // Overwriting the first option's parameter with the mode name makes that
                        // option the Manual one when the mode is Manual, so the loop below finds
                        // it. For Auto the loop matches only another option whose parameter is
                        // Manual.
                        pivModesRes.get(0).setParameter(((PIVMode) value).name());
                        for (CameraSettingData pivData : pivModesRes) {
                            if (!TextUtils.equals(pivData.getParameter(), PIVMode.Manual.name()))
                                continue;
                            //PIV模式
                            int cameraPivIndex = getModesIndex(CameraCmdModeEnum.CAMERA_PIV);
                            if (cameraPivIndex < 0 || cameraPivIndex >= mCameraStateManager.getCameraModesData().size())
                                return;
                            mCameraStateManager.getCameraModesData().get(cameraPivIndex).setParameter(pivData.getParameter());
                            mCameraStateManager.getCameraModesData().get(cameraPivIndex).setParameterUiStr(pivData.getParameterUiStr());
                            notifyModesUI(cameraPivIndex);
                            break;
                        }
                        notifyModeParaUI(type, mCameraStateManager.getCameraModeParaData(), false);
                    }

                } else {
                    // The previous mode is restored only when a mode change was sent; an interval
                    // request had changed nothing beforehand.
                    if (value instanceof PIVMode && finalOldPivMode != null) {
                        mCameraStateManager.setPivMode(finalOldPivMode);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                if (value instanceof PIVMode && finalOldPivMode != null) {
                    mCameraStateManager.setPivMode(finalOldPivMode);
                }
            }
        };
        ioUiRunnable.execute();

    }

    /**
     * Chooses the frame rate for a resolution change: the current rate if the new resolution
     * offers it, otherwise the highest rate it offers, or 0 when the resolution is absent.
     * Example: current 60 with a resolution offered at 24, 25 and 30 gives 30; current 25 gives
     * 25.
     */
    private int getFpsValue(VideoResolutionAndFps[] videoResolutionAndFpsArr, VideoResolution resolution) {
        int MaxFpsValue = 0;
        int currentFpsValue = applicationState.getVideoResolutionAndFps().fps.fps();
        for (VideoResolutionAndFps ref : videoResolutionAndFpsArr) {
            if (ref.resolution == resolution) {
                int fpsValue = ref.fps.fps();
                if (fpsValue == currentFpsValue) {
                    MaxFpsValue = fpsValue;
                    break;
                } else {
                    if (fpsValue > MaxFpsValue) {
                        MaxFpsValue = fpsValue;
                    }
                }
            }
        }
        return MaxFpsValue;
    }

    /**
     * 视频帧率
     */
    private void sendVideoFrameRateCmd(final CameraCmdData<CameraCmdModeEnum, VideoFps> recorderCameraCommond) {
        // Combines the resolution row's parameter with the chosen fps into one resolution-and-fps
        // setting; without a resolution row nothing is sent.
        final CameraCmdModeEnum type = recorderCameraCommond.getType();
        final VideoFps videoFps = recorderCameraCommond.getValue();
        int videoResolutionIndex = getModesIndex(CameraCmdModeEnum.VIDEO_RESOLUTION);
        if (videoResolutionIndex < 0) {
            log("sendVideoFrameRateCmd " + mCameraStateManager.getCameraModesData());
            return;
        }
        // The string is the row parameter followed by VideoFps.value(), the same shape
        // sendVideoResolutionCmd builds from a resolution value, p and a number.
        String fpsStr = mCameraStateManager.getCameraModesData().get(videoResolutionIndex).getParameter() + videoFps.value();
        // A local, so generateObservable and onNext of this call both use the combination built
        // here, even if a later call starts before this one completes.
        final VideoResolutionAndFps resolutionAndFps = VideoResolutionAndFps.create(fpsStr);
        log("sendVideoFrameRateCmd : " + resolutionAndFps.toString());
        IOUiRunnable<Boolean> ioUiRunnable = new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt709Camera.setVideoResolutionAndFrameRate(resolutionAndFps);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                log("sendVideoFrameRateCmd onNext : " + aBoolean);
                if (aBoolean) {
                    List<CameraSettingData> videoFrameRastRes = XT709ResoureUtil.getVideoFrameRate();
                    for (CameraSettingData videoFrameRateData : videoFrameRastRes) {
                        VideoFps videoFpsUi = VideoFps.find(videoFrameRateData.getParameter());
                        if (videoFps != videoFpsUi) {
                            continue;
                        }
                        //视频帧率
                        int rateIndex = getModesIndex(CameraCmdModeEnum.VIDEO_FRAME_RATE);
                        if (rateIndex < 0 || rateIndex >= mCameraStateManager.getCameraModesData().size())
                            return;
                        mCameraStateManager.getCameraModesData().get(rateIndex).setParameter(videoFps.value());
                        mCameraStateManager.getCameraModesData().get(rateIndex).setParameterUiStr(videoFrameRateData.getParameterUiStr());
                        // 通知UI界面更新组合模式
                        notifyModesUI(rateIndex);
                        break;
                    }
                    // Stored only after a true reply, in both applicationState and the state
                    // manager, since filterFpsList and the HDR rules read them.
                    applicationState.setVideoResolutionAndFps(resolutionAndFps);
                    //存下帧率和解析度
                    mCameraStateManager.setVideoResolutionAndFrame(resolutionAndFps);
                    notifyModeParaUI(type, mCameraStateManager.getCameraModeParaData(), false);
                    notifyHdrUI();


                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                log("sendVideoFrameRateCmd onError : " + Log.getStackTraceString(throwable));
            }
        };
        ioUiRunnable.execute();
    }

    /**
     * 设置视频格式
     */
    private void sendVideoFormatCmd(CameraCmdData<CameraCmdModeEnum, VideoFormat> cameraCommond) {
        // The reply flag is passed on as needScroll, so the option list scrolls only after an
        // accepted change.
        final CameraCmdModeEnum type = cameraCommond.getType();
        final VideoFormat videoFormat = cameraCommond.getValue();
        IOUiRunnable<Boolean> ioUiRunnable = new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt709Camera.setVideoFormat(videoFormat);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    List<CameraSettingData> videoFormatData = XT709ResoureUtil.getVideoFormat();
                    for (CameraSettingData videoFormData : videoFormatData) {
                        VideoFormat videoFormatUi = VideoFormat.find(videoFormData.getParameter());
                        if (videoFormat != videoFormatUi) {
                            continue;
                        }
                        //视频格式
                        int videoFormatIndex = getModesIndex(CameraCmdModeEnum.VIDEO_FORMAT);
                        if (videoFormatIndex < 0 || videoFormatIndex >= mCameraStateManager.getCameraModesData().size())
                            return;
                        mCameraStateManager.getCameraModesData().get(videoFormatIndex).setParameter(videoFormat.value());
                        mCameraStateManager.getCameraModesData().get(videoFormatIndex).setParameterUiStr(videoFormData.getParentParameterUiStr());
                        // 通知UI界面更新组合模式
                        notifyModesUI(videoFormatIndex);
                        break;
                    }

                }
                notifyModeParaUI(type, mCameraStateManager.getCameraModeParaData(), aBoolean);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                log("setVideoFormat Failure:" + throwable.getMessage());
            }
        };
        ioUiRunnable.execute();
    }

    /**
     * 设置相机视频分辨率命令处理
     */
    private void sendVideoResolutionCmd(CameraCmdData<CameraCmdModeEnum, VideoResolution> data) {
        // Sends resolution and frame rate together, picking the frame rate with getFpsValue from
        // the camera's supported combinations. Example: switching to a resolution offered only up
        // to 30 fps while set to 60 sends that resolution with p30.
        final CameraCmdModeEnum type = data.getType();
        final VideoResolution resolution = data.getValue();
        int fpsValue = getFpsValue(ixtetoCamera.getParameterRangeManager().getVideoResolutionAndFps(), resolution);

        final VideoResolutionAndFps resolutionAndFps;
        // time-lapse modes always record at 25 fps
        if (moduleType == ModuleType.TIMELAPSE || moduleType == ModuleType.ORBIT_TIMELAPSE) {
            resolutionAndFps = VideoResolutionAndFps.create(resolution.value() + "p25");
        } else {
            // The int from getFpsValue is appended after p, giving for example p30.
            resolutionAndFps = VideoResolutionAndFps.create(resolution.value() + "p" + fpsValue);
        }

        log("sendVideoResolutionCmd : " + resolutionAndFps.toString());

        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt709Camera.setVideoResolutionAndFrameRate(resolutionAndFps);
            }

            @Override
            public void onNext(Boolean data) {
                if (data) {
                    int resolutionIndex = -1;
                    for (CameraSettingData p : getVideoResolution()) {
                        if (resolution == VideoResolution.find(p.getParameter())) {
                            resolutionIndex = getModesIndex(CameraCmdModeEnum.VIDEO_RESOLUTION);
                            if (resolutionIndex >= 0 && resolutionIndex < mCameraStateManager.getCameraModesData().size()) {
                                mCameraStateManager.getCameraModesData().get(resolutionIndex).setParameter(resolution.value());
                                mCameraStateManager.getCameraModesData().get(resolutionIndex).setParameterUiStr(p.getParentParameterUiStr());
                            } else
                                return;
                            break;
                        }
                    }
                    // Passes -1 when no option matched, the same value initCameraSettingData
                    // passes after rebuilding the whole list.
                    notifyModesUI(resolutionIndex);
                    int fpsIndex = -1;
                    for (CameraSettingData p : XT701ResoureUtil.getVideoFrameRate()) {
                        // The frame-rate entry is matched on the rate actually sent, which is 25
                        // for time-lapse.
                        if (TextUtils.equals(p.getParameter(), "p" + resolutionAndFps.fps.fps())) {
                            fpsIndex = getModesIndex(CameraCmdModeEnum.VIDEO_FRAME_RATE);
                            if (fpsIndex != -1) {
                                // The frame-rate row shows the rate actually sent, which may
                                // differ from what the user last chose.
                                mCameraStateManager.getCameraModesData().get(fpsIndex).setParameter("p" + resolutionAndFps.fps.fps());
                                mCameraStateManager.getCameraModesData().get(fpsIndex).setParameterUiStr(p.getParameterUiStr());
                            }
                            break;
                        }
                    }
                    notifyModesUI(fpsIndex);
                    applicationState.setVideoResolutionAndFps(resolutionAndFps);
                    mCameraStateManager.setVideoResolutionAndFrame(resolutionAndFps);
                    PresenterManager.instance().notification(NotificationType.CAMERA_UPDATE_RESOLUTION);
                }
                notifyModeParaUI(type, mCameraStateManager.getCameraModeParaData(), false);
                notifyHdrUI();
                // The encoder configuration is re-read after every reply, accepted or not.
                getVideoEncoderConfiguration();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                log("setResolution Failure:" + e.getMessage());
            }
        }.execute();
    }

    /**
     * Stores the encoding reported by the camera; the null check skips it before a camera is
     * attached.
     */
    private void getVideoEncoderConfiguration() {
        if (rxXt709Camera == null) {
            return;
        }
        new IOUiRunnable<VideoEncoderConfiguration>() {
            @Override
            protected Observable<VideoEncoderConfiguration> generateObservable() {
                return rxXt709Camera.getVideoEncoderConfiguration();
            }

            @Override
            public void onNext(VideoEncoderConfiguration data) {
                applicationState.setEncodingFormat(data.getEncoding());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }

    /**
     * 设置相机数字变焦命令处理
     */
    private void sendCameraDigitalZoomCmd(CameraCmdData<CameraCmdModeEnum, Integer> data) {
        // On a true reply stores the scale and, when it matches a preset option, rewrites the zoom
        // row with that option's text. A scale without an option leaves the row as it was.
        final CameraCmdModeEnum type = data.getType();
        final Integer value = data.getValue();
        log("set start, type: " + type + ", value: " + value);

        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt709Camera.setDigitalZoomScale(value);
            }

            @Override
            public void onNext(Boolean data) {
                if (data) {
                    applicationState.setDigitalZoomScale(value);
                    for (CameraSettingData p : XT709ResoureUtil.getDigitalZoom()) {
                        if (TextUtils.equals(p.getParameter(), "" + value)) {
                            int index = getModesIndex(CameraCmdModeEnum.DIGITAL_ZOOM);
                            if (index >= 0 && index < mCameraStateManager.getCameraModesData().size()) {
                                mCameraStateManager.getCameraModesData().get(index).setParameter("" + value);
                                mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(p.getParameterUiStr());
                                notifyModesUI(index);
                            } else
                                return;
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

    private void sendCameraStyleCustomCmd(CameraCmdData<CameraCmdModeEnum, Object> data) {
        // Sends contrast, saturation and sharpness together, replacing the one named by the
        // command type. The new value is written to the state manager inside generateObservable,
        // before the camera answers. setPhotoStyle takes contrast, saturation and sharpness in
        // that order.
        final CameraCmdModeEnum type = data.getType();
        final Object value = data.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                int contrast = mCameraStateManager.getContrast();
                int saturation = mCameraStateManager.getSaturation();
                int sharpness = mCameraStateManager.getSharpness();
                switch (type) {
                    case CAMERA_STYLE_CUSTOM_CMD_SATURATION: {
                        mCameraStateManager.setSaturation(Integer.parseInt(value.toString()));
                        return rxXt709Camera.setPhotoStyle(contrast, Integer.parseInt(value.toString()), sharpness);
                    }
                    case CAMERA_STYLE_CUSTOM_CMD_CONTRAST: {
                        mCameraStateManager.setContrast(Integer.parseInt(value.toString()));
                        return rxXt709Camera.setPhotoStyle(Integer.parseInt(value.toString()), saturation, sharpness);
                    }
                    case CAMERA_STYLE_CUSTOM_CMD_SHARPNESS: {
                        mCameraStateManager.setSharpness(Integer.parseInt(value.toString()));
                        return rxXt709Camera.setPhotoStyle(contrast, saturation, Integer.parseInt(value.toString()));
                    }
                    // Any other type resends the stored values unchanged.
                    default: {
                        return rxXt709Camera.setPhotoStyle(contrast, saturation, sharpness);//只更新硬件
                    }
                }
            }

            @Override
            public void onNext(Boolean data) {
                // On success the style row switches to Custom with the combined text, then the
                // list that was open is rebuilt: a slider list for a value type, the style list
                // otherwise.
                if (data) {
                    List<CameraSettingData> list = XT709ResoureUtil.getCameraStyle();
                    for (CameraSettingData p : list) {
                        if (TextUtils.equals(PhotoStyleType.Custom.value(), p.getParameter())) {
                            int index = getModesIndex(CameraCmdModeEnum.CAMERA_STYLE);
                            if (index >= 0 && index < mCameraStateManager.getCameraModesData().size()) {
                                mCameraStateManager.getCameraModesData().get(index).setParameter(PhotoStyleType.Custom.value());
                                mCameraStateManager.getCameraModesData().get(index).setParentParameterUiStr(p.getParentParameterUiStr());
                                String contrast = mCameraStateManager.getContrast() > 0 ? "+" + mCameraStateManager.getContrast() : mCameraStateManager.getContrast() == 0 ? "±" + mCameraStateManager.getContrast() : "" + mCameraStateManager.getContrast();
                                String saturation = mCameraStateManager.getSaturation() > 0 ? "+" + mCameraStateManager.getSaturation() : mCameraStateManager.getSaturation() == 0 ? "±" + mCameraStateManager.getSaturation() : "" + mCameraStateManager.getSaturation();
                                String sharpness = mCameraStateManager.getSharpness() > 0 ? "+" + mCameraStateManager.getSharpness() : mCameraStateManager.getSharpness() == 0 ? "±" + mCameraStateManager.getSharpness() : "" + mCameraStateManager.getSharpness();
                                mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(sharpness + " " + contrast + " " + saturation);
                                mCameraStateManager.getCameraModesData().get(index).setParameterUiIcon(p.getParameterUiIcon());
                                notifyModesUI(index);//更新主界面UI
                            } else
                                return;
                            break;
                        }
                    }
                    switch (type) {
                        case CAMERA_STYLE_CUSTOM_CMD_CONTRAST: {
                            List<CameraSettingData> list1 = XT709ResoureUtil.getCameraStyleContrastRange();
                            for (CameraSettingData c : list1) {
                                if (TextUtils.equals("" + mCameraStateManager.getContrast(), c.getParameter())) {
                                    c.setSelected(true);
                                }
                            }
                            mCameraStateManager.setCurCustomStyleType(type);
                            mCameraStateManager.setCameraModeParaData(list1);
                            notifyModeParaUI(list1, false);//更新参数UI

                            break;
                        }
                        case CAMERA_STYLE_CUSTOM_CMD_SATURATION: {
                            List<CameraSettingData> list1 = XT709ResoureUtil.getCameraStyleSaturationRange();
                            for (CameraSettingData c : list1) {
                                if (TextUtils.equals("" + mCameraStateManager.getSaturation(), c.getParameter())) {
                                    c.setSelected(true);
                                }
                            }
                            mCameraStateManager.setCurCustomStyleType(type);
                            mCameraStateManager.setCameraModeParaData(list1);
                            notifyModeParaUI(list1, false);//更新参数UI

                            break;
                        }
                        case CAMERA_STYLE_CUSTOM_CMD_SHARPNESS: {
                            List<CameraSettingData> list1 = XT709ResoureUtil.getCameraStyleSharpnessRange();
                            for (CameraSettingData c : list1) {
                                if (TextUtils.equals("" + mCameraStateManager.getSharpness(), c.getParameter())) {
                                    c.setSelected(true);
                                }
                            }
                            mCameraStateManager.setCurCustomStyleType(type);
                            mCameraStateManager.setCameraModeParaData(list1);
                            notifyModeParaUI(list1, false);//更新参数UI

                            break;
                        }
                        default: {
                            int index = getModesIndex(CameraCmdModeEnum.CAMERA_STYLE);
                            if (index >= 0 && index < mCameraStateManager.getCameraModesData().size()) {
                                String uniId = mCameraStateManager.getCameraModesData().get(index).getParameter();
                                List<CameraSettingData> list2 = XT709ResoureUtil.getCameraStyle();
                                for (CameraSettingData c : list2) {
                                    // Item text is set from the parent label so every style option
                                    // shows its name.
                                    c.setItemUiStr(c.getParentParameterUiStr());
                                    if (TextUtils.equals(c.getParameter(), uniId)) {
                                        c.setSelected(true);
                                    } else {
                                        c.setSelected(false);
                                    }
                                    String contrast = mCameraStateManager.getContrast() > 0 ? "+" + mCameraStateManager.getContrast() : mCameraStateManager.getContrast() == 0 ? "±" + mCameraStateManager.getContrast() : "" + mCameraStateManager.getContrast();
                                    String saturation = mCameraStateManager.getSaturation() > 0 ? "+" + mCameraStateManager.getSaturation() : mCameraStateManager.getSaturation() == 0 ? "±" + mCameraStateManager.getSaturation() : "" + mCameraStateManager.getSaturation();
                                    String sharpness = mCameraStateManager.getSharpness() > 0 ? "+" + mCameraStateManager.getSharpness() : mCameraStateManager.getSharpness() == 0 ? "±" + mCameraStateManager.getSharpness() : "" + mCameraStateManager.getSharpness();
                                    if (TextUtils.equals(c.getParameter(), PhotoStyleType.Custom.value())) {
                                        c.setParameterUiStr(sharpness + " " + contrast + " " + saturation);
                                    }
                                }
                                mCameraStateManager.setCurCustomStyleType(type);
                                mCameraStateManager.setCameraModeParaData(list2);
                                notifyModeParaUI(list2, false);//更新参数UI
                            } else {
                                return;
                            }
                            break;
                        }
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
     * 设置相机风格命令处理
     */
    private void sendCameraStyleCmd(CameraCmdData<CameraCmdModeEnum, PhotoStyleType> data) {
        // The style row is updated whatever flag is returned. Its value text is cleared, leaving
        // the parent label and icon.
        final CameraCmdModeEnum type = data.getType();
        final PhotoStyleType styleType = data.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt709Camera.setPhotoStyle(styleType);
            }

            @Override
            public void onNext(Boolean data) {
                List<CameraSettingData> list = XT709ResoureUtil.getCameraStyle();
                for (CameraSettingData p : list) {
                    if (TextUtils.equals(p.getParameter(), styleType.value())) {
                        int index = getModesIndex(CameraCmdModeEnum.CAMERA_STYLE);
                        if (index >= 0 && index < mCameraStateManager.getCameraModesData().size()) {
                            mCameraStateManager.getCameraModesData().get(index).setParameter(styleType.value());
                            mCameraStateManager.getCameraModesData().get(index).setParameterUiStr("");
                            mCameraStateManager.getCameraModesData().get(index).setParentParameterUiStr(p.getParentParameterUiStr());
                            mCameraStateManager.getCameraModesData().get(index).setParameterUiIcon(p.getParameterUiIcon());
                            notifyModesUI(index);
                        } else
                            return;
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
     * 设置相机自定义白平衡颜色温度命令处理
     */
    private void sendCameraWbCustomCmd(CameraCmdData<CameraCmdModeEnum, String> data) {
        // Sends a CUSTOM white balance with the temperature string parsed as an integer, such as
        // 5600. After acceptance the temperature is stored before sendCameraWbCmd is chained,
        // because that call reads the stored temperature for CUSTOM; the row then shows 5600K.
        final CameraCmdModeEnum type = data.getType();
        final String value = data.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                whiteBalance = new WhiteBalance();
                whiteBalance.type = WhiteBalanceType.CUSTOM;
                whiteBalance.colorTemperature = Integer.parseInt(value);
                return rxXt709Camera.setWhiteBalance(whiteBalance);
            }

            @Override
            public void onNext(Boolean data) {
                // A refused temperature is neither stored, shown nor chained on.
                if (!data) {
                    return;
                }
                mCameraStateManager.setColorTemperature(whiteBalance.colorTemperature);
                List<CameraSettingData> list = mCameraStateManager.getCameraModesData();
                int index = getModesIndex(CameraCmdModeEnum.CAMERA_WB);
                if (index >= 0 && index < mCameraStateManager.getCameraModesData().size()) {
                    list.get(index).setParameter(WhiteBalanceType.CUSTOM.value20());
                    list.get(index).setParameterUiStr(whiteBalance.colorTemperature + "K");
                    notifyModesUI(index);//更新主界面UI

                    // switch the white balance mode to Custom as well
                    CameraCmdData<CameraCmdModeEnum, WhiteBalanceType> dr = new CameraCmdData<>();
                    dr.setType(CameraCmdModeEnum.CAMERA_WB);
                    dr.setValue(WhiteBalanceType.find("Custom"));
                    sendCameraWbCmd(dr);
                    notifyModeParaUI(CameraCmdModeEnum.CAMERA_WB, mCameraStateManager.getCameraModeParaData(), false);
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }


    /**
     * 发送白平衡
     *
     */
    private void sendCameraWbCmd(CameraCmdData<CameraCmdModeEnum, WhiteBalanceType> camCmdData) {
        // Sends a white balance type, with the stored temperature added for CUSTOM. The row takes
        // the matching option's texts and icon, and for the custom option the temperature becomes
        // the value text.
        CameraCmdModeEnum cammode = camCmdData.getType();
        WhiteBalanceType type = camCmdData.getValue();

        new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                whiteBalance = new WhiteBalance();
                whiteBalance.type = type;
                if (type == WhiteBalanceType.CUSTOM)
                    whiteBalance.colorTemperature = mCameraStateManager.getColorTemperature();
                return rxXt709Camera.setWhiteBalance(whiteBalance);
            }

            @Override
            public void onNext(Boolean result) {
                if (result) {
                    List<CameraSettingData> settingDataList = XT709ResoureUtil.getCameraWB();
                    for (CameraSettingData settingData : settingDataList) {
                        if (TextUtils.equals(settingData.getParameter(), whiteBalance.type.value20())) {

                            int index = getModesIndex(CameraCmdModeEnum.CAMERA_WB);
                            if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                                return;
                            }

                            //修改模式
                            mCameraStateManager.getCameraModesData().get(index).setParameter(whiteBalance.type.value20());
                            mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(settingData.getParameterUiStr());
                            mCameraStateManager.getCameraModesData().get(index).setParentParameterUiStr(settingData.getParentParameterUiStr());
                            mCameraStateManager.getCameraModesData().get(index).setParameterUiIcon(settingData.getParameterUiIcon());
                            mCameraStateManager.getCameraModesData().get(index).setItemUiStr(settingData.getParentParameterUiStr());
                            if (TextUtils.equals(settingData.getParameterUiStr(), ResourcesUtils.getString(R.string.camera_setting_camera_wb_ui_para_parent_CUSTOM))) {
                                mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(mCameraStateManager.getColorTemperature() + "K");
                            }
                            notifyModesUI(index);
                            break;
                        }
                    }
                }

                // For CUSTOM the para list is left alone; sendCameraWbCustomCmd refreshes it after
                // chaining here.
                if (type != WhiteBalanceType.CUSTOM) {
                    notifyModeParaUI(cammode, mCameraStateManager.getCameraModeParaData(), false);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

        }.execute();
    }


    /**
     * 发送ISO
     *
     */
    private void sendCameraISOCmd(CameraCmdData<CameraCmdModeEnum, CameraISO> camCmdData) {
        // On a true reply the ISO row shows the enum's value string as both parameter and text.
        CameraCmdModeEnum cammode = camCmdData.getType();
        CameraISO cameraIso = camCmdData.getValue();
        new IOUiRunnable<Boolean>() {
           @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt709Camera.setISO(cameraIso);
            }


            @Override
            public void onNext(Boolean result) {
                if (result) {
                    int index = getModesIndex(CameraCmdModeEnum.CAMERA_ISO);
                    if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                        return;
                    }
                    mCameraStateManager.getCameraModesData().get(index).setParameter(cameraIso.getValue());
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(cameraIso.getValue());
                    notifyModesUI(index);
                }
                notifyModeParaUI(cammode, mCameraStateManager.getCameraModeParaData(), false);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }


    /**
     * 发送快门
     *
     */
    private void sendCameraShutterCmd(CameraCmdData<CameraCmdModeEnum, ShutterSpeed> camCmdData) {
        // Formats the shutter text by the same rule as notifyExposureInfo. An accepted shutter
        // also refreshes the timelapse interval, whose timing is computed with a shutter value.
        CameraCmdModeEnum cammode = camCmdData.getType();
        ShutterSpeed speed = camCmdData.getValue();

        new IOUiRunnable<Boolean>() {
           @Override
            protected Observable<Boolean> generateObservable() {


                return rxXt709Camera.setShutter(speed);

            }


            @Override
            public void onNext(Boolean result) {
                if (result) {
                    String value = speed.getValue().contains("s") ? speed.getValue().substring(0, speed.getValue().length() - 1) + "\"" : "1/" + speed.getValue();
                    int index = getModesIndex(CameraCmdModeEnum.CAMERA_SHUTTER);
                    if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                        return;
                    }
                    mCameraStateManager.getCameraModesData().get(index).setParameter(speed.getValue());
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(value);
                    notifyModesUI(index);

                    getPhotoTimelapseInterval();
                }
                notifyModeParaUI(cammode, mCameraStateManager.getCameraModeParaData(), false);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }

    /**
     * Works only in TIMELAPSE media mode. It reads the interval and converts it with
     * XT709ResoureUtil.getPhotoTiming using photo format, cached shutter and aspect ratio. The
     * result is stored as the time count. An UNKNOWN interval changes nothing.
     */
    private void getPhotoTimelapseInterval() {
        if (applicationState.getMediaMode() != MediaMode.TIMELAPSE) {
            return;
        }

        log("get photo timelapse interval .");
        ixtetoCamera.getPhotoTimelapseInterval(new CallbackWithOneParam<PhotoTimelapseInterval>() {
            @Override
            public void onSuccess(PhotoTimelapseInterval photoTimelapseInterval) {
                IxtetoLog.d("CameraReducer", "get photo timelapse interval : " + photoTimelapseInterval.toString());

                if (photoTimelapseInterval == PhotoTimelapseInterval.UNKNOWN) {
                    return;
                }

                String interval = photoTimelapseInterval.value20();
                // getPhotoTiming uses preShutter, the last shutter value pushed by the camera, not
                // a value just sent.
                String timing = String.valueOf(XT709ResoureUtil.getPhotoTiming(applicationState.getPhotoFormat(), preShutter, Integer.parseInt(interval), applicationState.getPhotoAspectRatio()));

                IxtetoLog.d("CameraReducer", "real photo Timelapse Interval: " + timing + " current mode : " + applicationState.getMediaMode());
                mCameraStateManager.setTimeCount(timing);
                // Checked again because the media mode may have changed while the request was out.
                if (applicationState.getMediaMode() == MediaMode.TIMELAPSE) {
                    mCameraStateManager.setPhotoAmountPara(Integer.parseInt(timing));

                    // The callback's thread is left for ThreadUtils.runOnUiThread before the
                    // photo-mode row is touched.
                    ThreadUtils.runOnUiThread(() -> {
                        int modesIndex = getModesIndex(CameraCmdModeEnum.PHOTO_MODE);
                        if (modesIndex < 0 || modesIndex >= mCameraStateManager.getCameraModesData().size())
                            return;

                        CameraSettingData cameraSettingData = mCameraStateManager.getCameraModesData().get(modesIndex);
                        cameraSettingData.setParentParameterUiStr(timing);
                        cameraSettingData.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_timelapse);
                        updateCameraPhotoVideoState();
                        notifyModesUI(modesIndex);
                    });
                }

            }

            @Override
            public void onFailure(IxtetoError error) {
                IxtetoLog.d("CameraReducer", "get photo timelapse interval error : " + error.getDescription());
            }
        });
    }

    /**
     * 发送EV值设置命令
     *
     */
    private void sendCameraEvCmd(CameraCmdData<CameraCmdModeEnum, ExposureCompensation> camCmdData) {
        // On a true reply the EV row shows the enum's value string as both parameter and text.
        CameraCmdModeEnum cammode = camCmdData.getType();
        ExposureCompensation exposure = camCmdData.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt709Camera.setExposure(exposure);
            }

            @Override
            public void onNext(Boolean result) {
                if (result) {
                    int index = getModesIndex(CameraCmdModeEnum.CAMERA_EV);

                    if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                        return;
                    }
                    mCameraStateManager.getCameraModesData().get(index).setParameter(exposure.getValue());
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(exposure.getValue());
                    notifyModesUI(index);
                }
                notifyModeParaUI(cammode, mCameraStateManager.getCameraModeParaData(), false);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();

    }

    /**
     * 发送曝光模式命令
     */
    private void sendCameraExposureModeCmd(CameraCmdData<CameraCmdModeEnum, ExposureMode> camCmdData) {

        // On success the EXPOSURE_MODE_IS_MANUAL notification is sent for any accepted mode, not
        // only Manual. The mode is stored before notifyExposureModeUi, which colours ISO, shutter
        // and EV from it.
        CameraCmdModeEnum cammode = camCmdData.getType();
        ExposureMode exposMode = camCmdData.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt709Camera.setExposureMode(exposMode);
            }

            @Override
            public void onNext(Boolean result) {
                if (result) {
                    List<CameraSettingData> cameraSettingDataList = XT709ResoureUtil.getCameraExposureMode();
                    for (CameraSettingData item : cameraSettingDataList) {
                        if (TextUtils.equals(item.getParameter(), exposMode.value20())) {
                            int index = getModesIndex(CameraCmdModeEnum.CAMERA_EXPOSURE_MODE);
                            if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                                return;
                            }
                            mCameraStateManager.getCameraModesData().get(index).setParameter(exposMode.value20());
                            mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(item.getParameterUiStr());
                            notifyModesUI(index);
                            break;
                        }
                    }

                    PresenterManager.instance().notification(NotificationType.EXPOSURE_MODE_IS_MANUAL);

                    applicationState.setExposureMode(exposMode);
                    notifyExposureModeUi();
                    notifyHdrUI();
                }

                notifyModeParaUI(cammode, mCameraStateManager.getCameraModeParaData(), false);

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }

    /**
     * 发送自动对焦
     *
     */
    private void sendCameraAfCmd(CameraCmdData<CameraCmdModeEnum, LensFocusMode> camCmdData) {

        // Continuous auto focus is stored as its own parameter but shown with the AUTO_FOCUS text.
        // The manual-focus list receives true only for MANUAL_FOCUS. The AE lock is hidden after
        // every reply.
        CameraCmdModeEnum cammode = camCmdData.getType();
        LensFocusMode focusMode = camCmdData.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt709Camera.setFocusMode(focusMode);
            }

            @Override
            public void onNext(Boolean result) {
                if (result) {
                    int index = getModesIndex(CameraCmdModeEnum.CAMERA_AF);
                    if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                        return;
                    }
                    mCameraStateManager.getCameraModesData().get(index).setParameter(focusMode.value());
                    if (focusMode == LensFocusMode.AUTO_FOCUS_CONTINUOUS) {
                        mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(LensFocusMode.AUTO_FOCUS.value());
                    } else {
                        mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(focusMode.value());
                    }
                    notifyModesUI(index);

                    applicationState.setLensFocusMode(focusMode);
                    PresenterManager.instance().notification(NotificationType.CAMERA_AF_AUTO_FOCUS_OPEN, focusMode);

                    notifyCameraMfUI(focusMode == LensFocusMode.MANUAL_FOCUS);
                }
                notifyModeParaUI(cammode, mCameraStateManager.getCameraModeParaData(), false);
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
     * 获取焦点距离
     *
     */
    private void getFocusDistance() {
        // Reads the focus distance, stores it and shows the manual-focus list with that distance
        // selected.
        new IOUiRunnable<Integer>() {

            @Override
            protected Observable<Integer> generateObservable() {
                return rxXt709Camera.getFocusDistance();
            }

            @Override
            public void onNext(Integer result) {
                applicationState.setFocusDistance(result);
                notifyCameraMfUI(true);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }

    /**
     * 发送手动对焦命令
     *
     */
    private void sendCameraMfCmd(CameraCmdData<CameraCmdModeEnum, Integer> camCmdData) {
        // On success the focus row's parameter becomes the distance as text, while its text shows
        // the manual-focus label; both focus mode and distance are stored.
        CameraCmdModeEnum cammode = camCmdData.getType();
        Integer focusDistance = camCmdData.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt709Camera.setFocusDistance(focusDistance);
            }

            @Override
            public void onNext(Boolean result) {
                if (result) {
                    int index = getModesIndex(CameraCmdModeEnum.CAMERA_AF);
                    if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                        return;
                    }
                    mCameraStateManager.getCameraModesData().get(index).setParameter(focusDistance.toString());
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(LensFocusMode.MANUAL_FOCUS.value());
                    notifyModesUI(index);

                    applicationState.setLensFocusMode(LensFocusMode.MANUAL_FOCUS);
                    applicationState.setFocusDistance(focusDistance);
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
     * 发送颜色命令
     *
     */
    private void sendCameraColorCmd(CameraCmdData<CameraCmdModeEnum, ColorStyle> camCmdData) {
        // Colours are matched on value10. Log hides the HDR control; any other colour re-runs the
        // HDR rules. Both happen whatever the reply.
        CameraCmdModeEnum cammode = camCmdData.getType();
        ColorStyle colorStyle = camCmdData.getValue();
        new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt709Camera.setColorStyle(colorStyle);
            }

            @Override
            public void onNext(Boolean result) {
                if (result) {
                    List<CameraSettingData> cameraSettingDataList = XT709ResoureUtil.getCameraColor();
                    for (CameraSettingData item : cameraSettingDataList) {
                        if (TextUtils.equals(item.getParameter(), colorStyle.value10())) {
                            int index = getModesIndex(CameraCmdModeEnum.CAMERA_COLOR);
                            if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                                return;
                            }
                            mCameraStateManager.getCameraModesData().get(index).setParameter(colorStyle.value10());
                            mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(item.getParameterUiStr());
                            notifyModesUI(index);
                            break;
                        }
                    }

                }

                if (colorStyle == ColorStyle.Log) {
                    notifyHdrUI(false);
                } else {
                    notifyHdrUI();
                }
                notifyModeParaUI(cammode, mCameraStateManager.getCameraModeParaData(), false);

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }

    /**
     * Sets the media mode. On success the photo-mode row shows the option's label and icon, with
     * the burst, AEB or timelapse count as its secondary text. Whatever the reply, a photo-size
     * read is scheduled 2 s later and the photo format is read, since both lists depend on the
     * media mode.
     */
    private void sendPhotoModeCmd(CameraCmdData<CameraCmdModeEnum, MediaMode> command) {
        CameraCmdModeEnum type = command.getType();
        MediaMode mode = command.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt709Camera.setMediaMode(mode);
            }

            @Override
            public void onNext(Boolean value) {
                if (value) {
                    int modeIndex = getModesIndex(CameraCmdModeEnum.PHOTO_MODE);
                    if (modeIndex < 0 || modeIndex >= mCameraStateManager.getCameraModesData().size()) {
                        return;
                    }

                    applicationState.setMediaMode(mode);
                    mCameraStateManager.getCameraModesData().get(modeIndex).setParameter(mode.getValue20());

                    for (CameraSettingData settingData : getPhotoMode()) {
                        if (TextUtils.equals(settingData.getParameter(), mode.getValue20())) {
                            mCameraStateManager.getCameraModesData().get(modeIndex).setParameterUiStr(settingData.getParentParameterUiStr());
                            mCameraStateManager.getCameraModesData().get(modeIndex).setParameterUiIcon(settingData.getParameterUiIcon());
                            // Single, HDR and MFNR also fall into the last branch and take the
                            // timelapse count as secondary text.
                            if (MediaMode.find(settingData.getParameter()) == MediaMode.BURST) {
                                mCameraStateManager.getCameraModesData().get(modeIndex).setParentParameterUiStr(mCameraStateManager.getBurstCount());
                            } else if (MediaMode.find(settingData.getParameter()) == MediaMode.AEB) {
                                mCameraStateManager.getCameraModesData().get(modeIndex).setParentParameterUiStr(mCameraStateManager.getAebCount());
                            } else {
                                mCameraStateManager.getCameraModesData().get(modeIndex).setParentParameterUiStr(mCameraStateManager.getTimeCount());
                            }
                            notifyModesUI(modeIndex);
                            break;
                        }
                    }
                }
                getPhotoSizeFromCamera();
                log("get photo format");
                ixtetoCamera.getPhotoFormat(new CallbackWithOneParam<PhotoFormat>() {
                    @Override
                    public void onSuccess(PhotoFormat model) {
                        log("get photo format : " + model);
                        // The callback leaves its thread through ThreadUtils.runOnUiThread before
                        // the row is filled.
                        ThreadUtils.runOnUiThread(() -> getPhotoFormat(model));

                    }

                    @Override
                    public void onFailure(IxtetoError error) {
                        log("get photo format   error : " + error.getDescription());
                    }
                });
                notifyModeParaUI(type, mCameraStateManager.getCameraModeParaData(), false);
                updateCameraPhotoVideoState();
                notifyHdrUI();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                updateCameraPhotoVideoState();
            }
        }.execute();
    }

    /**
     * Waits 2000 ms through ThreadUtils.postDelayedOnNonUiThread before asking the camera, then
     * stores the ratio and fills the photo-size row on the UI thread.
     */
    private void getPhotoSizeFromCamera() {
        ThreadUtils.postDelayedOnNonUiThread(() -> {
            logD("send photo mode ", " get aspect ratio ");
            ixtetoCamera.getAspectRatio(new CallbackWithOneParam<PhotoAspectRatio>() {
                @Override
                public void onSuccess(PhotoAspectRatio photoAspectRatio) {
                    applicationState.setPhotoAspectRatio(photoAspectRatio);
                    IxtetoLog.d("XT709Camera", "get ratio =======>>" + photoAspectRatio);
                    ThreadUtils.runOnUiThread(() -> getPhotoSize(applicationState.getDisplayMode(), photoAspectRatio));
                }

                @Override
                public void onFailure(IxtetoError ixtetoError) {
                    IxtetoLog.d("XT709Camera", "get aspect ratio  error : " + ixtetoError.getDescription());
                }
            });
        }, 2000);
    }

    /**
     * On success stores the count both as text and as the photo amount, then shows the photo-mode
     * row as BURST with the count as secondary text, for example 5.
     */
    private void sendPhotoBurstCmd(CameraCmdData<CameraCmdModeEnum, PhotoBurstCount> command) {
        CameraCmdModeEnum type = command.getType();
        PhotoBurstCount photoBurstCount = command.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt709Camera.setPhotoBurstCount(photoBurstCount);
            }

            @Override
            public void onNext(Boolean value) {
                if (value) {
                    for (CameraSettingData settingData : XT709ResoureUtil.getPhotoBurst()) {
                        if (PhotoBurstCount.find(settingData.getParameter()) == photoBurstCount) {
                            mCameraStateManager.setPhotoAmountPara(Integer.parseInt(photoBurstCount.value20()));
                            mCameraStateManager.setBurstCount(photoBurstCount.value20());
                            int modeIndex = getModesIndex(CameraCmdModeEnum.PHOTO_MODE);
                            if (modeIndex < 0 || modeIndex >= mCameraStateManager.getCameraModesData().size()) {
                                return;
                            }
                            mCameraStateManager.getCameraModesData().get(modeIndex).setParameter(MediaMode.BURST.getValue20());
                            mCameraStateManager.getCameraModesData().get(modeIndex).setParameterUiStr("");
                            mCameraStateManager.getCameraModesData().get(modeIndex).setParentParameterUiStr(photoBurstCount.value20());
                            mCameraStateManager.getCameraModesData().get(modeIndex).setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_burst);

                            notifyModesUI(modeIndex);
                            break;
                        }
                    }
                }
                notifyModeParaUI(CameraCmdModeEnum.PHOTO_MODE, mCameraStateManager.getCameraModeParaData(), false);
                updateCameraPhotoVideoState();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                updateCameraPhotoVideoState();
            }
        }.execute();
    }

    /**
     * Same as sendPhotoBurstCmd for the timelapse interval, which also becomes the stored time
     * count.
     */
    private void sendPhotoTimelapseCmd(CameraCmdData<CameraCmdModeEnum, PhotoTimelapseInterval> command) {
        CameraCmdModeEnum type = command.getType();
        PhotoTimelapseInterval photoTimelapseInterval = command.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt709Camera.setPhotoTimelapseInterval(photoTimelapseInterval);
            }

            @Override
            public void onNext(Boolean value) {
                if (value) {

                    for (CameraSettingData settingData : getPhotoTimelapse()) {
                        if (PhotoTimelapseInterval.find(settingData.getParameter()) == photoTimelapseInterval) {

                            mCameraStateManager.setPhotoAmountPara(Integer.parseInt(photoTimelapseInterval.value20()));
                            mCameraStateManager.setTimeCount(photoTimelapseInterval.value20());
                            int modeIndex = getModesIndex(CameraCmdModeEnum.PHOTO_MODE);
                            if (modeIndex < 0 || modeIndex >= mCameraStateManager.getCameraModesData().size()) {
                                return;
                            }
                            mCameraStateManager.getCameraModesData().get(modeIndex).setParameter(MediaMode.TIMELAPSE.getValue20());
                            mCameraStateManager.getCameraModesData().get(modeIndex).setParameterUiStr("");
                            mCameraStateManager.getCameraModesData().get(modeIndex).setParentParameterUiStr(photoTimelapseInterval.value20());
                            mCameraStateManager.getCameraModesData().get(modeIndex).setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_timelapse);

                            notifyModesUI(modeIndex);
                            break;
                        }
                    }
                }
                notifyModeParaUI(CameraCmdModeEnum.PHOTO_MODE, mCameraStateManager.getCameraModeParaData(), false);
                updateCameraPhotoVideoState();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                updateCameraPhotoVideoState();
            }
        }.execute();
    }

    /**
     * Same as sendPhotoBurstCmd for the AEB count.
     */
    private void sendPhotoAEBCmd(CameraCmdData<CameraCmdModeEnum, PhotoAEBCount> command) {
        CameraCmdModeEnum type = command.getType();
        PhotoAEBCount photoAEBCount = command.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt709Camera.setPhotoAEBCount(photoAEBCount);
            }

            @Override
            public void onNext(Boolean value) {
                if (value) {
                    for (CameraSettingData settingData : XT709ResoureUtil.getPhotoAEB()) {
                        if (PhotoAEBCount.find(settingData.getParameter()) == photoAEBCount) {
                            mCameraStateManager.setPhotoAmountPara(Integer.parseInt(photoAEBCount.value20()));
                            mCameraStateManager.setAebCount(photoAEBCount.value20());
                            int modeIndex = getModesIndex(CameraCmdModeEnum.PHOTO_MODE);
                            if (modeIndex < 0 || modeIndex >= mCameraStateManager.getCameraModesData().size()) {
                                return;
                            }
                            mCameraStateManager.getCameraModesData().get(modeIndex).setParameter(MediaMode.AEB.getValue20());
                            mCameraStateManager.getCameraModesData().get(modeIndex).setParameterUiStr("");
                            mCameraStateManager.getCameraModesData().get(modeIndex).setParentParameterUiStr(photoAEBCount.value20());
                            mCameraStateManager.getCameraModesData().get(modeIndex).setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_aeb);

                            notifyModesUI(modeIndex);
                            break;
                        }
                    }
                }
                notifyModeParaUI(CameraCmdModeEnum.PHOTO_MODE, mCameraStateManager.getCameraModeParaData(), false);
                updateCameraPhotoVideoState();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                updateCameraPhotoVideoState();
            }
        }.execute();
    }

    /**
     * On success stores the format and rewrites the panoramic format row; HDR rules re-run after
     * every reply.
     */
    private void sendPanoramicPicFormat(CameraCmdData<CameraCmdModeEnum, PhotoFormat> command, boolean needSyncUiParams) {
        CameraCmdModeEnum type = command.getType();
        PhotoFormat photoFormat = command.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                logD("set panoramic photo format ", "format : " + photoFormat);
                return rxXt709Camera.setPanoramicPhotoFormat(photoFormat);
            }

            @Override
            public void onNext(Boolean value) {
                logD("set panoramic photo result ", value);
                if (value) {
                    applicationState.setPanoramicPicFormat(photoFormat);
                    for (CameraSettingData settingData : getPanoramicPhotoFormat()) {
                        if (TextUtils.equals(settingData.getParameter(), photoFormat.value())) {
                            int modeIndex = getModesIndex(CameraCmdModeEnum.PANORAMIC_PHOTO_FORMAT);

                            if (modeIndex < 0 || modeIndex >= mCameraStateManager.getCameraModesData().size()) {
                                return;
                            }
                            mCameraStateManager.getCameraModesData().get(modeIndex).setParameter(settingData.getParameter());
                            mCameraStateManager.getCameraModesData().get(modeIndex).setParameterUiStr(settingData.getParameterUiStr());
                            notifyModesUI(modeIndex);
                            break;
                        }
                    }
                }
                if (needSyncUiParams) {
                    notifyModeParaUI(type, mCameraStateManager.getCameraModeParaData(), false);
                }
                notifyHdrUI();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }

    /**
     * needSyncUiParams is false when setCameraPattern forces the format, since no option list
     * needs reselecting. The timelapse timing and the HDR rules both read the photo format, so
     * they are refreshed after every reply.
     */
    private void sendPhotoFormatCmd(CameraCmdData<CameraCmdModeEnum, PhotoFormat> command, boolean needSyncUiParams) {
        CameraCmdModeEnum type = command.getType();
        PhotoFormat photoFormat = command.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                logD("set photo format ", "format : " + photoFormat);
                return rxXt709Camera.setPhotoFormat(photoFormat);
            }

            @Override
            public void onNext(Boolean value) {
                logD("set photo result ", value);
                if (value) {
                    applicationState.setPhotoFormat(photoFormat);
                    for (CameraSettingData settingData : getPhotoFormat()) {
                        if (TextUtils.equals(settingData.getParameter(), photoFormat.value())) {
                            int modeIndex = getModesIndex(CameraCmdModeEnum.PHOTO_FORMAT);

                            if (modeIndex < 0 || modeIndex >= mCameraStateManager.getCameraModesData().size()) {
                                return;
                            }
                            mCameraStateManager.getCameraModesData().get(modeIndex).setParameter(settingData.getParameter());
                            mCameraStateManager.getCameraModesData().get(modeIndex).setParameterUiStr(settingData.getParameterUiStr());
                            notifyModesUI(modeIndex);
                            break;
                        }
                    }
                }
                getPhotoTimelapseInterval();
                if (needSyncUiParams) {
                    notifyModeParaUI(type, mCameraStateManager.getCameraModeParaData(), false);
                }
                notifyHdrUI();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }

    /**
     * Sends the super-night setting as the enum's integer value. Super feel also decides which ISO
     * range getCameraParamData offers and whether HDR is shown.
     */
    private void setSuperFeel(CameraCmdData<CameraCmdModeEnum, SuperFeel> command) {
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt709Camera.setSuperNightSetting(command.getValue().getValue());
            }

            @Override
            public void onNext(Boolean value) {
                // The requested setting is stored only when the camera accepts it.
                if (!value) {
                    return;
                }
                applicationState.setSuperFeel(command.getValue());
                for (CameraSettingData settingData : getSuperFeel()) {
                    if (TextUtils.equals(Integer.toString(command.getValue().getValue()), settingData.getParameter())) {
                        int modeIndex = getModesIndex(CameraCmdModeEnum.SUPER_FEEL);
                        if (modeIndex >= 0 && modeIndex < mCameraStateManager.getCameraModesData().size()) {
                            mCameraStateManager.getCameraModesData().get(modeIndex).setParameterUiStr(settingData.getParentParameterUiStr());
                            mCameraStateManager.getCameraModesData().get(modeIndex).setParameter(settingData.getParameter());
                            notifyModesUI(modeIndex);
                        }
                        break;
                    }
                }
                notifyModeParaUI(command.getType(), mCameraStateManager.getCameraModeParaData(), false);
                notifyModeChangeSuperFeel(command.getValue() == SuperFeel.OPEN);
                // The frame rate is re-read after every accepted super-feel change.
                getVideoFrame();
            }

            @Override
            public void onError(Throwable e) {
                // On failure the UI shows the first option other than the requested one
                for (CameraSettingData settingData : getSuperFeel()) {
                    if (!TextUtils.equals(Integer.toString(command.getValue().getValue()), settingData.getParameter())) {
                        int modeIndex = getModesIndex(CameraCmdModeEnum.SUPER_FEEL);
                        if (modeIndex >= 0 && modeIndex < mCameraStateManager.getCameraModesData().size()) {
                            mCameraStateManager.getCameraModesData().get(modeIndex).setParameterUiStr(settingData.getParentParameterUiStr());
                            mCameraStateManager.getCameraModesData().get(modeIndex).setParameter(settingData.getParameter());
                            notifyModesUI(modeIndex);
                        }
                        break;
                    }
                }
            }
        }.execute();

    }

    /**
     * Updates the photo-size row inside generateObservable, before the request, so the choice
     * shows at once; onError puts back the ratio held in applicationState. The ratio's value is
     * taken for the stored camera product type.
     */
    private void sendPhotoSizeCmd(final CameraCmdData<CameraCmdModeEnum, PhotoAspectRatio> cameraCmdData) {
        final CameraCmdModeEnum type = cameraCmdData.getType();
        final PhotoAspectRatio ratio = cameraCmdData.getValue();
        log("sendPhotoSizeCmd  , type : " + type + "  , ratio : " + ratio);
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                List<CameraSettingData> photoSizeCameraSetting = getPhotoSize();
                for (CameraSettingData settingData : photoSizeCameraSetting) {
                    if (!TextUtils.equals(ratio.value(applicationState.getCameraProductType()), settingData.getParameter())) {
                        continue;
                    }
                    //set Parameter
                    int index = getModesIndex(CameraCmdModeEnum.PHOTO_SIZE);
                    if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                        return rxXt709Camera.setAspectRatio(ratio);
                    }
                    List<CameraSettingData> cameraModesData = mCameraStateManager.getCameraModesData();
                    cameraModesData.get(index).setParameterUiStr(settingData.getParentParameterUiStr());
                    cameraModesData.get(index).setParameter(settingData.getParameter());
                    notifyModesUI(index);
                    break;
                }
                return rxXt709Camera.setAspectRatio(ratio);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                log("sendPhotoSizeCmd  , aBoolean : " + aBoolean);
                // An accepted ratio is stored before the timelapse read below because
                // getVideoResolution builds the timelapse resolution list from the stored aspect
                // ratio, so the refreshed video row is matched against the new ratio's list.
                if (aBoolean) {
                    applicationState.setPhotoAspectRatio(ratio);
                }
                PresenterManager.instance().notification(NotificationType.CAMERA_UPDATE_RESOLUTION);
                // Timelapse modules reload resolution and frame rate, because their resolution
                // list depends on the aspect ratio.
                if (moduleType == ModuleType.TIMELAPSE ||
                        moduleType == ModuleType.ORBIT_TIMELAPSE) {
                    ixtetoCamera.getVideoResolutionAndFrameRate(new CallbackWithOneParam<VideoResolutionAndFps>() {

                        @Override
                        public void onSuccess(final VideoResolutionAndFps videoResProp) {
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    getVideoResolutionAndFps(videoResProp);
                                }
                            });
                        }

                        @Override
                        public void onFailure(IxtetoError ex) {

                        }
                    });
                }
                notifyModeParaUI(type, mCameraStateManager.getCameraModeParaData(), false);
                notifyHdrUI();
                // A full state refresh follows every reply, accepted or not.
                getStateInfo();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                log("sendPhotoSizeCmd  , onError : " + Log.getStackTraceString(e));
                // The rollback runs only when the first row's item is photo_size; with any other
                // first row nothing is restored.
                String item = mCameraStateManager.getCameraModesData().get(0).getItem();
                if (!item.equals("photo_size")) {
                    return;
                }
                List<CameraSettingData> photoSizeCameraSetting = getPhotoSize();
                for (CameraSettingData settingData : photoSizeCameraSetting) {
                    if (!TextUtils.equals(applicationState.getPhotoAspectRatio().value(applicationState.getCameraProductType()), settingData.getParameter())) {
                        continue;
                    }
                    //set Parameter
                    int index = getModesIndex(CameraCmdModeEnum.PHOTO_SIZE);
                    if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                        return;
                    }
                    List<CameraSettingData> cameraModesData = mCameraStateManager.getCameraModesData();
                    cameraModesData.get(index).setParameterUiStr(settingData.getParentParameterUiStr());
                    cameraModesData.get(index).setParameter(settingData.getParameter());
                    notifyModesUI(index);
                    break;
                }
                PresenterManager.instance().notification(NotificationType.CAMERA_UPDATE_RESOLUTION);
                notifyModeParaUI(type, mCameraStateManager.getCameraModeParaData(), false);
                notifyHdrUI();
            }
        }.execute();

    }


    private List<CameraSettingData> getSuperFeel() {
        return XT709ResoureUtil.getSuperFeel();
    }

    /**
     * VISIBLE mode: MFNR on a device that is not advance gets its own list, then tracking, mission
     * (mission record included) and timelapse modules get theirs, and everything else gets the
     * standard list. Picture-in-picture has one list; IR, overlap and any other display mode share
     * the last.
     */
    private List<CameraSettingData> getPhotoSize() {
        IxtetoLog.d("CameraReducer", "getPhotoSize " + applicationState.getDisplayMode());
        if (applicationState.getDisplayMode() == DisplayMode.VISIBLE) {
            if (applicationState.getMediaMode() == MediaMode.MFNR && !DeviceTypeManager.getInstance().isAdvance()) {
                return XT709ResoureUtil.getMfnrPhotoSize();
            }

            if (moduleType == ModuleType.DYNAMICTRACK_MODEL_C ||
                    moduleType == ModuleType.DYNAMICTRACK_MODEL_C_LOCKED ||
                    moduleType == ModuleType.DYNAMICTRACK_MODEL_C_PARALLEL ||
                    moduleType == ModuleType.GESTURE_RECOGNITION ||
                    moduleType == ModuleType.VIEWPOINT_MODEL_C) {
                return XT709ResoureUtil.getTrackPhotoSize();

            } else if (isMissionModule() || moduleType == ModuleType.MISSION_TASK_RECORD) {
                return XT709ResoureUtil.getMissionPhotoSize();
            } else if (moduleType == ModuleType.TIMELAPSE || moduleType == ModuleType.ORBIT_TIMELAPSE) {
                return XT701ResoureUtil.getTimelapsePhotoSize();
            }
            return XT709ResoureUtil.getPhotoSize();
        } else if (applicationState.getDisplayMode() == DisplayMode.PICTURE_IN_PICTURE) {

            return XT709ResoureUtil.getPipPhotoSize();

        } else {
            return XT709ResoureUtil.getIrPhotoSize();
        }
    }


    private List<CameraSettingData> getPanoramicPhotoFormat() {
        return XT709ResoureUtil.getPanoramicPhotoFormat();
    }

    /**
     * VISIBLE mode: the MFNR list, or the standard list cut to its first entry under the 4:3 HHDR
     * ratio. IR and picture-in-picture: the picture-in-picture list for the named lens model, the
     * IR list otherwise. Any other display mode uses the picture-in-picture list.
     */
    private List<CameraSettingData> getPhotoFormat() {

        IxtetoLog.d("CameraReducer", "getPhotoFormat "
                + applicationState.getDisplayMode() + " "
                + applicationState.getMediaMode() + " "
                + applicationState.getCameraLensModel());

        List<CameraSettingData> photoFormatMode;
        if (applicationState.getDisplayMode() == DisplayMode.VISIBLE) {
            if (applicationState.getMediaMode() == MediaMode.MFNR) {
                photoFormatMode = XT709ResoureUtil.getMfdrPhotoFormat();
            } else {

                photoFormatMode = XT709ResoureUtil.getPhotoFormat();
                // HHDR only offers the first photo format
                if (applicationState.getPhotoAspectRatio() == PhotoAspectRatio.Aspect_4_3_HHDR) {
                    List<CameraSettingData> list = new ArrayList<>();
                    list.add(photoFormatMode.get(0));
                    return list;
                }
            }
        } else if (applicationState.getDisplayMode() == DisplayMode.IR || applicationState.getDisplayMode() == DisplayMode.PICTURE_IN_PICTURE) {
            if ("Boson640R".equalsIgnoreCase(applicationState.getCameraLensModel())) {
                photoFormatMode = XT709ResoureUtil.getPipPhotoFormat();
            } else {
                photoFormatMode = XT709ResoureUtil.getIrPhotoFormat();
            }
        } else {
            photoFormatMode = XT709ResoureUtil.getPipPhotoFormat();
        }
        return photoFormatMode;
    }

    /**
     * The list named for IR is used outside VISIBLE mode and for VISUAL_ORBIT.
     */
    private List<CameraSettingData> getPhotoMode() {
        List<CameraSettingData> photoFormatMode;
        if (applicationState.getDisplayMode() == DisplayMode.VISIBLE) {
            if (moduleType == ModuleType.VISUAL_ORBIT) {
                photoFormatMode = XT709ResoureUtil.getIrPhotoMode();
            } else {
                photoFormatMode = XT709ResoureUtil.getPhotoMode();
            }
        } else {
            photoFormatMode = XT709ResoureUtil.getIrPhotoMode();
        }

        return photoFormatMode;

    }

    /**
     * Timelapse modules get a list built for the current aspect ratio; non-VISIBLE modes share one
     * list.
     */
    private List<CameraSettingData> getVideoResolution() {

        List<CameraSettingData> photoFormatMode;

        if (applicationState.getDisplayMode() == DisplayMode.VISIBLE) {

            if (moduleType == ModuleType.DYNAMICTRACK_MODEL_C ||
                    moduleType == ModuleType.DYNAMICTRACK_MODEL_C_LOCKED ||
                    moduleType == ModuleType.DYNAMICTRACK_MODEL_C_PARALLEL ||
                    moduleType == ModuleType.GESTURE_RECOGNITION ||
                    moduleType == ModuleType.VIEWPOINT_MODEL_C) {
                photoFormatMode = XT709ResoureUtil.getTrackVideoResolution();
            } else if (moduleType == ModuleType.TIMELAPSE || moduleType == ModuleType.ORBIT_TIMELAPSE) {
                photoFormatMode = XT709ResoureUtil.getTimelapseVideoResolution(applicationState.getPhotoAspectRatio());
            } else {
                photoFormatMode = XT709ResoureUtil.getVideoResolution();
            }
        } else {
            photoFormatMode = XT709ResoureUtil.getIrVideoResolution();
        }

        return photoFormatMode;

    }

    /**
     * Timelapse options depend on photo format, cached shutter and aspect ratio, so they change
     * when any of these does.
     */
    private List<CameraSettingData> getPhotoTimelapse() {
        return XT709ResoureUtil.getPhotoTimelapse(applicationState.getPhotoFormat(), preShutter, applicationState.getPhotoAspectRatio());
    }

    /**
     * Fills the PIV row from the snapshot's PIV mode. Manual shows the manual label; Auto shows
     * the option whose number equals the snapshot's auto interval. The encoding format becomes the
     * row's secondary text. xt709StateInfo must already hold this snapshot.
     */
    private void getCameraPiv(PIVMode pivMode) {
        Context context = IxtetoConfigManager.instance().getAppContext();
        //set Parameter

        mCameraStateManager.setPivMode(pivMode);

        List<CameraSettingData> pivModes = XT709ResoureUtil.getCameraPiv();
        // As in sendCameraPivCmd, the first option takes the mode name, so it is the Manual option
        // only in Manual mode.
        pivModes.get(0).setParameter(pivMode.name());
        for (CameraSettingData settingData : pivModes) {
            String parameter = settingData.getParameter();
            if (TextUtils.equals(parameter, PIVMode.Manual.name())) {
                int index = getModesIndex(CameraCmdModeEnum.CAMERA_PIV);
                if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                    break;
                }
                //set Parameter
                List<CameraSettingData> cameraModesData = mCameraStateManager.getCameraModesData();
                cameraModesData.get(index).setParameterUiStr(context.getResources().getString(R.string.camera_setting_camera_piv_ui_para_manual));
                cameraModesData.get(index).setParameter(parameter);
                cameraModesData.get(index).setParentParameterUiStr(applicationState.getEncodingFormat().getValue());

                setItemPhotoVideoStatus(index);
                break;

            } else if (!TextUtils.equals(parameter, PIVMode.Auto.name()) && !TextUtils.equals(parameter, PIVMode.Unknown.name())) {

                // The interval is stored even when no option matches it.
                VideoSnapshotTimelapseInterval videoSnapshotTimelapseInterval = xt709StateInfo.getAutoPIVTimelapseInterval();
                mCameraStateManager.setVideoSnapshotTimelapseInterval(videoSnapshotTimelapseInterval);

                if (parameter != null && videoSnapshotTimelapseInterval.value() == Integer.parseInt(parameter)) {
                    int index = getModesIndex(CameraCmdModeEnum.CAMERA_PIV);
                    if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                        break;
                    }
                    //set Parameter
                    List<CameraSettingData> cameraModesData = mCameraStateManager.getCameraModesData();

                    cameraModesData.get(index).setParameterUiStr(settingData.getParameterUiStr());
                    cameraModesData.get(index).setParameter(parameter);
                    cameraModesData.get(index).setParentParameterUiStr(applicationState.getEncodingFormat().getValue());
                    setItemPhotoVideoStatus(index);
                    break;
                }

            }

        }

    }

    /**
     * A null value shows closed with the first option's label; otherwise the option with the same
     * integer value is used. The row index is looked up on each pass, and a missing row ends the
     * loop.
     */
    private void getSuperFeel(SuperFeel superFeel) {
        List<CameraSettingData> superFeelData = XT709ResoureUtil.getSuperFeel();
        for (CameraSettingData settingData : superFeelData) {
            int index = getModesIndex(CameraCmdModeEnum.SUPER_FEEL);
            if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                break;
            }
            //set Parameter
            List<CameraSettingData> cameraModesData = mCameraStateManager.getCameraModesData();
            if (superFeel == null) {
                cameraModesData.get(index).setParameter(Integer.toString(SuperFeel.CLOSE.getValue()));
                cameraModesData.get(index).setParameterUiStr(settingData.getParentParameterUiStr());
                setItemPhotoVideoStatus(index);
                break;
            } else if (TextUtils.equals(settingData.getParameter(), String.valueOf(superFeel.getValue()))) {
                cameraModesData.get(index).setParameter(Integer.toString(superFeel.getValue()));
                cameraModesData.get(index).setParameterUiStr(settingData.getParentParameterUiStr());
                setItemPhotoVideoStatus(index);
                break;
            }
        }
    }

    private void getVideoFormat(VideoFormat newformat) {
        List<CameraSettingData> videoFormatModes = XT709ResoureUtil.getVideoFormat();
        for (CameraSettingData settingData : videoFormatModes) {

            if (TextUtils.equals(newformat.value(), settingData.getParameter())) {
                int index = getModesIndex(CameraCmdModeEnum.VIDEO_FORMAT);
                if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                    break;
                }
                //set Parameter
                List<CameraSettingData> cameraModesData = mCameraStateManager.getCameraModesData();
                cameraModesData.get(index).setParameter(newformat.value());
                cameraModesData.get(index).setParameterUiStr(settingData.getParentParameterUiStr());
                setItemPhotoVideoStatus(index);
                break;
            }
        }
    }

    /**
     * Fills the video standard row from the matching option's parent label.
     */
    private void getVideoStand(VideoStandard newstand) {
        List<CameraSettingData> videoFormatModes = XT709ResoureUtil.getVideoStandard();
        for (CameraSettingData settingData : videoFormatModes) {

            if (TextUtils.equals(newstand.value(), settingData.getParameter())) {
                int index = getModesIndex(CameraCmdModeEnum.VIDEO_STANDARD);
                if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                    break;
                }
                //set Parameter
                List<CameraSettingData> cameraModesData = mCameraStateManager.getCameraModesData();
                cameraModesData.get(index).setParameter(newstand.value());
                cameraModesData.get(index).setParameterUiStr(settingData.getParentParameterUiStr());
                setItemPhotoVideoStatus(index);
                break;
            }


        }
    }

    /**
     * Resolution options come from getVideoResolution for the current display mode and module;
     * frame-rate options come from this camera's list.
     */
    private void getVideoResolutionAndFps(VideoResolutionAndFps videoProp) {
        VideoResolution resolution = videoProp.resolution;
        VideoFps videoFps = videoProp.fps;

        List<CameraSettingData> videoResolutionParas = getVideoResolution();

        List<CameraSettingData> cameraModesData = mCameraStateManager.getCameraModesData();
        for (CameraSettingData settingData : videoResolutionParas) {
            if (TextUtils.equals(resolution.value(), settingData.getParameter())) {
                int index = getModesIndex(CameraCmdModeEnum.VIDEO_RESOLUTION);
                if (index < 0 || index >= cameraModesData.size()) {
                    continue;
                }
                //set Parameter
                cameraModesData.get(index).setParameterUiStr(settingData.getParentParameterUiStr());
                cameraModesData.get(index).setParameter(resolution.value());
                setItemPhotoVideoStatus(index);
                break;
            }
        }

        List<CameraSettingData> videoFpsParas = XT709ResoureUtil.getVideoFrameRate();
        for (CameraSettingData settingData : videoFpsParas) {
            if (TextUtils.equals(videoFps.value() + "", settingData.getParameter())) {
                int index = getModesIndex(CameraCmdModeEnum.VIDEO_FRAME_RATE);
                if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                    break;
                }
                //set Parameter
                cameraModesData.get(index).setParameterUiStr(settingData.getParameterUiStr());
                cameraModesData.get(index).setParameter(videoFps.value());
                setItemPhotoVideoStatus(index);
                break;
            }
        }
    }

    /**
     * UNKNOWN is ignored. The lock flag is refreshed only outside VIDEO mode. notifyCameraMfUI
     * receives true only for manual focus in VISIBLE mode.
     */
    private void getCameraAF(LensFocusMode type) {
        if (type == LensFocusMode.UNKNOWN) {
            return;
        }
        int index = getModesIndex(CameraCmdModeEnum.CAMERA_AF);
        if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
            return;
        }
        if (type == LensFocusMode.AUTO_FOCUS_CONTINUOUS) {
            //set Parameter
            mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(LensFocusMode.AUTO_FOCUS.value());
            mCameraStateManager.getCameraModesData().get(index).setParameter(LensFocusMode.AUTO_FOCUS_CONTINUOUS.value());
        } else {
            //set Parameter
            mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(type.value());
            mCameraStateManager.getCameraModesData().get(index).setParameter(type.value());
        }
        if (applicationState.getMediaMode() != MediaMode.VIDEO) {
            setItemPhotoVideoStatus(index);
        }

        boolean showMFUI = (type == LensFocusMode.MANUAL_FOCUS &&
                applicationState.getDisplayMode() == DisplayMode.VISIBLE);
        notifyCameraMfUI(showMFUI);

    }

    /**
     * The parameter holds the mode's value20, the same form sendCameraExposureModeCmd writes.
     */
    private void getCameraExposureMode(ExposureMode type) {
        List<CameraSettingData> cameraExposureModeParas = XT709ResoureUtil.getCameraExposureMode();
        for (CameraSettingData settingData : cameraExposureModeParas) {
            if (TextUtils.equals(type.value20(), settingData.getParameter())) {
                int index = getModesIndex(CameraCmdModeEnum.CAMERA_EXPOSURE_MODE);
                if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                    break;
                }
                //set Parameter
                mCameraStateManager.getCameraModesData().get(index).setParameter(type.value20());
                mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(settingData.getParentParameterUiStr());
                setItemPhotoVideoStatus(index);
                break;
            }
        }
    }

    /**
     * Stores the reported temperature, then fills the white balance row. Only the custom option
     * shows the temperature as value text, for example 5600K; the others show an empty string.
     */
    private void getCameraWB(WhiteBalance whiteBalance) {
        Context context = IxtetoConfigManager.instance().getAppContext();
        int cct = whiteBalance.colorTemperature;

        mCameraStateManager.setColorTemperature(cct);
        List<CameraSettingData> cameraWBParas = XT709ResoureUtil.getCameraWB();
        for (CameraSettingData settingData : cameraWBParas) {
            if (TextUtils.equals(whiteBalance.type.value20(), settingData.getParameter())) {
                int index = getModesIndex(CameraCmdModeEnum.CAMERA_WB);
                if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                    break;
                }
                //set Parameter
                mCameraStateManager.getCameraModesData().get(index).setParameter(whiteBalance.type.value20());
                mCameraStateManager.getCameraModesData().get(index).setParameterUiIcon(settingData.getParameterUiIcon());
                mCameraStateManager.getCameraModesData().get(index).setItemUiStr(settingData.getParentParameterUiStr());
                if (TextUtils.equals(settingData.getParameterUiStr(), context.getResources().getString(R.string.camera_setting_camera_wb_ui_para_parent_CUSTOM))) {
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(cct + "K");
                } else {
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStr("");
                }
                break;
            }
        }
    }



    /**
     * Colours are matched on value10 and shown with the option's parent label.
     */
    private void getCameraColor(ColorStyle colorStyle){
        String color = colorStyle.value10();
        for (CameraSettingData data : XT709ResoureUtil.getCameraColor()) {
            if (TextUtils.equals(color,data.getParameter())) {
                int index = getModesIndex(CameraCmdModeEnum.CAMERA_COLOR);
                if (index >= 0 && index < mCameraStateManager.getCameraModesData().size()) {
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(data.getParentParameterUiStr());
                    mCameraStateManager.getCameraModesData().get(index).setParameter(colorStyle.value10());
                }
                break;
            }
        }
    }


    /**
     * Uses the lens-specific list so the row text matches the options offered.
     */
    private void getCameraIrColor(IrColor ir) {
        String irColorStr= ir.value();
        List<CameraSettingData> cameraModesDataList = null;
        if (applicationState != null && "Boson640R".equalsIgnoreCase(applicationState.getCameraLensModel())) {
           cameraModesDataList=XT709ResoureUtil.getCameraIrColor4Boson640R();
        } else {
           cameraModesDataList=XT709ResoureUtil.getCameraIrColor();
        }

        for (CameraSettingData data : cameraModesDataList) {
            if (TextUtils.equals(irColorStr,data.getParameter())) {
                int index = getModesIndex(CameraCmdModeEnum.IR_COLOR);
                if (index != -1 && index < mCameraStateManager.getCameraModesData().size()) {
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(data.getParentParameterUiStr());
                    mCameraStateManager.getCameraModesData().get(index).setParameter(ir.value());
                }
                break;
            }
        }
    }


    /**
     * Stores the three style values, then fills the style row. Custom shows them in the sharpness,
     * contrast, saturation text; other styles show the option's own text.
     */
    private void getCameraStyle(PhotoStyle style) {
        int sharpness = style.sharpness;
        int contrast = style.contrast;
        int saturation = style.saturation;
        mCameraStateManager.setContrast(contrast);
        mCameraStateManager.setSaturation(saturation);
        mCameraStateManager.setSharpness(sharpness);
        String contrastPara = mCameraStateManager.getContrast() > 0 ? "+" + mCameraStateManager.getContrast() : mCameraStateManager.getContrast() == 0 ? "±" + mCameraStateManager.getContrast() : mCameraStateManager.getContrast() + "";
        String saturationPara = mCameraStateManager.getSaturation() > 0 ? "+" + mCameraStateManager.getSaturation() : mCameraStateManager.getSaturation() == 0 ? "±" + mCameraStateManager.getSaturation() : mCameraStateManager.getSaturation() + "";
        String sharpnessPara = mCameraStateManager.getSharpness() > 0 ? "+" + mCameraStateManager.getSharpness() : mCameraStateManager.getSharpness() == 0 ? "±" + mCameraStateManager.getSharpness() : mCameraStateManager.getSharpness() + "";

        for (CameraSettingData data : XT709ResoureUtil.getCameraStyle()) {
            if (TextUtils.equals(style.type.value(),data.getParameter())) {
                int index = getModesIndex(CameraCmdModeEnum.CAMERA_STYLE);
                if (index >= 0 && index < mCameraStateManager.getCameraModesData().size()) {
                    mCameraStateManager.getCameraModesData().get(index).setParameter(style.type.value());
                    mCameraStateManager.getCameraModesData().get(index).setParentParameterUiStr(data.getParentParameterUiStr());
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiIcon(data.getParameterUiIcon());
                    if (style.type == PhotoStyleType.Custom) {
                        mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(sharpnessPara + " " + contrastPara + " " + saturationPara);
                    } else {
                        mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(data.getParameterUiStr());
                    }
                }
                break;
            }
        }

    }


    /**
     * Scales are in hundredths. A multiple of 100, such as 200, uses the option with parameter
     * 200, with its label upper-cased, and changes nothing if no option exists. Any other value,
     * such as 250, shows as 2.5X with one decimal; String.format uses the default locale's
     * separator.
     */
    private void getDigitalZoom(int value) {
        if (value % 100 == 0) {
            for (CameraSettingData data : XT709ResoureUtil.getDigitalZoom()) {
                if (TextUtils.equals(data.getParameter(),""+value)) {
                    int index = getModesIndex(CameraCmdModeEnum.DIGITAL_ZOOM);
                    if (index >= 0 && index < mCameraStateManager.getCameraModesData().size()) {
                        mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(data.getParentParameterUiStr().toUpperCase());
                        mCameraStateManager.getCameraModesData().get(index).setParameter(value+"");
                        notifyModesUI(index);
                    }
                    break;
                }
            }
        } else {
                int index = getModesIndex(CameraCmdModeEnum.DIGITAL_ZOOM);
                if (index >= 0 && index < mCameraStateManager.getCameraModesData().size()) {
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(String.format("%.1f", ((float) value / 100)) + "X");
                    mCameraStateManager.getCameraModesData().get(index).setParameter(value+"");
                    notifyModesUI(index);
                }

        }

    }

    /**
     * The displayMode argument is not read; the list comes from applicationState's display mode.
     * Ratios are matched with CameraProduct.XT706. The timelapse interval is refreshed afterwards
     * in every case.
     */
    private void getPhotoSize(DisplayMode displayMode,PhotoAspectRatio photoAspectRatio) {
        for (CameraSettingData data : getPhotoSize()) {
            if (photoAspectRatio == PhotoAspectRatio.find(data.getParameter(), CameraProduct.XT706)) {
                int index = getModesIndex(CameraCmdModeEnum.PHOTO_SIZE);
                if (index != -1 && index < mCameraStateManager.getCameraModesData().size()) {
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(data.getParentParameterUiStr());
                    mCameraStateManager.getCameraModesData().get(index).setParameter(data.getParameter());
                    setItemPhotoVideoStatus(index);
                    notifyModesUI(index);
                }
                break;
            }
        }
        getPhotoTimelapseInterval();
    }


    /**
     * Sets the photo-mode row from the media mode and shows the matching count for timelapse, AEB
     * and burst. The count also becomes the photo amount unless it is the text unknown, which
     * Integer.valueOf could not parse. HDR, MFNR and single shots use amount 0. MFNR does not
     * notify the row itself.
     */
    private void getPhotoMode(MediaMode mediaMode) {
        String mode=mediaMode.getValue20();
        int index = getModesIndex(CameraCmdModeEnum.PHOTO_MODE);

        if ((index >= 0 && index < mCameraStateManager.getCameraModesData().size())) {
            CameraSettingData data = mCameraStateManager.getCameraModesData().get(index);
            data.setParameter(mode);
            setItemPhotoVideoStatus(index);
            for (CameraSettingData settingData : getPhotoMode()) {
                if (TextUtils.equals(settingData.getParameter(), mode)) {
                    data.setParameterUiStr(settingData.getParentParameterUiStr());
                    break;
                }
            }

            String timelapsePara = mCameraStateManager.getTimeCount();
            String aebPara = mCameraStateManager.getAebCount();
            String burstPara = mCameraStateManager.getBurstCount();
            switch (mediaMode) {
                case TIMELAPSE:
                    data.setParentParameterUiStr(timelapsePara);
                    data.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_timelapse);
                    if (!TextUtils.equals("unknown", timelapsePara)) {
                        mCameraStateManager.setPhotoAmountPara(Integer.valueOf(timelapsePara));
                        updateCameraPhotoVideoState();
                        notifyModesUI(index);
                    }

                    break;
                case AEB:
                    data.setParentParameterUiStr(aebPara);
                    data.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_aeb);
                    if (!TextUtils.equals("unknown", aebPara)) {
                        mCameraStateManager.setPhotoAmountPara(Integer.valueOf(aebPara));
                        updateCameraPhotoVideoState();
                        notifyModesUI(index);
                    }

                    break;
                case BURST:
                    data.setParentParameterUiStr(burstPara);
                    data.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_burst);
                    if (!TextUtils.equals("unknown", burstPara)) {
                        mCameraStateManager.setPhotoAmountPara(Integer.valueOf(burstPara));
                        updateCameraPhotoVideoState();
                        notifyModesUI(index);
                    }

                    break;
                case HDR:
                    mCameraStateManager.setPhotoAmountPara(0);
                    data.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_hdr);
                    updateCameraPhotoVideoState();
                    notifyModesUI(index);
                    break;
                case MFNR:
                    mCameraStateManager.setPhotoAmountPara(0);
                    data.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_mfnr);
                    updateCameraPhotoVideoState();
                    break;
                default:
                    mCameraStateManager.setPhotoAmountPara( 0);
                    data.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_single);
                    updateCameraPhotoVideoState();
                    notifyModesUI(index);
                    break;
            }
        }
    }


    /**
     * Same matching as getPhotoFormat below, against the panoramic list and without a fallback.
     */
    private void getPanoramicPhotoFormat(PhotoFormat photoFormat) {
        List<CameraSettingData> photoFormats = getPanoramicPhotoFormat();
        IxtetoLog.d("CameraReducer", "getPhotoFormat: " + photoFormat + " photoFormats:" + photoFormats);
        for (CameraSettingData data : photoFormats) {
            if (TextUtils.equals(data.getParameter(), photoFormat.value())) {
                IxtetoLog.d("CameraReducer", "getPhotoFormat data:" + data);
                int index = getModesIndex(CameraCmdModeEnum.PANORAMIC_PHOTO_FORMAT);
                if (index >= 0 && index < mCameraStateManager.getCameraModesData().size()) {
                    mCameraStateManager.getCameraModesData().get(index).setParameter(data.getParameter());
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(data.getParameterUiStr());
                    setItemPhotoVideoStatus(index);
                    notifyModesUI(index);
                }
                break;
            }
        }
    }

    /**
     * Matches the format's value against the options for the current display and media mode, then
     * fills and shows the row.
     */
    private void getPhotoFormat(PhotoFormat photoFormat) {
        List<CameraSettingData> photoFormats = getPhotoFormat();
        IxtetoLog.d("CameraReducer", "getPhotoFormat: " + photoFormat + " photoFormats:" + photoFormats);
        boolean isFind = false;
        for (CameraSettingData data : photoFormats) {
            if (TextUtils.equals(data.getParameter(), photoFormat.value())) {
                IxtetoLog.d("CameraReducer", "getPhotoFormat data:" + data);
                int index = getModesIndex(CameraCmdModeEnum.PHOTO_FORMAT);
                if (index >= 0 && index < mCameraStateManager.getCameraModesData().size()) {
                    mCameraStateManager.getCameraModesData().get(index).setParameter(data.getParameter());
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(data.getParameterUiStr());
                    setItemPhotoVideoStatus(index);
                    notifyModesUI(index);
                }
                isFind = true;
                break;
            }
        }
        // With the 4:3 HHDR aspect ratio an unmatched format falls back to the first available one
        if (!isFind && !CollectionUtils.isEmpty(photoFormats) && applicationState.getPhotoAspectRatio()==PhotoAspectRatio.Aspect_4_3_HHDR) {
            int index = getModesIndex(CameraCmdModeEnum.PHOTO_FORMAT);
            if (index >= 0 && index < mCameraStateManager.getCameraModesData().size()) {
                mCameraStateManager.getCameraModesData().get(index).setParameter(photoFormats.get(0).getParameter());
                mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(photoFormats.get(0).getParameterUiStr());
                setItemPhotoVideoStatus(index);
                notifyModesUI(index);
            }
        }
    }


    /**
     * 图片或拍摄状态更新状态
     */
    private void setItemPhotoVideoStatus(int index) {
        // Capture, record and photo-while-recording lock and dim the row. Any other work state
        // clears the lock but leaves the colours to later colouring steps.
        switch (applicationState.getWorkState()){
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
     * Marks the camera heartbeat as normal before refreshing the capture controls.
     */
    private void updateCameraPhotoVideoState() {
        mCameraStateManager.setCameraHeartBeatIsNormal(true);
        updateCameraPhotoVideoStateUi();
    }

    /**
     * Sends both the media-mode state and the SD card state to the first photo/video UI; nothing
     * happens when none is registered.
     */
    private void updateCameraPhotoVideoStateUi() {
        CameraPresenter.CameraPhotoVideoUi ui = findPhotoVideoUi();
        if (ui != null) {
            ui.updateCameraStateOnChanged(updateCameraState(), mCameraStateManager.isRecordLeftTimeShow());
            ui.showSDCardStateUi(mCameraStateManager.updateCardState(applicationState.getSDCardState()), applicationState.getImagePath(), false);
        }
    }


    /**
     * Maps media mode, work state and counts to the capture-button state. VIDEO while recording
     * with H265 at 3840x2160 and 60 fps gives RECORDING_NO_PIV. Auto PIV with SECOND_10 gives
     * RECORDING_PIV_10. TIMELAPSE with count 5 while not capturing gives TIMELAPSE_5, while 3
     * gives UNKNOWN.
     */
    private CameraMediaModeType updateCameraState () {
        IxtetoLog.i("CameraReducer", "updateCameraState " + applicationState.getMediaMode() + "-" + applicationState.getWorkState() + "-" + applicationState.getMediaStatus());
        CameraMediaModeType state = CameraMediaModeType.UNKNOWN;

        switch (applicationState.getMediaMode()) {
            case SINGLE:
                state = CameraMediaModeType.SINGLE;
                break;
            case HDR:
                state = CameraMediaModeType.HDR;
                break;
            case MFNR:
                state = CameraMediaModeType.MFNR;
                break;
            case VIDEO:
                if (applicationState.getWorkState() == WorkState.RECORD || applicationState.getWorkState() == WorkState.RECORD_PHOTO_TAKING) {//recording
                    if (applicationState.getEncodingFormat() == VideoEncodeFormat.H265 && mCameraStateManager.getVideoResolutionAndFrame().resolution == VideoResolution.Resolution_3840x2160 && mCameraStateManager.getVideoResolutionAndFrame().fps == VideoFps.FrameRate_60ps)
                        return CameraMediaModeType.RECORDING_NO_PIV;
                    if (mCameraStateManager.getPivMode() == PIVMode.Manual) {
                        state = CameraMediaModeType.RECORDING;
                    } else {
                        if (mCameraStateManager.getPivMode() == PIVMode.Auto) {
                            // An interval other than SECOND_5, SECOND_10, SECOND_30 or SECOND_60
                            // leaves UNKNOWN.
                            switch (mCameraStateManager.getVideoSnapshotTimelapseInterval()) {

                                case SECOND_5:
                                    state = CameraMediaModeType.RECORDING_PIV_5;
                                    break;
                                case SECOND_10:
                                    state = CameraMediaModeType.RECORDING_PIV_10;
                                    break;
                                case SECOND_30:
                                    state = CameraMediaModeType.RECORDING_PIV_30;
                                    break;
                                case SECOND_60:
                                    state = CameraMediaModeType.RECORDING_PIV_60;
                                    break;
                            }
                        }
                    }
                } else {//normal
                    state = CameraMediaModeType.RECORD;
                }
                break;
            case TIMELAPSE:
                if (applicationState.getMediaMode() == MediaMode.TIMELAPSE && applicationState.getWorkState() == WorkState.CAPTURE) {//timelapsing
                    mCameraStateManager.setIsTimelapse(true);
                    state = CameraMediaModeType.TIMELAPSE_ING;
                } else {//normal
                    // A count is parsed with Integer.parseInt unless it reads UNKNOWN in any case;
                    // other non-numeric text throws NumberFormatException.
                    if ("UNKNOWN".equalsIgnoreCase(mCameraStateManager.getTimeCount())) {
                        state = CameraMediaModeType.UNKNOWN;
                    } else {
                        int para = Integer.parseInt(mCameraStateManager.getTimeCount());
                        switch (para) {
                            case 2:
                                state = CameraMediaModeType.TIMELAPSE_2;
                                break;
                            case 5:
                                state = CameraMediaModeType.TIMELAPSE_5;
                                break;
                            case 7:
                                state = CameraMediaModeType.TIMELAPSE_7;
                                break;
                            case 10:
                                state = CameraMediaModeType.TIMELAPSE_10;
                                break;
                            case 20:
                                state = CameraMediaModeType.TIMELAPSE_20;
                                break;
                            case 30:
                                state = CameraMediaModeType.TIMELAPSE_30;
                                break;
                            case 60:
                                state = CameraMediaModeType.TIMELAPSE_60;
                                break;
                            default:
                                state = CameraMediaModeType.UNKNOWN;
                                break;
                        }
                    }
                }
                break;
            case AEB:
                if ("UNKNOWN".equalsIgnoreCase(mCameraStateManager.getAebCount())) {
                    state = CameraMediaModeType.UNKNOWN;
                } else {
                    int para = Integer.parseInt(mCameraStateManager.getAebCount());
                    switch (para) {
                        case 3:
                            state = CameraMediaModeType.AEB_3;
                            break;
                        case 5:
                            state = CameraMediaModeType.AEB_5;
                            break;
                        default:
                            state = CameraMediaModeType.UNKNOWN;
                            break;
                    }
                }
                break;
            case BURST:
                if ("UNKNOWN".equalsIgnoreCase(mCameraStateManager.getBurstCount())) {
                    state = CameraMediaModeType.UNKNOWN;
                } else {
                    int para = Integer.parseInt(mCameraStateManager.getBurstCount());
                    switch (para) {
                        case 3:
                            state = CameraMediaModeType.Burst_3;
                            break;
                        case 5:
                            state = CameraMediaModeType.Burst_5;
                            break;
                        case 7:
                            state = CameraMediaModeType.Burst_7;
                            break;
                        case 10:
                            state = CameraMediaModeType.Burst_10;
                            break;
                        case 14:
                            state = CameraMediaModeType.Burst_14;
                            break;
                        default:
                            state = CameraMediaModeType.UNKNOWN;
                            break;
                    }
                }

                break;
            default:
                break;

        }
        return state;
    }

    /**
     * Returns the position of the first row whose item maps to the given type, or -1. indexOf
     * finds that position through equals, so it returns the first row equal to the match.
     */
    @Override
    protected int getModesIndex(CameraCmdModeEnum cameraCmdModeEnum) {
        List<CameraSettingData> list = mCameraStateManager.getCameraModesData();
        int index = -1;
        for (CameraSettingData data : list) {
            if (CameraCmdModeEnum.find(data.getItem()) == cameraCmdModeEnum) {
                index = list.indexOf(data);
                break;
            }
        }
        return index;
    }

    private void notifyDisplayUI() {
        for (BaseUiController.Ui ui : uis) {
            if (ui instanceof CameraPresenter.Xt709CameraUi) {
                ((CameraPresenter.Xt709CameraUi) ui).showDisplayMode(applicationState.getDisplayMode());
                break;
            }
        }
    }

    /**
     * Always true, so this camera never blocks recording through this check.
     */
    @Override
    protected boolean checkRecordVideoEnable() {
        return true;
    }

    private boolean isSuperFeelOpen() {
        return applicationState.getMediaMode() == MediaMode.VIDEO && applicationState.getSuperFeel() == SuperFeel.OPEN;
    }

    @Override
    public void fetchPhotoSizeParams() {

    }

    @Override
    public void fetchVideoFormatParams() {

    }

    /**
     * Reads the aspect ratio and fills the photo-size row on the UI thread. Unlike
     * getPhotoSizeFromCamera it does not wait and does not store the ratio in applicationState.
     */
    public void fetchPhotoSize() {
        logD("fetch photo size ", " request ");
        ixtetoCamera.getAspectRatio(new CallbackWithOneParam<PhotoAspectRatio>() {
            @Override
            public void onSuccess(PhotoAspectRatio photoAspectRatio) {
                logD("fetch photo size ", "ratio : " + photoAspectRatio);
                ThreadUtils.runOnUiThread(() -> getPhotoSize(applicationState.getDisplayMode(), photoAspectRatio));
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                IxtetoLog.w("zfy", "fetch photo size error : " + ixtetoError.getDescription());
            }
        });
    }

    /**
     * Decides whether the HDR control is shown and stores the answer in isHdrShow. It is hidden
     * outside VISIBLE mode and outside Auto exposure. In CAMERA, video needs super feel closed,
     * 24, 25 or 30 fps and 3840x2160, 2720x1528 or 1920x1080, while photo needs SINGLE and JPEG.
     * Timelapse modules hide it. Other modules hide it while recording, allow video only at
     * 3840x2160/30 or 1920x1080/30 or 60, and allow photo only at the 3840x2160 ratio with SINGLE
     * and JPEG.
     */
    private void notifyHdrUI() {
        if (applicationState.getDisplayMode() != DisplayMode.VISIBLE) {
            notifyHdrUI(false);
            isHdrShow = false;
            return;
        }
        if (applicationState.getExposureMode() != ExposureMode.Auto) {
            isHdrShow = false;
            notifyHdrUI(false);
            return;
        }
        if (moduleType == ModuleType.CAMERA) {
            if (applicationState.getMediaMode() == MediaMode.VIDEO) {
                if (applicationState.getSuperFeel() == SuperFeel.OPEN) {
                    isHdrShow = false;
                    notifyHdrUI(false);
                    notifyHdrParamUi();
                    return;
                }

                VideoResolutionAndFps resolutionAndFps = applicationState.getVideoResolutionAndFps();
                // A missing resolution leaves both the control and isHdrShow as they were.
                if (resolutionAndFps == null) {
                    return;
                }

                boolean fpsOk = (resolutionAndFps.fps == VideoFps.FrameRate_30ps || resolutionAndFps.fps == VideoFps.FrameRate_25ps || resolutionAndFps.fps == VideoFps.FrameRate_24ps);
                boolean resolutionOk = (resolutionAndFps.resolution == VideoResolution.Resolution_3840x2160 || resolutionAndFps.resolution == VideoResolution.Resolution_2720x1528 || resolutionAndFps.resolution == VideoResolution.Resolution_1920x1080);
                boolean isShow = fpsOk && resolutionOk;
                isHdrShow = isShow;
                notifyHdrUI(isShow);
                notifyHdrParamUi();
                return;
            } else if (applicationState.getMediaMode() == MediaMode.SINGLE) {
                if (applicationState.getPhotoFormat() == PhotoFormat.JPEG) {
                    // This branch does not call notifyHdrParamUi, so the exposure row's colour is
                    // left as it stands.
                    notifyHdrUI(true);
                    isHdrShow = true;
                } else {
                    isHdrShow = false;
                    notifyHdrUI(false);
                    notifyHdrParamUi();
                }
            } else {
                isHdrShow = false;
                notifyHdrUI(false);
                notifyHdrParamUi();
            }
        } else if(moduleType == ModuleType.TIMELAPSE || moduleType == ModuleType.ORBIT_TIMELAPSE){
            isHdrShow = false;
            notifyHdrUI(false);
        }else {
            if (applicationState.getWorkState() == WorkState.RECORD) {
                isHdrShow = false;
                notifyHdrUI(false);
                return;
            }

            if (applicationState.getMediaMode() == MediaMode.VIDEO) {
                VideoResolutionAndFps resolutionAndFps = applicationState.getVideoResolutionAndFps();
                if (resolutionAndFps == null) {
                    return;
                }

                boolean rusult = false;
                if ((resolutionAndFps.resolution == VideoResolution.Resolution_3840x2160 && resolutionAndFps.fps == VideoFps.FrameRate_30ps)
                        || (resolutionAndFps.resolution == VideoResolution.Resolution_1920x1080 && (resolutionAndFps.fps == VideoFps.FrameRate_30ps || resolutionAndFps.fps == VideoFps.FrameRate_60ps))) {
                    rusult = true;
                }
                isHdrShow = rusult;
                notifyHdrUI(rusult);
                notifyHdrParamUi();
                return;
            }

            boolean fourKPhoto = TextUtils.equals(applicationState.getPhotoAspectRatio().value(CameraProduct.XT706), "3840x2160");
            if (fourKPhoto && applicationState.getMediaMode() == MediaMode.SINGLE && applicationState.getPhotoFormat() == PhotoFormat.JPEG) {
                isHdrShow = true;
                notifyHdrUI(true);
            } else {
                isHdrShow = false;
                notifyHdrUI(false);
            }
            notifyHdrParamUi();
        }
    }

    private void notifyHdrUI(boolean isVisible) {
        for (BaseUiController.Ui ui : uis) {
            if (ui instanceof CameraPresenter.Xt709CameraUi) {
                ((CameraPresenter.Xt709CameraUi)ui).notifyHdrVisible(isVisible);
                break;
            }
        }
    }

    /**
     * Dims the exposure-mode row while HDR is both selected and shown, otherwise restores WHITE
     * unless a capture locked it. Skipped in AEB and MFNR modes.
     */
    private void notifyHdrParamUi() {
        if (applicationState.getMediaMode() == MediaMode.AEB || applicationState.getMediaMode() == MediaMode.MFNR) {
            return;
        }
        int index = getModesIndex(CameraCmdModeEnum.CAMERA_EXPOSURE_MODE);
        if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
            return;
        }
        if (applicationState.getHdrIsSelect() && isHdrShow) {
            mCameraStateManager.getCameraModesData().get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
            mCameraStateManager.getCameraModesData().get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
        } else if (!mCameraStateManager.getCameraModesData().get(index).isPhotoOrVideo()) {
            mCameraStateManager.getCameraModesData().get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE.value());
            mCameraStateManager.getCameraModesData().get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE.value());
        }
        notifyModesUI(index);
    }

    private void notifyDisplayModeUI(boolean enabled) {
        for (BaseUiController.Ui ui : uis) {
            if (ui instanceof CameraPresenter.Xt709CameraUi) {
                ((CameraPresenter.Xt709CameraUi)ui).notifyDisplayModeEnabled(enabled, applicationState.getDisplayMode());
                break;
            }
        }
    }

	/**
	 * Posts to the UI thread and reads the row list when the post runs, so the UI gets the list
	 * current at that moment, not at the call. An empty list sends nothing; -1 is passed to the UI
	 * unchanged.
	 */
	private void notifyModesUI(int index) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                List<CameraSettingData> data = mCameraStateManager.getCameraModesData();
                if (data == null || data.size() == 0) {
                    return;
                }
                for (BaseUiController.Ui ui : uis) {
                    if (ui instanceof CameraPresenter.Xt709CameraUi) {
                        ((CameraPresenter.Xt709CameraUi)ui).notifyModeUi(data, index);
                        break;
                    }
                }
            }
        });
    }

    private void notifyModeParaUI(List<CameraSettingData> data, boolean needScroll) {
        IxtetoLog.d("CameraReducer", "notify mode para ui , data :  " + (data == null ? "null" : data.size()) + "  uis:" + uis.size() + "  scroll:" + needScroll);
        for (BaseUiController.Ui ui : uis) {
            if (ui instanceof CameraPresenter.Xt709CameraUi) {
                ((CameraPresenter.Xt709CameraUi)ui).notifyModeParaUi(data, needScroll);
                break;
            }
        }
    }

    private void notifyModeChangeSuperFeel(boolean needScroll) {
        for (BaseUiController.Ui ui : uis) {
            if (ui instanceof CameraPresenter.Xt709CameraUi) {
                ((CameraPresenter.Xt709CameraUi)ui).notifySuperFeelChange(needScroll);
                break;
            }
        }
    }

    /**
     * Reselects the stored option list against the row for ccme and shows it; the data argument is
     * not read. An option counts as selected when its parameter equals the row's parameter or
     * secondary text, or its text equals the row's text. Example: a white balance row with
     * parameter Custom selects the Custom option. Returns without showing anything when the row is
     * missing.
     */
    private void notifyModeParaUI(CameraCmdModeEnum ccme, List<CameraSettingData> data, boolean needScroll) {
        List<CameraSettingData> paraList = mCameraStateManager.getCameraModeParaData();
        int index = getModesIndex(ccme);

        if (index == -1) {
			return;
		}
        for (CameraSettingData casd : paraList) {
            if (!TextUtils.equals(casd.getParameter(), mCameraStateManager.getCameraModesData().get(index).getParameter())
                    && !TextUtils.equals(casd.getParameterUiStr(), mCameraStateManager.getCameraModesData().get(index).getParameterUiStr())
                    && !TextUtils.equals(casd.getParameter(), mCameraStateManager.getCameraModesData().get(index).getParentParameterUiStr())) {
                casd.setSelected(false);
            } else {
                casd.setSelected(true);
            }
        }

        notifyModeParaUI(paraList, needScroll);
    }

    private void notifyGimbalParaUI(List<CameraSettingData> data, boolean needScroll) {
        for (BaseUiController.Ui ui : uis) {
            if (ui instanceof CameraPresenter.Xt709CameraUi) {
                ((CameraPresenter.Xt709CameraUi)ui).notifyGimbalParaUI(data, needScroll);
                break;
            }
        }
    }

    /**
     * Builds the manual-focus list fresh on each call and, only when needScroll is true, selects
     * the option equal to the stored focus distance.
     */
    private void notifyCameraMfUI(boolean needScroll) {
        List<CameraSettingData> data = XT709ResoureUtil.getCameraMF();
        if (needScroll) {
            int currentMf = applicationState.getFocusDistance();
            for (CameraSettingData item : data) {
                item.setSelected(TextUtils.equals(item.getParameter(), currentMf + ""));
            }
        }
        for (BaseUiController.Ui ui : uis) {
            if (ui instanceof CameraPresenter.Xt709CameraUi) {
                ((CameraPresenter.Xt709CameraUi)ui).notifyCameraMfUI(data, needScroll);
                break;
            }
        }
    }

    /**
     * null tells the UI the list shown is top level.
     */
    private void notifyPreModeEnum(CameraCmdModeEnum ccme) {
        IxtetoLog.d("CameraReducer", "notify pre mode enum : " + ccme + "  uis:" + uis.size());
        for (BaseUiController.Ui ui : uis) {
            if (ui instanceof CameraPresenter.Xt709CameraUi) {
                ((CameraPresenter.Xt709CameraUi)ui).setPreModeEnum(ccme);
                break;
            }
        }
    }

    /**
     * 通知UI层以当前拍摄模式刷新参数设置栏
     */
    private void updateCameraParameterSettingBar() {
        for (BaseUiController.Ui ui : uis) {
            if (ui instanceof CameraPresenter.Xt709CameraUi) {
                ((CameraPresenter.Xt709CameraUi)ui).notifyCameraMediaMode(applicationState.getMediaMode());
                break;
            }
        }
    }

    /**
     * Returns the first photo/video UI in uis, or null when none is registered.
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
     * 根据当前曝光模式更新ISO、快门、EV项的UI
     */
    private void notifyExposureModeUi() {
        // All three rows must exist, otherwise nothing changes. Colours follow the exposure mode:
        // Auto leaves only EV bright, Manual leaves ISO and shutter bright, shutter priority
        // leaves shutter and EV bright, and any other mode dims all three. The cached camera
        // values are then written back, with the shutter formatted as in notifyExposureInfo.
        int isoIndex = getModesIndex(CameraCmdModeEnum.CAMERA_ISO);
        if (isoIndex == -1 || isoIndex >= mCameraStateManager.getCameraModesData().size()) {
            return;
        }
        CameraSettingData isoSettingData = mCameraStateManager.getCameraModesData().get(isoIndex);
        int shuIndex = getModesIndex(CameraCmdModeEnum.CAMERA_SHUTTER);
        if (shuIndex == -1 || shuIndex >= mCameraStateManager.getCameraModesData().size()) {
            return;
        }
        CameraSettingData shuSettingData = mCameraStateManager.getCameraModesData().get(shuIndex);
        int evIndex = getModesIndex(CameraCmdModeEnum.CAMERA_EV);
        if (evIndex == -1 || evIndex >= mCameraStateManager.getCameraModesData().size()) {
            return;
        }
        CameraSettingData evSettingData = mCameraStateManager.getCameraModesData().get(evIndex);
        ExposureMode currentExposureMode = applicationState.getExposureMode();
        switch (currentExposureMode) {
            case Auto: {
                isoSettingData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                isoSettingData.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());

                shuSettingData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                shuSettingData.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());

                evSettingData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE.value());
                evSettingData.setItemUiStrColor(CameraParaSettingTextColor.WHITE.value());
                break;
            }
            case Manual: {
                evSettingData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                evSettingData.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());

                isoSettingData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE.value());
                isoSettingData.setItemUiStrColor(CameraParaSettingTextColor.WHITE.value());

                shuSettingData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE.value());
                shuSettingData.setItemUiStrColor(CameraParaSettingTextColor.WHITE.value());
                break;
            }
            case ShutterPriority: {
                isoSettingData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                isoSettingData.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());

                evSettingData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE.value());
                evSettingData.setItemUiStrColor(CameraParaSettingTextColor.WHITE.value());

                shuSettingData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE.value());
                shuSettingData.setItemUiStrColor(CameraParaSettingTextColor.WHITE.value());
                break;
            }
            default:
                isoSettingData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                isoSettingData.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());

                shuSettingData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                shuSettingData.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());

                evSettingData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                evSettingData.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                break;
        }

        if (!TextUtils.isEmpty(preIsoValue)) {
            isoSettingData.setParameter(preIsoValue);
            isoSettingData.setParameterUiStr(preIsoValue);
        }

        if (!TextUtils.isEmpty(preShutter)) {
            shuSettingData.setParameter(preShutter);
            String shutterStr;
            if (preShutter.contains("s")) {
                String substring = preShutter.substring(0, preShutter.length() - 1);
                shutterStr = substring + "\"";
            } else {
                shutterStr = "1/" + preShutter;
            }
            shuSettingData.setParameterUiStr(shutterStr);
        }

        if (!TextUtils.isEmpty(preEv)) {
            evSettingData.setParameter(preEv);
            evSettingData.setParameterUiStr(preEv);
        }
        notifyModesUI(isoIndex);
        notifyModesUI(shuIndex);
        notifyModesUI(evIndex);
    }

    /**
     * Formats tag and object as tag  :  object and logs the result with the camera prefix.
     */
    private void logD(String tag, Object object) {
        String cc = String.format("%s  :  %s", tag, object);
        log(cc);
    }

    private void log(String content) {
        IxtetoLog.debug_i("CameraReducer", "[XT709] " + content);
    }


    /**
     * Sends the blend switch and ratio. onSuccess is called on any reply, true or false, and
     * onFailure only from onFail; plain errors are only logged.
     */
    public void setPipBlenderRatio(final int blenderEnable, final int blenderRatio, CallbackWithNoParam iCompletionCallbackWith) {
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt709Camera.setPipBlenderRatio(blenderEnable, blenderRatio);
            }

            @Override
            public void onNext(final Boolean data) {
                super.onNext(data);
                iCompletionCallbackWith.onSuccess();
            }

            @Override
            public void onError(final Throwable ex) {
                super.onError(ex);
                IxtetoLog.d("setPipBlenderRatio error:" + ex);
            }

            @Override
            protected void onFail(final IxtetoError error) {
                super.onFail(error);
                iCompletionCallbackWith.onFailure(error);
            }
        }.execute();
    }

    /**
     * Hands the camera's blend ratio to the callback; failures reach it only through onFail.
     */
    public void getPipBlenderRatio(CallbackWithOneParam<PipBlenderRatio> cb) {
        new IOUiRunnable<PipBlenderRatio>() {
            @Override
            protected Observable<PipBlenderRatio> generateObservable() {
                return rxXt709Camera.getPipBlenderRatio();
            }

            @Override
            public void onNext(final PipBlenderRatio data) {
                super.onNext(data);
                cb.onSuccess(data);
            }

            @Override
            public void onError(final Throwable ex) {
                super.onError(ex);
                IxtetoLog.d("getPipBlenderRatio error:" + ex);
            }

            @Override
            protected void onFail(final IxtetoError error) {
                super.onFail(error);
                cb.onFailure(error);
            }
        }.execute();
    }

    /**
     * Hands the camera's blend base to the callback; failures reach it only through onFail.
     */
    public void getPipBlenderBase(final CallbackWithOneParam<PipBlenderBase> pipBlenderBase) {
        new IOUiRunnable<PipBlenderBase>() {
            @Override
            protected Observable<PipBlenderBase> generateObservable() {
                return rxXt709Camera.getPipBlenderBase();
            }

            @Override
            public void onNext(PipBlenderBase t) {
                super.onNext(t);
                pipBlenderBase.onSuccess(t);
            }

            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
                IxtetoLog.d("getPipBlenderRatio error:" + ex);
            }

            @Override
            protected void onFail(IxtetoError error) {
                super.onFail(error);
                pipBlenderBase.onFailure(error);
            }
        }.execute();
    }

    /**
     * Sends the blend base string; onSuccess is called on any reply, true or false.
     */
    public void setPipBlenderBase(final String base, final CallbackWithNoParam iCompletionCallbackWith) {
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt709Camera.setPipBlenderBase(base);
            }

            @Override
            public void onNext(final Boolean data) {
                super.onNext(data);
                iCompletionCallbackWith.onSuccess();
            }

            @Override
            public void onError(final Throwable ex) {
                super.onError(ex);
                IxtetoLog.e("setPipBlenderBase error:" + ex);
            }

            @Override
            protected void onFail(final IxtetoError error) {
                super.onFail(error);
                iCompletionCallbackWith.onFailure(error);
            }
        }.execute();
    }

    /**
     * Returns null; callers get no sub-reducer from this class.
     */
    @Override
    public ICmdReducer switchCameraSettingMode(CameraCmdModeEnum mode) {
        return null;
    }

    /**
     * Does nothing for this camera.
     */
    @Override
    public void initCameraCmdMode(CameraCmdModeEnum cameraSettingData) {
    }
}
