package com.ixteto.modelblib.lib.domain.model.camera.reducer.xt709;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.camera.XT706.DisplayMode;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.media.ExposureMode;
import com.ixteto.common.camera.media.LensFocusMode;
import com.ixteto.common.camera.media.PhotoAspectRatio;
import com.ixteto.common.camera.media.SuperFeel;
import com.ixteto.common.camera.media.VideoFormat;
import com.ixteto.common.camera.media.VideoFps;
import com.ixteto.common.camera.media.VideoResolution;
import com.ixteto.common.camera.media.VideoResolutionAndFps;
import com.ixteto.common.camera.media.VideoSnapshotTimelapseInterval;
import com.ixteto.common.camera.media.VideoStandard;
import com.ixteto.common.camera.media.WhiteBalance;
import com.ixteto.common.camera.xb015.PIVMode;
import com.ixteto.common.camera.xt709.XT709StateInfo;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.internal.DeviceTypeManager;
import com.ixteto.modelblib.R;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.lib.domain.core.rxrunnable.IOUiRunnable;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdData;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdModeEnum;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraSettingData;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.CameraReducer;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.xt701.XT701ResoureUtil;
import com.ixteto.modelblib.lib.domain.model.modelchoice.bean.ModuleType;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.camera.CameraStateManager;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.sdk.camera.IxtetoXT709;
import com.ixteto.sdk.camera.rx.RxIxtetoXT709;
import com.ixteto.util.log.IxtetoLog;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * Reducer for the XT709 camera. It maps camera values onto the CameraSettingData rows held by
 * mCameraStateManager and refreshes the affected UI items; a missing row is skipped without error.
 */
public class XT709CameraReducer extends CameraReducer<IxtetoXT709> {

    private IxtetoXT709 ixtetoCamera;

    private RxIxtetoXT709 rxXt709Camera;

    private XT709StateInfo xt709StateInfo;

    /**
     * Module type selects among the size, resolution and photo mode lists; it starts as CAMERA.
     */
    private ModuleType moduleType = ModuleType.CAMERA;

    protected CameraStateManager mCameraStateManager;

    private String preShutter;

    protected ApplicationState applicationState;

