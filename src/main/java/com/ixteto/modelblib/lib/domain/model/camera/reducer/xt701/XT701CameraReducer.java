/*
 * Keeps the camera's settings rows, application state and camera UIs in step with the device.
 * getStateInfo fetches a full state snapshot, and initCameraSettingData rebuilds the row list
 * chosen by moduleType and media mode, fills each row and redraws it. A chosen option goes to
 * setCameraParam, which parses the row's parameter into a typed CameraCmdData and hands it to one
 * send method. Each send method runs one request through IOUiRunnable: generateObservable builds
 * the request and onNext writes the accepted value into the row found by getModesIndex before the
 * UI is told. Live readings from notifyCameraInfo and media status changes update the ISO,
 * shutter, EV, zoom and lock colours in between. initCameraState must run with a camera before any
 * request, and moduleType is read whenever rows are built, so setModuleType comes before the
 * refresh it triggers.
 */
package com.ixteto.modelblib.lib.domain.model.camera.reducer.xt701;
import android.content.Context;
import android.text.TextUtils;

import com.ixteto.camera.protocol.protocol20.CameraManager;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.camera.XT701.XT701CameraInfo;
import com.ixteto.common.camera.XT701.XT701StateInfo;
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
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraParaSettingTextColor;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraSettingData;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.CameraReducer;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.ICmdReducer;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.xt706.XT706ResoureUtil;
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
import com.ixteto.sdk.camera.IxtetoXT701;
import com.ixteto.sdk.camera.rx.RxIxtetoXT701;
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
 * Camera reducer for the XT701: camera pattern and media mode switching, state refresh,
 * and item status updates driven by media status.
 *
 * Maps XT701 state and live camera info into ApplicationState, CameraStateManager and the camera
 * UIs. applicationState, mCameraStateManager, uis and rxXt701Camera are used without null checks,
 * so they must be set before any callback arrives.
 *
 * 类描述：     xt701设置参数类
 *
 * Reducer for the XT701 camera. It turns a chosen setting item into a typed command and sends it
 * through the Rx camera. After success it writes the applied value back into the state manager's
 * mode data and refreshes the UI.
 *
 * Sends XT701 camera commands and, after the camera confirms, updates the matching rows in
 * mCameraStateManager's mode list and notifies the UI.
 *
 * Sends XT701 camera setting commands through the Rx camera and mirrors each result into the mode
 * rows and parameter lists held by mCameraStateManager. Each command is an IOUiRunnable:
 * generateObservable sends the request and onNext updates state and notifies the UI.
 *
 * Reducer for the XT701 camera. Each send method calls one RxIxtetoXT701 setter through
 * IOUiRunnable. When the camera answers true, it updates the cached mode row and notifies the UI.
 * When the answer is false, most of them only refresh the parameter panel.
 *
 * XT701 reducer that mirrors camera settings into the modes list of mCameraStateManager. Each
 * entry is found with getModesIndex, and every write is guarded by a range check, since the index
 * may be negative or past the end.
 *
 * Reducer for the XT701 camera: maps values reported by the camera onto the settings rows kept in
 * mCameraStateManager and refreshes the matching UI rows.
 *
 * Camera reducer for the XT701. It pushes camera state to the first Xt701CameraUi found in uis.
 * Only that one UI is notified, even if several are registered.
 */
public class XT701CameraReducer extends CameraReducer<IxtetoXT701> {
    private static final String TAG = "XT701CameraReducer";
    private static final String UNKNOWN = "UNKNOWN";

    /**
     * Callback-style handle to the camera. Besides the direct getters used by refreshByModuleType
     * and several onNext chains, it supplies the parameter range manager that bounds the shutter,
     * ISO and resolution/frame-rate choices.
     */
    private IxtetoXT701 ixtetoCamera;
    /**
     * Only sendGimbalCmd reads this, and only when it holds an EvoGimbal; with any other gimbal
     * type, or none, the angle command does nothing.
     */
    private IxtetoGimbal ixtetoGimbal;

    /**
     * Set when a photo starts while the exposure row reads Manual, so the shutter row is locked
     * with the others for that shot. Cleared only in the stop branch of setPhotoItemStatus, after
     * the colours are reset.
     */
    private boolean isManual;
    /**
     * Marks that a single, MFNR or HDR shot, or a still during recording, has started. Only then
     * does a later PHOTO_TAKEN_DONE unlock the rows; without it that status is ignored. Cleared
     * once that done status is handled.
     */
    private boolean photoOnce;
    /**
     * Last readings seen by notifyExposureInfo, kept so unchanged values do not refresh the UI.
     *
     * The last known ISO, shutter and EV values, re-applied to the mode items whenever the
     * exposure mode is redrawn.
     */
    private String preIsoValue;
    /**
     * Held in the camera's own form, such as "2s" or "500", and converted for display when drawn.
     * getPhotoTimelapse also passes it on to build the interval list.
     */
    private String preShutter;
    /**
     * Reset to the empty string at the end of initCameraSettingData, so the next exposure reading
     * redraws the EV row even when the value is unchanged.
     */
    private String preEv;

    /**
     * Selects the settings list built in initCameraSettingData; it starts as CAMERA.
     *
     * Read by the shutter branch of getCameraParamData to choose the timelapse range.
     *
     * Only TIMELAPSE and ORBIT_TIMELAPSE change how sendVideoResolutionCmd picks the frame rate.
     *
     * Selects which resource lists apply for photo size, photo mode and video resolution; CAMERA
     * falls through to the default lists.
     */
    private ModuleType moduleType = ModuleType.CAMERA;

    /**
     * Rx view of the same camera, created in initCameraState. Every IOUiRunnable in this class
     * builds its request from it, so initCameraState has to run with a non-null camera first.
     */
    private RxIxtetoXT701 rxXt701Camera;

    /**
     * Last snapshot accepted by initCameraSettingData. getCameraPiv reads the automatic PIV
     * interval from it, so that method relies on a snapshot having been stored.
     */
    private XT701StateInfo xt701StateInfo;
    /**
     * Result of the last notifyHdrUI() decision. notifyHdrParamUi greys the exposure row only when
     * this is true and HDR is selected, so a hidden HDR toggle never locks exposure.
     */
    private boolean isHdrShow = false;

    /**
     * Lets only one camera pattern request be in flight. A second setCameraPattern call with a
     * different pattern while one is pending is dropped, not queued, and triggers no state
     * refresh.
     */
    private AtomicBoolean requestAtomic = new AtomicBoolean(false);
    /**
     * Counts consecutive getStateInfo failures. getStateInfo retries while the count is below 5,
     * and a success resets it to 0.
     */
    private int reTryTimes = 0;
    /**
     * Guards getStateInfo against overlapping starts. It is released as soon as the request
     * observable is built, so it only blocks calls that arrive between execute and that point.
     */
    private AtomicBoolean requestStateInfoAtomic = new AtomicBoolean(false);
    /**
     * Time in milliseconds of the last media mode request. switchMediaMode ignores calls within
     * 5000 ms of it. Every answer or error sets it back to 0, so the next switch is accepted at
     * once.
     */
    private volatile long mBlockTime = 0;
    /**
     * Failure counter for getTimelapsePhotoFormat. Starting from 0, the first three errors raise
     * it to 1, 2 and 3 and retry each time. The fourth error sees 4, resets it and stops, so at
     * most four requests are made per call.
     */
    private int retryCount = 0;

    /**
     * Built anew inside each white balance request and read again in that request's onNext.
     * sendCameraWbCustomCmd and sendCameraWbCmd share it, so a request started later replaces the
     * value an earlier onNext would read.
     */
    private WhiteBalance whiteBalance = null;

    // 相机状态管理
    protected CameraStateManager mCameraStateManager;
    protected Set<CameraPresenter.CameraUi> uis;
    protected ApplicationState applicationState;

    /**
     * Keeps its own references to the three objects it passes to the superclass. The rest of this
     * class reads these fields, so they point at the same instances the superclass holds.
     */
    public XT701CameraReducer(CameraStateManager cameraStateManager, Set<CameraPresenter.CameraUi> uis, ApplicationState applicationState) {
        super(cameraStateManager, uis, applicationState);
        this.mCameraStateManager = cameraStateManager;
        this.uis = uis;
        this.applicationState = applicationState;
    }

    /**
     * Stores the gimbal used by sendGimbalCmd; nothing is sent here.
     */
    public void setGimbal(IxtetoGimbal gimbal) {
        ixtetoGimbal = gimbal;
    }

