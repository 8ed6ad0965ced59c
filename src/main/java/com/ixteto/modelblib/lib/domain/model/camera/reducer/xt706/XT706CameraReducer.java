/*
 * Keeps the XT706 camera's settings menu and the shared application state in step with the camera.
 * A state report from getStateInfo reaches initCameraSettingData, which chooses a row list by
 * module type, display mode and media mode, fills each row from the report and then repaints
 * greying, HDR and exposure views; live reports arrive separately through notifyCameraInfo. User
 * choices come in through getCameraParamData, which builds and marks the option list for a row,
 * and setCameraParam, which turns a chosen option into a typed command for one of the private send
 * methods. Each sender runs one request through rxXt706Camera inside an IOUiRunnable and, once the
 * camera answers, rewrites the row located by getModesIndex and notifies the first matching UI in
 * uis. All paths share the rows held by mCameraStateManager and the values in applicationState, so
 * the row list must be built before the getters and notifiers can find anything.
 */
package com.ixteto.modelblib.lib.domain.model.camera.reducer.xt706;

import android.content.Context;
import android.text.TextUtils;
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
import com.ixteto.common.camera.XT706.XT706CameraInfo;
import com.ixteto.common.camera.XT706.XT706StateInfo;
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
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraMediaModeType;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraMediaStatusType;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CardShowState;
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
import com.ixteto.sdk.camera.IxtetoXT706;
import com.ixteto.sdk.camera.rx.RxIxtetoXT706;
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

// Command senders that push white balance, ISO, shutter, exposure, focus and colour
// changes to the camera and then refresh the UI.
/**
 * Reducer for the XT706 camera. It copies state info into applicationState, builds the settings
 * list for the current module, display mode and media mode, and runs media mode switches.
 *
 * This reducer is for the XT706 camera. It turns camera reports into application state and
 * notifications, and it dims settings items according to the display and exposure modes.
 *
 * This reducer builds the XT706 camera setting lists, marks the current values and pushes the rows
 * and lists to the camera UIs through mCameraStateManager.
 *
 * Camera reducer for the XT706: builds the settings lists shown in the camera menu, pushes
 * display-mode, IR and HDR changes to the camera, and mirrors the results into applicationState
 * and the first Xt706CameraUi found in uis.
 *
 * Turns camera setting items into commands for the XT706 camera and pushes the
 * resulting state updates to the UI.
 *
 * Reducer for the XT706 camera. Each send method issues one setting through rxXt706Camera via an
 * IOUiRunnable. On a true result it updates the matching row in mCameraStateManager's modes list
 * and notifies the UI.
 *
 * Reducer for the XT706 camera. Each send method issues one command through the Rx camera wrapper.
 * On success, it updates the matching entry in the state manager's modes list and notifies the UI.
 * The entry is located with getModesIndex, and its range is checked before use.
 *
 * Reducer for XT706 photo settings. Each send method writes one setting to the camera and, only
 * when the camera reports success, mirrors it into the mode list held by mCameraStateManager and
 * refreshes the affected views.
 *
 * Keeps the XT706 camera settings rows in step with camera values. Each getX method finds the
 * entry in a resource list whose parameter equals the camera value, then copies its parameter and
 * UI strings into the row for that command.
 *
 * Reducer for the XT706 camera. It copies camera parameters into the setting rows held by
 * mCameraStateManager and pushes the changes to the attached UIs. Rows are found by their
 * CameraCmdModeEnum through getModesIndex, which returns -1 when the row is absent, so every write
 * is guarded by an index check.
 */
public class XT706CameraReducer extends CameraReducer<IxtetoXT706> {

    private static final String TAG = "CameraReducer";
    private static final String UNKNOWN = "UNKNOWN";

//------------------------------------- CameraParam begin -----------------------------------//

    //保存当前相机产品，针对本类，此应该为AutelXT706类型的子类
    private IxtetoXT706 ixtetoCamera;

    /**
     * Last XT706 report accepted by initCameraSettingData. getCameraPiv reads the auto PIV
     * interval from it, so that getter relies on a report having been stored before it runs.
     */
    private XT706StateInfo xt706StateInfo;

    //controller层相机，状态管理
    /**
     * This field is not assigned in this class, but both methods here dereference it.
     *
     * Holds the mode and parameter lists shown in the UI, plus the stored burst, timelapse, AEB
     * and PIV state used as fallbacks.
     */
    protected CameraStateManager mCameraStateManager;
    /**
     * The same set handed to the base constructor. Each notify helper walks it and stops at the
     * first UI of the wanted type, so only one Xt706CameraUi and one CameraPhotoVideoUi receive
     * updates from those helpers.
     */
    protected Set<CameraPresenter.CameraUi> uis;
    /**
     * Rx wrapper taken from ixtetoCamera in initCameraState. Every IOUiRunnable in this class
     * builds its request from it, so none of the request methods can do anything useful until a
     * product with a camera has been passed to initCameraState.
     */
    private RxIxtetoXT706 rxXt706Camera;
    /**
     * Set from outside through setGimbal. sendGimbalCmd only drives it when it is an EvoGimbal and
     * leaves any other gimbal type alone.
     */
    private IxtetoGimbal ixtetoGimbal;
    /**
     * 当前模式
     *
     * Starts as CAMERA, which gets the full frame-rate lists in filterFpsList; the DYNAMICTRACK,
     * GESTURE_RECOGNITION and VIEWPOINT types limit 1080p, 2.7K and 4K to 24, 25 and 30.
     */
    private ModuleType moduleType = ModuleType.CAMERA;

    /**
     * Set when a photo capture starts while the exposure mode row reads Manual, which adds the
     * shutter row to the rows locked during that capture. setPhotoItemStatus clears it again when
     * the capture ends, so the extra lock lasts one capture only.
     */
    private boolean isManual;
    /**
     * Reset to an empty string each time the row list is rebuilt. An empty value makes
     * notifyExposureInfo rewrite the EV row on the next live report and keeps notifyExposureModeUi
     * from writing a stale value into the new list.
     */
    private String preEv;
    /**
     * These hold the last known ISO, shutter and EV. When set, notifyExposureModeUi writes them
     * into the modes list.
     *
     * These hold the last exposure values shown, so that notifyExposureInfo rebuilds only the rows
     * that changed.
     */
    private String preIsoValue;
    /**
     * Kept in the camera's raw form, for example "2s" or "500"; rows show it converted to 2" or
     * 1/500. getPhotoTimelapse also passes it on, so the timelapse option list is built with the
     * last shutter seen.
     */
    private String preShutter;
    /**
     * Mirrors the HDR visibility most recently sent to the UI by notifyHdrUI(). When the video
     * resolution is null it is left unchanged.
     *
     * Together with the HDR selection in application state, this gates the greying in
     * notifyHdrParamUi.
     */
    private boolean isHdrShow = false;
    /**
     * Marks that a single, HDR or MFNR shot is running. Those shots end with PHOTO_TAKEN_DONE
     * rather than a stop status, and setPhotoItemStatus only treats that status as the end of a
     * capture while this flag is set.
     */
    private boolean photoOnce;
    /**
     * Single-flight guard for setCameraPattern. While one pattern request is pending, further
     * calls do nothing at all; they are dropped, not queued, and the flag is cleared on the reply,
     * on an error, or when the requested pattern is already current.
     */
    private final AtomicBoolean requestAtomic = new AtomicBoolean(false);
    /**
     * Consecutive getStateInfo failures. After five retries in a row no further retry is made from
     * the error path; a successful report resets it to zero.
     */
    private int reTryTimes = 0;
    /**
     * Single-flight guard for getStateInfo: a call made while a state request is pending returns
     * without sending anything.
     */
    private final AtomicBoolean requestStateInfoAtomic = new AtomicBoolean(false);
    /**
     * Start time of a media mode switch still awaiting its reply, or zero when none is pending.
     * switchMediaMode drops calls made within 5000 ms of it, and every reply or error resets it to
     * zero so the window normally ends as soon as the camera answers.
     */
    private volatile long mBlockTime = 0L;
    //超时重试次数
    private int retryCount = 0;
    // Hides the display mode shape when no display mode answer arrives in time
    /**
     * Hides the display mode shape when a requested mode is not confirmed in time. It is removed
     * from mHandler once initCameraSettingData sees the requested mode.
     *
     * Hides the display-mode indicator when a change has not finished within the delay set in
     * setDisplayMode.
     */
    private Runnable mCheckDisplayModelTimeoutRunnable = () -> {
        IxtetoLog.d("DisplayMode timeout, and hide shape");
        showDisplayModeShape(false);
    };
    /**
     * Display mode most recently requested through setDisplayMode, or null when no change is
     * pending. initCameraSettingData compares each report with it, and the error path of
     * setDisplayMode clears it so a later report is not taken as confirmation.
     */
    private DisplayMode mLatestSettingDisplayMode = null;
    /**
     * Built inside generateObservable by both white balance senders and read back in their onNext
     * handlers, so it always holds the white balance of the most recent white balance request that
     * was built.
     */
    private WhiteBalance whiteBalance = null;

//  -------------------------------- CameraParam end -------------------------------------//

    //保存整体状态信息，含遥控器、飞控、云台等信息
    protected ApplicationState applicationState;

