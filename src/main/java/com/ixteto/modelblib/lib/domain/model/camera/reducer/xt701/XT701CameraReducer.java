package com.ixteto.modelblib.lib.domain.model.camera.reducer.xt701;
import android.text.TextUtils;

import com.ixteto.camera.protocol.protocol20.CameraManager;
import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.camera.XT701.XT701StateInfo;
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
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.camera.CameraPresenter;
import com.ixteto.modelblib.lib.presenter.camera.CameraStateManager;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.sdk.camera.IxtetoXT701;
import com.ixteto.sdk.camera.rx.RxIxtetoXT701;
import com.ixteto.sdk.gimbal.IxtetoGimbal;
import com.ixteto.util.log.IxtetoLog;

import io.reactivex.Observable;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Camera reducer for the XT701: camera pattern and media mode switching, state refresh,
 * and item status updates driven by media status.
 */
public class XT701CameraReducer extends CameraReducer<IxtetoXT701> {
    private static final String TAG = "XT701CameraReducer";
    private static final String UNKNOWN = "UNKNOWN";

    private IxtetoXT701 ixtetoCamera;
    private IxtetoGimbal ixtetoGimbal;
    /**
     * The next field is the request guard for camera pattern changes, while requestStateInfoAtomic
     * guards state refreshes.
     */
    private VideoResolutionAndFps resolutionAndFps;

    private boolean isManual;
    private boolean photoOnce;
    private String preIsoValue;
    private String preShutter;
    private String preEv;

    private ModuleType moduleType = ModuleType.CAMERA;

    private RxIxtetoXT701 rxXt701Camera;

    private XT701StateInfo xt701StateInfo;
    private boolean isHdrShow = false;

    private AtomicBoolean requestAtomic = new AtomicBoolean(false);
    private int reTryTimes = 0;
    private AtomicBoolean requestStateInfoAtomic = new AtomicBoolean(false);
    /**
     * Time of the last media mode request in ms, or 0 when none is pending. It is volatile because
     * handlers write it from callbacks.
     */
    private volatile long mBlockTime = 0;
    private int retryCount = 0;

    private WhiteBalance whiteBalance = null;

    protected CameraStateManager mCameraStateManager;
    protected Set<CameraPresenter.CameraUi> uis;
    protected ApplicationState applicationState;

    public XT701CameraReducer(CameraStateManager cameraStateManager, Set<CameraPresenter.CameraUi> uis, ApplicationState applicationState) {
        super(cameraStateManager, uis, applicationState);
        // The same references are also kept in fields of this class.
        this.mCameraStateManager = cameraStateManager;
        this.uis = uis;
        this.applicationState = applicationState;
    }

    public void setGimbal(IxtetoGimbal gimbal) {
        ixtetoGimbal = gimbal;
    }

    public void setModuleType(ModuleType type) {
        moduleType = type;
        IxtetoLog.debug_i(TAG, "setModuleType type  ---------" + moduleType);
        // Module types not listed here leave the camera pattern unchanged.
        if (moduleType == ModuleType.CAMERA || moduleType == ModuleType.TRIPOD || moduleType == ModuleType.STABILITY) {
            setCameraPattern(CameraPattern.FREE_FLIGHT);
        } else if (moduleType == ModuleType.DYNAMICTRACK_MODEL_C || moduleType == ModuleType.DYNAMICTRACK_MODEL_C_LOCKED
                || moduleType == ModuleType.DYNAMICTRACK_MODEL_C_PARALLEL || moduleType == ModuleType.GESTURE_RECOGNITION
                || moduleType == ModuleType.VIEWPOINT_MODEL_C) {
            setCameraPattern(CameraPattern.INTELLIGENT_FLIGHT);
        } else if (moduleType == ModuleType.MISSION_WAYPOINT || moduleType == ModuleType.MISSION_POLYGON
                || moduleType == ModuleType.MISSION_OBLIQUE_PHOTOGRAPHY || moduleType == ModuleType.MISSION_RECTANGLE) {
            setCameraPattern(CameraPattern.MISSION_FLIGHT);
        } else if (moduleType == ModuleType.TIMELAPSE || moduleType == ModuleType.ORBIT_TIMELAPSE) {
            setCameraPattern(CameraPattern.DELAYED_PHOTOGRAPHY);
        } else if (moduleType == ModuleType.VISUAL_ORBIT) {
            setCameraPattern(CameraPattern.VISUAL_ORBIT);
        } else if (moduleType == ModuleType.MISSION_TASK_RECORD) {
            setCameraPattern(CameraPattern.MISSION_RECORD);
        } else if (moduleType == ModuleType.PANORAMIC){
            IxtetoLog.debug_i("Panoramic","setCameraPattern PANORAMIC");
            setCameraPattern(CameraPattern.PANORAMIC);
        } else {
            if (moduleType == ModuleType.ORBIT) {
                setCameraPattern(CameraPattern.SHORT_VIDEO);
            }
        }

    }

