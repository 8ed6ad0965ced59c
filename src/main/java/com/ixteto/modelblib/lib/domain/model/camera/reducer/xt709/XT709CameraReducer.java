package com.ixteto.modelblib.lib.domain.model.camera.reducer.xt709;
import android.text.TextUtils;
import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.camera.XT706.DisplayMode;
import com.ixteto.common.camera.base.BaseStateInfo;
import com.ixteto.common.camera.base.CameraPattern;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.base.MediaStatus;
import com.ixteto.common.camera.base.PhotoFormat;
import com.ixteto.common.camera.base.WorkState;
import com.ixteto.common.camera.media.ExposureMode;
import com.ixteto.common.camera.media.SaveLocation;
import com.ixteto.common.camera.media.VideoResolutionAndFps;
import com.ixteto.common.camera.media.WhiteBalance;
import com.ixteto.common.camera.xt709.XT709StateInfo;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.modelblib.R;
import com.ixteto.modelblib.lib.domain.core.rxrunnable.IOUiRunnable;
import com.ixteto.modelblib.lib.domain.model.camera.IxtetoCameraProduct;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdData;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdModeEnum;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraParaSettingTextColor;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraSettingData;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.CameraReducer;
import com.ixteto.modelblib.lib.domain.model.modelchoice.bean.ModuleType;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBeanIcon;
import com.ixteto.modelblib.lib.presenter.base.BaseUiController;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.camera.CameraPresenter;
import com.ixteto.modelblib.lib.presenter.camera.CameraStateManager;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.sdk.camera.IxtetoXT709;
import com.ixteto.sdk.camera.rx.RxIxtetoXT709;
import com.ixteto.sdk.gimbal.IxtetoGimbal;
import com.ixteto.util.log.IxtetoLog;

import io.reactivex.Observable;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Reducer for the XT709 camera. It maps module types to camera patterns, fetches state info with
 * retries, and locks or unlocks setting rows while photos or videos are being captured.
 */
public class XT709CameraReducer extends CameraReducer<IxtetoXT709> {

    private static final String TAG = "CameraReducer";
    private static final String UNKNOWN = "UNKNOWN";
    private IxtetoXT709 ixtetoCamera;
    private RxIxtetoXT709 rxXt709Camera;
    private XT709StateInfo xt709StateInfo;
    private ModuleType moduleType = ModuleType.CAMERA;
    private boolean isHdrShow = false;
    private IxtetoGimbal ixtetoGimbal;
    private AtomicBoolean requestAtomic = new AtomicBoolean(false);
    private volatile CameraPattern requestPattern = CameraPattern.UNKNOWN;
    private int reTryTimes = 0;
    private AtomicBoolean requestStateInfoAtomic = new AtomicBoolean(false);
    private boolean isManual;
    private boolean photoOnce;
    private String preEv;
    private String preIsoValue;
    private String preShutter;
    private VideoResolutionAndFps resolutionAndFps;

    private volatile long mBlockTime = 0;
    private int retryCount = 0;
    private Runnable mCheckDisplayModelTimeoutRunnable = () -> {
        IxtetoLog.d("DisplayMode timeout, and hide shape");
        showDisplayModeShape(false);
    };
    private DisplayMode mLatestSettingDisplayMode = null;
    private WhiteBalance whiteBalance = null;
    protected CameraStateManager mCameraStateManager;
    protected Set<CameraPresenter.CameraUi> uis;
    protected ApplicationState applicationState;

    public XT709CameraReducer(CameraStateManager cameraStateManager, Set<CameraPresenter.CameraUi> uis, ApplicationState applicationState) {
        super(cameraStateManager, uis, applicationState);

        this.mCameraStateManager = cameraStateManager;
        this.uis = uis;
        this.applicationState = applicationState;
    }

    public void setGimbal(IxtetoGimbal ixtetoGimbal) {
        this.ixtetoGimbal = ixtetoGimbal;
    }

