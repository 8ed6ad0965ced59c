/*
 * Keeps an XB015 camera's reported settings in step with the app's camera settings list and its
 * UI. getSettingData stores the XB015StateInfo snapshot and copies key values into
 * applicationState. It then rebuilds the settings list in mCameraStateManager when the list is
 * empty or built for the other media mode. The private get* helpers look up each reported value in
 * a CameraSettingUtil reference list and copy its parameter and labels into the matching entry,
 * then notify the modes UI. Live telemetry arrives through notifyCameraInfo, and while the camera
 * is working the photoOrVideo flags are set or cleared on entries. Media-mode switching and
 * tracking-mode commands run asynchronously through IOUiRunnable.
 */
package com.ixteto.modelblib.lib.domain.model.camera.reducer.xb015;

import android.content.Context;
import android.text.TextUtils;

import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.camera.base.BaseStateInfo;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.base.MediaStatus;
import com.ixteto.common.camera.base.PhotoFormat;
import com.ixteto.common.camera.base.SDCardState;
import com.ixteto.common.camera.base.WorkState;
import com.ixteto.common.camera.media.CameraISO;
import com.ixteto.common.camera.media.ColorStyle;
import com.ixteto.common.camera.media.ExposureCompensation;
import com.ixteto.common.camera.media.ExposureMode;
import com.ixteto.common.camera.media.PhotoAEBCount;
import com.ixteto.common.camera.media.PhotoAspectRatio;
import com.ixteto.common.camera.media.PhotoBurstCount;
import com.ixteto.common.camera.media.PhotoStyle;
import com.ixteto.common.camera.media.PhotoStyleType;
import com.ixteto.common.camera.media.PhotoTimelapseInterval;
import com.ixteto.common.camera.media.ShutterSpeed;
import com.ixteto.common.camera.media.VideoEncodeFormat;
import com.ixteto.common.camera.media.VideoFormat;
import com.ixteto.common.camera.media.VideoFps;
import com.ixteto.common.camera.media.VideoResolution;
import com.ixteto.common.camera.media.VideoResolutionAndFps;
import com.ixteto.common.camera.media.VideoSnapshotTimelapseInterval;
import com.ixteto.common.camera.media.VideoStandard;
import com.ixteto.common.camera.media.WhiteBalance;
import com.ixteto.common.camera.xb015.PIVMode;
import com.ixteto.common.camera.xb015.XB015CameraInfo;
import com.ixteto.common.camera.xb015.XB015StateInfo;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.modelblib.R;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.lib.domain.core.rxrunnable.IOUiRunnable;
import com.ixteto.modelblib.lib.domain.model.camera.IxtetoCameraProduct;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdModeEnum;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraSettingData;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.CameraCmdManager;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.CameraReducer;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.ICmdReducer;
import com.ixteto.modelblib.lib.domain.model.camera.util.CameraSettingUtil;
import com.ixteto.modelblib.lib.domain.model.modelchoice.bean.ModuleType;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBeanIcon;
import com.ixteto.modelblib.lib.presenter.base.BaseUiController;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.camera.CameraPresenter;
import com.ixteto.modelblib.lib.presenter.camera.CameraStateManager;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.TransformUtils;
import com.ixteto.sdk.camera.IxtetoXB015;
import com.ixteto.util.log.IxtetoLog;

import io.reactivex.Observable;

import java.util.List;
import java.util.Objects;
import java.util.Set;

/*
 * 为XB015提供的reducer
 */
public class CameraXB015Reducer extends CameraReducer<IxtetoXB015> {
    /**
     * Log tag used for every IxtetoLog call in this reducer.
     */
    private final static String TAG = "15CameraReducer";
    /**
     * Last state snapshot from getSettingData; getPhotoMode and getCameraPiv read it, so they only
     * work after getSettingData has run at least once.
     */
    private XB015StateInfo xb015StateInfo;
    /**
     * Set when a single shot starts in either media mode; only the photo path clears it, on
     * PHOTO_TAKEN_DONE, so that status clears flags only after a SINGLE_START was seen.
     */
    private boolean singleStart;
    /**
     * Captured at the start of a photo capture when the exposure entry holds the Manual value; it
     * keeps the shutter entry flagged and is cleared when the capture ends.
     */
    private boolean isManual;
    /**
     * Attempt counter shared by the setTrackingModeEnable retry chain; volatile so a write in one
     * callback is visible to attempts started from another thread.
     */
    private volatile int reTryCount;

    /**
     * Passes the state manager and UI set straight to CameraReducer; applicationState is left to
     * the base class.
     */
    public CameraXB015Reducer(CameraStateManager stateManager, Set<CameraPresenter.CameraUi> cameraUis) {
        super(stateManager, cameraUis);
    }

    /**
     * Same as the two-argument form, with an explicit ApplicationState handed to the base class.
     */
    public CameraXB015Reducer(CameraStateManager stateManager, Set<CameraPresenter.CameraUi> cameraUis, ApplicationState applicationState) {
        super(stateManager, cameraUis, applicationState);
    }

    @Override
    public void initCameraState(IxtetoCameraProduct ixtetoCameraProduct) {
        // The cast throws ClassCastException if the product holds another camera type; a null
        // camera is allowed through to the check below.
        this.ixtetoCamera = (IxtetoXB015) ixtetoCameraProduct.ixtetoBaseCamera;
        // Only a non-null camera gets its Rx wrapper and the base initialisation; otherwise the
        // error is logged and the previous mRxIxtetoBaseCamera stays in place.
        if (ixtetoCamera != null) {
            mRxIxtetoBaseCamera = this.ixtetoCamera.toRx();
            IxtetoLog.i(TAG, "IxtetoBaseCamera " + mRxIxtetoBaseCamera.hashCode());
            super.initCameraState(ixtetoCameraProduct);
        } else {
            IxtetoLog.e(TAG, "IxtetoBaseCamera NULL");
        }
    }