    private void setCameraPattern(final CameraPattern cameraPattern) {
        CameraPattern pattern = applicationState.getCameraPattern();
        // Already in the wanted pattern: the camera is not asked again. The flag is cleared and
        // state is still refreshed so the UI matches the camera.
        if (pattern == cameraPattern) {
            requestAtomic.set(false);
            getStateInfo();
            return;
        }

        IxtetoLog.debug_i("CameraTest", "setCameraPattern start " + cameraPattern + " local:" + applicationState.getCameraPattern());
        // Only one pattern change is in flight at a time. A call with a different pattern while a
        // request is pending is dropped, not queued. Nothing retries it, so the camera stays in
        // the earlier pattern until setModuleType is called again.
        if (requestAtomic.compareAndSet(false, true)) {
            IxtetoLog.debug_i("CameraTest", "cameraPattern :" + cameraPattern);
            new IOUiRunnable<Boolean>() {
                @Override
                protected Observable<Boolean> generateObservable() {
                    return rxXt701Camera.setCameraPattern(cameraPattern);
                }

                @Override
                public void onError(Throwable throwable) {
                    super.onError(throwable);
                    requestAtomic.set(false);
                    IxtetoLog.d("CameraTest", "setCameraPattern reduce getStateInfo onError ");
                    getStateInfo();
                }

                @Override
                public void onNext(Boolean value) {
                    requestAtomic.set(false);
                    // The local pattern is updated only after the camera confirms. On error it
                    // keeps the old value and the next call will try again.
                    applicationState.setCameraPattern(cameraPattern);
                    IxtetoLog.d("CameraTest", "setCameraPattern reduce getStateInfo ");
                    getStateInfo();

                    // Mission recording is followed by a request forcing the photo format to JPEG.
                    if (cameraPattern == CameraPattern.MISSION_RECORD) {
                        CameraCmdData<CameraCmdModeEnum, PhotoFormat> cmdData = new CameraCmdData<>();
                        cmdData.setType(CameraCmdModeEnum.PHOTO_FORMAT);
                        cmdData.setValue(PhotoFormat.JPEG);
                        sendPhotoFormatCmd(cmdData, false);
                    }

                }
            }.execute();

        }
    }

    @Override
    public void initCameraState(IxtetoCameraProduct mCamera) {
        IxtetoXT701 ixtetoXT701 = (IxtetoXT701) mCamera.ixtetoBaseCamera;
        ixtetoCamera = ixtetoXT701;
        // With no XT701 camera the rx handles and base init are skipped. Earlier handles, if any,
        // are kept.
        if (ixtetoXT701 != null) {
            mRxIxtetoBaseCamera = ixtetoXT701.toRx();
            rxXt701Camera = ixtetoCamera.toRx();
            super.initCameraState(mCamera);
        }
    }