    /**
     * Records the module and maps it to a camera pattern, for example TRIPOD to FREE_FLIGHT and
     * MISSION_POLYGON to MISSION_FLIGHT. Each mapped branch ends in setCameraPattern, which
     * refreshes state and so rebuilds the settings rows for the new module. A module with no
     * mapping only changes the field and refreshes nothing.
     */
    public void setModuleType(ModuleType type) {
        moduleType = type;
        IxtetoLog.debug_i(TAG, "setModuleType type  ---------" + moduleType);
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
            // ORBIT is the only module handled in this last branch. Any other unlisted module
            // leaves the pattern and the rows as they are until the next state refresh.
            if (moduleType == ModuleType.ORBIT) {
                setCameraPattern(CameraPattern.SHORT_VIDEO);
            }
        }

    }

    /**
     * Switches the camera pattern and then refreshes state, so the rows are rebuilt for the module
     * set just before. Every path that reaches the camera ends in getStateInfo, whether the
     * request succeeds or fails.
     */
    private void setCameraPattern(final CameraPattern cameraPattern) {
        CameraPattern pattern = applicationState.getCameraPattern();
        // Already in this pattern: nothing is sent and the in-flight flag is cleared, but state is
        // still re-read. A module change inside the same pattern therefore still rebuilds its
        // rows.
        if (pattern == cameraPattern) {
            requestAtomic.set(false);
            getStateInfo();
            return;
        }

        IxtetoLog.debug_i("CameraTest", "setCameraPattern start " + cameraPattern + " local:" + applicationState.getCameraPattern());
        // Only the caller that flips the flag from false to true sends a request. A caller
        // arriving while a request is pending returns here without refreshing.
        if (requestAtomic.compareAndSet(false, true)) {
            IxtetoLog.debug_i("CameraTest", "cameraPattern :" + cameraPattern);
            new IOUiRunnable<Boolean>() {
                @Override
                protected Observable<Boolean> generateObservable() {
                    return rxXt701Camera.setCameraPattern(cameraPattern);
                }

                @Override
                public void onError(Throwable throwable) {
                    // On failure the stored pattern is left as it was, and state is re-read so the
                    // rows reflect whatever pattern the camera reports.
                    super.onError(throwable);
                    requestAtomic.set(false);
                    IxtetoLog.d("CameraTest", "setCameraPattern reduce getStateInfo onError ");
                    getStateInfo();
                }

                @Override
                public void onNext(Boolean value) {
                    requestAtomic.set(false);
                    // The pattern is stored only after an answer arrives. The Boolean itself is
                    // not inspected, so any answer that reaches onNext counts as applied.
                    applicationState.setCameraPattern(cameraPattern);
                    IxtetoLog.d("CameraTest", "setCameraPattern reduce getStateInfo ");
                    getStateInfo();

                    // Mission recording forces the photo format to JPEG right after the switch.
                    // Passing false keeps the parameter panel from being redrawn for this internal
                    // change.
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

    /**
     * Binds this reducer to the camera held by the product. Both Rx fields are made from the same
     * camera. When the camera is null nothing is set and the superclass is not initialised, so
     * later requests have no Rx camera.
     */
    @Override
    public void initCameraState(IxtetoCameraProduct mCamera) {
        IxtetoXT701 ixtetoXT701 = (IxtetoXT701) mCamera.ixtetoBaseCamera;
        ixtetoCamera = ixtetoXT701;
        if (ixtetoXT701 != null) {
            mRxIxtetoBaseCamera = ixtetoXT701.toRx();
            rxXt701Camera = ixtetoCamera.toRx();
            super.initCameraState(mCamera);
        }
    }

    /**
     * Fetches a full state snapshot and rebuilds every settings row from it. Nothing is sent while
     * either the camera or the product type is UNKNOWN, and the in-flight flag is cleared so a
     * later call can try again.
     */
    @Override
    public void getStateInfo() {
        if (applicationState.getCameraProductType() == CameraProduct.UNKNOWN || applicationState.getProductType() == IxtetoProductType.UNKNOWN) {
            requestStateInfoAtomic.set(false);
            IxtetoLog.debug_i("CameraTest", "xt701 getStateInfo return");
            return;
        }

        if (requestStateInfoAtomic.compareAndSet(false, true)) {
            new IOUiRunnable<BaseStateInfo>() {
                @Override
                protected Observable<BaseStateInfo> generateObservable() {
                    // Marks the shared manager's parameters as not valid before the new snapshot
                    // is requested.
                    CameraManager.instance().setParameterValid(false);
                    // Released here rather than in the callbacks, so another getStateInfo can
                    // start while this request is still waiting for its answer.
                    requestStateInfoAtomic.set(false);

                    IxtetoLog.d("CameraTest", "701 reduce getStateInfo ");
                    return rxXt701Camera.getStateInfo();
                }

                @Override
                public void onError(Throwable throwable) {
                    super.onError(throwable);
                    requestStateInfoAtomic.set(false);
                    IxtetoLog.d("CameraTest", "701 reduce getStateInfo onError " + reTryTimes);
                    // Retries run while the counter is below 5. Starting at 0 the counter climbs
                    // to 5, giving five retries after the first failure. The counter is not reset
                    // when retries stop, so later failing calls do not retry until a success sets
                    // it back to 0.
                    applicationState.setReTryTimes(0);
                    if (reTryTimes < 5) {
                        reTryTimes++;
                        getStateInfo();
                    }

                }

                @Override
                public void onNext(BaseStateInfo baseStateInfo) {
                    // A success restores the full retry budget before the snapshot is applied.
                    reTryTimes = 0;
                    requestStateInfoAtomic.set(false);
                    applicationState.setBaseStateInfo(baseStateInfo);

                    IxtetoLog.d("CameraTest", "get stateInfo success " + baseStateInfo);
                    // Media mode, card state and gimbal lock are stored before
                    // initCameraSettingData runs, because it reads the media mode to choose
                    // between the photo and video rows.
                    applicationState.setMediaMode(baseStateInfo.getMediaMode());
                    applicationState.setSDCardState(baseStateInfo.getSDCardState());
                    applicationState.setLockGimbalState(baseStateInfo.getGimbalLockState());
                    initCameraSettingData(baseStateInfo);
                }
            }.execute();
        }
    }


    /**
     * Applies the current media status to the rows. Video mode uses the recording rules and every
     * other mode the photo rules. The -1 index is the same one initCameraSettingData passes after
     * rebuilding the whole list.
     */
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
     * Locks or unlocks rows for recording. Locked rows get isPhotoOrVideo true and 40% white text;
     * rows outside the listed set are marked unlocked but keep their colours. Statuses not named
     * in either branch change nothing.
     */
    private void setVideoItemStatus(List<CameraSettingData> cameraSettingDatas, MediaStatus mediaStatus) {
        // A still taken during recording also sets photoOnce; the video rules never clear it.
        if (mediaStatus == MediaStatus.SINGLE_START) {
            photoOnce = true;
        }
        // The work state check keeps the rows locked for any status that arrives while the camera
        // still reports RECORD, not only for RECORD_START.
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
            // HDR is hidden for as long as recording keeps the rows locked.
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

    /**
     * Locks or unlocks rows while photos are taken. A row list without a PHOTO_SIZE row is left
     * untouched, since the PHOTO_SAVE branch reads that row's lock state.
     */
    private void setPhotoItemStatus(List<CameraSettingData> cameraSettingDatas, MediaStatus mMediaStatus) {
        int pzIndex = getModesIndex(CameraCmdModeEnum.PHOTO_SIZE);
        if (pzIndex == -1) {
            return;
        }
        if (mMediaStatus == MediaStatus.AUTO_EXPOSURE_BURST_STOP) {
            IxtetoLog.d("setPhotoItemStatus, notifyModeUi, before, status: " + mMediaStatus + ", cameraSettingDatas: " + cameraSettingDatas);
        }
        // Any capture start locks photo size, format, mode, resolution, frame rate and exposure
        // mode. The shutter is added only for Manual exposure.
        if (mMediaStatus == MediaStatus.BURST_START || mMediaStatus == MediaStatus.SINGLE_START
                || mMediaStatus == MediaStatus.TIME_LAPSE_START || mMediaStatus == MediaStatus.AUTO_EXPOSURE_BURST_START
                || mMediaStatus == MediaStatus.HDR_START || mMediaStatus == MediaStatus.MFNR_START) {
            //照片尺寸、格式、连拍样式、曝光模式，拍照时灰色屏蔽
            if (mMediaStatus == MediaStatus.SINGLE_START || mMediaStatus == MediaStatus.MFNR_START
                    || mMediaStatus == MediaStatus.HDR_START) {
                photoOnce = true;
            }
            int exIndex = getModesIndex(CameraCmdModeEnum.CAMERA_EXPOSURE_MODE);
            if (exIndex != -1) {
                String exMode = cameraSettingDatas.get(exIndex).getParameter();
                // Compares the exposure row's parameter text with Manual's value, so the row must
                // have been filled from the camera before the shot starts.
                if (TextUtils.equals(exMode, ExposureMode.Manual.value20())) {
                    isManual = true;
                }
            }

            // Rows outside the locked set are marked unlocked here, but their colours are left as
            // they were.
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
            // HDR is hidden for the length of the shot.
            notifyHdrUI(false);

        } else if (mMediaStatus == MediaStatus.BURST_STOP || mMediaStatus == MediaStatus.TIME_LAPSE_STOP
                || mMediaStatus == MediaStatus.AUTO_EXPOSURE_BURST_STOP || (photoOnce && mMediaStatus == MediaStatus.PHOTO_TAKEN_DONE)) {
            if (photoOnce && mMediaStatus == MediaStatus.PHOTO_TAKEN_DONE) {
                // Cleared so that a later done event with no new start does not unlock the rows
                // again.
                photoOnce = false;
            }
            for (CameraSettingData data : cameraSettingDatas) {
                data.setPhotoOrVideo(false);
            }
            notifyHdrUI();
            // isManual is cleared before the colours are recomputed, so the next shot decides
            // again from the exposure row.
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

    /**
     * Formats the flash card. Only failure is reported, with a toast; a successful answer changes
     * no state here.
     */
    public void startFormatFlashCard() {
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                // This request goes through a fresh Rx view of the camera rather than the
                // rxXt701Camera field.
                return ixtetoCamera.toRx().formatFlashMemoryCard();
            }

            @Override
            public void onError(Throwable throwable) {
                PresenterManager.instance().showToast(ResourcesUtils.getString(R.string.camera_dialog_format_failed), ToastBeanIcon.ICON_FAIL);
            }

            @Override
            public void onNext(Boolean value) {

            }
        }.execute();
    }

    /**
     * Turns a failed record start into feedback. The error is recognised by comparing its message
     * text with the known error descriptions. A full card toasts according to the save location,
     * and write protection toasts only for the SD card.
     */
    @Override
    protected void onStartRecordError(Throwable throwable) {
        SaveLocation saveLocation = applicationState.getSaveLocation();
        // Matching is by exact message text; an error with any other message falls through to the
        // last branch.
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
            // Any other error pushes a RECORD_STOP status to the photo/video UIs, but only while
            // the camera is idle; in any other work state the UI is left as it is.
            if (applicationState.getWorkState() == WorkState.IDLE) {
                for (BaseUiController.Ui ui : mUnmodifiableUis) {
                    // Unlike the notify helpers further down, this loop has no break, so every
                    // matching UI in mUnmodifiableUis is told.
                    if (ui instanceof CameraPresenter.CameraPhotoVideoUi) {
                        ((CameraPresenter.CameraPhotoVideoUi) ui).notifyMediaStatus(mCameraStateManager.updateMediaStatus(MediaStatus.RECORD_STOP), null, false,mCameraStateManager.isRecordLeftTimeShow());
                    }
                }
            }
        }
    }

    /**
     * Uses the same message matching as onStartRecordError for a full card and write protection.
     * Other photo start errors are not reported here.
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
     * Toggles the media mode behind a 5000 ms lock. A call at t and another at t+3000 ms send only
     * once, unless the first answer arrived and cleared the lock. Photo modes go to VIDEO; from
     * VIDEO the dynamic track module goes to SINGLE, and every other module asks the camera for
     * the previous mode.
     */
    @Override
    public void switchMediaMode() {
        if (System.currentTimeMillis() - mBlockTime < 5000) {
            return;
        }
        MediaMode mediaMode = applicationState.getMediaMode();
        // Any mode other than VIDEO, such as SINGLE or BURST, counts as a photo mode and is
        // switched to VIDEO.
        if (mediaMode != MediaMode.VIDEO) {
            // Set just before the request, so the 5000 ms window starts when the request is sent.
            mBlockTime = System.currentTimeMillis();
            new IOUiRunnable<Boolean>() {
                @Override
                protected Observable<Boolean> generateObservable() {
                    return rxXt701Camera.setMediaMode(MediaMode.VIDEO);
                }

                @Override
                public void onNext(Boolean value) {
                    // The stored mode follows the requested one. The settings bar and the focus
                    // meter are updated only after the camera answers.
                    applicationState.setMediaMode(MediaMode.VIDEO);
                    updateCameraParameterSettingBar();
                    PresenterManager.instance().notification(NotificationType.HIDE_FOCUS_METER_ON_MEDIA_MODE_CHANGED);
                    mBlockTime = 0;
                }

                @Override
                public void onError(Throwable throwable) {
                    super.onError(throwable);
                    // Errors also clear the lock, so the user can try again at once.
                    mBlockTime = 0;
                }
            }.execute();
            return;
        }

        // Reads the module type kept in applicationState, not the moduleType field set by
        // setModuleType.
        if (applicationState.getModuleType().equals(ModuleType.DYNAMICTRACK)) {
            mBlockTime = System.currentTimeMillis();
            new IOUiRunnable<Boolean>() {
                @Override
                protected Observable<Boolean> generateObservable() {
                    return rxXt701Camera.setMediaMode(MediaMode.SINGLE);
                }

                @Override
                public void onNext(Boolean value) {
                    applicationState.setMediaMode(MediaMode.SINGLE);
                    updateCameraParameterSettingBar();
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
                // The camera decides which mode to return to, and its answer is what gets stored.
                return rxXt701Camera.switchToPreviousMediaMode();
            }

            @Override
            public void onNext(MediaMode mediaMode) {
                applicationState.setMediaMode(mediaMode);
                updateCameraParameterSettingBar();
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

    /**
     * Rebuilds all rows from a snapshot supplied by the caller instead of fetching one.
     */
    @Override
    public void getSettingData(BaseStateInfo di) {
        initCameraSettingData(di);
    }

    /**
     * Rebuilds the settings rows from a snapshot. It copies the snapshot into applicationState and
     * mCameraStateManager, picks the row list for the module and media mode, fills each row, then
     * runs the shared refresh of lock states, HDR, exposure colours and a full redraw. Snapshots
     * of any other class are ignored.
     */
    private void initCameraSettingData(BaseStateInfo baseDeviceInfo) {
        if (!(baseDeviceInfo instanceof XT701StateInfo)) {
            return;
        }
        xt701StateInfo = (XT701StateInfo) baseDeviceInfo;
        // The pattern is taken from the snapshot, so it overrides whatever setCameraPattern stored
        // before.
        applicationState.setCameraPattern(xt701StateInfo.getCameraPattern());
        applicationState.setMFAssistFocusEnable(xt701StateInfo.getMFAssistFocusEnable());
        applicationState.setImageRoiParam(xt701StateInfo.getImageRoiParam());
        applicationState.setImageRoiEnable(xt701StateInfo.getImageRoiParam().isEnable());
        applicationState.setImageRoiStrength(xt701StateInfo.getImageRoiParam().getStrength());
        applicationState.setAntiFlicker(xt701StateInfo.getAntiFlicker());
        applicationState.setSubtitleEnable(xt701StateInfo.isSubtitleEnable());
        applicationState.setHdrIsSelect(xt701StateInfo.isHdrEnable());
        applicationState.setDeFogParamEnable(xt701StateInfo.getDeFogParam().isEnable());
        applicationState.setDeFogParamStrength(xt701StateInfo.getDeFogParam().getStrength());
        applicationState.setAutoExposureLockState(xt701StateInfo.getAutoExposureLockState());
        applicationState.setCameraVersion(xt701StateInfo.getVersion());
        applicationState.setCameraLensModel(xt701StateInfo.getLensModel());
        // The storage type becomes the save location that onStartRecordError and onStartPhotoError
        // use to pick their toast.
        applicationState.setSaveLocation(xt701StateInfo.getStorageType());
        applicationState.setPhotoFormat(xt701StateInfo.getPhotoFormat());
        applicationState.setVideoFormat(xt701StateInfo.getVideoFormat());
        applicationState.setEncodingFormat(xt701StateInfo.getVideoEncodeFormat());
        applicationState.setPhotoAspectRatio(xt701StateInfo.getPhotoAspectRatio());
        applicationState.setVideoResolutionAndFps(xt701StateInfo.getVideoResolutionAndFrameRate());
        applicationState.setExposureMode(xt701StateInfo.getExposureMode());
        applicationState.setFocusDistance(xt701StateInfo.getFocusDistance());
        applicationState.setLensFocusMode(xt701StateInfo.getFocusMode());
        applicationState.setDigitalZoomScale(xt701StateInfo.getDigitalZoomScale());
        applicationState.setExposureMode(xt701StateInfo.getExposureMode());
        // The flash card block is optional. Without it the stored flash card state and free space
        // keep their previous values.
        if(xt701StateInfo.getFlashCardStatus() != null) {
            applicationState.setFlashCardState(xt701StateInfo.getFlashCardStatus().getFlashCardStatus());
            // free space is reported in MB, stored in bytes
            applicationState.setFlashFreeSpace(xt701StateInfo.getFlashCardStatus().getFreeSpace() * 1024L * 1024L);
        }
        // The timelapse, AEB and burst counts are stored as text. Later code compares them with
        // list parameters and parses them as integers.
        mCameraStateManager.setVideoResolutionAndFrame(xt701StateInfo.getVideoResolutionAndFrameRate());
        mCameraStateManager.setTimeCount(xt701StateInfo.getTimelapseInterval().value20());
        mCameraStateManager.setAebCount(xt701StateInfo.getAEBCount().value20());
        mCameraStateManager.setBurstCount(xt701StateInfo.getBurstCount().value20());

        // Timelapse modules use the motion-delay row list from the shared resource helper. Its RAW
        // format row is filled later by an async request rather than from the snapshot.
        if (moduleType == ModuleType.TIMELAPSE ||
                moduleType == ModuleType.ORBIT_TIMELAPSE) {

            // The list is installed before the fill helpers run, since each helper looks up its
            // row with getModesIndex in this list and skips rows the list does not have.
            List<CameraSettingData> timelapseSettingDatas = XT706ResoureUtil.getCameraMotionDelaySetting();
            mCameraStateManager.setCameraModesData(timelapseSettingDatas);

            getPhotoSize(xt701StateInfo.getPhotoAspectRatio());
            getVideoResolutionAndFps(xt701StateInfo.getVideoResolutionAndFrameRate());
            getVideoFormat(xt701StateInfo.getVideoFormat());

            // The row this fills is updated when the answer arrives, which can be after the full
            // redraw below.
            getTimelapsePhotoFormat();

            getCameraAF(xt701StateInfo.getFocusMode());
            getCameraExposureMode(xt701StateInfo.getExposureMode());
            getCameraWB(xt701StateInfo.getWhiteBalance());
            getCameraStyle(xt701StateInfo.getPhotoStyle());

            // Shared refresh order: colours by exposure mode first, then the media status lock,
            // then HDR and the exposure colours, so each later step overrides the earlier
            // colouring.
            setItemClickableByDisplayMode();
            updateCameraPhotoVideoState();
            IxtetoLog.d("setPhotoItemStatus, 2, " + applicationState.getMediaMode());
            updatePhotoOrVideoNotAdjustItem();
            notifyHdrUI();
            notifyExposureModeUi();
            notifyCameraExposureUi();
            notifyModesUI(-1);
            PresenterManager.instance().notification(NotificationType.CAMERA_UPDATE_RESOLUTION);
            // Cleared after notifyExposureModeUi has copied the last readings into the new rows.
            // The next reading then redraws all three rows, even if the values are unchanged.
            preIsoValue = "";
            preShutter = "";
            preEv = "";
            // The HDR selection is pushed last, after its visibility has been decided.
            notifyHdrSetting();
        } else if (moduleType == ModuleType.PANORAMIC) {
            List<CameraSettingData> photoSettingData = XT701ResoureUtil.getPanoramicPhotoSetting();
            photoSettingData = filterPhotoMode(photoSettingData);
            mCameraStateManager.setCameraModesData(photoSettingData);

            getPhotoSize(xt701StateInfo.getPhotoAspectRatio());
            getPhotoFormat(xt701StateInfo.getPhotoFormat());
            getCameraAF(xt701StateInfo.getFocusMode());
            getCameraExposureMode(xt701StateInfo.getExposureMode());
            getCameraWB(xt701StateInfo.getWhiteBalance());
            getCameraColor(xt701StateInfo.getColorStyle());
            getCameraStyle(xt701StateInfo.getPhotoStyle());
            getDigitalZoom(xt701StateInfo.getDigitalZoomScale());

            setItemClickableByDisplayMode();
            updateCameraPhotoVideoState();
            IxtetoLog.d("setPhotoItemStatus, 3, " + applicationState.getMediaMode());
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
        } else {
            // Other modules choose by media mode: VIDEO gets the video list with a PIV row, and
            // any photo mode gets the photo list.
            if (applicationState.getMediaMode() == MediaMode.VIDEO) {

                List<CameraSettingData> videoSettingData = XT701ResoureUtil.getCameraVideoSetting();
                mCameraStateManager.setCameraModesData(videoSettingData);
                getCameraPiv(xt701StateInfo.getPIVMode());

                getVideoFormat(xt701StateInfo.getVideoFormat());
                getVideoResolutionAndFps(xt701StateInfo.getVideoResolutionAndFrameRate());
                getCameraAF(xt701StateInfo.getFocusMode());
                getCameraExposureMode(xt701StateInfo.getExposureMode());
                getCameraWB(xt701StateInfo.getWhiteBalance());
                getCameraColor(xt701StateInfo.getColorStyle());
                getCameraStyle(xt701StateInfo.getPhotoStyle());
                getDigitalZoom(xt701StateInfo.getDigitalZoomScale());
            } else {
                List<CameraSettingData> photoSettingData = XT701ResoureUtil.getCameraPhotoSetting();
                // Mission modules also lose the photo mode row here, through filterPhotoMode.
                photoSettingData = filterPhotoMode(photoSettingData);
                mCameraStateManager.setCameraModesData(photoSettingData);

                getPhotoSize(xt701StateInfo.getPhotoAspectRatio());
                getPhotoMode(xt701StateInfo.getMediaMode());
                getPhotoFormat(xt701StateInfo.getPhotoFormat());
                getCameraAF(xt701StateInfo.getFocusMode());
                getCameraExposureMode(xt701StateInfo.getExposureMode());
                getCameraWB(xt701StateInfo.getWhiteBalance());
                getCameraColor(xt701StateInfo.getColorStyle());
                getCameraStyle(xt701StateInfo.getPhotoStyle());
                getDigitalZoom(xt701StateInfo.getDigitalZoomScale());
            }
            setItemClickableByDisplayMode();
            updateCameraPhotoVideoState();
            IxtetoLog.d("setPhotoItemStatus, 4, " + applicationState.getMediaMode());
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
        }
    }

    // Mission and panoramic modes have no photo mode choice, so its item is dropped
    private List<CameraSettingData> filterPhotoMode(List<CameraSettingData> settingDataList) {
        if (moduleType == ModuleType.MISSION_WAYPOINT ||
                moduleType == ModuleType.MISSION_TASK_RECORD ||
                moduleType == ModuleType.MISSION_POLYGON ||
                moduleType == ModuleType.MISSION_RECTANGLE ||
                moduleType == ModuleType.MISSION_OBLIQUE_PHOTOGRAPHY ||
                moduleType == ModuleType.PANORAMIC) {
            // Removes the first "photo_mode" row from the list passed in, so that list itself
            // changes. The break right after List.remove ends the iteration, since advancing the
            // iterator after removing through the list would throw
            // ConcurrentModificationException.
            Iterator itor = settingDataList.iterator();
            while (itor.hasNext()) {
                CameraSettingData settingData = (CameraSettingData) itor.next();
                if (TextUtils.equals(settingData.getItem(), "photo_mode")) {
                    settingDataList.remove(settingData);
                    break;
                }
            }
        }
        return settingDataList;
    }

    /**
     * Reads the timelapse keep-photo setting and shows its RAW format in the
     * TIMELAPSE_PHOTO_FORMAT row, retrying on errors as retryCount describes.
     */
    private void getTimelapsePhotoFormat() {
        new IOUiRunnable<MotionPhotoInfo>() {

            @Override
            protected Observable<MotionPhotoInfo> generateObservable() {
                return rxXt701Camera.getMotionDelayShotKeepPhoto();
            }

            @Override
            public void onNext(MotionPhotoInfo value) {
                retryCount = 0;
                List<CameraSettingData> photoList = XT706ResoureUtil.getTimelapsePhotoFormat();
                for (CameraSettingData cameraSettingsData : photoList) {
                    // The camera's RAW format text is matched against the list parameters. The row
                    // is updated only if it exists, and the loop stops at the first match either
                    // way.
                    if (TextUtils.equals(value.getRawFormat().value(), cameraSettingsData.getParameter())) {
                        int index = getModesIndex(CameraCmdModeEnum.TIMELAPSE_PHOTO_FORMAT);

                        if (index >= 0 && index < mCameraStateManager.getCameraModesData().size()) {
                            mCameraStateManager.getCameraModesData().get(index).setParameter(cameraSettingsData.getParameter());
                            mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(cameraSettingsData.getParentParameterUiStr());
                            setItemPhotoVideoStatus(index);
                            notifyModesUI(index);
                        }
                        break;
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                retryCount++;
                if(retryCount > 3) {
                    retryCount = 0;
                    return;
                }
                getTimelapsePhotoFormat();
            }
        }.execute();
    }

    /**
     * Recolours the exposure mode row. MFNR always greys it. Otherwise an unlocked row goes back
     * to white and notifyHdrParamUi may grey it again for HDR, while a row locked by capture keeps
     * its colour. An empty list or a list with no exposure row is skipped.
     */
    private void notifyCameraExposureUi() {
        if (mCameraStateManager.getCameraModesData() == null || mCameraStateManager.getCameraModesData().size() == 0) {
            return;
        }
        int index = getModesIndex(CameraCmdModeEnum.CAMERA_EXPOSURE_MODE);
        if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
            return;
        }
        if (applicationState.getMediaMode() == MediaMode.MFNR) {
            mCameraStateManager.getCameraModesData().get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
            mCameraStateManager.getCameraModesData().get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
        } else if (!mCameraStateManager.getCameraModesData().get(index).isPhotoOrVideo()) {
            mCameraStateManager.getCameraModesData().get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE.value());
            mCameraStateManager.getCameraModesData().get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE.value());
            notifyHdrParamUi();
        }
        notifyModesUI(index);
    }

    /**
     * Resets every row to white, then greys the rows the exposure mode sets by itself. Auto greys
     * ISO and shutter, ShutterPriority greys ISO, Manual greys EV, and any other mode greys all
     * three. Only colours change; lock flags are left alone.
     */
    private void setItemClickableByDisplayMode() {
        if (mCameraStateManager.getCameraModesData().size() == 0) {
            return;
        }

        for (CameraSettingData cameraSettingData : mCameraStateManager.getCameraModesData()) {
            cameraSettingData.setItemUiStrColor(CameraParaSettingTextColor.WHITE.value());
            cameraSettingData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE.value());
        }

        // A switch on a null enum throws, so applicationState must hold an exposure mode before
        // this runs.
        switch (applicationState.getExposureMode()) {
            case Auto: {
                int index = getModesIndex(CameraCmdModeEnum.CAMERA_ISO);
                if (index != -1) {
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
                index = getModesIndex(CameraCmdModeEnum.CAMERA_SHUTTER);
                if (index != -1) {
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
            }
            break;
            case ShutterPriority: {
                int index = getModesIndex(CameraCmdModeEnum.CAMERA_ISO);
                if (index != -1) {
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
            }
            break;
            case Manual: {
                int index = getModesIndex(CameraCmdModeEnum.CAMERA_EV);
                if (index != -1) {
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
            }
            break;
            default: {
                int index = getModesIndex(CameraCmdModeEnum.CAMERA_ISO);
                if (index != -1) {
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
                index = getModesIndex(CameraCmdModeEnum.CAMERA_SHUTTER);
                if (index != -1) {
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
                index = getModesIndex(CameraCmdModeEnum.CAMERA_EV);
                if (index != -1) {
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
            }
            break;
        }
    }

    /**
     * Applies live telemetry: media mode and work state, the three exposure readings, zoom, the
     * info view, a zoom notification and a temperature check. Objects of any other class are
     * ignored.
     */
    @Override
    public <T> void notifyCameraInfo(T baseStateInfo) {
        if (!(baseStateInfo instanceof XT701CameraInfo)) {
            return;
        }

        XT701CameraInfo xt701CameraInfo = (XT701CameraInfo) baseStateInfo;
        applicationState.setMediaMode(xt701CameraInfo.getMediaMode());
        applicationState.setWorkState(xt701CameraInfo.getWorkState());
        CameraISO iso = xt701CameraInfo.getISO();
        ShutterSpeed shutterSpeed = xt701CameraInfo.getShutterSpeed();
        ExposureCompensation exposureCompensation = xt701CameraInfo.getExposureCompensation();
        // The readings are passed on as text; notifyExposureInfo decides which rows actually
        // change.
        notifyExposureInfo(iso.getValue(), shutterSpeed.getValue(), exposureCompensation.getValue());
        updateZoomScale(xt701CameraInfo);
        notifyCameraRightView(xt701CameraInfo);
        PresenterManager.instance().notification(NotificationType.CAMERA_UPDATE_ZOOM,  xt701CameraInfo.getZoomScale());

        // The raw value is what is compared; the text only formats it for the toast, in Fahrenheit
        // when TransformUtils.isEnUnit() is true. A value of 85 warns and 80 does not, since the
        // check is strictly greater than 80.
        int t = xt701CameraInfo.getTemperature();
        String temperature;
        if (TransformUtils.isEnUnit()) {
            temperature = TransformUtils.centigrade2Fahrenheit(t) + " " + TransformUtils.getFahrenheitUnit();
        } else {
            temperature = TransformUtils.doubleFormat(t) + " " + TransformUtils.getCentigradeUnit();
        }
        if (t > 80) {
            ThreadUtils.runOnUiThread(() -> PresenterManager.instance().showToast(
                    IxtetoConfigManager.instance().getAppContext().getResources().getString(R.string.camera_temperature_warn) + " (" + temperature + ")",
                    ToastBeanIcon.ICON_WARN));
        }
    }

    /**
     * Sends the info only to the first photo/video UI found in uis.
     */
    private void notifyCameraRightView(XT701CameraInfo info) {
        for (CameraPresenter.CameraUi ui : uis) {
            if (ui instanceof CameraPresenter.CameraPhotoVideoUi) {
                ((CameraPresenter.CameraPhotoVideoUi) ui).notifyCameraInfo(info);
                break;
            }
        }
    }

    /**
     * Selects the gimbal entry whose parameter equals the angle as text, so 90 selects "90". If
     * none matches, no entry is selected. The list is then pushed to the UI on the UI thread.
     */
    @Override
    public void notifyGimbalAngle(int angle) {
        List<CameraSettingData> gimbalData = XT701ResoureUtil.getGimbal();
        for (CameraSettingData settingData : gimbalData) {
            if (TextUtils.equals(settingData.getParameter(), String.valueOf(angle))) {
                settingData.setSelected(true);
            } else {
                settingData.setSelected(false);
            }
        }
        ThreadUtils.runOnUiThread(() -> notifyGimbalParaUI(gimbalData, true));

    }

    /**
     * The zoom scale is stored first and then shown through getDigitalZoom, which formats it.
     */
    private void updateZoomScale(XT701CameraInfo cameraInfo) {
        int zoomScale = cameraInfo.getZoomScale();
        applicationState.setDigitalZoomScale(zoomScale);
        getDigitalZoom(zoomScale);
    }

    // xt701 exposure, iso shutter ev
    @Override
    protected void notifyExposureInfo(String isoValue, String shutter, String ev) {
        // Each reading redraws its row when the last value was empty, differs, or was "N/A", so an
        // unknown reading is drawn again on every update until a known one arrives. Readings the
        // enums do not recognise are shown as "N/A". An empty row list skips all three.
        if (mCameraStateManager.getCameraModesData().size() == 0)
            return;

        if (TextUtils.isEmpty(preIsoValue) || !TextUtils.equals(preIsoValue, isoValue) || (TextUtils.equals(preIsoValue, "N/A"))) {
            // The raw reading is remembered even when the row shows "N/A".
            preIsoValue = isoValue;
            int isoIndex = getModesIndex(CameraCmdModeEnum.CAMERA_ISO);
            if (isoIndex != -1) {
                CameraSettingData isoData = mCameraStateManager.getCameraModesData().get(isoIndex);
                if (CameraISO.find(isoValue) == CameraISO.UNKNOWN) {
                    isoData.setParameter("N/A");
                    isoData.setParameterUiStr("N/A");
                } else {
                    isoData.setParameter(isoValue);
                    isoData.setParameterUiStr(isoValue);
                }
                notifyModesUI(isoIndex);
            }
        }

        if (TextUtils.isEmpty(preShutter) || !TextUtils.equals(preShutter, shutter) || (TextUtils.equals(preShutter, "N/A"))) {
            preShutter = shutter;
            int shutterIndex = getModesIndex(CameraCmdModeEnum.CAMERA_SHUTTER);
            if (shutterIndex != -1) {
                CameraSettingData shutterData = mCameraStateManager.getCameraModesData().get(shutterIndex);
                if (ShutterSpeed.find(shutter) == ShutterSpeed.UNKNOWN) {
                    shutterData.setParameter("N/A");
                    shutterData.setParameterUiStr("N/A");
                } else {
                    shutterData.setParameter(shutter);
                    // Seconds end in "s" and are shown with a quote mark, so "2s" becomes 2".
                    // Other values are shown as fractions, so "500" becomes 1/500.
                    shutterData.setParameterUiStr(shutter.contains("s")
                            ? shutter.substring(0, shutter.length() - 1) + "\"" : "1/" + shutter);
                }
                notifyModesUI(shutterIndex);
            }
        }

        if (TextUtils.isEmpty(preEv) || !TextUtils.equals(preEv, ev) || (TextUtils.equals(preEv, "N/A"))) {
            preEv = ev;
            int evIndex = getModesIndex(CameraCmdModeEnum.CAMERA_EV);
            if (evIndex != -1) {
                CameraSettingData evData = mCameraStateManager.getCameraModesData().get(evIndex);
                if (ExposureCompensation.find(ev) == ExposureCompensation.UNKNOWN) {
                    evData.setParameter("N/A");
                    evData.setParameterUiStr("N/A");
                } else {
                    evData.setParameter(ev);
                    evData.setParameterUiStr(ev);
                }
                notifyModesUI(evIndex);
            }
        }
    }

    /**
     * Pushes the stored HDR selection to the first settings UI, then updates the exposure row lock
     * that depends on it.
     */
    public void notifyHdrSetting() {
        for (BaseUiController.Ui ui : uis) {
            if (ui instanceof CameraPresenter.Xt701CameraUi) {
                ((CameraPresenter.Xt701CameraUi) ui).notifyHdrSelect(applicationState.getHdrIsSelect());
                break;
            }
        }
        notifyHdrParamUi();
    }

    /**
     * Reads HDR from the camera, stores it, and updates the toggle and the exposure row lock.
     * Errors change nothing.
     */
    public void getHdrSetting() {
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt701Camera.getHDREnable();
            }

            @Override
            public void onNext(Boolean isHdr) {
                applicationState.setHdrIsSelect(isHdr);

                for (BaseUiController.Ui ui : uis) {
                    if (ui instanceof CameraPresenter.Xt701CameraUi) {
                        ((CameraPresenter.Xt701CameraUi) ui).notifyHdrSelect(isHdr);
                        break;
                    }
                }
                notifyHdrParamUi();
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        }.execute();
    }

    /**
     * Sets HDR on the camera. The stored flag takes the requested value, not the Boolean answer,
     * and a full state refresh follows so the rows match the camera.
     */
    public void setHdrEnable(final boolean isHdr) {
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                IxtetoLog.d("CameraTest", "setHdrEnable ");
                return rxXt701Camera.setHDREnable(isHdr);
            }

            @Override
            public void onNext(Boolean isHdr2) {
                applicationState.setHdrIsSelect(isHdr);
                IxtetoLog.d("CameraTest", "setHdrEnable onNext " + isHdr2);
                getStateInfo();

                for (BaseUiController.Ui ui : uis) {
                    if (ui instanceof CameraPresenter.Xt701CameraUi) {
                        ((CameraPresenter.Xt701CameraUi) ui).notifyHdrSelect(isHdr);
                        break;
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                IxtetoLog.d("CameraTest", "setHdrEnable onError " + t.getMessage());
            }
        }.execute();
    }

    /**
     * Re-reads module-dependent values for the tracking, gesture, viewpoint and plain camera
     * modules; other modules do nothing. Callback results are moved onto the UI thread before rows
     * are touched, and failures are ignored.
     */
    public void refreshByModuleType(ModuleType moduleType) {
        if (moduleType == ModuleType.DYNAMICTRACK_MODEL_C || moduleType == ModuleType.DYNAMICTRACK_MODEL_C_LOCKED || moduleType == ModuleType.DYNAMICTRACK_MODEL_C_PARALLEL || moduleType == ModuleType.VIEWPOINT_MODEL_C || moduleType == ModuleType.GESTURE_RECOGNITION || moduleType == ModuleType.CAMERA) {
            if (applicationState.getMediaMode() == MediaMode.VIDEO) {
                ixtetoCamera.getVideoResolutionAndFrameRate(new CallbackWithOneParam<VideoResolutionAndFps>() {
                    @Override
                    public void onSuccess(VideoResolutionAndFps fps) {
                        ThreadUtils.runOnUiThread(() -> {
                            getVideoResolutionAndFps(fps);
                        });
                    }

                    @Override
                    public void onFailure(IxtetoError error) {
                    }
                });
            } else {
                //获取照片比例
                ixtetoCamera.getAspectRatio(new CallbackWithOneParam<PhotoAspectRatio>() {
                    @Override
                    public void onSuccess(PhotoAspectRatio ratio) {
                        ThreadUtils.runOnUiThread(() -> {
                            getPhotoSize(ratio);
                        });
                    }

                    @Override
                    public void onFailure(IxtetoError error) {
                    }
                });
                //获取拍摄模式
                ThreadUtils.postDelayedOnUiThread(() -> {
                    // After 300 ms the photo mode row is redrawn from the media mode already
                    // stored, whether or not the aspect ratio reply has come back.
                    getPhotoMode(applicationState.getMediaMode());
                    updateCameraPhotoVideoState();
                }, 300);
            }
        }
    }


    /*************** get xt701  every command param data *******************/

    public List<CameraSettingData> getCameraParamData(final CameraSettingData curModeData) {
        // Builds the option list for a tapped settings row. It loads the list for the row's item,
        // selects the entry whose parameter equals the row's parameter, stores the list as the
        // mode parameter data and pushes it to the UI. Cases that return early do their own
        // selection; the rest share the tail below.
        List<CameraSettingData> cameraParamDataList = null;
        CameraCmdModeEnum preModeEnum = null;
        String item = curModeData.getItem();
        String curPara = curModeData.getParameter();
        CameraCmdModeEnum curEnum = CameraCmdModeEnum.find(item);

        // Sub-lists also pass a parent mode: PHOTO_MODE for burst, timelapse and AEB, CAMERA_WB
        // for custom white balance, CAMERA_STYLE or CAMERA_STYLE_CUSTOM for the style lists,
        // CAMERA_AF for focus, and null otherwise.
        switch (curEnum) {
            case CAMERA_PIV:
                cameraParamDataList = XT701ResoureUtil.getCameraPiv();
                break;
            case VIDEO_STANDARD:
                cameraParamDataList = XT701ResoureUtil.getVideoStandard();
                break;
            case VIDEO_FORMAT:
                cameraParamDataList = XT701ResoureUtil.getVideoFormat();
                break;
            case VIDEO_RESOLUTION:
                cameraParamDataList = getVideoResolution();
                break;
            case VIDEO_FRAME_RATE:
                cameraParamDataList = filterFpsList();
                break;
            case CAMERA_EXPOSURE_MODE:
                cameraParamDataList = XT701ResoureUtil.getCameraExposureMode();
                break;
            case CAMERA_COLOR:
                cameraParamDataList = XT701ResoureUtil.getCameraColor();
                break;
            case PHOTO_SIZE:
                cameraParamDataList = getPhotoSize();
                break;
            case PHOTO_FORMAT:
                cameraParamDataList = getPhotoFormat();
                break;
            case CAMERA_SHUTTER:
                // In timelapse modules the shutter choices are also bounded by the stored maximum
                // photo interval.
                if (moduleType == ModuleType.TIMELAPSE || moduleType == ModuleType.ORBIT_TIMELAPSE) {
                    cameraParamDataList = XT701ResoureUtil.getCameraShutter(ixtetoCamera.getParameterRangeManager().getCameraShutterSpeed(), applicationState.getPhotoIntervalMax());
                } else {
                    cameraParamDataList = XT701ResoureUtil.getCameraShutter(ixtetoCamera.getParameterRangeManager().getCameraShutterSpeed());
                }
                break;
            // The photo mode list is expected to hold single, burst, timelapse and AEB at indexes
            // 0 to 3. Entries 1 to 3 take the icon of the entry matching the stored count; for
            // example a burst count of "5" copies the icon of the burst entry "5".
            case PHOTO_MODE:
                cameraParamDataList = getPhotoMode();
                if (cameraParamDataList != null) {
                    String burstStr = mCameraStateManager.getBurstCount();
                    String aebStr = mCameraStateManager.getAebCount();
                    String timeStr = mCameraStateManager.getTimeCount();

                    List<CameraSettingData> burstDataList = XT701ResoureUtil.getPhotoBurst();
                    for (CameraSettingData data : burstDataList) {
                        if (TextUtils.equals(data.getParameter(), burstStr)) {
                            cameraParamDataList.get(1).setParameterUiIcon(data.getParameterUiIcon());
                            break;
                        }
                    }
                    List<CameraSettingData> timeDataList = getPhotoTimelapse();
                    for (CameraSettingData data : timeDataList) {
                        if (TextUtils.equals(data.getParameter(), timeStr)) {
                            cameraParamDataList.get(2).setParameterUiIcon(data.getParameterUiIcon());
                            break;
                        }
                    }
                    List<CameraSettingData> aebDataList = XT701ResoureUtil.getPhotoAEB();
                    for (CameraSettingData data : aebDataList) {
                        if (TextUtils.equals(data.getParameter(), aebStr)) {
                            // The AEB icon is set only when the list has a fourth entry.
                            if (cameraParamDataList.size() > 3) {
                                cameraParamDataList.get(3).setParameterUiIcon(data.getParameterUiIcon());
                            }
                            break;
                        }
                    }

                    for (CameraSettingData data : cameraParamDataList) {
                        if (TextUtils.equals(curPara, data.getParameter())) {
                            data.setSelected(true);
                        }
                    }

                    mCameraStateManager.setCameraModeParaData(cameraParamDataList);
                    notifyModeParaUI(cameraParamDataList, true);
                }
                // The parent mode is cleared even when no list could be built.
                notifyPreModeEnum(null);
                return cameraParamDataList;
            case PHOTO_BURST:
                cameraParamDataList = XT701ResoureUtil.getPhotoBurst();
                // item is reused to hold the stored burst count, which is compared with each
                // entry's parameter.
                item = mCameraStateManager.getBurstCount();
                for (CameraSettingData data : cameraParamDataList) {
                    if (TextUtils.equals(item, data.getParameter())) {
                        data.setSelected(true);
                    }
                }
                mCameraStateManager.setCameraModeParaData(cameraParamDataList);
                notifyModeParaUI(cameraParamDataList, true);
                notifyPreModeEnum(CameraCmdModeEnum.PHOTO_MODE);
                return cameraParamDataList;
            case PHOTO_TIMELAPSE:
                cameraParamDataList = getPhotoTimelapse();
                item = mCameraStateManager.getTimeCount();
                for (CameraSettingData data : cameraParamDataList) {
                    if (TextUtils.equals(item, data.getParameter())) {
                        data.setSelected(true);
                    }
                }
                mCameraStateManager.setCameraModeParaData(cameraParamDataList);
                notifyModeParaUI(cameraParamDataList, true);
                notifyPreModeEnum(CameraCmdModeEnum.PHOTO_MODE);
                return cameraParamDataList;
            case PHOTO_AEB:
                cameraParamDataList = XT701ResoureUtil.getPhotoAEB();
                item = mCameraStateManager.getAebCount();
                for (CameraSettingData data : cameraParamDataList) {
                    if (TextUtils.equals(item, data.getParameter())) {
                        data.setSelected(true);
                    }
                }
                mCameraStateManager.setCameraModeParaData(cameraParamDataList);
                notifyModeParaUI(cameraParamDataList, true);
                notifyPreModeEnum(CameraCmdModeEnum.PHOTO_MODE);
                return cameraParamDataList;
            case CAMERA_ISO:
                // ISO choices come from the camera's range manager.
                cameraParamDataList = XT701ResoureUtil.getCameraIso(ixtetoCamera.getParameterRangeManager().getCameraISO(false));
                break;
            case CAMERA_EV:
                cameraParamDataList = XT701ResoureUtil.getCameraEv();
                break;
            case CAMERA_WB:
                cameraParamDataList = XT701ResoureUtil.getCameraWB();
                if (cameraParamDataList != null) {
                    for (CameraSettingData data : cameraParamDataList) {
                        if (TextUtils.equals(curPara, data.getParameter())) {
                            data.setSelected(true);
                        }
                        // The custom entry is recognised by its label and relabelled with the
                        // stored colour temperature, so 5600 becomes "5600K". A temperature of 0
                        // keeps the default label.
                        if (TextUtils.equals(data.getParameterUiStr(), IxtetoConfigManager.instance().getAppContext().getString(R.string.camera_setting_camera_wb_ui_para_parent_CUSTOM))) {
                            int wbStr = mCameraStateManager.getColorTemperature();
                            if (wbStr != 0) {
                                data.setItemUiStr(wbStr + "K");
                                data.setParameterUiStr(wbStr + "K");
                            }
                        }
                    }
                    mCameraStateManager.setCameraModeParaData(cameraParamDataList);
                    notifyModeParaUI(cameraParamDataList, true);
                }
                notifyPreModeEnum(null);
                return cameraParamDataList;
            case CAMERA_WB_CUSTOM:
                cameraParamDataList = XT701ResoureUtil.getCameraWBCustom();
                for (CameraSettingData data : cameraParamDataList) {
                    // Custom values are selected by comparing the tapped row's item label with
                    // each entry's label, not by parameter.
                    if (TextUtils.equals(curModeData.getItemUiStr(), data.getParameterUiStr())) {
                        data.setSelected(true);
                    }
                }
                mCameraStateManager.setCameraModeParaData(cameraParamDataList);
                CameraCmdModeEnum enCppCameraWB = CameraCmdModeEnum.CAMERA_WB;
                notifyModeParaUI(cameraParamDataList, true);
                notifyPreModeEnum(enCppCameraWB);
                return cameraParamDataList;
            case CAMERA_STYLE:
                cameraParamDataList = XT701ResoureUtil.getCameraStyle();
                for (CameraSettingData data : cameraParamDataList) {
                    if (TextUtils.equals(curPara, data.getParameter())) {
                        data.setSelected(true);
                    }
                    // The custom entry's label lists sharpness, contrast and saturation, each with
                    // a sign and zero shown as ±0. Sharpness 1, contrast 0 and saturation -2 give
                    // "+1 ±0 -2".
                    if (PhotoStyleType.find(data.getParameter()) == PhotoStyleType.Custom) {
                        String saturationValue;
                        String contrastValue;
                        String sharpnessValue;
                        if (mCameraStateManager.getContrast() > 0) {
                            contrastValue = "+" + mCameraStateManager.getContrast();
                        } else if (mCameraStateManager.getContrast() == 0) {
                            contrastValue = "±" + mCameraStateManager.getContrast();
                        } else {
                            contrastValue = "" + mCameraStateManager.getContrast();
                        }
                        if (mCameraStateManager.getSaturation() > 0) {
                            saturationValue = "+" + mCameraStateManager.getSaturation();
                        } else if (mCameraStateManager.getSaturation() == 0) {
                            saturationValue = "±" + mCameraStateManager.getSaturation();
                        } else {
                            saturationValue = "" + mCameraStateManager.getSaturation();
                        }
                        if (mCameraStateManager.getSharpness() > 0) {
                            sharpnessValue = "+" + mCameraStateManager.getSharpness();
                        } else if (mCameraStateManager.getSharpness() == 0) {
                            sharpnessValue = "±" + mCameraStateManager.getSharpness();
                        } else {
                            sharpnessValue = "" + mCameraStateManager.getSharpness();
                        }
                        data.setParameterUiStr(sharpnessValue + " " + contrastValue + " " + saturationValue);
                    }
                }
                mCameraStateManager.setCameraModeParaData(cameraParamDataList);
                notifyPreModeEnum(null);
                notifyModeParaUI(cameraParamDataList, true);
                return cameraParamDataList;
            case CAMERA_STYLE_CUSTOM:
                cameraParamDataList = XT701ResoureUtil.getCameraCustomStyle();
                int contrast = mCameraStateManager.getContrast();
                int saturation = mCameraStateManager.getSaturation();
                int sharpness = mCameraStateManager.getSharpness();
                // The array order sharpness, contrast, saturation must match the entry order of
                // the custom style list, and the list may hold at most three entries.
                int[] color = {sharpness, contrast, saturation};
                for (int i = 0; i < cameraParamDataList.size(); i++) {
                    if (color[i] > 0) {
                        cameraParamDataList.get(i).setParameterUiStr("+" + color[i]);
                    } else if (color[i] == 0) {
                        cameraParamDataList.get(i).setParameterUiStr("±" + color[i]);
                    } else {
                        cameraParamDataList.get(i).setParameterUiStr("" + color[i]);
                    }

                    // Selects the entry for the custom style item last chosen in setCameraParam.
                    CameraCmdModeEnum curStyleCustomType = mCameraStateManager.getCurCustomStyleType();

                    for (CameraSettingData data : cameraParamDataList) {
                        if (CameraCmdModeEnum.find(data.getParameter()) == curStyleCustomType) {
                            data.setSelected(true);
                        } else {
                            data.setSelected(false);
                        }
                    }
                }

                CameraCmdModeEnum cppCameraStyle = CameraCmdModeEnum.CAMERA_STYLE;
                mCameraStateManager.setCameraModeParaData(cameraParamDataList);
                notifyModeParaUI(cameraParamDataList, true);
                notifyPreModeEnum(cppCameraStyle);
                return cameraParamDataList;
            case CAMERA_STYLE_CUSTOM_CMD_SATURATION:
                cameraParamDataList = XT701ResoureUtil.getCameraStyleSaturationRange();
                // Values are compared as text, so a saturation of -1 selects the entry "-1".
                item = "" + mCameraStateManager.getSaturation();
                for (CameraSettingData data : cameraParamDataList) {
                    if (TextUtils.equals(item, data.getParameter())) {
                        data.setSelected(true);
                    }
                }
                mCameraStateManager.setCameraModeParaData(cameraParamDataList);
                CameraCmdModeEnum styleType = CameraCmdModeEnum.CAMERA_STYLE_CUSTOM;
                notifyModeParaUI(cameraParamDataList, true);
                notifyPreModeEnum(styleType);
                return cameraParamDataList;
            case CAMERA_STYLE_CUSTOM_CMD_SHARPNESS:
                cameraParamDataList = XT701ResoureUtil.getCameraStyleSharpnessRange();
                item = "" + mCameraStateManager.getSharpness();
                for (CameraSettingData data : cameraParamDataList) {
                    if (TextUtils.equals(item, data.getParameter())) {
                        data.setSelected(true);
                    }
                }
                mCameraStateManager.setCameraModeParaData(cameraParamDataList);
                CameraCmdModeEnum cameraModeEnum = CameraCmdModeEnum.CAMERA_STYLE_CUSTOM;
                notifyModeParaUI(cameraParamDataList, true);
                notifyPreModeEnum(cameraModeEnum);
                return cameraParamDataList;
            case CAMERA_STYLE_CUSTOM_CMD_CONTRAST:
                cameraParamDataList = XT701ResoureUtil.getCameraStyleContrastRange();
                item = "" + mCameraStateManager.getContrast();
                for (CameraSettingData data : cameraParamDataList) {
                    if (TextUtils.equals(item, data.getParameter())) {
                        data.setSelected(true);
                    }
                }
                mCameraStateManager.setCameraModeParaData(cameraParamDataList);
                CameraCmdModeEnum cameraModeEnum1 = CameraCmdModeEnum.CAMERA_STYLE_CUSTOM;
                notifyModeParaUI(cameraParamDataList, true);
                notifyPreModeEnum(cameraModeEnum1);
                return cameraParamDataList;
            case CAMERA_AF:
                cameraParamDataList = XT701ResoureUtil.getCameraAF();
                // Focus entries are matched case-insensitively against the stored focus mode. This
                // case then reaches the shared tail, which selects by the row parameter too and
                // pushes the list and the CAMERA_AF parent mode a second time.
                if (applicationState != null) {
                    LensFocusMode af = applicationState.getLensFocusMode();
                    for (CameraSettingData data : cameraParamDataList) {
                        if (data.getParameter().equalsIgnoreCase(af.value())) {
                            data.setSelected(true);
                        }
                    }
                    mCameraStateManager.setCameraModeParaData(cameraParamDataList);
                    notifyModeParaUI(cameraParamDataList, true);
                    preModeEnum = CameraCmdModeEnum.CAMERA_AF;
                    notifyPreModeEnum(preModeEnum);
                }
                break;
            case DIGITAL_ZOOM:
                cameraParamDataList = XT701ResoureUtil.getDigitalZoom();
                break;
            case TIMELAPSE_PHOTO_FORMAT:
                cameraParamDataList = XT706ResoureUtil.getTimelapsePhotoFormat();
                break;
            default:
                break;
        }

        // Shared tail: select by the current parameter, store the list, push it as active, and
        // pass the parent mode, which is null unless a case set it above.
        if (cameraParamDataList != null) {
            for (CameraSettingData data : cameraParamDataList) {
                if (TextUtils.equals(curPara, data.getParameter())) {
                    data.setSelected(true);
                }
            }

            mCameraStateManager.setCameraModeParaData(cameraParamDataList);
            notifyModeParaUI(cameraParamDataList, true);
        }
        notifyPreModeEnum(preModeEnum);
        return cameraParamDataList;
    }

    /**
     * Narrows the frame rates to those allowed at the current resolution. At 3840x2160 the CAMERA
     * module keeps p24, p25, p30, p48, p50 and p60, while tracking, gesture and viewpoint modules
     * stop at p30. 640x512 keeps only p9, and a resolution not listed gives an empty list.
     */
    private List<CameraSettingData> filterFpsList() {
        VideoResolution mCurVideoResolution = mCameraStateManager.getVideoResolutionAndFrame().resolution;
        List<CameraSettingData> fullDataLists = XT701ResoureUtil.getVideoFrameRate();
        List<CameraSettingData> fpsLists = new ArrayList<>();
        switch (mCurVideoResolution) {
            case Resolution_7680x4320:
                for (CameraSettingData fpsList : fullDataLists) {
                    if (fpsList.getParameter().equals("p24")
                            || fpsList.getParameter().equals("p25")) {
                        fpsLists.add(fpsList);
                    }
                }
                break;
            case Resolution_5760x3240:
                for (CameraSettingData fpsList : fullDataLists) {
                    if (fpsList.getParameter().equals("p24")
                            || fpsList.getParameter().equals("p25")
                            || fpsList.getParameter().equals("p30")) {
                        fpsLists.add(fpsList);
                    }
                }
                break;
            case Resolution_3840x2160:
                for (CameraSettingData fpsList : fullDataLists) {
                    if(moduleType == ModuleType.DYNAMICTRACK_MODEL_C
                            || moduleType == ModuleType.DYNAMICTRACK_MODEL_C_LOCKED
                            || moduleType == ModuleType.DYNAMICTRACK_MODEL_C_PARALLEL
                            || moduleType == ModuleType.GESTURE_RECOGNITION
                            || moduleType == ModuleType.VIEWPOINT_MODEL_C) {
                        if (fpsList.getParameter().equals("p24")
                                || fpsList.getParameter().equals("p25")
                                || fpsList.getParameter().equals("p30")
                       ) {
                            fpsLists.add(fpsList);
                        }
                    } else {
                        if (fpsList.getParameter().equals("p24")
                                || fpsList.getParameter().equals("p25")
                                || fpsList.getParameter().equals("p30")
                                || fpsList.getParameter().equals("p48")
                                || fpsList.getParameter().equals("p50")
                                || fpsList.getParameter().equals("p60")
                       ) {
                            fpsLists.add(fpsList);
                        }
                    }
                }
                break;
            // 2720x1528 and 1920x1080 add p120 for modules outside the tracking group.
            case Resolution_2720x1528:
                for (CameraSettingData fpsList : fullDataLists) {
                    if(moduleType == ModuleType.DYNAMICTRACK_MODEL_C
                            || moduleType == ModuleType.DYNAMICTRACK_MODEL_C_LOCKED
                            || moduleType == ModuleType.DYNAMICTRACK_MODEL_C_PARALLEL
                            || moduleType == ModuleType.GESTURE_RECOGNITION
                            || moduleType == ModuleType.VIEWPOINT_MODEL_C) {
                        if (fpsList.getParameter().equals("p24")
                                || fpsList.getParameter().equals("p25")
                                || fpsList.getParameter().equals("p30")
                        ) {
                            fpsLists.add(fpsList);
                        }
                    } else {
                        if (fpsList.getParameter().equals("p24")
                                || fpsList.getParameter().equals("p25")
                                || fpsList.getParameter().equals("p30")
                                || fpsList.getParameter().equals("p48")
                                || fpsList.getParameter().equals("p50")
                                || fpsList.getParameter().equals("p60")
                                || fpsList.getParameter().equals("p120")
                       ) {
                            fpsLists.add(fpsList);
                        }
                    }
                }
                break;
            case Resolution_1920x1080:
                for (CameraSettingData fpsList : fullDataLists) {
                    if(moduleType == ModuleType.DYNAMICTRACK_MODEL_C
                            || moduleType == ModuleType.DYNAMICTRACK_MODEL_C_LOCKED
                            || moduleType == ModuleType.DYNAMICTRACK_MODEL_C_PARALLEL
                            || moduleType == ModuleType.GESTURE_RECOGNITION
                            || moduleType == ModuleType.VIEWPOINT_MODEL_C){
                        if (fpsList.getParameter().equals("p24")
                                || fpsList.getParameter().equals("p25")
                                || fpsList.getParameter().equals("p30")
                        ) {
                            fpsLists.add(fpsList);
                        }
                    }else {
                        if (fpsList.getParameter().equals("p24")
                                || fpsList.getParameter().equals("p25")
                                || fpsList.getParameter().equals("p30")
                                || fpsList.getParameter().equals("p48")
                                || fpsList.getParameter().equals("p50")
                                || fpsList.getParameter().equals("p60")
                                || fpsList.getParameter().equals("p120")
                       ) {
                            fpsLists.add(fpsList);
                        }
                    }
                }
                break;
            case Resolution_640x512:
                for (CameraSettingData fpsList : fullDataLists) {
                    if (fpsList.getParameter().equals("p9")) {
                        fpsLists.add(fpsList);
                    }
                }
                break;
        }
        return fpsLists;
    }

    /**
     * 获取当前模式下相机参数信息列表
     * 获取当前模式下的参数支持列表和当前参数
     *
     * @param cameraCmdModeEnum 模式
     */
    public List<CameraSettingData> getCameraParamData(CameraCmdModeEnum cameraCmdModeEnum) {
        // Builds a list from a mode instead of a tapped row. Only photo mode, gimbal angle, style,
        // custom style and white balance are handled; any other mode returns null without telling
        // the UI. Selection comes from the stored row or stored values.
        switch (cameraCmdModeEnum) {
            case PHOTO_MODE:
                List<CameraSettingData> mPhotoModesList = getPhotoMode();
                if (mPhotoModesList != null) {
                    String burstCount = mCameraStateManager.getBurstCount();
                    String aebCount = mCameraStateManager.getAebCount();
                    String timeCount = mCameraStateManager.getTimeCount();
                    List<CameraSettingData> mBurstCountList = XT701ResoureUtil.getPhotoBurst();
                    for (CameraSettingData para : mBurstCountList) {
                        if (TextUtils.equals(para.getParameter(), burstCount)) {
                            mPhotoModesList.get(1).setParameterUiIcon(para.getParameterUiIcon());
                            break;
                        }
                    }
                    List<CameraSettingData> mTimeCountList = getPhotoTimelapse();
                    for (CameraSettingData para : mTimeCountList) {
                        if (TextUtils.equals(para.getParameter(), timeCount)) {
                            mPhotoModesList.get(2).setParameterUiIcon(para.getParameterUiIcon());
                            break;
                        }
                    }
                    List<CameraSettingData> mAebCountList = XT701ResoureUtil.getPhotoAEB();
                    for (CameraSettingData para : mAebCountList) {
                        if (TextUtils.equals(para.getParameter(), aebCount)) {
                            // Unlike the row-based form, index 3 is read here without a size
                            // check.
                            mPhotoModesList.get(3).setParameterUiIcon(para.getParameterUiIcon());
                            break;
                        }
                    }
                    // The list is stored only when a PHOTO_MODE row exists, but it is pushed to
                    // the UI either way.
                    int index = getModesIndex(CameraCmdModeEnum.PHOTO_MODE);
                    if (index != -1) {
                        CameraSettingData photoMode = mCameraStateManager.getCameraModesData().get(
                                index);
                        for (CameraSettingData para : mPhotoModesList) {
                            if (TextUtils.equals(photoMode.getParameter(), para.getParameter())) {
                                para.setSelected(true);
                            }
                        }
                        mCameraStateManager.setCameraModeParaData(mPhotoModesList);
                    }
                    notifyModeParaUI(mPhotoModesList, true);
                }
                notifyPreModeEnum(null);
                return mPhotoModesList;
            case GIMBAL_ANGLE:
                List<CameraSettingData> mGimbalList = XT701ResoureUtil.getGimbal();
                for (CameraSettingData para : mGimbalList) {
                    // The stored gimbal angle is turned into text, so 45 selects the entry "45"
                    // and clears all others.
                    if (TextUtils.equals(para.getParameter(), mCameraStateManager.getGimbalAngle() + "")) {
                        para.setSelected(true);
                    } else {
                        para.setSelected(false);
                    }
                }
                mCameraStateManager.setCameraModeParaData(mGimbalList);
                notifyModeParaUI(mGimbalList, true);
                notifyPreModeEnum(null);
                return mGimbalList;
            case CAMERA_STYLE:
                List<CameraSettingData> mStyleList = XT701ResoureUtil.getCameraStyle();
                int index = getModesIndex(CameraCmdModeEnum.CAMERA_STYLE);
                // Without a style row nothing is stored or pushed, and the list is returned with
                // nothing selected.
                if (index != -1) {
                    CameraSettingData cameraStyle = mCameraStateManager.getCameraModesData().get(index);
                    for (CameraSettingData para : mStyleList) {
                        if (TextUtils.equals(cameraStyle.getParameter(), para.getParameter())) {
                            para.setSelected(true);
                        }
                        PhotoStyleType photoStyleType = PhotoStyleType.find(para.getParameter());
                        if (photoStyleType == PhotoStyleType.Custom) {
                            String mUiContrast;
                            String mUiSaturation;
                            if (mCameraStateManager.getContrast() > 0) {
                                mUiContrast = "+" + mCameraStateManager.getContrast();
                            } else {
                                if (mCameraStateManager.getContrast() == 0) {
                                    mUiContrast = "±" + mCameraStateManager.getContrast();
                                } else {
                                    mUiContrast = mCameraStateManager.getContrast() + "";
                                }
                            }
                            if (mCameraStateManager.getSaturation() > 0) {
                                mUiSaturation = "+" + mCameraStateManager.getSaturation();
                            } else {
                                if (mCameraStateManager.getSaturation() == 0) {
                                    mUiSaturation = "±" + mCameraStateManager.getSaturation();
                                } else {
                                    mUiSaturation = mCameraStateManager.getSaturation() + "";
                                }
                            }
                            String mUiSharpStr;
                            if (mCameraStateManager.getSharpness() > 0) {
                                mUiSharpStr = "+" + mCameraStateManager.getSharpness();
                            } else {
                                if (mCameraStateManager.getSharpness() == 0) {
                                    mUiSharpStr = "±" + mCameraStateManager.getSharpness();
                                } else {
                                    mUiSharpStr = mCameraStateManager.getSharpness() + "";
                                }
                            }
                            para.setParameterUiStr(mUiSharpStr + " " + mUiContrast + " " + mUiSaturation);
                        }
                    }
                    mCameraStateManager.setCameraModeParaData(mStyleList);
                    notifyModeParaUI(mStyleList, true);
                    notifyPreModeEnum(null);
                }
                return mStyleList;
            case CAMERA_STYLE_CUSTOM:
                List<CameraSettingData> mStyleCustomList = XT701ResoureUtil.getCameraCustomStyle();
                int contrast = mCameraStateManager.getContrast();
                int saturation = mCameraStateManager.getSaturation();
                int sharp = mCameraStateManager.getSharpness();
                int[] paras = {sharp, contrast, saturation};
                for (int i = 0; i < mStyleCustomList.size(); i++) {
                    if (paras[i] > 0) {
                        mStyleCustomList.get(i).setParameterUiStr("+" + paras[i]);
                    } else if (paras[i] == 0) {
                        mStyleCustomList.get(i).setParameterUiStr("±" + paras[i]);
                    } else {
                        mStyleCustomList.get(i).setParameterUiStr(paras[i] + "");
                    }
                    CameraCmdModeEnum curCustomStyleType = mCameraStateManager.getCurCustomStyleType();
                    for (CameraSettingData l : mStyleCustomList) {
                        if (CameraCmdModeEnum.find(l.getParameter()) == curCustomStyleType) {
                            l.setSelected(true);
                        } else {
                            l.setSelected(false);
                        }
                    }
                }
                mCameraStateManager.setCameraModeParaData(mStyleCustomList);
                notifyModeParaUI(mStyleCustomList, true);
                notifyPreModeEnum(CameraCmdModeEnum.CAMERA_STYLE);
                return mStyleCustomList;
            case CAMERA_WB:
                List<CameraSettingData> mWbList = XT701ResoureUtil.getCameraWB();
                if (mWbList != null) {
                    int mColorTemperature;
                    for (CameraSettingData para : mWbList) {
                        // The custom entry is always selected and labelled with the stored
                        // temperature, even 0, which shows as "0K".
                        if (TextUtils.equals(para.getParameterUiStr(), IxtetoConfigManager.instance().getAppContext().getString(R.string.camera_setting_camera_wb_ui_para_parent_CUSTOM))) {
                            mColorTemperature = mCameraStateManager.getColorTemperature();
                            para.setItemUiStr(mColorTemperature + "K");
                            para.setParameterUiStr(mColorTemperature + "K");
                            para.setSelected(true);
                        }
                    }
                    mCameraStateManager.setCameraModeParaData(mWbList);
                    notifyModeParaUI(mWbList, true);
                }
                notifyPreModeEnum(null);
                return mWbList;
        }
        return null;
    }

    /**
     * Turns a chosen option into a typed command and sends it. The row's item picks the command,
     * and its parameter text is parsed into the matching type. Some cases send two commands;
     * others only update the selection and send nothing.
     */
    public void setCameraParam(CameraSettingData cameraSettingData) {
        String parameter = cameraSettingData.getParameter();
        CameraCmdModeEnum type = CameraCmdModeEnum.find(cameraSettingData.getItem());
        switch (type) {
            case VIDEO_STANDARD:
                CameraCmdData<CameraCmdModeEnum, VideoStandard> videoStandardData = new CameraCmdData<>();
                videoStandardData.setType(CameraCmdModeEnum.VIDEO_STANDARD);
                videoStandardData.setValue(VideoStandard.find(parameter));
                sendVideoStandCmd(videoStandardData);
                break;
            case VIDEO_FORMAT:
                CameraCmdData<CameraCmdModeEnum, VideoFormat> videoFormatData = new CameraCmdData<>();
                videoFormatData.setType(CameraCmdModeEnum.VIDEO_FORMAT);
                videoFormatData.setValue(VideoFormat.find(parameter));
                sendVideoFormatCmd(videoFormatData);
                break;
            case VIDEO_RESOLUTION:
                IxtetoLog.debug_i("tag_c", getClass().getSimpleName() + " VIDEO_RESOLUTION");
                CameraCmdData<CameraCmdModeEnum, VideoResolution> vidResCmdData = new CameraCmdData<>();
                vidResCmdData.setType(CameraCmdModeEnum.VIDEO_RESOLUTION);
                vidResCmdData.setValue(VideoResolution.find(parameter));
                sendVideoResolutionCmd(vidResCmdData);
                break;
            case VIDEO_FRAME_RATE:
                CameraCmdData<CameraCmdModeEnum, VideoFps> videoFpsData = new CameraCmdData<>();
                videoFpsData.setType(CameraCmdModeEnum.VIDEO_FRAME_RATE);
                videoFpsData.setValue(VideoFps.find(parameter));
                sendVideoFrameRateCmd(videoFpsData);
                break;
            case CAMERA_EXPOSURE_MODE:
                CameraCmdData<CameraCmdModeEnum, ExposureMode> exposureModeData = new CameraCmdData<>();
                exposureModeData.setType(CameraCmdModeEnum.CAMERA_EXPOSURE_MODE);
                exposureModeData.setValue(ExposureMode.find(parameter));
                sendCameraExposureModeCmd(exposureModeData);
                break;
            case CAMERA_COLOR:
                CameraCmdData<CameraCmdModeEnum, ColorStyle> colorModeData = new CameraCmdData<>();
                colorModeData.setType(CameraCmdModeEnum.CAMERA_COLOR);
                colorModeData.setValue(ColorStyle.find(parameter));
                sendCameraColorCmd(colorModeData);
                break;
            case PHOTO_SIZE:
                CameraCmdData<CameraCmdModeEnum, PhotoAspectRatio> photoSizeData = new CameraCmdData<>();
                photoSizeData.setType(CameraCmdModeEnum.PHOTO_SIZE);
                // The aspect ratio lookup is scoped to this camera product.
                photoSizeData.setValue(PhotoAspectRatio.find(parameter, CameraProduct.XT701));
                sendPhotoSizeCmd(photoSizeData);
                break;
            case PHOTO_FORMAT:
                CameraCmdData<CameraCmdModeEnum, PhotoFormat> photoFormatData = new CameraCmdData<>();
                photoFormatData.setType(CameraCmdModeEnum.PHOTO_FORMAT);
                photoFormatData.setValue(PhotoFormat.find(parameter));
                // true lets the format reply refresh the parameter panel; setCameraPattern passes
                // false for its forced JPEG.
                sendPhotoFormatCmd(photoFormatData, true);
                break;
            case PHOTO_MODE:
                CameraCmdData<CameraCmdModeEnum, MediaMode> photoModeData = new CameraCmdData<>();
                photoModeData.setType(CameraCmdModeEnum.PHOTO_MODE);
                photoModeData.setValue(MediaMode.find(parameter));
                sendPhotoModeCmd(photoModeData);
                break;
            case CAMERA_SHUTTER:
                CameraCmdData<CameraCmdModeEnum, ShutterSpeed> shutterSpeedData = new CameraCmdData<>();
                shutterSpeedData.setType(CameraCmdModeEnum.CAMERA_SHUTTER);
                shutterSpeedData.setValue(ShutterSpeed.find(parameter));
                sendCameraShutterCmd(shutterSpeedData);
                break;
            case PHOTO_BURST:
                CameraCmdData<CameraCmdModeEnum, PhotoBurstCount> photoBurstData = new CameraCmdData<>();
                photoBurstData.setType(CameraCmdModeEnum.PHOTO_BURST);
                // A parameter that names no burst count falls back to the stored count, so the
                // current count is sent again.
                PhotoBurstCount photoBurst = PhotoBurstCount.find(parameter);
                if (photoBurst == PhotoBurstCount.UNKNOWN) {
                    photoBurst = PhotoBurstCount.find(mCameraStateManager.getBurstCount());
                }
                photoBurstData.setValue(photoBurst);
                // Count and mode go out as two separate requests, neither waiting for the other.
                // Both replies update the PHOTO_MODE row, so whichever arrives last decides its
                // final text.
                sendPhotoBurstCmd(photoBurstData);
                CameraCmdData<CameraCmdModeEnum, MediaMode> ppb = new CameraCmdData<>();
                ppb.setType(CameraCmdModeEnum.PHOTO_MODE);
                ppb.setValue(MediaMode.BURST);
                sendPhotoModeCmd(ppb);
                break;
            case PHOTO_TIMELAPSE:
                CameraCmdData<CameraCmdModeEnum, PhotoTimelapseInterval> photoTimelapseData = new CameraCmdData<>();
                photoTimelapseData.setType(CameraCmdModeEnum.PHOTO_TIMELAPSE);
                PhotoTimelapseInterval pti = PhotoTimelapseInterval.find(parameter);
                // Same fallback for the timelapse interval: an unknown parameter resends the
                // stored interval, followed by a separate TIMELAPSE mode request.
                if (pti == PhotoTimelapseInterval.UNKNOWN) {
                    pti = PhotoTimelapseInterval.find(mCameraStateManager.getTimeCount());
                }
                photoTimelapseData.setValue(pti);
                sendPhotoTimelapseCmd(photoTimelapseData);
                CameraCmdData<CameraCmdModeEnum, MediaMode> ptl = new CameraCmdData<>();
                ptl.setType(CameraCmdModeEnum.PHOTO_MODE);
                ptl.setValue(MediaMode.TIMELAPSE);
                sendPhotoModeCmd(ptl);
                break;
            case PHOTO_AEB:
                CameraCmdData<CameraCmdModeEnum, PhotoAEBCount> photoAebData = new CameraCmdData<>();
                photoAebData.setType(CameraCmdModeEnum.PHOTO_AEB);
                PhotoAEBCount pac = PhotoAEBCount.find(parameter);
                // Same fallback for the AEB count, followed by a separate AEB mode request.
                if (pac == PhotoAEBCount.UNKNOWN) {
                    pac = PhotoAEBCount.find(mCameraStateManager.getAebCount());
                }
                photoAebData.setValue(pac);
                sendPhotoAEBCmd(photoAebData);
                CameraCmdData<CameraCmdModeEnum, MediaMode> mode_ppaeb = new CameraCmdData<>();
                mode_ppaeb.setType(CameraCmdModeEnum.PHOTO_MODE);
                mode_ppaeb.setValue(MediaMode.AEB);
                sendPhotoModeCmd(mode_ppaeb);
                break;
            case CAMERA_AF:
                CameraCmdData<CameraCmdModeEnum, LensFocusMode> lensFocusModeData = new CameraCmdData<>();
                lensFocusModeData.setType(CameraCmdModeEnum.CAMERA_AF);
                lensFocusModeData.setValue(LensFocusMode.find(parameter));
                sendCameraAfCmd(lensFocusModeData);
                break;
            case CAMERA_ISO:
                CameraCmdData<CameraCmdModeEnum, CameraISO> cameraIsoData = new CameraCmdData<>();
                cameraIsoData.setType(CameraCmdModeEnum.CAMERA_ISO);
                cameraIsoData.setValue(CameraISO.find(parameter));
                sendCameraISOCmd(cameraIsoData);
                break;
            case CAMERA_EV:
                CameraCmdData<CameraCmdModeEnum, ExposureCompensation> exposureCompensationData = new CameraCmdData<>();
                exposureCompensationData.setType(CameraCmdModeEnum.CAMERA_EV);
                exposureCompensationData.setValue(ExposureCompensation.find(parameter));
                sendCameraEvCmd(exposureCompensationData);
                break;
            case CAMERA_WB:
                CameraCmdData<CameraCmdModeEnum, WhiteBalanceType> whiteBalanceTypeData = new CameraCmdData<>();
                whiteBalanceTypeData.setType(CameraCmdModeEnum.CAMERA_WB);
                whiteBalanceTypeData.setValue(WhiteBalanceType.find(parameter));
                sendCameraWbCmd(whiteBalanceTypeData);
                break;
            case CAMERA_WB_CUSTOM:
                CameraCmdData<CameraCmdModeEnum, String> customData = new CameraCmdData<>();
                customData.setType(CameraCmdModeEnum.CAMERA_WB_CUSTOM);
                String uiStr = cameraSettingData.getItemUiStr();
                // "Custom" with no value text only marks Custom in the current list, pushes it as
                // inactive and sends nothing.
                if (parameter.equals("Custom") && TextUtils.isEmpty(uiStr)) {
                    // no custom value yet: only mark "Custom" as selected in the list
                    List<CameraSettingData> arList = mCameraStateManager.getCameraModeParaData();
                    for (CameraSettingData item : arList) {
                        if (item.getParameter().equals("Custom")) {
                            item.setSelected(true);
                        } else {
                            item.setSelected(false);
                        }
                    }
                    notifyModeParaUI(arList, false);
                    return;
                }
                // With value text such as "5600K" the K is stripped and "5600" is sent. Any other
                // parameter is sent as it stands and has to be integer text, because
                // sendCameraWbCustomCmd parses it.
                if (parameter.equals("Custom") && !TextUtils.isEmpty(uiStr)) {
                    parameter = uiStr.replace("K", "").replace("k", "");
                }
                customData.setValue(parameter);
                sendCameraWbCustomCmd(customData);

                break;
            case CAMERA_STYLE:
                CameraCmdData<CameraCmdModeEnum, PhotoStyleType> cameraStyleData = new CameraCmdData<>();
                cameraStyleData.setType(CameraCmdModeEnum.CAMERA_STYLE);
                cameraStyleData.setValue(PhotoStyleType.find(parameter));
                sendCameraStyleCmd(cameraStyleData);
                break;
            case CAMERA_STYLE_CUSTOM:
                CameraCmdData<CameraCmdModeEnum, Object> cameraCustomStyleData = new CameraCmdData<>();
                cameraCustomStyleData.setType(CameraCmdModeEnum.CAMERA_STYLE_CUSTOM);
                cameraCustomStyleData.setValue(PhotoStyleType.find(parameter));
                sendCameraStyleCustomCmd(cameraCustomStyleData);

                break;
            case CAMERA_STYLE_CUSTOM_CMD_SATURATION:
                CameraCmdData<CameraCmdModeEnum, Object> cameraCustomStyleSaturationData = new CameraCmdData<>();
                cameraCustomStyleSaturationData.setType(CameraCmdModeEnum.CAMERA_STYLE_CUSTOM_CMD_SATURATION);
                // A parameter equal to the item key itself only selects that entry and remembers
                // saturation as the active custom item; no command is sent.
                if (parameter.equals("camera_style_custom_cmd_saturation")) {//选中提示点击刷新列表
                    List<CameraSettingData> arList = mCameraStateManager.getCameraModeParaData();
                    for (CameraSettingData item : arList) {
                        if (item == cameraSettingData) {
                            item.setSelected(true);
                        } else {
                            item.setSelected(false);
                        }
                    }
                    notifyModeParaUI(arList, false);
                    mCameraStateManager.setCurCustomStyleType(CameraCmdModeEnum.CAMERA_STYLE_CUSTOM_CMD_SATURATION);
                    return;
                }
                cameraCustomStyleSaturationData.setValue(parameter);
                sendCameraStyleCustomCmd(cameraCustomStyleSaturationData);
                break;
            case CAMERA_STYLE_CUSTOM_CMD_SHARPNESS:
                CameraCmdData<CameraCmdModeEnum, Object> cameraCustomSharpness = new CameraCmdData<>();
                cameraCustomSharpness.setType(CameraCmdModeEnum.CAMERA_STYLE_CUSTOM_CMD_SHARPNESS);
                // Same rule for sharpness: the key selects and remembers the item, while a value
                // is sent.
                if (parameter.equals("camera_style_custom_cmd_sharpness")) {
                    List<CameraSettingData> arList = mCameraStateManager.getCameraModeParaData();
                    for (CameraSettingData item : arList) {
                        if (item == cameraSettingData) {
                            item.setSelected(true);
                        } else {
                            item.setSelected(false);
                        }
                    }
                    notifyModeParaUI(arList, false);
                    mCameraStateManager.setCurCustomStyleType(CameraCmdModeEnum.CAMERA_STYLE_CUSTOM_CMD_SHARPNESS);
                    return;
                }
                cameraCustomSharpness.setValue(parameter);
                sendCameraStyleCustomCmd(cameraCustomSharpness);
                break;
            case CAMERA_STYLE_CUSTOM_CMD_CONTRAST:
                CameraCmdData<CameraCmdModeEnum, Object> cameraCustomContrast = new CameraCmdData<>();
                cameraCustomContrast.setType(CameraCmdModeEnum.CAMERA_STYLE_CUSTOM_CMD_CONTRAST);
                // Same rule for contrast.
                if (parameter.equals("camera_style_custom_cmd_contrast")) {
                    List<CameraSettingData> arList = mCameraStateManager.getCameraModeParaData();
                    for (CameraSettingData item : arList) {
                        if (item == cameraSettingData) {
                            item.setSelected(true);
                        } else {
                            item.setSelected(false);
                        }
                    }
                    notifyModeParaUI(arList, false);
                    mCameraStateManager.setCurCustomStyleType(CameraCmdModeEnum.CAMERA_STYLE_CUSTOM_CMD_CONTRAST);
                    return;
                }
                cameraCustomContrast.setValue(parameter);
                sendCameraStyleCustomCmd(cameraCustomContrast);
                break;
            case CAMERA_PIV:
                //auto manual 或者定时
                if (TextUtils.equals(parameter, "Manual")) {
                    CameraCmdData<CameraCmdModeEnum, Object> pivModeData = new CameraCmdData<>();
                    pivModeData.setType(CameraCmdModeEnum.CAMERA_PIV);
                    pivModeData.setValue(PIVMode.Manual);
                    sendCameraPivCmd(pivModeData);
                } else {
                    if (mCameraStateManager.getPivMode() != PIVMode.Auto) {
                        CameraCmdData<CameraCmdModeEnum, Object> pivModeData = new CameraCmdData<>();
                        pivModeData.setType(CameraCmdModeEnum.CAMERA_PIV);
                        pivModeData.setValue(PIVMode.Auto);
                        sendCameraPivCmd(pivModeData);
                    }
                    CameraCmdData<CameraCmdModeEnum, Object> timePivModeData = new CameraCmdData<>();
                    timePivModeData.setType(CameraCmdModeEnum.CAMERA_PIV);
                    if (!TextUtils.isEmpty(parameter)) {
                        timePivModeData.setValue(VideoSnapshotTimelapseInterval.find(Integer.parseInt(parameter)));
                    }
                    sendCameraPivCmd(timePivModeData);
                }

                break;
            case DIGITAL_ZOOM:
                CameraCmdData<CameraCmdModeEnum, Integer> zoomData = new CameraCmdData<>();
                zoomData.setType(CameraCmdModeEnum.DIGITAL_ZOOM);
                // The parameter must be decimal text such as "200"; anything else makes parseInt
                // throw before any request is made.
                int zdata = Integer.parseInt(parameter);
                zoomData.setValue(zdata);
                sendCameraDigitalZoomCmd(zoomData);
                break;
            case TIMELAPSE_PHOTO_FORMAT:
                CameraCmdData<CameraCmdModeEnum, RawFormat> timelapsePhotoFormat = new CameraCmdData<>();
                timelapsePhotoFormat.setType(CameraCmdModeEnum.TIMELAPSE_PHOTO_FORMAT);
                RawFormat rawFormat = RawFormat.find(parameter);
                timelapsePhotoFormat.setValue(rawFormat);
                sendTimelapsePhotoFormatCmd(timelapsePhotoFormat);
                break;
            case GIMBAL_ANGLE:
                CameraCmdData<CameraCmdModeEnum, String> cmdData = new CameraCmdData<>();
                cmdData.setType(CameraCmdModeEnum.GIMBAL_ANGLE);
                cmdData.setValue(parameter);
                sendGimbalCmd(cmdData);
                break;
            case CAMERA_MF:
                CameraCmdData<CameraCmdModeEnum, Integer> cameraMf = new CameraCmdData<>();
                // The type is CAMERA_AF while the value is the manual focus distance parsed from
                // the parameter; sendCameraMfCmd updates the AF row with it.
                cameraMf.setType(CameraCmdModeEnum.CAMERA_AF);
                cameraMf.setValue(Integer.parseInt(parameter));
                sendCameraMfCmd(cameraMf);
                break;
            default:
                break;
        }

    }

    /**
     * Sets the timelapse keep-photo RAW format. On true the TIMELAPSE_PHOTO_FORMAT row takes the
     * matching entry. A missing row returns before the panel refresh; otherwise the panel is
     * refreshed after any answer.
     */
    private void sendTimelapsePhotoFormatCmd(CameraCmdData<CameraCmdModeEnum, RawFormat> data) {
        CameraCmdModeEnum type = data.getType();
        RawFormat value = data.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt701Camera.setMotionDelayShotKeepPhoto(value);
            }

            @Override
            public void onNext(Boolean o) {
                if (o) {
                    List<CameraSettingData> timelapsePhotoFormatArList = XT706ResoureUtil.getTimelapsePhotoFormat();
                    for (CameraSettingData item : timelapsePhotoFormatArList) {
                        if (value == RawFormat.find(item.getParameter())) {
                            int timelapsePhotoFormatIndex = getModesIndex(CameraCmdModeEnum.TIMELAPSE_PHOTO_FORMAT);
                            if(timelapsePhotoFormatIndex < 0 || timelapsePhotoFormatIndex >= mCameraStateManager.getCameraModesData().size()){
                                return;
                            }
                            mCameraStateManager.getCameraModesData().get(timelapsePhotoFormatIndex).setParameterUiStr(item.getParentParameterUiStr());
                            mCameraStateManager.getCameraModesData().get(timelapsePhotoFormatIndex).setParameter(item.getParameter());
                            notifyModesUI(timelapsePhotoFormatIndex);
                            break;
                        }
                    }
                }
                notifyModeParaUI(type, mCameraStateManager.getCameraModeParaData(), false);
            }


            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        }.execute();
    }

    /**
     * Mission-only subset of setCameraParam. Photo size goes through the normal send path, while
     * video format is sent without touching any row. Other items are ignored.
     */
    public void setCameraParamForMission(CameraSettingData cameraSettingData) {
        String parameter = cameraSettingData.getParameter();
        CameraCmdModeEnum type = CameraCmdModeEnum.find(cameraSettingData.getItem());
        switch (type) {
            case PHOTO_SIZE:
                CameraCmdData<CameraCmdModeEnum, PhotoAspectRatio> photoSizeData = new CameraCmdData<>();
                photoSizeData.setType(CameraCmdModeEnum.PHOTO_SIZE);
                photoSizeData.setValue(PhotoAspectRatio.find(parameter, CameraProduct.XT701));
                sendPhotoSizeCmd(photoSizeData);
                break;
            case VIDEO_FORMAT:
                CameraCmdData<CameraCmdModeEnum, VideoFormat> videoFormatData = new CameraCmdData<>();
                videoFormatData.setType(CameraCmdModeEnum.VIDEO_FORMAT);
                videoFormatData.setValue(VideoFormat.find(parameter));
                sendVideoFormatCmdForMission(videoFormatData);
                break;
        }
    }

    /**
     * Parses the angle text, so "90" becomes 90, and passes it with two fixed values to the
     * gimbal. Nothing happens for other gimbal types.
     */
    private void sendGimbalCmd(CameraCmdData<CameraCmdModeEnum, String> cmdData) {
        CameraCmdModeEnum type = cmdData.getType();
        String value = cmdData.getValue();
        if (ixtetoGimbal instanceof EvoGimbal) {
            ((EvoGimbal) ixtetoGimbal).setGimbalAngle(Integer.parseInt(value), 2.1474836E9f, 2.1474836E9f);
        }
    }

    /**
     * Sets the video standard. On true the standard row takes the matching entry. The panel is
     * refreshed after any answer.
     */
    private void sendVideoStandCmd(CameraCmdData<CameraCmdModeEnum, VideoStandard> cmdData) {
        CameraCmdModeEnum type = cmdData.getType();
        VideoStandard value = cmdData.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt701Camera.setVideoStandard(value);
            }

            @Override
            public void onNext(Boolean o) {
                if (o) {
                    List<CameraSettingData> videoStandardArList = XT701ResoureUtil.getVideoStandard();
                    for (CameraSettingData item : videoStandardArList) {
                        if (value != VideoStandard.find(item.getParameter())) {
                            continue;
                        }
                        int videoStandardIndex = getModesIndex(CameraCmdModeEnum.VIDEO_STANDARD);
                        mCameraStateManager.getCameraModesData().get(videoStandardIndex).setParameterUiStr(item.getParentParameterUiStr());
                        mCameraStateManager.getCameraModesData().get(videoStandardIndex).setParameter(item.getParameter());
                        notifyModesUI(videoStandardIndex);
                        break;
                    }

                    // Resolution and frame rate are read back from the camera after the standard
                    // changes, rather than worked out here.
                    getVideoFrame();
                }
                notifyModeParaUI(type, mCameraStateManager.getCameraModeParaData(), false);
            }


            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        }.execute();
    }

    /**
     * Reads resolution and frame rate and writes both rows. The rate is matched against the
     * generic list from CameraSettingUtil and the resolution against the module's list. Errors are
     * dropped silently.
     */
    private void getVideoFrame() {
        new IOUiRunnable<VideoResolutionAndFps>() {
            @Override
            protected Observable<VideoResolutionAndFps> generateObservable() {
                return rxXt701Camera.getVideoResolutionAndFrameRate();
            }

            @Override
            public void onNext(VideoResolutionAndFps videoResolutionAndFps) {
                String fps = videoResolutionAndFps.fps.value();
                List<CameraSettingData> videoFrameRate = CameraSettingUtil.getVideoFrameRate();
                for (CameraSettingData videoFrameRateValues : videoFrameRate) {
                    if (TextUtils.equals(fps, videoFrameRateValues.getParameter())) {
                        int videoFrameRateIndex = getModesIndex(CameraCmdModeEnum.VIDEO_FRAME_RATE);
                        mCameraStateManager.getCameraModesData().get(videoFrameRateIndex).setParameter(fps);
                        mCameraStateManager.getCameraModesData().get(videoFrameRateIndex).setParameterUiStr(videoFrameRateValues.getParameterUiStr());
                        notifyModesUI(videoFrameRateIndex);
                        break;
                    }
                }
                /**
                 * 更新分辨率
                 */
                String resolution = videoResolutionAndFps.resolution.value();
                List<CameraSettingData> videoResolution = getVideoResolution();
                for (CameraSettingData value : videoResolution) {
                    if (TextUtils.equals(resolution, value.getParameter())) {
                        int resIndex = getModesIndex(CameraCmdModeEnum.VIDEO_RESOLUTION);
                        mCameraStateManager.getCameraModesData().get(resIndex).setParameter(resolution);
                        mCameraStateManager.getCameraModesData().get(resIndex).setParameterUiStr(value.getParameterUiStr());
                        notifyModesUI(resIndex);
                        break;
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
            }
        }.execute();
    }

    /**
     * Sends either a PIV mode or an auto PIV interval, chosen by the value's class. On true the
     * PIV row shows the interval entry or the Manual entry. On false nothing changes, not even the
     * panel.
     */
    private void sendCameraPivCmd(CameraCmdData<CameraCmdModeEnum, Object> cmdData) {
        final CameraCmdModeEnum type = cmdData.getType();
        final Object value = cmdData.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                if (value instanceof PIVMode) {
                    return rxXt701Camera.setPIVMode((PIVMode) value);
                } else {
                    return rxXt701Camera.setAutoPIVTimelapseInterval((VideoSnapshotTimelapseInterval) value);
                }
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    // An accepted interval is stored in mCameraStateManager, which
                    // updateCameraState reads while recording.
                    if (value instanceof VideoSnapshotTimelapseInterval) {
                        mCameraStateManager.setVideoSnapshotTimelapseInterval((VideoSnapshotTimelapseInterval) value);
                        List<CameraSettingData> pivValues = XT701ResoureUtil.getCameraPiv();
                        for (CameraSettingData data : pivValues) {
                            if (TextUtils.equals(data.getParameter(), "Manual"))
                                continue;
                            // Manual is skipped first because it is not numeric text and parseInt
                            // would throw on it.
                            if (VideoSnapshotTimelapseInterval.find(Integer.parseInt(data.getParameter())) == value) {
                                int pivIndex = getModesIndex(CameraCmdModeEnum.CAMERA_PIV);
                                mCameraStateManager.getCameraModesData().get(pivIndex).setParameter(data.getParameter());
                                mCameraStateManager.getCameraModesData().get(pivIndex).setParameterUiStr(data.getParameterUiStr());
                                notifyModesUI(pivIndex);
                                break;
                            }
                        }
                        notifyModeParaUI(type, mCameraStateManager.getCameraModeParaData(), false);
                    } else {
                        mCameraStateManager.setPivMode((PIVMode) value);
                        List<CameraSettingData> pivValues = XT701ResoureUtil.getCameraPiv();
                        // The first entry's parameter is overwritten with the mode name before
                        // searching, so the row ends up on whichever entry then reads Manual.
                        pivValues.get(0).setParameter(((PIVMode) value).name());
                        for (CameraSettingData data : pivValues) {
                            if (TextUtils.equals(data.getParameter(), PIVMode.Manual.name())) {
                                int pivIndex = getModesIndex(CameraCmdModeEnum.CAMERA_PIV);
                                mCameraStateManager.getCameraModesData().get(pivIndex).setParameter(data.getParameter());
                                mCameraStateManager.getCameraModesData().get(pivIndex).setParameterUiStr(data.getParameterUiStr());
                                notifyModesUI(pivIndex);
                                break;
                            }
                        }
                        notifyModeParaUI(type, mCameraStateManager.getCameraModeParaData(), false);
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
     * Sets the frame rate by pairing it with the current resolution row: the row's parameter text
     * plus the rate's value form the combined key, the same resolution-then-rate shape that
     * sendVideoResolutionCmd builds. Without a resolution row nothing is sent.
     */
    private void sendVideoFrameRateCmd(CameraCmdData<CameraCmdModeEnum, VideoFps> cmdData) {
        final CameraCmdModeEnum type = cmdData.getType();
        final VideoFps videoFps = cmdData.getValue();

        int resIndex = getModesIndex(CameraCmdModeEnum.VIDEO_RESOLUTION);
        if (resIndex < 0) {
            IxtetoLog.debug_i("XT701CameraReducer", "sendVideoFrameRateCmd " + mCameraStateManager.getCameraModesData());
            return;
        }

        CameraSettingData resDate = mCameraStateManager.getCameraModesData().get(resIndex);
        final VideoResolutionAndFps resolutionAndFps = VideoResolutionAndFps.create(resDate.getParameter() + videoFps.value());
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt701Camera.setVideoResolutionAndFrameRate(resolutionAndFps);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                // On true the frame rate row, applicationState and mCameraStateManager all take
                // the new pair and HDR visibility is recomputed. False changes nothing.
                if (aBoolean) {
                    List<CameraSettingData> videoFrameRate = XT701ResoureUtil.getVideoFrameRate();
                    for (CameraSettingData data : videoFrameRate) {
                        if (videoFps != VideoFps.find(data.getParameter())) {
                            continue;
                        }
                        int frameRateIndex = getModesIndex(CameraCmdModeEnum.VIDEO_FRAME_RATE);
                        // A missing frame rate row returns before the stored pair, the panel and
                        // HDR are updated.
                        if (frameRateIndex < 0 || frameRateIndex >= mCameraStateManager.getCameraModesData().size()) {
                            return;
                        }
                        mCameraStateManager.getCameraModesData().get(frameRateIndex).setParameter(videoFps.value());
                        mCameraStateManager.getCameraModesData().get(frameRateIndex).setParameterUiStr(data.getParameterUiStr());
                        notifyModesUI(frameRateIndex);
                        break;
                    }
                    applicationState.setVideoResolutionAndFps(resolutionAndFps);
                    mCameraStateManager.setVideoResolutionAndFrame(resolutionAndFps);
                    notifyModeParaUI(type, mCameraStateManager.getCameraModeParaData(), false);
                    notifyHdrUI();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        }.execute();
    }

    /**
     * Reads the encoder configuration and stores its encoding. A null answer or an error leaves
     * the stored encoding as it was.
     */
    private void getVideoEncoderConfiguration() {
        if(rxXt701Camera == null){
            return;
        }
        new IOUiRunnable<VideoEncoderConfiguration>() {
            @Override
            protected Observable<VideoEncoderConfiguration> generateObservable() {
                return rxXt701Camera.getVideoEncoderConfiguration();
            }

            @Override
            public void onNext(VideoEncoderConfiguration videoEncoderConfiguration) {
                if(videoEncoderConfiguration!=null){
                    applicationState.setEncodingFormat(videoEncoderConfiguration.getEncoding());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        }.execute();
    }

    private void sendVideoFormatCmd(CameraCmdData<CameraCmdModeEnum, VideoFormat> cmdData) {
        final CameraCmdModeEnum type = cmdData.getType();
        final VideoFormat videoFormat = cmdData.getValue();

        new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt701Camera.setVideoFormat(videoFormat);
            }

            @Override
            public void onNext(Boolean isSuccess) {
                if (isSuccess) {
                    List<CameraSettingData> videoFormatList = XT701ResoureUtil.getVideoFormat();
                    if (null == mCameraStateManager || null == mCameraStateManager.getCameraModesData()) {
                        return;
                    }
                    for (CameraSettingData data : videoFormatList) {
                        if (videoFormat != VideoFormat.find(data.getParameter())) {
                            continue;
                        }
                        int videoFormatIndex = getModesIndex(CameraCmdModeEnum.VIDEO_FORMAT);
                        if (videoFormatIndex < 0 || videoFormatIndex >= mCameraStateManager.getCameraModesData().size()) {
                            return;
                        }
                        mCameraStateManager.getCameraModesData().get(videoFormatIndex).setParameter(videoFormat.value());
                        mCameraStateManager.getCameraModesData().get(videoFormatIndex).setParameterUiStr(data.getParentParameterUiStr());
                        notifyModesUI(videoFormatIndex);
                        break;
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

    /**
     * Sends the video format for missions; the answer is read but nothing is updated.
     */
    private void sendVideoFormatCmdForMission(CameraCmdData<CameraCmdModeEnum, VideoFormat> cmdData) {
        final CameraCmdModeEnum type = cmdData.getType();
        final VideoFormat videoFormat = cmdData.getValue();

        new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt701Camera.setVideoFormat(videoFormat);
            }

            @Override
            public void onNext(Boolean isSuccess) {
                isSuccess.booleanValue();
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);

            }
        }.execute();
    }

    /**
     * Picks the rate to pair with a new resolution: the current rate if the camera lists it for
     * that resolution, otherwise the highest listed one. At 60 fps, moving to a resolution listing
     * 24, 25 and 30 gives 30. A resolution with no listed pairs gives 0.
     */
    private int getFpsValue(VideoResolutionAndFps[] videoResolutionAndFpsArray, VideoResolution videoResolution){
        int fps = applicationState.getVideoResolutionAndFps().fps.fps();
        int maxFps = 0;
        for (VideoResolutionAndFps resAndFps : videoResolutionAndFpsArray){
            if(resAndFps.resolution==videoResolution){
                int curFps = resAndFps.fps.fps();
                if(curFps==fps){
                    maxFps = curFps;
                    break;
                }else if(curFps > maxFps){
                    maxFps = curFps;
                }
            }
        }
        return maxFps;
    }

    /**
     * Sets a new resolution with the rate chosen by getFpsValue, or a fixed 25 in timelapse
     * modules.
     */
    private void sendVideoResolutionCmd(CameraCmdData<CameraCmdModeEnum, VideoResolution> cmdData) {
        final CameraCmdModeEnum type = cmdData.getType();
        final VideoResolution videoResolution = cmdData.getValue();
        int fps = (moduleType == ModuleType.TIMELAPSE || moduleType == ModuleType.ORBIT_TIMELAPSE) ? 25 : getFpsValue(ixtetoCamera.getParameterRangeManager().getVideoResolutionAndFps(),videoResolution);
        // Timelapse and orbit timelapse always request 25 fps, and fps holds 25 there.
        // Other modules build the key as resolution value, "p", then the rate, so a rate of 30
        // appends "p30".
        final VideoResolutionAndFps resolutionAndFps = VideoResolutionAndFps.create(videoResolution.value() + "p" + fps);

        new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt701Camera.setVideoResolutionAndFrameRate(resolutionAndFps);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                // On true the resolution and frame rate rows, applicationState and
                // mCameraStateManager take the new pair, and a resolution change is broadcast.
                if (aBoolean) {
                    int resIndex = -1;
                    List<CameraSettingData> resolutionList = getVideoResolution();
                    for (CameraSettingData resData : resolutionList) {
                        if (videoResolution != VideoResolution.find(resData.getParameter())) {
                            continue;
                        }
                        resIndex = getModesIndex(CameraCmdModeEnum.VIDEO_RESOLUTION);
                        if (resIndex < 0 || resIndex >= mCameraStateManager.getCameraModesData().size()) {
                            return;
                        }
                        mCameraStateManager.getCameraModesData().get(resIndex).setParameter(videoResolution.value());
                        mCameraStateManager.getCameraModesData().get(resIndex).setParameterUiStr(resData.getParentParameterUiStr());
                        break;
                    }
                    // resIndex stays -1 when no list entry matched, the same index
                    // initCameraSettingData uses after a rebuild.
                    notifyModesUI(resIndex);
                    int frameIndex = -1;
                    // The frame-rate row is matched on "p" plus the rate that was sent, so a rate
                    // of 30 looks for the parameter "p30".
                    String valFps = "p"+fps;
                    List<CameraSettingData> videoFrameRate = XT701ResoureUtil.getVideoFrameRate();
                    for (CameraSettingData frameData : videoFrameRate) {
                        if (!TextUtils.equals(frameData.getParameter(), valFps)) {
                            continue;
                        }
                        frameIndex = getModesIndex(CameraCmdModeEnum.VIDEO_FRAME_RATE);
                        if(frameIndex!=-1){
                            mCameraStateManager.getCameraModesData().get(frameIndex).setParameter(valFps);
                            mCameraStateManager.getCameraModesData().get(frameIndex).setParameterUiStr(frameData.getParameterUiStr());
                        }
                        break;
                    }
                    notifyModesUI(frameIndex);
                    applicationState.setVideoResolutionAndFps(resolutionAndFps);
                    mCameraStateManager.setVideoResolutionAndFrame(resolutionAndFps);
                    PresenterManager.instance().notification(NotificationType.CAMERA_UPDATE_RESOLUTION);
                }
                // The panel, HDR and encoding refresh run after any answer, including false.
                notifyModeParaUI(type, mCameraStateManager.getCameraModeParaData(), false);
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
     * Sets digital zoom. On true the zoom is stored and the row takes the entry whose parameter
     * equals the value. A value between listed steps leaves the row as it was here.
     */
    private void sendCameraDigitalZoomCmd(CameraCmdData<CameraCmdModeEnum, Integer> cmdData) {
        final CameraCmdModeEnum type = cmdData.getType();
        final Integer value = cmdData.getValue();
        IxtetoLog.debug_i("sendCameraDigitalZoomCmd", "set start, type: " + type + ", value: " + value);

        new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt701Camera.setDigitalZoomScale(value);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    applicationState.setDigitalZoomScale(value);
                    List<CameraSettingData> digitalZoom = XT701ResoureUtil.getDigitalZoom();
                    for (CameraSettingData resData : digitalZoom) {
                        // The number is compared as text, so 200 matches the entry "200".
                        if (!TextUtils.equals(resData.getParameter(), "" + String.valueOf(value))) { // 注意这里是数字的值
                            continue;
                        }
                        int digitalZoomIndex = getModesIndex(CameraCmdModeEnum.DIGITAL_ZOOM);
                        mCameraStateManager.getCameraModesData().get(digitalZoomIndex).setParameter("" + String.valueOf(value));
                        mCameraStateManager.getCameraModesData().get(digitalZoomIndex).setParameterUiStr(resData.getParameterUiStr());
                        notifyModesUI(digitalZoomIndex);
                        break;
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

    /**
     * Sends the full custom style triple with one value changed. The new value is written into
     * mCameraStateManager while the request is being built, so it stays there even if the camera
     * rejects it.
     */
    private void sendCameraStyleCustomCmd(CameraCmdData<CameraCmdModeEnum, Object> data) {
        CameraCmdModeEnum type = data.getType();
        Object value = data.getValue();

        new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                // The stored values are read before the new one is written, so the two unchanged
                // values are sent as they were.
                int contrast = mCameraStateManager.getContrast();
                int saturation = mCameraStateManager.getSaturation();
                int sharpness = mCameraStateManager.getSharpness();

                // The triple is sent in the order contrast, saturation, sharpness. A type other
                // than the three custom items resends the stored values unchanged.
                switch (type) {
                    case CAMERA_STYLE_CUSTOM_CMD_CONTRAST:
                        mCameraStateManager.setContrast(Integer.parseInt(value.toString()));
                        return rxXt701Camera.setPhotoStyle(Integer.parseInt(value.toString()), saturation, sharpness);
                    case CAMERA_STYLE_CUSTOM_CMD_SATURATION:
                        mCameraStateManager.setSaturation(Integer.parseInt(value.toString()));
                        return rxXt701Camera.setPhotoStyle(contrast, Integer.parseInt(value.toString()), sharpness);
                    case CAMERA_STYLE_CUSTOM_CMD_SHARPNESS:
                        mCameraStateManager.setSharpness(Integer.parseInt(value.toString()));
                        return rxXt701Camera.setPhotoStyle(contrast, saturation, Integer.parseInt(value.toString()));
                    default:
                        break;
                }

                return rxXt701Camera.setPhotoStyle(contrast, saturation, sharpness);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                // On true the style row switches to Custom with a sharpness, contrast, saturation
                // label, and the matching value list is rebuilt with the new value selected.
                if (aBoolean) {
                    List<CameraSettingData> lc = XT701ResoureUtil.getCameraStyle();
                    for (CameraSettingData cameraSettingData : lc) {
                        if (TextUtils.equals(PhotoStyleType.Custom.value(), cameraSettingData.getParameter())) {

                            int index = getModesIndex(CameraCmdModeEnum.CAMERA_STYLE);

                            mCameraStateManager.getCameraModesData().get(index).setParameter(PhotoStyleType.Custom.value());
                            mCameraStateManager.getCameraModesData().get(index).setParentParameterUiStr(cameraSettingData.getParentParameterUiStr());
                            String cn = "";
                            if (mCameraStateManager.getContrast() > 0) {
                                cn = "+" + mCameraStateManager.getContrast();
                            } else if (mCameraStateManager.getContrast() == 0) {
                                cn = "±" + mCameraStateManager.getContrast();
                            } else {
                                cn = "" + mCameraStateManager.getContrast();
                            }
                            String sn = "";
                            if (mCameraStateManager.getSaturation() > 0) {
                                sn = "+" + mCameraStateManager.getSaturation();
                            } else if (mCameraStateManager.getSaturation() == 0) {
                                sn = "±" + mCameraStateManager.getSaturation();
                            } else {
                                sn = "" + mCameraStateManager.getSaturation();
                            }
                            String shn = "";
                            if (mCameraStateManager.getSharpness() > 0) {
                                shn = "+" + mCameraStateManager.getSharpness();
                            } else if (mCameraStateManager.getSharpness() == 0) {
                                shn = "±" + mCameraStateManager.getSharpness();
                            } else {
                                shn = "" + mCameraStateManager.getSharpness();
                            }

                            // shown as "sharpness contrast saturation"
                            mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(shn + " " + cn + " " + sn);
                            mCameraStateManager.getCameraModesData().get(index).setParameterUiIcon(cameraSettingData.getParameterUiIcon());
                            notifyModesUI(index);
                            break;
                        }
                    }

                    List<CameraSettingData> lc2 = null;

                    switch (type) {

                        case CAMERA_STYLE_CUSTOM_CMD_CONTRAST:
                            lc2 = XT701ResoureUtil.getCameraStyleContrastRange();
                            for (CameraSettingData cameraSettingData : lc2) {
                                if (TextUtils.equals(mCameraStateManager.getContrast() + "", cameraSettingData.getParameter())) {
                                    cameraSettingData.setSelected(true);
                                }
                            }
                            break;
                        case CAMERA_STYLE_CUSTOM_CMD_SATURATION:
                            lc2 = XT701ResoureUtil.getCameraStyleSaturationRange();
                            for (CameraSettingData cameraSettingData : lc2) {
                                if (TextUtils.equals(mCameraStateManager.getSaturation() + "", cameraSettingData.getParameter())) {
                                    cameraSettingData.setSelected(true);
                                }
                            }
                            break;

                        case CAMERA_STYLE_CUSTOM_CMD_SHARPNESS:
                            lc2 = XT701ResoureUtil.getCameraStyleSharpnessRange();
                            for (CameraSettingData cameraSettingData : lc2) {
                                if (TextUtils.equals(mCameraStateManager.getSharpness() + "", cameraSettingData.getParameter())) {
                                    cameraSettingData.setSelected(true);
                                }
                            }
                            break;
                        // CAMERA_STYLE_CUSTOM itself rebuilds the style list, selects the current
                        // row value and relabels the Custom entry.
                        default:
                            int index = getModesIndex(CameraCmdModeEnum.CAMERA_STYLE);
                            String parameter = mCameraStateManager.getCameraModesData().get(index).getParameter();
                            lc2 = XT701ResoureUtil.getCameraStyle();

                            for (CameraSettingData cameraSettingData : lc2) {
                                cameraSettingData.setItemUiStr(cameraSettingData.getParentParameterUiStr());

                                if (TextUtils.equals(cameraSettingData.getParameter(), parameter)) {
                                    cameraSettingData.setSelected(true);
                                } else {
                                    cameraSettingData.setSelected(false);
                                }

                                String cn = "";
                                if (mCameraStateManager.getContrast() > 0) {
                                    cn = "+" + mCameraStateManager.getContrast();
                                } else if (mCameraStateManager.getContrast() == 0) {
                                    cn = "±" + mCameraStateManager.getContrast();
                                } else {
                                    cn = "" + mCameraStateManager.getContrast();
                                }
                                String sn = "";
                                if (mCameraStateManager.getSaturation() > 0) {
                                    sn = "+" + mCameraStateManager.getSaturation();
                                } else if (mCameraStateManager.getSaturation() == 0) {
                                    sn = "±" + mCameraStateManager.getSaturation();
                                } else {
                                    sn = "" + mCameraStateManager.getSaturation();
                                }
                                String shn = "";
                                if (mCameraStateManager.getSharpness() > 0) {
                                    shn = "+" + mCameraStateManager.getSharpness();
                                } else if (mCameraStateManager.getSharpness() == 0) {
                                    shn = "±" + mCameraStateManager.getSharpness();
                                } else {
                                    shn = "" + mCameraStateManager.getSharpness();
                                }
                                if (TextUtils.equals(cameraSettingData.getParameter(), PhotoStyleType.Custom.value())) {
                                    cameraSettingData.setParameterUiStr(shn + " " + cn + " " + sn);
                                }
                            }
                            break;
                    }
                    // The type just sent becomes the remembered custom item, which
                    // getCameraParamData later selects.
                    mCameraStateManager.setCurCustomStyleType(type);
                    mCameraStateManager.setCameraModeParaData(lc2);
                    notifyModeParaUI(lc2, false);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }

    /**
     * Sets a preset style. The answer is not checked, so the style row takes the preset and its
     * icon whenever onNext runs. The panel is refreshed afterwards unless the row is missing.
     */
    private void sendCameraStyleCmd(CameraCmdData<CameraCmdModeEnum, PhotoStyleType> data) {
        CameraCmdModeEnum type = data.getType();
        PhotoStyleType value = data.getValue();

        new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt701Camera.setPhotoStyle(value);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                List<CameraSettingData> lc = XT701ResoureUtil.getCameraStyle();
                for (CameraSettingData cameraSettingData : lc) {
                    if (TextUtils.equals(cameraSettingData.getParameter(), value.value())) {
                        int index = getModesIndex(CameraCmdModeEnum.CAMERA_STYLE);

                        if (index < 0 || index >= mCameraStateManager.getCameraModesData().size())
                            return;

                        mCameraStateManager.getCameraModesData().get(index).setParameter(value.value());
                        // The value label is cleared because only the custom style shows numbers.
                        mCameraStateManager.getCameraModesData().get(index).setParameterUiStr("");
                        mCameraStateManager.getCameraModesData().get(index).setParentParameterUiStr(cameraSettingData.getParentParameterUiStr());
                        mCameraStateManager.getCameraModesData().get(index).setParameterUiIcon(cameraSettingData.getParameterUiIcon());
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
     * Sets a custom colour temperature. The text is parsed inside the request, so non-numeric text
     * throws there. On true the temperature is stored, the WB row shows it, for example "5600K",
     * and a CUSTOM white balance request follows.
     */
    private void sendCameraWbCustomCmd(CameraCmdData<CameraCmdModeEnum, String> data) {
        final CameraCmdModeEnum type = data.getType();
        final String value = data.getValue();
        new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                whiteBalance = new WhiteBalance();
                whiteBalance.type = WhiteBalanceType.CUSTOM;
                whiteBalance.colorTemperature = Integer.parseInt(value);
                return rxXt701Camera.setWhiteBalance(whiteBalance);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (!aBoolean) {
                    return;
                }
                // Stored before the follow-up request, so sendCameraWbCmd reads the same
                // temperature from mCameraStateManager.
                mCameraStateManager.setColorTemperature(whiteBalance.colorTemperature);

                List<CameraSettingData> lc = mCameraStateManager.getCameraModesData();
                int index = getModesIndex(CameraCmdModeEnum.CAMERA_WB);
                if (index < 0 || index >= mCameraStateManager.getCameraModesData().size())
                    return;
                lc.get(index).setParameter(WhiteBalanceType.CUSTOM.value20());
                lc.get(index).setParameterUiStr(whiteBalance.colorTemperature + "K");
                notifyModesUI(index);

                // switch the white balance mode to custom as well
                CameraCmdData data = new CameraCmdData();
                data.setType(CameraCmdModeEnum.CAMERA_WB);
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
     * Sets the white balance type; CUSTOM also carries the stored colour temperature. On true the
     * WB row takes the type and its icon, plus the temperature label for custom.
     */
    private void sendCameraWbCmd(CameraCmdData<CameraCmdModeEnum, WhiteBalanceType> data) {
        final CameraCmdModeEnum type = data.getType();
        final WhiteBalanceType value = data.getValue();
        new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                whiteBalance = new WhiteBalance();
                whiteBalance.type = value;
                if (value == WhiteBalanceType.CUSTOM) {
                    whiteBalance.colorTemperature = mCameraStateManager.getColorTemperature();
                }

                return rxXt701Camera.setWhiteBalance(whiteBalance);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {

                    List<CameraSettingData> lc = XT701ResoureUtil.getCameraWB();
                    for (CameraSettingData cameraSettingData : lc) {
                        if (TextUtils.equals(cameraSettingData.getParameter(), whiteBalance.type.value20())) {
                            int index = getModesIndex(CameraCmdModeEnum.CAMERA_WB);
                            if (index < 0 || index >= mCameraStateManager.getCameraModesData().size())
                                return;
                            mCameraStateManager.getCameraModesData().get(index).setParameter(whiteBalance.type.value20());
                            mCameraStateManager.getCameraModesData().get(index).setParameterUiStr("");
                            mCameraStateManager.getCameraModesData().get(index).setParentParameterUiStr("");
                            mCameraStateManager.getCameraModesData().get(index).setParameterUiIcon(cameraSettingData.getParameterUiIcon());
                            if (TextUtils.equals(cameraSettingData.getParameterUiStr(), ResourcesUtils.getString(R.string.camera_setting_camera_wb_ui_para_parent_CUSTOM))) {
                                mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(mCameraStateManager.getColorTemperature() + "K");
                            }
                            notifyModesUI(index);
                            break;
                        }
                    }
                }

                // CUSTOM skips the panel refresh here; sendCameraWbCustomCmd refreshes the panel
                // itself right after starting this request.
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
     * Sets ISO. On true the ISO row shows the value as it is. The panel is refreshed after any
     * answer, unless the row is missing.
     */
    private void sendCameraISOCmd(CameraCmdData<CameraCmdModeEnum, CameraISO> data) {
        final CameraCmdModeEnum type = data.getType();
        final CameraISO value = data.getValue();

        new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {

                return rxXt701Camera.setISO(value);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    int index = getModesIndex(CameraCmdModeEnum.CAMERA_ISO);

                    if (index < 0 || index >= mCameraStateManager.getCameraModesData().size())
                        return;

                    mCameraStateManager.getCameraModesData().get(index).setParameter(value.getValue());
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(value.getValue());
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
     * Sets the shutter. On true the row shows the converted text, then the timelapse interval is
     * read again; in TIMELAPSE mode the photo amount and the photo mode row are updated on the UI
     * thread.
     */
    private void sendCameraShutterCmd(CameraCmdData<CameraCmdModeEnum, ShutterSpeed> data) {
        final CameraCmdModeEnum type = data.getType();
        final ShutterSpeed value = data.getValue();

        new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt701Camera.setShutter(value);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {

                    String stStr = "";

                    // values in seconds end with "s" and are shown as 2", others as 1/x
                    if (value.getValue().contains("s")) {
                        // Drops the trailing "s" from seconds values, so "2s" becomes 2".
                        int ilen = value.getValue().length() - 1;
                        stStr = value.getValue().substring(0, ilen) + "\"";
                    } else {
                        stStr = "1/" + value.getValue();
                    }

                    int index = getModesIndex(CameraCmdModeEnum.CAMERA_SHUTTER);
                    if (index < 0 || index >= mCameraStateManager.getCameraModesData().size())
                        return;

                    mCameraStateManager.getCameraModesData().get(index).setParameter(value.getValue());
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(stStr);
                    notifyModesUI(index);

                    ixtetoCamera.getPhotoTimelapseInterval(new CallbackWithOneParam<PhotoTimelapseInterval>() {
                        @Override
                        public void onSuccess(PhotoTimelapseInterval photoTimelapseInterval) {
                            // An UNKNOWN interval leaves the stored count and rows unchanged.
                            if (photoTimelapseInterval == PhotoTimelapseInterval.UNKNOWN) {
                                return;
                            }

                            String tc = photoTimelapseInterval.value20();
                            mCameraStateManager.setTimeCount(tc);

                            if (applicationState.getMediaMode() == MediaMode.TIMELAPSE) {
                                // The interval text becomes the photo amount, so "5" gives 5.
                                mCameraStateManager.setPhotoAmountPara(Integer.valueOf(tc));
                                ThreadUtils.runOnUiThread(() -> {
                                            int index = getModesIndex(CameraCmdModeEnum.PHOTO_MODE);

                                            if (index < 0 || index >= mCameraStateManager.getCameraModesData().size())
                                                return;

                                            CameraSettingData cameraSettingData = mCameraStateManager.getCameraModesData().get(index);
                                            cameraSettingData.setParentParameterUiStr(tc);
                                            cameraSettingData.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_timelapse);
                                            updateCameraPhotoVideoState();
                                            notifyModesUI(index);
                                        }
                                );
                            }
                        }

                        @Override
                        public void onFailure(IxtetoError ixtetoError) {

                        }
                    });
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
     * 当前相机/相机模式/当前参数 切换
     */
    private void sendCameraEvCmd(CameraCmdData<CameraCmdModeEnum, ExposureCompensation> cameraCmdData) {
        // Sets exposure compensation. On true the EV row shows the value as sent. The panel is
        // refreshed after any answer.
        CameraCmdModeEnum ccme = cameraCmdData.getType();
        ExposureCompensation cmd = cameraCmdData.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt701Camera.setExposure(cmd);
            }

            @Override
            public void onNext(Boolean baseBody) {
                if (baseBody) {
                    final int index = getModesIndex(CameraCmdModeEnum.CAMERA_EV);
                    if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                        return;
                    }
                    mCameraStateManager.getCameraModesData().get(index).setParameter(cmd.getValue());
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(cmd.getValue());
                    notifyModesUI(index);
                }
                notifyModeParaUI(ccme, mCameraStateManager.getCameraModeParaData(), false);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }

    /**
     * Sets the exposure mode. On true the row takes the matching entry, applicationState is
     * updated, and the ISO, shutter and EV colours and HDR visibility are recomputed.
     */
    private void sendCameraExposureModeCmd(CameraCmdData<CameraCmdModeEnum, ExposureMode> cameraCmdData) {
        CameraCmdModeEnum ccme = cameraCmdData.getType();
        ExposureMode cmd = cameraCmdData.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt701Camera.setExposureMode(cmd);
            }

            @Override
            public void onNext(Boolean baseBody) {
                if (baseBody) {
                    List<CameraSettingData> datas = XT701ResoureUtil.getCameraExposureMode();
                    for (CameraSettingData data : datas) {
                        if (TextUtils.equals(data.getParameter(), cmd.value20())) {
                            final int index = getModesIndex(CameraCmdModeEnum.CAMERA_EXPOSURE_MODE);
                            if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                                return;
                            }
                            mCameraStateManager.getCameraModesData().get(index).setParameter(cmd.value20());
                            mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(data.getParameterUiStr());
                            notifyModesUI(index);
                            break;
                        }
                    }
                    // This notification is posted for every accepted mode, not only Manual.
                    PresenterManager.instance().notification(NotificationType.EXPOSURE_MODE_IS_MANUAL);

                    applicationState.setExposureMode(cmd);
                    notifyExposureModeUi();
                    notifyHdrUI();
                }
                notifyModeParaUI(ccme, mCameraStateManager.getCameraModeParaData(), false);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }

    /**
     * Sets the focus mode. On true the AF row and applicationState take it, a focus notification
     * is posted, and the manual focus list is shown only for MANUAL_FOCUS. The codec side's AE
     * lock is hidden after any answer.
     */
    private void sendCameraAfCmd(CameraCmdData<CameraCmdModeEnum, LensFocusMode> cameraCmdData) {
        CameraCmdModeEnum ccme = cameraCmdData.getType();
        LensFocusMode cmd = cameraCmdData.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt701Camera.setFocusMode(cmd);
            }

            @Override
            public void onNext(Boolean baseBody) {
                if (baseBody) {
                    final int index = getModesIndex(CameraCmdModeEnum.CAMERA_AF);
                    if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                        return;
                    }
                    mCameraStateManager.getCameraModesData().get(index).setParameter(cmd.value());
                    // Continuous autofocus keeps its own parameter but shows the plain autofocus
                    // label.
                    if (cmd == LensFocusMode.AUTO_FOCUS_CONTINUOUS) {
                        mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(LensFocusMode.AUTO_FOCUS.value());
                    } else {
                        mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(cmd.value());
                    }

                    notifyModesUI(index);
                    applicationState.setLensFocusMode(cmd);
                    PresenterManager.instance().notification(NotificationType.CAMERA_AF_AUTO_FOCUS_OPEN, cmd);
                    if (cmd == LensFocusMode.MANUAL_FOCUS) {
                        notifyCameraMfUI(true);
                        getFocusDistance();
                    } else {
                        notifyCameraMfUI(false);
                    }
                }
                notifyModeParaUI(ccme, mCameraStateManager.getCameraModeParaData(), false);
                ((CodecPresenter) PresenterManager.instance().getPresenter(PresenterManager.PresenterType.CODEC))
                        .getCodecReducer().hideAeLock();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }

    /**
     * Only shows the manual focus list for the stored distance; no distance is fetched from the
     * camera.
     */
    private void getFocusDistance() {
        notifyCameraMfUI(true);
    }

    /**
     * Sets the manual focus distance. On true the AF row stores the distance as its parameter and
     * is labelled manual focus, and applicationState switches to manual focus with that distance.
     * No panel refresh happens here.
     */
    private void sendCameraMfCmd(CameraCmdData<CameraCmdModeEnum, Integer> cameraCmdData) {
        CameraCmdModeEnum ccme = cameraCmdData.getType();
        Integer cmd = cameraCmdData.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt701Camera.setFocusDistance(cmd);
            }

            @Override
            public void onNext(Boolean baseBody) {
                if (baseBody) {
                    final int index = getModesIndex(CameraCmdModeEnum.CAMERA_AF);
                    if (index >= 0 && index < mCameraStateManager.getCameraModesData().size()) {
                        mCameraStateManager.getCameraModesData().get(index).setParameter(cmd.toString());
                        mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(LensFocusMode.MANUAL_FOCUS.value());

                        notifyModesUI(index);
                        applicationState.setLensFocusMode(LensFocusMode.MANUAL_FOCUS);
                        applicationState.setFocusDistance(cmd);
                        PresenterManager.instance().notification(NotificationType.CAMERA_AF_AUTO_FOCUS_OPEN, LensFocusMode.MANUAL_FOCUS);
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
     * Sets the colour style. On true the colour row takes the matching entry. The panel is
     * refreshed after any answer, unless the row is missing.
     */
    private void sendCameraColorCmd(CameraCmdData<CameraCmdModeEnum, ColorStyle> cameraCmdData) {
        CameraCmdModeEnum ccme = cameraCmdData.getType();
        ColorStyle cmd = cameraCmdData.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt701Camera.setColorStyle(cmd);
            }

            @Override
            public void onNext(Boolean baseBody) {
                if (baseBody) {
                    List<CameraSettingData> datas = XT701ResoureUtil.getCameraColor();
                    for (CameraSettingData data : datas) {
                        if (TextUtils.equals(data.getParameter(), cmd.value10())) {
                            final int index = getModesIndex(CameraCmdModeEnum.CAMERA_COLOR);
                            if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                                return;
                            }
                            mCameraStateManager.getCameraModesData().get(index).setParameter(cmd.value10());
                            mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(data.getParameterUiStr());
                            notifyModesUI(index);
                            break;
                        }
                    }
                }
                notifyModeParaUI(ccme, mCameraStateManager.getCameraModeParaData(), false);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }


    /**
     * 发送拍照模式 (PHOTO_MODE)
     */
    private void sendPhotoModeCmd(CameraCmdData<CameraCmdModeEnum, MediaMode> cameraCmdData) {
        // Sets the photo mode. Replies are ignored unless the first row is "photo_size", that is
        // unless a photo row list is in place. On true the row shows the mode with its icon and
        // count label.
        CameraCmdModeEnum ccme = cameraCmdData.getType();
        MediaMode cmd = cameraCmdData.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt701Camera.setMediaMode(cmd);
            }

            @Override
            public void onNext(Boolean baseBody) {
                if (!mCameraStateManager.getCameraModesData().get(0).getItem().equals("photo_size")) {
                    return;
                }
                if (baseBody) {
                    final int index = getModesIndex(CameraCmdModeEnum.PHOTO_MODE);
                    if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                        return;
                    }
                    // The stored media mode changes only when the photo mode row exists.
                    applicationState.setMediaMode(cmd);

                    mCameraStateManager.getCameraModesData().get(index).setParameter(cmd.getValue20());
                    List<CameraSettingData> datas = getPhotoMode();
                    for (CameraSettingData data : datas) {
                        if (TextUtils.equals(data.getParameter(), cmd.getValue20())) {
                            mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(data.getParentParameterUiStr());
                            mCameraStateManager.getCameraModesData().get(index).setParameterUiIcon(data.getParameterUiIcon());
                            // The label carries the count for the mode: the burst count for BURST,
                            // the AEB count for AEB, and the timelapse count for every other mode,
                            // SINGLE included.
                            if (MediaMode.find(data.getParameter()) == MediaMode.BURST) {
                                mCameraStateManager.getCameraModesData().get(index).setParentParameterUiStr(mCameraStateManager.getBurstCount());
                            } else if (MediaMode.find(data.getParameter()) == MediaMode.AEB) {
                                mCameraStateManager.getCameraModesData().get(index).setParentParameterUiStr(mCameraStateManager.getAebCount());
                            } else {
                                mCameraStateManager.getCameraModesData().get(index).setParentParameterUiStr(mCameraStateManager.getTimeCount());
                            }

                            notifyModesUI(index);
                            break;
                        }
                    }

                    // Aspect ratio and format are read back because their option lists differ in
                    // MFNR mode.
                    ixtetoCamera.getAspectRatio(new CallbackWithOneParam<PhotoAspectRatio>() {
                        @Override
                        public void onSuccess(PhotoAspectRatio photoAspectRatio) {
                            ThreadUtils.runOnUiThread(() -> getPhotoSize(photoAspectRatio));
                        }

                        @Override
                        public void onFailure(IxtetoError ixtetoError) {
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
                notifyModeParaUI(ccme, mCameraStateManager.getCameraModeParaData(), false);
                updateCameraPhotoVideoState();
                notifyHdrUI();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // An error still redraws the photo/video state.
                updateCameraPhotoVideoState();
            }
        }.execute();
    }


    /**
     * 2.	发送拍摄连拍次数 (PHOTO_BURST_COUNT)
     */

    private void sendPhotoBurstCmd(CameraCmdData<CameraCmdModeEnum, PhotoBurstCount> cameraCmdData) {
        // Sets the burst count. With a photo list in place and a true answer, the count is stored
        // as text and as the photo amount, so "5" gives 5, and the PHOTO_MODE row becomes BURST
        // with the count as its label.
        CameraCmdModeEnum ccme = cameraCmdData.getType();
        PhotoBurstCount cmd = cameraCmdData.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt701Camera.setPhotoBurstCount(cmd);
            }

            @Override
            public void onNext(Boolean baseBody) {
                if (!mCameraStateManager.getCameraModesData().get(0).getItem().equals("photo_size")) {
                    return;
                }
                if (baseBody) {
                    List<CameraSettingData> datas = XT701ResoureUtil.getPhotoBurst();
                    for (CameraSettingData data : datas) {
                        if (PhotoBurstCount.find(data.getParameter()) == cmd) {

                            mCameraStateManager.setPhotoAmountPara(Integer.parseInt(cmd.value20()));
                            mCameraStateManager.setBurstCount(cmd.value20());

                            final int index = getModesIndex(CameraCmdModeEnum.PHOTO_MODE);
                            if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                                return;
                            }
                            mCameraStateManager.getCameraModesData().get(index).setParameter(MediaMode.BURST.getValue20());
                            mCameraStateManager.getCameraModesData().get(index).setParameterUiStr("");
                            mCameraStateManager.getCameraModesData().get(index).setParentParameterUiStr(cmd.value20());
                            mCameraStateManager.getCameraModesData().get(index).setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_burst);
                            notifyModesUI(index);
                            break;
                        }
                    }
                }
                // The panel refresh uses PHOTO_MODE, since the count is shown on the photo mode
                // row.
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
     * 2.	发送拍摄定时抓拍间隔时间 (PHOTO_TIMELAPSE_INTERVAL)
     */

    private void sendPhotoTimelapseCmd(CameraCmdData<CameraCmdModeEnum, PhotoTimelapseInterval> cameraCmdData) {
        // Sets the timelapse interval with the same pattern: the row becomes TIMELAPSE with the
        // interval as its label, and the interval becomes the photo amount.
        CameraCmdModeEnum ccme = cameraCmdData.getType();
        PhotoTimelapseInterval cmd = cameraCmdData.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt701Camera.setPhotoTimelapseInterval(cmd);
            }

            @Override
            public void onNext(Boolean baseBody) {
                if (!mCameraStateManager.getCameraModesData().get(0).getItem().equals("photo_size")) {
                    return;
                }
                if (baseBody) {
                    List<CameraSettingData> datas = getPhotoTimelapse();
                    for (CameraSettingData data : datas) {
                        if (PhotoTimelapseInterval.find(data.getParameter()) == cmd) {
                            mCameraStateManager.setPhotoAmountPara(Integer.parseInt(cmd.value20()));
                            mCameraStateManager.setTimeCount(cmd.value20());

                            final int index = getModesIndex(CameraCmdModeEnum.PHOTO_MODE);
                            if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                                return;
                            }
                            mCameraStateManager.getCameraModesData().get(index).setParameter(MediaMode.TIMELAPSE.getValue20());
                            mCameraStateManager.getCameraModesData().get(index).setParameterUiStr("");
                            mCameraStateManager.getCameraModesData().get(index).setParentParameterUiStr(cmd.value20());
                            mCameraStateManager.getCameraModesData().get(index).setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_timelapse);
                            notifyModesUI(index);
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
     * Sets the AEB count with the same pattern: the row becomes AEB with the count as its label,
     * for example "3", and the count becomes the photo amount.
     */
    private void sendPhotoAEBCmd(CameraCmdData<CameraCmdModeEnum, PhotoAEBCount> cmdData) {
        final CameraCmdModeEnum modeEnum = cmdData.getType();
        final PhotoAEBCount aebCount = cmdData.getValue();
        new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt701Camera.setPhotoAEBCount(aebCount);
            }

            @Override
            public void onNext(Boolean value) {
                if (!mCameraStateManager.getCameraModesData().get(0).getItem().equals("photo_size")) {
                    return;
                }
                if (value) {
                    List<CameraSettingData> cameraSettingDataList = XT701ResoureUtil.getPhotoAEB();
                    for (CameraSettingData item : cameraSettingDataList) {
                        if (PhotoAEBCount.find(item.getParameter()) == aebCount) {
                            mCameraStateManager.setPhotoAmountPara(Integer.parseInt(aebCount.value20()));
                            mCameraStateManager.setAebCount(aebCount.value20());
                            int index = getModesIndex(CameraCmdModeEnum.PHOTO_MODE);
                            if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                                return;
                            }
                            mCameraStateManager.getCameraModesData().get(index).setParameter(MediaMode.AEB.getValue20());
                            mCameraStateManager.getCameraModesData().get(index).setParameterUiStr("");
                            mCameraStateManager.getCameraModesData().get(index).setParentParameterUiStr(aebCount.value20());
                            mCameraStateManager.getCameraModesData().get(index).setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_aeb);
                            notifyModesUI(index);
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
     * Sets the photo format. On true applicationState and the format row take it. After any answer
     * the timelapse interval and then the media mode are read back in a chain, and the photo mode
     * row is redrawn on the UI thread.
     */
    private void sendPhotoFormatCmd(CameraCmdData<CameraCmdModeEnum, PhotoFormat> cmdData, boolean isNotifyUi) {
        final CameraCmdModeEnum modeEnum = cmdData.getType();
        final PhotoFormat photoFormat = cmdData.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt701Camera.setPhotoFormat(photoFormat);
            }

            @Override
            public void onNext(Boolean value) {
                if (value) {
                    applicationState.setPhotoFormat(photoFormat);
                    List<CameraSettingData> cameraSettingDataList = getPhotoFormat();
                    for (CameraSettingData item : cameraSettingDataList) {
                        if (TextUtils.equals(item.getParameter(), photoFormat.value())) {
                            int index = getModesIndex(CameraCmdModeEnum.PHOTO_FORMAT);

                            if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                                return;
                            }
                            mCameraStateManager.getCameraModesData().get(index).setParameter(item.getParameter());
                            mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(item.getParameterUiStr());
                            notifyModesUI(index);
                            break;
                        }
                    }
                }

                ixtetoCamera.getPhotoTimelapseInterval(new CallbackWithOneParam<PhotoTimelapseInterval>() {
                    @Override
                    public void onSuccess(PhotoTimelapseInterval photoTimelapseInterval) {
                        mCameraStateManager.setTimeCount(photoTimelapseInterval.value20());
                        ixtetoCamera.getMediaMode(new CallbackWithOneParam<MediaMode>() {
                            @Override
                            public void onSuccess(MediaMode mediaMode) {
                                ThreadUtils.runOnUiThread(() -> getPhotoMode(mediaMode));
                            }

                            @Override
                            public void onFailure(IxtetoError error) {

                            }
                        });
                    }

                    @Override
                    public void onFailure(IxtetoError error) {

                    }
                });
                // The panel refresh is skipped when called with false, as setCameraPattern does.
                if (isNotifyUi) {
                    notifyModeParaUI(modeEnum, mCameraStateManager.getCameraModeParaData(), false);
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
     * Sets the photo aspect ratio. The photo size row is updated before the request is sent. On
     * error it is put back from the ratio in applicationState; on true that ratio is replaced with
     * the new one.
     */
    private void sendPhotoSizeCmd(CameraCmdData<CameraCmdModeEnum, PhotoAspectRatio> cmdData) {
        final CameraCmdModeEnum modeEnum = cmdData.getType();
        final PhotoAspectRatio photoAspectRatio = cmdData.getValue();
        new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                IxtetoLog.d("photosizecmd_tag", "getPhotoAspectRatio " + applicationState.getPhotoAspectRatio().toFormat());
                IxtetoLog.d("photosizecmd_tag", "setAspectRatio " + photoAspectRatio.toFormat());
                // Only a photo list, whose first row is "photo_size", gets the early row update.
                if (mCameraStateManager.getCameraModesData().get(0).getItem().equals("photo_size")) {
                    List<CameraSettingData> cameraSettingDataList = getPhotoSize();
                    for (CameraSettingData item : cameraSettingDataList) {
                        if (TextUtils.equals(photoAspectRatio.value(applicationState.getCameraProductType()), item.getParameter())) {
                            int index = getModesIndex(CameraCmdModeEnum.PHOTO_SIZE);

                            if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                                // A missing row still lets the request go out.
                                return rxXt701Camera.setAspectRatio(photoAspectRatio);
                            }
                            mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(item.getParentParameterUiStr());
                            mCameraStateManager.getCameraModesData().get(index).setParameter(item.getParameter());
                            notifyModesUI(index);
                            break;
                        }
                    }
                    return rxXt701Camera.setAspectRatio(photoAspectRatio);
                } else {
                    return rxXt701Camera.setAspectRatio(photoAspectRatio);
                }
            }

            @Override
            public void onNext(Boolean value) {
                if (value) {
                    applicationState.setPhotoAspectRatio(photoAspectRatio);
                }
                PresenterManager.instance().notification(NotificationType.CAMERA_UPDATE_RESOLUTION);
                // Timelapse resolution choices depend on the aspect ratio, so resolution and frame
                // rate are read back and redrawn.
                if (moduleType == ModuleType.TIMELAPSE || moduleType == ModuleType.ORBIT_TIMELAPSE) {
                    ixtetoCamera.getVideoResolutionAndFrameRate(new CallbackWithOneParam<VideoResolutionAndFps>() {
                        @Override
                        public void onSuccess(VideoResolutionAndFps videoResolutionAndFps) {
                            ThreadUtils.runOnUiThread(() -> getVideoResolutionAndFps(videoResolutionAndFps));
                        }

                        @Override
                        public void onFailure(IxtetoError error) {

                        }
                    });
                }
                notifyModeParaUI(modeEnum, mCameraStateManager.getCameraModeParaData(), false);
                notifyHdrUI();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mCameraStateManager.getCameraModesData().get(0).getItem().equals("photo_size")) {
                    List<CameraSettingData> cameraSettingDataList = getPhotoSize();
                    for (CameraSettingData item : cameraSettingDataList) {
                        if (TextUtils.equals(applicationState.getPhotoAspectRatio().value(applicationState.getCameraProductType()), item.getParameter())) {
                            int index = getModesIndex(CameraCmdModeEnum.PHOTO_SIZE);

                            if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                                return;
                            }
                            mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(item.getParentParameterUiStr());
                            mCameraStateManager.getCameraModesData().get(index).setParameter(item.getParameter());
                            notifyModesUI(index);
                            break;
                        }
                    }
                }
                PresenterManager.instance().notification(NotificationType.CAMERA_UPDATE_RESOLUTION);
                notifyModeParaUI(modeEnum, mCameraStateManager.getCameraModeParaData(), false);
                notifyHdrUI();
            }
        }.execute();
    }


    /**
     * Fills the PIV row from the snapshot's PIV mode. The first entry's parameter is set to the
     * mode name, so a Manual mode matches at the first entry. Otherwise Auto and Unknown entries
     * are skipped and interval entries are compared numerically with the snapshot's auto interval,
     * so "10" matches an interval of 10.
     */
    private void getCameraPiv(PIVMode pivMode) {
        Context context = IxtetoConfigManager.instance().getAppContext();
        mCameraStateManager.setPivMode(pivMode);
        List<CameraSettingData> cameraSettingDataList = XT701ResoureUtil.getCameraPiv();
        cameraSettingDataList.get(0).setParameter(pivMode.name());
        for (CameraSettingData item : cameraSettingDataList) {
            if (TextUtils.equals(item.getParameter(), PIVMode.Manual.name())) {
                int index = getModesIndex(CameraCmdModeEnum.CAMERA_PIV);
                if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                    return;
                }
                // The Manual label comes from a string resource, not from the list entry.
                mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(context.getResources().getString(R.string.camera_setting_camera_piv_ui_para_manual));
                mCameraStateManager.getCameraModesData().get(index).setParameter(item.getParameter());
                // The parent label shows the stored encoding format.
                mCameraStateManager.getCameraModesData().get(index).setParentParameterUiStr(applicationState.getEncodingFormat().getValue());
                setItemPhotoVideoStatus(index);
                break;
            } else {
                if (TextUtils.equals(item.getParameter(), PIVMode.Auto.name()) || TextUtils.equals(item.getParameter(), PIVMode.Unknown.name())) {
                    continue;
                }

                // Interval entries: match against the automatic PIV interval
                VideoSnapshotTimelapseInterval videoSnapshotTimelapseInterval = xt701StateInfo.getAutoPIVTimelapseInterval();
                // The auto interval is stored in mCameraStateManager for each interval entry
                // checked, even when none matches.
                mCameraStateManager.setVideoSnapshotTimelapseInterval(videoSnapshotTimelapseInterval);
                if (item.getParameter() == null || videoSnapshotTimelapseInterval.value() != Integer.parseInt(item.getParameter())) {
                    continue;
                }

                int index = getModesIndex(CameraCmdModeEnum.CAMERA_PIV);

                if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                    break;
                }

                mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(item.getParameterUiStr());
                mCameraStateManager.getCameraModesData().get(index).setParameter(item.getParameter());
                mCameraStateManager.getCameraModesData().get(index).setParentParameterUiStr(applicationState.getEncodingFormat().getValue());
                setItemPhotoVideoStatus(index);
                break;
            }
        }
    }

    /**
     * Fills the video format row. A missing row or an unmatched format leaves it as it was.
     */
    private void getVideoFormat(VideoFormat videoFormat) {

        List<CameraSettingData> cameraSettingDataList = XT701ResoureUtil.getVideoFormat();
        int index = getModesIndex(CameraCmdModeEnum.VIDEO_FORMAT);
        if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
            return;
        }
        for (CameraSettingData item : cameraSettingDataList) {
            if (TextUtils.equals(videoFormat.value(), item.getParameter())) {
                mCameraStateManager.getCameraModesData().get(index).setParameter(videoFormat.value());
                mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(item.getParentParameterUiStr());
                setItemPhotoVideoStatus(index);
                break;
            }
        }
    }

    /**
     * Fills the video standard row the same way.
     */
    private void getVideoStand(VideoStandard videoStandard) {

        List<CameraSettingData> cameraSettingDataList = XT701ResoureUtil.getVideoStandard();
        int index = getModesIndex(CameraCmdModeEnum.VIDEO_STANDARD);
        if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
            return;
        }
        for (CameraSettingData item : cameraSettingDataList) {
            if (TextUtils.equals(videoStandard.value(), item.getParameter())) {
                mCameraStateManager.getCameraModesData().get(index).setParameter(videoStandard.value());
                mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(item.getParentParameterUiStr());
                setItemPhotoVideoStatus(index);
                break;
            }
        }
    }

    /**
     * Fills the resolution and frame rate rows from one pair. A missing resolution row returns
     * before the frame rate is looked at.
     */
    private void getVideoResolutionAndFps(VideoResolutionAndFps resolutionAndFps) {

        VideoResolution videoResolution = resolutionAndFps.resolution;
        VideoFps videoFps = resolutionAndFps.fps;
        /**
         * 视频参数 更新 分辨率
         */
        List<CameraSettingData> cameraSettingDataList = getVideoResolution();
        List<CameraSettingData> modesDataList = mCameraStateManager.getCameraModesData();
        for (CameraSettingData item : cameraSettingDataList) {
            if (TextUtils.equals(videoResolution.value(), item.getParameter())) {
                int index = getModesIndex(CameraCmdModeEnum.VIDEO_RESOLUTION);

                if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                    return;
                }
                modesDataList.get(index).setParameterUiStr(item.getParentParameterUiStr());
                modesDataList.get(index).setParameter(videoResolution.value());
                setItemPhotoVideoStatus(index);
                notifyModesUI(index);
                break;
            }
        }
        /**
         * 视频帧率
         */
        cameraSettingDataList = XT701ResoureUtil.getVideoFrameRate();
        for (CameraSettingData item : cameraSettingDataList) {
            if (TextUtils.equals("" + videoFps.value(), item.getParameter())) {
                int index = getModesIndex(CameraCmdModeEnum.VIDEO_FRAME_RATE);
                if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                    return;
                }
                modesDataList.get(index).setParameterUiStr(item.getParameterUiStr());
                modesDataList.get(index).setParameter(videoFps.value());
                setItemPhotoVideoStatus(index);
                notifyModesUI(index);
                break;
            }
        }
    }


    /**
     * Updates the focus mode entry and the manual focus UI.
     */
    private void getCameraAF(LensFocusMode lensFocusMode) {
        if (lensFocusMode == LensFocusMode.UNKNOWN) {
            return;
        }
        int index = getModesIndex(CameraCmdModeEnum.CAMERA_AF);
        if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
            return;
        }

        // Continuous autofocus keeps its own parameter but shows the plain autofocus label.
        if (lensFocusMode == LensFocusMode.AUTO_FOCUS_CONTINUOUS) {
            mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(LensFocusMode.AUTO_FOCUS.value());
            mCameraStateManager.getCameraModesData().get(index).setParameter(LensFocusMode.AUTO_FOCUS_CONTINUOUS.value());
        } else {
            mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(lensFocusMode.value());
            mCameraStateManager.getCameraModesData().get(index).setParameter(lensFocusMode.value());
        }
        // In video mode the row's lock state is left to the recording rules.
        if (applicationState.getMediaMode() != MediaMode.VIDEO) {
            setItemPhotoVideoStatus(index);
        }
        notifyCameraMfUI(lensFocusMode == LensFocusMode.MANUAL_FOCUS);
    }

    /**
     * 相机曝光模式
     */
    private void getCameraExposureMode(ExposureMode exposureMode) {

        // Fills the exposure mode row with the matching entry's parent label; its lock state
        // follows the work state.
        List<CameraSettingData> cameraSettingDataList = XT701ResoureUtil.getCameraExposureMode();

        for (CameraSettingData item : cameraSettingDataList) {

            if (TextUtils.equals(exposureMode.value20(), item.getParameter())) {
                int index = getModesIndex(CameraCmdModeEnum.CAMERA_EXPOSURE_MODE);
                if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                    break;
                }
                mCameraStateManager.getCameraModesData().get(index).setParameter(exposureMode.value20());
                mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(item.getParentParameterUiStr());
                setItemPhotoVideoStatus(index);
                break;
            }
        }
    }

    /**
     * 相机白平衡
     */
    private void getCameraWB(WhiteBalance whiteBalance) {
        // The colour temperature is stored first, so it is kept even when there is no WB row. The
        // custom entry, found by its label, shows the temperature, for example "5600K"; other
        // types show an icon and an empty label.
        Context context = IxtetoConfigManager.instance().getAppContext();
        int index;
        int colorTemperature = whiteBalance.colorTemperature;
        mCameraStateManager.setColorTemperature(colorTemperature);
        List<CameraSettingData> cameraSettingDataList = XT701ResoureUtil.getCameraWB();
        for (CameraSettingData item : cameraSettingDataList) {

            if (TextUtils.equals(whiteBalance.type.value20(), item.getParameter())) {
                index = getModesIndex(CameraCmdModeEnum.CAMERA_WB);

                if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                    break;
                }
                mCameraStateManager.getCameraModesData().get(index).setParameter(whiteBalance.type.value20());
                mCameraStateManager.getCameraModesData().get(index).setParameterUiIcon(item.getParameterUiIcon());

                if (TextUtils.equals(item.getParameterUiStr(), context.getResources().getString(R.string.camera_setting_camera_wb_ui_para_parent_CUSTOM))) {
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(colorTemperature + "K");
                } else {
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStr("");
                }

                break;
            }
        }
    }

    /**
     * Fills the colour row without telling the UI; callers redraw afterwards.
     */
    private void getCameraColor(ColorStyle colorStyle) {
        for (CameraSettingData data : XT701ResoureUtil.getCameraColor()) {
            if (TextUtils.equals(colorStyle.value10(), data.getParameter())) {
                int colorIndex = getModesIndex(CameraCmdModeEnum.CAMERA_COLOR);
                if (colorIndex >= 0 && colorIndex < mCameraStateManager.getCameraModesData().size()) {
                    mCameraStateManager.getCameraModesData().get(colorIndex).setParameterUiStr(data.getParentParameterUiStr());
                    mCameraStateManager.getCameraModesData().get(colorIndex).setParameter(colorStyle.value10());
                }
                break;
            }
        }
    }

    /**
     * Stores the three style values and labels the style row. Only the Custom type shows the
     * numbers, for example "+1 ±0 -2"; other types keep their list label.
     */
    private void getCameraStyle(PhotoStyle photoStyle) {

        String sharpnessStr;
        String contrastStr;
        String saturationStr;
        int sharpness = photoStyle.sharpness;
        int contrast = photoStyle.contrast;
        int saturation = photoStyle.saturation;
        mCameraStateManager.setContrast(contrast);
        mCameraStateManager.setSaturation(saturation);
        mCameraStateManager.setSharpness(sharpness);
        if (mCameraStateManager.getContrast() > 0) {
            contrastStr = "+" + mCameraStateManager.getContrast();
        } else if (mCameraStateManager.getContrast() == 0) {
            contrastStr = "±" + mCameraStateManager.getContrast();
        } else {
            contrastStr = mCameraStateManager.getContrast() + "";
        }
        if (mCameraStateManager.getSaturation() > 0) {
            saturationStr = "+" + mCameraStateManager.getSaturation();
        } else if (mCameraStateManager.getSaturation() == 0) {
            saturationStr = "±" + mCameraStateManager.getSaturation();
        } else {
            saturationStr = mCameraStateManager.getSaturation() + "";
        }

        if (mCameraStateManager.getSharpness() > 0) {
            sharpnessStr = "+" + mCameraStateManager.getSharpness();
        } else if (mCameraStateManager.getSharpness() == 0) {
            sharpnessStr = "±" + mCameraStateManager.getSharpness();
        } else {
            sharpnessStr = mCameraStateManager.getSharpness() + "";
        }
        for (CameraSettingData data : XT701ResoureUtil.getCameraStyle()) {
            if (TextUtils.equals(photoStyle.type.value(), data.getParameter())) {
                int styleIndex = getModesIndex(CameraCmdModeEnum.CAMERA_STYLE);
                if (styleIndex >= 0 && styleIndex < mCameraStateManager.getCameraModesData().size()) {
                    mCameraStateManager.getCameraModesData().get(styleIndex).setParameter(photoStyle.type.value());
                    mCameraStateManager.getCameraModesData().get(styleIndex).setParentParameterUiStr(data.getParentParameterUiStr());
                    mCameraStateManager.getCameraModesData().get(styleIndex).setParameterUiIcon(data.getParameterUiIcon());
                    if (photoStyle.type == PhotoStyleType.Custom) {
                        mCameraStateManager.getCameraModesData().get(styleIndex).setParameterUiStr(sharpnessStr + " " + contrastStr + " " + saturationStr);
                    } else {
                        mCameraStateManager.getCameraModesData().get(styleIndex).setParameterUiStr(data.getParameterUiStr());
                    }
                }
                break;
            }
        }
    }

    /**
     * The value is in hundredths. A value between whole steps, such as 150, is shown as "1.5X". A
     * whole step such as 200 takes the matching list entry's label in upper case, and a whole step
     * with no entry leaves the row as it was.
     */
    private void getDigitalZoom(int value) {
        if (value % 100 != 0) {
            float zoom = value / 100.0f;
            int zoomIndex = getModesIndex(CameraCmdModeEnum.DIGITAL_ZOOM);
            if (zoomIndex >= 0 && zoomIndex < mCameraStateManager.getCameraModesData().size()) {
                mCameraStateManager.getCameraModesData().get(zoomIndex).setParameterUiStr(String.format("%.1f", zoom) + "X");
                mCameraStateManager.getCameraModesData().get(zoomIndex).setParameter(value + "");
                notifyModesUI(zoomIndex);
            }
        } else {
            for (CameraSettingData data : XT701ResoureUtil.getDigitalZoom()) {
                if (TextUtils.equals(data.getParameter(), value + "")) {
                    int zoomIndex = getModesIndex(CameraCmdModeEnum.DIGITAL_ZOOM);
                    if (zoomIndex >= 0 && zoomIndex < mCameraStateManager.getCameraModesData().size()) {
                        mCameraStateManager.getCameraModesData().get(zoomIndex).setParameterUiStr(data.getParentParameterUiStr().toUpperCase());
                        mCameraStateManager.getCameraModesData().get(zoomIndex).setParameter(value + "");
                        notifyModesUI(zoomIndex);
                    }
                    break;
                }
            }
        }
    }

    /**
     * The ratio is stored in applicationState even if no list entry or row matches.
     */
    private void getPhotoSize(PhotoAspectRatio photoAspectRatio) {
        applicationState.setPhotoAspectRatio(photoAspectRatio);
        for (CameraSettingData data : getPhotoSize()) {
            if (photoAspectRatio == PhotoAspectRatio.find(data.getParameter(), CameraProduct.XT701)) {
                int photoSizeIndex = getModesIndex(CameraCmdModeEnum.PHOTO_SIZE);
                if (photoSizeIndex >= 0 && photoSizeIndex < mCameraStateManager.getCameraModesData().size()) {
                    mCameraStateManager.getCameraModesData().get(photoSizeIndex).setParameterUiStr(data.getParentParameterUiStr());
                    mCameraStateManager.getCameraModesData().get(photoSizeIndex).setParameter(data.getParameter());
                    setItemPhotoVideoStatus(photoSizeIndex);
                    notifyModesUI(photoSizeIndex);
                }
                break;
            }
        }
    }

    /**
     * MFNR has its own size list whatever the module. Otherwise the tracking, mission, timelapse
     * and panoramic groups each have one, and the rest share the default.
     */
    private List<CameraSettingData> getPhotoSize() {
        if (applicationState.getMediaMode() == MediaMode.MFNR) {
           return XT701ResoureUtil.getMfnrPhotoSize();
        } else {
            if (moduleType == ModuleType.DYNAMICTRACK_MODEL_C ||
                    moduleType == ModuleType.DYNAMICTRACK_MODEL_C_LOCKED ||
                    moduleType == ModuleType.DYNAMICTRACK_MODEL_C_PARALLEL ||
                    moduleType == ModuleType.GESTURE_RECOGNITION ||
                    moduleType == ModuleType.VIEWPOINT_MODEL_C) {
                return XT701ResoureUtil.getTrackPhotoSize();
            } else if (moduleType == ModuleType.MISSION_WAYPOINT ||
                    moduleType == ModuleType.MISSION_TASK_RECORD ||
                    moduleType == ModuleType.MISSION_POLYGON ||
                    moduleType == ModuleType.MISSION_RECTANGLE ||
                    moduleType == ModuleType.MISSION_OBLIQUE_PHOTOGRAPHY) {
                return XT701ResoureUtil.getMissionPhotoSize();
            } else if (moduleType == ModuleType.TIMELAPSE || moduleType == ModuleType.ORBIT_TIMELAPSE) {
                return XT701ResoureUtil.getTimelapsePhotoSize();
            } else if (moduleType == ModuleType.PANORAMIC) {
                return XT701ResoureUtil.getPanoramicPhotoSize();
            }
            return XT701ResoureUtil.getPhotoSize();
        }
    }

    /**
     * MFNR has its own format list; every other media mode uses the default list.
     */
    private List<CameraSettingData> getPhotoFormat() {
        if (applicationState.getMediaMode() == MediaMode.MFNR) {
            return XT701ResoureUtil.getMfdrPhotoFormat();
        } else {
            return XT701ResoureUtil.getPhotoFormat();
        }
    }

    /**
     * VISUAL_ORBIT takes its photo mode list from the shared resource helper; every other module
     * uses the default list.
     */
    private List<CameraSettingData> getPhotoMode() {
        if (moduleType == ModuleType.VISUAL_ORBIT)
            return XT706ResoureUtil.getIrPhotoMode();
        else
           return XT701ResoureUtil.getPhotoMode();
    }

    /**
     * The timelapse intervals depend on the stored format, the last shutter reading and the aspect
     * ratio, so this list can change with any of them.
     */
    private List<CameraSettingData> getPhotoTimelapse() {
        return XT701ResoureUtil.getPhotoTimelapse(applicationState.getPhotoFormat(), preShutter, applicationState.getPhotoAspectRatio());
    }

    /**
     * Tracking and timelapse modules have their own resolution lists; the timelapse list also
     * depends on the aspect ratio.
     */
    private List<CameraSettingData> getVideoResolution() {
        if (moduleType == ModuleType.DYNAMICTRACK_MODEL_C ||
                moduleType == ModuleType.DYNAMICTRACK_MODEL_C_LOCKED ||
                moduleType == ModuleType.DYNAMICTRACK_MODEL_C_PARALLEL ||
                moduleType == ModuleType.GESTURE_RECOGNITION ||
                moduleType == ModuleType.VIEWPOINT_MODEL_C) {
            return XT701ResoureUtil.getTrackVideoResolution();
        } else if (moduleType == ModuleType.TIMELAPSE || moduleType == ModuleType.ORBIT_TIMELAPSE) {
            return XT706ResoureUtil.getTimelapseVideoResolution(applicationState.getPhotoAspectRatio());
        } else {
            return XT701ResoureUtil.getVideoResolution();

        }
    }

    /**
     * Stores the media mode and redraws the photo mode row with its label, icon and count. For
     * timelapse, AEB and burst the count text becomes the photo amount, so "3" gives 3, while
     * "unknown" skips that and the redraw. HDR, MFNR and single set the amount to 0.
     */
    private void getPhotoMode(MediaMode mediaMode) {
        applicationState.setMediaMode(mediaMode);
        String pvMode = mediaMode.getValue20();
        int modeIndex = getModesIndex(CameraCmdModeEnum.PHOTO_MODE);
        if (modeIndex >= 0 && modeIndex < mCameraStateManager.getCameraModesData().size()) {

            CameraSettingData cameraSettingData = mCameraStateManager.getCameraModesData().get(modeIndex);
            cameraSettingData.setParameter(pvMode);
            setItemPhotoVideoStatus(modeIndex);

            List<CameraSettingData> photoModeList = getPhotoMode();
            for (CameraSettingData data : photoModeList) {
                if (TextUtils.equals(data.getParameter(), pvMode)) {
                    cameraSettingData.setParameterUiStr(data.getParentParameterUiStr());
                    break;
                }
            }
            String timeCount = mCameraStateManager.getTimeCount();
            String aebCount = mCameraStateManager.getAebCount();
            String burstCount = mCameraStateManager.getBurstCount();

            switch (mediaMode) {
                case TIMELAPSE:
                    cameraSettingData.setParentParameterUiStr(timeCount);
                    cameraSettingData.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_timelapse);

                    if (!TextUtils.equals("unknown", timeCount)) {
                        mCameraStateManager.setPhotoAmountPara(Integer.valueOf(timeCount));
                        updateCameraPhotoVideoState();
                        notifyModesUI(modeIndex);
                    }

                    break;
                case AEB:
                    cameraSettingData.setParentParameterUiStr(aebCount);
                    cameraSettingData.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_aeb);

                    if (!TextUtils.equals("unknown", aebCount)) {
                        mCameraStateManager.setPhotoAmountPara(Integer.valueOf(aebCount));
                        updateCameraPhotoVideoState();
                        notifyModesUI(modeIndex);
                    }

                    break;
                case BURST:
                    cameraSettingData.setParentParameterUiStr(burstCount);
                    cameraSettingData.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_burst);

                    if (!TextUtils.equals("unknown", burstCount)) {
                        mCameraStateManager.setPhotoAmountPara(Integer.valueOf(burstCount));
                        updateCameraPhotoVideoState();
                        notifyModesUI(modeIndex);
                    }
                    break;
                case HDR:
                    mCameraStateManager.setPhotoAmountPara(0);
                    cameraSettingData.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_hdr);
                    updateCameraPhotoVideoState();
                    notifyModesUI(modeIndex);
                    break;
                // MFNR updates the photo/video state but does not redraw the row.
                case MFNR:
                    mCameraStateManager.setPhotoAmountPara(0);
                    cameraSettingData.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_mfnr);
                    updateCameraPhotoVideoState();
                    break;
                case SINGLE:
                default:
                    mCameraStateManager.setPhotoAmountPara(0);
                    cameraSettingData.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_single);
                    updateCameraPhotoVideoState();
                    notifyModesUI(modeIndex);
                    break;
            }
        }
    }

    private void getPhotoFormat(PhotoFormat photoFormat) {
        for (CameraSettingData data : getPhotoFormat()) {
            if (TextUtils.equals(data.getParameter(), photoFormat.value())) {
                int workIndex = getModesIndex(CameraCmdModeEnum.PHOTO_FORMAT);
                if (workIndex >= 0 && workIndex < mCameraStateManager.getCameraModesData().size()) {
                    mCameraStateManager.getCameraModesData().get(workIndex).setParameter(data.getParameter());
                    mCameraStateManager.getCameraModesData().get(workIndex).setParameterUiStr(data.getParameterUiStr());
                    setItemPhotoVideoStatus(workIndex);
                    notifyModesUI(workIndex);
                }
                break;
            }
        }
    }

    /**
     * Locks the row at the index while the camera is capturing or recording; otherwise it is
     * marked unlocked with its colours untouched. Callers check the index before calling.
     */
    private void setItemPhotoVideoStatus(int photoVideoIndex) {
        switch (applicationState.getWorkState()) {
            case CAPTURE:
            case RECORD:
            case RECORD_PHOTO_TAKING:
                mCameraStateManager.getCameraModesData().get(photoVideoIndex).setPhotoOrVideo(true);
                mCameraStateManager.getCameraModesData().get(photoVideoIndex).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                mCameraStateManager.getCameraModesData().get(photoVideoIndex).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                break;
            default:
                mCameraStateManager.getCameraModesData().get(photoVideoIndex).setPhotoOrVideo(false);
                break;
        }
    }

    /**
     * Marks the camera heartbeat as normal before redrawing the photo/video state.
     */
    private void updateCameraPhotoVideoState() {
        mCameraStateManager.setCameraHeartBeatIsNormal(true);
        updateCameraPhotoVideoStateUi();
    }


    /**
     * Only the first photo/video UI is updated; with none registered nothing happens.
     */
    private void updateCameraPhotoVideoStateUi() {
        CameraPresenter.CameraPhotoVideoUi photoVideoUi = findPhotoVideoUi();
        if (photoVideoUi != null) {
            photoVideoUi.updateCameraStateOnChanged(updateCameraState(), mCameraStateManager.isRecordLeftTimeShow());
            photoVideoUi.showSDCardStateUi(mCameraStateManager.updateCardState(applicationState.getSDCardState()), applicationState.getImagePath(), false);
        }
    }


    /**
     * Maps the media mode and stored counts to the photo/video display type. BURST with count "5"
     * gives Burst_5, AEB "3" gives AEB_3, TIMELAPSE "10" gives TIMELAPSE_10, and a count not
     * listed gives UNKNOWN.
     */
    private com.ixteto.modelblib.lib.domain.model.camera.bean.CameraMediaModeType updateCameraState() {
        IxtetoLog.i("XT701CameraReducer", "updateCameraState " + applicationState.getMediaMode() + "-" + applicationState.getWorkState() +
                "-" + applicationState.getMediaStatus());

        switch (applicationState.getMediaMode()) {
            case SINGLE:
                return com.ixteto.modelblib.lib.domain.model.camera.bean.CameraMediaModeType.SINGLE;
            case HDR:
                return com.ixteto.modelblib.lib.domain.model.camera.bean.CameraMediaModeType.HDR;
            case MFNR:
                return com.ixteto.modelblib.lib.domain.model.camera.bean.CameraMediaModeType.MFNR;
            case BURST:
                if ("UNKNOWN".equalsIgnoreCase(mCameraStateManager.getBurstCount())) {
                    return com.ixteto.modelblib.lib.domain.model.camera.bean.CameraMediaModeType.UNKNOWN;
                } else {
                    switch (Integer.parseInt(mCameraStateManager.getBurstCount())) {
                        case 3:
                            return com.ixteto.modelblib.lib.domain.model.camera.bean.CameraMediaModeType.Burst_3;
                        case 5:
                            return com.ixteto.modelblib.lib.domain.model.camera.bean.CameraMediaModeType.Burst_5;
                        case 7:
                            return com.ixteto.modelblib.lib.domain.model.camera.bean.CameraMediaModeType.Burst_7;
                        case 10:
                            return com.ixteto.modelblib.lib.domain.model.camera.bean.CameraMediaModeType.Burst_10;
                        case 14:
                            return com.ixteto.modelblib.lib.domain.model.camera.bean.CameraMediaModeType.Burst_14;
                        default:
                            return com.ixteto.modelblib.lib.domain.model.camera.bean.CameraMediaModeType.UNKNOWN;
                    }
                }
            case AEB:
                if ("UNKNOWN".equalsIgnoreCase(mCameraStateManager.getAebCount())) {
                    return com.ixteto.modelblib.lib.domain.model.camera.bean.CameraMediaModeType.UNKNOWN;
                } else {
                    switch (Integer.parseInt(mCameraStateManager.getAebCount())) {
                        case 3:
                            return com.ixteto.modelblib.lib.domain.model.camera.bean.CameraMediaModeType.AEB_3;
                        case 5:
                            return com.ixteto.modelblib.lib.domain.model.camera.bean.CameraMediaModeType.AEB_5;
                        default:
                            return com.ixteto.modelblib.lib.domain.model.camera.bean.CameraMediaModeType.UNKNOWN;
                    }
                }

            case TIMELAPSE:
                // While a timelapse is capturing, the timelapse flag on mCameraStateManager is set
                // as a side effect.
                if (applicationState.getMediaMode() == MediaMode.TIMELAPSE
                        && (applicationState.getWorkState() == WorkState.CAPTURE)) {
                    mCameraStateManager.setIsTimelapse(true);
                    return com.ixteto.modelblib.lib.domain.model.camera.bean.CameraMediaModeType.TIMELAPSE_ING;
                } else {
                    if (mCameraStateManager.getTimeCount().equalsIgnoreCase("unknown")) {
                        return com.ixteto.modelblib.lib.domain.model.camera.bean.CameraMediaModeType.UNKNOWN;
                    } else if ("UNKNOWN".equalsIgnoreCase(mCameraStateManager.getTimeCount())) {
                        return com.ixteto.modelblib.lib.domain.model.camera.bean.CameraMediaModeType.UNKNOWN;
                    } else {
                        switch (Integer.parseInt(mCameraStateManager.getTimeCount())) {
                            case 2:
                                return com.ixteto.modelblib.lib.domain.model.camera.bean.CameraMediaModeType.TIMELAPSE_2;
                            case 5:
                                return com.ixteto.modelblib.lib.domain.model.camera.bean.CameraMediaModeType.TIMELAPSE_5;
                            case 7:
                                return com.ixteto.modelblib.lib.domain.model.camera.bean.CameraMediaModeType.TIMELAPSE_7;
                            case 10:
                                return com.ixteto.modelblib.lib.domain.model.camera.bean.CameraMediaModeType.TIMELAPSE_10;
                            case 20:
                                return com.ixteto.modelblib.lib.domain.model.camera.bean.CameraMediaModeType.TIMELAPSE_20;
                            case 30:
                                return com.ixteto.modelblib.lib.domain.model.camera.bean.CameraMediaModeType.TIMELAPSE_30;
                            case 60:
                                return com.ixteto.modelblib.lib.domain.model.camera.bean.CameraMediaModeType.TIMELAPSE_60;
                            default:
                                return com.ixteto.modelblib.lib.domain.model.camera.bean.CameraMediaModeType.UNKNOWN;
                        }
                    }
                }
            case VIDEO:
                // Recording with H265 at 3840x2160 and 60 fps gives RECORDING_NO_PIV. Otherwise
                // Manual PIV gives RECORDING and Auto PIV picks by interval; a PIV mode that is
                // neither reaches the break and ends as UNKNOWN. Not recording gives RECORD.
                if (applicationState.getWorkState() == WorkState.RECORD
                        || applicationState.getWorkState() == WorkState.RECORD_PHOTO_TAKING) {

                    if (applicationState.getEncodingFormat() == VideoEncodeFormat.H265
                            && mCameraStateManager.getVideoResolutionAndFrame().resolution == VideoResolution.Resolution_3840x2160
                            && mCameraStateManager.getVideoResolutionAndFrame().fps == VideoFps.FrameRate_60ps) {
                        return com.ixteto.modelblib.lib.domain.model.camera.bean.CameraMediaModeType.RECORDING_NO_PIV;
                    } else {
                        if (mCameraStateManager.getPivMode() == PIVMode.Manual) {
                            return com.ixteto.modelblib.lib.domain.model.camera.bean.CameraMediaModeType.RECORDING;
                        } else if (mCameraStateManager.getPivMode() == PIVMode.Auto) {
                            switch (mCameraStateManager.getVideoSnapshotTimelapseInterval()) {
                                case SECOND_5:
                                    return com.ixteto.modelblib.lib.domain.model.camera.bean.CameraMediaModeType.RECORDING_PIV_5;
                                case SECOND_10:
                                    return com.ixteto.modelblib.lib.domain.model.camera.bean.CameraMediaModeType.RECORDING_PIV_10;
                                case SECOND_30:
                                    return com.ixteto.modelblib.lib.domain.model.camera.bean.CameraMediaModeType.RECORDING_PIV_30;
                                case SECOND_60:
                                    return com.ixteto.modelblib.lib.domain.model.camera.bean.CameraMediaModeType.RECORDING_PIV_60;
                                default:
                                    return com.ixteto.modelblib.lib.domain.model.camera.bean.CameraMediaModeType.UNKNOWN;
                            }
                        }
                    }

                } else {
                    return com.ixteto.modelblib.lib.domain.model.camera.bean.CameraMediaModeType.RECORD;
                }
                break;
            default:
                break;
        }
        return com.ixteto.modelblib.lib.domain.model.camera.bean.CameraMediaModeType.UNKNOWN;
    }

    @Override
    protected int getModesIndex(CameraCmdModeEnum mode) {
        // Linear scan for the first row whose item maps to the mode, giving -1 when no row does.
        // Callers compare with -1 or check the range before indexing.
        List<CameraSettingData> cameraModesData = mCameraStateManager.getCameraModesData();
        for (CameraSettingData data : cameraModesData) {
            if (CameraCmdModeEnum.find(data.getItem()) == mode) {
                return cameraModesData.indexOf(data);
            }
        }
        return -1;
    }

    /**
     * Decides whether HDR is offered. Timelapse modules, any exposure mode but Auto, and recording
     * hide it. In video mode it shows for 3840x2160 at 24, 25 or 30 fps, for 2720x1528 and
     * 1920x1080 at 24 to 60 fps, and for 1280x720 at 120 fps; 4K at 60 fps hides it.
     */
    private void notifyHdrUI() {
        IxtetoLog.debug_i("tag_c", getClass().getSimpleName() + "notifyHdrUI ");
        if (moduleType == ModuleType.TIMELAPSE || moduleType == ModuleType.ORBIT_TIMELAPSE) {
            isHdrShow = false;
            notifyHdrUI(false);
            return;
        }
        if (applicationState.getExposureMode() != ExposureMode.Auto) {
            isHdrShow = false;
            notifyHdrUI(false);
            return;
        }
        if (applicationState.getWorkState() == WorkState.RECORD) {
            isHdrShow = false;
            notifyHdrUI(false);
            return;
        }
        if (applicationState.getMediaMode() == MediaMode.VIDEO) {
            IxtetoLog.debug_i("tag_c", getClass().getSimpleName() + " applicationState.getMediaMode()=" + applicationState.getMediaMode());
            VideoResolutionAndFps videoResolutionAndFps = applicationState.getVideoResolutionAndFps();
            // Without a stored pair the visibility is left unchanged.
            if (videoResolutionAndFps == null) return;
            if (videoResolutionAndFps.resolution == VideoResolution.Resolution_3840x2160 && (videoResolutionAndFps.fps == VideoFps.FrameRate_30ps || videoResolutionAndFps.fps == VideoFps.FrameRate_25ps || videoResolutionAndFps.fps == VideoFps.FrameRate_24ps)
                    || videoResolutionAndFps.resolution == VideoResolution.Resolution_2720x1528 && (videoResolutionAndFps.fps == VideoFps.FrameRate_60ps || videoResolutionAndFps.fps == VideoFps.FrameRate_50ps || videoResolutionAndFps.fps == VideoFps.FrameRate_48ps || videoResolutionAndFps.fps == VideoFps.FrameRate_30ps || videoResolutionAndFps.fps == VideoFps.FrameRate_25ps
                    || videoResolutionAndFps.fps == VideoFps.FrameRate_24ps) || videoResolutionAndFps.resolution == VideoResolution.Resolution_1920x1080 && (videoResolutionAndFps.fps == VideoFps.FrameRate_60ps || videoResolutionAndFps.fps == VideoFps.FrameRate_50ps || videoResolutionAndFps.fps == VideoFps.FrameRate_48ps || videoResolutionAndFps.fps == VideoFps.FrameRate_30ps || videoResolutionAndFps.fps == VideoFps.FrameRate_25ps
                    || videoResolutionAndFps.fps == VideoFps.FrameRate_24ps) || videoResolutionAndFps.resolution == VideoResolution.Resolution_1280x720 && (videoResolutionAndFps.fps == VideoFps.FrameRate_120ps)) {
                isHdrShow = true;
                notifyHdrUI(true);
                notifyHdrParamUi();
                return;
            }
        }
        // Video pairs not listed fall through to the photo test, which needs SINGLE mode, so they
        // end up hidden.
        IxtetoLog.debug_i("tag_c", getClass().getSimpleName() + " getMediaMode=" + applicationState.getMediaMode() + " getPhotoAspectRatio=" + applicationState.getPhotoAspectRatio().value(CameraProduct.XT701) + " getPhotoFormat()=" + applicationState.getPhotoFormat());
        // For photos only an aspect value reading "3840x2160" in SINGLE mode with JPEG shows HDR.
        if (TextUtils.equals(applicationState.getPhotoAspectRatio().value(CameraProduct.XT701), "3840x2160") && applicationState.getMediaMode() == MediaMode.SINGLE && applicationState.getPhotoFormat() == PhotoFormat.JPEG) {
            isHdrShow = true;
            notifyHdrUI(true);
            notifyHdrParamUi();
            return;
        }
        isHdrShow = false;
        notifyHdrUI(false);
        notifyHdrParamUi();

    }

    /**
     * Only the first settings UI is told.
     */
    private void notifyHdrUI(boolean visible) {
        for (CameraPresenter.CameraUi ui : uis) {
            if (ui instanceof CameraPresenter.Xt701CameraUi) {
                ((CameraPresenter.Xt701CameraUi) ui).notifyHdrVisible(visible);
                break;
            }
        }
    }

    /**
     * Greys the exposure mode row while HDR is both shown and selected, and restores white
     * otherwise unless the row is locked by capture. A non-Auto exposure mode hides HDR instead,
     * and AEB or MFNR leave the row alone.
     */
    private void notifyHdrParamUi() {
        IxtetoLog.debug_i("tag_c", getClass().getSimpleName() + " notifyHdrParamUi getExposureMode=" + applicationState.getExposureMode());
        if (applicationState.getExposureMode() != ExposureMode.Auto) {
            isHdrShow = false;
            notifyHdrUI(false);
            return;
        }
        if (applicationState.getMediaMode() == MediaMode.AEB || applicationState.getMediaMode() == MediaMode.MFNR) {
            return;
        }
        int index = getModesIndex(CameraCmdModeEnum.CAMERA_EXPOSURE_MODE);
        if (index >= 0 && index < mCameraStateManager.getCameraModesData().size()) {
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
     * The index is passed on unchanged, including -1. An empty or null list sends nothing.
     */
    private void notifyModesUI(int index) {
        List<CameraSettingData> cameraParaSettingDataList = mCameraStateManager.getCameraModesData();
        if (cameraParaSettingDataList == null || cameraParaSettingDataList.size() == 0) {
            return;
        }
        for (CameraPresenter.CameraUi ui : uis) {
            if (ui instanceof CameraPresenter.Xt701CameraUi) {
                ((CameraPresenter.Xt701CameraUi) ui).notifyModeUi(cameraParaSettingDataList, index);
                break;
            }
        }
    }

    private void notifyModeParaUI(List<CameraSettingData> cameraParaSettingDataList, boolean isActive) {
        for (CameraPresenter.CameraUi ui : uis) {
            if (ui instanceof CameraPresenter.Xt701CameraUi) {
                ((CameraPresenter.Xt701CameraUi) ui).notifyModeParaUi(cameraParaSettingDataList, isActive);
                break;
            }
        }

    }

    /**
     * Re-selects the current option in the stored parameter list. An entry counts as current when
     * its parameter equals the row's parameter, its label equals the row's label, or its parameter
     * equals the row's parent label, which is how a count entry such as "5" matches the photo mode
     * row. The list argument is not read; the stored list is used.
     */
    private void notifyModeParaUI(CameraCmdModeEnum cameraCmdModeEnum, List<CameraSettingData> cameraParaSettingDataList, boolean isActive) {
        List<CameraSettingData> modeParas = mCameraStateManager.getCameraModeParaData();

        int index = getModesIndex(cameraCmdModeEnum);

        if (index == -1) return;

        for (CameraSettingData data : modeParas) {
            if (!TextUtils.equals(data.getParameter(), mCameraStateManager.getCameraModesData().get(index).getParameter()) && !TextUtils.equals(data.getParameterUiStr(), mCameraStateManager.getCameraModesData().get(index).getParameterUiStr()) && !TextUtils.equals(data.getParameter(), mCameraStateManager.getCameraModesData().get(index).getParentParameterUiStr())) {
                data.setSelected(false);
            } else data.setSelected(true);
        }
        notifyModeParaUI(modeParas, isActive);
    }

    private void notifyGimbalParaUI(List<CameraSettingData> data, boolean isActive) {
        for (CameraPresenter.CameraUi ui : uis) {
            if (ui instanceof CameraPresenter.Xt701CameraUi) {
                ((CameraPresenter.Xt701CameraUi) ui).notifyGimbalParaUI(data, isActive);
                break;
            }
        }
    }

    /**
     * With the manual focus list active, the entry equal to the stored distance as text is
     * selected. When inactive the list goes out with no selection applied.
     */
    private void notifyCameraMfUI(boolean isActive) {
        List<CameraSettingData> data = XT701ResoureUtil.getCameraMF();
        int focusDistance;
        if (isActive) {
            focusDistance = applicationState.getFocusDistance();
            for (CameraSettingData cameraSettingData : data)
                cameraSettingData.setSelected(TextUtils.equals(cameraSettingData.getParameter(), "" + focusDistance));

        }
        for (CameraPresenter.CameraUi ui : uis) {
            if (ui instanceof CameraPresenter.Xt701CameraUi) {
                ((CameraPresenter.Xt701CameraUi) ui).notifyCameraMfUI(data, isActive);
                break;
            }
        }
    }

    /**
     * Passes the given parent mode, or null, to the first settings UI.
     */
    private void notifyPreModeEnum(CameraCmdModeEnum preModeEnum) {
        for (CameraPresenter.CameraUi ui : uis) {
            if (ui instanceof CameraPresenter.Xt701CameraUi) {
                ((CameraPresenter.Xt701CameraUi) ui).setPreModeEnum(preModeEnum);
                break;
            }
        }
    }

    /**
     * Tells the first settings UI the stored media mode.
     */
    private void updateCameraParameterSettingBar() {
        for (CameraPresenter.CameraUi ui : uis) {
            if (ui instanceof CameraPresenter.Xt701CameraUi) {
                ((CameraPresenter.Xt701CameraUi) ui).notifyCameraMediaMode(applicationState.getMediaMode());
                return;
            }
        }
    }

    /**
     * Returns the first photo/video UI in uis, or null when none is registered.
     */
    @Override
    public CameraPresenter.CameraPhotoVideoUi findPhotoVideoUi() {
        for (CameraPresenter.CameraUi ui : uis) {
            if (ui instanceof CameraPresenter.CameraPhotoVideoUi) {
                return (CameraPresenter.CameraPhotoVideoUi) ui;
            }
        }
        return null;
    }


    /**
     * Recolours ISO, shutter and EV by exposure mode and copies the last readings into those rows;
     * all three rows must exist or nothing happens. Auto keeps EV white, Manual keeps ISO and
     * shutter white, ShutterPriority greys only ISO, and any other mode greys all three.
     */
    private void notifyExposureModeUi() {
        int isoIndex = getModesIndex(CameraCmdModeEnum.CAMERA_ISO);
        if (isoIndex == -1) {
            return;
        }
        CameraSettingData isoData = mCameraStateManager.getCameraModesData().get(isoIndex);
        int shutterIndex = getModesIndex(CameraCmdModeEnum.CAMERA_SHUTTER);
        if (shutterIndex == -1) {
            return;
        }
        CameraSettingData shutterData = mCameraStateManager.getCameraModesData().get(shutterIndex);
        int eVIndex = getModesIndex(CameraCmdModeEnum.CAMERA_EV);
        if (eVIndex == -1) {
            return;
        }
        CameraSettingData eVData = mCameraStateManager.getCameraModesData().get(eVIndex);

        ExposureMode mExposureMode = applicationState.getExposureMode();
        switch (mExposureMode) {
            case Auto:
                isoData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                isoData.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                shutterData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                shutterData.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                eVData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE.value());
                eVData.setItemUiStrColor(CameraParaSettingTextColor.WHITE.value());
                break;
            case Manual:
                eVData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                eVData.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                isoData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE.value());
                isoData.setItemUiStrColor(CameraParaSettingTextColor.WHITE.value());
                shutterData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE.value());
                shutterData.setItemUiStrColor(CameraParaSettingTextColor.WHITE.value());
                break;
            case ShutterPriority:
                isoData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                isoData.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                eVData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE.value());
                eVData.setItemUiStrColor(CameraParaSettingTextColor.WHITE.value());
                shutterData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE.value());
                shutterData.setItemUiStrColor(CameraParaSettingTextColor.WHITE.value());
                break;
            default:
                isoData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                isoData.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                shutterData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                shutterData.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                eVData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                eVData.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                break;
        }

        // Copying the last readings keeps values on screen after a rebuild replaced the rows. An
        // empty reading leaves the fresh row text as it is.
        if (!TextUtils.isEmpty(preIsoValue)) {
            isoData.setParameter(preIsoValue);
            isoData.setParameterUiStr(preIsoValue);
        }
        if (!TextUtils.isEmpty(preShutter)) {
            shutterData.setParameter(preShutter);
            String shutterUiStr;
            // Seconds values ("2s") are shown as 2", others as a fraction 1/x
            if (preShutter.contains("s")) {
                shutterUiStr = preShutter.substring(0, preShutter.length() - 1) + "\"";
            } else {
                shutterUiStr = "1/" + preShutter;
            }

            shutterData.setParameterUiStr(shutterUiStr);
        }

        if (!TextUtils.isEmpty(preEv)) {
            eVData.setParameter(preEv);
            eVData.setParameterUiStr(preEv);
        }
        notifyModesUI(isoIndex);
        notifyModesUI(shutterIndex);
        notifyModesUI(eVIndex);
    }

    /**
     * This reducer never blocks recording.
     */
    @Override
    protected boolean checkRecordVideoEnable() {
        return true;
    }

    @Override
    public void fetchPhotoSizeParams() {

    }

    @Override
    public void fetchVideoFormatParams() {

    }

    public void setGimbalAngle(float tiltAngle) {


    }

    @Override
    public void initCameraCmdMode(CameraCmdModeEnum mode) {

    }

    /**
     * This camera has no sub-reducer for setting modes, so null is returned for every command.
     */
    @Override
    public ICmdReducer switchCameraSettingMode(CameraCmdModeEnum cmd) {
        return null;
    }

}