    @Override
    public void getSettingData(BaseStateInfo stateInfo) {
        // Stored for later use by getPhotoMode and getCameraPiv, which read counts and intervals
        // from this snapshot rather than from their arguments.
        this.xb015StateInfo = (XB015StateInfo) stateInfo;
        // The encoding format must be set before getCameraPiv runs, because getCameraPiv copies it
        // into the PIV entry's parent label.
        applicationState.setEncodingFormat(xb015StateInfo.getVideoEncodeFormat());
        applicationState.setVideoResolutionAndFps(xb015StateInfo.getVideoResolutionAndFrameRate());
        applicationState.setExposureMode(xb015StateInfo.getExposureMode());
        applicationState.setDigitalZoomScale(xb015StateInfo.getDigitalZoomScale());
        applicationState.setPhotoFormat(xb015StateInfo.getPhotoFormat());
        mCameraStateManager.setVideoResolutionAndFrame(xb015StateInfo.getVideoResolutionAndFrameRate());
        if (applicationState.getMediaMode() == MediaMode.VIDEO) {
            // Rebuilds the list only when it is empty or still holds the photo list (first item
            // "photo_size"); an existing video list is reused so its entries keep their edited
            // values.
            if (mCameraStateManager.getCameraModesData().size() == 0 || (mCameraStateManager.getCameraModesData().size() != 0 && mCameraStateManager.getCameraModesData().get(0).getItem().equals("photo_size"))) {
                List<CameraSettingData> list = CameraSettingUtil.getCameraVideoSetting(CameraProduct.XB015);
                // Flags are applied before the list is published, so a list built mid-recording
                // already marks the format and exposure entries.
                setPhotoVideoStatus(list);
                mCameraStateManager.setCameraModesData(list);
            }
            // Each helper edits one entry of the video list found by getModesIndex and may notify
            // the UI for that index.
            this.getCameraPiv(xb015StateInfo.getPIVMode());
            this.getVideoStandard(xb015StateInfo.getVideoStandard());
            this.getVideoFormat(xb015StateInfo.getVideoFormat());
            this.getVideoResolutionAndFps(xb015StateInfo.getVideoResolutionAndFrameRate());
            this.getCameraExposureMode(xb015StateInfo.getExposureMode());
            this.getCameraWB(xb015StateInfo.getWhiteBalance());
            this.getCameraColor(xb015StateInfo.getColorStyle());
            this.getCameraStyle(xb015StateInfo.getPhotoStyle());
            this.getDigitalZoom(xb015StateInfo.getDigitalZoomScale());
            // A final refresh with -1 instead of an item index, after all entries have been
            // updated.
            this.notifyModesUI(-1);
            this.updateCameraPhotoVideoState();
            this.updateCameraParameterSettingBar();
        } else {
            // Mirror of the video branch: the photo list replaces the list only when it is empty
            // or starts with "camera_piv", the first item of the video list.
            if (mCameraStateManager.getCameraModesData().size() == 0 || (mCameraStateManager.getCameraModesData().size() != 0 && mCameraStateManager.getCameraModesData().get(0).getItem().equals("camera_piv"))) {
                List<CameraSettingData> list = CameraSettingUtil.getCameraPhotoSetting(CameraProduct.XB015);
                setPhotoVideoStatus(list);
                mCameraStateManager.setCameraModesData(list);
            }
            this.getPhotoSize(xb015StateInfo.getPhotoAspectRatio());
            // getPhotoMode also reads timelapse, AEB and burst counts from xb015StateInfo assigned
            // at the top of this method.
            this.getPhotoMode(xb015StateInfo.getMediaMode());
            this.getPhotoFormat(xb015StateInfo.getPhotoFormat());
            this.getCameraExposureMode(xb015StateInfo.getExposureMode());
            this.getCameraWB(xb015StateInfo.getWhiteBalance());
            this.getCameraColor(xb015StateInfo.getColorStyle());
            this.getCameraStyle(xb015StateInfo.getPhotoStyle());
            this.getDigitalZoom(xb015StateInfo.getDigitalZoomScale());
            this.notifyModesUI(-1);
            this.updateCameraParameterSettingBar();
        }

        // Sent after either branch so resolution-dependent views refresh whichever media mode is
        // active.
        PresenterManager.instance().notification(NotificationType.CAMERA_UPDATE_RESOLUTION);

    }


    @Override
    public ICmdReducer switchCameraSettingMode(CameraCmdModeEnum modeEnum) {
        // Replaces the reducer field first, so the range request below goes to the command reducer
        // built for this mode.
        this.initCameraCmdMode(modeEnum);
        if (reducer != null) {
            // A null reducer skips the range request but the parameter UI is still refreshed and
            // null is returned.
            reducer.getCameraModeParaRange(ixtetoCamera, modeEnum);
        }
        this.notifyModeParaUI();
        return reducer;
    }

    @Override
    public void initCameraCmdMode(CameraCmdModeEnum modeEnum) {
        // Delegates creation to the CameraCmdManager singleton, passing this reducer's state
        // manager, UI set and application state.
        this.reducer = CameraCmdManager.getManager().initCameraCmdMode(mCameraStateManager, mUnmodifiableUis, modeEnum, applicationState);
    }