    public void setModuleType(ModuleType moduleType) {
        this.moduleType = moduleType;
        log("setModuleType " + moduleType);
        // Module types not listed here leave the current pattern unchanged. ORBIT maps to
        // VISUAL_ORBIT, while VISUAL_ORBIT maps to SHORT_VIDEO.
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

    private boolean isMissionModule() {
        return this.moduleType == ModuleType.MISSION_WAYPOINT
                || this.moduleType == ModuleType.MISSION_POLYGON
                || this.moduleType == ModuleType.MISSION_RECTANGLE
                || this.moduleType == ModuleType.MISSION_OBLIQUE_PHOTOGRAPHY
                || this.moduleType == ModuleType.MISSION_TASK_ANGLED_FLIGHT;
    }

    /**
     * Only one pattern request runs at a time. A call made while one is in flight just overwrites
     * requestPattern, and the running request re-issues that latest value when it finishes, so
     * intermediate patterns are skipped. The request itself sends the cameraPattern argument, not
     * the field.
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
                    requestAtomic.set(false);
                    applicationState.setCameraPattern(cameraPattern);
                    getStateInfo();
                    // Mission recording sets the photo format to JPEG once the pattern has been
                    // accepted.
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
                    requestAtomic.set(false);
                    // When no camera or product is known, the failure ends here without a state
                    // refresh or re-request, which stops a disconnected camera from looping on
                    // pattern requests.
                    if (applicationState.getCameraProductType() == CameraProduct.UNKNOWN
                            || applicationState.getProductType() == IxtetoProductType.UNKNOWN) {
                        log("setCameraPattern error return");
                        return;
                    }
                    getStateInfo();
                    if (requestPattern != applicationState.getCameraPattern()) {
                        setCameraPattern(requestPattern);
                    }
                }
            }.execute();
        }
    }


    @Override
    public void initCameraState(IxtetoCameraProduct ixtetoBaseCamera) {
        ixtetoCamera = (IxtetoXT709) ixtetoBaseCamera.ixtetoBaseCamera;
        // A null camera returns before super.initCameraState, so neither the Rx fields nor the
        // base state are set up for this product.
        if (ixtetoCamera != null) {
            mRxIxtetoBaseCamera = ixtetoCamera.toRx();
            rxXt709Camera = ixtetoCamera.toRx();
        } else {
            return;
        }
        super.initCameraState(ixtetoBaseCamera);
    }


    @Override
    public void getStateInfo() {
        // Clearing the flag here lets the first call made after a product is known start a
        // request, even if an earlier one was abandoned.
        if (applicationState.getCameraProductType() == CameraProduct.UNKNOWN
                || applicationState.getProductType() == IxtetoProductType.UNKNOWN) {
            requestStateInfoAtomic.set(false);
            log("xt709 getStateInfo return");
            return;
        }
        log("getStateInfo start ->");
        // At most one state request is in flight, and extra calls return at once. The 5000 ms
        // timeout clears the flag and starts over without touching reTryTimes, so timeouts repeat
        // for as long as no answer comes, while errors are capped below.
        if (requestStateInfoAtomic.compareAndSet(false, true)) {
            new IOUiRunnable<BaseStateInfo>() {
                @Override
                protected Observable<BaseStateInfo> generateObservable() {
                    // retry the request if no answer arrives within 5 seconds
                    cameraInfoTimeOutHandler.removeCallbacksAndMessages(null);
                    cameraInfoTimeOutHandler.postDelayed(() -> {
                        log("get camera state info from timeout ");
                        requestStateInfoAtomic.set(false);
                        getStateInfo();
                    }, 5000);
                    return rxXt709Camera.getStateInfo();
                }

                @Override
                public void onNext(BaseStateInfo baseStateInfo) {
                    // Cancels the pending timeout so it cannot start a second request after this
                    // answer.
                    cameraInfoTimeOutHandler.removeCallbacksAndMessages(null);
                    log("getStateInfo onNext ->");
                    reTryTimes = 0;
                    requestStateInfoAtomic.set(false);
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
                    // reTryTimes runs from 0 to 4 before the increment, so a run of errors gives
                    // at most 5 retries after the first attempt. Only a successful answer resets
                    // it.
                    if (reTryTimes < 5) {
                        reTryTimes++;
                        getStateInfo();
                    }
                }
            }.execute();
        }
    }

    @Override
    public void updatePhotoOrVideoNotAdjustItem() {
        // A missing or empty list means the modes are not loaded yet; nothing is changed or
        // notified.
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
        if (mediaStatus == MediaStatus.SINGLE_START) {
            // A single shot taken in video mode also sets photoOnce, so a later PHOTO_TAKEN_DONE
            // handled by setPhotoItemStatus ends that capture.
            photoOnce = true;
        }

        // While recording, the listed rows are locked and dimmed to WHITE_40. Every other row is
        // explicitly unlocked, so rows left locked by an earlier photo capture are released.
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
                        data.setPhotoOrVideo(false);
                        break;
                }
            }

            notifyHdrUI(false);
            notifyDisplayModeUI(false);
        } else if (mediaStatus == MediaStatus.RECORD_STOP
                //录像错误恢复
                || mediaStatus == MediaStatus.RECORD_FAILED_WRITE_ERROR
                || mediaStatus == MediaStatus.RECORD_BUFFER_FULL
                || mediaStatus == MediaStatus.RECORD_FAILED_SDCARD_REMOVED
                || mediaStatus == MediaStatus.RECOVER_COMPLETE
                || mediaStatus == MediaStatus.RECOVER_FAILED) {
            // Stop, write failures, a full buffer, a removed card and both recovery results all
            // end the recording. Every row is unlocked and the display mode, HDR and exposure
            // controls are restored. Any other status leaves the rows as they are.
            for (CameraSettingData data : photoVideoUis) {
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
        int mPhotoSize = getModesIndex(CameraCmdModeEnum.PHOTO_SIZE);
        // Without a PHOTO_SIZE row the PHOTO_SAVE check below has no row to read, so nothing is
        // updated.
        if (mPhotoSize == -1 || mPhotoSize >= mCameraStateManager.getCameraModesData().size())
            return;
        //拍照
        if (mediaStatus == MediaStatus.BURST_START
                || mediaStatus == MediaStatus.SINGLE_START
                || mediaStatus == MediaStatus.TIME_LAPSE_START
                || mediaStatus == MediaStatus.AUTO_EXPOSURE_BURST_START
                || mediaStatus == MediaStatus.HDR_START
                || mediaStatus == MediaStatus.MFNR_START) {
            // Single, MFNR and HDR shots have no stop status of their own. photoOnce marks that
            // the next PHOTO_TAKEN_DONE ends the capture; without it, PHOTO_TAKEN_DONE is ignored.
            if (mediaStatus == MediaStatus.SINGLE_START || mediaStatus == MediaStatus.MFNR_START || mediaStatus == MediaStatus.HDR_START) {
                photoOnce = true;
            }

            int exposureModeIndex = getModesIndex(CameraCmdModeEnum.CAMERA_EXPOSURE_MODE);
            // isManual is set only here and cleared only when the capture ends, so the shutter row
            // stays locked for the whole capture even if the exposure row changes meanwhile.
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

    public void startFormatFlashCard() {
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return ixtetoCamera.toRx().formatFlashMemoryCard();
            }

            // Only a failure gives feedback; success is silent here.
            @Override
            public void onError(Throwable e) {
                PresenterManager.instance().showToast(ResourcesUtils.getString(R.string.camera_dialog_format_failed), ToastBeanIcon.ICON_FAIL);
            }

            @Override
            public void onNext(Boolean aBoolean) {
            }
        }.execute();
    }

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
}
