package com.ixteto.modelblib.lib.domain.model.camera.reducer.xt706;

import android.text.TextUtils;
import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.camera.XT706.DisplayMode;
import com.ixteto.common.camera.XT706.XT706StateInfo;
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
import com.ixteto.sdk.camera.IxtetoXT706;
import com.ixteto.sdk.camera.rx.RxIxtetoXT706;
import com.ixteto.sdk.gimbal.IxtetoGimbal;
import com.ixteto.util.log.IxtetoLog;

import io.reactivex.Observable;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public class XT706CameraReducer extends CameraReducer<IxtetoXT706> {

    private static final String TAG = "CameraReducer";
    private static final String UNKNOWN = "UNKNOWN";

//------------------------------------- CameraParam begin -----------------------------------//

    //保存当前相机产品，针对本类，此应该为AutelXT706类型的子类
    private IxtetoXT706 ixtetoCamera;

    private XT706StateInfo xt706StateInfo;

    //controller层相机，状态管理
    protected CameraStateManager mCameraStateManager;
    protected Set<CameraPresenter.CameraUi> uis;
    private RxIxtetoXT706 rxXt706Camera;
    private IxtetoGimbal ixtetoGimbal;
    private ModuleType moduleType = ModuleType.CAMERA;
    private VideoResolutionAndFps resolutionAndFps;

    /**
     * Set only when a capture starts in manual exposure; keeps the shutter item locked until the
     * capture ends.
     */
    private boolean isManual;
    private String preEv;
    private String preIsoValue;
    private String preShutter;
    private boolean isHdrShow = false;
    /**
     * Set by single-shot starts so the matching PHOTO_TAKEN_DONE can unlock the items; cleared
     * when it is handled.
     */
    private boolean photoOnce;
    /**
     * Guards setCameraPattern so that only one pattern request is outstanding.
     */
    private final AtomicBoolean requestAtomic = new AtomicBoolean(false);
    /**
     * Consecutive getStateInfo failures; after 5 retries no further retry is made until a call
     * succeeds.
     */
    private int reTryTimes = 0;
    /**
     * Guards getStateInfo so that only one state request is outstanding.
     */
    private final AtomicBoolean requestStateInfoAtomic = new AtomicBoolean(false);
    private volatile long mBlockTime = 0L;
    private int retryCount = 0;
    // Hides the display mode shape when no display mode answer arrives in time
    private Runnable mCheckDisplayModelTimeoutRunnable = () -> {
        IxtetoLog.d("DisplayMode timeout, and hide shape");
        showDisplayModeShape(false);
    };
    private DisplayMode mLatestSettingDisplayMode = null;
    private WhiteBalance whiteBalance = null;

//  -------------------------------- CameraParam end -------------------------------------//

    //保存整体状态信息，含遥控器、飞控、云台等信息
    protected ApplicationState applicationState;

    public XT706CameraReducer(CameraStateManager stateManager, Set<CameraPresenter.CameraUi> uiS, ApplicationState applicationState) {
        super(stateManager, uiS, applicationState);
        mCameraStateManager = stateManager;
        uis = uiS;
        this.applicationState = applicationState;
    }

    public void setGimbal(IxtetoGimbal ixtetoGimbal) {
        this.ixtetoGimbal = ixtetoGimbal;
    }

    @Override
    public void initCameraState(IxtetoCameraProduct product) {
        // A null camera leaves the rx handles unset and skips the base initialization entirely.
        ixtetoCamera = (IxtetoXT706) product.ixtetoBaseCamera;
        if (ixtetoCamera != null) {
            mRxIxtetoBaseCamera = ixtetoCamera.toRx();
            rxXt706Camera = ixtetoCamera.toRx();
            super.initCameraState(product);
        }
    }

    public void setModuleType(ModuleType moduleType) {
        this.moduleType = moduleType;
        log("setModuleType " + moduleType);
        // Module types not listed below leave the camera pattern unchanged and trigger no state
        // refresh.
        if (moduleType == ModuleType.CAMERA || moduleType == ModuleType.TRIPOD || moduleType == ModuleType.STABILITY) {
            setCameraPattern(CameraPattern.FREE_FLIGHT);
        } else if (moduleType == ModuleType.DYNAMICTRACK_MODEL_C || moduleType == ModuleType.DYNAMICTRACK_MODEL_C_LOCKED || moduleType == ModuleType.DYNAMICTRACK_MODEL_C_PARALLEL
                || moduleType == ModuleType.GESTURE_RECOGNITION || moduleType == ModuleType.VIEWPOINT_MODEL_C) {
            setCameraPattern(CameraPattern.INTELLIGENT_FLIGHT);
        } else if (moduleType == ModuleType.MISSION_WAYPOINT || moduleType == ModuleType.MISSION_POLYGON || moduleType == ModuleType.MISSION_RECTANGLE) {
            setCameraPattern(CameraPattern.MISSION_FLIGHT);
        } else if (moduleType == ModuleType.TIMELAPSE || moduleType == ModuleType.ORBIT_TIMELAPSE) {
            setCameraPattern(CameraPattern.DELAYED_PHOTOGRAPHY);
        } else if (moduleType == ModuleType.VISUAL_ORBIT) {
            setCameraPattern(CameraPattern.VISUAL_ORBIT);
        } else if (moduleType == ModuleType.MISSION_TASK_RECORD) {
            setCameraPattern(CameraPattern.MISSION_RECORD);
        } else if (moduleType == ModuleType.PANORAMIC) {
            setCameraPattern(CameraPattern.PANORAMIC);
        } else if (moduleType == ModuleType.ORBIT) {
            setCameraPattern(CameraPattern.SHORT_VIDEO);
        }
    }

    private void setCameraPattern(CameraPattern cameraPattern) {

        // When the pattern is already current, no device request is sent; the pending flag is
        // cleared and the state is still refreshed so the UI matches the camera.
        if (applicationState.getCameraPattern() == cameraPattern) {
            requestAtomic.set(false);
            getStateInfo();
            return;
        }

        log("setCameraPattern start ");
        // Only one pattern request can be in flight. A call made while one is pending is dropped,
        // not queued, so the later pattern is lost unless the caller asks again.
        if (requestAtomic.compareAndSet(false, true)) {
            log("setCameraPattern start request " + cameraPattern);
            new IOUiRunnable<Boolean>() {
                @Override
                protected Observable<Boolean> generateObservable() {
                    return rxXt706Camera.setCameraPattern(cameraPattern);
                }

                @Override
                public void onNext(Boolean aBoolean) {
                    // The flag is cleared before getStateInfo so the next pattern change is not
                    // blocked. The stored pattern changes only after the camera confirms it.
                    requestAtomic.set(false);
                    applicationState.setCameraPattern(cameraPattern);
                    getStateInfo();
                    // Mission recording forces the photo format to JPEG once the camera has
                    // confirmed the pattern.
                    if (cameraPattern == CameraPattern.MISSION_RECORD) {
                        CameraCmdData<CameraCmdModeEnum, PhotoFormat> data = new CameraCmdData<>();
                        data.setType(CameraCmdModeEnum.PHOTO_FORMAT);
                        data.setValue(PhotoFormat.JPEG);
                        sendPhotoFormatCmd(data, false);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // On failure the stored pattern stays as it was, and the state is re-read so
                    // the UI reflects what the camera actually reports.
                    requestAtomic.set(false);
                    getStateInfo();
                }
            }.execute();
        }
    }

    @Override
    public void getStateInfo() {
        // With an unknown camera or product there is nothing to query. The flag is cleared here
        // too, so a later call after the product is known is not blocked.
        if (applicationState.getCameraProductType() == CameraProduct.UNKNOWN || applicationState.getProductType() == IxtetoProductType.UNKNOWN) {
            requestStateInfoAtomic.set(false);
            log("xt706 getStateInfo return");
            return;
        }
        // Only one state request can be in flight; overlapping calls return without doing
        // anything.
        if (requestStateInfoAtomic.compareAndSet(false, true)) {
            new IOUiRunnable<BaseStateInfo>() {
                @Override
                protected Observable<BaseStateInfo> generateObservable() {
                    return rxXt706Camera.getStateInfo();
                }

                @Override
                public void onNext(BaseStateInfo baseStateInfo) {
                    reTryTimes = 0;
                    requestStateInfoAtomic.set(false);
                    applicationState.setBaseStateInfo(applicationState.getBaseStateInfo());
                    applicationState.setLockGimbalState(baseStateInfo.getGimbalLockState());
                    applicationState.setMediaMode(baseStateInfo.getMediaMode());
                    applicationState.setSDCardState(baseStateInfo.getSDCardState());
                    initCameraSettingData(baseStateInfo);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    requestStateInfoAtomic.set(false);
                    applicationState.setReTryTimes(0);
                    // reTryTimes counts consecutive failures and is reset only on success. That
                    // allows at most 6 attempts in a row: the first call plus 5 retries. The flag
                    // was cleared above so the retry can pass the compareAndSet.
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
        // Without mode items there is nothing to lock or unlock.
        if (mCameraStateManager.getCameraModesData() == null || mCameraStateManager.getCameraModesData().size() == 0) {
            return;
        }
        if (applicationState.getMediaMode() == MediaMode.VIDEO) {
            setVideoItemStatus(mCameraStateManager.getCameraModesData(), applicationState.getMediaStatus());
        } else {
            setPhotoItemStatus(mCameraStateManager.getCameraModesData(), applicationState.getMediaStatus());
        }
        notifyModesUI(-1);
    }

    private void setVideoItemStatus(List<CameraSettingData> cameraModesData, MediaStatus mediaStatus) {
        // Marks a single capture started while in video mode. The flag is consumed only when
        // PHOTO_TAKEN_DONE is handled in photo mode.
        if (mediaStatus == MediaStatus.SINGLE_START) {
            photoOnce = true;
        }
        // Recording is detected from either the media status or the work state. The listed items
        // are locked and greyed to WHITE_40, every other item is unlocked, and the HDR and display
        // mode controls are hidden.
        if (mediaStatus == MediaStatus.RECORD_START || applicationState.getWorkState() == WorkState.RECORD) {
            for (CameraSettingData item : cameraModesData) {
                CameraCmdModeEnum cmd = CameraCmdModeEnum.find(item.getItem());
                switch (cmd) {
                    case CAMERA_PIV:
                    case VIDEO_STANDARD:
                    case VIDEO_FORMAT:
                    case VIDEO_RESOLUTION:
                    case VIDEO_FRAME_RATE:
                    case CAMERA_EXPOSURE_MODE:
                    case CAMERA_COLOR:
                    case PHOTO_SIZE:
                    case PHOTO_FORMAT:
                        item.setPhotoOrVideo(true);
                        item.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                        item.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                        break;
                    default:
                        item.setPhotoOrVideo(false);
                        break;
                }
            }
            notifyHdrUI(false);
            notifyDisplayModeUI(false);
        } else if (mediaStatus == MediaStatus.RECORD_STOP ||
                mediaStatus == MediaStatus.RECORD_FAILED_WRITE_ERROR || mediaStatus == MediaStatus.RECORD_BUFFER_FULL ||
                mediaStatus == MediaStatus.RECORD_FAILED_SDCARD_REMOVED) {
            for (CameraSettingData item : cameraModesData) {
                item.setPhotoOrVideo(false);
            }
            notifyDisplayModeUI(true);
            setItemClickableByDisplayMode(applicationState.getDisplayMode());
            notifyHdrUI();
            notifyCameraExposureUi();
        } else if (mediaStatus == MediaStatus.RECOVER_COMPLETE || mediaStatus == MediaStatus.RECOVER_FAILED) {
            for (CameraSettingData item : cameraModesData) {
                item.setPhotoOrVideo(false);
            }
            notifyDisplayModeUI(true);
            setItemClickableByDisplayMode(applicationState.getDisplayMode());
            notifyHdrUI();
            notifyCameraExposureUi();
        }
    }

    private void setPhotoItemStatus(List<CameraSettingData> cameraModesData, MediaStatus mediaStatus) {
        // PHOTO_SIZE must be present because the PHOTO_SAVE branch indexes the list by it.
        if (getModesIndex(CameraCmdModeEnum.PHOTO_SIZE) == -1) {
            return;
        }
        if (mediaStatus == MediaStatus.BURST_START || mediaStatus == MediaStatus.SINGLE_START || mediaStatus == MediaStatus.TIME_LAPSE_START
                || mediaStatus == MediaStatus.AUTO_EXPOSURE_BURST_START || mediaStatus == MediaStatus.HDR_START || mediaStatus == MediaStatus.MFNR_START) {
            // These captures end with PHOTO_TAKEN_DONE. Burst, time-lapse and auto-exposure burst
            // end with their own STOP statuses instead.
            if (mediaStatus == MediaStatus.SINGLE_START || mediaStatus == MediaStatus.MFNR_START || mediaStatus == MediaStatus.HDR_START) {
                photoOnce = true;
            }
            // The manual exposure state is read only when a capture starts. It decides whether the
            // shutter item stays locked, and it is reset when the capture ends.
            if (getModesIndex(CameraCmdModeEnum.CAMERA_EXPOSURE_MODE) != -1
                    && TextUtils.equals(cameraModesData.get(getModesIndex(CameraCmdModeEnum.CAMERA_EXPOSURE_MODE)).getParameter(), ExposureMode.Manual.value20())) {
                isManual = true;
            }
            for (CameraSettingData item : cameraModesData) {
                CameraCmdModeEnum cmd = CameraCmdModeEnum.find(item.getItem());
                switch (cmd) {
                    case VIDEO_RESOLUTION:
                    case VIDEO_FRAME_RATE:
                    case CAMERA_EXPOSURE_MODE:
                    case PHOTO_SIZE:
                    case PHOTO_FORMAT:
                    case PHOTO_MODE:
                        item.setPhotoOrVideo(true);
                        item.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                        item.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                        break;

                    case CAMERA_SHUTTER:
                        if (isManual) {
                            item.setPhotoOrVideo(true);
                            item.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                            item.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                        }
                        break;
                    default:
                        item.setPhotoOrVideo(false);
                        break;
                }
            }
            notifyHdrUI(false);
            notifyDisplayModeUI(false);
        } else if (mediaStatus == MediaStatus.BURST_STOP || mediaStatus == MediaStatus.TIME_LAPSE_STOP ||
                mediaStatus == MediaStatus.AUTO_EXPOSURE_BURST_STOP || (photoOnce && mediaStatus == MediaStatus.PHOTO_TAKEN_DONE)) {
            if (photoOnce && mediaStatus == MediaStatus.PHOTO_TAKEN_DONE) {
                photoOnce = false;
            }
            for (CameraSettingData item : cameraModesData) {
                item.setPhotoOrVideo(false);
            }
            isManual = false;
            notifyHdrUI();
            notifyDisplayModeUI(true);
            setItemClickableByDisplayMode(applicationState.getDisplayMode());
            notifyCameraExposureUi();
        } else if (!cameraModesData.get(getModesIndex(CameraCmdModeEnum.PHOTO_SIZE)).isPhotoOrVideo() && mediaStatus == MediaStatus.PHOTO_SAVE) {
            for (CameraSettingData item : cameraModesData) {
                CameraCmdModeEnum cmd = CameraCmdModeEnum.find(item.getItem());
                switch (cmd) {
                    case VIDEO_RESOLUTION:
                    case VIDEO_FRAME_RATE:
                    case CAMERA_EXPOSURE_MODE:
                    case PHOTO_SIZE:
                    case PHOTO_FORMAT:
                    case PHOTO_MODE:
                        item.setPhotoOrVideo(true);
                        item.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                        item.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                        break;

                    case CAMERA_SHUTTER:
                        if (isManual) {
                            item.setPhotoOrVideo(true);
                            item.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                            item.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                        }
                        break;
                    default:
                        item.setPhotoOrVideo(false);
                        break;
                }
            }
            notifyHdrUI(false);
            notifyDisplayModeUI(false);
        }
    }

    /**
     * 格式化闪存卡
     */
    public void startFormatFlashCard() {
        // Success needs no action here. Only a failure is reported to the user.
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return ixtetoCamera.toRx().formatFlashMemoryCard();
            }

            @Override
            public void onNext(Boolean aBoolean) {
            }

            @Override
            public void onError(Throwable e) {
                PresenterManager.
                        instance().showToast(ResourcesUtils.getString(R.string.camera_dialog_format_failed), ToastBeanIcon.ICON_FAIL);
            }
        }.execute();
    }

    @Override
    protected void onStartRecordError(Throwable e) {
        SaveLocation saveLocation = applicationState.getSaveLocation();
        // Errors are told apart by comparing the message with the IxtetoError description text. The
        // full-card warning depends on where media is saved, and a location other than flash or SD
        // card shows nothing.
        if (Objects.equals(e.getMessage(), IxtetoError.CAMERA_SDCARD_STATE_CARD_FULL.getDescription())) {
            if (saveLocation == SaveLocation.FLASH_CARD) {
                PresenterManager.instance().showToast(ResourcesUtils.getString(R.string.camera_flash_card_full), ToastBeanIcon.ICON_WARN);
            } else if (saveLocation == SaveLocation.SD_CARD) {
                PresenterManager.instance().showToast(ResourcesUtils.getString(R.string.camera_sdcard_full), ToastBeanIcon.ICON_WARN);
            }
        } else if (Objects.equals(e.getMessage(), IxtetoError.CAMERA_SDCARD_STATE_CARD_PROTECT.getDescription())) {
            // Write protection is reported only for the SD card.
            if (saveLocation == SaveLocation.SD_CARD) {
                PresenterManager.instance().showToast(ResourcesUtils.getString(R.string.camera_sdcard_protect), ToastBeanIcon.ICON_WARN);
            }
        } else if (applicationState.getWorkState() == WorkState.IDLE) {
            for (BaseUiController.Ui ui : mUnmodifiableUis) {
                if (ui instanceof CameraPresenter.CameraPhotoVideoUi) {
                    boolean canShowVideoTime = mCameraStateManager.updateMediaStatus(MediaStatus.RECORD_STOP);
                    ((CameraPresenter.CameraPhotoVideoUi) ui).notifyMediaStatus(canShowVideoTime, null,
                            false, mCameraStateManager.isRecordLeftTimeShow());
                }
            }
        }
    }

    @Override
    protected void onStartPhotoError(Throwable e) {
        SaveLocation saveLocation = applicationState.getSaveLocation();
        if (Objects.equals(e.getMessage(), IxtetoError.CAMERA_SDCARD_STATE_CARD_FULL.getDescription())) {
            if (saveLocation == SaveLocation.FLASH_CARD) {
                PresenterManager.instance().showToast(ResourcesUtils.getString(R.string.camera_flash_card_full), ToastBeanIcon.ICON_WARN);
            } else if (saveLocation == SaveLocation.SD_CARD) {
                PresenterManager.instance().showToast(ResourcesUtils.getString(R.string.camera_sdcard_full), ToastBeanIcon.ICON_WARN);
            }
        } else if (Objects.equals(e.getMessage(), IxtetoError.CAMERA_SDCARD_STATE_CARD_PROTECT.getDescription())) {
            if (saveLocation == SaveLocation.SD_CARD) {
                PresenterManager.instance().showToast(ResourcesUtils.getString(R.string.camera_sdcard_protect), ToastBeanIcon.ICON_WARN);
            }
        }
    }
}