    @Override
    public <T> void notifyCameraInfo(T cameraInfo) {
        // Generic entry point: any object other than XB015CameraInfo, including null, is ignored.
        if (!(cameraInfo instanceof XB015CameraInfo)) {
            return;
        }
        XB015CameraInfo camera15Info = (XB015CameraInfo) cameraInfo;
        CameraISO iso = camera15Info.getISO();
        ShutterSpeed shutterSpeed = camera15Info.getShutterSpeed();
        ExposureCompensation exposureCompensation = camera15Info.getExposureCompensation();
        // Exposure readings are forwarded to the base class as raw values from the ISO, shutter
        // and compensation enums.
        super.notifyExposureInfo(iso.getValue(), shutterSpeed.getValue(), exposureCompensation.getValue());
        updateZoomScale(camera15Info);
        int temperature = camera15Info.getTemperature();
        // The label is built in the user's unit: Fahrenheit via centigrade2Fahrenheit when
        // isEnUnit is true, otherwise the Celsius value via doubleFormat, each followed by a space
        // and the unit.
        String tempStr = (TransformUtils.isEnUnit() ? TransformUtils.centigrade2Fahrenheit(temperature) + " " + TransformUtils.getFahrenheitUnit() : TransformUtils.doubleFormat(temperature) + " " + TransformUtils.getCentigradeUnit());
        // Strictly above 80: a reading of 81 posts the warning toast with the formatted value in
        // brackets, 80 does not.
        if (temperature > 80) {
            // Posted through mHandler so the toast is shown from the handler's thread rather than
            // the telemetry callback.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    PresenterManager.instance().showToast(IxtetoConfigManager.instance().getAppContext().getResources().getString(R.string.camera_temperature_warn) + " (" + tempStr + ")", ToastBeanIcon.ICON_WARN);
                }
            });
        }

    }

    /**
     * Applies the zoom scale from live telemetry and only refreshes the modes UI when the shown
     * value differs from the reported one.
     */
    private void updateZoomScale(XB015CameraInfo camera15Info) {
        int scaleValue = camera15Info.getZoomScale();
        // Stored in applicationState even when the settings list is empty and nothing else can be
        // updated.
        applicationState.setDigitalZoomScale(scaleValue);
        List<CameraSettingData> cameraModesData = mCameraStateManager.getCameraModesData();
        if (cameraModesData.size() == 0) {
            return;
        }
        CameraSettingData cameraSettingData = cameraModesData.get(getModesIndex(CameraCmdModeEnum.DIGITAL_ZOOM));
        // Compared as text: a scale of 2 matches the parameter "2"; when they already match no UI
        // work is posted.
        if (!TextUtils.equals(cameraSettingData.getParameter(), "" + scaleValue)) {
            List<CameraSettingData> zooms = CameraSettingUtil.getDigitalZoom();
            // Copies parameter and label from the first reference entry whose parameter equals the
            // scale; with no match the entry keeps its old values but the refresh below still
            // runs.
            for (CameraSettingData zoom : zooms) {
                if (TextUtils.equals(zoom.getParameter(), "" + scaleValue)) {
                    cameraSettingData.setParameter(zoom.getParameter());
                    cameraSettingData.setParameterUiStr(zoom.getParameterUiStr());
                    break;
                }
            }
            // The posted task looks up the index again when it runs, against the same list object
            // captured here.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    CameraPresenter.CameraModesUi modesUi = findCameraModesUi();
                    if (modesUi != null) {
                        modesUi.notifyModesUi(cameraModesData, getModesIndex(CameraCmdModeEnum.DIGITAL_ZOOM));
                    }
                }
            });
        }
    }

    /**
     * Sends the whole current list with the changed index; does nothing when no modes UI is
     * registered.
     */
    private void notifyModesUI(int index) {
        CameraPresenter.CameraModesUi modesUi = findCameraModesUi();
        if (modesUi != null) {
            modesUi.notifyModesUi(mCameraStateManager.getCameraModesData(), index);
        }
    }

    private void notifyModeParaUI() {
        CameraPresenter.CameraModeParaUi modeParaUi = findCameraModeParaUi();
        if (modeParaUi != null) {
            List<CameraSettingData> cameraSettingData = mCameraStateManager.getCameraModeParaData();
            // The parameter list is annotated with H265 limits before it reaches the UI, and only
            // when a parameter UI exists.
            checkUpdateParaRange(cameraSettingData);
            modeParaUi.notifyModeParaUi(cameraSettingData, true);
        }
    }


    /**
     * During CAPTURE, RECORD or RECORD_PHOTO_TAKING, sets the photoOrVideo flag on the format and
     * exposure-mode entries and clears it on all others; in any other work state the list keeps
     * the flags it came with.
     */
    private void setPhotoVideoStatus(List<CameraSettingData> list) {
        switch (applicationState.getWorkState()) {
            case CAPTURE:
            case RECORD:
            case RECORD_PHOTO_TAKING:
                for (CameraSettingData item :
                        list) {
                    // The case list covers items of both the photo and the video list, so the same
                    // switch serves either list.
                    switch (CameraCmdModeEnum.find(item.getItem())) {
                        case PHOTO_SIZE:
                        case PHOTO_MODE:
                        case PHOTO_FORMAT:
                        case CAMERA_PIV:
                        case VIDEO_STANDARD:
                        case VIDEO_FORMAT:
                        case VIDEO_RESOLUTION:
                        case VIDEO_FRAME_RATE:
                        case CAMERA_EXPOSURE_MODE:
                            item.setPhotoOrVideo(true);
                            break;

                        default:
                            item.setPhotoOrVideo(false);
                            break;
                    }

                }
                break;
        }
    }

    @Override
    public void updatePhotoOrVideoNotAdjustItem() {
        // Chooses the video or photo rules by media mode and applies them to the current list
        // using the latest media status.
        if (applicationState.getMediaMode() == MediaMode.VIDEO) {
            setVideoItemStatus(mCameraStateManager.getCameraModesData(), applicationState.getMediaStatus());
        } else {
            setPhotoItemStatus(mCameraStateManager.getCameraModesData(), applicationState.getMediaStatus());
        }
    }

    private void setVideoItemStatus(List<CameraSettingData> list, MediaStatus status) {
        // Only sets the flag; the video path never clears it.
        if (status == MediaStatus.SINGLE_START) {
            singleStart = true;
        }
        // RECORD_START flags the video format and exposure entries and clears the rest; the stop,
        // failure and recovery statuses below clear every entry; any other status leaves the flags
        // as they are.
        if (status == MediaStatus.RECORD_START) {

            for (CameraSettingData item :
                    list) {
                switch (CameraCmdModeEnum.find(item.getItem())) {
                    case CAMERA_PIV:
                    case VIDEO_STANDARD:
                    case VIDEO_FORMAT:
                    case VIDEO_RESOLUTION:
                    case VIDEO_FRAME_RATE:
                    case CAMERA_EXPOSURE_MODE:
                        item.setPhotoOrVideo(true);
                        break;

                    default:
                        item.setPhotoOrVideo(false);
                        break;
                }

            }
        } else if (status == MediaStatus.RECORD_STOP || status == MediaStatus.RECORD_FAILED_WRITE_ERROR
                || status == MediaStatus.RECORD_BUFFER_FULL || status == MediaStatus.RECORD_FAILED_SDCARD_REMOVED
                || status == MediaStatus.RECOVER_COMPLETE || status == MediaStatus.RECOVER_FAILED) {
            for (CameraSettingData item : list) {

                item.setPhotoOrVideo(false);

            }
        }
    }

    /**
     * Three cases: a capture start flags the photo entries; a capture end clears every flag; a
     * PHOTO_SAVE arriving while the photo-size entry is not flagged flags the photo entries again.
     */
    private void setPhotoItemStatus(List<CameraSettingData> list, MediaStatus status) {
        if (status == MediaStatus.BURST_START || status == MediaStatus.SINGLE_START || status == MediaStatus.TIME_LAPSE_START
                || status == MediaStatus.AUTO_EXPOSURE_BURST_START) {
            if (status == MediaStatus.SINGLE_START) {
                singleStart = true;
            }
            // Decides from the exposure entry's current parameter whether the shutter entry is
            // flagged for this capture; isManual is only set here, not cleared.
            if (TextUtils.equals(list.get(getModesIndex(CameraCmdModeEnum.CAMERA_EXPOSURE_MODE)).getParameter(),ExposureMode.Manual.value20())) {
                isManual = true;
            }
            for (CameraSettingData item :
                    list) {
                switch (CameraCmdModeEnum.find(item.getItem())) {
                    case PHOTO_SIZE:
                    case PHOTO_MODE:
                    case PHOTO_FORMAT:
                    case CAMERA_EXPOSURE_MODE:
                        item.setPhotoOrVideo(true);
                        break;
                    // When not manual the shutter entry's existing flag is left untouched, unlike
                    // the default case which clears it.
                    case CAMERA_SHUTTER:
                        if (isManual) {
                            item.setPhotoOrVideo(true);
                        }
                        break;
                    default:
                        item.setPhotoOrVideo(false);
                        break;
                }

            }

        } else if (status == MediaStatus.BURST_STOP || status == MediaStatus.TIME_LAPSE_STOP || status == MediaStatus.AUTO_EXPOSURE_BURST_STOP
                || (singleStart && status == MediaStatus.PHOTO_TAKEN_DONE)) {
            if (singleStart && status == MediaStatus.PHOTO_TAKEN_DONE) {
                singleStart = false;
            }

            for (CameraSettingData item : list) {
                item.setPhotoOrVideo(false);
                // Cleared inside the loop, so with an empty list isManual keeps its value.
                isManual = false;
            }

        } else if (list.get(getModesIndex(CameraCmdModeEnum.PHOTO_SIZE)).isPhotoOrVideo() || status != MediaStatus.PHOTO_SAVE) {
        } else {
            // Same rules as the capture-start branch, including the shutter entry depending on
            // isManual.
            for (CameraSettingData item :
                    list) {
                switch (CameraCmdModeEnum.find(item.getItem())) {
                    case PHOTO_SIZE:
                    case PHOTO_MODE:
                    case PHOTO_FORMAT:
                    case CAMERA_EXPOSURE_MODE:
                        item.setPhotoOrVideo(true);
                        break;
                    case CAMERA_SHUTTER:
                        if (isManual) {
                            item.setPhotoOrVideo(true);
                        }
                        break;
                    default:
                        item.setPhotoOrVideo(false);
                        break;
                }

            }
        }
    }

    /**
     * Tags every option in a parameter list with the H265 value as its parent label when the
     * current resolution and frame rate hit an H265 limit.
     */
    private void checkUpdateParaRange(List<CameraSettingData> list) {
        //mark the H265 limits on the frame rate and resolution ranges

        VideoResolutionAndFps videoResolutionAndFps = mCameraStateManager.getVideoResolutionAndFrame();
        // No stored resolution and frame rate means no limit can be checked, so the list is left
        // unchanged.
        if (videoResolutionAndFps == null) {
            return;
        }
        VideoResolution resolution = videoResolutionAndFps.resolution;
        VideoFps fps = videoResolutionAndFps.fps;
        if (TextUtils.equals(applicationState.getEncodingFormat().getValue(), VideoEncodeFormat.H265.getValue())) {
            // For a frame-rate list the tag applies when resolution is 3840x2160; for a resolution
            // list when the frame rate is 60, 50 or 48; list.get(0) identifies which list this is.
            if (TextUtils.equals(list.get(0).getItem(), CameraCmdModeEnum.VIDEO_FRAME_RATE.value()) && resolution == VideoResolution.Resolution_3840x2160) {

                for (CameraSettingData item :
                        list) {
                    item.setParentParameterUiStr(VideoEncodeFormat.H265.getValue());
                }
            } else if (TextUtils.equals(list.get(0).getItem(), CameraCmdModeEnum.VIDEO_RESOLUTION.value()) &&
                    (fps == VideoFps.FrameRate_60ps || fps == VideoFps.FrameRate_50ps || fps == VideoFps.FrameRate_48ps)) {
                for (CameraSettingData item :
                        list) {
                    item.setParentParameterUiStr(VideoEncodeFormat.H265.getValue());
                }
            }
        }
    }

    private void updateCameraParameterSettingBar() {
        // Tells the remote UI the current media mode; skipped when no such UI exists.
        CameraPresenter.CameraRemoteUi cameraRemoteUi = findCameraRemoteUi();
        if (cameraRemoteUi != null) {
            cameraRemoteUi.notifyCameraMediaMode(applicationState.getMediaMode());
        }
    }

    private void updateCameraPhotoVideoState() {
        // Marks the heartbeat normal before the refresh, since updateCameraState reads state kept
        // in the same manager.
        mCameraStateManager.setCameraHeartBeatIsNormal(true);
        this.updateCameraPhotoVideoStateUi();
    }

    private void updateCameraPhotoVideoStateUi() {
        CameraPresenter.CameraPhotoVideoUi photoVideoUi = findPhotoVideoUi();
        if (photoVideoUi != null) {
            // Pushes camera state, record-time display and SD card state in that order, all
            // computed by mCameraStateManager.
            photoVideoUi.updateCameraStateOnChanged(mCameraStateManager.updateCameraState(), mCameraStateManager.isRecordLeftTimeShow());
            photoVideoUi.showSDCardStateUi(mCameraStateManager.updateCardState(applicationState.getSDCardState()), applicationState.getImagePath(), false);
            // Only in the four dynamic-track module types, and only when
            // getIsTimelapseRecordingToDynamicTrack reports a timelapse capture or an H265 4K
            // high-rate recording.
            if ((applicationState.getModuleType().equals(ModuleType.DYNAMICTRACK) ||
                    applicationState.getModuleType().equals(ModuleType.DYNAMICTRACK_MODEL_C) ||
                    applicationState.getModuleType().equals(ModuleType.DYNAMICTRACK_MODEL_C_LOCKED) ||
                    applicationState.getModuleType().equals(ModuleType.DYNAMICTRACK_MODEL_C_PARALLEL)) && this.getIsTimelapseRecordingToDynamicTrack()) {
                photoVideoUi.stopCameraWorkingInTrackView();
            }
        }
    }

    /**
     * Per-entry form of setPhotoVideoStatus: sets the flag while working but, unlike the list
     * form, clears it in every other work state.
     */
    private void setItemPhotoVideoStatus(int index) {
        switch (applicationState.getWorkState()) {
            case CAPTURE:
            case RECORD:
            case RECORD_PHOTO_TAKING:
                mCameraStateManager.getCameraModesData().get(index).setPhotoOrVideo(true);
                break;
            default:
                mCameraStateManager.getCameraModesData().get(index).setPhotoOrVideo(false);
                break;
        }
    }

    private void getPhotoSize(PhotoAspectRatio aspectRatio) {
        // Stored before matching, so applicationState holds the ratio even when no reference entry
        // matches.
        applicationState.setPhotoAspectRatio(aspectRatio);
        List<CameraSettingData> list = CameraSettingUtil.getPhotoSize();
        for (CameraSettingData size :
                list) {
            // Matches by aspectRatio.toFormat(); with no match the entry and UI stay unchanged.
            if (TextUtils.equals(aspectRatio.toFormat(), size.getParameter())) {
                int index = getModesIndex(CameraCmdModeEnum.PHOTO_SIZE);
                // The entry's visible label comes from the reference entry's parent label, not its
                // own label.
                mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(size.getParentParameterUiStr());
                mCameraStateManager.getCameraModesData().get(index).setParameter(size.getParameter());
                setItemPhotoVideoStatus(index);
                notifyModesUI(index);
                break;
            }
        }
    }

    private void getPhotoMode(MediaMode mode) {
        // The parameter is set from getValue20 even if no reference entry matches; only the label
        // depends on the match.
        String modeValue = mode.getValue20();
        int index = getModesIndex(CameraCmdModeEnum.PHOTO_MODE);
        CameraSettingData item = mCameraStateManager.getCameraModesData().get(index);
        item.setParameter(modeValue);
        setItemPhotoVideoStatus(index);
        List<CameraSettingData> photoMode = CameraSettingUtil.getPhotoMode(CameraProduct.XB015);
        for (CameraSettingData cameraSettingData : photoMode) {
            if (TextUtils.equals(cameraSettingData.getParameter(), modeValue)) {
                item.setParameterUiStr(cameraSettingData.getParentParameterUiStr());
                break;
            }
        }
        // Counts come from the stored snapshot, not from the argument, so getSettingData must have
        // assigned xb015StateInfo first.
        PhotoTimelapseInterval timelapseInterval = xb015StateInfo.getTimelapseInterval();
        PhotoAEBCount aebCount = xb015StateInfo.getAEBCount();
        PhotoBurstCount burstCount = xb015StateInfo.getBurstCount();
        // All three counts are stored whatever the mode, so switching modes later finds them
        // already set.
        mCameraStateManager.setTimeCount(timelapseInterval.value20());
        mCameraStateManager.setAebCount(aebCount.value20());
        mCameraStateManager.setBurstCount(burstCount.value20());
        switch (mode) {
            case TIMELAPSE:
                String timelapseCount = timelapseInterval.value20();
                item.setParentParameterUiStr(timelapseCount);
                item.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_timelapse);
                // An UNKNOWN interval keeps the label and icon but skips the amount, state refresh
                // and UI notify; a known value is parsed with Integer.valueOf, so a value20 of "5"
                // gives a photo amount of 5.
                if (timelapseInterval != PhotoTimelapseInterval.UNKNOWN) {
                    mCameraStateManager.setPhotoAmountPara(Integer.valueOf(timelapseCount));
                    updateCameraPhotoVideoState();
                    notifyModesUI(index);
                }
                break;
            case AEB:
                String aebTimelapseCount = aebCount.value20();
                item.setParentParameterUiStr(aebTimelapseCount);
                item.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_aeb);
                // Same rule for AEB: the count is parsed only when it is not UNKNOWN.
                if (aebCount != PhotoAEBCount.UNKNOWN) {
                    mCameraStateManager.setPhotoAmountPara(Integer.valueOf(aebTimelapseCount));
                    updateCameraPhotoVideoState();
                    notifyModesUI(index);
                }
                break;
            case BURST:
                String burstTimelapseCount = burstCount.value20();
                item.setParentParameterUiStr(burstTimelapseCount);
                item.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_burst);
                // Same rule for burst: the count is parsed only when it is not UNKNOWN.
                if (burstCount != PhotoBurstCount.UNKNOWN) {
                    mCameraStateManager.setPhotoAmountPara(Integer.valueOf(burstTimelapseCount));
                    updateCameraPhotoVideoState();
                    notifyModesUI(index);
                }
                break;
            // Any other mode, including SINGLE, is treated as one shot: amount 0 and the single
            // icon.
            default:
                mCameraStateManager.setPhotoAmountPara(0);
                item.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_single);
                updateCameraPhotoVideoState();
                notifyModesUI(index);
                break;
        }
    }

    private void getPhotoFormat(PhotoFormat format) {
        List<CameraSettingData> list = CameraSettingUtil.getPhotoFormat();
        for (CameraSettingData item : list) {
            // Matches by format.value(); the entry takes the reference parameter and its parent
            // label.
            if (TextUtils.equals(item.getParameter(), format.value())) {
                int index = getModesIndex(CameraCmdModeEnum.PHOTO_FORMAT);
                mCameraStateManager.getCameraModesData().get(index).setParameter(item.getParameter());
                mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(item.getParentParameterUiStr());
                setItemPhotoVideoStatus(index);
                notifyModesUI(index);
                break;
            }
        }
    }

    private void getVideoStandard(VideoStandard standard) {
        List<CameraSettingData> list = CameraSettingUtil.getVideoStandard();
        for (CameraSettingData item :
                list) {
            // Matches by standard.value() and writes that value, with the reference parent label.
            if (TextUtils.equals(standard.value(), item.getParameter())) {
                int index = getModesIndex(CameraCmdModeEnum.VIDEO_STANDARD);
                mCameraStateManager.getCameraModesData().get(index).setParameter(standard.value());
                mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(item.getParentParameterUiStr());
                setItemPhotoVideoStatus(index);
                notifyModesUI(index);
                break;
            }
        }
    }

    private void getVideoFormat(VideoFormat format) {
        List<CameraSettingData> list = CameraSettingUtil.getVideoFormat();
        for (CameraSettingData item :
                list) {
            // Matches by format.value() and writes that value, with the reference parent label.
            if (TextUtils.equals(format.value(), item.getParameter())) {
                int index = getModesIndex(CameraCmdModeEnum.VIDEO_FORMAT);
                mCameraStateManager.getCameraModesData().get(index).setParameter(format.value());
                mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(item.getParentParameterUiStr());
                setItemPhotoVideoStatus(index);
                notifyModesUI(index);
                break;
            }
        }
    }

    /**
     * Updates the resolution and frame-rate entries from one combined value; it sends no UI
     * notify, relying on the caller's later refresh.
     */
    private void getVideoResolutionAndFps(VideoResolutionAndFps resolutionAndFps) {
        VideoResolution resolution = resolutionAndFps.resolution;
        VideoFps fps = resolutionAndFps.fps;
        List<CameraSettingData> resolutions = CameraSettingUtil.getVideoResolution();

        List<CameraSettingData> cameraModesData = mCameraStateManager.getCameraModesData();

        for (CameraSettingData item :
                resolutions) {
            // Resolution uses the reference entry's parent label.
            if (TextUtils.equals(resolution.value(), item.getParameter())) {
                int index = getModesIndex(CameraCmdModeEnum.VIDEO_RESOLUTION);
                cameraModesData.get(index).setParameterUiStr(item.getParentParameterUiStr());
                cameraModesData.get(index).setParameter(resolution.value());
                setItemPhotoVideoStatus(index);
                break;
            }
        }
        List<CameraSettingData> frameRates = CameraSettingUtil.getVideoFrameRate();

        for (CameraSettingData item :
                frameRates) {
            // The frame rate is compared as text by prefixing an empty string; unlike resolution,
            // the entry takes the reference entry's own label.
            if (TextUtils.equals("" + fps.value(), item.getParameter())) {
                int index = getModesIndex(CameraCmdModeEnum.VIDEO_FRAME_RATE);
                cameraModesData.get(index).setParameterUiStr(item.getParameterUiStr());
                cameraModesData.get(index).setParameter(fps.value());
                setItemPhotoVideoStatus(index);
                break;
            }
        }
    }

    private void getCameraExposureMode(ExposureMode exposureMode) {
        List<CameraSettingData> list = CameraSettingUtil.getCameraExposureMode();
        for (CameraSettingData item :
                list) {
            // Matches by value20; besides parameter and parent label, the item's own title is also
            // replaced from the reference entry.
            if (TextUtils.equals(exposureMode.value20(),item.getParameter())) {
                int index = getModesIndex(CameraCmdModeEnum.CAMERA_EXPOSURE_MODE);
                mCameraStateManager.getCameraModesData().get(index).setParameter(exposureMode.value20());
                mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(item.getParentParameterUiStr());
                mCameraStateManager.getCameraModesData().get(index).setItemUiStr(item.getItemUiStr());
                setItemPhotoVideoStatus(index);
                notifyModesUI(index);
                break;
            }
        }
    }

    private void getCameraWB(WhiteBalance whiteBalance) {
        Context context = IxtetoConfigManager.instance().getAppContext();
        // Colour temperature is stored before matching, so it is kept even for a type with no
        // reference entry.
        int colorTemperature = whiteBalance.colorTemperature;
        mCameraStateManager.setColorTemperature(colorTemperature);
        List<CameraSettingData> list = CameraSettingUtil.getCameraWB();
        for (CameraSettingData item :
                list) {
            if (TextUtils.equals(whiteBalance.type.value20(), item.getParameter())) {
                int index = getModesIndex(CameraCmdModeEnum.CAMERA_WB);
                mCameraStateManager.getCameraModesData().get(index).setParameter(whiteBalance.type.value20());
                mCameraStateManager.getCameraModesData().get(index).setParameterUiIcon(item.getParameterUiIcon());
                // The custom entry is recognised by comparing its label with the localised custom
                // string; a custom balance of 5600 shows "5600K", any other type shows an empty
                // label and relies on the icon.
                if (TextUtils.equals(item.getParameterUiStr(), context.getResources().getString(R.string.camera_setting_camera_wb_ui_para_parent_CUSTOM))) {
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(colorTemperature + "K");
                } else {
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStr("");
                }
                notifyModesUI(index);
                break;
            }
        }
    }

    private void getCameraColor(ColorStyle colorStyle) {
        List<CameraSettingData> list = CameraSettingUtil.getCameraColor();
        for (CameraSettingData item :
                list) {
            // Colour style is matched by value10, not value20 as most other helpers use.
            if (TextUtils.equals(colorStyle.value10(), item.getParameter())) {
                int index = getModesIndex(CameraCmdModeEnum.CAMERA_COLOR);
                mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(item.getParentParameterUiStr());
                mCameraStateManager.getCameraModesData().get(index).setParameter(colorStyle.value10());
                notifyModesUI(index);
                break;
            }
        }
    }

    private void getCameraStyle(PhotoStyle photoStyle) {
        int sharpness = photoStyle.sharpness;
        int contrast = photoStyle.contrast;
        int saturation = photoStyle.saturation;

        // Stored first and then read back from the state manager to build the signed labels below.
        mCameraStateManager.setContrast(contrast);
        mCameraStateManager.setSaturation(saturation);
        mCameraStateManager.setSharpness(sharpness);
        // Signed labels: a positive value gets "+", zero gets "±", and a negative value keeps its
        // own minus sign, e.g. 2, 0 and -1 become "+2", "±0" and "-1".
        String cont = mCameraStateManager.getContrast() > 0 ? "+" + mCameraStateManager.getContrast() : (mCameraStateManager.getContrast() == 0 ? "\u00B1" + mCameraStateManager.getContrast() : "" + mCameraStateManager.getContrast());
        String suta = mCameraStateManager.getSaturation() > 0 ? "+" + mCameraStateManager.getSaturation() : (mCameraStateManager.getSaturation() == 0 ? "\u00B1" + mCameraStateManager.getSaturation() : "" + mCameraStateManager.getSaturation());
        String sharp = mCameraStateManager.getSharpness() > 0 ? "+" + mCameraStateManager.getSharpness() : (mCameraStateManager.getSharpness() == 0 ? "\u00B1" + mCameraStateManager.getSharpness() : "" + mCameraStateManager.getSharpness());

        List<CameraSettingData> list = CameraSettingUtil.getCameraStyle();
        for (CameraSettingData item :
                list) {
            if (TextUtils.equals(photoStyle.type.value(), item.getParameter())) {
                int index = getModesIndex(CameraCmdModeEnum.CAMERA_STYLE);
                mCameraStateManager.getCameraModesData().get(index).setParameter(photoStyle.type.value());
                mCameraStateManager.getCameraModesData().get(index).setParentParameterUiStr(item.getParentParameterUiStr());
                mCameraStateManager.getCameraModesData().get(index).setParameterUiIcon(item.getParameterUiIcon());
                // A custom style shows sharpness, contrast and saturation in that order, e.g. "+1
                // ±0 -2"; other styles use the reference label.
                if (photoStyle.type == PhotoStyleType.Custom) {
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(sharp + " " + cont + " " + suta);
                } else {
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(item.getParameterUiStr());
                }
                notifyModesUI(index);
                break;
            }
        }

    }

    private void getDigitalZoom(int zoomScale) {
        List<CameraSettingData> list = CameraSettingUtil.getDigitalZoom();
        for (CameraSettingData item :
                list) {
            if (TextUtils.equals(item.getParameter(), "" + zoomScale)) {
                int index = getModesIndex(CameraCmdModeEnum.DIGITAL_ZOOM);
                // The reference parent label is upper-cased before display.
                mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(item.getParentParameterUiStr().toUpperCase());
                mCameraStateManager.getCameraModesData().get(index).setParameter("" + zoomScale);
                notifyModesUI(index);
                break;
            }
        }
    }

    private void getCameraPiv(PIVMode pivMode) {

        // Resolves the manual-mode label from the application context's resources.
        Context context = IxtetoConfigManager.instance().getAppContext();
        mCameraStateManager.setPivMode(pivMode);
        List<CameraSettingData> list = CameraSettingUtil.getCameraPiv();
        // The first reference entry is overwritten with the current mode name, so a Manual mode is
        // picked up on the first iteration; Auto or Unknown leaves the choice to the interval
        // entries.
        list.get(0).setParameter(pivMode.name());
        for (CameraSettingData item :
                list) {
            String parameter = item.getParameter();
            // Manual shows the fixed manual label and carries the current encoding format value as
            // the parent label.
            if (TextUtils.equals(parameter, PIVMode.Manual.name())) {
                int index = getModesIndex(CameraCmdModeEnum.CAMERA_PIV);
                mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(context.getResources().getString(R.string.camera_setting_camera_piv_ui_para_manual));
                mCameraStateManager.getCameraModesData().get(index).setParameter(parameter);
                mCameraStateManager.getCameraModesData().get(index).setParentParameterUiStr(applicationState.getEncodingFormat().getValue());
                setItemPhotoVideoStatus(index);
                notifyModesUI(index);
                break;
            } else if (TextUtils.equals(parameter, PIVMode.Auto.name()) || TextUtils.equals(parameter, PIVMode.Unknown.name())) {
                continue;
            } else {
                // Every other entry's parameter is parsed as an int and compared with the
                // snapshot's auto-PIV interval; the first equal one supplies the label, and the
                // interval is stored on each pass.
                VideoSnapshotTimelapseInterval interval = xb015StateInfo.getAutoPIVTimelapseInterval();
                mCameraStateManager.setVideoSnapshotTimelapseInterval(interval);
                if (parameter != null && interval.value() == Integer.parseInt(parameter)) {
                    int index = getModesIndex(CameraCmdModeEnum.CAMERA_PIV);
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(item.getParameterUiStr());
                    mCameraStateManager.getCameraModesData().get(index).setParameter(parameter);
                    mCameraStateManager.getCameraModesData().get(index).setParentParameterUiStr(applicationState.getEncodingFormat().getValue());
                    setItemPhotoVideoStatus(index);
                    notifyModesUI(index);
                    break;
                }
            }

        }

    }

    /**
     * Start time of a pending media-mode switch, or 0 when none is pending; volatile because
     * callbacks reset it off the calling thread.
     */
    private volatile long mBlockTime = 0;

    @Override
    public void switchMediaMode() {
        // Ignores calls within 5000 ms of a pending switch: started at t, a call at t+3000 is
        // dropped; every callback resets the time to 0, and without one the lock expires after 5
        // s.
        if ((System.currentTimeMillis() - mBlockTime) < 5000) return;
        // Any non-video mode switches to VIDEO; applicationState changes only in onNext, after the
        // camera has answered.
        if (applicationState.getMediaMode() != MediaMode.VIDEO) {
            mBlockTime = System.currentTimeMillis();
            new IOUiRunnable<Boolean>() {
                @Override
                protected Observable<Boolean> generateObservable() {
                    return ixtetoCamera.toRx().setMediaMode(MediaMode.VIDEO);
                }

                @Override
                public void onNext(Boolean aBoolean) {
                    mBlockTime = 0;
                    applicationState.setMediaMode(MediaMode.VIDEO);
                    PresenterManager.instance().notification(NotificationType.HIDE_FOCUS_METER_ON_MEDIA_MODE_CHANGED);
                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                    mBlockTime = 0;
                }
            }.execute();
        } else {
            // From VIDEO, the dynamic-track modules always go to SINGLE; other modules ask the
            // camera for its previous mode and adopt whatever it returns.
            if (applicationState.getModuleType().equals(ModuleType.DYNAMICTRACK) || applicationState.getModuleType().equals(ModuleType.DYNAMICTRACK_MODEL_C)
                    || applicationState.getModuleType().equals(ModuleType.DYNAMICTRACK_MODEL_C_LOCKED)
                    || applicationState.getModuleType().equals(ModuleType.DYNAMICTRACK_MODEL_C_PARALLEL)) {
                mBlockTime = System.currentTimeMillis();
                new IOUiRunnable<Boolean>() {
                    @Override
                    protected Observable<Boolean> generateObservable() {
                        return ixtetoCamera.toRx().setMediaMode(MediaMode.SINGLE);
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        applicationState.setMediaMode(MediaMode.SINGLE);
                        PresenterManager.instance().notification(NotificationType.HIDE_FOCUS_METER_ON_MEDIA_MODE_CHANGED);
                        mBlockTime = 0;
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mBlockTime = 0;
                    }
                }.execute();
            } else {
                mBlockTime = System.currentTimeMillis();
                new IOUiRunnable<MediaMode>() {
                    @Override
                    protected Observable<MediaMode> generateObservable() {
                        return ixtetoCamera.toRx().switchToPreviousMediaMode();
                    }

                    @Override
                    public void onNext(MediaMode mode) {
                        applicationState.setMediaMode(mode);
                        PresenterManager.instance().notification(NotificationType.HIDE_FOCUS_METER_ON_MEDIA_MODE_CHANGED);
                        mBlockTime = 0;
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mBlockTime = 0;
                    }
                }.execute();
            }

        }
    }

    @Override
    protected int getModesIndex(CameraCmdModeEnum modeEnum) {
        // Linear search for the first entry whose item maps to the given mode; returns 0 when none
        // matches.
        int index = 0;
        List<CameraSettingData> cameraModesData = mCameraStateManager.getCameraModesData();

        for (CameraSettingData data : cameraModesData) {
            if (CameraCmdModeEnum.find(data.getItem()) == modeEnum) {
                index = cameraModesData.indexOf(data);
                break;
            }
        }

        return index;
    }

    private boolean getIsTimelapseRecordingToDynamicTrack() {
        // True for a timelapse capture, or for a recording that is H265 at 3840x2160 and 48, 50 or
        // 60 fps.
        if (applicationState.getMediaMode() == MediaMode.TIMELAPSE && applicationState.getWorkState() == WorkState.CAPTURE) {
            return true;
        }
        if (applicationState.getVideoResolutionAndFps() != null && (applicationState.getWorkState() == WorkState.RECORD
                || applicationState.getWorkState() == WorkState.RECORD_PHOTO_TAKING)) {
            // Other frame rates fall out of the switch to the final false: RECORD at 3840x2160 30
            // fps gives false, at 60 fps with H265 gives true.
            switch (applicationState.getVideoResolutionAndFps().fps) {
                case FrameRate_48ps:
                case FrameRate_50ps:
                case FrameRate_60ps:
                    return (applicationState.getEncodingFormat() == VideoEncodeFormat.H265)
                            && (applicationState.getVideoResolutionAndFps().resolution == VideoResolution.Resolution_3840x2160);

            }
        }
        return false;


    }

    @Override
    public void notifyGimbalAngle(int angle) {

    }

    /**
     * Retries by calling itself again from the callbacks, with no delay, and each call builds a
     * new runnable; the counter is a field, so separate outside calls share one count.
     */
    @Override
    public void setTrackingModeEnable(boolean enable) {
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                // Every attempt, including the first, adds to the shared counter in
                // generateObservable. Together with the checks below, this allows at most five
                // attempts in a row. The counter goes back to 0 after a true result, or once the
                // attempts run out.
                reTryCount++;
                return ixtetoCamera.toRx().setTrackingModeEnable(enable);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                // A false answer retries like an error; a true answer ends the chain at once.
                if (!aBoolean) {
                    if (reTryCount < 5) {
                        setTrackingModeEnable(enable);
                    } else {
                        reTryCount = 0;
                    }
                } else {
                    reTryCount = 0;
                }
            }

            @Override
            public void onError(Throwable t) {
                // Errors are not logged or shown here; they only drive the retry count.
                if (reTryCount < 5) {
                    setTrackingModeEnable(enable);
                } else {
                    reTryCount = 0;
                }
            }
        }.execute();

    }

    @Override
    public void fetchPhotoSizeParams() {

    }

    @Override
    public void fetchVideoFormatParams() {

    }

    @Override
    public void getTrackingCameraPara() {
        // Nothing is fetched until both the camera and product types are known.
        if (applicationState.getCameraProductType() == CameraProduct.UNKNOWN || applicationState.getProductType() == IxtetoProductType.UNKNOWN) {
            return;
        }
        if (applicationState.getMediaMode() == MediaMode.VIDEO) {
            // Same list rebuild rule as getSettingData, but without a state snapshot, so only the
            // state view is refreshed.
            if (mCameraStateManager.getCameraModesData().size() == 0 || (mCameraStateManager.getCameraModesData().size() != 0 && mCameraStateManager.getCameraModesData().get(0).getItem().equals("photo_size"))) {
                List<CameraSettingData> list=CameraSettingUtil.getCameraVideoSetting(CameraProduct.XB015);
                setPhotoVideoStatus(list);
                mCameraStateManager.setCameraModesData(list);
            }
            updateCameraPhotoVideoState();
        } else {
            if (mCameraStateManager.getCameraModesData().size() == 0 || (mCameraStateManager.getCameraModesData().size() != 0 && mCameraStateManager.getCameraModesData().get(0).getItem().equals("camera_piv"))) {
                List<CameraSettingData> list=CameraSettingUtil.getCameraPhotoSetting(CameraProduct.XB015);
                setPhotoVideoStatus(list);
                mCameraStateManager.setCameraModesData(list);
            }
            // After 100 ms, three independent queries run; each one updates only its own entry and
            // none reads xb015StateInfo, so this path works before getSettingData.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //photo Size
                    new IOUiRunnable<PhotoAspectRatio>() {
                        @Override
                        protected Observable<PhotoAspectRatio> generateObservable() {
                            return ixtetoCamera.toRx().getAspectRatio();
                        }

                        @Override
                        public void onNext(PhotoAspectRatio aspectRatio) {
                            // UNKNOWN answers are ignored so the entry keeps its current value.
                            if (aspectRatio != PhotoAspectRatio.UNKNOWN) {
                                getPhotoSize(aspectRatio);
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            IxtetoLog.e(TAG, "getPhotoSize onError:" + t.getMessage());
                        }
                    }.execute();
                    //format
                    new IOUiRunnable<PhotoFormat>() {
                        @Override
                        protected Observable<PhotoFormat> generateObservable() {
                            return ixtetoCamera.toRx().getPhotoFormat();
                        }

                        @Override
                        public void onNext(PhotoFormat photoFormat) {
                            if (photoFormat != PhotoFormat.UNKNOWN) {
                                getPhotoFormat(photoFormat);
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            IxtetoLog.e(TAG, "getPhotoFormat onError:" + t.getMessage());
                        }
                    }.execute();
                    //single photo mode
                    new IOUiRunnable<MediaMode>() {
                        @Override
                        protected Observable<MediaMode> generateObservable() {
                            return ixtetoCamera.toRx().getMediaMode();
                        }

                        @Override
                        public void onNext(MediaMode mode) {
                            // Only SINGLE is applied, repeating getPhotoMode's single-shot
                            // handling; every other mode answer is ignored.
                            switch (mode) {
                                case SINGLE:
                                    applicationState.setMediaMode(mode);
                                    String modeValue = mode.getValue20();
                                    int index = getModesIndex(CameraCmdModeEnum.PHOTO_MODE);
                                    CameraSettingData item = mCameraStateManager.getCameraModesData().get(index);
                                    item.setParameter(modeValue);
                                    setItemPhotoVideoStatus(index);
                                    List<CameraSettingData> photoMode = CameraSettingUtil.getPhotoMode(CameraProduct.XB015);
                                    for (CameraSettingData cameraSettingData : photoMode) {
                                        if (TextUtils.equals(cameraSettingData.getParameter(), modeValue)) {
                                            item.setParameterUiStr(cameraSettingData.getParentParameterUiStr());
                                            break;
                                        }
                                    }
                                    mCameraStateManager.setPhotoAmountPara(0);
                                    item.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_single);
                                    updateCameraPhotoVideoState();
                                    notifyModesUI(index);
                                    break;
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            IxtetoLog.e(TAG, "getMediaMode onError:" + t.getMessage());
                        }
                    }.execute();
                }
            }, 100);
        }
        // Runs right away, before the delayed queries above have finished.
        updateCameraParameterSettingBar();
    }


    @Override
    protected void onStartRecordError(Throwable t) {
        // Errors are told apart only by comparing the message text with the IxtetoError
        // descriptions.
        if (Objects.equals(t.getMessage(), IxtetoError.CAMERA_SDCARD_STATE_CARD_FULL.getDescription())) {
            PresenterManager.instance().showToast(ResourcesUtils.getString(R.string.camera_sdcard_full), ToastBeanIcon.ICON_WARN);
        } else if (Objects.equals(t.getMessage(), IxtetoError.CAMERA_SDCARD_STATE_CARD_PROTECT.getDescription())) {
            PresenterManager.instance().showToast(ResourcesUtils.getString(R.string.camera_sdcard_protect), ToastBeanIcon.ICON_WARN);
        } else if (applicationState.getWorkState() == WorkState.IDLE) {
            for (BaseUiController.Ui ui : mUnmodifiableUis) {
                if (ui instanceof CameraPresenter.CameraPhotoVideoUi) {
                    ((CameraPresenter.CameraPhotoVideoUi) ui).notifyMediaStatus(mCameraStateManager.updateMediaStatus(MediaStatus.RECORD_STOP), null, false, mCameraStateManager.isRecordLeftTimeShow());
                }
            }
        }

    }

    @Override
    protected void onStartPhotoError(Throwable t) {

        // Only the card-full and write-protect messages get a toast; other photo errors cause no
        // UI action here.
        if (Objects.equals(t.getMessage(), IxtetoError.CAMERA_SDCARD_STATE_CARD_FULL.getDescription())) {
            PresenterManager.instance().showToast(ResourcesUtils.getString(R.string.camera_sdcard_full), ToastBeanIcon.ICON_WARN);
        } else if (Objects.equals(t.getMessage(), IxtetoError.CAMERA_SDCARD_STATE_CARD_PROTECT.getDescription())) {
            PresenterManager.instance().showToast(ResourcesUtils.getString(R.string.camera_sdcard_protect), ToastBeanIcon.ICON_WARN);
        }
    }

    @Override
    protected boolean checkRecordVideoEnable() {
        // Limits apply only to a low-speed card; any other card state allows recording.
        if (applicationState.getSDCardState() == SDCardState.LOW_SPEED_CARD) {
            VideoResolutionAndFps resolutionAndFps = applicationState.getVideoResolutionAndFps();
            VideoResolution resolution = resolutionAndFps.resolution;
            VideoFps fps = resolutionAndFps.fps;
            // 7680x4320, 5760x3240, 4096x2160 and 3840x2160 are refused; any other resolution goes
            // on to the frame-rate check.
            switch (resolution) {
                case Resolution_7680x4320:
                case Resolution_5760x3240:
                case Resolution_4096x2160:
                case Resolution_3840x2160:
                    return false;
            }
            // 120 and 240 fps are refused at any resolution, so a low-speed card allows only lower
            // resolutions at lower rates.
            switch (fps) {
                case FrameRate_120ps:
                case FrameRate_240ps:
                    return false;
            }
        }
        return true;
    }


}