    @Override
    public void getStateInfo() {
        // Without a known camera and product there is nothing to query. The flag is cleared so a
        // later call can start a request once the product is known.
        if (applicationState.getCameraProductType() == CameraProduct.UNKNOWN || applicationState.getProductType() == IxtetoProductType.UNKNOWN) {
            requestStateInfoAtomic.set(false);
            IxtetoLog.debug_i("CameraTest", "xt701 getStateInfo return");
            return;
        }

        // Only one caller gets past this; concurrent refreshes are dropped, not queued.
        if (requestStateInfoAtomic.compareAndSet(false, true)) {
            new IOUiRunnable<BaseStateInfo>() {
                @Override
                protected Observable<BaseStateInfo> generateObservable() {
                    CameraManager.instance().setParameterValid(false);
                    // The guard flag is cleared here, before the request is even sent, so it only
                    // stops duplicate calls while the observable is being built. A second refresh
                    // can still run while this one is in flight.
                    requestStateInfoAtomic.set(false);

                    IxtetoLog.d("CameraTest", "701 reduce getStateInfo ");
                    return rxXt701Camera.getStateInfo();
                }

                @Override
                public void onError(Throwable throwable) {
                    super.onError(throwable);
                    requestStateInfoAtomic.set(false);
                    IxtetoLog.d("CameraTest", "701 reduce getStateInfo onError " + reTryTimes);
                    applicationState.setReTryTimes(0);
                    // Retries only after failures. reTryTimes counts 0 to 4, so a run of failures
                    // gets at most five extra attempts. Only a success resets the counter, so
                    // after five failures in a row later errors stop retrying until some request
                    // succeeds.
                    if (reTryTimes < 5) {
                        reTryTimes++;
                        getStateInfo();
                    }

                }

                @Override
                public void onNext(BaseStateInfo baseStateInfo) {
                    reTryTimes = 0;
                    requestStateInfoAtomic.set(false);
                    applicationState.setBaseStateInfo(baseStateInfo);

                    IxtetoLog.d("CameraTest", "get stateInfo success " + baseStateInfo);
                    applicationState.setMediaMode(baseStateInfo.getMediaMode());
                    applicationState.setSDCardState(baseStateInfo.getSDCardState());
                    applicationState.setLockGimbalState(baseStateInfo.getGimbalLockState());
                    initCameraSettingData(baseStateInfo);
                }
            }.execute();
        }
    }


    @Override
    public void updatePhotoOrVideoNotAdjustItem() {
        // Only video mode uses the video rules; every other media mode takes the photo rules.
        if (applicationState.getMediaMode() == MediaMode.VIDEO) {
            setVideoItemStatus(mCameraStateManager.getCameraModesData(), applicationState.getMediaStatus());
        } else {
            setPhotoItemStatus(mCameraStateManager.getCameraModesData(), applicationState.getMediaStatus());
        }
        notifyModesUI(-1);
    }