    /**
     * Sends a new photo aspect ratio. The photo size row is updated before the command goes out;
     * on failure the row is rolled back to the ratio last stored in applicationState, so that
     * stored value always holds the last confirmed ratio.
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
                    // Entries are matched by the ratio's string for the current product type. If
                    // no entry matches, no row changes, but the command is still sent.
                    if (!TextUtils.equals(ratio.value(applicationState.getCameraProductType()), settingData.getParameter())) {
                        continue;
                    }
                    //set Parameter
                    int index = getModesIndex(CameraCmdModeEnum.PHOTO_SIZE);
                    if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
                        // With no photo size row present the command is sent without touching the
                        // UI, the same result as falling through the loop.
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
                // The ratio is stored before the timelapse read below because getVideoResolution
                // builds the timelapse resolution list from the stored aspect ratio, so the
                // refreshed video row is matched against the new ratio's list.
                applicationState.setPhotoAspectRatio(ratio);
                PresenterManager.instance().notification(NotificationType.CAMERA_UPDATE_RESOLUTION);
                if (moduleType == ModuleType.TIMELAPSE ||
                        moduleType == ModuleType.ORBIT_TIMELAPSE) {
                    ixtetoCamera.getVideoResolutionAndFrameRate(new CallbackWithOneParam<VideoResolutionAndFps>() {

                        @Override
                        public void onSuccess(final VideoResolutionAndFps videoResProp) {
                            // The callback thread is not the UI thread here, so the row update and
                            // its UI refresh are posted to the UI thread.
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
                getStateInfo();
            }

            // Rollback runs only when the first modes row is the photo_size item; otherwise it
            // returns right after the base handling, with no resolution notification and no UI
            // refresh.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                log("sendPhotoSizeCmd  , onError : " + Log.getStackTraceString(e));
                String item = mCameraStateManager.getCameraModesData().get(0).getItem();
                if (!item.equals("photo_size")) {
                    return;
                }
                List<CameraSettingData> photoSizeCameraSetting = getPhotoSize();
                for (CameraSettingData settingData : photoSizeCameraSetting) {
                    // Matches against the stored ratio, not the one that failed, so the row goes
                    // back to the previous confirmed value.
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
     * Picks the photo size list. Display mode decides first; in the visible view MFNR on a device
     * that is not an advance model wins over any module type, and every display mode other than
     * visible and picture-in-picture gets the IR list.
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
                // Timelapse modules take their size list from the XT701 resource set.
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
     * Picks the photo format list. A null lens model fails the case-insensitive Boson640R check,
     * so it falls back to the IR list; display modes other than visible, IR and picture-in-picture
     * get the picture-in-picture list.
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
                    // A new single-entry list is returned, so the list obtained from
                    // getPhotoFormat is not trimmed here.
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

    private List<CameraSettingData> getPhotoMode() {
        List<CameraSettingData> photoFormatMode;
        if (applicationState.getDisplayMode() == DisplayMode.VISIBLE) {
            // Visual orbit uses the IR photo mode list even in the visible view.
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
     * Picks the video resolution list. The timelapse list varies with the stored aspect ratio, so
     * a ratio change has to be followed by a resolution refresh.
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

    private List<CameraSettingData> getPhotoTimelapse() {
        // The list depends on the stored photo format, preShutter and the stored aspect ratio; a
        // change to any of them calls for a fresh list.
        return XT709ResoureUtil.getPhotoTimelapse(applicationState.getPhotoFormat(), preShutter, applicationState.getPhotoAspectRatio());
    }

    /**
     * Shows the current PIV mode in the CAMERA_PIV row. The first list entry's parameter is
     * overwritten with the mode name, so in Manual mode the loop meets Manual at the first entry,
     * and in Auto mode that entry is skipped and the row is chosen by the current auto interval.
     */
    private void getCameraPiv(PIVMode pivMode) {
        Context context = IxtetoConfigManager.instance().getAppContext();
        //set Parameter

        mCameraStateManager.setPivMode(pivMode);

        List<CameraSettingData> pivModes = XT709ResoureUtil.getCameraPiv();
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

                VideoSnapshotTimelapseInterval videoSnapshotTimelapseInterval = xt709StateInfo.getAutoPIVTimelapseInterval();
                mCameraStateManager.setVideoSnapshotTimelapseInterval(videoSnapshotTimelapseInterval);

                // Only the entry equal to the camera's auto PIV interval is shown; if none is
                // equal, the row is left unchanged.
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
     * A null value is shown as CLOSE with the first list entry's label, because the loop breaks on
     * its first pass; an empty list leaves the row unchanged.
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

            // A format missing from the list leaves the row unchanged.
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

    private void getVideoStand(VideoStandard newstand) {
        List<CameraSettingData> videoFormatModes = XT709ResoureUtil.getVideoStandard();
        for (CameraSettingData settingData : videoFormatModes) {

            // A standard missing from the list leaves the row unchanged.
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
     * Updates the resolution and frame rate rows separately; a value missing from its list leaves
     * only that row unchanged. The resolution list follows module and display mode, while the
     * frame rate list is fixed.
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
                    // With the row index out of range every later match is skipped as well, so the
                    // row is not touched.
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
     * UNKNOWN focus mode is ignored, so the row keeps its previous value.
     */
    private void getCameraAF(LensFocusMode type) {
        if (type == LensFocusMode.UNKNOWN) {
            return;
        }
        int index = getModesIndex(CameraCmdModeEnum.CAMERA_AF);
        if (index < 0 || index >= mCameraStateManager.getCameraModesData().size()) {
            return;
        }
        // Continuous autofocus is labelled as plain autofocus but keeps the continuous value as
        // its parameter, so commands built from the row still carry the continuous mode.
        if (type == LensFocusMode.AUTO_FOCUS_CONTINUOUS) {
            //set Parameter
            mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(LensFocusMode.AUTO_FOCUS.value());
            mCameraStateManager.getCameraModesData().get(index).setParameter(LensFocusMode.AUTO_FOCUS_CONTINUOUS.value());
        } else {
            //set Parameter
            mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(type.value());
            mCameraStateManager.getCameraModesData().get(index).setParameter(type.value());
        }
        // The photo/video status refresh is skipped in video mode, but the manual focus UI below
        // is still notified.
        if (applicationState.getMediaMode() != MediaMode.VIDEO) {
            setItemPhotoVideoStatus(index);
        }

        // The manual focus controls appear only for manual focus in the visible view; IR and
        // picture-in-picture always hide them.
        boolean showMFUI = (type == LensFocusMode.MANUAL_FOCUS &&
                applicationState.getDisplayMode() == DisplayMode.VISIBLE);
        notifyCameraMfUI(showMFUI);

    }

    private void getCameraExposureMode(ExposureMode type) {
        List<CameraSettingData> cameraExposureModeParas = XT709ResoureUtil.getCameraExposureMode();
        for (CameraSettingData settingData : cameraExposureModeParas) {
            // Exposure modes are compared by their value20 strings.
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
     * Shows white balance in the CAMERA_WB row. The colour temperature is stored before matching,
     * so it is kept even when no entry matches the type.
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
                // The entry's parent label goes into the item label, not the parameter label as in
                // the other rows.
                mCameraStateManager.getCameraModesData().get(index).setItemUiStr(settingData.getParentParameterUiStr());
                // Only the custom entry shows the temperature, e.g. 5500 gives "5500K"; other
                // types show an empty label.
                if (TextUtils.equals(settingData.getParameterUiStr(), context.getResources().getString(R.string.camera_setting_camera_wb_ui_para_parent_CUSTOM))) {
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(cct + "K");
                } else {
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStr("");
                }
                break;
            }
        }
    }
}