    /**
     * Keeps its own references to the state manager, the UI set and the application state, the
     * same objects given to CameraReducer. The camera is not known yet; it is attached later
     * through initCameraState.
     */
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
        // The product's camera is cast to IxtetoXT706, so this reducer must only be given XT706
        // products. Both Rx fields are filled from toRx() before the base setup runs, so base code
        // and this class issue requests through a wrapper of the same camera; with no camera,
        // nothing is set and the base setup is skipped.
        ixtetoCamera = (IxtetoXT706) product.ixtetoBaseCamera;
        if (ixtetoCamera != null) {
            mRxIxtetoBaseCamera = ixtetoCamera.toRx();
            rxXt706Camera = ixtetoCamera.toRx();
            super.initCameraState(product);
        }
    }

    /**
     * Stores the module type, which the list builders, frame rate filter and photo size lists read
     * later, and maps it to a camera pattern. For example TIMELAPSE and ORBIT_TIMELAPSE both map
     * to DELAYED_PHOTOGRAPHY, and ORBIT maps to SHORT_VIDEO. Module types that are not listed only
     * change the field and send nothing to the camera.
     */
    public void setModuleType(ModuleType moduleType) {
        this.moduleType = moduleType;
        log("setModuleType " + moduleType);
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

        // When the pattern is already current no request goes out, but the guard is still cleared
        // and state is read again, so the row list is rebuilt for the new module type even without
        // a pattern change.
        if (applicationState.getCameraPattern() == cameraPattern) {
            requestAtomic.set(false);
            getStateInfo();
            return;
        }

        log("setCameraPattern start ");
        // Only the caller that flips the guard from false to true sends the request; every other
        // caller returns with nothing done until the reply or the error clears it.
        if (requestAtomic.compareAndSet(false, true)) {
            log("setCameraPattern start request " + cameraPattern);
            new IOUiRunnable<Boolean>() {
                @Override
                protected Observable<Boolean> generateObservable() {
                    return rxXt706Camera.setCameraPattern(cameraPattern);
                }

                @Override
                public void onNext(Boolean aBoolean) {
                    requestAtomic.set(false);
                    // The pattern is stored only after the camera has answered, and the state read
                    // that follows rebuilds the rows for the new module.
                    applicationState.setCameraPattern(cameraPattern);
                    getStateInfo();
                    // Entering MISSION_RECORD forces the photo format to JPEG. The false argument
                    // makes sendPhotoFormatCmd skip the option list refresh, since no option list
                    // is open for this change.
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
                    // The guard must be cleared on error as well, otherwise no later pattern
                    // request could ever be sent; state is read again so the rows reflect the
                    // camera's current report.
                    requestAtomic.set(false);
                    getStateInfo();
                }
            }.execute();
        }
    }

    @Override
    public void getStateInfo() {
        // Nothing is requested until both the camera product and the product type are known. The
        // guard is cleared here so that a later call, made once the types are set, is not blocked
        // by an earlier attempt.
        if (applicationState.getCameraProductType() == CameraProduct.UNKNOWN || applicationState.getProductType() == IxtetoProductType.UNKNOWN) {
            requestStateInfoAtomic.set(false);
            log("xt706 getStateInfo return");
            return;
        }
        // A call made while a state request is pending does nothing.
        if (requestStateInfoAtomic.compareAndSet(false, true)) {
            new IOUiRunnable<BaseStateInfo>() {
                @Override
                protected Observable<BaseStateInfo> generateObservable() {
                    return rxXt706Camera.getStateInfo();
                }

                @Override
                public void onNext(BaseStateInfo baseStateInfo) {
                    // Success ends any retry run and frees the guard before the report is applied,
                    // so a getStateInfo issued from inside initCameraSettingData, for example
                    // after an UNKNOWN display mode, can start at once.
                    reTryTimes = 0;
                    requestStateInfoAtomic.set(false);
                    // These base fields go into applicationState first because
                    // initCameraSettingData reads the media mode back from applicationState, not
                    // from the report, when it chooses the row list.
                    applicationState.setBaseStateInfo(baseStateInfo);
                    applicationState.setLockGimbalState(baseStateInfo.getGimbalLockState());
                    applicationState.setMediaMode(baseStateInfo.getMediaMode());
                    applicationState.setSDCardState(baseStateInfo.getSDCardState());
                    initCameraSettingData(baseStateInfo);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // After a failure the guard is released and up to five further attempts
                    // follow. For example a camera that fails six times in a row gets the first
                    // request and five retries; reTryTimes then stays at five until a later
                    // success resets it.
                    requestStateInfoAtomic.set(false);
                    applicationState.setReTryTimes(0);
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
        // Rows are required; before the first list is built there is nothing to grey or free, so
        // the method returns quietly.
        if (mCameraStateManager.getCameraModesData() == null || mCameraStateManager.getCameraModesData().size() == 0) {
            return;
        }
        // Video mode uses the recording lock rules and every other media mode uses the photo
        // rules; both work on the current media status.
        if (applicationState.getMediaMode() == MediaMode.VIDEO) {
            setVideoItemStatus(mCameraStateManager.getCameraModesData(), applicationState.getMediaStatus());
        } else {
            setPhotoItemStatus(mCameraStateManager.getCameraModesData(), applicationState.getMediaStatus());
        }
        // The whole list is sent with index -1, the same value the class passes after a full
        // rebuild of the rows.
        notifyModesUI(-1);
    }

    /**
     * Applies the recording lock to the rows. Recording is detected either from a RECORD_START
     * status or from a RECORD work state, so a list rebuilt while already recording is locked as
     * well. Any stop, write error, full buffer, removed card or finished recovery frees every row
     * and then restores display mode controls, display mode greying, HDR visibility and the
     * exposure row colour in that order.
     */
    private void setVideoItemStatus(List<CameraSettingData> cameraModesData, MediaStatus mediaStatus) {
        // In video mode a single shot only sets the flag; the photo rules use it later to end the
        // lock when PHOTO_TAKEN_DONE arrives.
        if (mediaStatus == MediaStatus.SINGLE_START) {
            photoOnce = true;
        }
        if (mediaStatus == MediaStatus.RECORD_START || applicationState.getWorkState() == WorkState.RECORD) {
            // During recording these nine kinds of row are locked and drawn in WHITE_40, while
            // every other row is marked adjustable. Rows are classified by their item string
            // through CameraCmdModeEnum.find.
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
            // The HDR control is hidden and the display mode control disabled for the length of
            // the recording.
            notifyHdrUI(false);
            notifyDisplayModeUI(false);
        } else if (mediaStatus == MediaStatus.RECORD_STOP ||
                mediaStatus == MediaStatus.RECORD_FAILED_WRITE_ERROR || mediaStatus == MediaStatus.RECORD_BUFFER_FULL ||
                mediaStatus == MediaStatus.RECORD_FAILED_SDCARD_REMOVED) {
            for (CameraSettingData item : cameraModesData) {
                item.setPhotoOrVideo(false);
            }
            // Order matters here: setItemClickableByDisplayMode resets colours to WHITE before
            // greying, so it must run before notifyHdrUI and notifyCameraExposureUi apply their
            // own greying on top.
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

    /**
     * Locks rows while a photo action runs. Without a PHOTO_SIZE row the list is not a photo list
     * and nothing changes. A capture start locks rows, a capture stop or the end of a one-shot
     * capture frees them, and PHOTO_SAVE locks them only when the size row is still free.
     */
    private void setPhotoItemStatus(List<CameraSettingData> cameraModesData, MediaStatus mediaStatus) {
        if (getModesIndex(CameraCmdModeEnum.PHOTO_SIZE) == -1) {
            return;
        }
        if (mediaStatus == MediaStatus.BURST_START || mediaStatus == MediaStatus.SINGLE_START || mediaStatus == MediaStatus.TIME_LAPSE_START
                || mediaStatus == MediaStatus.AUTO_EXPOSURE_BURST_START || mediaStatus == MediaStatus.HDR_START || mediaStatus == MediaStatus.MFNR_START) {
            // Single, MFNR and HDR shots finish with PHOTO_TAKEN_DONE instead of a stop status, so
            // the flag records that one of them is running.
            if (mediaStatus == MediaStatus.SINGLE_START || mediaStatus == MediaStatus.MFNR_START || mediaStatus == MediaStatus.HDR_START) {
                photoOnce = true;
            }
            // The shutter row joins the locked set only when exposure reads Manual at the start.
            // In any other exposure mode the shutter case below does nothing, so that row keeps
            // whatever lock state it already had.
            if (getModesIndex(CameraCmdModeEnum.CAMERA_EXPOSURE_MODE) != -1
                    && TextUtils.equals(cameraModesData.get(getModesIndex(CameraCmdModeEnum.CAMERA_EXPOSURE_MODE)).getParameter(), ExposureMode.Manual.value20())) {
                isManual = true;
            }
            // Video size and rate, exposure mode, photo size, format and mode rows are locked in
            // WHITE_40; every other row except the shutter is marked adjustable.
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
            // While the capture runs the HDR control is hidden and the display mode control
            // disabled.
            notifyHdrUI(false);
            notifyDisplayModeUI(false);
        } else if (mediaStatus == MediaStatus.BURST_STOP || mediaStatus == MediaStatus.TIME_LAPSE_STOP ||
                mediaStatus == MediaStatus.AUTO_EXPOSURE_BURST_STOP || (photoOnce && mediaStatus == MediaStatus.PHOTO_TAKEN_DONE)) {
            // PHOTO_TAKEN_DONE counts as an end only while photoOnce is set, and it clears the
            // flag here, so a done status during a burst or timelapse capture, which never sets
            // the flag, does not free the rows early.
            if (photoOnce && mediaStatus == MediaStatus.PHOTO_TAKEN_DONE) {
                photoOnce = false;
            }
            for (CameraSettingData item : cameraModesData) {
                item.setPhotoOrVideo(false);
            }
            // The manual shutter lock belonged to the capture that just ended, so it is dropped
            // here.
            isManual = false;
            // Restoring follows the same order as the recording stop: display mode colours first,
            // then the exposure row colour.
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
        // Success needs no action here; only a failure is reported, as a fail toast.
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                // The request is built from a fresh toRx() wrapper of ixtetoCamera rather than
                // from rxXt706Camera.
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
            if (saveLocation == SaveLocation.SD_CARD) {
                PresenterManager.instance().showToast(ResourcesUtils.getString(R.string.camera_sdcard_protect), ToastBeanIcon.ICON_WARN);
            }
        } else if (applicationState.getWorkState() == WorkState.IDLE) {
            // The media status is updated inside the loop, once per matching UI, and each UI
            // receives the result together with the record time display flag.
            for (BaseUiController.Ui ui : mUnmodifiableUis) {
                if (ui instanceof CameraPresenter.CameraPhotoVideoUi) {
                    CameraMediaStatusType canShowVideoTime = mCameraStateManager.updateMediaStatus(MediaStatus.RECORD_STOP);
                    ((CameraPresenter.CameraPhotoVideoUi) ui).notifyMediaStatus(canShowVideoTime, null,
                            false, mCameraStateManager.isRecordLeftTimeShow());
                }
            }
        }
    }

    /**
     * Photo errors use the same message matching as record errors but have no fallback: an error
     * other than a full or protected card shows nothing here.
     */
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

    @Override
    public void switchMediaMode() {
        // Calls made within 5000 ms of a switch still waiting for its reply are dropped. For
        // example a second tap two seconds after the first returns here; once the reply or error
        // resets mBlockTime to zero, the next tap goes through at once.
        if (System.currentTimeMillis() - mBlockTime < 5000) {
            return;
        }
        // From any photo mode the camera is sent straight to VIDEO; the previous photo mode is not
        // recorded here.
        if (applicationState.getMediaMode() != MediaMode.VIDEO) {
            //单独先切换到视频模式
            mBlockTime = System.currentTimeMillis();
            new IOUiRunnable<Boolean>() {
                @Override
                protected Observable<Boolean> generateObservable() {
                    return rxXt706Camera.setMediaMode(MediaMode.VIDEO);
                }

                @Override
                public void onNext(Boolean result) {
                    // State changes only from the reply; the parameter bar is then redrawn and
                    // focus and metering markers are hidden through a notification.
                    applicationState.setMediaMode(MediaMode.VIDEO);
                    updateCameraParameterSettingBar();
                    PresenterManager.instance().notification(NotificationType.HIDE_FOCUS_METER_ON_MEDIA_MODE_CHANGED);
                    mBlockTime = 0;
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    mBlockTime = 0;
                }
            }.execute();
        } else {
            // This check reads applicationState's module type, not the moduleType field. Leaving
            // video in DYNAMICTRACK always goes to SINGLE, while every other module asks the
            // camera to return to its previous media mode and stores whatever mode it reports.
            if (applicationState.getModuleType().equals(ModuleType.DYNAMICTRACK)) {
                mBlockTime = System.currentTimeMillis();
                new IOUiRunnable<Boolean>() {
                    @Override
                    protected Observable<Boolean> generateObservable() {

                        return rxXt706Camera.setMediaMode(MediaMode.SINGLE);
                    }

                    @Override
                    public void onNext(Boolean result) {
                        applicationState.setMediaMode(MediaMode.SINGLE);
                        updateCameraParameterSettingBar();
                        PresenterManager.instance().notification(NotificationType.HIDE_FOCUS_METER_ON_MEDIA_MODE_CHANGED);
                        mBlockTime = 0;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mBlockTime = 0;
                    }
                }.execute();
            } else {
                mBlockTime = System.currentTimeMillis();
                new IOUiRunnable<MediaMode>() {
                    @Override
                    protected Observable<MediaMode> generateObservable() {

                        return rxXt706Camera.switchToPreviousMediaMode();
                    }

                    @Override
                    public void onNext(MediaMode result) {
                        // The mode stored is the one the camera reports, not one chosen here.
                        applicationState.setMediaMode(result);
                        updateCameraParameterSettingBar();
                        PresenterManager.instance().notification(NotificationType.HIDE_FOCUS_METER_ON_MEDIA_MODE_CHANGED);
                        mBlockTime = 0;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mBlockTime = 0;
                    }
                }.execute();
            }
        }
    }

    /**
     * 初始化参数设置栏数据
     *
     * @param baseStateInfo XT706 状态数据
     */
    @Override
    public void getSettingData(BaseStateInfo baseStateInfo) {
        // Public entry to the same rebuild that a successful getStateInfo runs, for callers that
        // already hold a state report.
        initCameraSettingData(baseStateInfo);
    }


    /**
     * 更新状态数据
     *
     * @param stateInfo 状态数据
     */
    private void initCameraSettingData(BaseStateInfo stateInfo) {
        // Reports from other camera models are ignored and leave rows and state untouched.
        if (!(stateInfo instanceof XT706StateInfo)) {
            return;
        }
        // Kept in the field for getCameraPiv, which reads the auto PIV interval from it.
        xt706StateInfo = (XT706StateInfo) stateInfo;
        // Every report field is copied into applicationState before rows are built, because the
        // list builders, greying rules and HDR checks below read display mode, exposure mode,
        // media mode and photo ratio from applicationState rather than from the report.
        applicationState.setCameraPattern(xt706StateInfo.getCameraPattern());
        applicationState.setMFAssistFocusEnable(xt706StateInfo.getMFAssistFocusEnable());
        applicationState.setImageRoiParam(xt706StateInfo.getImageRoiParam());
        // The ROI and defog parameters are dereferenced directly, so a report must carry both
        // objects.
        applicationState.setImageRoiEnable(xt706StateInfo.getImageRoiParam().isEnable());
        applicationState.setImageRoiStrength(xt706StateInfo.getImageRoiParam().getStrength());
        applicationState.setIrColor(xt706StateInfo.getIrColor());
        applicationState.setIrColor(xt706StateInfo.getIrColor());
        applicationState.setIrPosition(xt706StateInfo.getIrPosition());
        applicationState.setIrImageModeParam(xt706StateInfo.getIrImageModeParam());
        applicationState.setIrEnhanceParam(xt706StateInfo.getIrEnhanceParam());
        applicationState.setIrNrEnable(xt706StateInfo.getIrNrEnable());
        applicationState.setIrGainMode(xt706StateInfo.getIrGainMode());
        applicationState.setIrTempetureParams(xt706StateInfo.getIrTempetureParams());
        applicationState.setIrTemperatureWarnParams(xt706StateInfo.getIrTemperatureWarnParams());
        applicationState.setIrThresholdParam(xt706StateInfo.getIrThresholdParam());
        applicationState.setIrTemperatureEmit(xt706StateInfo.getIrTemperatureEmit());
        applicationState.setImageRoiParam(xt706StateInfo.getImageRoiParam());
        applicationState.setAntiFlicker(xt706StateInfo.getAntiFlicker());
        applicationState.setSubtitleEnable(xt706StateInfo.isSubtitleEnable());
        applicationState.setDeFogParamEnable(xt706StateInfo.getDeFogParam().isEnable());
        applicationState.setDeFogParamStrength(xt706StateInfo.getDeFogParam().getStrength());
        applicationState.setAutoExposureLockState(xt706StateInfo.getAutoExposureLockState());
        applicationState.setCameraVersion(xt706StateInfo.getVersion());
        applicationState.setHdrIsSelect(xt706StateInfo.isHdrEnable());
        applicationState.setCameraLensModel(xt706StateInfo.getLensModel());
        applicationState.setSaveLocation(xt706StateInfo.getStorageType());
        applicationState.setPhotoFormat(xt706StateInfo.getPhotoFormat());
        applicationState.setDisplayMode(xt706StateInfo.getDisplayMode());
        applicationState.setVideoFormat(xt706StateInfo.getVideoFormat());
        applicationState.setEncodingFormat(xt706StateInfo.getVideoEncodeFormat());
        applicationState.setPhotoAspectRatio(xt706StateInfo.getPhotoAspectRatio());
        applicationState.setVideoResolutionAndFps(xt706StateInfo.getVideoResolutionAndFrameRate());
        applicationState.setExposureMode(xt706StateInfo.getExposureMode());
        applicationState.setLensFocusMode(xt706StateInfo.getFocusMode());
        applicationState.setFocusDistance(xt706StateInfo.getFocusDistance());
        applicationState.setDigitalZoomScale(xt706StateInfo.getDigitalZoomScale());
        applicationState.setExposureMode(xt706StateInfo.getExposureMode());

        // The flash card status may be absent; in that case the stored flash state and free space
        // keep their previous values.
        if (xt706StateInfo.getFlashCardStatus() != null) {
            applicationState.setFlashCardState(xt706StateInfo.getFlashCardStatus().getFlashCardStatus());
            // Free space is scaled by 1024 twice before storing; for example 512 becomes
            // 536870912.
            applicationState.setFlashFreeSpace(xt706StateInfo.getFlashCardStatus().getFreeSpace() * 1024L * 1024L);
        }

        // The resolution and frame rate pair is also stored in the manager, because filterFpsList
        // and updateCameraState read the pair from there.
        mCameraStateManager.setVideoResolutionAndFrame(xt706StateInfo.getVideoResolutionAndFrameRate());
        // Media mode comes from applicationState, which getStateInfo filled from the base report
        // just before this call.
        MediaMode mediaMode = applicationState.getMediaMode();

        //当读取出来的状态机数据显示为UNKNOWN时候,重新读
        if (xt706StateInfo.getDisplayMode() == DisplayMode.UNKNOWN) {
            getStateInfo();
            return;
        }

        // The timelapse, AEB and burst counts are stored before any row is filled, because
        // getPhotoMode and the option lists read them from the manager.
        mCameraStateManager.setTimeCount(xt706StateInfo.getTimelapseInterval().value20());
        mCameraStateManager.setAebCount(xt706StateInfo.getAEBCount().value20());
        mCameraStateManager.setBurstCount(xt706StateInfo.getBurstCount().value20());

        // Timelapse modules use their own fixed list and return early, so the display mode lists
        // below never apply to them.
        if (moduleType == ModuleType.TIMELAPSE || moduleType == ModuleType.ORBIT_TIMELAPSE) {
            // Rows absent from this list, such as photo mode, are simply skipped by the getters,
            // which check the index first.
            List<CameraSettingData> timeList = XT706ResoureUtil.getCameraMotionDelaySetting();
            mCameraStateManager.setCameraModesData(timeList);
            getPhotoSize(xt706StateInfo.getDisplayMode(), xt706StateInfo.getPhotoAspectRatio());
            getVideoResolutionAndFps(xt706StateInfo.getVideoResolutionAndFrameRate());
            getVideoFormat(xt706StateInfo.getVideoFormat());
            // The timelapse photo format is read with a separate request, so its row is only
            // filled when that reply arrives, after this method has returned.
            getTimelapsePhotoFormat();
            getCameraAF(xt706StateInfo.getFocusMode());
            getCameraExposureMode(xt706StateInfo.getExposureMode());
            getCameraWB(xt706StateInfo.getWhiteBalance());
            getCameraStyle(xt706StateInfo.getPhotoStyle());
            setItemClickableByDisplayMode(xt706StateInfo.getDisplayMode());
            // The same refresh sequence as the general path follows: status, locks, HDR, exposure
            // colours, the full list, display mode and a resolution notification.
            updateCameraPhotoVideoState();
            updatePhotoOrVideoNotAdjustItem();
            notifyHdrUI();
            notifyExposureModeUi();
            notifyCameraExposureUi();
            notifyModesUI(-1);
            notifyDisplayUI();
            PresenterManager.instance().notification(NotificationType.CAMERA_UPDATE_RESOLUTION);
            // Empty previous values make the next notifyExposureInfo write the ISO, shutter and EV
            // rows of the freshly built list.
            preIsoValue = "";
            preShutter = "";
            preEv = "";
            notifyHdrSetting();
            // In IR display the temperature parameters are fetched for the IR UI as well.
            if (xt706StateInfo.getDisplayMode() == DisplayMode.IR) {
                getTemperatureMode();
            }
            return;
        }

        // This branch has no return, so once it finishes the display mode list built below
        // replaces the panoramic list and is filled again.
        if (moduleType == ModuleType.PANORAMIC) {
            List<CameraSettingData> list = XT706ResoureUtil.getPanoramicPhotoSetting();
            mCameraStateManager.setCameraModesData(list);

            getPhotoSize(xt706StateInfo.getDisplayMode(), xt706StateInfo.getPhotoAspectRatio());
            getPhotoMode(xt706StateInfo.getMediaMode());
            getPhotoFormat(xt706StateInfo.getPhotoFormat());
            getCameraAF(xt706StateInfo.getFocusMode());
            getCameraExposureMode(xt706StateInfo.getExposureMode());
            getCameraWB(xt706StateInfo.getWhiteBalance());
            getCameraColor(xt706StateInfo.getColorStyle());
            getCameraIrColor(xt706StateInfo.getIrColor());
            getCameraStyle(xt706StateInfo.getPhotoStyle());
            getDigitalZoom(xt706StateInfo.getDigitalZoomScale());

            setItemClickableByDisplayMode(xt706StateInfo.getDisplayMode());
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
        }

        // The row list depends on display mode and media mode; photo lists may lose their
        // photo_mode row in mission modules through filterPhotoMode.
        List<CameraSettingData> settingModeList = getModesByDisplayMode(xt706StateInfo.getDisplayMode(), mediaMode);
        // Video lists get PIV, video format and resolution rows, while photo lists get size, photo
        // mode and format rows. A row absent from the chosen list is skipped by each getter
        // through getModesIndex.
        if (mediaMode == MediaMode.VIDEO) {
            mCameraStateManager.setCameraModesData(settingModeList);
            // The PIV row is filled first; it reads the auto interval from the stored report.
            getCameraPiv(xt706StateInfo.getPIVMode());
            getVideoFormat(xt706StateInfo.getVideoFormat());
            getVideoResolutionAndFps(xt706StateInfo.getVideoResolutionAndFrameRate());
            getCameraAF(xt706StateInfo.getFocusMode());
            getCameraExposureMode(xt706StateInfo.getExposureMode());
            getCameraWB(xt706StateInfo.getWhiteBalance());
            getCameraColor(xt706StateInfo.getColorStyle());
            getCameraIrColor(xt706StateInfo.getIrColor());
            getCameraStyle(xt706StateInfo.getPhotoStyle());
            getDigitalZoom(xt706StateInfo.getDigitalZoomScale());
            updateCameraPhotoVideoState();
        } else {
            mCameraStateManager.setCameraModesData(settingModeList);
            // Photo size is matched against the size list for the current display mode, media mode
            // and module.
            getPhotoSize(xt706StateInfo.getDisplayMode(), xt706StateInfo.getPhotoAspectRatio());
            getPhotoMode(xt706StateInfo.getMediaMode());
            getPhotoFormat(xt706StateInfo.getPhotoFormat());
            getCameraAF(xt706StateInfo.getFocusMode());
            getCameraExposureMode(xt706StateInfo.getExposureMode());
            getCameraWB(xt706StateInfo.getWhiteBalance());
            getCameraColor(xt706StateInfo.getColorStyle());
            getCameraIrColor(xt706StateInfo.getIrColor());
            getCameraStyle(xt706StateInfo.getPhotoStyle());
            getDigitalZoom(xt706StateInfo.getDigitalZoomScale());
        }

        // Order matters: setItemClickableByDisplayMode first resets every row to WHITE, and only
        // then do the status lock, HDR and exposure steps grey rows on top of it.
        setItemClickableByDisplayMode(xt706StateInfo.getDisplayMode());
        updateCameraPhotoVideoState();
        updatePhotoOrVideoNotAdjustItem();
        notifyHdrUI();
        notifyDisplayUI();
        notifyExposureModeUi();
        notifyCameraExposureUi();
        // The rebuilt list is sent whole with index -1.
        notifyModesUI(-1);
        PresenterManager.instance().notification(NotificationType.CAMERA_UPDATE_RESOLUTION);
        preIsoValue = "";
        preShutter = "";
        preEv = "";
        // The HDR selection is pushed last so that its greying of the exposure mode row is applied
        // after the exposure colours.
        notifyHdrSetting();
        if (xt706StateInfo.getDisplayMode() == DisplayMode.IR) {
            getTemperatureMode();
        }
        IxtetoLog.d("DisplayMode, current: "+xt706StateInfo.getDisplayMode()+", mLatestSettingDisplayMode: "+mLatestSettingDisplayMode);
        // When the report shows the mode last requested through setDisplayMode, the change counts
        // as confirmed. A report showing another mode leaves the timeout running, so the indicator
        // is then hidden by the timeout instead.
        if (xt706StateInfo.getDisplayMode() == mLatestSettingDisplayMode) {
            IxtetoLog.d("DisplayMode, remove callback "+Thread.currentThread().getName());
            showDisplayModeShape(false);
            mHandler.removeCallbacks(mCheckDisplayModelTimeoutRunnable);
            mLatestSettingDisplayMode = null;
        }
    }

    /**
     * Reads the raw format kept from motion-delay shots and shows it in the TIMELAPSE_PHOTO_FORMAT
     * row of the timelapse list.
     */
    private void getTimelapsePhotoFormat() {
        new IOUiRunnable<MotionPhotoInfo>() {
            @Override
            protected Observable<MotionPhotoInfo> generateObservable() {
                return rxXt706Camera.getMotionDelayShotKeepPhoto();
            }

            @Override
            public void onNext(MotionPhotoInfo ril) {
                retryCount = 0;
                List<CameraSettingData> settingDataList = XT706ResoureUtil.
                        getTimelapsePhotoFormat();
                for (CameraSettingData timeModeData : settingDataList) {
                    // Entries are matched on the raw format's value string, and the row takes the
                    // entry's parent UI string as its text.
                    if (TextUtils.equals(ril.getRawFormat().value(), timeModeData.getParameter())) {
                        // Without the row the loop stops and nothing is shown; the reply is
                        // otherwise dropped.
                        int index = getModesIndex(CameraCmdModeEnum.TIMELAPSE_PHOTO_FORMAT);
                        if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                            break;
                        }
                        mCameraStateManager.getCameraModesData().get(index).setParameter(timeModeData.getParameter());
                        mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(timeModeData.getParentParameterUiStr());
                        setItemPhotoVideoStatus(index);
                        notifyModesUI(index);
                        break;
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // For example four failures in a row: a retry follows each of the first three, and
                // the fourth resets the count and stops.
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
     * 根据拍照模式和显示模式更新曝光模式设置项的颜色
     */
    private void notifyCameraExposureUi() {
        if (mCameraStateManager.getCameraModesData() == null
                || mCameraStateManager.getCameraModesData().size() == 0) {
            return;
        }
        // The exposure mode row may be missing, for example in lists without exposure settings;
        // then only the range check fails and nothing is drawn.
        int index = getModesIndex(CameraCmdModeEnum.CAMERA_EXPOSURE_MODE);
        if (index >= 0 && index < mCameraStateManager.getCameraModesData().size()) {
            // MFNR greys the exposure mode row whatever the display mode. In VISIBLE display a row
            // that is not locked by a capture is set back to WHITE, and the HDR rule may grey it
            // again. Other display modes leave the colour set by setItemClickableByDisplayMode.
            if (applicationState.getMediaMode() == MediaMode.MFNR) {
                mCameraStateManager.getCameraModesData().get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                mCameraStateManager.getCameraModesData().get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());

            } else if (applicationState.getDisplayMode() == DisplayMode.VISIBLE) {
                if (!mCameraStateManager.getCameraModesData().get(index).isPhotoOrVideo()) {
                    mCameraStateManager.getCameraModesData().get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE.value());
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE.value());
                    notifyHdrParamUi();
                }
            }
            // The row is re-sent even when no branch changed it, so the UI always redraws it here.
            notifyModesUI(index);
        }
    }

    /**
     * PICTURE_IN_PICTURE and OVERLAP share one pair of lists; every other display mode, VISIBLE
     * included, gets the plain lists. Only photo lists pass through filterPhotoMode.
     */
    private List<CameraSettingData> getModesByDisplayMode(DisplayMode displayMode, MediaMode mediaMode) {
        List<CameraSettingData> settingModeList;
        switch (displayMode) {
            case IR:
                if (mediaMode == MediaMode.VIDEO) {
                    settingModeList = XT706ResoureUtil.getCameraIrVideoSetting();
                } else {
                    settingModeList = XT706ResoureUtil.getCameraIrPhotoSetting();
                    settingModeList = filterPhotoMode(settingModeList);
                }
                break;
            case PICTURE_IN_PICTURE:
            case OVERLAP:
                if (mediaMode == MediaMode.VIDEO) {
                    settingModeList = XT706ResoureUtil.getCameraPicInPicVideoSetting();
                } else {
                    settingModeList = XT706ResoureUtil.getCameraPicInPicPhotoSetting();
                    settingModeList = filterPhotoMode(settingModeList);
                }
                break;
            default:
                if (mediaMode == MediaMode.VIDEO) {
                    settingModeList = XT706ResoureUtil.getCameraVideoSetting();
                } else {
                    settingModeList = XT706ResoureUtil.getCameraPhotoSetting();
                    settingModeList = filterPhotoMode(settingModeList);
                }
                break;
        }
        return settingModeList;
    }

    private List<CameraSettingData> filterPhotoMode(List<CameraSettingData> dataList) {
        //地图航点模式下，删除photo_mode
        boolean isNeedRemoveSettingData = moduleType == ModuleType.MISSION_WAYPOINT ||
                moduleType == ModuleType.MISSION_TASK_RECORD || moduleType == ModuleType.MISSION_POLYGON ||
                moduleType == ModuleType.MISSION_RECTANGLE;
        if (isNeedRemoveSettingData) {
            // Only the first photo_mode row is removed. The loop breaks right after the list's own
            // remove, so the iterator is never advanced over the changed list, which would throw
            // ConcurrentModificationException.
            Iterator<CameraSettingData> it = dataList.iterator();
            while (it.hasNext()) {
                CameraSettingData data =  it.next();
                if (TextUtils.equals(data.getItem(), "photo_mode")) {
                    dataList.remove(data);
                    break;
                }
            }
        }
        return dataList;
    }

    ////////////////////////////////////////////////////////////////////
    ///////////////////////private methods // prepare data /////////////
    ////////////////////////////////////////////////////////////////////

    private void setItemClickableByDisplayMode(DisplayMode mode){
        // Every row is reset to WHITE first, so greying from a previous display mode does not
        // linger; rows the mode disables are then set to WHITE_40. Only colours change here, the
        // lock flag of each row is left as it is, and rows absent from the list are skipped.
        if (mCameraStateManager.getCameraModesData().size() == 0){
            return;
        }

        //preset
        for (CameraSettingData data : mCameraStateManager.getCameraModesData()){
            data.setItemUiStrColor(CameraParaSettingTextColor.WHITE.value());
            data.setParameterUiStrColor(CameraParaSettingTextColor.WHITE.value());
        }
        
        int modesIndex;
        // Display modes without a case keep every row WHITE.
        switch (mode){
            case IR:
                // 进行下述属性item名字变灰
                modesIndex = getModesIndex(CameraCmdModeEnum.PHOTO_SIZE);
                if (modesIndex != -1) {
                    mCameraStateManager.getCameraModesData().get(modesIndex).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
                modesIndex = getModesIndex(CameraCmdModeEnum.CAMERA_COLOR);
                if (modesIndex != -1) {
                    mCameraStateManager.getCameraModesData().get(modesIndex).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
                modesIndex = getModesIndex(CameraCmdModeEnum.CAMERA_AF);
                if (modesIndex != -1) {
                    mCameraStateManager.getCameraModesData().get(modesIndex).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
                modesIndex = getModesIndex(CameraCmdModeEnum.CAMERA_EXPOSURE_MODE);
                if (modesIndex != -1) {
                    mCameraStateManager.getCameraModesData().get(modesIndex).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
                modesIndex = getModesIndex(CameraCmdModeEnum.CAMERA_ISO);
                if (modesIndex != -1) {
                    mCameraStateManager.getCameraModesData().get(modesIndex).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
                modesIndex = getModesIndex(CameraCmdModeEnum.CAMERA_SHUTTER);
                if (modesIndex != -1) {
                    mCameraStateManager.getCameraModesData().get(modesIndex).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
                modesIndex = getModesIndex(CameraCmdModeEnum.CAMERA_EV);
                if (modesIndex != -1) {
                    mCameraStateManager.getCameraModesData().get(modesIndex).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
                modesIndex = getModesIndex(CameraCmdModeEnum.CAMERA_WB);
                if (modesIndex != -1) {
                    mCameraStateManager.getCameraModesData().get(modesIndex).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
                modesIndex = getModesIndex(CameraCmdModeEnum.CAMERA_STYLE);
                if (modesIndex != -1) {
                    mCameraStateManager.getCameraModesData().get(modesIndex).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
                modesIndex = getModesIndex(CameraCmdModeEnum.VIDEO_RESOLUTION);
                if (modesIndex != -1) {
                    mCameraStateManager.getCameraModesData().get(modesIndex).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
                modesIndex = getModesIndex(CameraCmdModeEnum.VIDEO_FRAME_RATE);
                if (modesIndex != -1) {
                    mCameraStateManager.getCameraModesData().get(modesIndex).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
                modesIndex = getModesIndex(CameraCmdModeEnum.VIDEO_STANDARD);
                if (modesIndex != -1) {
                    mCameraStateManager.getCameraModesData().get(modesIndex).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }

                break;
            
            case VISIBLE:
                // VISIBLE greys only the IR colour row, then the exposure rows by exposure mode:
                // Auto greys ISO and shutter, Manual greys EV, ShutterPriority greys ISO, and any
                // other mode greys ISO, shutter and EV.
                modesIndex = getModesIndex(CameraCmdModeEnum.IR_COLOR);
                if (modesIndex != -1) {
                    mCameraStateManager.getCameraModesData().get(modesIndex).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
                // 考虑ISO、快门等曝光配置
                ExposureMode exposureMode = applicationState.getExposureMode();
                switch (exposureMode){
                    case Auto:
                        modesIndex = getModesIndex(CameraCmdModeEnum.CAMERA_ISO);
                        if (modesIndex != -1) {
                            mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                            mCameraStateManager.getCameraModesData().get(modesIndex).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                         }
                        modesIndex = getModesIndex(CameraCmdModeEnum.CAMERA_SHUTTER);
                        if (modesIndex != -1) {
                            mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                            mCameraStateManager.getCameraModesData().get(modesIndex).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                        }
                        break;
                    case Manual:
                        modesIndex = getModesIndex(CameraCmdModeEnum.CAMERA_EV);
                        if (modesIndex != -1) {
                            mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                            mCameraStateManager.getCameraModesData().get(modesIndex).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                        }
                        break;
                    case ShutterPriority:
                        modesIndex = getModesIndex(CameraCmdModeEnum.CAMERA_ISO);
                        if (modesIndex != -1) {
                            mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                            mCameraStateManager.getCameraModesData().get(modesIndex).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                        }
                        break;
                    default:
                        modesIndex = getModesIndex(CameraCmdModeEnum.CAMERA_ISO);
                        if (modesIndex != -1) {
                            mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                            mCameraStateManager.getCameraModesData().get(modesIndex).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                        }
                        modesIndex = getModesIndex(CameraCmdModeEnum.CAMERA_SHUTTER);
                        if (modesIndex != -1) {
                            mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                            mCameraStateManager.getCameraModesData().get(modesIndex).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                        }
                        modesIndex = getModesIndex(CameraCmdModeEnum.CAMERA_EV);
                        if (modesIndex != -1) {
                            mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                            mCameraStateManager.getCameraModesData().get(modesIndex).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                        }
                        break;
                }
                
                break;
            // Overlap and picture-in-picture grey the same rows as IR display plus the digital
            // zoom row.
            case OVERLAP:
            case PICTURE_IN_PICTURE:
                modesIndex = getModesIndex(CameraCmdModeEnum.PHOTO_SIZE);
                if (modesIndex != -1) {
                    mCameraStateManager.getCameraModesData().get(modesIndex).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
                modesIndex = getModesIndex(CameraCmdModeEnum.DIGITAL_ZOOM);
                if (modesIndex != -1) {
                    mCameraStateManager.getCameraModesData().get(modesIndex).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
                modesIndex = getModesIndex(CameraCmdModeEnum.CAMERA_COLOR);
                if (modesIndex != -1) {
                    mCameraStateManager.getCameraModesData().get(modesIndex).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
                modesIndex = getModesIndex(CameraCmdModeEnum.CAMERA_AF);
                if (modesIndex != -1) {
                    mCameraStateManager.getCameraModesData().get(modesIndex).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
                modesIndex = getModesIndex(CameraCmdModeEnum.CAMERA_EXPOSURE_MODE);
                if (modesIndex != -1) {
                    mCameraStateManager.getCameraModesData().get(modesIndex).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
                modesIndex = getModesIndex(CameraCmdModeEnum.CAMERA_ISO);
                if (modesIndex != -1) {
                    mCameraStateManager.getCameraModesData().get(modesIndex).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
                modesIndex = getModesIndex(CameraCmdModeEnum.CAMERA_SHUTTER);
                if (modesIndex != -1) {
                    mCameraStateManager.getCameraModesData().get(modesIndex).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
                modesIndex = getModesIndex(CameraCmdModeEnum.CAMERA_EV);
                if (modesIndex != -1) {
                    mCameraStateManager.getCameraModesData().get(modesIndex).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
                modesIndex = getModesIndex(CameraCmdModeEnum.CAMERA_WB);
                if (modesIndex != -1) {
                    mCameraStateManager.getCameraModesData().get(modesIndex).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
                modesIndex = getModesIndex(CameraCmdModeEnum.CAMERA_STYLE);
                if (modesIndex != -1) {
                    mCameraStateManager.getCameraModesData().get(modesIndex).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
                modesIndex = getModesIndex(CameraCmdModeEnum.VIDEO_RESOLUTION);
                if (modesIndex != -1) {
                    mCameraStateManager.getCameraModesData().get(modesIndex).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
                modesIndex = getModesIndex(CameraCmdModeEnum.VIDEO_FRAME_RATE);
                if (modesIndex != -1) {
                    mCameraStateManager.getCameraModesData().get(modesIndex).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
                modesIndex = getModesIndex(CameraCmdModeEnum.VIDEO_STANDARD);
                if (modesIndex != -1) {
                    mCameraStateManager.getCameraModesData().get(modesIndex).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
                break;
        }
    }

    ////////////////////////////////////////////////////////////////////
    ///////////////////////@override: camera notifications////////////
    ////////////////////////////////////////////////////////////////////

    @Override
    public <T > void notifyCameraInfo(T cameraInfo) {
        // 此处处理相机上报数据。。。
        if ( ! (cameraInfo instanceof XT706CameraInfo)) return;
        // Live report handling runs in a fixed order: state, exposure rows, zoom, the side panel,
        // IR temperatures, then the temperature warning.
        XT706CameraInfo xt706CameraInfo = (XT706CameraInfo) cameraInfo;

        // update current camera state
        applicationState.setWorkState(xt706CameraInfo.getWorkState());
        // Work state and media mode are stored first, so everything later in this report handling
        // reads this report's values.
        applicationState.setMediaMode(xt706CameraInfo.getMediaMode());
        

        // prepare data

        //iso shutter ev
        CameraISO iso = xt706CameraInfo.getISO();
        ShutterSpeed shutter = xt706CameraInfo.getShutterSpeed();
        ExposureCompensation ev = xt706CameraInfo.getExposureCompensation();
        // notifyExposureInfo only rewrites rows whose value changed or were unknown, so calling it
        // on every report does not redraw unchanged rows.
        notifyExposureInfo(iso.getValue(), shutter.getValue(), ev.getValue());
        
        // zoom
        PresenterManager.instance().notification(NotificationType.CAMERA_UPDATE_ZOOM, xt706CameraInfo.getZoomScale());
        // The zoom goes to subscribers by notification and into the DIGITAL_ZOOM row through
        // updateZoomScale.
        updateZoomScale(xt706CameraInfo);

        //right
        notifyCameraRightView(xt706CameraInfo);
        
        // ir ui
        if (applicationState.getDisplayMode() == DisplayMode.IR) {
            // IR temperatures are forwarded only while applicationState shows IR display.
            notifyIrTemperatureUi(xt706CameraInfo);
        }
        
        // temperature
        int temperature = xt706CameraInfo.getTemperature();
        // The temperature is treated as Celsius: with imperial units it goes through
        // centigrade2Fahrenheit, otherwise it is formatted as is with the centigrade unit.
        String temperatureStr = TransformUtils.isEnUnit() ? (TransformUtils.centigrade2Fahrenheit(temperature) + " " + TransformUtils.getFahrenheitUnit()) :
                (TransformUtils.doubleFormat(temperature) + " " + TransformUtils.getCentigradeUnit());
        // Any value above 80 posts a warning toast on the UI thread, on every report that exceeds
        // it; for example 81 shows the warning and 80 does not.
        if (temperature > 80) {
            ThreadUtils.runOnUiThread(() -> PresenterManager.instance()
                    .showToast(IxtetoConfigManager.instance()
                                    .getAppContext().getResources().getString(R.string.camera_temperature_warn) + " (" + temperatureStr + ")",
                            ToastBeanIcon.ICON_WARN));
        }
    }

    private void notifyIrTemperatureUi(XT706CameraInfo info) {
        for (BaseUiController.Ui ui : uis) {
            if (ui instanceof CameraPresenter.Xt706CameraUi) {
                ((CameraPresenter.Xt706CameraUi) ui).notifyIrTemperatureUi(info);
                break;
            }
        }
    }

    private void notifyCameraRightView(XT706CameraInfo info) {
        for (BaseUiController.Ui ui : uis) {
            if (ui instanceof CameraPresenter.CameraPhotoVideoUi) {
                ((CameraPresenter.CameraPhotoVideoUi) ui).notifyCameraInfo(info);
                break;
            }
        }
    }

    @Override
    public void notifyGimbalAngle(int angle) {
        // A fresh gimbal angle list is built on each call; the entry whose parameter equals the
        // angle as text, for example 90 matching "90", is the only one selected. The list is not
        // stored in the state manager, only shown, and it is handed to the UI on the UI thread.
        List<CameraSettingData> gimbalMaxAngleData = XT706ResoureUtil.getGimbal();
        for (CameraSettingData cameraSettingData : gimbalMaxAngleData) {
            if (TextUtils.equals(cameraSettingData.getParameter(), angle + ""))
                cameraSettingData.setSelected(true);
            else
                cameraSettingData.setSelected(false);
        }

        ThreadUtils.runOnUiThread(() -> notifyGimbalParaUI(gimbalMaxAngleData, true));
    }

    private void updateZoomScale(XT706CameraInfo info) {
        int zoomScale = info.getZoomScale();
        // The zoom is stored before the row is written, so later readers of applicationState see
        // the reported value.
        applicationState.setDigitalZoomScale(zoomScale);
        getDigitalZoom(zoomScale);
    }

    @Override
    protected void notifyExposureInfo(String preIsoValue, String preShutter, String preEv) {
        // Without rows there is nothing to write; the previous values are then left as they were,
        // so the next report with rows writes everything.
        if (mCameraStateManager.getCameraModesData().size() == 0) {
            return;
        }

        // The parameters shadow the fields of the same name: this.preX is the value last shown and
        // the plain name is the new value. A row is rewritten when the last value is empty,
        // differs from the new one, or was N/A, so an N/A row is retried on every report.
        if (TextUtils.isEmpty(this.preIsoValue) || !TextUtils.equals(this.preIsoValue, preIsoValue)
                || TextUtils.equals(this.preIsoValue, "N/A")) {
            this.preIsoValue = preIsoValue;
            int modesIndex = getModesIndex(CameraCmdModeEnum.CAMERA_ISO);
            if (modesIndex != -1) {
                CameraSettingData data = mCameraStateManager.getCameraModesData().get(modesIndex);
                // Text the enum does not recognise is shown as N/A rather than as the raw value,
                // and the stored parameter becomes N/A too.
                if (CameraISO.find(preIsoValue) == CameraISO.UNKNOWN) {
                    data.setParameter("N/A");
                    data.setParameterUiStr("N/A");
                } else {
                    data.setParameter(preIsoValue);
                    data.setParameterUiStr(preIsoValue);
                }
                // Outside VISIBLE display the row is greyed again after every update, matching the
                // IR and picture-in-picture greying.
                if (applicationState.getDisplayMode() != DisplayMode.VISIBLE) {
                    data.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    data.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
                // Only the changed row's index is sent, not a full refresh.
                notifyModesUI(modesIndex);
            }
        }

        if (TextUtils.isEmpty(this.preShutter) || !TextUtils.equals(this.preShutter, preShutter)
                || TextUtils.equals(this.preShutter, "N/A")) {
            this.preShutter = preShutter;
            int modesIndex = getModesIndex(CameraCmdModeEnum.CAMERA_SHUTTER);
            if (modesIndex != -1) {
                CameraSettingData data = mCameraStateManager.getCameraModesData().get(modesIndex);
                if (ShutterSpeed.find(preShutter) == ShutterSpeed.UNKNOWN) {
                    data.setParameter("N/A");
                    data.setParameterUiStr("N/A");
                } else {
                    data.setParameter(preShutter);
                    // values in seconds end with "s" and are shown as e.g. 2", others as fractions 1/x
                    data.setParameterUiStr(preShutter.contains("s")
                            ? preShutter.substring(0, preShutter.length() - 1) + "\"" : "1/" + preShutter);
                }
                if (applicationState.getDisplayMode() != DisplayMode.VISIBLE) {
                    data.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    data.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
                notifyModesUI(modesIndex);
            }
        }

        if (TextUtils.isEmpty(this.preEv) || !TextUtils.equals(this.preEv, preEv)
                || TextUtils.equals(this.preEv, "N/A")) {
            this.preEv = preEv;
            int modesIndex = getModesIndex(CameraCmdModeEnum.CAMERA_EV);
            if (modesIndex != -1) {
                CameraSettingData data = mCameraStateManager.getCameraModesData().get(modesIndex);
                if (ExposureCompensation.find(preEv) == ExposureCompensation.UNKNOWN) {
                    data.setParameter("N/A");
                    data.setParameterUiStr("N/A");
                } else {
                    data.setParameter(preEv);
                    data.setParameterUiStr(preEv);
                }
                if (applicationState.getDisplayMode() != DisplayMode.VISIBLE) {
                    data.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    data.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
                notifyModesUI(modesIndex);
            }
        }
    }

    public void refreshByModuleType(ModuleType moduleType) {
        // Tracking and gesture modules read state at once; CAMERA waits 1000 ms on the UI thread
        // before reading. Other module types trigger nothing here.
        if (moduleType == ModuleType.DYNAMICTRACK_MODEL_C
                || moduleType == ModuleType.DYNAMICTRACK_MODEL_C_LOCKED
                || moduleType == ModuleType.DYNAMICTRACK_MODEL_C_PARALLEL
                || moduleType == ModuleType.GESTURE_RECOGNITION) {
            getStateInfo();
        } else if (moduleType == ModuleType.CAMERA) {
            ThreadUtils.postDelayedOnUiThread(() -> getStateInfo(), 1000);
        }

    }


    /**
     * Builds the option list for the row the user opened, marks the option matching the row's
     * current parameter, stores it as the manager's para data and shows it. notifyPreModeEnum
     * tells the UI the parent row of a sublist, or null for a top-level list. Returns the list, or
     * null for rows without one.
     */
    public List<CameraSettingData> getCameraParamData(CameraSettingData item) {
        String itemStr = item.getItem();
        String parameter = item.getParameter();
        CameraCmdModeEnum modeEnum = CameraCmdModeEnum.find(itemStr);
        List<CameraSettingData> camera = null;
        CameraCmdModeEnum preCmdModeEnum = null;
        switch (modeEnum) {
            case CAMERA_PIV:
                camera = XT706ResoureUtil.getCameraPiv();
                break;
            case VIDEO_STANDARD:
                camera = XT706ResoureUtil.getVideoStandard();
                break;
            case VIDEO_FORMAT:
                camera = XT706ResoureUtil.getVideoFormat();
                break;
            case VIDEO_RESOLUTION:
                camera = getVideoResolution();
                break;
            case VIDEO_FRAME_RATE:
                // Frame rates are filtered by the stored resolution and by module type through
                // filterFpsList.
                camera = filterFpsList();
                break;
            case CAMERA_EXPOSURE_MODE:
                camera = XT706ResoureUtil.getCameraExposureMode();
                break;
            case CAMERA_COLOR:
                camera = XT706ResoureUtil.getCameraColor();
                break;
            case PHOTO_SIZE:
                // Photo size options depend on display mode, MFNR media mode and module type.
                camera = getPhotoSize();
                break;
            case PHOTO_FORMAT:
                camera = getPhotoFormat();
                break;
            case PHOTO_MODE:
                // Entries are used by fixed position: entry 1 gets the burst icon, entry 2 the
                // timelapse icon and, only in VISIBLE display with more than three entries, entry
                // 3 the AEB icon. Each icon comes from the sublist option whose parameter equals
                // the stored count.
                List<CameraSettingData> photoModeData = getPhotoMode();
                if (photoModeData != null) {
                    String curBurstCount = mCameraStateManager.getBurstCount();
                    String curAebCount = mCameraStateManager.getAebCount();
                    String curTimeCount = mCameraStateManager.getTimeCount();
                    List<CameraSettingData> burstCountData = XT706ResoureUtil.getPhotoBurst();
                    for (CameraSettingData data : burstCountData) {
                        if (TextUtils.equals(data.getParameter(), curBurstCount)) {
                            photoModeData.get(1).setParameterUiIcon(data.getParameterUiIcon());
                            break;
                        }
                    }

                    List<CameraSettingData> timeCountData = getPhotoTimelapse();
                    for (CameraSettingData data : timeCountData) {
                        if (TextUtils.equals(data.getParameter(), curTimeCount)) {
                            photoModeData.get(2).setParameterUiIcon(data.getParameterUiIcon());
                            break;
                        }
                    }

                    if (applicationState.getDisplayMode() == DisplayMode.VISIBLE) {
                        List<CameraSettingData> curAEBData = XT706ResoureUtil.getPhotoAEB();
                        for (CameraSettingData data : curAEBData) {
                            if (TextUtils.equals(data.getParameter(), curAebCount) && photoModeData.size() > 3) {
                                photoModeData.get(3).setParameterUiIcon(data.getParameterUiIcon());
                                break;
                            }
                        }
                    }

                    for (CameraSettingData data : photoModeData) {
                        if (TextUtils.equals(parameter, data.getParameter()))
                            data.setSelected(true);
                    }

                    mCameraStateManager.setCameraModeParaData(photoModeData);
                    notifyModeParaUI(photoModeData, true);
                }

                // Photo mode returns early with its own notification, so the common tail below
                // does not run for it.
                notifyPreModeEnum(null);
                return photoModeData;
            case CAMERA_SHUTTER:
                // Timelapse modules also pass applicationState's maximum photo interval to the
                // shutter list builder; other modules pass only the camera's shutter range.
                if (moduleType == ModuleType.TIMELAPSE || moduleType == ModuleType.ORBIT_TIMELAPSE) {
                    camera = XT706ResoureUtil.getCameraShutter(ixtetoCamera.getParameterRangeManager().getCameraShutterSpeed(),
                            applicationState.getPhotoIntervalMax());
                } else {
                    camera = XT706ResoureUtil.getCameraShutter(ixtetoCamera.getParameterRangeManager().getCameraShutterSpeed());
                }
                break;
            // Burst, timelapse and AEB are sublists of photo mode; each selects the stored count
            // rather than the row parameter, and names PHOTO_MODE as its parent.
            case PHOTO_BURST:
                List<CameraSettingData> cameraPhotoBurst = XT706ResoureUtil.getPhotoBurst();
                String curBurstCount = mCameraStateManager.getBurstCount();
                for (CameraSettingData data : cameraPhotoBurst) {
                    if (TextUtils.equals(curBurstCount, data.getParameter())) {
                        data.setSelected(true);
                    }
                }
                mCameraStateManager.setCameraModeParaData(cameraPhotoBurst);
                notifyModeParaUI(cameraPhotoBurst, true);
                notifyPreModeEnum(CameraCmdModeEnum.PHOTO_MODE);
                return cameraPhotoBurst;
            case PHOTO_TIMELAPSE:
                List<CameraSettingData> cameraPhotoTimelapse = getPhotoTimelapse();
                String curTimeCount = mCameraStateManager.getTimeCount();
                for (CameraSettingData data : cameraPhotoTimelapse) {
                    if (TextUtils.equals(curTimeCount, data.getParameter())) {
                        data.setSelected(true);
                    }
                }
                mCameraStateManager.setCameraModeParaData(cameraPhotoTimelapse);
                notifyModeParaUI(cameraPhotoTimelapse, true);
                notifyPreModeEnum(CameraCmdModeEnum.PHOTO_MODE);
                return cameraPhotoTimelapse;
            case PHOTO_AEB:
                List<CameraSettingData> cameraPhotoAEB = XT706ResoureUtil.getPhotoAEB();
                String curAebCount = mCameraStateManager.getAebCount();
                for (CameraSettingData data : cameraPhotoAEB) {
                    if (TextUtils.equals(curAebCount, data.getParameter())) {
                        data.setSelected(true);
                    }
                }
                mCameraStateManager.setCameraModeParaData(cameraPhotoAEB);
                notifyModeParaUI(cameraPhotoAEB, true);
                notifyPreModeEnum(CameraCmdModeEnum.PHOTO_MODE);
                return cameraPhotoAEB;
            case IR_COLOR:
                camera = XT706ResoureUtil.getCameraIrColor();
                break;
            case CAMERA_AF:
                camera = XT706ResoureUtil.getCameraAF();
                // For focus the selection comes from applicationState's focus mode, compared
                // ignoring case, and the list is shown here; the common tail then shows it again
                // with the option matching the row parameter marked as well.
                if (applicationState != null) {
                    LensFocusMode lensFocusMode = applicationState.getLensFocusMode();
                    for (CameraSettingData data : camera) {
                        if (data.getParameter().equalsIgnoreCase(lensFocusMode.value())) {
                            data.setSelected(true);
                        }
                    }
                    mCameraStateManager.setCameraModeParaData(camera);
                    notifyModeParaUI(camera, true);
                    preCmdModeEnum = CameraCmdModeEnum.CAMERA_AF;
                    notifyPreModeEnum(preCmdModeEnum);
                }

                break;
            case CAMERA_ISO:
                // The ISO choices come from the camera's parameter range manager rather than a
                // fixed list.
                camera = XT706ResoureUtil.getCameraIso(ixtetoCamera.getParameterRangeManager().getCameraISO(false));
                break;
            case CAMERA_EV:
                camera = XT706ResoureUtil.getCameraEv();
                break;
            case CAMERA_WB:
                // The Custom entry shows the stored colour temperature when one is set, for
                // example 5600 gives "5600K"; at zero it keeps its resource text.
                List<CameraSettingData> whiteBalance = XT706ResoureUtil.getCameraWB();
                if (whiteBalance != null) {
                    for (CameraSettingData data : whiteBalance) {
                        if (TextUtils.equals(parameter, data.getParameter())) {
                            data.setSelected(true);
                        }

                        if (TextUtils.equals(data.getParameterUiStr(),
                                IxtetoConfigManager.instance().getAppContext().getString(R.string.camera_setting_camera_wb_ui_para_parent_CUSTOM))) {
                            int colorTemperature = mCameraStateManager.getColorTemperature();
                            if (colorTemperature != 0) {
                                data.setItemUiStr(colorTemperature + "K");
                                data.setParameterUiStr(colorTemperature + "K");
                            }
                        }
                    }

                    mCameraStateManager.setCameraModeParaData(whiteBalance);
                    notifyModeParaUI(whiteBalance, true);
                }

                notifyPreModeEnum(null);
                return whiteBalance;
            // The custom temperature sublist is selected by the row's visible text, not by its
            // parameter, and names CAMERA_WB as its parent.
            case CAMERA_WB_CUSTOM:
                List<CameraSettingData> whiteBalanceCustom = XT706ResoureUtil.getCameraWBCustom();
                for (CameraSettingData data : whiteBalanceCustom) {
                    if (TextUtils.equals(item.getItemUiStr(), data.getParameterUiStr())) {
                        data.setSelected(true);
                    }
                }
                mCameraStateManager.setCameraModeParaData(whiteBalanceCustom);
                preCmdModeEnum = CameraCmdModeEnum.CAMERA_WB;
                notifyModeParaUI(whiteBalanceCustom, true);
                notifyPreModeEnum(preCmdModeEnum);
                return whiteBalanceCustom;
            case CAMERA_STYLE:
                List<CameraSettingData> cameraStyle = XT706ResoureUtil.getCameraStyle();
                for (CameraSettingData data : cameraStyle) {
                    if (TextUtils.equals(parameter, data.getParameter())) {
                        data.setSelected(true);
                    }

                    // The Custom style entry shows sharpness, contrast and saturation, each
                    // signed: for example 1, 0 and -2 give "+1 ±0 -2".
                    if (PhotoStyleType.find(data.getParameter()) == PhotoStyleType.Custom) {
                        String contrast = mCameraStateManager.getContrast() > 0 ? ("+" + mCameraStateManager.getContrast()) :
                                (mCameraStateManager.getContrast() == 0 ? ("±" + mCameraStateManager.getContrast()) : ("" + mCameraStateManager.getContrast()));
                        String saturation = mCameraStateManager.getSaturation() > 0 ? ("+" + mCameraStateManager.getSaturation()) :
                                (mCameraStateManager.getSaturation() == 0 ? ("±" + mCameraStateManager.getSaturation()) : ("" + mCameraStateManager.getSaturation()));
                        String sharpness = mCameraStateManager.getSharpness() > 0 ? ("+" + mCameraStateManager.getSharpness()) :
                                (mCameraStateManager.getSharpness() == 0 ? ("±" + mCameraStateManager.getSharpness()) : ("" + mCameraStateManager.getSharpness()));
                        data.setParameterUiStr(sharpness + " " + contrast + " " + saturation);
                    }
                }

                mCameraStateManager.setCameraModeParaData(cameraStyle);
                notifyPreModeEnum(null);
                notifyModeParaUI(cameraStyle, true);
                return cameraStyle;
            case CAMERA_STYLE_CUSTOM:
                List<CameraSettingData> customData = XT706ResoureUtil.getCameraCustomStyle();
                int contrastInt = mCameraStateManager.getContrast();
                int saturationInt = mCameraStateManager.getSaturation();
                int highlightInt = mCameraStateManager.getSharpness();
                // The order sharpness, contrast, saturation must match the order of the custom
                // style list, and the list must not be longer than this array, because the loop
                // indexes the array by list position.
                int[] customRangeArray = {highlightInt, contrastInt, saturationInt};
                for (int i = 0; i < customData.size(); i++) {
                    if (customRangeArray[i] > 0) {
                        customData.get(i).setParameterUiStr("+" + String.valueOf(customRangeArray[i]));
                    } else if (customRangeArray[i] == 0) {
                        customData.get(i).setParameterUiStr("±" + String.valueOf(customRangeArray[i]));
                    } else {
                        customData.get(i).setParameterUiStr(customRangeArray[i] + "");
                    }

                    // The slider last picked, stored by setCameraParam, is the entry marked
                    // selected.
                    CameraCmdModeEnum curCustomCmd = mCameraStateManager.getCurCustomStyleType();
                    for (CameraSettingData data : customData) {
                        if (CameraCmdModeEnum.find(data.getParameter()) == curCustomCmd)
                            data.setSelected(true);
                        else
                            data.setSelected(false);
                    }
                }

                mCameraStateManager.setCameraModeParaData(customData);
                preCmdModeEnum = CameraCmdModeEnum.CAMERA_STYLE;
                notifyModeParaUI(customData, true);
                notifyPreModeEnum(preCmdModeEnum);
                return customData;

            // Each slider list marks the entry equal to the stored value as text and names the
            // custom style list as its parent.
            case CAMERA_STYLE_CUSTOM_CMD_SATURATION:
                List<CameraSettingData> saturationData = XT706ResoureUtil.getCameraStyleSaturationRange();
                for (CameraSettingData data : saturationData) {
                    if (TextUtils.equals(mCameraStateManager.getSaturation() + "", data.getParameter()))
                        data.setSelected(true);
                }
                mCameraStateManager.setCameraModeParaData(saturationData);
                preCmdModeEnum = CameraCmdModeEnum.CAMERA_STYLE_CUSTOM;
                notifyModeParaUI(saturationData, true);
                notifyPreModeEnum(preCmdModeEnum);
                return saturationData;
            case CAMERA_STYLE_CUSTOM_CMD_SHARPNESS:
                List<CameraSettingData> SharpnessData = XT706ResoureUtil.getCameraStyleSharpnessRange();
                for (CameraSettingData data : SharpnessData) {
                    if (TextUtils.equals(mCameraStateManager.getSharpness() + "", data.getParameter()))
                        data.setSelected(true);
                }
                mCameraStateManager.setCameraModeParaData(SharpnessData);
                preCmdModeEnum = CameraCmdModeEnum.CAMERA_STYLE_CUSTOM;
                notifyModeParaUI(SharpnessData, true);
                notifyPreModeEnum(preCmdModeEnum);
                return SharpnessData;
            case CAMERA_STYLE_CUSTOM_CMD_CONTRAST:
                List<CameraSettingData> contrastData = XT706ResoureUtil.getCameraStyleContrastRange();
                for (CameraSettingData data : contrastData) {
                    if (TextUtils.equals(mCameraStateManager.getContrast() + "", data.getParameter()))
                        data.setSelected(true);
                }
                mCameraStateManager.setCameraModeParaData(contrastData);
                preCmdModeEnum = CameraCmdModeEnum.CAMERA_STYLE_CUSTOM;
                notifyModeParaUI(contrastData, true);
                notifyPreModeEnum(preCmdModeEnum);
                return contrastData;
            case DIGITAL_ZOOM:
                camera = XT706ResoureUtil.getDigitalZoom();
                break;
            case TIMELAPSE_PHOTO_FORMAT:
                camera = XT706ResoureUtil.getTimelapsePhotoFormat();
                break;
            default:
                break;
        }

        // Common tail for the simple lists: mark every option equal to the row parameter, store
        // the list and show it.
        if (camera != null) {
            for (CameraSettingData data : camera) {
                if (TextUtils.equals(parameter, data.getParameter())) {
                    data.setSelected(true);
                }
            }

            mCameraStateManager.setCameraModeParaData(camera);
            notifyModeParaUI(camera, true);
        }
        notifyPreModeEnum(preCmdModeEnum);

        return camera;
    }

    /**
     * Returns the frame rates allowed for the stored resolution. For example 1920x1080 in CAMERA
     * offers p24, p25, p30, p48, p50, p60 and p120, while tracking, gesture and viewpoint modules
     * get only p24, p25 and p30. 3840x2160 drops p120, 5760x3240 allows up to p30, 7680x4320 only
     * p24 and p25, 640x512 only p9. Any other resolution gives an empty list.
     */
    private List<CameraSettingData> filterFpsList() {
        List<CameraSettingData> fitlerlist;
        // The resolution is read from the manager's stored pair, which initCameraSettingData and
        // the video senders keep current.
        VideoResolution videoResolution = mCameraStateManager.getVideoResolutionAndFrame().resolution;
        List<CameraSettingData> fpslist = XT706ResoureUtil.getVideoFrameRate();

        fitlerlist = new ArrayList<CameraSettingData>();

        switch (videoResolution) {
            case Resolution_640x512:
                for (CameraSettingData data : fpslist) {
                    if (data.getParameter().equals("p9")) {
                        fitlerlist.add(data);
                    }
                }
                break;
            case Resolution_1920x1080:

                for (CameraSettingData data : fpslist) {
                    if(moduleType == ModuleType.DYNAMICTRACK_MODEL_C
                            || moduleType == ModuleType.DYNAMICTRACK_MODEL_C_LOCKED
                            || moduleType == ModuleType.DYNAMICTRACK_MODEL_C_PARALLEL
                            || moduleType == ModuleType.GESTURE_RECOGNITION
                            || moduleType == ModuleType.VIEWPOINT_MODEL_C){
                        if (data.getParameter().equals("p24")
                                || data.getParameter().equals("p25")
                                || data.getParameter().equals("p30")) {
                            fitlerlist.add(data);
                        }
                    }else{
                        if (data.getParameter().equals("p24")
                                || data.getParameter().equals("p25")
                                || data.getParameter().equals("p30")
                                || data.getParameter().equals("p48")
                                || data.getParameter().equals("p50")
                                || data.getParameter().equals("p60")
                                || data.getParameter().equals("p120")) {
                            fitlerlist.add(data);
                        }
                    }
                }
                break;
            case Resolution_2720x1528:
                for (CameraSettingData data : fpslist) {
                    if(moduleType == ModuleType.DYNAMICTRACK_MODEL_C
                            || moduleType == ModuleType.DYNAMICTRACK_MODEL_C_LOCKED
                            || moduleType == ModuleType.DYNAMICTRACK_MODEL_C_PARALLEL
                            || moduleType == ModuleType.GESTURE_RECOGNITION
                            || moduleType == ModuleType.VIEWPOINT_MODEL_C){
                        if (data.getParameter().equals("p24")
                                || data.getParameter().equals("p25")
                                || data.getParameter().equals("p30")) {
                            fitlerlist.add(data);
                        }
                    }else{
                        if (data.getParameter().equals("p24")
                                || data.getParameter().equals("p25")
                                || data.getParameter().equals("p30")
                                || data.getParameter().equals("p48")
                                || data.getParameter().equals("p50")
                                || data.getParameter().equals("p60")
                                || data.getParameter().equals("p120")) {
                            fitlerlist.add(data);
                        }
                    }
                }
                break;
            case Resolution_3840x2160:
                for (CameraSettingData data : fpslist) {
                    if(moduleType == ModuleType.DYNAMICTRACK_MODEL_C
                            || moduleType == ModuleType.DYNAMICTRACK_MODEL_C_LOCKED
                            || moduleType == ModuleType.DYNAMICTRACK_MODEL_C_PARALLEL
                            || moduleType == ModuleType.GESTURE_RECOGNITION
                            || moduleType == ModuleType.VIEWPOINT_MODEL_C){
                        if (data.getParameter().equals("p24")
                                || data.getParameter().equals("p25")
                                || data.getParameter().equals("p30")) {
                            fitlerlist.add(data);
                        }
                    }else{
                        if (data.getParameter().equals("p24")
                                || data.getParameter().equals("p25")
                                || data.getParameter().equals("p30")
                                || data.getParameter().equals("p48")
                                || data.getParameter().equals("p50")
                                || data.getParameter().equals("p60")) {
                            fitlerlist.add(data);
                        }
                    }

                }
                break;
            case Resolution_5760x3240:
                for (CameraSettingData data : fpslist) {
                    if (data.getParameter().equals("p24")
                            || data.getParameter().equals("p25")
                            || data.getParameter().equals("p30")) {
                        fitlerlist.add(data);
                    }
                }
                break;
            case Resolution_7680x4320:
                for (CameraSettingData data : fpslist) {
                    if (data.getParameter().equals("p24")
                            || data.getParameter().equals("p25")) {
                        fitlerlist.add(data);
                    }
                }
                break;
        }
        return fitlerlist;
    }

    /**
     * Opens a list by command rather than by row. Photo mode and style take their selection from
     * the current row, white balance selects its Custom entry, custom style selects the slider
     * last picked, and gimbal angle selects the stored angle. Any other command returns null and
     * shows nothing.
     */
    public List<CameraSettingData> getCameraParamData(CameraCmdModeEnum ccme) {
        List<CameraSettingData> listData = null;

        switch (ccme) {
            case PHOTO_MODE:
                listData = getPhotoMode();

                if (listData != null) {
                    String photoBurstModel = mCameraStateManager.getBurstCount();
                    String photoAeb = mCameraStateManager.getAebCount();
                    String photoTimelapse = mCameraStateManager.getTimeCount();

                    for (CameraSettingData data : XT706ResoureUtil.getPhotoBurst()) {
                        if (TextUtils.equals(data.getParameter(), photoBurstModel)) {
                            listData.get(1).setParameterUiIcon(data.getParameterUiIcon());
                            break;
                        }
                    }

                    for (CameraSettingData data : getPhotoTimelapse()) {
                        if(TextUtils.equals(data.getParameter(), photoTimelapse)){
                            listData.get(2).setParameterUiIcon(data.getParameterUiIcon());
                            break;
                        }
                    }

                    if (applicationState.getDisplayMode() == DisplayMode.VISIBLE) {
                        for (CameraSettingData data : XT706ResoureUtil.getPhotoAEB()) {
                            if(TextUtils.equals(data.getParameter(), photoAeb)){
                                listData.get(3).setParameterUiIcon(data.getParameterUiIcon());
                                break;
                            }
                        }
                    }
                    // The list is stored in the manager only when a PHOTO_MODE row exists, though
                    // it is shown either way.
                    int modesIndex = getModesIndex(CameraCmdModeEnum.PHOTO_MODE);
                    if (modesIndex != -1) {
                        CameraSettingData mode = mCameraStateManager.getCameraModesData().get(modesIndex);
                        for (CameraSettingData data : listData) {
                            if (TextUtils.equals(mode.getParameter(), data.getParameter()))
                                data.setSelected(true);
                        }
                        mCameraStateManager.setCameraModeParaData(listData);
                    }
                    notifyModeParaUI(listData, true);
                }
                notifyPreModeEnum(null);
                break;
            case CAMERA_WB:
                listData = XT706ResoureUtil.getCameraWB();
                if (listData != null) {
                    for (CameraSettingData data : listData) {
                        // Here the Custom entry is always selected and always shows the stored
                        // temperature, even at zero, where it reads "0K".
                        if (TextUtils.equals(data.getParameterUiStr(), IxtetoConfigManager.instance().getAppContext().getString(R.string.camera_setting_camera_wb_ui_para_parent_CUSTOM))) {
                            int colorTemperature = mCameraStateManager.getColorTemperature();
                            data.setItemUiStr(colorTemperature + "K");
                            data.setParameterUiStr(colorTemperature + "K");
                            data.setSelected(true);
                        }
                    }
                    mCameraStateManager.setCameraModeParaData(listData);
                    notifyModeParaUI(listData, true);

                }
                notifyPreModeEnum(null);
                break;
            case CAMERA_STYLE:
                listData = XT706ResoureUtil.getCameraStyle();
                // Without a CAMERA_STYLE row nothing is stored or shown, but the unmarked list is
                // still returned.
                int modesIndex = getModesIndex(CameraCmdModeEnum.CAMERA_STYLE);
                if (modesIndex != -1) {
                    CameraSettingData mode = mCameraStateManager.getCameraModesData().get(modesIndex);
                    for (CameraSettingData data : listData) {
                        if (TextUtils.equals(mode.getParameter(), data.getParameter()))
                            data.setSelected(true);
                        if (PhotoStyleType.find(data.getParameter()) == PhotoStyleType.Custom) {
                            String contrast;
                            String saturation ;
                            String sharpness ;
                            if (mCameraStateManager.getContrast()>0) {
                                contrast="+"+mCameraStateManager.getContrast();
                            }else if(mCameraStateManager.getContrast()==0){
                                contrast="±"+mCameraStateManager.getContrast();
                            }else{
                                contrast=""+mCameraStateManager.getContrast();
                            }
                            if (mCameraStateManager.getSaturation()>0) {
                                saturation="+"+mCameraStateManager.getSaturation();
                            }else if(mCameraStateManager.getSaturation()==0){
                                saturation="±"+mCameraStateManager.getSaturation();

                            }else{
                                saturation=""+mCameraStateManager.getSaturation();

                            }
                            if (mCameraStateManager.getSharpness()>0) {
                                sharpness="+"+mCameraStateManager.getSharpness();
                            }else if(mCameraStateManager.getSharpness()==0){
                                sharpness="±"+mCameraStateManager.getSharpness();

                            }else{
                                sharpness=""+mCameraStateManager.getSharpness();

                            }
                            data.setParameterUiStr(sharpness + " "+contrast+" "+saturation);
                        }
                    }
                    mCameraStateManager.setCameraModeParaData(listData);
                    notifyModeParaUI(listData, true);
                    notifyPreModeEnum(null);
                }
                break;
            case CAMERA_STYLE_CUSTOM:
                listData = XT706ResoureUtil.getCameraCustomStyle();
                // Values are placed in list order: sharpness, contrast, saturation, and each is
                // shown signed, with zero as ±0.
                int values[]={0, 0, 0};
                int sharpness = mCameraStateManager.getSharpness();
                int contrast = mCameraStateManager.getContrast();
                int saturation = mCameraStateManager.getSaturation();
                values[0]=sharpness;
                values[1]=contrast;
                values[2]=saturation;
                for (int i = 0; i < listData.size(); i++) {
                    if (values[i]>0) {
                        listData.get(i).setParameterUiStr("+"+values[i]);
                    }else if(values[i]==0){
                        listData.get(i).setParameterUiStr("±"+values[i]);

                    }else{
                        listData.get(i).setParameterUiStr(""+values[i]);
                    }
                    CameraCmdModeEnum cameraStyleData = mCameraStateManager.getCurCustomStyleType();
                    for (CameraSettingData data : listData) {
                        if (CameraCmdModeEnum.find(data.getParameter())==cameraStyleData) {
                            data.setSelected(true);
                        } else {
                            data.setSelected(false);
                        }
                    }
                }

                mCameraStateManager.setCameraModeParaData(listData);
                notifyModeParaUI(listData, true);
                notifyPreModeEnum(CameraCmdModeEnum.CAMERA_STYLE);
                break;
            // The entry whose parameter equals the stored gimbal angle as text is the only one
            // selected.
            case GIMBAL_ANGLE:
                listData = XT706ResoureUtil.getGimbal();
                for (CameraSettingData data : listData) {
                    if (TextUtils.equals(data.getParameter(),  mCameraStateManager.getGimbalAngle()+"")) {
                        data.setSelected(true);
                    } else {
                        data.setSelected(false);
                    }

                }
                mCameraStateManager.setCameraModeParaData(listData);
                notifyModeParaUI(listData, true);
                notifyPreModeEnum(null);
                break;
        }
        return listData;
    }


    /**
     * Pushes the stored display mode to the first Xt706CameraUi; no request is sent.
     */
    public void getDisplayMode() {
        for (BaseUiController.Ui ui : uis) {
            if (ui instanceof CameraPresenter.Xt706CameraUi) {
                ((CameraPresenter.Xt706CameraUi) ui).showDisplayMode(applicationState.getDisplayMode());
                break;
            }
        }
    }

    private void showDisplayModeShape(boolean isDisplay) {
        for (BaseUiController.Ui ui : uis) {
            if (ui instanceof CameraPresenter.Xt706CameraUi) {
                ((CameraPresenter.Xt706CameraUi) ui).showDisplayModeShape(isDisplay);
                break;
            }
        }
    }

    /**
     * Shows the switching indicator, records the requested mode and restarts a 3000 ms timeout
     * before the request is sent. The indicator hides when a state report confirms the mode, when
     * the timeout fires, or at once on an error.
     */
    public void setDisplayMode(final DisplayMode displayMode) {
        showDisplayModeShape(true);
        mLatestSettingDisplayMode = displayMode;
        // Removing any earlier timeout first means only the latest request's timeout can hide the
        // indicator.
        mHandler.removeCallbacks(mCheckDisplayModelTimeoutRunnable);
        mHandler.postDelayed(mCheckDisplayModelTimeoutRunnable, 3000);
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt706Camera.setDisplayMode(displayMode);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                // On any reply the mode is stored and state is read again; the rebuilt rows and
                // the confirmation check in initCameraSettingData come from that new report.
                applicationState.setDisplayMode(displayMode);
                getStateInfo();
                updateCameraParameterSettingBar();
                for (BaseUiController.Ui ui : uis) {
                    if (ui instanceof CameraPresenter.Xt706CameraUi) {
                        ((CameraPresenter.Xt706CameraUi) ui).showDisplayMode(displayMode);
                        break;
                    }
                }
            }

            @Override public void onError(Throwable e) {
                super.onError(e);
                IxtetoLog.d("DisplayMode timeout, and hide shape");
                showDisplayModeShape(false);
                // Clearing the pending mode keeps a later report from being taken as confirmation
                // of this failed request.
                mLatestSettingDisplayMode = null;
                mHandler.removeCallbacks(mCheckDisplayModelTimeoutRunnable);
            }
        }.execute();
    }


    /**
     * Reads the IR temperature parameters, stores them in applicationState and shows them on the
     * first Xt706CameraUi; errors only reach the base handler.
     */
    public void getTemperatureMode() {
        IOUiRunnable<IrTempetureParams> getTmpParam = new IOUiRunnable<IrTempetureParams>() {
            @Override
            protected Observable<IrTempetureParams> generateObservable() {
                return rxXt706Camera.getIrTemperatureParams();
            }

            @Override
            public void onNext(IrTempetureParams irTempetureParams) {
                applicationState.setIrTempetureParams(irTempetureParams);
                for (BaseUiController.Ui ui : uis) {
                    if (ui instanceof CameraPresenter.Xt706CameraUi) {
                        ((CameraPresenter.Xt706CameraUi) ui).showTemperatureParams(irTempetureParams);
                        break;
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        };

        getTmpParam.execute();
    }


    public void setIrTemperatureParams(IrTempetureParams irTempetureParams) {
        IOUiRunnable<Boolean> setTmpParam = new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt706Camera.setIrTemperatureParams(irTempetureParams);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                // The stored parameters change only when the camera answers true; no UI is
                // notified here.
                if(aBoolean){
                    applicationState.setIrTempetureParams(irTempetureParams);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        };
        setTmpParam.execute();
    }

    /**
     * Sends a new parameter object with only the temperature mode set; every other field keeps the
     * default value of IrTempetureParams. The UI is shown the mode on any answer, true or false.
     */
    public void setTemperatureMode(final IrTemperatureMode irTemperatureMode) {
        IOUiRunnable<Boolean> setTmpMode = new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                final IrTempetureParams irTempetureParams = new IrTempetureParams();
                irTempetureParams.temperatureMode = irTemperatureMode;
                return rxXt706Camera.setIrTemperatureParams(irTempetureParams);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                for (BaseUiController.Ui ui : uis) {
                    if (ui instanceof CameraPresenter.Xt706CameraUi) {
                        ((CameraPresenter.Xt706CameraUi) ui).showTemperatureMode(irTemperatureMode);
                        break;
                    }
                }

                // Region and touch modes then read the parameters back and show them.
                if(irTemperatureMode == IrTemperatureMode.REGION
                        || irTemperatureMode == IrTemperatureMode.TOUCH){
                    getTemperatureMode();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        };

        setTmpMode.execute();
    }


    /**
     * Shows the IR position held in applicationState; nothing is read from the camera.
     */
    public void getIrPosition() {
        for (BaseUiController.Ui ui : uis) {
            if (ui instanceof CameraPresenter.Xt706CameraUi) {
                ((CameraPresenter.Xt706CameraUi) ui).showIrPosition(applicationState.getIrPosition());
                break;
            }
        }
    }


    public void setIrPosition(final IrPosition irPosition) {
        IOUiRunnable setIrPositionUi = new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt706Camera.setIrPosition(irPosition);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                // State changes only on true, but the UI is shown the requested position either
                // way.
                if(aBoolean){
                    applicationState.setIrPosition(irPosition);
                }

                for (BaseUiController.Ui ui : uis) {
                    if (ui instanceof CameraPresenter.Xt706CameraUi) {
                        ((CameraPresenter.Xt706CameraUi) ui).showIrPosition(irPosition);
                        break;
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        };

        setIrPositionUi.execute();
    }


    /**
     * Sends the IR flush shutter request; no state or UI changes follow, whatever the answer.
     */
    public void doFFC() {
        IOUiRunnable<Boolean> doFFC = new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt706Camera.setIrFlushShutter();
            }

            @Override
            public void onNext(Boolean aBoolean) {
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        };

        doFFC.execute();
    }


    /**
     * Shows the stored HDR selection and then re-applies the exposure mode greying that depends on
     * it.
     */
    public void notifyHdrSetting() {
        for (BaseUiController.Ui ui : uis) {
            if (ui instanceof CameraPresenter.Xt706CameraUi) {
                ((CameraPresenter.Xt706CameraUi) ui).notifyHdrSelect(applicationState.getHdrIsSelect());
                break;
            }
        }
        notifyHdrParamUi();
    }

    /**
     * Reads the HDR selection from the camera, stores it, shows it and re-applies the exposure
     * mode greying.
     */
    public void getHdrSetting() {
        IOUiRunnable<Boolean> getHdrEnable = new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt706Camera.getHDREnable();
            }

            @Override
            public void onNext(Boolean aBoolean) {
                applicationState.setHdrIsSelect(aBoolean);
                for (BaseUiController.Ui ui : uis) {
                    if (ui instanceof CameraPresenter.Xt706CameraUi) {
                        ((CameraPresenter.Xt706CameraUi) ui).notifyHdrSelect(aBoolean);
                        break;
                    }
                }
                notifyHdrParamUi();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        };

        getHdrEnable.execute();
    }

    /**
     * On any reply the requested value is stored and shown and state is read again; the reply's
     * boolean is only written to the log.
     */
    public void setHdrEnable(final boolean enable){
        log("setHdrEnable: " + enable);
        IOUiRunnable<Boolean> getHdrEnable = new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                log("setHdrEnable generateObservable: " + enable);
                return rxXt706Camera.setHDREnable(enable);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                log("setHdrEnable onNext: " + aBoolean);
                applicationState.setHdrIsSelect(enable);
                getStateInfo();
                for (BaseUiController.Ui ui : uis) {
                    if (ui instanceof CameraPresenter.Xt706CameraUi) {
                        ((CameraPresenter.Xt706CameraUi) ui).notifyHdrSelect(enable);
                        break;
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                log("setHdrEnable onError: " + e.getMessage());
            }
        };

        getHdrEnable.execute();
    }

    /**
     * Turns the option the user tapped into a typed command and calls the matching sender. Strings
     * are turned into values with each enum's find, and the zoom and manual focus rows go through
     * Integer.parseInt, so their parameter must be a decimal number.
     */
    public void setCameraParam(CameraSettingData cmdData) {
        log("setCameraParam: " + cmdData);
        String parameter = cmdData.getParameter();
        CameraCmdModeEnum cameraCmdModeEnum = CameraCmdModeEnum.find(cmdData.getItem());
        switch (cameraCmdModeEnum) {
            case CAMERA_WB_CUSTOM:
                CameraCmdData<CameraCmdModeEnum, String> cameraWbCustomCmdData = new CameraCmdData<>();
                cameraWbCustomCmdData.setType(CameraCmdModeEnum.CAMERA_WB_CUSTOM);
                String uiStr = cmdData.getItemUiStr();
                // Tapping Custom without a temperature only moves the selection mark to Custom and
                // sends nothing. With a temperature, the K is stripped, for example "5600K"
                // becomes "5600", and that value is sent.
                if (parameter.equals("Custom") && TextUtils.isEmpty(uiStr)) {
                    List<CameraSettingData> values = mCameraStateManager.getCameraModeParaData();
                    for (CameraSettingData value : values) {
                        if (value.getParameter().equals("Custom")) {
                            value.setSelected(true);
                        } else {
                            value.setSelected(false);
                        }
                    }
                    notifyModeParaUI(values, false);
                } else {
                    parameter = parameter.equals("Custom") && !TextUtils.isEmpty(uiStr) ?
                            uiStr.replace("K", "").replace("k", "") : parameter;
                    cameraWbCustomCmdData.setValue(parameter);
                    sendCameraWbCustomCmd(cameraWbCustomCmdData);
                }
                break;
            case CAMERA_STYLE:
                CameraCmdData<CameraCmdModeEnum, PhotoStyleType> styleCmd = new CameraCmdData<>();
                styleCmd.setType(CameraCmdModeEnum.CAMERA_STYLE);
                styleCmd.setValue(PhotoStyleType.find(parameter));
                sendCameraStyleCmd(styleCmd);
                break;
            case CAMERA_STYLE_CUSTOM:
                CameraCmdData<CameraCmdModeEnum, Object> cmdDataStyleCustom = new CameraCmdData<>();
                cmdDataStyleCustom.setType(CameraCmdModeEnum.CAMERA_STYLE_CUSTOM);
                cmdDataStyleCustom.setValue(PhotoStyleType.find(parameter));
                sendCameraStyleCustomCmd(cmdDataStyleCustom);
                break;
            case CAMERA_STYLE_CUSTOM_CMD_SATURATION:
                CameraCmdData<CameraCmdModeEnum, Object> cmdDataSaturation = new CameraCmdData<>();
                cmdDataSaturation.setType(CameraCmdModeEnum.CAMERA_STYLE_CUSTOM_CMD_SATURATION);
                // When the tapped entry is the slider itself, its parameter being the command
                // name, it only becomes the selected slider and is remembered; any other parameter
                // is taken as the value and sent. Selection compares entries by identity with the
                // tapped item.
                if (parameter.equals("camera_style_custom_cmd_saturation")) {
                    List<CameraSettingData> values = mCameraStateManager.getCameraModeParaData();
                    for (CameraSettingData value : values) {
                        if (value == cmdData) {
                            value.setSelected(true);
                        } else {
                            value.setSelected(false);
                        }
                    }
                    notifyModeParaUI(values, false);
                    mCameraStateManager.setCurCustomStyleType(CameraCmdModeEnum.CAMERA_STYLE_CUSTOM_CMD_SATURATION);
                } else {
                    cmdDataSaturation.setValue(parameter);
                    sendCameraStyleCustomCmd(cmdDataSaturation);
                }
                break;
            case CAMERA_STYLE_CUSTOM_CMD_SHARPNESS:
                CameraCmdData<CameraCmdModeEnum, Object> cmdDataSharpness = new CameraCmdData<>();
                cmdDataSharpness.setType(CameraCmdModeEnum.CAMERA_STYLE_CUSTOM_CMD_SHARPNESS);
                if (parameter.equals("camera_style_custom_cmd_sharpness")) {
                    List<CameraSettingData> values = mCameraStateManager.getCameraModeParaData();
                    for (CameraSettingData value : values) {
                        if (value == cmdData) {
                            value.setSelected(true);
                        } else {
                            value.setSelected(false);
                        }
                    }
                    notifyModeParaUI(values, false);
                    mCameraStateManager.setCurCustomStyleType(CameraCmdModeEnum.CAMERA_STYLE_CUSTOM_CMD_SHARPNESS);
                } else {
                    cmdDataSharpness.setValue(parameter);
                    sendCameraStyleCustomCmd(cmdDataSharpness);
                }
                break;
            case CAMERA_STYLE_CUSTOM_CMD_CONTRAST:
                CameraCmdData<CameraCmdModeEnum, Object> cmdDataContrast = new CameraCmdData<>();
                cmdDataContrast.setType(CameraCmdModeEnum.CAMERA_STYLE_CUSTOM_CMD_CONTRAST);
                if (parameter.equals("camera_style_custom_cmd_contrast")) {
                    List<CameraSettingData> values = mCameraStateManager.getCameraModeParaData();
                    for (CameraSettingData value : values) {
                        if (value == cmdData) {
                            value.setSelected(true);
                        } else {
                            value.setSelected(false);
                        }
                    }
                    notifyModeParaUI(values, false);
                    mCameraStateManager.setCurCustomStyleType(CameraCmdModeEnum.CAMERA_STYLE_CUSTOM_CMD_CONTRAST);
                } else {
                    cmdDataContrast.setValue(parameter);
                    sendCameraStyleCustomCmd(cmdDataContrast);
                }
                break;
            // The gimbal angle goes to the gimbal, not to the camera.
            case GIMBAL_ANGLE:
                CameraCmdData<CameraCmdModeEnum, String> mCameraCmdData = new CameraCmdData<>();
                mCameraCmdData.setType(CameraCmdModeEnum.GIMBAL_ANGLE);
                mCameraCmdData.setValue(parameter);
                sendGimbalCmd(mCameraCmdData);
                break;
            case IR_COLOR:
                CameraCmdData<CameraCmdModeEnum, IrColor> irColorCameraCmdData = new CameraCmdData<>();
                irColorCameraCmdData.setType(CameraCmdModeEnum.IR_COLOR);
                irColorCameraCmdData.setValue(IrColor.find(parameter));
                sendIrColorCmd(irColorCameraCmdData);
                break;
            case CAMERA_MF:
                CameraCmdData<CameraCmdModeEnum, Integer> mfCameraCmdData = new CameraCmdData<>();
                mfCameraCmdData.setType(CameraCmdModeEnum.CAMERA_AF);
                // The distance is parsed from the tapped option and sent as a manual focus
                // distance.
                int mfValue = Integer.parseInt(parameter);
                mfCameraCmdData.setValue(mfValue);
                sendCameraMfCmd(mfCameraCmdData);
                break;
            case CAMERA_AF:
                CameraCmdData<CameraCmdModeEnum, LensFocusMode> afCmd = new CameraCmdData<>();
                afCmd.setType(CameraCmdModeEnum.CAMERA_AF);
                afCmd.setValue(LensFocusMode.find(parameter));
                sendCameraAfCmd(afCmd);
                break;
            case CAMERA_EXPOSURE_MODE:
                CameraCmdData<CameraCmdModeEnum, ExposureMode> exposureModeCmd = new CameraCmdData<>();
                exposureModeCmd.setType(CameraCmdModeEnum.CAMERA_EXPOSURE_MODE);
                exposureModeCmd.setValue(ExposureMode.find(parameter));
                sendCameraExposureModeCmd(exposureModeCmd);
                break;
            case CAMERA_EV:
                CameraCmdData<CameraCmdModeEnum, ExposureCompensation> evCmdData = new CameraCmdData<>();
                evCmdData.setType(CameraCmdModeEnum.CAMERA_EV);
                evCmdData.setValue(ExposureCompensation.find(parameter));
                sendCameraEvCmd(evCmdData);
                break;
            case CAMERA_ISO:
                CameraCmdData<CameraCmdModeEnum, CameraISO> isoCmd = new CameraCmdData<>();
                isoCmd.setType(CameraCmdModeEnum.CAMERA_ISO);
                isoCmd.setValue(CameraISO.find(parameter));
                sendCameraISOCmd(isoCmd);
                break;
            case CAMERA_SHUTTER:
                CameraCmdData<CameraCmdModeEnum, ShutterSpeed> camera = new CameraCmdData<>();
                camera.setType(CameraCmdModeEnum.CAMERA_SHUTTER);
                camera.setValue(ShutterSpeed.find(parameter));
                sendCameraShutterCmd(camera);
                break;
            case CAMERA_WB:
                CameraCmdData<CameraCmdModeEnum, WhiteBalanceType> cmdData0WB = new CameraCmdData<>();
                cmdData0WB.setType(CameraCmdModeEnum.CAMERA_WB);
                cmdData0WB.setValue(WhiteBalanceType.find(parameter));
                sendCameraWbCmd(cmdData0WB);
                break;
            case TIMELAPSE_PHOTO_FORMAT:
                CameraCmdData<CameraCmdModeEnum, RawFormat> timelapsePhotoFormat = new CameraCmdData<>();
                timelapsePhotoFormat.setType(CameraCmdModeEnum.TIMELAPSE_PHOTO_FORMAT);
                RawFormat rawFormat = RawFormat.find(parameter);
                timelapsePhotoFormat.setValue(rawFormat);
                sendTimelapsePhotoFormatCmd(timelapsePhotoFormat);
                break;
            case CAMERA_COLOR:
                CameraCmdData<CameraCmdModeEnum, ColorStyle> cmdDataCamera = new CameraCmdData<>();
                cmdDataCamera.setType(CameraCmdModeEnum.CAMERA_COLOR);
                cmdDataCamera.setValue(ColorStyle.find(parameter));
                sendCameraColorCmd(cmdDataCamera);
                break;
            case DIGITAL_ZOOM:
                CameraCmdData<CameraCmdModeEnum, Integer> digitalZoomCmd = new CameraCmdData<>();
                digitalZoomCmd.setType(CameraCmdModeEnum.DIGITAL_ZOOM);
                int zoom = Integer.parseInt(parameter);
                digitalZoomCmd.setValue(zoom);
                sendCameraDigitalZoomCmd(digitalZoomCmd);
                break;
            case PHOTO_MODE:
                CameraCmdData<CameraCmdModeEnum, MediaMode> mediaModeCmdData = new CameraCmdData<>();
                mediaModeCmdData.setType(CameraCmdModeEnum.PHOTO_MODE);
                mediaModeCmdData.setValue(MediaMode.find(parameter));
                sendPhotoModeCmd(mediaModeCmdData);
                break;
            case PHOTO_FORMAT:
                CameraCmdData<CameraCmdModeEnum, PhotoFormat> photoFormatCmdData = new CameraCmdData<>();
                photoFormatCmdData.setType(CameraCmdModeEnum.PHOTO_FORMAT);
                photoFormatCmdData.setValue(PhotoFormat.find(parameter));
                sendPhotoFormatCmd(photoFormatCmdData, true);
                break;
            case PHOTO_SIZE:
                CameraCmdData<CameraCmdModeEnum, PhotoAspectRatio> photoSizeCmd = new CameraCmdData<>();
                photoSizeCmd.setType(CameraCmdModeEnum.PHOTO_SIZE);
                // The size text is parsed for the XT706 product, so the option text must match an
                // XT706 ratio.
                PhotoAspectRatio value = PhotoAspectRatio.find(parameter, CameraProduct.XT706);
                photoSizeCmd.setValue(value);
                sendPhotoSizeCmd(photoSizeCmd);
                break;
            case PHOTO_BURST:
                CameraCmdData<CameraCmdModeEnum, PhotoBurstCount> burstCmd = new CameraCmdData<>();
                burstCmd.setType(CameraCmdModeEnum.PHOTO_BURST);
                PhotoBurstCount photoBurstCount = PhotoBurstCount.find(parameter);
                // Burst, timelapse and AEB each send two requests: the count, falling back to the
                // stored count when the tapped text is unknown, and a switch of media mode to that
                // kind of shot. The two run as separate requests; neither waits for the other.
                if (photoBurstCount == PhotoBurstCount.UNKNOWN) {
                    photoBurstCount = PhotoBurstCount.find(mCameraStateManager.getBurstCount());
                }
                burstCmd.setValue(photoBurstCount);
                sendPhotoBurstCmd(burstCmd);
                CameraCmdData<CameraCmdModeEnum, MediaMode> cmdData1 = new CameraCmdData<>();
                cmdData1.setType(CameraCmdModeEnum.PHOTO_MODE);
                cmdData1.setValue(MediaMode.BURST);
                sendPhotoModeCmd(cmdData1);
                break;
            case PHOTO_TIMELAPSE:
                CameraCmdData<CameraCmdModeEnum, PhotoTimelapseInterval> timelapseCmd = new CameraCmdData<>();
                timelapseCmd.setType(CameraCmdModeEnum.PHOTO_TIMELAPSE);
                PhotoTimelapseInterval photoTimelapseInterval = PhotoTimelapseInterval.find(parameter);
                if (photoTimelapseInterval == PhotoTimelapseInterval.UNKNOWN) {
                    photoTimelapseInterval = PhotoTimelapseInterval.find(mCameraStateManager.getTimeCount());
                }
                timelapseCmd.setValue(photoTimelapseInterval);
                sendPhotoTimelapseCmd(timelapseCmd);
                CameraCmdData<CameraCmdModeEnum, MediaMode> cmdData2 = new CameraCmdData<>();
                cmdData2.setType(CameraCmdModeEnum.PHOTO_MODE);
                cmdData2.setValue(MediaMode.TIMELAPSE);
                sendPhotoModeCmd(cmdData2);
                break;
            case PHOTO_AEB:
                CameraCmdData<CameraCmdModeEnum, PhotoAEBCount> aebCmd = new CameraCmdData<>();
                aebCmd.setType(CameraCmdModeEnum.PHOTO_AEB);
                PhotoAEBCount photoAEBCount = PhotoAEBCount.find(parameter);
                if (photoAEBCount == PhotoAEBCount.UNKNOWN) {
                    photoAEBCount = PhotoAEBCount.find(mCameraStateManager.getAebCount());
                }
                aebCmd.setValue(photoAEBCount);
                sendPhotoAEBCmd(aebCmd);
                CameraCmdData<CameraCmdModeEnum, MediaMode> cmdData3 = new CameraCmdData<>();
                cmdData3.setType(CameraCmdModeEnum.PHOTO_MODE);
                cmdData3.setValue(MediaMode.AEB);
                sendPhotoModeCmd(cmdData3);
                break;
            case VIDEO_FORMAT:
                CameraCmdData<CameraCmdModeEnum, VideoFormat> videoFormatCmdData = new CameraCmdData<>();
                videoFormatCmdData.setType(CameraCmdModeEnum.VIDEO_FORMAT);
                videoFormatCmdData.setValue(VideoFormat.find(parameter));
                sendVideoFormatCmd(videoFormatCmdData);
                break;
            case VIDEO_RESOLUTION:
                CameraCmdData<CameraCmdModeEnum, VideoResolution> videoResolutionCmdData = new CameraCmdData<>();
                videoResolutionCmdData.setType(CameraCmdModeEnum.VIDEO_RESOLUTION);
                videoResolutionCmdData.setValue(VideoResolution.find(parameter));
                sendVideoResolutionCmd(videoResolutionCmdData);
                break;
            case VIDEO_FRAME_RATE:
                CameraCmdData<CameraCmdModeEnum, VideoFps> videoFrameCmdData = new CameraCmdData<>();
                videoFrameCmdData.setType(CameraCmdModeEnum.VIDEO_FRAME_RATE);
                videoFrameCmdData.setValue(VideoFps.find(parameter));
                sendVideoFrameRateCmd(videoFrameCmdData);
                break;
            case VIDEO_STANDARD:
                CameraCmdData<CameraCmdModeEnum, VideoStandard> videoStandardCmd = new CameraCmdData<>();
                videoStandardCmd.setType(CameraCmdModeEnum.VIDEO_STANDARD);
                videoStandardCmd.setValue(VideoStandard.find(parameter));
                sendVideoStandCmd(videoStandardCmd);
                break;
            case CAMERA_PIV:
                if (TextUtils.equals(parameter, "Manual")) { //要设置为manual的时候不用区分auto与timelapser发送一个命令即可
                    CameraCmdData<CameraCmdModeEnum, Object> pivCmd = new CameraCmdData<>();
                    pivCmd.setType(CameraCmdModeEnum.CAMERA_PIV);
                    pivCmd.setValue(PIVMode.Manual);
                    sendCameraPivCmd(pivCmd);
                } else { //要转成auto或timelapser模式
                    // Moving away from Manual first sets Auto, skipped when Auto is already
                    // stored, and then sends the interval parsed from the parameter.
                    if (mCameraStateManager.getPivMode() != PIVMode.Auto) {
                        CameraCmdData<CameraCmdModeEnum, Object> pivCmd1 = new CameraCmdData<>();
                        pivCmd1.setType(CameraCmdModeEnum.CAMERA_PIV);
                        pivCmd1.setValue(PIVMode.Auto);
                        sendCameraPivCmd(pivCmd1);
                    }
                    CameraCmdData<CameraCmdModeEnum, Object> pivCmd2 = new CameraCmdData<>();
                    pivCmd2.setType(CameraCmdModeEnum.CAMERA_PIV);
                    // An empty parameter leaves the second command without a value.
                    if (!TextUtils.isEmpty(parameter)) {
                        int piv = Integer.parseInt(parameter);
                        VideoSnapshotTimelapseInterval pivInt = VideoSnapshotTimelapseInterval.find(piv);
                        pivCmd2.setValue(pivInt);
                    }
                    sendCameraPivCmd(pivCmd2);
                }
                break;
            default:

                break;
        }
    }

    /**
     * Sets the raw format kept from motion-delay shots. On true the timelapse format row takes the
     * matching entry; on any answer the option list selection is refreshed.
     */
    private void sendTimelapsePhotoFormatCmd(CameraCmdData<CameraCmdModeEnum, RawFormat> pTimelapsePhotoFormat) {
        CameraCmdModeEnum type = pTimelapsePhotoFormat.getType();
        final RawFormat rawFormat = pTimelapsePhotoFormat.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt706Camera.setMotionDelayShotKeepPhoto(rawFormat);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    List<CameraSettingData> list = XT706ResoureUtil.getTimelapsePhotoFormat();
                    for (CameraSettingData cameraSettingData : list) {
                        if (rawFormat == RawFormat.find(cameraSettingData.getParameter())) {
                            int index = getModesIndex(CameraCmdModeEnum.TIMELAPSE_PHOTO_FORMAT);
                            // an unknown mode index ends here without refreshing the parameter list
                            if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                                return;
                            }
                            mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(cameraSettingData.getParentParameterUiStr());
                            mCameraStateManager.getCameraModesData().get(index).setParameter(cameraSettingData.getParameter());
                            notifyModesUI(index);
                            break;
                        }
                    }
                    // Selection is refreshed against the row, so after a refusal the old value
                    // stays marked.
                    notifyModeParaUI(type, mCameraStateManager.getCameraModeParaData(), false);
                } else {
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
     * Subset of setCameraParam for mission use: photo size uses the normal sender, video format a
     * sender that changes no rows or UI. Every other command is ignored.
     */
    public void setCameraParamForMission(CameraSettingData cmdData) {
        {
            String parameter = cmdData.getParameter();
            CameraCmdModeEnum cameraCmdModeEnum = CameraCmdModeEnum.find(cmdData.getItem());
            switch (cameraCmdModeEnum) {
                case PHOTO_SIZE:
                    CameraCmdData<CameraCmdModeEnum, PhotoAspectRatio> photoSizeCmd = new CameraCmdData<>();
                    photoSizeCmd.setType(CameraCmdModeEnum.PHOTO_SIZE);
                    PhotoAspectRatio value = PhotoAspectRatio.find(parameter, CameraProduct.XT706);
                    photoSizeCmd.setValue(value);
                    sendPhotoSizeCmd(photoSizeCmd);
                    break;
                case VIDEO_FORMAT:
                    CameraCmdData<CameraCmdModeEnum, VideoFormat> videoFormatCmdData = new CameraCmdData<>();
                    videoFormatCmdData.setType(CameraCmdModeEnum.VIDEO_FORMAT);
                    videoFormatCmdData.setValue(VideoFormat.find(parameter));
                    sendVideoFormatCmdForMission(videoFormatCmdData);
                    break;
                default:
                    break;
            }
        }

    }

    private void sendVideoFormatCmdForMission(CameraCmdData<CameraCmdModeEnum, VideoFormat> videoFormatCmdData) {
        final CameraCmdModeEnum type = videoFormatCmdData.getType();
        final VideoFormat videoFormat = videoFormatCmdData.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt706Camera.setVideoFormat(videoFormat);
            }

            @Override
            public void onNext(Boolean value) {
                value.booleanValue();
            }


            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }

    private void sendGimbalCmd(CameraCmdData<CameraCmdModeEnum, String> fiveCmdData) {
        final CameraCmdModeEnum type = fiveCmdData.getType();
        String value = fiveCmdData.getValue();
        // Only an EvoGimbal is driven, with the angle parsed as an integer and fixed values for
        // its other two arguments; any other gimbal type is left alone.
        if (ixtetoGimbal instanceof EvoGimbal) {
            ((EvoGimbal) ixtetoGimbal).setGimbalAngle(Integer.parseInt(value), 2.1474836E09F, 2.1474836E09F);
        }
    }

    /**
     * On true the standard row is updated and the frame rate and resolution are read back through
     * getVideoFrame. The option list selection is refreshed on any answer.
     */
    private void sendVideoStandCmd(CameraCmdData<CameraCmdModeEnum, VideoStandard> fiveCmdData) {
        final CameraCmdModeEnum type = fiveCmdData.getType();
        final VideoStandard videoStandard = fiveCmdData.getValue();
        IOUiRunnable ioUIUpdateRunnable = new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt706Camera.setVideoStandard(videoStandard);
            }

            @Override
            public void onNext(Boolean success) {
                if (success) {
                    List<CameraSettingData> settings = XT706ResoureUtil.getVideoStandard();
                    for (CameraSettingData cameraSettingData : settings) {
                        // Entries are matched by parsing their parameter with VideoStandard.find;
                        // the row takes the parent UI string.
                        if (videoStandard != VideoStandard.find(cameraSettingData.getParameter())) {
                            continue;
                        }

                        int index = getModesIndex(CameraCmdModeEnum.VIDEO_STANDARD);
                        if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                            return;
                        }

                        mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(cameraSettingData.getParentParameterUiStr());
                        mCameraStateManager.getCameraModesData().get(index).setParameter(cameraSettingData.getParameter());

                        notifyModesUI(index);
                        break;
                    }
                    // Reading back is skipped when the row update returned early because the
                    // standard row was missing.
                    getVideoFrame();
                }
                notifyModeParaUI(type, mCameraStateManager.getCameraModeParaData(), false);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        };
        ioUIUpdateRunnable.execute();
    }

    /**
     * Reads the resolution and frame rate back and copies both into their rows. A missing
     * frame-rate row returns from onNext before the resolution block, so the resolution row is
     * then left unchanged. Errors are dropped silently.
     */
    private void getVideoFrame() {
        IOUiRunnable ioUIUpdateRunnable = new IOUiRunnable<VideoResolutionAndFps>() {
            @Override
            protected Observable<VideoResolutionAndFps> generateObservable() {
                return rxXt706Camera.getVideoResolutionAndFrameRate();
            }

            @Override
            public void onNext(VideoResolutionAndFps videoResolutionAndFps) {
                {// set Frame
                    String frameStr = videoResolutionAndFps.fps.value();
                    // This frame-rate list comes from CameraSettingUtil, while the resolution list
                    // below comes from getVideoResolution for the current display mode and module.
                    List<CameraSettingData> cameraSettingDataList = CameraSettingUtil.getVideoFrameRate();
                    for (CameraSettingData cameraSettingData : cameraSettingDataList) {
                        if (!TextUtils.equals(frameStr, cameraSettingData.getParameter())) {
                            continue;
                        }
                        int index = getModesIndex(CameraCmdModeEnum.VIDEO_FRAME_RATE);
                        if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                            return;
                        }

                        mCameraStateManager.getCameraModesData().get(index).setParameter(frameStr);
                        mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(cameraSettingData.getParameterUiStr());
                        notifyModesUI(index);

                        break;
                    }
                }

                {//set Resolution
                    String resolutionStr = videoResolutionAndFps.resolution.value();
                    List<CameraSettingData> resolutions = getVideoResolution();
                    for (CameraSettingData cameraSettingData : resolutions) {
                        if (!TextUtils.equals(resolutionStr, cameraSettingData.getParameter())) {
                            continue;
                        }
                        int index = getModesIndex(CameraCmdModeEnum.VIDEO_RESOLUTION);
                        if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                            return;
                        }

                        mCameraStateManager.getCameraModesData().get(index).setParameter(resolutionStr);
                        mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(cameraSettingData.getParameterUiStr());

                        notifyModesUI(index);
                        break;
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        };
        ioUIUpdateRunnable.execute();
    }

    /**
     * Sets the IR palette; on true the IR colour row takes the requested value and the matching
     * entry's text. The option list selection is refreshed on any answer.
     */
    private void sendIrColorCmd(CameraCmdData<CameraCmdModeEnum, IrColor> fiveCmdData) {
        final CameraCmdModeEnum type = fiveCmdData.getType();
        final IrColor colorType = fiveCmdData.getValue();
        IOUiRunnable ioUIUpdateRunnable = new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt706Camera.setIrColor(colorType);
            }

            @Override
            public void onNext(Boolean success) {
                if (success) {
                    List<CameraSettingData> datas = XT706ResoureUtil.getCameraIrColor();
                    for (CameraSettingData cameraSettingData : datas) {
                        if (colorType == IrColor.find(cameraSettingData.getParameter())) {
                            int index = getModesIndex(CameraCmdModeEnum.IR_COLOR);
                            if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                                return;
                            }
                            mCameraStateManager.getCameraModesData().get(index).setParameter(colorType.value());
                            mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(cameraSettingData.getParameterUiStr());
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
        };
        ioUIUpdateRunnable.execute();
    }

    /**
     * The value's type chooses the request: a PIVMode sets the mode, and anything else is sent as
     * an auto snapshot interval.
     */
    private void sendCameraPivCmd(CameraCmdData<CameraCmdModeEnum, Object> parameterCmd) {
        final CameraCmdModeEnum cameraCmdModeEnum = parameterCmd.getType();
        final Object parameter = parameterCmd.getValue();
        IOUiRunnable ioUIUpdateRunnable = new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                if (parameter instanceof PIVMode) {
                    return rxXt706Camera.setPIVMode((PIVMode) parameter);
                }
                return rxXt706Camera.setAutoPIVTimelapseInterval((VideoSnapshotTimelapseInterval) parameter);
            }

            @Override
            public void onNext(Boolean success) {
                if (success) {
                    // An interval is stored in the manager, and the row takes the entry whose
                    // number matches; the Manual entry is skipped because it has no number to
                    // parse.
                    if (parameter instanceof VideoSnapshotTimelapseInterval) {
                        mCameraStateManager.setVideoSnapshotTimelapseInterval((VideoSnapshotTimelapseInterval) parameter);
                        List<CameraSettingData> pivList = XT706ResoureUtil.getCameraPiv();
                        for (CameraSettingData cameraSettingData : pivList) {
                            if (TextUtils.equals(cameraSettingData.getParameter(), "Manual")) {
                                continue;
                            }
                            if (VideoSnapshotTimelapseInterval.find(Integer.parseInt(cameraSettingData.getParameter())) == parameter) {
                                int index = getModesIndex(CameraCmdModeEnum.CAMERA_PIV);
                                if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                                    return;
                                }
                                mCameraStateManager.getCameraModesData().get(index).setParameter(cameraSettingData.getParameter());
                                mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(cameraSettingData.getParameterUiStr());
                                notifyModesUI(index);
                                break;
                            }
                        }
                        notifyModeParaUI(cameraCmdModeEnum, mCameraStateManager.getCameraModeParaData(), false);
                    } else {
                        mCameraStateManager.setPivMode((PIVMode) parameter);
                        List<CameraSettingData> pivList = XT706ResoureUtil.getCameraPiv();
                        // A mode is stored and the first entry's parameter is replaced with the
                        // mode name; the loop then puts the entry whose parameter reads Manual
                        // into the row.
                        pivList.get(0).setParameter(((PIVMode) parameter).name());
                        for (CameraSettingData cameraSettingData : pivList) {
                            if (!TextUtils.equals(cameraSettingData.getParameter(), PIVMode.Manual.name())) {
                                continue;
                            }
                            int index = getModesIndex(CameraCmdModeEnum.CAMERA_PIV);
                            if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                                return;
                            }
                            mCameraStateManager.getCameraModesData().get(index).setParameter(cameraSettingData.getParameter());
                            mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(cameraSettingData.getParameterUiStr());
                            notifyModesUI(index);
                            break;
                        }
                        notifyModeParaUI(cameraCmdModeEnum, mCameraStateManager.getCameraModeParaData(), false);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        };
        ioUIUpdateRunnable.execute();
    }

    /**
     * The frame rate is sent combined with the resolution now in the row. Without a resolution row
     * nothing is sent and the rows are written to the log.
     */
    private void sendVideoFrameRateCmd(CameraCmdData<CameraCmdModeEnum, VideoFps> fiveCmdData) {
        final CameraCmdModeEnum type = fiveCmdData.getType();
        final VideoFps frameRate = fiveCmdData.getValue();
        int index = getModesIndex(CameraCmdModeEnum.VIDEO_RESOLUTION);
        if (index < 0) {
            log("sendVideoFrameRateCmd " + mCameraStateManager.getCameraModesData());
            return;
        }

        String resolution = mCameraStateManager.getCameraModesData().get(index).getParameter();
        // The combined key is the current resolution row's parameter string with the frame rate
        // value appended. It is kept in a local, so an overlapping call cannot replace the value
        // that this call's onNext later saves.
        final VideoResolutionAndFps resolutionAndFps = VideoResolutionAndFps.create(resolution + frameRate.value());
        IOUiRunnable ioUIUpdateRunnable = new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt706Camera.setVideoResolutionAndFrameRate(resolutionAndFps);
            }

            @Override
            public void onNext(Boolean success) {
                if (success) {
                    // The frame-rate row takes the entry matched through VideoFps.find, showing
                    // that entry's text.
                    List<CameraSettingData> frames = XT706ResoureUtil.getVideoFrameRate();
                    for (CameraSettingData cameraSettingData : frames) {
                        if (frameRate != VideoFps.find(cameraSettingData.getParameter())) {
                            continue;
                        }

                        int index = getModesIndex(CameraCmdModeEnum.VIDEO_FRAME_RATE);
                        if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                            return;
                        }
                        mCameraStateManager.getCameraModesData().get(index).setParameter(frameRate.value());
                        mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(cameraSettingData.getParameterUiStr());
                        notifyModesUI(index);
                        break;
                    }
                    // The combined value is stored in both places only after success, so
                    // filterFpsList and the HDR rules read the pair the camera accepted.
                    applicationState.setVideoResolutionAndFps(resolutionAndFps);
                    mCameraStateManager.setVideoResolutionAndFrame(resolutionAndFps);
                    notifyModeParaUI(type, mCameraStateManager.getCameraModeParaData(), false);
                    // HDR visibility depends on the resolution and frame rate pair, so it is
                    // evaluated again.
                    notifyHdrUI();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                IxtetoLog.debug_i("CameraParameterSetting:", "setFrameRate Failure:" + e.getMessage());
            }
        };
        ioUIUpdateRunnable.execute();
    }

    /**
     * Refreshes the stored encoding after a resolution change; updateCameraState reads it for the
     * H265 case at 3840x2160 and 60 fps. Without a camera it returns quietly.
     */
    private void getVideoEncoderConfiguration() {
        if (rxXt706Camera == null) {
            return;
        }
        IOUiRunnable ioUIUpdateRunnable = new IOUiRunnable<VideoEncoderConfiguration>() {
            @Override
            protected Observable<VideoEncoderConfiguration> generateObservable() {
                return rxXt706Camera.getVideoEncoderConfiguration();
            }

            @Override
            public void onNext(VideoEncoderConfiguration videoEncoderConfiguration) {
                applicationState.setEncodingFormat(videoEncoderConfiguration.getEncoding());
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        };
        ioUIUpdateRunnable.execute();
    }

    /**
     * Sets the video format. On true the format row takes the requested value and its entry's
     * parent text.
     */
    private void sendVideoFormatCmd(CameraCmdData<CameraCmdModeEnum, VideoFormat> fiveCmdData) {
        final CameraCmdModeEnum type = fiveCmdData.getType();
        final VideoFormat videoFormat = fiveCmdData.getValue();
        IOUiRunnable ioUIUpdateRunnable = new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt706Camera.setVideoFormat(videoFormat);
            }

            @Override
            public void onNext(Boolean success) {
                if (success) {
                    List<CameraSettingData> settings = XT706ResoureUtil.getVideoFormat();
                    for (CameraSettingData cameraSettingData : settings) {
                        if (videoFormat == VideoFormat.find(cameraSettingData.getParameter())) {
                            int index = getModesIndex(CameraCmdModeEnum.VIDEO_FORMAT);
                            if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                                return;
                            }

                            mCameraStateManager.getCameraModesData().get(index).setParameter(videoFormat.value());
                            mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(cameraSettingData.getParentParameterUiStr());

                            notifyModesUI(index);
                            break;
                        }
                    }
                }
                // Unlike the other senders, the camera's answer is passed on as the
                // isSelectCurrent flag.
                notifyModeParaUI(type, mCameraStateManager.getCameraModeParaData(), success);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                IxtetoLog.debug_i("CameraParameterSetting:", "setVideoFormat Failure:" + e.getMessage());
            }
        };
        ioUIUpdateRunnable.execute();
    }

    /**
     * Keeps the current frame rate when the new resolution offers it, otherwise takes the highest
     * rate it offers. For example, current 30 with a resolution offering 24, 30 and 60 returns 30,
     * while current 120 returns 60. A resolution with no entry gives 0.
     */
    private int getFpsValue(VideoResolutionAndFps[] videoResolutionAndFpsArray, VideoResolution videoResolution) {
        int maxValue = 0;
        int fps = applicationState.getVideoResolutionAndFps().fps.fps();
        for (VideoResolutionAndFps videoResolutionAndFps : videoResolutionAndFpsArray) {
            if (videoResolutionAndFps.resolution == videoResolution) {
                int temp = videoResolutionAndFps.fps.fps();
                if (temp == fps) {
                    return temp;
                } else if (temp > maxValue) {
                    maxValue = temp;
                }
            }
        }
        return maxValue;
    }

    private void sendVideoResolutionCmd(CameraCmdData<CameraCmdModeEnum, VideoResolution> cameraCmdData) {
        final CameraCmdModeEnum cameraCmdModeEnum = cameraCmdData.getType();
        final VideoResolution resolution = cameraCmdData.getValue();

        VideoResolutionAndFps[] videoFrameRate = ixtetoCamera.getParameterRangeManager().getVideoResolutionAndFps();
        final int fps = (moduleType == ModuleType.TIMELAPSE || moduleType == ModuleType.ORBIT_TIMELAPSE) ? 25 : getFpsValue(videoFrameRate, resolution);

        // Timelapse and orbit-timelapse always request 25 fps, and fps holds 25 there. Other
        // modes use the fps found for this resolution; for example, fps 30 gives the resolution
        // value followed by "p30".
        // Kept in a local so that generateObservable and onNext, which run later, read the
        // same value. Both the application state and the state manager are set from it.
        final VideoResolutionAndFps resolutionAndFps = VideoResolutionAndFps.create(resolution.value() + "p" + fps);

        new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                // The combined resolution and frame rate go out in a single request.
                return rxXt706Camera.setVideoResolutionAndFrameRate(resolutionAndFps);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    // Rows are written only after success. The resolution and frame-rate rows are
                    // each notified with their index, or with -1 when no entry matched.
                    int pos = -1;
                    for (CameraSettingData data : getVideoResolution()) {
                        if (resolution != VideoResolution.find(data.getParameter())) {
                            continue;
                        }
                        pos = getModesIndex(CameraCmdModeEnum.VIDEO_RESOLUTION);
                        if (pos < 0 || pos >= mCameraStateManager.getCameraModesData().size()) {
                            return;
                        }
                        mCameraStateManager.getCameraModesData().get(pos).setParameter(resolution.value());
                        mCameraStateManager.getCameraModesData().get(pos).setParameterUiStr(data.getParentParameterUiStr());
                        break;
                    }

                    notifyModesUI(pos);
                    pos = -1;
                    // set fps
                    for(CameraSettingData data : XT701ResoureUtil.getVideoFrameRate()) {
                        if (!TextUtils.equals(data.getParameter(), "p" + fps)) {
                            continue;
                        }
                        pos = getModesIndex(CameraCmdModeEnum.VIDEO_FRAME_RATE);
                        if (pos != -1) {
                            mCameraStateManager.getCameraModesData().get(pos).setParameter("p" + fps);
                            mCameraStateManager.getCameraModesData().get(pos).setParameterUiStr(data.getParameterUiStr());
                        }
                        break;
                    }
                    notifyModesUI(pos);

                    // Application state and manager take the same object, so filterFpsList and the
                    // HDR rules see the pair just sent.
                    applicationState.setVideoResolutionAndFps(resolutionAndFps);
                    mCameraStateManager.setVideoResolutionAndFrame(resolutionAndFps);
                    PresenterManager.instance().notification(NotificationType.CAMERA_UPDATE_RESOLUTION);
                }
                // On any answer the option list selection and HDR visibility are refreshed and the
                // encoding is read again.
                notifyModeParaUI(cameraCmdModeEnum, mCameraStateManager.getCameraModeParaData(), false);
                notifyHdrUI();
                getVideoEncoderConfiguration();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                IxtetoLog.debug_i("CameraParameterSetting:", "setResolution Failure:" + e.getMessage());
            }
        }.execute();
    }

    /**
     * The zoom is stored on success; the row changes only for values present in the zoom list, so
     * a value with no list entry leaves the row as it was.
     */
    private void sendCameraDigitalZoomCmd(CameraCmdData<CameraCmdModeEnum, Integer> cameraCmdData) {
        final CameraCmdModeEnum cameraCmdModeEnum = cameraCmdData.getType();
        final Integer digitalZoomValue = cameraCmdData.getValue();

        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt706Camera.setDigitalZoomScale(digitalZoomValue);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    applicationState.setDigitalZoomScale(digitalZoomValue);
                    int curZoom = 0;
                    for (CameraSettingData data : XT706ResoureUtil.getDigitalZoom()) {
                        if (!TextUtils.equals(data.getParameter(), "" + digitalZoomValue)) {
                            continue;
                        }
                        curZoom = getModesIndex(CameraCmdModeEnum.DIGITAL_ZOOM);
                        if (curZoom < 0 || curZoom >= mCameraStateManager.getCameraModesData().size()) {
                            return;
                        }
                        mCameraStateManager.getCameraModesData().get(curZoom).setParameter("" + digitalZoomValue);
                        mCameraStateManager.getCameraModesData().get(curZoom).setParameterUiStr(data.getParameterUiStr());
                        notifyModesUI(curZoom);
                        break;
                    }
                }

                notifyModeParaUI(cameraCmdModeEnum, mCameraStateManager.getCameraModeParaData(), false);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }

    /**
     * The camera takes all three style values in one request, so the changed value comes from the
     * command and the other two from the manager. The manager is updated with the new value while
     * the request is built, before the camera answers.
     */
    private void sendCameraStyleCustomCmd(CameraCmdData<CameraCmdModeEnum, Object> cameraCmdData) {
        final CameraCmdModeEnum cameraCmdModeEnum = cameraCmdData.getType();
        final Object value = cameraCmdData.getValue();

        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                int contrast = mCameraStateManager.getContrast();
                int saturation = mCameraStateManager.getSaturation();
                int sharpness = mCameraStateManager.getSharpness();

                switch (cameraCmdModeEnum) {
                    case CAMERA_STYLE_CUSTOM_CMD_CONTRAST:
                        mCameraStateManager.setContrast(Integer.parseInt(value.toString()));
                        return rxXt706Camera.setPhotoStyle(Integer.parseInt(value.toString()), saturation, sharpness);
                    case CAMERA_STYLE_CUSTOM_CMD_SATURATION:
                        mCameraStateManager.setSaturation(Integer.parseInt(value.toString()));
                        return rxXt706Camera.setPhotoStyle(contrast, Integer.parseInt(value.toString()), sharpness);
                    case CAMERA_STYLE_CUSTOM_CMD_SHARPNESS:
                        mCameraStateManager.setSharpness(Integer.parseInt(value.toString()));
                        return rxXt706Camera.setPhotoStyle(contrast, saturation, Integer.parseInt(value.toString()));
                }

                // Commands other than the three sliders resend the stored values unchanged.
                return rxXt706Camera.setPhotoStyle(contrast, saturation, sharpness);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    // On true the style row switches to Custom and shows the signed triple,
                    // sharpness, contrast, saturation.
                    for (CameraSettingData data : XT706ResoureUtil.getCameraStyle()) {
                        if (!TextUtils.equals(PhotoStyleType.Custom.value(), data.getParameter())) {
                            continue;
                        }
                        int pos = getModesIndex(CameraCmdModeEnum.CAMERA_STYLE);
                        if (pos < 0 || pos >= mCameraStateManager.getCameraModesData().size()) {
                            return;
                        }
                        mCameraStateManager.getCameraModesData().get(pos).setParameter(PhotoStyleType.Custom.value());
                        mCameraStateManager.getCameraModesData().get(pos).setParentParameterUiStr(data.getParentParameterUiStr());
                        String contraceValue = mCameraStateManager.getContrast() > 0 ? "+" + mCameraStateManager.getContrast() :
                                (mCameraStateManager.getContrast() == 0 ? "±" + mCameraStateManager.getContrast() : "" + mCameraStateManager.getContrast());
                        String saturationValue = mCameraStateManager.getSaturation() > 0 ? "+" + mCameraStateManager.getSaturation() :
                                (mCameraStateManager.getSaturation() == 0 ? "±" + mCameraStateManager.getSaturation() : "" + mCameraStateManager.getSaturation());
                        String sharpnessValue = mCameraStateManager.getSharpness() > 0 ? "+" + mCameraStateManager.getSharpness() :
                                (mCameraStateManager.getSharpness() == 0 ? "±" + mCameraStateManager.getSharpness() : "" + mCameraStateManager.getSharpness());

                        mCameraStateManager.getCameraModesData().get(pos).setParameterUiStr(sharpnessValue + " " + contraceValue + " " + saturationValue);
                        mCameraStateManager.getCameraModesData().get(pos).setParameterUiIcon(data.getParameterUiIcon());
                        notifyModesUI(pos);
                        break;
                    }
                    List<CameraSettingData> settingDataList = null;

                    // The slider just changed gets its range re-shown with the new value selected;
                    // any other command re-shows the style list with the current style selected
                    // and the Custom entry showing the triple.
                    switch (cameraCmdModeEnum){
                        case CAMERA_STYLE_CUSTOM_CMD_SHARPNESS:
                            settingDataList = XT706ResoureUtil.getCameraStyleSharpnessRange();
                            for (CameraSettingData data : settingDataList) {
                                if (TextUtils.equals("" + mCameraStateManager.getSharpness(), data.getParameter())) {
                                    data.setSelected(true);
                                    continue;
                                }
                            }
                            break;
                        case CAMERA_STYLE_CUSTOM_CMD_SATURATION:
                            settingDataList = XT706ResoureUtil.getCameraStyleSaturationRange();
                            for (CameraSettingData data : settingDataList) {
                                if (TextUtils.equals("" + mCameraStateManager.getSaturation(), data.getParameter())) {
                                    data.setSelected(true);
                                    continue;
                                }
                            }
                            break;
                        case CAMERA_STYLE_CUSTOM_CMD_CONTRAST:
                            settingDataList = XT706ResoureUtil.getCameraStyleContrastRange();
                            for (CameraSettingData data : settingDataList) {
                                if (TextUtils.equals("" + mCameraStateManager.getContrast(), data.getParameter())) {
                                    data.setSelected(true);
                                    continue;
                                }
                            }
                            break;
                        default:
                            int pos = getModesIndex(CameraCmdModeEnum.CAMERA_STYLE);
                            if (pos < 0 || pos >= mCameraStateManager.getCameraModesData().size()) {
                                return;
                            }

                            String curStyle = mCameraStateManager.getCameraModesData().get(pos).getParameter();

                            settingDataList = XT706ResoureUtil.getCameraStyle();
                            for (CameraSettingData data : settingDataList) {
                                data.setItemUiStr(data.getParentParameterUiStr());

                                if(TextUtils.equals(data.getParameter(),curStyle))
                                    data.setSelected(true);
                                else
                                    data.setSelected(false);

                                String contraceValue = mCameraStateManager.getContrast() > 0 ? "+" + mCameraStateManager.getContrast() :
                                        (mCameraStateManager.getContrast() == 0 ? "±" + mCameraStateManager.getContrast() : "" + mCameraStateManager.getContrast());
                                String saturationValue = mCameraStateManager.getSaturation() > 0 ? "+" + mCameraStateManager.getSaturation() :
                                        (mCameraStateManager.getSaturation() == 0 ? "±" + mCameraStateManager.getSaturation() : "" + mCameraStateManager.getSaturation());
                                String sharpnessValue = mCameraStateManager.getSharpness() > 0 ? "+" + mCameraStateManager.getSharpness() :
                                        (mCameraStateManager.getSharpness() == 0 ? "±" + mCameraStateManager.getSharpness() : "" + mCameraStateManager.getSharpness());

                                if(TextUtils.equals(data.getParameter(), PhotoStyleType.Custom.value())) {
                                    data.setParameterUiStr(sharpnessValue + " " + contraceValue + " " + saturationValue);
                                }
                            }
                            break;
                    }
                    // The command is remembered as the current slider and the list shown becomes
                    // the manager's para data.
                    mCameraStateManager.setCurCustomStyleType(cameraCmdModeEnum);
                    mCameraStateManager.setCameraModeParaData(settingDataList);
                    notifyModeParaUI(settingDataList, false);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }
    /**
     * Sets a preset photo style. The row takes the requested style whenever onNext runs, whatever
     * the boolean says, and its detail text is cleared so a previous custom triple no longer
     * shows.
     */
    private void sendCameraStyleCmd(CameraCmdData<CameraCmdModeEnum, PhotoStyleType> cameraCmdData) {
        final CameraCmdModeEnum cameraCmdModeEnum = cameraCmdData.getType();
        final PhotoStyleType styleType = cameraCmdData.getValue();

        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt706Camera.setPhotoStyle(styleType);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                for (CameraSettingData data : XT706ResoureUtil.getCameraStyle()) {
                    if (!TextUtils.equals(data.getParameter(), styleType.value())) {
                        continue;
                    }
                    int pos = getModesIndex(CameraCmdModeEnum.CAMERA_STYLE);
                    if (pos < 0 || pos >= mCameraStateManager.getCameraModesData().size()) {
                        return;
                    }
                    mCameraStateManager.getCameraModesData().get(pos).setParameter(styleType.value());
                    mCameraStateManager.getCameraModesData().get(pos).setParameterUiStr("");
                    mCameraStateManager.getCameraModesData().get(pos).setParentParameterUiStr(data.getParentParameterUiStr());
                    mCameraStateManager.getCameraModesData().get(pos).setParameterUiIcon(data.getParameterUiIcon());
                    notifyModesUI(pos);
                    break;
                }
                // Selection is refreshed against the row just written.
                notifyModeParaUI(cameraCmdModeEnum, mCameraStateManager.getCameraModeParaData(), false);

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }

    /**
     * Sends a CUSTOM white balance with the parsed temperature as its colour temperature.
     */
    private void sendCameraWbCustomCmd(CameraCmdData<CameraCmdModeEnum, String> cameraCmdData) {
        final CameraCmdModeEnum cameraCmdModeEnum = cameraCmdData.getType();
        final String value = cameraCmdData.getValue();

        new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                whiteBalance = new WhiteBalance();
                whiteBalance.type = WhiteBalanceType.CUSTOM;
                whiteBalance.colorTemperature = Integer.parseInt(value);
                return rxXt706Camera.setWhiteBalance(whiteBalance);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (!aBoolean) {
                    return;
                }
                // The temperature is stored before sendCameraWbCmd runs, because that sender reads
                // it from the manager when it builds its CUSTOM request.
                mCameraStateManager.setColorTemperature(whiteBalance.colorTemperature);
                List<CameraSettingData> cameraSettingDatas = mCameraStateManager.getCameraModesData();
                int pos = getModesIndex(CameraCmdModeEnum.CAMERA_WB);
                if (pos < 0 || pos >= mCameraStateManager.getCameraModesData().size()) {
                    return;
                }
                // The row shows the temperature, for example 5600 as "5600K".
                cameraSettingDatas.get(pos).setParameter(WhiteBalanceType.CUSTOM.value20());
                cameraSettingDatas.get(pos).setParameterUiStr(whiteBalance.colorTemperature + "K");
                notifyModesUI(pos);
                CameraCmdData cmdData = new CameraCmdData();
                cmdData.setType(CameraCmdModeEnum.CAMERA_WB);
                cmdData.setValue(WhiteBalanceType.find("Custom"));
                sendCameraWbCmd(cmdData);
                // The option list refresh is done here because sendCameraWbCmd skips it for
                // CUSTOM.
                notifyModeParaUI(CameraCmdModeEnum.CAMERA_WB, mCameraStateManager.getCameraModeParaData(), false);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }

	/**
	 * Sets the white balance type; CUSTOM takes its temperature from the manager, other types send
	 * the type only.
	 */
	private void sendCameraWbCmd(CameraCmdData<CameraCmdModeEnum, WhiteBalanceType> cameraCmdData) {
		final CameraCmdModeEnum cameraCmdMode = cameraCmdData.getType();
		final WhiteBalanceType value = cameraCmdData.getValue();
		new IOUiRunnable<Boolean>() {

			@Override
			protected Observable<Boolean> generateObservable() {
				whiteBalance = new WhiteBalance();
				whiteBalance.type = value;
				if (value == WhiteBalanceType.CUSTOM) {
					whiteBalance.colorTemperature = mCameraStateManager.getColorTemperature();
				}
				return rxXt706Camera.setWhiteBalance(whiteBalance);

			}

			@Override
			public void onNext(Boolean success) {
				if (success) {
					List<CameraSettingData> cameraSettingData = XT706ResoureUtil.getCameraWB();
					for (CameraSettingData cameraSettingData1 : cameraSettingData) {
						// The row is matched by the type's value20 string. Every entry shows only
						// its icon, except the Custom entry, which shows the stored temperature,
						// for example "5600K".
						if (TextUtils.equals(cameraSettingData1.getParameter(), whiteBalance.type.value20())) {
							int index = getModesIndex(CameraCmdModeEnum.CAMERA_WB);
							if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
								return;
							}
							mCameraStateManager.getCameraModesData().get(index).setParameter(whiteBalance.type.value20());
							mCameraStateManager.getCameraModesData().get(index).setParameterUiStr("");
							mCameraStateManager.getCameraModesData().get(index).setParentParameterUiStr("");
							mCameraStateManager.getCameraModesData().get(index).setParameterUiIcon(cameraSettingData1.getParameterUiIcon());
							if (TextUtils.equals(cameraSettingData1.getParameterUiStr(), ResourcesUtils.getString(R.string.camera_setting_camera_wb_ui_para_parent_CUSTOM))) {
								mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(mCameraStateManager.getColorTemperature() + "K");
							}
							notifyModesUI(index);
							break;
						}
					}

				}
				// For CUSTOM the list refresh is left to sendCameraWbCustomCmd, which refreshes it
				// right after starting this request.
				if (value != WhiteBalanceType.CUSTOM) {
					notifyModeParaUI(cameraCmdMode, mCameraStateManager.getCameraModeParaData(), false);
				}

			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
			}
		}.execute();
	}

	/**
	 * Sets ISO; on true the ISO row shows the enum's value as both parameter and text.
	 */
	private void sendCameraISOCmd(CameraCmdData<CameraCmdModeEnum, CameraISO> cameraCmdData) {
		final CameraCmdModeEnum cameraCmdMode = cameraCmdData.getType();
		final CameraISO cameraISO = cameraCmdData.getValue();
		new IOUiRunnable<Boolean>() {

			@Override
			protected Observable<Boolean> generateObservable() {
				return rxXt706Camera.setISO(cameraISO);
			}

			@Override
			public void onNext(Boolean success) {
				if (success) {
					int index = getModesIndex(CameraCmdModeEnum.CAMERA_ISO);
					if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
						return;
					}
					mCameraStateManager.getCameraModesData().get(index).setParameter(cameraISO.getValue());
					mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(cameraISO.getValue());
					notifyModesUI(index);
				}
				notifyModeParaUI(cameraCmdMode, mCameraStateManager.getCameraModeParaData(), false);

			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
			}
		}.execute();

	}

	/**
	 * Sets the shutter. On true the row shows the value formatted, for example "2s" as 2" and
	 * "500" as 1/500, and the timelapse interval is then read back through the callback API.
	 */
	private void sendCameraShutterCmd(CameraCmdData<CameraCmdModeEnum, ShutterSpeed> cameraCmdData) {
		final CameraCmdModeEnum cameraCmdMode = cameraCmdData.getType();
		final ShutterSpeed shutterSpeed = cameraCmdData.getValue();
		new IOUiRunnable<Boolean>() {

			@Override
			protected Observable<Boolean> generateObservable() {
				return rxXt706Camera.setShutter(shutterSpeed);
			}

			@Override
			public void onNext(Boolean success) {
				if (success) {
					String shutterSpeedValue;
					if (shutterSpeed.getValue().contains("s")) {
						shutterSpeedValue = shutterSpeed.getValue().substring(0, shutterSpeed.getValue().length() - 1) + "\"";
					} else {
						shutterSpeedValue = "1/" + shutterSpeed.getValue();
					}
					int index = getModesIndex(CameraCmdModeEnum.CAMERA_SHUTTER);
					mCameraStateManager.getCameraModesData().get(index).setParameter(shutterSpeed.getValue());
					mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(shutterSpeedValue);
					notifyModesUI(index);
					ixtetoCamera.getPhotoTimelapseInterval(new CallbackWithOneParam<PhotoTimelapseInterval>() {
						@Override
						public void onSuccess(PhotoTimelapseInterval timeLapseInterval) {
							// An unknown interval leaves the stored count as it was.
							if (timeLapseInterval == PhotoTimelapseInterval.UNKNOWN) {
								return;
							}
							String numberValue = timeLapseInterval.value20();
							mCameraStateManager.setTimeCount(numberValue);
							if (applicationState.getMediaMode() == MediaMode.TIMELAPSE) {
								// In TIMELAPSE media mode the interval also becomes the photo
								// amount and, on the UI thread, the photo mode row's detail text
								// with the timelapse icon.
								mCameraStateManager.setPhotoAmountPara(Integer.valueOf(numberValue));
								ThreadUtils.runOnUiThread(() -> {
									int index = getModesIndex(CameraCmdModeEnum.PHOTO_MODE);
									if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
										return;
									}
									CameraSettingData csd = mCameraStateManager.getCameraModesData().get(index);
									csd.setParentParameterUiStr(numberValue);
									csd.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_timelapse);
									updateCameraPhotoVideoState();
									notifyModesUI(index);
								});
							}
						}

						@Override
						public void onFailure(IxtetoError error) {

						}
					});
				}

				// Selection is refreshed at once, without waiting for the interval read.
				notifyModeParaUI(cameraCmdMode, mCameraStateManager.getCameraModeParaData(), false);
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
			}
		}.execute();
	}

	/**
	 * Sets exposure compensation; on true the EV row shows the enum's value as both parameter and
	 * text.
	 */
	private void sendCameraEvCmd(CameraCmdData<CameraCmdModeEnum, ExposureCompensation> cameraCmdData) {
		final CameraCmdModeEnum cameraCmdMode = cameraCmdData.getType();
		final ExposureCompensation ev = cameraCmdData.getValue();
		new IOUiRunnable<Boolean>() {
			@Override
			protected Observable<Boolean> generateObservable() {
				return rxXt706Camera.setExposure(ev);
			}

			@Override
			public void onNext(Boolean success) {
				if (success) {
					int index = getModesIndex(CameraCmdModeEnum.CAMERA_EV);
					if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
						return;
					}
					mCameraStateManager.getCameraModesData().get(index).setParameter(ev.getValue());
					mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(ev.getValue());
					notifyModesUI(index);
				}
				notifyModeParaUI(cameraCmdMode, mCameraStateManager.getCameraModeParaData(), false);

			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
			}
		}.execute();
	}

	/**
	 * Sets the exposure mode; on true the row takes the matching entry's text.
	 */
	private void sendCameraExposureModeCmd(CameraCmdData<CameraCmdModeEnum, ExposureMode> cameraCmdData) {
		final CameraCmdModeEnum cameraCmdModeEnum = cameraCmdData.getType();
		final ExposureMode exposureMode = cameraCmdData.getValue();
		new IOUiRunnable<Boolean>() {
			@Override
			protected Observable<Boolean> generateObservable() {
				return rxXt706Camera.setExposureMode(exposureMode);
			}

			@Override
			public void onNext(Boolean success) {
				if (success) {
					List<CameraSettingData> cameraExposureMode = XT706ResoureUtil.getCameraExposureMode();
					for (CameraSettingData csd : cameraExposureMode) {
						if (TextUtils.equals(csd.getParameter(), exposureMode.value20())) {
							int index = getModesIndex(CameraCmdModeEnum.CAMERA_EXPOSURE_MODE);
							if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
								return;
							}
							mCameraStateManager.getCameraModesData().get(index).setParameter(exposureMode.value20());
							mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(csd.getParameterUiStr());
							notifyModesUI(index);
							break;
						}
					}
					// For any accepted mode, the notification is posted, the mode is stored, and
					// exposure row colours and HDR visibility are recomputed, since HDR is only
					// offered in Auto.
					PresenterManager.instance().notification(NotificationType.EXPOSURE_MODE_IS_MANUAL);
					applicationState.setExposureMode(exposureMode);
					notifyExposureModeUi();
					notifyHdrUI();
				}
				notifyModeParaUI(cameraCmdModeEnum, mCameraStateManager.getCameraModeParaData(), false);
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
			}
		}.execute();
	}

	/**
	 * Sets the focus mode; on true the AF row, applicationState and the focus notification follow.
	 */
	private void sendCameraAfCmd(CameraCmdData<CameraCmdModeEnum, LensFocusMode> cameraCmdData) {
		final CameraCmdModeEnum cameraCmdMode = cameraCmdData.getType();
		final LensFocusMode focusMode = cameraCmdData.getValue();
		new IOUiRunnable<Boolean>() {
			@Override
			protected Observable<Boolean> generateObservable() {
				return rxXt706Camera.setFocusMode(focusMode);
			}

			@Override
			public void onNext(Boolean success) {
				if (success) {
					int index = getModesIndex(CameraCmdModeEnum.CAMERA_AF);
					if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
						return;
					}
					mCameraStateManager.getCameraModesData().get(index).setParameter(focusMode.value());
					// Continuous auto focus is shown with the AUTO_FOCUS text while the parameter
					// keeps the continuous value.
					if (focusMode == LensFocusMode.AUTO_FOCUS_CONTINUOUS) {
						mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(LensFocusMode.AUTO_FOCUS.value());
					} else {
						mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(focusMode.value());
					}
					notifyModesUI(index);
					applicationState.setLensFocusMode(focusMode);
					PresenterManager.instance().notification(NotificationType.CAMERA_AF_AUTO_FOCUS_OPEN, focusMode);
					// The manual focus list is shown only for MANUAL_FOCUS, and hidden for any
					// other mode.
					if (focusMode == LensFocusMode.MANUAL_FOCUS) {
						notifyCameraMfUI(true);
					} else {
						notifyCameraMfUI(false);
					}
				}
				// Whatever the answer, the option selection is refreshed and the codec reducer's
				// AE lock indicator is hidden.
				notifyModeParaUI(cameraCmdMode, mCameraStateManager.getCameraModeParaData(), false);
				((CodecPresenter) PresenterManager.instance().getPresenter(PresenterManager.PresenterType.CODEC)).getCodecReducer().hideAeLock();
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
			}
		}.execute();
	}

	/**
	 * Reads the focus distance, stores it and shows the manual focus list with it selected.
	 */
	private void getFocusDistance() {
		new IOUiRunnable<Integer>() {
			@Override
			protected Observable<Integer> generateObservable() {
				return rxXt706Camera.getFocusDistance();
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
	 * Sets a manual focus distance. On true the distance becomes the AF row's parameter while its
	 * text reads MANUAL_FOCUS, and focus mode and distance are stored; no option list refresh
	 * follows.
	 */
	private void sendCameraMfCmd(CameraCmdData<CameraCmdModeEnum, Integer> cameraCmdData) {
		final CameraCmdModeEnum cameraCmdMode = cameraCmdData.getType();
		final Integer focusMode = cameraCmdData.getValue();
		new IOUiRunnable<Boolean>() {
			@Override
			protected Observable<Boolean> generateObservable() {
				return rxXt706Camera.setFocusDistance(focusMode);
			}

			@Override
			public void onNext(Boolean success) {
				if (success) {
					int index = getModesIndex(CameraCmdModeEnum.CAMERA_AF);
					if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
						return;
					}
					mCameraStateManager.getCameraModesData().get(index).setParameter(focusMode.toString());
					mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(LensFocusMode.MANUAL_FOCUS.value());
					notifyModesUI(index);
					applicationState.setLensFocusMode(LensFocusMode.MANUAL_FOCUS);
					applicationState.setFocusDistance(focusMode);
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
	 * Sets the colour style; rows and entries are matched on value10 strings.
	 */
	private void sendCameraColorCmd(CameraCmdData<CameraCmdModeEnum, ColorStyle> cameraCmdData) {
		final CameraCmdModeEnum cameraCmdMode = cameraCmdData.getType();
		final ColorStyle colorStyle = cameraCmdData.getValue();
		new IOUiRunnable<Boolean>() {
			@Override
			protected Observable<Boolean> generateObservable() {
				return rxXt706Camera.setColorStyle(colorStyle);
			}

			@Override
			public void onNext(Boolean success) {
				if (success) {
					List<CameraSettingData> cameraColor = XT706ResoureUtil.getCameraColor();
					for (CameraSettingData cameraSettingData : cameraColor) {
						if (TextUtils.equals(cameraSettingData.getParameter(), colorStyle.value10())) {
							int index = getModesIndex(CameraCmdModeEnum.CAMERA_COLOR);
							if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
								return;
							}
							mCameraStateManager.getCameraModesData().get(index).setParameter(colorStyle.value10());
							mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(cameraSettingData.getParameterUiStr());
							notifyModesUI(index);
							break;
						}
					}
				}
				notifyModeParaUI(cameraCmdMode, mCameraStateManager.getCameraModeParaData(), false);

			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
			}
		}.execute();
	}

    /**
     * On true the PHOTO_MODE row takes the mode; burst and AEB show the stored count as detail,
     * any other mode the stored timelapse count. Then, on any answer, ratio and format are read
     * again, because getPhotoSize and getPhotoFormat return MFNR lists, so valid values depend on
     * the media mode.
     */
    private void sendPhotoModeCmd(CameraCmdData<CameraCmdModeEnum, MediaMode> ccde) {
        CameraCmdModeEnum ccme = ccde.getType();
        MediaMode mode = ccde.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt706Camera.setMediaMode(mode);
            }

            @Override
            public void onNext(Boolean bool) {
                if (bool) {
                    int modesIndex = getModesIndex(CameraCmdModeEnum.PHOTO_MODE);
                    if (modesIndex < 0 || modesIndex >= mCameraStateManager.getCameraModesData().size()) {
                        return;
                    }
                    // Media mode is stored only when the row exists, since the range check above
                    // returns first.
                    applicationState.setMediaMode(mode);
                    mCameraStateManager.getCameraModesData().get(modesIndex).setParameter(mode.getValue20());

                    List<CameraSettingData> csdList = getPhotoMode();
                    for (CameraSettingData data : csdList) {
                        if (TextUtils.equals(data.getParameter(), mode.getValue20())) {
                            mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStr(data.getParentParameterUiStr());
                            mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiIcon(data.getParameterUiIcon());

                            if (MediaMode.find(data.getParameter()) == MediaMode.BURST) {
                                mCameraStateManager.getCameraModesData().get(modesIndex).setParentParameterUiStr(mCameraStateManager.getBurstCount());
                            } else if (MediaMode.find(data.getParameter()) == MediaMode.AEB) {
                                mCameraStateManager.getCameraModesData().get(modesIndex).setParentParameterUiStr(mCameraStateManager.getAebCount());
                            } else {
                                mCameraStateManager.getCameraModesData().get(modesIndex).setParentParameterUiStr(mCameraStateManager.getTimeCount());
                            }

                            notifyModesUI(modesIndex);
                            break;
                        }
                    }
                }

                // Both reads use the callback API and post their row updates to the UI thread.
                ixtetoCamera.getAspectRatio( new CallbackWithOneParam<PhotoAspectRatio>() {
                    @Override
                    public void onSuccess(PhotoAspectRatio value) {
                        ThreadUtils.runOnUiThread(() -> {
                            getPhotoSize(applicationState.getDisplayMode(), value);
                        });
                    }

                    @Override
                    public void onFailure(IxtetoError ixtetoError) {

                    }
                });

           ixtetoCamera.getPhotoFormat(new CallbackWithOneParam<PhotoFormat>() {
                @Override
                public void onSuccess(PhotoFormat value) {
                    ThreadUtils.runOnUiThread(() -> {
                        getPhotoFormat(value);
                    });
                }

                @Override
                public void onFailure(IxtetoError ixtetoError) {

                }
            });

                notifyModeParaUI(ccme, mCameraStateManager.getCameraModeParaData(), false);


                // The photo/video indicator and HDR visibility follow the new mode.
                updateCameraPhotoVideoState();
                notifyHdrUI();
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // On error the indicator is redrawn from the unchanged state.
                updateCameraPhotoVideoState();
            }
        }.execute();
    }
    /**
     * Sets the burst count. On true the count becomes the photo amount and the stored burst count,
     * and the PHOTO_MODE row switches to BURST with the count as detail and the burst icon. The
     * count's value20 must be numeric for parseInt.
     */
    private void sendPhotoBurstCmd(CameraCmdData<CameraCmdModeEnum, PhotoBurstCount> ccde) {
        CameraCmdModeEnum ccme = ccde.getType();
        PhotoBurstCount burstCount = ccde.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt706Camera.setPhotoBurstCount(burstCount);
            }

            @Override
            public void onNext(Boolean bool) {
                if (bool) {
                    List<CameraSettingData> pbList =  XT706ResoureUtil.getPhotoBurst();
                    for (CameraSettingData data : pbList) {
                        if (PhotoBurstCount.find(data.getParameter()) == burstCount) {
                            mCameraStateManager.setPhotoAmountPara(Integer.parseInt(burstCount.value20()));
                            mCameraStateManager.setBurstCount(burstCount.value20());
                            int modesIndex = getModesIndex(CameraCmdModeEnum.PHOTO_MODE);
                            if (modesIndex < 0 || modesIndex >= mCameraStateManager.getCameraModesData().size()) {
                                return;
                            }
                            mCameraStateManager.getCameraModesData().get(modesIndex).setParameter(MediaMode.BURST.getValue20());
                            mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStr("");
                            mCameraStateManager.getCameraModesData().get(modesIndex).setParentParameterUiStr(burstCount.value20());
                            mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_burst);
                            notifyModesUI(modesIndex);
                            break;
                        }
                    }
                }
                // The list refresh is done as PHOTO_MODE's, since burst is a sublist of photo
                // mode.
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
     * Sets the timelapse interval, with the same row handling as burst: amount, stored count,
     * TIMELAPSE mode and timelapse icon.
     */
    private void sendPhotoTimelapseCmd(CameraCmdData<CameraCmdModeEnum, PhotoTimelapseInterval> ccde) {
        CameraCmdModeEnum ccme = ccde.getType();
        PhotoTimelapseInterval timelapseInterval = ccde.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt706Camera.setPhotoTimelapseInterval(timelapseInterval);
            }

            @Override
            public void onNext(Boolean bool) {
                if (bool) {
                    // The entries come from getPhotoTimelapse, which depends on the photo format
                    // and last shutter, so an interval not offered there leaves the row unchanged.
                    List<CameraSettingData> ptList =  getPhotoTimelapse();
                    for (CameraSettingData data : ptList) {
                        if (PhotoTimelapseInterval.find(data.getParameter()) == timelapseInterval) {
                            mCameraStateManager.setPhotoAmountPara(Integer.parseInt(timelapseInterval.value20()));
                            mCameraStateManager.setTimeCount(timelapseInterval.value20());
                            int modesIndex = getModesIndex(CameraCmdModeEnum.PHOTO_MODE);
                            if (modesIndex < 0 || modesIndex >= mCameraStateManager.getCameraModesData().size()) {
                                return;
                            }
                            mCameraStateManager.getCameraModesData().get(modesIndex).setParameter(MediaMode.TIMELAPSE.getValue20());
                            mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStr("");
                            mCameraStateManager.getCameraModesData().get(modesIndex).setParentParameterUiStr(timelapseInterval.value20());
                            mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_timelapse);

                            notifyModesUI(modesIndex);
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
     * Sets the AEB count, with the same row handling as burst: amount, stored count, AEB mode and
     * AEB icon.
     */
    private void sendPhotoAEBCmd(CameraCmdData<CameraCmdModeEnum, PhotoAEBCount> ccde) {
        CameraCmdModeEnum ccme = ccde.getType();
        PhotoAEBCount aebCount = ccde.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt706Camera.setPhotoAEBCount(aebCount);
            }

            @Override
            public void onNext(Boolean bool) {
                if (bool) {
                    List<CameraSettingData> pbList =  XT706ResoureUtil.getPhotoAEB();
                    for (CameraSettingData data : pbList) {
                        if (PhotoAEBCount.find(data.getParameter()) == aebCount) {
                            mCameraStateManager.setPhotoAmountPara(Integer.parseInt(aebCount.value20()));
                            mCameraStateManager.setAebCount(aebCount.value20());
                            int modesIndex = getModesIndex(CameraCmdModeEnum.PHOTO_MODE);
                            if (modesIndex < 0 || modesIndex >= mCameraStateManager.getCameraModesData().size()) {
                                return;
                            }
                            mCameraStateManager.getCameraModesData().get(modesIndex).setParameter(MediaMode.AEB.getValue20());
                            mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStr("");
                            mCameraStateManager.getCameraModesData().get(modesIndex).setParentParameterUiStr(aebCount.value20());
                            mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_aeb);

                            notifyModesUI(modesIndex);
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
     * The parametersRefresh false value, used when setCameraPattern forces JPEG, skips the option
     * list refresh.
     */
    private void sendPhotoFormatCmd(CameraCmdData<CameraCmdModeEnum, PhotoFormat> ccde, boolean parametersRefresh) {
        CameraCmdModeEnum ccme = ccde.getType();
        PhotoFormat photoFormat = ccde.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt706Camera.setPhotoFormat(photoFormat);
            }

            @Override
            public void onNext(Boolean bool) {
                if (bool) {
                    // The format is stored before the row is matched, so getPhotoFormat and the
                    // HDR check see it.
                    applicationState.setPhotoFormat(photoFormat);
                    List<CameraSettingData> csdList = getPhotoFormat();
                    for (CameraSettingData data : csdList) {
                        if (TextUtils.equals(data.getParameter(), photoFormat.value())) {
                            int modesIndex = getModesIndex(CameraCmdModeEnum.PHOTO_FORMAT);
                            if (modesIndex < 0 || modesIndex >= mCameraStateManager.getCameraModesData().size()) {
                                return;
                            }
                            mCameraStateManager.getCameraModesData().get(modesIndex).setParameter(data.getParameter());
                            mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStr(data.getParameterUiStr());
                            notifyModesUI(modesIndex);
                            break;
                        }
                    }
                }

                // After any answer the timelapse interval and then the media mode are read through
                // nested callbacks, and the photo mode row is rebuilt on the UI thread;
                // getPhotoTimelapse depends on the photo format.
                ixtetoCamera.getPhotoTimelapseInterval( new CallbackWithOneParam<PhotoTimelapseInterval>() {
                    @Override
                    public void onSuccess(PhotoTimelapseInterval value) {
                        mCameraStateManager.setTimeCount(value.value20());

                        ixtetoCamera.getMediaMode( new CallbackWithOneParam<MediaMode>() {
                            @Override
                            public void onSuccess(MediaMode value) {
                                ThreadUtils.runOnUiThread(() -> {
                                    getPhotoMode(value);
                                });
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

                if (parametersRefresh) {
                    notifyModeParaUI(ccme, mCameraStateManager.getCameraModeParaData(), false);
                }
                // HDR in photo modes requires JPEG, so visibility is evaluated again.
                notifyHdrUI();
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        }.execute();
    }

    /**
     * Sets the photo ratio. The row is updated while the request is built, before the camera
     * answers; without a PHOTO_SIZE row the request is still sent.
     */
    private void sendPhotoSizeCmd(final CameraCmdData<CameraCmdModeEnum, PhotoAspectRatio> cameraCmdData) {
        final CameraCmdModeEnum cameraCmdModeEnum = cameraCmdData.getType();
        final PhotoAspectRatio aspectRatio = cameraCmdData.getValue();
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                List<CameraSettingData> sizeList = getPhotoSize();
                for (CameraSettingData item : sizeList) {
                    // Entries are matched by the ratio's text for the current camera product type.
                    if (TextUtils.equals(aspectRatio.value(applicationState.getCameraProductType()), item.getParameter())) {
                        int index = getModesIndex(CameraCmdModeEnum.PHOTO_SIZE);
                        if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                            return rxXt706Camera.setAspectRatio(aspectRatio);
                        }
                        mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(item.getParentParameterUiStr());
                        mCameraStateManager.getCameraModesData().get(index).setParameter(item.getParameter());
                        notifyModesUI(index);
                        break;
                    }
                }
                return rxXt706Camera.setAspectRatio(aspectRatio);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    // applicationState takes the ratio only on true; onError restores the row from
                    // that stored ratio.
                    applicationState.setPhotoAspectRatio(aspectRatio);
                }

                PresenterManager.instance().notification(NotificationType.CAMERA_UPDATE_RESOLUTION);
                // In timelapse modes the video resolution and frame rate are read again after the ratio changes
                if(moduleType == ModuleType.TIMELAPSE || moduleType == ModuleType.ORBIT_TIMELAPSE){
                    ixtetoCamera.getVideoResolutionAndFrameRate(new CallbackWithOneParam<VideoResolutionAndFps>() {
                        @Override
                        public void onSuccess(VideoResolutionAndFps data) {
                            ThreadUtils.runOnUiThread(()->{getVideoResolutionAndFps(data);});
                        }

                        @Override
                        public void onFailure(IxtetoError ixtetoError) {
                        }
                    });
                }

                notifyModeParaUI(cameraCmdModeEnum, mCameraStateManager.getCameraModeParaData(), false);
                notifyHdrUI();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

                // Restoring only runs when the first row of the list is photo_size.
                if (!mCameraStateManager.getCameraModesData().get(0).getItem().equals("photo_size"))
                    return;

                List<CameraSettingData> sizeList = getPhotoSize();
                for (CameraSettingData item : sizeList) {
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

                // Subscribers are told the resolution changed even after a failure, so they redraw
                // from the restored row.
                PresenterManager.instance().notification(NotificationType.CAMERA_UPDATE_RESOLUTION);

                notifyModeParaUI(cameraCmdModeEnum, mCameraStateManager.getCameraModeParaData(), false);
                notifyHdrUI();
            }
        }.execute();
    }

    /**
     * Option list for photo size. VISIBLE display uses the MFNR list first, then a list by module
     * type; PICTURE_IN_PICTURE has its own list; every other display mode, OVERLAP included, gets
     * the IR list.
     */
    private List<CameraSettingData> getPhotoSize() {
        if (applicationState.getDisplayMode() == DisplayMode.VISIBLE) {
            if (applicationState.getMediaMode() == MediaMode.MFNR){
                return XT706ResoureUtil.getMfnrPhotoSize();
            }
            if (moduleType == ModuleType.DYNAMICTRACK_MODEL_C
                || moduleType == ModuleType.DYNAMICTRACK_MODEL_C_LOCKED
                || moduleType == ModuleType.DYNAMICTRACK_MODEL_C_PARALLEL
                || moduleType == ModuleType.GESTURE_RECOGNITION
                || moduleType == ModuleType.VIEWPOINT_MODEL_C) {

                return XT706ResoureUtil.getTrackPhotoSize();
            }else if(moduleType == ModuleType.MISSION_WAYPOINT
                || moduleType == ModuleType.MISSION_TASK_RECORD
                || moduleType == ModuleType.MISSION_POLYGON
                || moduleType == ModuleType.MISSION_RECTANGLE){
                return XT701ResoureUtil.getMissionPhotoSize();
            }
            else if(moduleType == ModuleType.TIMELAPSE
                    || moduleType == ModuleType.ORBIT_TIMELAPSE){
                return XT701ResoureUtil.getTimelapsePhotoSize();
            }else if(moduleType == ModuleType.PANORAMIC){
                return XT701ResoureUtil.getPanoramicPhotoSize();
            }
            else {
                return XT706ResoureUtil.getPhotoSize();
            }
        } else if (applicationState.getDisplayMode() == DisplayMode.PICTURE_IN_PICTURE) {
            return XT706ResoureUtil.getPipPhotoSize();
        } else {
            return XT706ResoureUtil.getIrPhotoSize();
        }
    }

    /**
     * VISIBLE display uses the MFNR list in MFNR media mode and the plain list otherwise; every
     * other display mode uses the IR list.
     */
    private List<CameraSettingData> getPhotoFormat() {
        if (applicationState.getDisplayMode() == DisplayMode.VISIBLE) {
            if (applicationState.getMediaMode() == MediaMode.MFNR){
                return XT706ResoureUtil.getMfdrPhotoFormat();
            }
            return XT706ResoureUtil.getPhotoFormat();
        } else {
            return XT706ResoureUtil.getIrPhotoFormat();
        }
    }

    /**
     * VISUAL_ORBIT uses the IR photo mode list even in VISIBLE display.
     */
    private List<CameraSettingData> getPhotoMode() {
        if (applicationState.getDisplayMode() == DisplayMode.VISIBLE) {
            if(moduleType == ModuleType.VISUAL_ORBIT){
                return XT706ResoureUtil.getIrPhotoMode();
            }
            return XT706ResoureUtil.getPhotoMode();
        } else {
            return XT706ResoureUtil.getIrPhotoMode();
        }
    }

    /**
     * Tracking, gesture and viewpoint modules get the track list, timelapse modules a list built
     * from the photo ratio, and non-VISIBLE display the IR list.
     */
    private List<CameraSettingData> getVideoResolution() {
        if (applicationState.getDisplayMode() == DisplayMode.VISIBLE) {
            if (moduleType == ModuleType.DYNAMICTRACK_MODEL_C
                    || moduleType == ModuleType.DYNAMICTRACK_MODEL_C_LOCKED
                    || moduleType == ModuleType.DYNAMICTRACK_MODEL_C_PARALLEL
                    || moduleType == ModuleType.GESTURE_RECOGNITION
                    || moduleType == ModuleType.VIEWPOINT_MODEL_C) {

                return XT706ResoureUtil.getTrackVideoResolution();
            }else if(moduleType == ModuleType.TIMELAPSE
                    || moduleType == ModuleType.ORBIT_TIMELAPSE){
                return XT706ResoureUtil.getTimelapseVideoResolution(applicationState.getPhotoAspectRatio());
            }
            else {
                return XT706ResoureUtil.getVideoResolution();
            }

        } else {
            return XT706ResoureUtil.getIrVideoResolution();
        }
    }
    private List<CameraSettingData> getPhotoTimelapse() {
        // Timelapse choices are built from the stored photo format and the last shutter value
        // seen.
        return XT706ResoureUtil.getPhotoTimelapse(applicationState.getPhotoFormat(), preShutter);
    }

    /**
     * Stores the PIV mode and fills the PIV row. The first entry's parameter is replaced with the
     * mode name, so for Manual the loop stops at it; for Auto that entry is skipped and the
     * numeric interval entries are compared with the report's auto interval.
     */
    private void getCameraPiv(PIVMode pivMode) {
        Context context = IxtetoConfigManager.instance().getAppContext();
        mCameraStateManager.setPivMode(pivMode);//更改piv模式状态
        List<CameraSettingData> list = XT706ResoureUtil.getCameraPiv();
        list.get(0).setParameter(pivMode.name());
        for (CameraSettingData item : list) {
            String parameter = item.getParameter();
            if (TextUtils.equals(parameter, PIVMode.Manual.name())) {
                int index = getModesIndex(CameraCmdModeEnum.CAMERA_PIV);
                if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) return;
                mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(context.getResources().getString(R.string.camera_setting_camera_piv_ui_para_manual));
                mCameraStateManager.getCameraModesData().get(index).setParameter(parameter);
                // The row's parent text shows the stored encoding format's value.
                mCameraStateManager.getCameraModesData().get(index).setParentParameterUiStr(applicationState.getEncodingFormat().getValue());
                setItemPhotoVideoStatus(index);
                break;
            } else if (!TextUtils.equals(parameter, PIVMode.Auto.name())
                    && !TextUtils.equals(parameter, PIVMode.Unknown.name())) {

                VideoSnapshotTimelapseInterval videoSnapshotTimelapseInterval = xt706StateInfo.getAutoPIVTimelapseInterval();
                mCameraStateManager.setVideoSnapshotTimelapseInterval(videoSnapshotTimelapseInterval);

                // The interval from the report must be present, since its value is compared with
                // each entry's number.
                if(parameter != null && (videoSnapshotTimelapseInterval.value() == Integer.parseInt(parameter))){
                    int index = getModesIndex(CameraCmdModeEnum.CAMERA_PIV);
                    if(index >=0 && index < mCameraStateManager.getCameraModesData().size()){
                        mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(item.getParameterUiStr());
                        mCameraStateManager.getCameraModesData().get(index).setParameter(parameter);
                        mCameraStateManager.getCameraModesData().get(index).setParentParameterUiStr(applicationState.getEncodingFormat().getValue());
                        setItemPhotoVideoStatus(index);
                    }
                    break;
                }
            }
        }
    }

    /**
     * The row text is the entry's parent string; a format missing from the list leaves the row as
     * it was.
     */
    private void getVideoFormat(VideoFormat videoFormat) {
        List<CameraSettingData> list = XT706ResoureUtil.getVideoFormat();
        for (CameraSettingData item : list) {
            if (TextUtils.equals(videoFormat.value(), item.getParameter())) {
                int index = getModesIndex(CameraCmdModeEnum.VIDEO_FORMAT);
                if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) break;
                mCameraStateManager.getCameraModesData().get(index).setParameter(videoFormat.value());
                mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(item.getParentParameterUiStr());
                setItemPhotoVideoStatus(index);
                break;
            }
        }
    }

    private void getVideoStand(VideoStandard videoStandardResoure) {
        List<CameraSettingData> list = XT706ResoureUtil.getVideoStandard();
        for (CameraSettingData item : list) {
            if (TextUtils.equals(videoStandardResoure.value(), item.getParameter())) {
                int index = getModesIndex(CameraCmdModeEnum.VIDEO_STANDARD);
                if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) break;
                mCameraStateManager.getCameraModesData().get(index).setParameter(videoStandardResoure.value());
                mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(item.getParentParameterUiStr());
                setItemPhotoVideoStatus(index);
                break;
            }
        }
    }

    /**
     * Fills the resolution and then the frame-rate row. The resolution list depends on display
     * mode and module, so a resolution not offered there leaves its row unchanged.
     */
    private void getVideoResolutionAndFps(VideoResolutionAndFps videoResolutionAndFps) {
        VideoResolution videoResolution = videoResolutionAndFps.resolution;
        VideoFps videFps = videoResolutionAndFps.fps;
        List<CameraSettingData> videoResoureList = getVideoResolution();
        List<CameraSettingData> cameraSettingDataList = mCameraStateManager.getCameraModesData();

        for (CameraSettingData cameraSettingData : videoResoureList) {
            if (TextUtils.equals(videoResolution.value(), cameraSettingData.getParameter())) {
                int index = getModesIndex(CameraCmdModeEnum.VIDEO_RESOLUTION);
                cameraSettingDataList.get(index).setParameterUiStr(cameraSettingData.getParentParameterUiStr());
                cameraSettingDataList.get(index).setParameter(videoResolution.value());
                setItemPhotoVideoStatus(index);
                break;
            }
        }

        List<CameraSettingData> videoFrameRateList = XT706ResoureUtil.getVideoFrameRate();
        for (CameraSettingData cameraSettingData : videoFrameRateList) {
            // The frame rate is matched on its value text against the XT706 frame-rate list.
            if (TextUtils.equals(videFps.value() + "",
                    cameraSettingData.getParameter())) {
                int index = getModesIndex(CameraCmdModeEnum.VIDEO_FRAME_RATE);
                if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) break;
                cameraSettingDataList.get(index).setParameterUiStr(cameraSettingData.getParameterUiStr());
                cameraSettingDataList.get(index).setParameter(videFps.value());
                setItemPhotoVideoStatus(index);
                break;
            }
        }
    }

    private void getCameraAF(LensFocusMode cameraMF) {
        if (cameraMF == LensFocusMode.UNKNOWN) return;
        int index = getModesIndex(CameraCmdModeEnum.CAMERA_AF);
        if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) return;
        // Continuous auto focus shows the AUTO_FOCUS text while its parameter stays continuous; an
        // UNKNOWN mode changes nothing.
        if (cameraMF == LensFocusMode.AUTO_FOCUS_CONTINUOUS) {
            mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(LensFocusMode.AUTO_FOCUS.value());
            mCameraStateManager.getCameraModesData().get(index).setParameter(LensFocusMode.AUTO_FOCUS_CONTINUOUS.value());
        } else {
            mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(cameraMF.value());
            mCameraStateManager.getCameraModesData().get(index).setParameter(cameraMF.value());
        }
        //处于视频模式时，不更新Ui状态
        if (applicationState.getMediaMode() != MediaMode.VIDEO)
            setItemPhotoVideoStatus(index);

        // The manual focus list shows only for MANUAL_FOCUS in VISIBLE display.
        boolean isShow = cameraMF == LensFocusMode.MANUAL_FOCUS;
        if (applicationState.getDisplayMode() != DisplayMode.VISIBLE) {
            isShow = false;
        }
        notifyCameraMfUI(isShow);
    }

    /**
     * The row takes the matching entry's parent text; an unmatched mode leaves it unchanged.
     */
    private void getCameraExposureMode(ExposureMode exposureMode) {
        List<CameraSettingData> exposureList = XT706ResoureUtil.getCameraExposureMode();
        for (CameraSettingData exposureItem : exposureList) {
            if (TextUtils.equals(exposureMode.value20(), exposureItem.getParameter())) {
                int index = getModesIndex(CameraCmdModeEnum.CAMERA_EXPOSURE_MODE);
                if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) break;
                mCameraStateManager.getCameraModesData().get(index).setParameter(exposureMode.value20());
                mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(exposureItem.getParentParameterUiStr());
                setItemPhotoVideoStatus(index);
                break;
            }
        }
    }

    /**
     * The temperature is stored whatever the type, so a later CUSTOM request reuses it.
     */
    private void getCameraWB(WhiteBalance whiteBalance) {
        Context context = IxtetoConfigManager.instance().getAppContext();
        int colorTemperature = whiteBalance.colorTemperature;
        mCameraStateManager.setColorTemperature(colorTemperature);
        List<CameraSettingData> cameraWBList = XT706ResoureUtil.getCameraWB();
        for (CameraSettingData cameraWBItem : cameraWBList) {
            if (TextUtils.equals(whiteBalance.type.value20(), cameraWBItem.getParameter())) {
                int index = getModesIndex(CameraCmdModeEnum.CAMERA_WB);
                if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) break;
                mCameraStateManager.getCameraModesData().get(index).setParameter(whiteBalance.type.value20());
                mCameraStateManager.getCameraModesData().get(index).setParameterUiIcon(cameraWBItem.getParameterUiIcon());
                // The Custom entry shows the temperature, for example "5600K"; other types clear
                // the text and show only the icon.
                if (TextUtils.equals(cameraWBItem.getParameterUiStr(), context.getResources().getString(R.string.camera_setting_camera_wb_ui_para_parent_CUSTOM))) {
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(colorTemperature + "K");
                } else {
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStr("");
                }
                break;
            }
        }
    }

    /**
     * Fills the colour row with the matching entry's parent text; unlike most getters it does not
     * touch the row's lock state.
     */
    private void getCameraColor(ColorStyle colorStyle) {
        List<CameraSettingData> colorList = XT706ResoureUtil.getCameraColor();
        for (CameraSettingData colorItem : colorList) {
            if (TextUtils.equals(colorStyle.value10(), colorItem.getParameter())) {
                int index = getModesIndex(CameraCmdModeEnum.CAMERA_COLOR);
                if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) break;
                mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(colorItem.getParentParameterUiStr());
                mCameraStateManager.getCameraModesData().get(index).setParameter(colorStyle.value10());
                break;
            }
        }
    }

    private void getCameraIrColor(IrColor irColor){
        List<CameraSettingData> colorList = XT706ResoureUtil.getCameraIrColor();
        for(CameraSettingData colorItem : colorList){
            if(TextUtils.equals(irColor.value(),colorItem.getParameter())){
                int index = getModesIndex(CameraCmdModeEnum.IR_COLOR);
                if(index != -1){
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(colorItem.getParentParameterUiStr());
                    mCameraStateManager.getCameraModesData().get(index).setParameter(irColor.value());
                }
                break;
            }
        }
    }

    /**
     * Stores the three style values, then fills the style row: Custom shows the signed triple, for
     * example "+1 ±0 -2", and any preset shows its entry's text.
     */
    private void getCameraStyle(PhotoStyle mode) {
        int sharpness = mode.sharpness;
        int contrast = mode.contrast;
        int saturation = mode.saturation;
        mCameraStateManager.setContrast(contrast);
        mCameraStateManager.setSaturation(saturation);
        mCameraStateManager.setSharpness(sharpness);
        String contrastStr = mCameraStateManager.getContrast() > 0 ? "+" + mCameraStateManager.getContrast() :
                (mCameraStateManager.getContrast() == 0 ? "±" + mCameraStateManager.getContrast() : "" + mCameraStateManager.getContrast());
        String saturationStr = mCameraStateManager.getSaturation() > 0 ? "+" + mCameraStateManager.getSaturation() :
                (mCameraStateManager.getSaturation() == 0 ? "±" + mCameraStateManager.getSaturation() : "" + mCameraStateManager.getSaturation());
        String sharpnessStr = mCameraStateManager.getSharpness() > 0 ? "+" + mCameraStateManager.getSharpness() :
                (mCameraStateManager.getSharpness() == 0 ? "±" + mCameraStateManager.getSharpness() : "" + mCameraStateManager.getSharpness());
        for (CameraSettingData data : XT706ResoureUtil.getCameraStyle()) {

            if (TextUtils.equals(mode.type.value(), data.getParameter())) {
                int modesIndex = getModesIndex(CameraCmdModeEnum.CAMERA_STYLE);
                if (modesIndex >= 0 && modesIndex < mCameraStateManager.getCameraModesData().size()) {
                    mCameraStateManager.getCameraModesData().get(modesIndex).setParameter(mode.type.value());
                    mCameraStateManager.getCameraModesData().get(modesIndex).setParentParameterUiStr(data.getParentParameterUiStr());
                    mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiIcon(data.getParameterUiIcon());
                    if (mode.type == PhotoStyleType.Custom){
                        mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStr(sharpnessStr + " "  + contrastStr + " " + saturationStr);
                    }else{
                        mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStr(data.getParameterUiStr());
                    }
                }
                break;
            }
        }
    }

    private void getDigitalZoom(int mode) {
        // Values not on a whole step are shown with one decimal: for example 150 gives "1.5X".
        // Whole steps such as 200 use the list entry's text in upper case; a step missing from the
        // list leaves the row unchanged.
        if (mode % 100 != 0) {
            int modesIndex = getModesIndex(CameraCmdModeEnum.DIGITAL_ZOOM);
            if (modesIndex >= 0 && modesIndex < mCameraStateManager.getCameraModesData().size()) {
                mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStr(String.format("%.1f", mode / 100f) + "X");
                mCameraStateManager.getCameraModesData().get(modesIndex).setParameter(mode + "");
                notifyModesUI(modesIndex);
            }
            return;
        } else {

            for (CameraSettingData data : XT706ResoureUtil.getDigitalZoom()) {

                if (TextUtils.equals(data.getParameter(), mode + "")) {
                    int modesIndex = getModesIndex(CameraCmdModeEnum.DIGITAL_ZOOM);
                    if (modesIndex >= 0 && modesIndex < mCameraStateManager.getCameraModesData().size()) {
                        mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStr(data.getParentParameterUiStr().toUpperCase());
                        mCameraStateManager.getCameraModesData().get(modesIndex).setParameter(mode + "");
                        notifyModesUI(modesIndex);
                    }
                    break;
                }
            }
        }
    }

    private void getPhotoSize(DisplayMode displayMode, PhotoAspectRatio mode) {
        for (CameraSettingData data : getPhotoSize()) {
            // Entries are matched by parsing each parameter as an XT706 ratio against the given
            // ratio.
            if (mode == PhotoAspectRatio.find(data.getParameter(), CameraProduct.XT706)) {
                int modesIndex = getModesIndex(CameraCmdModeEnum.PHOTO_SIZE);
                if (modesIndex != -1) {

                    mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStr(data.getParentParameterUiStr());
                    mCameraStateManager.getCameraModesData().get(modesIndex).setParameter(data.getParameter());
                    setItemPhotoVideoStatus(modesIndex);
                    notifyModesUI(modesIndex);
                }
                break;
            }
        }
    }
    private void getPhotoFormat(PhotoFormat mode) {
        for (CameraSettingData data : getPhotoFormat()) {
            // The row takes the entry matching the format's value text from the list for the
            // current display and media mode.
            if (TextUtils.equals(data.getParameter(), mode.value())) {
                int modesIndex = getModesIndex( CameraCmdModeEnum.PHOTO_FORMAT);
                if (modesIndex >= 0 && modesIndex < mCameraStateManager.getCameraModesData().size()) {
                    mCameraStateManager.getCameraModesData().get(modesIndex).setParameter(data.getParameter());
                    mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStr(data.getParameterUiStr());
                    setItemPhotoVideoStatus(modesIndex);
                    notifyModesUI(modesIndex);
                }
                break;
            }
        }
    }

    private void getPhotoMode(MediaMode mode) {
        // Sets the photo mode row from the media mode, its text from the matching entry and its
        // icon and detail by mode; the photo amount drives the photo/video indicator.
        String para = mode.getValue20();
        int modesIndex = getModesIndex(CameraCmdModeEnum.PHOTO_MODE);
        if (modesIndex >= 0 && modesIndex < mCameraStateManager.getCameraModesData().size()) {
            CameraSettingData cameraSettingData = mCameraStateManager.getCameraModesData().get(modesIndex);
            cameraSettingData.setParameter(para);
            setItemPhotoVideoStatus(modesIndex);
            for (CameraSettingData data : getPhotoMode()) {
                if (TextUtils.equals(data.getParameter(), para)) {
                    cameraSettingData.setParameterUiStr(data.getParentParameterUiStr());
                    break;
                }
            }
            String timeShareCount = mCameraStateManager.getTimeCount();
            String aebCount = mCameraStateManager.getAebCount();
            String burstCount = mCameraStateManager.getBurstCount();
            // The default case covers SINGLE and every mode not listed: zero amount, the single
            // icon and a redraw.
            switch (mode) {
                default:
                    mCameraStateManager.setPhotoAmountPara(0);
                    cameraSettingData.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_single);
                    updateCameraPhotoVideoState();
                    notifyModesUI(modesIndex);
                    break;
                case BURST:
                    cameraSettingData.setParentParameterUiStr(burstCount);
                    cameraSettingData.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_burst);
                    // Burst, AEB and timelapse set the amount and redraw only when the count is a
                    // number rather than the text unknown, since Integer.valueOf would throw on
                    // that text.
                    if (!TextUtils.equals("unknown", burstCount)) {
                        mCameraStateManager.setPhotoAmountPara(Integer.valueOf(burstCount));
                        updateCameraPhotoVideoState();
                        notifyModesUI(modesIndex);
                    }
                    break;

                case AEB:
                    cameraSettingData.setParentParameterUiStr(aebCount);
                    cameraSettingData.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_aeb);
                    if (!TextUtils.equals("unknown", aebCount)) {
                        mCameraStateManager.setPhotoAmountPara(Integer.valueOf(aebCount));
                        updateCameraPhotoVideoState();
                        notifyModesUI(modesIndex);
                    }
                    break;

                case TIMELAPSE:
                    cameraSettingData.setParentParameterUiStr(timeShareCount);
                    cameraSettingData.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_timelapse);
                    if (!TextUtils.equals("unknown", timeShareCount)) {
                        mCameraStateManager.setPhotoAmountPara(Integer.valueOf(timeShareCount));
                        updateCameraPhotoVideoState();
                        notifyModesUI(modesIndex);
                    }
                    break;
                // HDR and MFNR use a zero amount; MFNR redraws the indicator but does not send the
                // row.
                case HDR:
                    mCameraStateManager.setPhotoAmountPara(0);
                    cameraSettingData.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_hdr);
                    updateCameraPhotoVideoState();
                    notifyModesUI(modesIndex);
                    break;
                case MFNR:
                    mCameraStateManager.setPhotoAmountPara(0);
                    cameraSettingData.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_mfnr);
                    updateCameraPhotoVideoState();
                    break;
            }
        }
    }

    /**
     * Capturing or recording locks a row and greys it; any other work state only unlocks it and
     * leaves its colours as they are.
     */
    private void setItemPhotoVideoStatus(int modesIndex) {
        switch (applicationState.getWorkState()) {
            case CAPTURE:
            case RECORD:
            case RECORD_PHOTO_TAKING:
                mCameraStateManager.getCameraModesData().get(modesIndex).setPhotoOrVideo(true);
                mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                mCameraStateManager.getCameraModesData().get(modesIndex).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                break;
            default:
                mCameraStateManager.getCameraModesData().get(modesIndex).setPhotoOrVideo(false);
                break;
        }
    }

    /**
     * Marks the camera heartbeat as normal and redraws the photo/video indicator and card state.
     */
    private void updateCameraPhotoVideoState() {
        mCameraStateManager.setCameraHeartBeatIsNormal(true);
        updateCameraPhotoVideoStateUi();

    }

    private void updateCameraPhotoVideoStateUi() {
        // Nothing is drawn when no photo/video UI is attached.
        CameraPresenter.CameraPhotoVideoUi ui = findPhotoVideoUi();
        if (ui != null) {
            ui.updateCameraStateOnChanged(updateCameraState(), mCameraStateManager.isRecordLeftTimeShow());
            CardShowState insert = mCameraStateManager.updateCardState(applicationState.getSDCardState());
            ui.showSDCardStateUi(insert, applicationState.getImagePath(), false);
        }
    }

    /**
     * Maps media mode, work state and stored counts to the indicator type. For example, recording
     * H265 at 3840x2160 and 60 fps gives RECORDING_NO_PIV, Auto PIV with SECOND_10 gives
     * RECORDING_PIV_10, idle timelapse with count "5" gives TIMELAPSE_5, and burst count "14"
     * gives Burst_14. Counts outside the listed cases give UNKNOWN.
     */
    private CameraMediaModeType updateCameraState() {

        log("updateCameraState " + applicationState.getMediaMode() + "-" + applicationState.getWorkState() + "-" + applicationState.getMediaStatus());

        switch (applicationState.getMediaMode()) {
            case VIDEO:
                if (applicationState.getWorkState() == WorkState.RECORD || applicationState.getWorkState() == WorkState.RECORD_PHOTO_TAKING) {

                    if (applicationState.getEncodingFormat() == VideoEncodeFormat.H265
                            && mCameraStateManager.getVideoResolutionAndFrame().resolution == VideoResolution.Resolution_3840x2160
                            && mCameraStateManager.getVideoResolutionAndFrame().fps == VideoFps.FrameRate_60ps) {
                        return CameraMediaModeType.RECORDING_NO_PIV;
                    }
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
                } else {
                    return CameraMediaModeType.RECORD;
                }

            case SINGLE:
                return CameraMediaModeType.SINGLE;

            case TIMELAPSE:
                // While a timelapse capture runs, the manager is flagged and the running type is
                // returned instead of the interval.
                if (applicationState.getMediaMode() == MediaMode.TIMELAPSE && applicationState.getWorkState() == WorkState.CAPTURE) {
                    mCameraStateManager.setIsTimelapse(true);

                    return CameraMediaModeType.TIMELAPSE_ING;
                } else {

                    // The stored count is compared with UNKNOWN ignoring case before it is parsed.
                    if ("UNKNOWN".equalsIgnoreCase(mCameraStateManager.getTimeCount())) {

                        return CameraMediaModeType.UNKNOWN;
                    } else {
                        int timeshareCount = Integer.parseInt(mCameraStateManager.getTimeCount());

                        switch (timeshareCount) {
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
                    }
                }

            case AEB:
                if ("UNKNOWN".equalsIgnoreCase(mCameraStateManager.getAebCount())) {

                    return CameraMediaModeType.UNKNOWN;
                } else {
                    int aebCount = Integer.parseInt(mCameraStateManager.getAebCount());

                    switch (aebCount) {
                        case 3:
                            return CameraMediaModeType.AEB_3;

                        case 5:
                            return CameraMediaModeType.AEB_5;

                        default:
                            return CameraMediaModeType.UNKNOWN;

                    }
                }

            case BURST:
                if ("UNKNOWN".equalsIgnoreCase(mCameraStateManager.getBurstCount())) {
                    return CameraMediaModeType.UNKNOWN;
                } else {
                    int burstCount = Integer.parseInt(mCameraStateManager.getBurstCount());
                    switch (burstCount) {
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
                }

            case HDR:

                return CameraMediaModeType.HDR;

            case MFNR:

                return CameraMediaModeType.MFNR;


            default:

                return CameraMediaModeType.UNKNOWN;
        }
    }

    @Override
    protected int getModesIndex(CameraCmdModeEnum modeEnum) {
        // Linear search by each row's item string; returns the first match or -1. Callers must
        // check for -1 before reading the list.
        List<CameraSettingData> cameraData = mCameraStateManager.getCameraModesData();
        for (CameraSettingData t : cameraData) {
            CameraCmdModeEnum itemMode = CameraCmdModeEnum.find(t.getItem());
            if (itemMode == modeEnum) {
                return cameraData.indexOf(t);
            }
        }
        return -1;
    }




    private void notifyDisplayUI() {
        for (BaseUiController.Ui ui : uis) {
            if (ui instanceof CameraPresenter.Xt706CameraUi) {
                ((CameraPresenter.Xt706CameraUi) ui).showDisplayMode( applicationState.getDisplayMode());
                break;
            }
        }
    }

    /**
     * HDR is hidden outside VISIBLE display, in timelapse modules, outside Auto exposure and while
     * recording. In VIDEO mode it shows for 4K at 24, 25 or 30, 2.7K and 1080p at 24 to 60, and
     * 720p at 120; any other pair falls to the photo rule, which needs SINGLE, so for example 4K
     * at 60 is hidden. Photo modes need a 3840x2160 ratio, SINGLE and JPEG.
     */
    private void notifyHdrUI() {
        if (applicationState.getDisplayMode() != DisplayMode.VISIBLE) {
            notifyHdrUI(false);
            isHdrShow = false;
            return;
        }

        if (moduleType == ModuleType.TIMELAPSE || moduleType == ModuleType.ORBIT_TIMELAPSE) {
            isHdrShow = false;
            notifyHdrUI(false);
            return;
        }

        // HDR is only offered with auto exposure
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
            VideoResolutionAndFps videoResolutionAndFps = applicationState.getVideoResolutionAndFps();
            if (videoResolutionAndFps == null) return;
            if (
                    (videoResolutionAndFps.resolution == VideoResolution.Resolution_3840x2160 && (videoResolutionAndFps.fps == VideoFps.FrameRate_30ps || videoResolutionAndFps.fps == VideoFps.FrameRate_25ps || videoResolutionAndFps.fps == VideoFps.FrameRate_24ps))
                            || (videoResolutionAndFps.resolution == VideoResolution.Resolution_2720x1528 && (videoResolutionAndFps.fps == VideoFps.FrameRate_60ps || videoResolutionAndFps.fps == VideoFps.FrameRate_50ps || videoResolutionAndFps.fps == VideoFps.FrameRate_48ps || videoResolutionAndFps.fps == VideoFps.FrameRate_30ps || videoResolutionAndFps.fps == VideoFps.FrameRate_25ps || videoResolutionAndFps.fps == VideoFps.FrameRate_24ps))
                            || (videoResolutionAndFps.resolution == VideoResolution.Resolution_1920x1080 && (videoResolutionAndFps.fps == VideoFps.FrameRate_60ps || videoResolutionAndFps.fps == VideoFps.FrameRate_50ps || videoResolutionAndFps.fps == VideoFps.FrameRate_48ps || videoResolutionAndFps.fps == VideoFps.FrameRate_30ps || videoResolutionAndFps.fps == VideoFps.FrameRate_25ps || videoResolutionAndFps.fps == VideoFps.FrameRate_24ps))
                            || (videoResolutionAndFps.resolution == VideoResolution.Resolution_1280x720 && videoResolutionAndFps.fps == VideoFps.FrameRate_120ps)
            ) {
                isHdrShow = true;
                notifyHdrUI(true);
                notifyHdrParamUi();
                return;
            }
        }

        // The ratio is compared as XT706 text, and both outcomes then re-apply the exposure row
        // greying.
        if (TextUtils.equals(applicationState.getPhotoAspectRatio().value(CameraProduct.XT706), "3840x2160") && applicationState.getMediaMode() == MediaMode.SINGLE && applicationState.getPhotoFormat() == PhotoFormat.JPEG) {
            isHdrShow = true;
            notifyHdrUI(true);
            notifyHdrParamUi();
        } else {
            isHdrShow = false;
            notifyHdrUI(false);
            notifyHdrParamUi();
        }

    }

    /**
     * Changes visibility only; callers keep isHdrShow in step themselves.
     */
    private void notifyHdrUI(boolean showHdr) {
        for (BaseUiController.Ui ui : uis) {
            if (ui instanceof CameraPresenter.Xt706CameraUi) {
                ((CameraPresenter.Xt706CameraUi) ui).notifyHdrVisible(showHdr);
                break;
            }
        }
    }

    @Override
    protected boolean checkRecordVideoEnable() {
        // Recording is always allowed from this reducer's side.
        return true;
    }

    @Override
    public void initCameraCmdMode(CameraCmdModeEnum ccme) {
    }

    @Override
    public ICmdReducer switchCameraSettingMode(CameraCmdModeEnum ccme) {
        // No separate command reducer exists for this camera, so callers get null.
        return null;
    }

    @Override
    public void fetchVideoFormatParams() {
    }

    @Override
    public void fetchPhotoSizeParams() {

    }

    /**
     * Greys the exposure mode row while HDR is both selected and shown; otherwise frees it unless
     * a capture has locked it. AEB and MFNR are skipped, keeping the greying set elsewhere.
     */
    private void notifyHdrParamUi() {
        if (applicationState.getMediaMode() == MediaMode.AEB
                || applicationState.getMediaMode() == MediaMode.MFNR) {
            return;
        }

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

    private void notifyDisplayModeUI(boolean isDisplayModeEnable) {
        for (BaseUiController.Ui ui : uis) {
            if (ui instanceof CameraPresenter.Xt706CameraUi) {
                ((CameraPresenter.Xt706CameraUi) ui).notifyDisplayModeEnabled(isDisplayModeEnable, applicationState.getDisplayMode());
                break;
            }
        }
    }

    private void notifyModesUI(int index) {
        List<CameraSettingData> data = mCameraStateManager.getCameraModesData();
        // Sends the whole row list with the changed index; nothing is sent while the list is
        // empty.
        if (data == null || data.size() == 0) {
            return;
        }
        for (BaseUiController.Ui ui : uis) {
            if (ui instanceof CameraPresenter.Xt706CameraUi) {
                ((CameraPresenter.Xt706CameraUi) ui).notifyModeUi(data, index);
                break;
            }
        }
    }

    private void notifyModeParaUI(List<CameraSettingData> result, boolean isSelectCurrent) {
        for (BaseUiController.Ui ui : uis) {
            if (ui instanceof CameraPresenter.Xt706CameraUi) {
                ((CameraPresenter.Xt706CameraUi) ui).notifyModeParaUi(result, isSelectCurrent);
                break;
            }
        }
    }

    /**
     * Re-marks the manager's stored option list against the row for the command: an option is
     * selected when its parameter equals the row's parameter or parent text, or its text equals
     * the row's text. A missing row leaves the list unmarked and unsent.
     */
    private void notifyModeParaUI(CameraCmdModeEnum ccme, List<CameraSettingData> result, boolean isSelectCurrent) {
        List<CameraSettingData> data = mCameraStateManager.getCameraModeParaData();
        int mode = getModesIndex(ccme);
        if (mode == -1) return;
        for (CameraSettingData s : data) {
            if (TextUtils.equals(s.getParameter(), mCameraStateManager.getCameraModesData().get(mode).getParameter())
                    || TextUtils.equals(s.getParameterUiStr(), mCameraStateManager.getCameraModesData().get(mode).getParameterUiStr())
                    || TextUtils.equals(s.getParameter(), mCameraStateManager.getCameraModesData().get(mode).getParentParameterUiStr())
            ) {
                s.setSelected(true);
            } else {
                s.setSelected(false);
            }
        }
        notifyModeParaUI(data, isSelectCurrent);
    }

    private void notifyGimbalParaUI(List<CameraSettingData> result, boolean isSelectCurrent) {
        for (BaseUiController.Ui ui : uis) {
            if (ui instanceof CameraPresenter.Xt706CameraUi) {
                ((CameraPresenter.Xt706CameraUi) ui).notifyGimbalParaUI(result, isSelectCurrent);
                break;
            }
        }
    }


    /**
     * Builds a fresh manual focus list; when asked, the entry equal to the stored focus distance
     * as text is selected.
     */
    private void notifyCameraMfUI(boolean isSelectCurrent) {
        List<CameraSettingData> result = XT706ResoureUtil.getCameraMF();
        if (isSelectCurrent) {
            int focusDistance = applicationState.getFocusDistance();
            for (CameraSettingData s : result) {
                s.setSelected(TextUtils.equals(s.getParameter(), "" + focusDistance));
            }
        }
        for (BaseUiController.Ui ui : uis) {
            if (ui instanceof CameraPresenter.Xt706CameraUi) {
                ((CameraPresenter.Xt706CameraUi) ui).notifyCameraMfUI(result, isSelectCurrent);
                break;
            }
        }
    }

    /**
     * Tells the UI the parent list of the list now shown, or null for a top-level list.
     */
    private void notifyPreModeEnum(CameraCmdModeEnum ccme) {
        for (BaseUiController.Ui ui : uis) {
            if (ui instanceof CameraPresenter.Xt706CameraUi) {
                ((CameraPresenter.Xt706CameraUi) ui).setPreModeEnum(ccme);
                break;
            }
        }
    }

    /**
     * Pushes the current media mode to the parameter bar of the first Xt706CameraUi.
     */
    private void updateCameraParameterSettingBar() {
        for (BaseUiController.Ui ui : uis) {
            if (ui instanceof CameraPresenter.Xt706CameraUi) {
                ((CameraPresenter.Xt706CameraUi) ui).notifyCameraMediaMode(applicationState.getMediaMode());
                break;
            }
        }
    }

    @Override
    public CameraPresenter. CameraPhotoVideoUi findPhotoVideoUi() {
        // Returns the first photo/video UI, or null when none is attached.
        for (BaseUiController.Ui ui : uis) {
            if (ui instanceof CameraPresenter.CameraPhotoVideoUi) {
                return (CameraPresenter.CameraPhotoVideoUi) ui;
            }
        }
        return null;
    }

    /**
     * notify ui exposure items (iso, shutter, ev) according to the exposure mode
     */
    private void notifyExposureModeUi() {
        // All three exposure rows are required; if any is missing nothing changes. Colours follow
        // the exposure mode, then the last reported values are written back, the shutter converted
        // like "2s" to 2".
        int isoIndex = getModesIndex(CameraCmdModeEnum.CAMERA_ISO);
        if (isoIndex == -1) return;
        CameraSettingData isoData = mCameraStateManager.getCameraModesData().get(isoIndex);

        int shutterIndex = getModesIndex(CameraCmdModeEnum.CAMERA_SHUTTER);
        if (shutterIndex == -1) return;
        CameraSettingData shutterData = mCameraStateManager.getCameraModesData().get(shutterIndex);

        int evIndex = getModesIndex(CameraCmdModeEnum.CAMERA_EV);
        if (evIndex == -1) return;
        CameraSettingData evData = mCameraStateManager.getCameraModesData().get(evIndex);

        ExposureMode exposureMode = applicationState.getExposureMode();
        switch (exposureMode) {
            case Auto:
                isoData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                isoData.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());

                shutterData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                shutterData.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());

                evData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE.value());
                evData.setItemUiStrColor(CameraParaSettingTextColor.WHITE.value());
                break;
            case Manual:
                evData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                evData.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());

                isoData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE.value());
                isoData.setItemUiStrColor(CameraParaSettingTextColor.WHITE.value());

                shutterData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE.value());
                shutterData.setItemUiStrColor(CameraParaSettingTextColor.WHITE.value());
                break;
            case ShutterPriority:
                isoData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                isoData.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());

                evData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE.value());
                evData.setItemUiStrColor(CameraParaSettingTextColor.WHITE.value());

                shutterData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE.value());
                shutterData.setItemUiStrColor(CameraParaSettingTextColor.WHITE.value());
                break;
            default:
                isoData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                isoData.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());

                shutterData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                shutterData.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());

                evData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                evData.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                break;
        }
        // Empty previous values, as after a rebuild, leave the row values untouched.
        if (!TextUtils.isEmpty(preIsoValue)) {
            isoData.setParameter(preIsoValue);
            isoData.setParameterUiStr(preIsoValue);
        }
        if (!TextUtils.isEmpty(preShutter)) {
            shutterData.setParameter(preShutter);
            String UiStr = preShutter;
            if (preShutter.contains("s")) {
                UiStr = preShutter.substring(0, preShutter.length() - 1);
                UiStr = UiStr + "\"";
            } else {
                UiStr = "1/" + UiStr;
            }
            shutterData.setParameterUiStr(UiStr);
        }
        if (!TextUtils.isEmpty(preEv)) {
            evData.setParameter(preEv);
            evData.setParameterUiStr(preEv);
        }
        // Each row is sent with its own index.
        notifyModesUI(isoIndex);
        notifyModesUI(shutterIndex);
        notifyModesUI(evIndex);

    }

    /**
     * Reads the photo ratio through the callback API and fills the size row on the UI thread; a
     * failure changes nothing.
     */
    public void fetchPhotoSize() {
        ixtetoCamera.getAspectRatio(new CallbackWithOneParam<PhotoAspectRatio>() {
            @Override
            public void onSuccess(PhotoAspectRatio photoAspectRatio) {
                ThreadUtils.runOnUiThread(() -> {
                    getPhotoSize(applicationState.getDisplayMode(), photoAspectRatio);
                });
            }

            @Override
            public void onFailure(IxtetoError error) {

            }
        });
    }


    // PIP
    public void setPipBlenderRatio(int ir, int visible, CallbackWithNoParam iCompletionCallbackWith) {
        // Sets the picture-in-picture blend ratio; the callback's success follows onNext and its
        // failure follows onFail, while onError only logs.
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt706Camera.setPipBlenderRatio(ir, visible);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                iCompletionCallbackWith.onSuccess();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                log("setPipBlenderRatio error:" + e);
            }

            @Override
            protected void onFail(IxtetoError error) {
                super.onFail(error);
                iCompletionCallbackWith.onFailure(error);
            }
        }.execute();
    }

    /**
     * Reads the blend ratio and hands it to the callback; failures reach the callback through
     * onFail.
     */
    public void getPipBlenderRatio(CallbackWithOneParam<PipBlenderRatio> pipBlenderRatioCallbackWith) {
        new IOUiRunnable<PipBlenderRatio>() {
            @Override
            protected Observable<PipBlenderRatio> generateObservable() {
                return rxXt706Camera.getPipBlenderRatio();
            }

            @Override
            public void onNext(PipBlenderRatio pipBlenderRatio) {
                super.onNext(pipBlenderRatio);
                pipBlenderRatioCallbackWith.onSuccess(pipBlenderRatio);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                IxtetoLog.d("getPipBlenderRatio error:" + e);
            }

            @Override
            protected void onFail(IxtetoError error) {
                super.onFail(error);
                pipBlenderRatioCallbackWith.onFailure(error);
            }
        }.execute();
    }

    /**
     * Reads the blend base and hands it to the callback; failures reach the callback through
     * onFail.
     */
    public void getPipBlenderBase(CallbackWithOneParam<PipBlenderBase> pipBlenderBaseCallBack) {
        new IOUiRunnable<PipBlenderBase>() {
            @Override
            protected Observable<PipBlenderBase> generateObservable() {
                return rxXt706Camera.getPipBlenderBase();
            }

            @Override
            public void onNext(PipBlenderBase pipBlenderBase) {
                super.onNext(pipBlenderBase);
                pipBlenderBaseCallBack.onSuccess(pipBlenderBase);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                IxtetoLog.d("getPipBlenderRatio error:" + e);
            }

            @Override
            protected void onFail(IxtetoError error) {
                super.onFail(error);
                pipBlenderBaseCallBack.onFailure(error);
            }
        }.execute();
    }

    /**
     * Sets the blend base; the callback's success follows onNext and its failure follows onFail.
     */
    public void setPipBlenderBase(String base, CallbackWithNoParam iCompletionCallbackWith) {
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt706Camera.setPipBlenderBase(base);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                iCompletionCallbackWith.onSuccess();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                IxtetoLog.d("setPipBlenderRatio error:" + e);
            }

            @Override
            protected void onFail(IxtetoError error) {
                super.onFail(error);
                iCompletionCallbackWith.onFailure(error);
            }
        }.execute();
    }


    /**
     * log
     */
    private void log(String info) {
        // Every log line carries the CameraReducer tag and an XT706 prefix.
        IxtetoLog.debug_i("CameraReducer", "[" + "XT706" + "]" + info);
    }
}