    private void setVideoItemStatus(List<CameraSettingData> cameraSettingDatas, MediaStatus mediaStatus) {
        // A single shot during video sets photoOnce so the photo path can later unlock on
        // PHOTO_TAKEN_DONE.
        if (mediaStatus == MediaStatus.SINGLE_START) {
            photoOnce = true;
        }
        // The work state is also checked so the lock holds even when the status is not
        // RECORD_START itself.
        if (mediaStatus == MediaStatus.RECORD_START || applicationState.getWorkState() == WorkState.RECORD) {
            for (CameraSettingData data : cameraSettingDatas) {
                CameraCmdModeEnum ccmEnum = CameraCmdModeEnum.find(data.getItem());
                switch (ccmEnum) {
                    case CAMERA_PIV:
                    case VIDEO_STANDARD:
                    case VIDEO_FORMAT:
                    case VIDEO_RESOLUTION:
                    case VIDEO_FRAME_RATE:
                    case CAMERA_EXPOSURE_MODE:
                    case CAMERA_COLOR:
                    case PHOTO_SIZE:
                    case PHOTO_FORMAT:
                        //PIV、视频制式、格式、分辨率、帧率、曝光模式、色彩、照片尺寸和格式，录像时灰色屏蔽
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
        } else if (mediaStatus == MediaStatus.RECORD_STOP || mediaStatus == MediaStatus.RECORD_FAILED_WRITE_ERROR
                || mediaStatus == MediaStatus.RECORD_BUFFER_FULL
                || mediaStatus == MediaStatus.RECORD_FAILED_SDCARD_REMOVED
                || mediaStatus == MediaStatus.RECOVER_COMPLETE
                || mediaStatus == MediaStatus.RECOVER_FAILED) {
            for (CameraSettingData data : cameraSettingDatas) {
                data.setPhotoOrVideo(false);
            }
            setItemClickableByDisplayMode();
            notifyHdrUI();
            notifyCameraExposureUi();
        }
    }

    private void setPhotoItemStatus(List<CameraSettingData> cameraSettingDatas, MediaStatus mMediaStatus) {
        int pzIndex = getModesIndex(CameraCmdModeEnum.PHOTO_SIZE);
        // The PHOTO_SAVE branch below reads the PHOTO_SIZE item, so without it nothing is updated.
        if (pzIndex == -1) {
            return;
        }
        if (mMediaStatus == MediaStatus.AUTO_EXPOSURE_BURST_STOP) {
            IxtetoLog.d("setPhotoItemStatus, notifyModeUi, before, status: " + mMediaStatus + ", cameraSettingDatas: " + cameraSettingDatas);
        }
        if (mMediaStatus == MediaStatus.BURST_START || mMediaStatus == MediaStatus.SINGLE_START
                || mMediaStatus == MediaStatus.TIME_LAPSE_START || mMediaStatus == MediaStatus.AUTO_EXPOSURE_BURST_START
                || mMediaStatus == MediaStatus.HDR_START || mMediaStatus == MediaStatus.MFNR_START) {
            //照片尺寸、格式、连拍样式、曝光模式，拍照时灰色屏蔽
            if (mMediaStatus == MediaStatus.SINGLE_START || mMediaStatus == MediaStatus.MFNR_START
                    || mMediaStatus == MediaStatus.HDR_START) {
                photoOnce = true;
            }
            // Manual exposure is latched at capture start. The shutter item stays locked only for
            // a manual capture, and the flag is cleared when the capture ends.
            int exIndex = getModesIndex(CameraCmdModeEnum.CAMERA_EXPOSURE_MODE);
            if (exIndex != -1) {
                String exMode = cameraSettingDatas.get(exIndex).getParameter();
                if (TextUtils.equals(exMode, ExposureMode.Manual.value20())) {
                    isManual = true;
                }
            }

            for (CameraSettingData data : cameraSettingDatas) {
                CameraCmdModeEnum ccmEnum = CameraCmdModeEnum.find(data.getItem());
                switch (ccmEnum) {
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

        } else if (mMediaStatus == MediaStatus.BURST_STOP || mMediaStatus == MediaStatus.TIME_LAPSE_STOP
                || mMediaStatus == MediaStatus.AUTO_EXPOSURE_BURST_STOP || (photoOnce && mMediaStatus == MediaStatus.PHOTO_TAKEN_DONE)) {
            if (photoOnce && mMediaStatus == MediaStatus.PHOTO_TAKEN_DONE) {
                photoOnce = false;
            }
            for (CameraSettingData data : cameraSettingDatas) {
                data.setPhotoOrVideo(false);
            }
            notifyHdrUI();
            isManual = false;
            setItemClickableByDisplayMode();
            notifyCameraExposureUi();
        } else if (!cameraSettingDatas.get(pzIndex).isPhotoOrVideo() && mMediaStatus == MediaStatus.PHOTO_SAVE) {
            for (CameraSettingData data : cameraSettingDatas) {
                CameraCmdModeEnum ccmEnum = CameraCmdModeEnum.find(data.getItem());
                switch (ccmEnum) {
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
        }
    }

    public void startFormatFlashCard() {
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return ixtetoCamera.toRx().formatFlashMemoryCard();
            }

            // Only failure is reported to the user; success does nothing here.
            @Override
            public void onError(Throwable throwable) {
                PresenterManager.instance().showToast(ResourcesUtils.getString(R.string.camera_dialog_format_failed), ToastBeanIcon.ICON_FAIL);
            }

            @Override
            public void onNext(Boolean value) {

            }
        }.execute();
    }

    @Override
    protected void onStartRecordError(Throwable throwable) {
        SaveLocation saveLocation = applicationState.getSaveLocation();
        // The error is matched by its message text against the SDK error description.
        if (Objects.equals(throwable.getMessage(), IxtetoError.CAMERA_SDCARD_STATE_CARD_FULL.getDescription())) {
            if (saveLocation == SaveLocation.FLASH_CARD) {
                PresenterManager.instance().showToast(ResourcesUtils.getString(R.string.camera_flash_card_full), ToastBeanIcon.ICON_WARN);
            } else if (saveLocation == SaveLocation.SD_CARD) {
                PresenterManager.instance().showToast(ResourcesUtils.getString(R.string.camera_sdcard_full), ToastBeanIcon.ICON_WARN);
            }
        } else if (Objects.equals(throwable.getMessage(), IxtetoError.CAMERA_SDCARD_STATE_CARD_PROTECT.getDescription())) {
            // Write protection is reported only for the SD card, not for flash storage.
            if (saveLocation == SaveLocation.SD_CARD) {
                PresenterManager.instance().showToast(ResourcesUtils.getString(R.string.camera_sdcard_protect), ToastBeanIcon.ICON_WARN);
            }
        } else {
            // For other errors, when the camera is idle, RECORD_STOP is pushed to the photo/video
            // UIs so they leave the recording state.
            if (applicationState.getWorkState() == WorkState.IDLE) {
                for (BaseUiController.Ui ui : mUnmodifiableUis) {
                    if (ui instanceof CameraPresenter.CameraPhotoVideoUi) {
                        ((CameraPresenter.CameraPhotoVideoUi) ui).notifyMediaStatus(mCameraStateManager.updateMediaStatus(MediaStatus.RECORD_STOP), null, false,mCameraStateManager.isRecordLeftTimeShow());
                    }
                }
            }
        }
    }

    @Override
    protected void onStartPhotoError(Throwable throwable) {
        // Same card checks as for recording, but other photo errors need no UI reset.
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

    @Override
    public void switchMediaMode() {
        // Debounce window of 5000 ms. A tap at t = 10,000 ms blocks further taps until 15,000 ms,
        // unless the reply arrives first. Each handler resets mBlockTime to 0 on success or error,
        // so a new tap is allowed as soon as the camera answers.
        if (System.currentTimeMillis() - mBlockTime < 5000) {
            return;
        }
        MediaMode mediaMode = applicationState.getMediaMode();
        // Any photo mode switches to video.
        if (mediaMode != MediaMode.VIDEO) {
            mBlockTime = System.currentTimeMillis();
            new IOUiRunnable<Boolean>() {
                @Override
                protected Observable<Boolean> generateObservable() {
                    return rxXt701Camera.setMediaMode(MediaMode.VIDEO);
                }

                @Override
                public void onNext(Boolean value) {
                    updateCameraParameterSettingBar();
                    applicationState.setMediaMode(MediaMode.VIDEO);
                    PresenterManager.instance().notification(NotificationType.HIDE_FOCUS_METER_ON_MEDIA_MODE_CHANGED);
                    mBlockTime = 0;
                }

                @Override
                public void onError(Throwable throwable) {
                    super.onError(throwable);
                    mBlockTime = 0;
                }
            }.execute();
            return;
        }

        // In video under dynamic track the target is single shot, not the previous photo mode.
        if (applicationState.getModuleType().equals(ModuleType.DYNAMICTRACK)) {
            mBlockTime = System.currentTimeMillis();
            new IOUiRunnable<Boolean>() {
                @Override
                protected Observable<Boolean> generateObservable() {
                    return rxXt701Camera.setMediaMode(MediaMode.SINGLE);
                }

                @Override
                public void onNext(Boolean value) {
                    updateCameraParameterSettingBar();
                    applicationState.setMediaMode(MediaMode.SINGLE);
                    PresenterManager.instance().notification(NotificationType.HIDE_FOCUS_METER_ON_MEDIA_MODE_CHANGED);
                    mBlockTime = 0;
                }

                @Override
                public void onError(Throwable throwable) {
                    super.onError(throwable);
                    mBlockTime = 0;
                }
            }.execute();
            return;
        }

        mBlockTime = System.currentTimeMillis();
        new IOUiRunnable<MediaMode>() {
            @Override
            protected Observable<MediaMode> generateObservable() {
                // Otherwise the camera picks the previous media mode, and the value it returns is
                // stored.
                return rxXt701Camera.switchToPreviousMediaMode();
            }

            @Override
            public void onNext(MediaMode mediaMode) {
                updateCameraParameterSettingBar();
                applicationState.setMediaMode(mediaMode);
                PresenterManager.instance().notification(NotificationType.HIDE_FOCUS_METER_ON_MEDIA_MODE_CHANGED);
                mBlockTime = 0;
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                mBlockTime = 0;
            }
        }.execute();

    }

}
